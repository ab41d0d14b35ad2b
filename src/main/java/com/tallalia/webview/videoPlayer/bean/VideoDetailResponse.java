package com.tallalia.webview.videoPlayer.bean;

import java.io.Serializable;

public class VideoDetailResponse implements Serializable {
    public static class RelatedEntity implements Serializable {
    }
}
