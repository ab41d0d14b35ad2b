package com.tallalia.webview.smallVideo.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {
}
