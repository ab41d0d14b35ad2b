package com.tallalia.webview.common.multiplechoicealbun.helper;

public class AlbumHelper {
}
