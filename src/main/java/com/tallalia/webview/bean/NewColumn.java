/*
 * Holds one node of the server's column tree, parsed from JSON by Gson into one public field per
 * key. objectFromData is the entry point. RecSubsBean and the two ColumnsBeanX classes extend it
 * and reuse these fields. Keys absent from the JSON leave ints at 0 and strings at null.
 */
package com.tallalia.webview.bean;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * A column of the server's column tree (getColumns).
 */
public class NewColumn implements Serializable {
    public int columnID;
    public String columnName;
    public String columnStyle;
    public int isHide;
    public int defaultShow;
    public String keyword;
    public String version;
    public int defaultSwitchPostion;
    public int fixedPosition;
    public String colNaviType;
    public int topCount;
    public int hasSubColumn;
    public String imgUrl;
    public String imgUrlUncheck;
    public String linkUrl;
    public String description;
    public String fullColumn;
    public String channelType;
    public String showColRead;
    public String showColPubTime;
    public int columnProperty;
    public int isShowRaw;
    public String colLifeBg;
    public String colSubRelID;
    public int colSubType;
    public int linkAppType;
    public String linkappAndroidpkg;
    public String linkmpPath;
    public String linkmpUserName;
    public int topicDetailType;
    public int tipOffType;

    /**
     * Returns null when the text is not valid JSON for this shape; the error message is only
     * logged.
     */
    public static NewColumn objectFromData(String str) {
        try {
            return new Gson().fromJson(str, NewColumn.class);
        } catch (Exception e) {
            Logger.info("NewColumn", "=====" + e.getMessage());
            return null;
        }
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnStyle() {
        return columnStyle;
    }

    public String getColSubRelID() {
        return colSubRelID;
    }

    public int getTipOffType() {
        return tipOffType;
    }

    public int getTopicDetailType() {
        return topicDetailType;
    }

    /**
     * Gson matches fields by name wherever they are declared, so these trailing fields are filled
     * just like the ones above.
     */
    public int lifeColumnRowNum;
    public int politicsType;
    public String subColumnAlign;
}
