/*
 * Extends ReaderApplication with public theme and display settings fields; none is set here except
 * isWiFi, which defaults to true.
 */
package com.tallalia.webview;

import com.tallalia.webview.welcome.beans.ConfigResponse;

public class ThemeData extends ReaderApplication {

    public ConfigResponse configResponse;
    public boolean isHideAllPublishDate,isHideAllReadCount;
    public boolean isWiFi = true;
    public String placeVideo;
    public String placeVoice;
    public String placeholderImg;
    public String themeColor;
    public String themTopBg;
    public String themeTopLogo;
    public int themeGray;

}
