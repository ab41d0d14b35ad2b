package com.tallalia.webview.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A profile change (face or nick name) waiting for review; type 1 = face, 2 = nick name.
 */
public class AuditBean implements Serializable {
    public int type;
    public String auditFaceUrl;
    public String auditNickName;

    public static List<AuditBean> arrayAuditBeanFromData(String str) {
        return new Gson().fromJson(str, new TypeToken<ArrayList<AuditBean>>() {
        }.getType());
    }
}
