/*
 * Groups the Gson beans of a recommended-subscriptions block: recommended articles, recommended
 * columns to subscribe to, simpler article cards, a free-form phase info map, and the videos of an
 * article. RecSubColumn itself has no fields; each nested class has its own parse method. The list
 * parsers return an empty list on a parse error, and the map parser returns null. RecSubsBean
 * reuses NewColumn's fields and adds a subscribe flag, which withSubscribed can set and write back
 * to JSON.
 */
package com.tallalia.webview.bean;

import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The recommended subscriptions block of a subscription list: recommended columns and articles.
 */
public class RecSubColumn implements Serializable {

    /**
     * One recommended article as the server sends it. All fields are set by Gson, and the getters
     * only read them.
     */
    public static class RecArticlesBean implements Serializable {
        /**
         * The JSON key is a Java keyword, so the field takes another name and this annotation maps
         * the key to it.
         */
        @SerializedName("abstract")
        private String abstractX;
        private int articleType;
        private int bigPic;
        private int columnID;
        private String contentUrl;
        private int countClick;
        private int countDiscuss;
        private int countPraise;
        private int countRatio;
        private int countShare;
        private int countShareClick;
        private int countWxLiteClick;
        private int discussClosed;
        private String startTime;
        private String endTime;
        private int extGroupID;
        private int fileID;
        private int isTop;
        private int linkID;
        private String pic1;
        private String pic2;
        private String pic3;
        private int position;
        private String publishTime;
        private String realPublishTime;
        private String sharePic;
        private String tag;
        private String title;
        private String version;
        /**
         * Each entry gives a video's url and image url; the list is null when the JSON has no
         * videos key.
         */
        private List<VideoBean> videos;
        /**
         * These fields carry Chinese names so that Gson, which matches by field name, fills them
         * from JSON keys written the same way.
         */
        public String 投票开始时间;
        public String 投票结束时间;
        public String 提问开始时间;
        public String 提问结束时间;
        public String 活动开始时间;
        public String 活动结束时间;
        public String 直播开始时间;
        public String 直播结束时间;
        public String 音频文件;

        /**
         * Parses a JSON array. A parse error is logged and gives an empty list, while a null input
         * gives null from Gson.
         */
        public static List<RecArticlesBean> arrayRecSubsBeanFromData(String str) {
            try {
                return new Gson().fromJson(str, new TypeToken<ArrayList<RecArticlesBean>>() {
                }.getType());
            } catch (Exception e) {
                Logger.info("RecArticlesBean", "=====" + e.getMessage());
                return new ArrayList<>();
            }
        }

