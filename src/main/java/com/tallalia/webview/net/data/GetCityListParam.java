/*
 * Sends one fixed field, JSON, set to "TRUE", with a getter and no setter.
 */
package com.tallalia.webview.net.data;

public class GetCityListParam {
	private String JSON="TRUE";
	public String getJSON() {
		return JSON;
	}
}
