/*
 * Holds device registration fields: uid, key and key type, device token, mobile type, phone
 * number, platform, OS version, GPS, screen point and newspaper group index. All are Strings with
 * plain accessors, so GPS and screen point are passed as text with no format check.
 */
package com.tallalia.webview.net.data;

public class FacilityParam {
	private String Uid;
	private String Key;
	private String KeyType;
	private String DeviceToken;
	private String MobileType;
	/**
	 * telNumber and osVer start lowercase, unlike the other fields, and their setters assign
	 * through this.
	 */
	private String telNumber;
	private String Mobileplat;
	private String osVer;
	private String GPS;
	private String ScreenPoint;
	/**
	 * Defaults to "8793" on each new instance until setNewspaperGroupIdx replaces it.
	 */
	private String NewspaperGroupIdx ="8793";
	public String getKeyType() {
		return KeyType;
	}
	public void setKeyType(String keyType) {
		KeyType = keyType;
	}
	public String getUid() {
		return Uid;
	}
	public void setUid(String uid) {
		Uid = uid;
	}
	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	public String getDeviceToken() {
		return DeviceToken;
	}
	public void setDeviceToken(String deviceToken) {
		DeviceToken = deviceToken;
	}
	public String getTelNumber() {
		return telNumber;
	}
	public void setTelNumber(String telNumber) {
		this.telNumber = telNumber;
	}
	public String getMobileplat() {
		return Mobileplat;
	}
	public void setMobileplat(String mobileplat) {
		Mobileplat = mobileplat;
	}
	public String getOsVer() {
		return osVer;
	}
	public void setOsVer(String osVer) {
		this.osVer = osVer;
	}
	public String getGPS() {
		return GPS;
	}
	public void setGPS(String gPS) {
		GPS = gPS;
	}
	public String getScreenPoint() {
		return ScreenPoint;
	}
	public void setScreenPoint(String screenPoint) {
		ScreenPoint = screenPoint;
	}
	public String getNewspaperGroupIdx() {
		return NewspaperGroupIdx;
	}
	public void setNewspaperGroupIdx(String newspaperGroupIdx) {
		NewspaperGroupIdx = newspaperGroupIdx;
	}
	public String getMobileType() {
		return MobileType;
	}
	public void setMobileType(String mobileType) {
		MobileType = mobileType;
	}
}
