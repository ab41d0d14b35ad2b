/*
 * Declares an empty public class with no fields or methods.
 */
package com.tallalia.webview.audio.service;

public class AudioServiceStub {
}
