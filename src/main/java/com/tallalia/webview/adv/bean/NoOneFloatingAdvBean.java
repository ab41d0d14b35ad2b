/*
 * Carries a boolean flag that is set by the constructor and by both setStart and setVs, which
 * write the same field, plus a parentCid string that stays null until it is set.
 */
package com.tallalia.webview.adv.bean;

import java.io.Serializable;

public class NoOneFloatingAdvBean implements Serializable {
    boolean isVs;
    String parentCid;
    public NoOneFloatingAdvBean(boolean isVs) {
        this.isVs = isVs;
    }
    public String getParentCid() {
        return parentCid;
    }

    public void setParentCid(String parentCid) {
        this.parentCid = parentCid;
    }

    public boolean isVs() {
        return isVs;
    }

    public void setStart(boolean isVs) {
        this.isVs = isVs;
    }

    public void setVs(boolean vs) {
        isVs = vs;
    }

}
