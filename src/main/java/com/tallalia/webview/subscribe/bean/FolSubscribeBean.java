package com.tallalia.webview.subscribe.bean;

import java.io.Serializable;

public class FolSubscribeBean implements Serializable {
    public static class CidsBean implements Serializable {
    }
}
