/*
 * Holds a paged listing reply made of DateColumn rows, together with a record count, a page count
 * and a message.
 */
package com.tallalia.webview.net.data;

import com.tallalia.webview.data.DateColumn;

import java.util.ArrayList;
import java.util.List;

public class CouponCountResult {
	/**
	 * The counts are Strings here, so they must be parsed before any arithmetic on them.
	 */
	private String	RecordsetCount;
	private String	AllPage;
	private String  Message;
	/**
	 * Starts as an empty ArrayList, so getData is non-null unless setData is passed null.
	 */
	private List<DateColumn> Data =new ArrayList<DateColumn>();
	
	public String getRecordsetCount() {
		return RecordsetCount;
	}
	public void setRecordsetCount(String recordsetCount) {
		RecordsetCount = recordsetCount;
	}
	public String getAllPage() {
		return AllPage;
	}
	public void setAllPage(String allPage) {
		AllPage = allPage;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public List<DateColumn> getData() {
		return Data;
	}
	public void setData(List<DateColumn> data) {
		Data = data;
	}
}
