package com.tallalia.webview.core.bean;

public abstract class BaseBean {
}
