package com.tallalia.webview.subscribe.bean;

import java.io.Serializable;

public class SubRankListBean implements Serializable {
    public static class RecSubListBean implements Serializable {
    }
}
