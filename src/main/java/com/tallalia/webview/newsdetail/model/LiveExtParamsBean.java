/*
 * Decodes a polled live-state JSON into the room's main stream and its list of lines, each with
 * RTMP, HLS and playback URLs, status numbers and an image. objectFromData turns any parse failure
 * into null, and Gson also gives null for empty input, so callers must null-check before reading
 * liveStream or liveStreamArray. Fields are public and matched to JSON keys by exact name.
 */
package com.tallalia.webview.newsdetail.model;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** Polled live state (getLiveExtParamsDy): the room's stream and its lines. */
public class LiveExtParamsBean {
    public LiveStreamBean liveStream;
    /**
     * Null when the key is missing; Gson does not create an empty list.
     */
    public ArrayList<LiveStreamArrayBean> liveStreamArray;

    /** null when str is not a live state. */
    public static LiveExtParamsBean objectFromData(String str) {
        try {
            // Any exception from Gson, such as one for malformed JSON, is swallowed here.
            return new Gson().fromJson(str, LiveExtParamsBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the stored list itself, typed as List; changes through it change this object.
     */
    public List<LiveStreamArrayBean> getLiveStreamArray() {
        return liveStreamArray;
    }

    /** The room's stream; isPhotoLive, isPlayBack and isStartLive are 0 or 1. */
    public static class LiveStreamBean {
        public String rtmpUrl;
        public String hlsUrl;
        public String playbackUrl;
        public String streamID;
        public String title;
        /**
         * Gson leaves booleans false when their key is absent, so a missing disabled reads as
         * false.
         */
        public boolean disabled;
        public String pushUrl;
        public String liveLineImage;
        public int liveLineStatus;
        /**
         * These three flags have no getters and are read straight from the fields.
         */
        public int isPhotoLive;
        public int isPlayBack;
        public int isStartLive;

        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public String getStreamID() {
            return streamID;
        }

        public String getTitle() {
            return title;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public String getLiveLineImage() {
            return liveLineImage;
        }

        public int getLiveLineStatus() {
            return liveLineStatus;
        }
    }

    /** One line; liveLineStatus 2 live, 3 playback, 4 paused. */
    public static class LiveStreamArrayBean {
        public String liveLineID;
        /**
         * Kept as read; the list is not sorted by this value here.
         */
        public int liveLineSort;
        public String liveLineName;
        public int playStatus;
        public String rtmpUrl;
        public String hlsUrl;
        public String playbackUrl;
        /**
         * converts and defaultConvert are plain strings passed on exactly as read.
         */
        public ArrayList<String> converts;
        public String defaultConvert;
        /**
         * Read with getLiveLineStatus; the stream object holds its own separate liveLineStatus.
         */
        public int liveLineStatus;
        public boolean disabled;
        public String liveLineImage;

        public String getLiveLineID() {
            return liveLineID;
        }

        public int getLiveLineSort() {
            return liveLineSort;
        }

        public String getLiveLineName() {
            return liveLineName;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public ArrayList<String> getConverts() {
            return converts;
        }

        public String getDefaultConvert() {
            return defaultConvert;
        }

        public int getLiveLineStatus() {
            return liveLineStatus;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public String getLiveLineImage() {
            return liveLineImage;
        }
    }
}
