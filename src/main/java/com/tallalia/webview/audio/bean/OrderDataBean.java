package com.tallalia.webview.audio.bean;

import java.io.Serializable;

public class OrderDataBean implements Serializable {
}
