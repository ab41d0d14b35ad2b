/*
 * Holds the order id and token sent when asking for a payment result; it is a plain holder with no
 * logic.
 */
package com.tallalia.webview.data;

/**
 * 获取支付结果上传的参数
 *
 */
public class PayResInfoParam {
	/**订单号
	 * 
	 */
	private String OrderId;
	
	private String Token;

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}
	
}
