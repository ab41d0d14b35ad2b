package com.tallalia.webview.digital.epaper.bean;

import java.io.Serializable;

/**
 * One article of an e-paper page (getLayouts answer, layouts[].list[]).
 */
public class EPaperPerResponse implements Serializable {

    public int id;
    public String title;
    public String curl;
    public String version;
    public String pic1;
}
