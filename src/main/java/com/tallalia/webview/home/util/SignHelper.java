/*
 * Passes key and text straight to SignUtil.sign and returns its result, letting any
 * GeneralSecurityException propagate.
 */
package com.tallalia.webview.home.util;

import com.tallalia.webview.crypto.SignUtil;

import java.security.GeneralSecurityException;

/** The same keyed hash as SignUtil.sign. */
public class SignHelper {

    public static String sign(String key, String text) throws GeneralSecurityException {
        return SignUtil.sign(key, text);
    }
}
