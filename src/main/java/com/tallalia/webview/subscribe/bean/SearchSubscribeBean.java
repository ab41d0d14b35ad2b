package com.tallalia.webview.subscribe.bean;

import java.io.Serializable;

public class SearchSubscribeBean implements Serializable {
    public static class SubColsBean implements Serializable {
    }
}
