package com.tallalia.webview.util;

public class CountryUtils {

    /** The default country as "name,code" (e.g. "中国,0086"); "" when the text is not of that form. */
    public static String getCountry(String nameAndCode) {
        if (nameAndCode == null || nameAndCode.trim().split(",").length != 2) {
            return "";
        }
        return nameAndCode.trim();
    }
}
