package com.tallalia.webview.subscribe.bean;

import java.io.Serializable;

public class MoreSubscribeBean implements Serializable {
    public static class SortSubColsBean implements Serializable {
    }
}
