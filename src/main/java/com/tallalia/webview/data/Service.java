/*
 * Describes a service entry with an id, image file, URL, detail text, sort index and URL flag, all
 * exposed through getters and setters. toString prints every field for readable output.
 */
package com.tallalia.webview.data;

public class Service {
	private int Id;
	private String ImageFile;
	private String Url;
	private String Detail;
	/**
	 * SortIndex and IsUrl are kept as Strings, so ordering by SortIndex as text puts "10" before
	 * "9".
	 */
	private String SortIndex;
	private String IsUrl;
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getImageFile() {
		return ImageFile;
	}
	public void setImageFile(String imageFile) {
		ImageFile = imageFile;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public String getDetail() {
		return Detail;
	}
	public void setDetail(String detail) {
		Detail = detail;
	}
	public String getSortIndex() {
		return SortIndex;
	}
	public void setSortIndex(String sortIndex) {
		SortIndex = sortIndex;
	}
	public String getIsUrl() {
		return IsUrl;
	}
	public void setIsUrl(String isUrl) {
		IsUrl = isUrl;
	}
	/**
	 * Builds the text from the current values each time it is called; null fields print as "null".
	 */
	@Override
	public String toString() {
		return "Service [Id=" + Id + ", ImageFile=" + ImageFile + ", Url=" + Url + ", Detail=" + Detail + ", SortIndex=" + SortIndex
				+ ", IsUrl=" + IsUrl + "]";
	}
}
