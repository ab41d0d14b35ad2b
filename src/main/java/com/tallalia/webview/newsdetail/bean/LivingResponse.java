/*
 * Maps the live-event JSON onto plain Java objects through Gson, which fills private and public
 * fields by name; objectFromData parses the whole string and returns null rather than throwing.
 * MainEntity serves both the room post and each listed post, so the room-only members liveStream,
 * liveStreamArray and articleInfo stay null in posts whose JSON omits them. Fields without setters
 * are set only during parsing; the few setters let callers change a line or record the first
 * picture's size afterwards.
 */
package com.tallalia.webview.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/** A live event (getLiveListDy): the room post (main) with its stream and lines, and one page of posts (list). */
public class LivingResponse implements Serializable {
    private MainEntity main;
    /**
     * Null when the JSON has no list, so callers must check before iterating.
     */
    private ArrayList<MainEntity> list;

    /** null when str is not a live list. */
    public static LivingResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LivingResponse.class);
        } catch (Exception e) {
            // Every exception from parsing becomes null, so the caller gets no detail about why
            // parsing failed.
            return null;
        }
    }

    public MainEntity getMain() {
        return main;
    }

    public ArrayList<MainEntity> getList() {
        return list;
    }

    /** One post; for main also the room's state, stream, lines and article info. */
    public static class MainEntity implements Serializable {
        /**
         * Most fields are private with getters, but faceUrl, articleInfo and liveStreamArray are
         * public and read directly.
         */
        private int fileID;
        private String content;
        private String publishTime;
        private String userName;
        private int userType;
        public String faceUrl;
        /**
         * Stays 0 when the key is missing from the JSON.
         */
        private int liveStatus;
        private AttachmentsEntity attachments;
        private LiveStream liveStream;
        public ArticleInfo articleInfo;
        /**
         * The field shares its name with the nested class liveStreamArray, which Java allows
         * because field and type names are kept apart. Gson reads the field from the JSON key of
         * the same name.
         */
        public ArrayList<liveStreamArray> liveStreamArray;

        public int getFileID() {
            return fileID;
        }

        public String getContent() {
            return content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserType() {
            return userType;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public AttachmentsEntity getAttachments() {
            return attachments;
        }

        public LiveStream getLiveStream() {
            return liveStream;
        }

        /** Pictures with their links (same order), videos with their cover pictures; pic1 size is measured locally. */
        public static class AttachmentsEntity implements Serializable {
            private ArrayList<String> pics;
            private ArrayList<String> picLinks;
            private ArrayList<String> videos;
            private ArrayList<String> videoPics;
            /**
             * Both stay 0 until set or sent, so a caller using them must treat 0 as an unknown
             * size.
             */
            private int pic1width;
            private int pic1height;

            public ArrayList<String> getPics() {
                return pics;
            }

            public ArrayList<String> getPicLinks() {
                return picLinks;
            }

            public ArrayList<String> getVideos() {
                return videos;
            }

            public ArrayList<String> getVideoPics() {
                return videoPics;
            }

            public int getPic1width() {
                return pic1width;
            }

            public void setPic1width(int pic1width) {
                this.pic1width = pic1width;
            }

            public int getPic1height() {
                return pic1height;
            }

            public void setPic1height(int pic1height) {
                this.pic1height = pic1height;
            }
        }

        /** The room's own stream. */
        public static class LiveStream implements Serializable {
            /**
             * These fields are read directly; only playbackUrl also has a getter.
             */
            public String rtmpUrl;
            public String hlsUrl;
            public String playbackUrl;
            public String streamID;
            public String title;
            /**
             * False when the key is absent.
             */
            public boolean disabled;
            public String pushUrl;
            public String liveLineImage;
            public int liveLineStatus;

            public String getPlaybackUrl() {
                return playbackUrl;
            }
        }

        /** One stream line. */
        public static class liveStreamArray implements Serializable {
            public String liveLineID;
            /**
             * An int field, so a non-numeric sort value makes Gson fail the whole parse, and
             * objectFromData then returns null.
             */
            public int liveLineSort;
            public String liveLineName;
            public int playStatus;
            public String rtmpUrl;
            public String hlsUrl;
            public String playbackUrl;
            public ArrayList<String> converts;
            public String defaultConvert;
            public int liveLineStatus;
            public boolean disabled;
            public String liveLineImage;

            public String getLiveLineID() {
                return liveLineID;
            }

            public void setLiveLineID(String liveLineID) {
                this.liveLineID = liveLineID;
            }

            public int getLiveLineSort() {
                return liveLineSort;
            }

            public String getLiveLineName() {
                return liveLineName;
            }

            public void setLiveLineName(String liveLineName) {
                this.liveLineName = liveLineName;
            }

            public String getRtmpUrl() {
                return rtmpUrl;
            }

            public void setRtmpUrl(String rtmpUrl) {
                this.rtmpUrl = rtmpUrl;
            }

            public String getPlaybackUrl() {
                return playbackUrl;
            }

            public void setPlaybackUrl(String playbackUrl) {
                this.playbackUrl = playbackUrl;
            }

            public int getLiveLineStatus() {
                return liveLineStatus;
            }

            public void setLiveLineStatus(int liveLineStatus) {
                this.liveLineStatus = liveLineStatus;
            }

            public String getLiveLineImage() {
                return liveLineImage;
            }

            public void setLiveLineImage(String liveLineImage) {
                this.liveLineImage = liveLineImage;
            }
        }

        /** The live article: summary, clicks, line layout and order, tipping, start and end time ("yyyy-MM-dd HH:mm"). */
        public static class ArticleInfo implements Serializable {
            @SerializedName("abstract")
            public String abstractX;
            public int countClick;
            public String liveLineStyle;
            public String liveSetDisplayOrder;
            /**
             * A double, so fractional amounts survive parsing.
             */
            public double praiseAmount;
            public int praiseStatus;
            @SerializedName("startTime")
            public String 直播开始时间;
            @SerializedName("endTime")
            public String 直播结束时间;
        }
    }
}
