/*
 * Mutable pair of an integer result code and its message text.
 */
package com.tallalia.webview.account;

public class CodeMessage {
    public int code;
    public String message;

    public CodeMessage(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
