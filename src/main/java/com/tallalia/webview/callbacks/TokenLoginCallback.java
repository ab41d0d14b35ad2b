/*
 * Receives the raw string outcomes of the token and login requests.
 */
package com.tallalia.webview.callbacks;

public interface TokenLoginCallback {
    void onTokenResult(String  loginStatus);
    void onLoginResult(String  status);
}
