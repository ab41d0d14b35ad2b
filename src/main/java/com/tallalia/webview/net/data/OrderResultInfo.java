package com.tallalia.webview.net.data;

/**
 * One order of NewCountOrderResult's Data list.
 */
public class OrderResultInfo {
}
