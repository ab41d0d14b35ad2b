package com.tallalia.webview.tvcast.bean;

import java.io.Serializable;

public class TvcastProgrammeBean implements Serializable {
    public static class SvaListBean implements Serializable {
    }
}
