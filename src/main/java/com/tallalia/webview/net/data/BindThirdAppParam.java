/*
 * Carries the five string values of a third-party account bind request: token, bind flag,
 * platform, access token and open id. The constructor sets all five in one call, and each setter
 * can replace one afterwards; IsBind is a String, not a boolean.
 */
package com.tallalia.webview.net.data;

public class BindThirdAppParam {
	
	private String Token;
	private String IsBind;
	private String Platform;
	private String AccessToken;
	private String OpenId;
	
	/**
	 * Stores the arguments in order with no checks, so a null argument stays null.
	 */
	public BindThirdAppParam(String token, String isBind, String platform,
			String accessToken, String openId) {
		super();
		Token = token;
		IsBind = isBind;
		Platform = platform;
		AccessToken = accessToken;
		OpenId = openId;
	}
	
	public String getToken() {
		return Token;
	}
	public void setToken(String token) {
		Token = token;
	}
	public String getIsBind() {
		return IsBind;
	}
	public void setIsBind(String isBind) {
		IsBind = isBind;
	}
	public String  getPlatform() {
		return Platform;
	}
	public void setPlatform(String platform) {
		Platform = platform;
	}
	public String getAccessToken() {
		return AccessToken;
	}
	public void setAccessToken(String accessToken) {
		AccessToken = accessToken;
	}
	public String getOpenId() {
		return OpenId;
	}
	public void setOpenId(String openId) {
		OpenId = openId;
	}
	
	
}
