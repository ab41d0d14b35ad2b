package com.tallalia.webview.core.aliyun;

public class AliyunUploadTask {
}
