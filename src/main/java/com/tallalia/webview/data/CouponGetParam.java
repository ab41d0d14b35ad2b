/*
 * Holds one string field with a getter and setter; it does no checking or parsing of the value.
 */
package com.tallalia.webview.data;

/**
 * @ClassName: CouponGetParam
 * @Description: 用户优惠券获取实体类
 * 
 */
public class CouponGetParam {
	private String JsonKeyForValueString;

	public String getJsonKeyForValueString() {
		return JsonKeyForValueString;
	}

	public void setJsonKeyForValueString(String jsonKeyForValueString) {
		JsonKeyForValueString = jsonKeyForValueString;
	}

}
