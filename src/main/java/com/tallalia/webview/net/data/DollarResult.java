/*
 * Holds one offer item: post key, title, image, detail text, original and present price, discount,
 * post, end and validity dates, and state. Every value, prices and dates included, is a String, so
 * this class does no number or date parsing, and comparing or adding prices needs a conversion
 * first.
 */
package com.tallalia.webview.net.data;

public class DollarResult {
	/**
	 * The key string gets no format check; its accessors are the last pair in the class.
	 */
	private String PostKeyString;
	private String Title;
	private String Image;
	private String Detail;
	/**
	 * OriginalPrice, PresentPrice and Discount are stored separately; nothing here derives the
	 * discount from the two prices or checks that they agree.
	 */
	private String OriginalPrice;
	private String PresentPrice;
	private String Discount;
	private String PostDate;
	private String EndDate;
	private String ValidityDate;
	private String State;
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getImage() {
		return Image;
	}
	public void setImage(String image) {
		Image = image;
	}
	public String getDetail() {
		return Detail;
	}
	public void setDetail(String detail) {
		Detail = detail;
	}
	public String getOriginalPrice() {
		return OriginalPrice;
	}
	public void setOriginalPrice(String originalPrice) {
		OriginalPrice = originalPrice;
	}
	public String getPresentPrice() {
		return PresentPrice;
	}
	public void setPresentPrice(String presentPrice) {
		PresentPrice = presentPrice;
	}
	public String getDiscount() {
		return Discount;
	}
	public void setDiscount(String discount) {
		Discount = discount;
	}
	public String getPostDate() {
		return PostDate;
	}
	public void setPostDate(String postDate) {
		PostDate = postDate;
	}
	public String getEndDate() {
		return EndDate;
	}
	public void setEndDate(String endDate) {
		EndDate = endDate;
	}
	public String getValidityDate() {
		return ValidityDate;
	}
	public void setValidityDate(String validityDate) {
		ValidityDate = validityDate;
	}
	public String getState() {
		return State;
	}
	public void setState(String state) {
		State = state;
	}
	public String getPostKeyString() {
		return PostKeyString;
	}
	public void setPostKeyString(String postKeyString) {
		PostKeyString = postKeyString;
	}

}
