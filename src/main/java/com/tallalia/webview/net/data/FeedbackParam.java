/*
 * Holds one feedback submission: uid, token, mobile phone, detail text and newspaper group index,
 * all Strings with plain accessors.
 */
package com.tallalia.webview.net.data;

public class FeedbackParam {
	private String Uid;
	private String Token;
	private String MobilePhone;
	private String Detail;
	/**
	 * Starts as "8793" on every new instance, while the other four fields start null.
	 */
	private String NewspaperGroupIdx ="8793";
	public String getUid() {
		return Uid;
	}
	public void setUid(String uid) {
		Uid = uid;
	}
	public String getToken() {
		return Token;
	}
	public void setToken(String token) {
		Token = token;
	}
	public String getMobilePhone() {
		return MobilePhone;
	}
	public void setMobilePhone(String mobilePhone) {
		MobilePhone = mobilePhone;
	}
	public String getDetail() {
		return Detail;
	}
	public void setDetail(String detail) {
		Detail = detail;
	}
	public String getNewspaperGroupIdx() {
		return NewspaperGroupIdx;
	}
	public void setNewspaperGroupIdx(String newspaperGroupIdx) {
		NewspaperGroupIdx = newspaperGroupIdx;
	}
	
}
