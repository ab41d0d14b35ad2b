/*
 * Holds three string values, Nid, TypeId and Pidx, each with a plain getter and setter and null
 * until set.
 */
package com.tallalia.webview.net.data;

public class ClassifyParam
{
	private String Nid;
	private String TypeId;
	private String Pidx;
	public String getNid() {
		return Nid;
	}
	public void setNid(String nid) {
		Nid = nid;
	}
	public String getTypeId() {
		return TypeId;
	}
	public void setTypeId(String typeId) {
		TypeId = typeId;
	}
	public String getPidx() {
		return Pidx;
	}
	public void setPidx(String pidx) {
		Pidx = pidx;
	}
}
