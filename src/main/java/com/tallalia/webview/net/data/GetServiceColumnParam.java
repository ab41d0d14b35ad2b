/*
 * Request values where OperationType 1 and RentCode "8793" are fixed; only ServiceID is settable,
 * and it defaults to 0.
 */
package com.tallalia.webview.net.data;

public class GetServiceColumnParam {
    private int OperationType = 1;
    private String RentCode = "8793";
    private int ServiceID;

    public int getServiceID() {
        return ServiceID;
    }

    public void setServiceID(int serviceID) {
        ServiceID = serviceID;
    }

}
