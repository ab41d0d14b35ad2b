/*
 * Holds password recovery fields: code, uid, contact way, phone, check code and new password.
 */
package com.tallalia.webview.net.data;

public class FindPasswordJsonParam {

	private String Code;
	private String uid;
	private String contactway;
	private String Phone;
	private String CheckCode;
	private String NewPwd;
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	/**
	 * getuid/setuid and getUid/setUid read and write the same uid field, so a value set through
	 * either pair is seen through both.
	 */
	public String getuid() {
		return uid;
	}
	public void setuid(String uids) {
		uid = uids;
	}
	/**
	 * Likewise, getcontactway and getContactway return one and the same contactway field.
	 */
	public String getcontactway() {
		return contactway;
	}
	public void setcontactway(String contactways) {
		contactway = contactways;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getContactway() {
		return contactway;
	}
	public void setContactway(String contactway) {
		this.contactway = contactway;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getCheckCode() {
		return CheckCode;
	}
	public void setCheckCode(String checkCode) {
		CheckCode = checkCode;
	}
	public String getNewPwd() {
		return NewPwd;
	}
	public void setNewPwd(String newPwd) {
		NewPwd = newPwd;
	}
	
}
