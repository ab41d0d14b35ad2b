/*
 * Holds the location the server reports for the client's IP. objectFromData parses it with Gson;
 * on any exception it logs the message and returns null.
 */
package com.tallalia.webview.welcome.beans;

import com.founder.common.util.Logger;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The place the server locates the client's IP in (appIPLBSAddress).
 */
public class IPLBSAddressBean implements Serializable {
    /**
     * Stays false when the reply lacks the key.
     */
    private boolean success;
    private String nation;
    private String province;
    private String city;
    private String district;

    public static IPLBSAddressBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, IPLBSAddressBean.class);
        } catch (Exception e) {
            Logger.info("IPLBSAddressBean", "=====" + e.getMessage());
            return null;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getNation() {
        return nation;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    @Override
    public String toString() {
        // Joins the four parts with single spaces. A part missing from the reply prints as the
        // text null, so a reply with only nation and province gives "nation province null null".
        return nation + " " + province + " " + city + " " + district;
    }
}
