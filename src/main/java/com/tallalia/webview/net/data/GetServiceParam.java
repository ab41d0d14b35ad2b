/*
 * Holds Nid, preset to "8793" until setNid replaces it.
 */
package com.tallalia.webview.net.data;

public class GetServiceParam {
    private String Nid = "8793";

    public String getNid() {
        return Nid;
    }

    public void setNid(String nid) {
        Nid = nid;
    }

}
