package com.tallalia.webview.smallVideo.util;

/**
 * Helper of the short-video player screen; the screen only keeps an (unset) reference to it.
 */
public class SmallVideoHelper {
}
