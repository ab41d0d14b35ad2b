package com.tallalia.webview.audio.bean;

import java.io.Serializable;

public class AudioColumnsBean implements Serializable {
    public static class ColumnBean implements Serializable {
        public static class ListBean implements Serializable {
        }
    }
    public static class ColumnsBean implements Serializable {
    }
}
