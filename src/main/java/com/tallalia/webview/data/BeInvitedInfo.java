/*
 * Holds whether the user was invited and, if so, the inviter's name and code and the invitation
 * time, as plain fields with getters and setters and no checks.
 */
package com.tallalia.webview.data;

/**
 * @ClassName: BeInvitedInfo
 * @Description: 是否使用邀请码类
 */
public class BeInvitedInfo {

	/**
	 * Kept as an int flag rather than a boolean; nothing here limits its range.
	 */
	private int IsInvited;
	private String InviterName;
	private String InviterCode;
	private String InvitedTime;

	public int getIsInvited() {
		return IsInvited;
	}

	public void setIsInvited(int isInvited) {
		IsInvited = isInvited;
	}

	public String getInviterName() {
		return InviterName;
	}

	public void setInviterName(String inviterName) {
		InviterName = inviterName;
	}

	public String getInviterCode() {
		return InviterCode;
	}

	public void setInviterCode(String inviterCode) {
		InviterCode = inviterCode;
	}

	public String getInvitedTime() {
		return InvitedTime;
	}

	public void setInvitedTime(String invitedTime) {
		InvitedTime = invitedTime;
	}

}
