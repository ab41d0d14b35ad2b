/*
 * Holds RentCode "8793" and OperationType 8, private with no accessors.
 */
package com.tallalia.webview.net.data;

public class GetTopServiceParam {
    private String RentCode = "8793";
    private int OperationType = 8;
}
