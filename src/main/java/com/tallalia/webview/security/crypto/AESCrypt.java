package com.tallalia.webview.security.crypto;

import com.tallalia.webview.crypto.SignUtil;

import java.security.GeneralSecurityException;

/** The same AES text cipher as SignUtil.encrypt. */
public class AESCrypt {

    public static String encrypt(String key, String text) throws GeneralSecurityException {
        return SignUtil.encrypt(key, text);
    }
}
