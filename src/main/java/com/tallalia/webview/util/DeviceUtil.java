package com.tallalia.webview.util;

public class DeviceUtil {
}
