package com.tallalia.webview.bean;

import java.io.Serializable;

public class RecCommentsBean implements Serializable {
}
