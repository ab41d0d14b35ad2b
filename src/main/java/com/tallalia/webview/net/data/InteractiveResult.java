/*
 * Result subclass aliased as ResultDto that adds a Data string; its empty nested Data type leaves
 * that field a String.
 */
package com.tallalia.webview.net.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ResultDto")
public class InteractiveResult extends Result {
    @XStreamAlias("Data")
    public static class Data {
    }
    private String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }


}
