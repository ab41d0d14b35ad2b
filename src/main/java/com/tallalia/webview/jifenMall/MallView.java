package com.tallalia.webview.jifenMall;

/**
 * 积分商城
 */
public interface MallView {

}
