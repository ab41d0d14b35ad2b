package com.tallalia.webview.util.multiplechoicealbun.utils;

public class FileSaver {
}
