/*
 * Models a paged photo list response: an outer envelope of Message, Token, Code and a Data object,
 * whose Data in turn holds page counts and a list of ShopPhoto entries. Data and ShopPhoto are
 * non-static inner classes, so code that builds one needs an enclosing instance, as in result.new
 * Data(). Nothing is filled by default; every field is null or 0 until its setter runs.
 */
package com.tallalia.webview.net.data;

import java.util.List;

public class GetShopPhotoListResult {
    private String Message;
    private Data Data;
    private String Token;
    private int Code;
    /**
     * The type name Data and the field name Data coexist because Java keeps type and field names
     * apart; inside this class the field Data is the photo list.
     */
    public class Data{
        /**
         * Unlike the other fields, this count is public, so callers can read or write it directly
         * as well as through the accessors.
         */
        public int RecordsetCount;
        private int AllPage;
        private List<ShopPhoto> Data;
        public int getRecordsetCount() {
            return RecordsetCount;
        }
        public void setRecordsetCount(int recordsetCount) {
            RecordsetCount = recordsetCount;
        }
        public int getAllPage() {
            return AllPage;
        }
        public void setAllPage(int allPage) {
            AllPage = allPage;
        }
        public List<ShopPhoto> getData() {
            return Data;
        }
        public void setData(List<ShopPhoto> data) {
            Data = data;
        }
        /**
         * One photo record; the ints such as Idx, ViewCount and the two _Idx fields are 0 and the
         * strings are null until set.
         */
        public class ShopPhoto{
            private int Idx;
            private int Id;
            private String Image;
            /**
             * PostDate stays a raw String; no date parsing happens here.
             */
            private String PostDate;
            private int ViewCount;
            private String Detail;
            private int UserInfo_Idx;
            private int Classify_Idx;

            public int getIdx() {
                return Idx;
            }

            public void setIdx(int idx) {
                Idx = idx;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public String getImage() {
                return Image;
            }

            public void setImage(String image) {
                Image = image;
            }

            public String getPostDate() {
                return PostDate;
            }

            public void setPostDate(String postDate) {
                PostDate = postDate;
            }

            public int getViewCount() {
                return ViewCount;
            }

            public void setViewCount(int viewCount) {
                ViewCount = viewCount;
            }

            public String getDetail() {
                return Detail;
            }

            public void setDetail(String detail) {
                Detail = detail;
            }

            public int getUserInfo_Idx() {
                return UserInfo_Idx;
            }

            public void setUserInfo_Idx(int userInfo_Idx) {
                UserInfo_Idx = userInfo_Idx;
            }

            public int getClassify_Idx() {
                return Classify_Idx;
            }

            public void setClassify_Idx(int classify_Idx) {
                Classify_Idx = classify_Idx;
            }
        }
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public GetShopPhotoListResult.Data getData() {
        return Data;
    }

    /**
     * Replaces the whole page object, so a Data obtained earlier from getData no longer belongs to
     * this result.
     */
    public void setData(GetShopPhotoListResult.Data data) {
        Data = data;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
