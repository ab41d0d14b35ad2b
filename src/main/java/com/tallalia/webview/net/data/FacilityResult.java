/*
 * Result subtype whose nested Data type, aliased "Data" for XStream, declares no fields, so it
 * carries no payload values.
 */
package com.tallalia.webview.net.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

public class FacilityResult extends Result {
	private Data Data;
	
	@XStreamAlias("Data")
	public static class Data {

	}

	public Data getData() {
		return Data;
	}

	public void setData(Data data) {
		Data = data;
	}
	
}
