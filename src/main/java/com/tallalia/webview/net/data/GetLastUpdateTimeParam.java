/*
 * Carries OperationType "2" and RentCode "8793"; with no setters, every instance holds exactly
 * these two values.
 */
package com.tallalia.webview.net.data;

public class GetLastUpdateTimeParam {
    private String OperationType = "2";
    private String RentCode = "8793";
    public String getOperationType() {
        return OperationType;
    }

    public String getRentCode() {
        return RentCode;
    }

}
