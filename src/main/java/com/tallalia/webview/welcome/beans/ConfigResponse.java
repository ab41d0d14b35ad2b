/*
 * Holds the app configuration reply. objectFromData parses it with Gson and, on any exception,
 * logs the message and returns null. Top-level fields carry switches, URLs and update details.
 * ThemeBean holds the look of the app, and each AdvEntity describes one launch advertisement. The
 * top-level fields are public, so callers may read either the fields or the getters. Several of
 * them, such as theme, closeApp and the private* texts, have no getter.
 */
package com.tallalia.webview.welcome.beans;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The app configuration (getConfig): theme, switches, update info and launch ads.
 */
public class ConfigResponse implements Serializable {
    public String appName;
    public ThemeBean theme;
    public String closeApp;
    public String closeAppTitle;
    public String closeAppContent;
    public String privateTitle;
    public String privateText;
    public String privateUpdateVersion;
    public String configUrl;
    public String ucUrl;
    public String mallUrl;
    public String duibaMallUrl;
    public String youZanMallUrl;
    public String officialIcon;
    public String templateUrl;
    public String founderBDAppID;
    public String founderBDUrl;
    public String androidVer;
    public String androidUrl;
    public String androidDes;
    /**
     * Stays 0 when the reply has no such key.
     */
    public int forceUpdate;
    /**
     * Stays null when the reply has no adv key. getAdv returns the field itself, so callers must
     * check it for null.
     */
    public List<AdvEntity> adv;

    public static ConfigResponse objectFromData(String str) {
        try {
            // Syntax errors and type mismatches are caught here, so callers see null rather than
            // an exception.
            return new Gson().fromJson(str, ConfigResponse.class);
        } catch (Exception e) {
            Logger.info("ConfigResponse", "=====" + e.getMessage());
            return null;
        }
    }

    public String getAppName() {
        return appName;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getUcUrl() {
        return ucUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public String getOfficialIcon() {
        return officialIcon;
    }

    public String getFounderBDAppID() {
        return founderBDAppID;
    }

    public String getFounderBDUrl() {
        return founderBDUrl;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public List<AdvEntity> getAdv() {
        return adv;
    }

    /**
     * Gson matches these fields by their exact names. Renaming one, such as themTopBg, would leave
     * it unfilled.
     */
    public static class ThemeBean implements Serializable {
        public String themeColor;
        public int themeGray;
        public String themTopBg;
        public String themeTopLogo;
        /**
         * Both stay false when the keys are missing.
         */
        public boolean isHideAllReadCount;
        public boolean isHideAllPublishDate;
        public String placeholderImg;
        public String placeVoice;
        public String placeVideo;
    }

    /**
     * Private fields filled by Gson. contentUrl is the only one with a setter, so it is the only
     * value callers can replace after parsing.
     */
    public static class AdvEntity implements Serializable {
        private int advID;
        private int type;
        private String title;
        private String startTime;
        private String endTime;
        private int pageTime;
        private String imgUrl;
        private String imgUrl189;
        private String imgUrl199;
        private String imgUrl209;
        private String videoUrl;
        private String contentUrl;
        private int adLinkType;
        private int articleID;
        private int articleLinkID;
        private int articleType;
        private String sharePic;
        private int replayVideoState;

        public int getAdvID() {
            return advID;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getPageTime() {
            return pageTime;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getImgUrl189() {
            return imgUrl189;
        }

        public String getImgUrl199() {
            return imgUrl199;
        }

        public String getImgUrl209() {
            return imgUrl209;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public int getAdLinkType() {
            return adLinkType;
        }

        public int getArticleID() {
            return articleID;
        }

        public int getArticleLinkID() {
            return articleLinkID;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getSharePic() {
            return sharePic;
        }

        /**
         * Returns the raw int from the reply, not a boolean.
         */
        public int isReplayVideoState() {
            return replayVideoState;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }
    }

    /**
     * Parsed like the other top-level fields even though they are declared last. Only four of
     * these seven fields have getters.
     */
    public String shequHomeUrl, ucTabisShow, ucTabPosition, ucTabString, ucTabIcon, ucTabUncheckIcon, ucTabOut;

    public String getUcTabisShow() {
        return ucTabisShow;
    }

    public String getUcTabPosition() {
        return ucTabPosition;
    }

    public String getUcTabString() {
        return ucTabString;
    }

    public String getUcTabIcon() {
        return ucTabIcon;
    }
}
