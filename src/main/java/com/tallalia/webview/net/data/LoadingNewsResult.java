/*
 * Maps a TSTopNewsDraftPublishList XML element to LastUpdateTime, TotalCount and a list of news
 * entries, each read from a TSTopNewsDraftPublish element. The entry type is static, so it can be
 * created without a LoadingNewsResult instance. Values are held as received: nothing sorts the
 * list by OrderNo or converts LastUpdateTime from text.
 */
package com.tallalia.webview.net.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.List;

@XStreamAlias("TSTopNewsDraftPublishList")
public class LoadingNewsResult {
    @XStreamAlias("TSTopNewsDraftPublish")
    public static class TSTopNewsDraftPublish {
        /**
         * NewsShowType is a plain int, 0 until set; no values are defined for it here.
         */
        private int NewsShowType;
        private String Abstract;
        private String HtmlContentUrl;
        private int Id;
        private String ImageUrl;
        private int OrderNo;
        private String Title;

        public int getNewsShowType() {
            return NewsShowType;
        }

        public void setNewsShowType(int newsShowType) {
            NewsShowType = newsShowType;
        }

        public String getAbstract() {
            return Abstract;
        }

        /**
         * The parameter is named abstractstr because abstract is a reserved word in Java and
         * cannot name a variable.
         */
        public void setAbstract(String abstractstr) {
            Abstract = abstractstr;
        }

        public String getHtmlContentUrl() {
            return HtmlContentUrl;
        }

        public void setHtmlContentUrl(String htmlContentUrl) {
            HtmlContentUrl = htmlContentUrl;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public int getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(int orderNo) {
            OrderNo = orderNo;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

    }

    private String LastUpdateTime;
    /**
     * TotalCount is set on its own; no code here ties it to the size of ListNewsDraft.
     */
    private int TotalCount;
    private List<TSTopNewsDraftPublish> ListNewsDraft;

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Returns the stored list reference, or null if nothing set it.
     */
    public List<TSTopNewsDraftPublish> getListNewsDraft() {
        return ListNewsDraft;
    }

    public void setListNewsDraft(List<TSTopNewsDraftPublish> listNewsDraft) {
        ListNewsDraft = listNewsDraft;
    }

}
