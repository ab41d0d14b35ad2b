/*
 * Same shape as InteractiveResult: a ResultDto-aliased Result subclass adding a Data string, with
 * an empty nested Data type.
 */
package com.tallalia.webview.net.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ResultDto")
public class InteractiveSubmitResult extends Result {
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