        public String getAbstractX() {
            return abstractX;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getBigPic() {
            return bigPic;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getCountClick() {
            return countClick;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public int getCountRatio() {
            return countRatio;
        }

        public int getCountShare() {
            return countShare;
        }

        public int getCountShareClick() {
            return countShareClick;
        }

        public int getCountWxLiteClick() {
            return countWxLiteClick;
        }

        public int getDiscussClosed() {
            return discussClosed;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExtGroupID() {
            return extGroupID;
        }

        public int getFileID() {
            return fileID;
        }

        public int getIsTop() {
            return isTop;
        }

        public int getLinkID() {
            return linkID;
        }

        public String getPic1() {
            return pic1;
        }

        public String getPic2() {
            return pic2;
        }

        public String getPic3() {
            return pic3;
        }

        public int getPosition() {
            return position;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getRealPublishTime() {
            return realPublishTime;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getVersion() {
            return version;
        }

        public List<VideoBean> getVideos() {
            return videos;
        }
    }

    /**
     * A lighter article card with its column's name and picture; subDegree is text here, unlike
     * the float in RecSubsBean.
     */
    public static class RecSubsArticlesBean implements Serializable {
        public String columnName;
        private int columnID;
        private String columnImgUrl;
        private String contentUrl;
        private int fileID;
        private String pic1;
        private String sharePic;
        private String subDegree;
        private String title;
        private String version;

        /**
         * Same contract as the other list parsers: an empty list on error, and null from Gson when
         * the input is null.
         */
        public static List<RecSubsArticlesBean> arrayBeanFromData(String str) {
            try {
                return new Gson().fromJson(str, new TypeToken<ArrayList<RecSubsArticlesBean>>() {
                }.getType());
            } catch (Exception e) {
                Logger.info("RecSubsArticlesBean", "=====" + e.getMessage());
                return new ArrayList<>();
            }
        }

        public String getColumnName() {
            return columnName;
        }

        public int getColumnID() {
            return columnID;
        }

        public String getColumnImgUrl() {
            return columnImgUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getFileID() {
            return fileID;
        }

        public String getPic1() {
            return pic1;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getSubDegree() {
            return subDegree;
        }

        public String getTitle() {
            return title;
        }

        public String getVersion() {
            return version;
        }
    }

    /**
     * A recommended column that can be subscribed. As a NewColumn it gets all the column fields
     * from the same JSON object, plus the fields below.
     */
    public static class RecSubsBean extends NewColumn {
        public int fileID;
        public String recommendedPic;
        public String sharePic;
        /**
         * Gson serializes this under its field name, so withSubscribed's output carries the new
         * state in this key.
         */
        private boolean isSubscribed;

        public static List<RecSubsBean> arrayRecSubsBeanFromData(String str) {
            try {
                return new Gson().fromJson(str, new TypeToken<ArrayList<RecSubsBean>>() {
                }.getType());
            } catch (Exception e) {
                Logger.info("RecSubsBean", "=====" + e.getMessage());
                return new ArrayList<>();
            }
        }

        /** The recSubs JSON of a list row with the column's subscribe state set: a state of "0" means unsubscribed, any other subscribed. */
        public static String withSubscribed(String str, String columnId, String state) {
            // A parse error gives an empty list here, and the output is then an empty JSON array.
            List<RecSubsBean> list = arrayRecSubsBeanFromData(str);
            // Gson returns null for null input; that is turned into an empty list so the loop and
            // toJson still run.
            if (list == null) {
                list = new ArrayList<>();
            }
            for (RecSubsBean bean : list) {
                // Ids are compared as decimal text: a bean with columnID 12 matches columnId "12"
                // but not "012". Every matching bean is updated, not just the first.
                if (("" + bean.getColumnID()).equals(columnId)) {
                    // Only "0" unsubscribes. State "0" gives false, and "1" or any other text
                    // gives true. A null state also gives true, because "0".equals(null) is false.
                    bean.setIsSubscribed(!"0".equals(state));
                }
            }
            // Writes every bean back out, with all its inherited NewColumn fields and the updated
            // flag.
            return new Gson().toJson(list);
        }

        /**
         * Returns the same object typed as its NewColumn parent; no fields are copied.
         */
        public static NewColumn recSubColumn2NewColumn(RecSubsBean bean) {
            return bean;
        }

        public String getDescription() {
            return description;
        }

        public int getFileID() {
            return fileID;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsHide() {
            return isHide;
        }

        public String getSharePic() {
            return sharePic;
        }

        /**
         * Both this and isSubscribed read the same field.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public boolean isSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }

        public float subDegree;

        public float getSubDegree() {
            return subDegree;
        }
    }

    /**
     * A string-keyed map of whatever the JSON object holds, so new keys need no new fields. Gson
     * parses its numbers as Double.
     */
    public static class RecSubsPhaseInfoBean extends HashMap<String, Object> {

        /**
         * Gives null when the text cannot be parsed.
         */
        public static RecSubsPhaseInfoBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, RecSubsPhaseInfoBean.class);
            } catch (Exception e) {
                Logger.info("RecSubsPhaseInfoBean", "=====" + e.getMessage());
                return null;
            }
        }

        public int getRankID() {
            Object v = get("rankID");
            // Gson's numbers arrive as Double, so 3.0 gives 3 through intValue, and a missing key
            // gives 0. A string such as "7" is parsed, while text that is not an integer, such as
            // "7.5", throws NumberFormatException.
            return v instanceof Number ? ((Number) v).intValue() : v == null ? 0 : Integer.parseInt(v.toString());
        }
    }

    /**
     * A video's address and cover image, filled by Gson.
     */
    public static class VideoBean implements Serializable {
        private String url;
        private String imageUrl;

        public String getUrl() {
            return url;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
