/*
 * Parses a JSON body into an int code, an encryptBody string and a sign string. Gson sets the
 * private fields by reflection, and objectFromData returns null on any parse failure instead of
 * throwing. Members missing from the JSON leave code at 0 and the strings null.
 */
package com.tallalia.webview.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class CiticbankSignBean implements Serializable {
    private int code;
    private String encryptBody;
    private String sign;

    public static CiticbankSignBean objectFromData(String str) {

        try {
            return new Gson().fromJson(str, CiticbankSignBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }

    public String getEncryptBody() {
        return encryptBody;
    }

    public String getSign() {
        return sign;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEncryptBody(String encryptBody) {
        this.encryptBody = encryptBody;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
