/*
 * Holds the order id, payment method and token for a prepay request; it is a plain holder with no
 * logic.
 */
package com.tallalia.webview.data;

public class PrepayParam
{
	private String OrderID;
	private String PayWay;
	private String Token;
	
	public String getOrderID()
	{
		return OrderID;
	}
	public void setOrderID(String orderID)
	{
		OrderID = orderID;
	}
	public String getPayWay()
	{
		return PayWay;
	}
	public void setPayWay(String payWay)
	{
		PayWay = payWay;
	}
	public String getToken()
	{
		return Token;
	}
	public void setToken(String token)
	{
		Token = token;
	}
	
}
