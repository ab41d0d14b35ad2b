/*
 * Holds one Nid, null until setNid, unlike GetServiceParam's preset value.
 */
package com.tallalia.webview.net.data;

public class GetTouchNewsParam {
    private String Nid;

    public String getNid() {
        return Nid;
    }

    public void setNid(String nid) {
        Nid = nid;
    }

}
