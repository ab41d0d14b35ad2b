/*
 * Holds the reply to a third-party platform check: a message, an int code, a token and a nested
 * Data record describing the user. Data is an inner, non-static class, so each Data instance
 * belongs to an enclosing CheckThreePlatResult, and code outside this class needs an outer
 * instance to create one. The outer class and Data each have their own Token field, read through
 * separate getToken methods.
 */
package com.tallalia.webview.net.data;

public class CheckThreePlatResult {
	private String Message;
    private Data Data;
    private String Token;
    private int Code;
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public Data getData() {
		return Data;
	}
	public void setData(Data data) {
		Data = data;
	}
	public String getToken() {
		return Token;
	}
	public void setToken(String token) {
		Token = token;
	}
	public int getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}
	/**
	 * Per-user fields; IsBindQQ, IsBindWeiBo and IsBindWeChat are ints rather than booleans and
	 * read 0 until set.
	 */
	public class Data {
		private int ID;
	    private String User_Name;//用户名
	    private String Phone;//电话
	    /**
	     * Being a boolean, Sex holds only two values and reads false until set.
	     */
	    private boolean Sex;//性别
	    private int NewsPaperGroupIdx;//报系Idx
	    private String User_RealName;//真实姓名
	    private String InviteCode;//邀请码
	    private String Job;//工作单位
	    private int IsBindQQ;
	    private int IsBindWeiBo;
	    private int IsBindWeChat;
		public int getID() {
			return ID;
		}
		public void setID(int iD) {
			ID = iD;
		}
		public String getUser_Name() {
			return User_Name;
		}
		public void setUser_Name(String user_Name) {
			User_Name = user_Name;
		}
		public String getPhone() {
			return Phone;
		}
		public void setPhone(String phone) {
			Phone = phone;
		}
		public boolean isSex() {
			return Sex;
		}
		public void setSex(boolean sex) {
			Sex = sex;
		}
		public int getNewsPaperGroupIdx() {
			return NewsPaperGroupIdx;
		}
		public void setNewsPaperGroupIdx(int newsPaperGroupIdx) {
			NewsPaperGroupIdx = newsPaperGroupIdx;
		}
		/**
		 * ImageUrl, Token and IsTemp are declared below their accessors, which Java allows.
		 */
		public String getImageUrl() {
			return ImageUrl;
		}
		public void setImageUrl(String imageUrl) {
			ImageUrl = imageUrl;
		}
		public String getUser_RealName() {
			return User_RealName;
		}
		public void setUser_RealName(String user_RealName) {
			User_RealName = user_RealName;
		}
		public String getInviteCode() {
			return InviteCode;
		}
		public void setInviteCode(String inviteCode) {
			InviteCode = inviteCode;
		}
		/**
		 * Returns the Token of this Data record, not the Token of the enclosing result.
		 */
		public String getToken() {
			return Token;
		}
		public void setToken(String token) {
			Token = token;
		}
		public int getIsTemp() {
			return IsTemp;
		}
		public void setIsTemp(int isTemp) {
			IsTemp = isTemp;
		}
		public int getIsBindQQ() {
			return IsBindQQ;
		}
		public void setIsBindQQ(int isBindQQ) {
			IsBindQQ = isBindQQ;
		}
		public int getIsBindWeChat() {
			return IsBindWeChat;
		}
		public void setIsBindWeChat(int isBindWeChat) {
			IsBindWeChat = isBindWeChat;
		}
		public int getIsBindWeiBo() {
			return IsBindWeiBo;
		}
		public void setIsBindWeiBo(int isBindWeiBo) {
			IsBindWeiBo = isBindWeiBo;
		}
		public String getJob() {
			return Job;
		}
		public void setJob(String job) {
			Job = job;
		}
		private String ImageUrl;//自定义头像路径
	    private String Token;
	    private int IsTemp;
    }
}
