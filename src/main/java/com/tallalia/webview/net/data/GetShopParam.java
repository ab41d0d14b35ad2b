/*
 * Pairs a MerchantIdx with a Token; until set, MerchantIdx is 0 and Token is null, and no method
 * checks either value.
 */
package com.tallalia.webview.net.data;

public class GetShopParam {
    private int MerchantIdx;
    private String Token;

    public int getMerchantIdx() {
        return MerchantIdx;
    }

    public void setMerchantIdx(int merchantIdx) {
        MerchantIdx = merchantIdx;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

}
