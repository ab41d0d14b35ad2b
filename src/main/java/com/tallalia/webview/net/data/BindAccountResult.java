/*
 * Result subtype that XStream maps from a "Result" element, adding a userid and a nested Data
 * element that carries a tokenid string.
 */
package com.tallalia.webview.net.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("Result")
public class BindAccountResult extends Result {
	private Data Data ;

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}
	/**
	 * Reads 0 while no value has been assigned.
	 */
	private long userid;

	public long getUserid() {
		return userid;
	}

	public void setUserid(long userid) {
		this.userid = userid;
	}

	@XStreamAlias("Data")
	public static class Data {
		private String tokenid;

		public String getTokenid() {
			return tokenid;
		}

		public void setTokenid(String tokenid) {
			this.tokenid = tokenid;
		}
		
	}
}
