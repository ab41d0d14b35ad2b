/*
 * Carries the fields of one user action, such as article, model and table indexes, click point,
 * GPS, column, action type and view URL, through plain getters and setters. IP and TokenId are
 * read from AppContents as the object is built, so AppContents must already hold device info and
 * preferences at that moment. A setter can overwrite either value afterwards.
 */
package com.tallalia.webview.net.data;

import com.tallalia.webview.common.AppContents;

public class ActionParam {
	/**
	 * Set by a field initializer, so every new instance takes the device IP current at
	 * construction and keeps it even if the IP later changes.
	 */
	private String IP = AppContents.getDeviceInfo().getIPAddress();
	/**
	 * Taken from the preferences object at construction in the same way; it is null if that call
	 * returns null.
	 */
	private String TokenId = AppContents.getPreferences().getmBaiduUid();
	private String ArticleIdx;
	private String ModelIdx;
	private String TableIdx;
	private float ClickPointX;
	private float ClickPointY;
	private String GPS;
	private long ColumnIdx;
	private String ColumnName;
	private String ActionType;
	private String IsImage;
	/**
	 * Defaults to "8793" on every new instance; its accessors spell it NewsPaperGroupIdx.
	 */
	private String NewspaperGroupIdx ="8793";
	private String DeviceKey;
	private String Title;
	private String Uidx;
	private String ViewUrl;
	/**
	 * Stays null until setUidx runs, since the field has no initializer.
	 */
	public String getUidx() {
		return Uidx;
	}
	public String getIP() {
		return IP;
	}
	public void setIP(String iP) {
		IP = iP;
	}
	/**
	 * Reads 0.0, the float default, until set; the same holds for ClickPointY.
	 */
	public float getClickPointX() {
		return ClickPointX;
	}
	public void setClickPointX(float clickPointX) {
		ClickPointX = clickPointX;
	}
	public float getClickPointY() {
		return ClickPointY;
	}
	public void setClickPointY(float clickPointY) {
		ClickPointY = clickPointY;
	}
	public String getTokenId() {
		return TokenId;
	}
	public void setTokenId(String tokenId) {
		TokenId = tokenId;
	}
	public String getArticleIdx() {
		return ArticleIdx;
	}
	public void setArticleIdx(String articleIdx) {
		ArticleIdx = articleIdx;
	}
	public String getGPS() {
		return GPS;
	}
	public void setGPS(String gPS) {
		GPS = gPS;
	}
	/**
	 * Reads 0, the long default, until set.
	 */
	public long getColumnIdx() {
		return ColumnIdx;
	}
	public void setColumnIdx(long columnIdx) {
		ColumnIdx = columnIdx;
	}
	public String getColumnName() {
		return ColumnName;
	}
	public void setColumnName(String columnName) {
		ColumnName = columnName;
	}
	public String getActionType() {
		return ActionType;
	}
	public void setActionType(String actionType) {
		ActionType = actionType;
	}
	public String getIsImage() {
		return IsImage;
	}
	public void setIsImage(String isImage) {
		IsImage = isImage;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getNewsPaperGroupIdx() {
		return NewspaperGroupIdx;
	}
	public void setNewsPaperGroupIdx(String newsPaperGroupIdx) {
		NewspaperGroupIdx = newsPaperGroupIdx;
	}
	/**
	 * Takes a long but stores a String: -1 becomes "" and any other value its decimal text, so 42
	 * gives "42" and 0 gives "0".
	 */
	public void setUidx(long uidx) {
		if(uidx==-1){
			Uidx ="";
		}else{
			Uidx  = uidx+"";
		}
	}
	public String getModelIdx() {
		return ModelIdx;
	}
	public void setModelIdx(String modelIdx) {
		ModelIdx = modelIdx;
	}
	public String getTableIdx() {
		return TableIdx;
	}
	public void setTableIdx(String tableIdx) {
		TableIdx = tableIdx;
	}
	public String getDeviceKey() {
		return DeviceKey;
	}
	public void setDeviceKey(String deviceKey) {
		DeviceKey = deviceKey;
	}
	public String getViewUrl() {
		return ViewUrl;
	}
	public void setViewUrl(String viewUrl) {
		ViewUrl = viewUrl;
	}
}
