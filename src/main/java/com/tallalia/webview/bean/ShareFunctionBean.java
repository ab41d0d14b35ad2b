package com.tallalia.webview.bean;

import android.app.Dialog;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A function of the share panel (icon, name) with the item it acts on and the panel's dialog.
 */
public class ShareFunctionBean implements Serializable {
    public int shareFunctioImg;
    public String shareFunctioTitle;
    private HashMap<String, String> itemMap;
    private transient Dialog dialog;

    public ShareFunctionBean(int shareFunctioImg, String shareFunctioTitle, HashMap<String, String> itemMap) {
        this.shareFunctioImg = shareFunctioImg;
        this.shareFunctioTitle = shareFunctioTitle;
        this.itemMap = itemMap;
    }

    public HashMap<String, String> getItemMap() {
        return itemMap;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /** Position of the item in the caller's list (short-video pager). */
    public int position;

    public ShareFunctionBean(int shareFunctioImg, String shareFunctioTitle, int position, HashMap<String, String> itemMap) {
        this(shareFunctioImg, shareFunctioTitle, itemMap);
        this.position = position;
    }
}
