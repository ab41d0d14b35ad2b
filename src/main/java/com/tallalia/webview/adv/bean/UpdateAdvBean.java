/*
 * Carries one boolean flag that is set by the constructor and by either setStart or setVs, which
 * write the same field.
 */
package com.tallalia.webview.adv.bean;

import java.io.Serializable;

public class UpdateAdvBean implements Serializable {
    boolean isVs;
    public UpdateAdvBean(boolean isVs) {
        this.isVs = isVs;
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
