/*
 * Carries OperationType and RentCode with no presets, so until set they are 0 and null, unlike
 * classes here that preset "8793".
 */
package com.tallalia.webview.net.data;

public class LoadingNewsParam {
    private int OperationType;
    private String RentCode;

    public int getOperationType() {
        return OperationType;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }

    public String getRentCode() {
        return RentCode;
    }

    public void setRentCode(String rentCode) {
        RentCode = rentCode;
    }
}
