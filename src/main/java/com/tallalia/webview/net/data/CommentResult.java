/*
 * Holds one page of a listing reply: total record count, page count, a message and a list of
 * DataColumn rows. Data has no initializer, so getData returns null until setData runs.
 */
package com.tallalia.webview.net.data;

import com.tallalia.webview.data.DataColumn;

import java.util.List;

public class CommentResult {
	private int	RecordsetCount;
	private int	AllPage;
	private String Message;
	private List<DataColumn> Data ;
	public int getRecordsetCount() {
		return RecordsetCount;
	}
	public void setRecordsetCount(int recordsetCount) {
		RecordsetCount = recordsetCount;
	}
	public int getAllPage() {
		return AllPage;
	}
	public void setAllPage(int allPage) {
		AllPage = allPage;
	}
	public String getMessage() {
		return Message;
	}
	public void setMessage(String message) {
		Message = message;
	}
	public List<DataColumn> getData() {
		return Data;
	}
	public void setData(List<DataColumn> data) {
		Data = data;
	}
	
	
}
