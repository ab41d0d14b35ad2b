/*
 * Holds the check code and the new password for a password change step, as two Strings that are
 * null until set.
 */
package com.tallalia.webview.net.data;

public class FindPasswordChangepdParam {
	private String CheckCode;
	private String NewPwd;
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
