/*
 * Result subclass aliased to the ResultDto XML element, adding a Data string that starts empty
 * rather than null.
 */
package com.tallalia.webview.net.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("ResultDto")
public class GetLastUpdateTimeResult extends Result{
    private String Data = "";

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
