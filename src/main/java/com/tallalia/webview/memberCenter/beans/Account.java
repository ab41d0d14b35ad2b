/*
 * Holds the signed-in user's data, parsed by Gson from JSON, plus two static helpers for handing
 * the user to web pages. getAesToMd5Pwd decrypts the stored password with each candidate key in
 * turn and returns the MD5 hex of the first success. getPostUserInfo serializes an account, drops
 * success and msg, and adds that password value.
 */
package com.tallalia.webview.memberCenter.beans;

import android.content.Context;

import com.founder.common.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tallalia.webview.crypto.SignUtil;

import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * The signed-in account (the decrypted login answer, cached as "login").
 */
public class Account implements Serializable {
    /** keys the login, register and personal-info screens store the AES password under */
    private static final String[] PASSWORD_KEYS = {"YOUR_PASSWORD_ENCRYPTION_KEY", "ENCRYPT_KEY_PLACEHOLDER", "YOUR_PASSWORD_KEY"};

    /**
     * success and msg never reach web pages, because getPostUserInfo removes both.
     */
    private boolean success;
    private String msg;
    private String sid;
    private int uid;
    private String mobile;
    private String countryCode;
    private String nickName;
    private String fullName;
    private String faceUrl;
    private String address;
    private String sex;
    private int scores;
    private int inviteNum;
    private int uType;
    private boolean isThirdPartyLogin;
    private boolean isFirstRegister;
    /**
     * The two public fields have no accessors; Gson fills them like the private ones.
     */
    public String userID;
    public String inviteCode;

    /**
     * Logs and returns null on malformed JSON. Gson also returns null for null or empty input, so
     * callers must check the result.
     */
    public static Account objectFromData(String str) {
        try {
            return new Gson().fromJson(str, Account.class);
        } catch (Exception e) {
            Logger.info("Account", "=====" + e.getMessage());
            return null;
        }
    }

    /** The stored password: AES-decrypted from the "user_info" preferences, then MD5 (hex). */
    public static String getAesToMd5Pwd(Context context) {
        // A missing password is read as an empty string and goes through the same steps.
        String stored = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("password", "");
        // Keys are tried in array order. A key whose decryption or hashing throws is logged and
        // skipped, and the first key that works decides the result.
        for (String key : PASSWORD_KEYS) {
            try {
                byte[] md5 = MessageDigest.getInstance("MD5").digest(SignUtil.decrypt(key, stored).getBytes(StandardCharsets.UTF_8));
                // %032x pads with leading zeros, so the hash always has 32 hex digits. Without the
                // padding, a digest starting with a zero byte would print shorter.
                return String.format("%032x", new BigInteger(1, md5));
            } catch (Exception e) {
                Logger.info("Account", "getAesToMd5Pwd: " + e.getMessage());
            }
        }
        // Reached only when every key failed, so callers get an empty string instead of an
        // exception.
        return "";
    }

    /** The user info handed to H5 pages (postUserInfo): the account fields and the password. */
    public static String getPostUserInfo(Account account, String pwd) {
        // A null account still yields an object holding only password. Gson names each property
        // after its field and by default skips null fields, so renaming a field changes what pages
        // receive.
        JsonObject o = account == null ? new JsonObject() : new Gson().toJsonTree(account).getAsJsonObject();
        o.remove("success");
        o.remove("msg");
        // pwd is added as given, so an empty result from getAesToMd5Pwd is sent as an empty
        // password.
        o.addProperty("password", pwd);
        return o.toString();
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public String getSid() {
        return sid;
    }

    public int getUid() {
        return uid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSex() {
        return sex;
    }

    public int getScores() {
        return scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getuType() {
        return uType;
    }

    public boolean isIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    public void setIsThirdPartyLogin(boolean isThirdPartyLogin) {
        this.isThirdPartyLogin = isThirdPartyLogin;
    }

    public boolean isFirstRegister() {
        return isFirstRegister;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
