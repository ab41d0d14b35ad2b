/*
 * Holds the five string values sent to check a third-party platform login: newspaper group id,
 * device key, platform, access token and open id. The constructor sets all five together, and each
 * can then be changed on its own through its setter.
 */
package com.tallalia.webview.net.data;

public class CheckThreePlatParam {
    private String NewsPaperGroupId;

	private String DeviceKey;
	private String Platform;
	private String AccessToken;
	private String OpenId;

	/**
	 * Stores each argument as given, with no checks; unlike ActionParam, FacilityParam and
	 * FeedbackParam, the group id here has no preset value and stays null if null is passed.
	 */
	public CheckThreePlatParam(String newsPaperGroupId, String deviceKey,
			String platform, String accessToken, String openId) {
		super();
		NewsPaperGroupId = newsPaperGroupId;
		DeviceKey = deviceKey;
		Platform = platform;
		AccessToken = accessToken;
		OpenId = openId;
	}

	public String getNewsPaperGroupId() {
		return NewsPaperGroupId;
	}

	public void setNewsPaperGroupId(String newsPaperGroupId) {
		NewsPaperGroupId = newsPaperGroupId;
	}

	public String getDeviceKey() {
		return DeviceKey;
	}

	public void setDeviceKey(String deviceKey) {
		DeviceKey = deviceKey;
	}

	public String getPlatform() {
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
