package com.tallalia.webview.digital.epaper.bean;

import java.io.Serializable;

public class EPaperLayoutResponse implements Serializable {
    public static class EpaperLayout implements Serializable {
    }
    public static class HotLayout implements Serializable {
    }
}
