/*
 * Holds one merchant promotion or coupon record: the merchant, the promotion it belongs to, its
 * title, its original and current prices, the discount, the posting, validity and end dates, and
 * the coupon code with its use status. Prices are floats, while all dates and the status are plain
 * strings. As a result, no parsing, date comparison or range check happens here, and each field
 * has only a getter and setter.
 */
package com.tallalia.webview.data;

public class DateColumn {

	private int Idx;// 索引
	private int Merchants_Idx;// 卖家索引
	private String MerchantsTitle;//商家名称
	private int SalesPromotion_Idx;//优惠活动id
	private String Title;//活动标题
	/**
	 * Both prices are float, so a value such as 9.9 is held only approximately; comparing two
	 * prices with == can fail.
	 */
	private float OriginalPrice;// 活动原价
	private float PresentPrice;// 活动现价
	/**
	 * An int that is not derived from the two prices; nothing keeps the three consistent.
	 */
	private int Discount;// 活动折扣
	private String PostDate;// 发布时间
	private String ValidityDate;// 有效期
	private String EndDate;// 截止时间
	 private String SerialNumber;//优惠码
	 /**
	  * A string, not a boolean, so it holds whatever value the source supplies.
	  */
	 private String Status;//是否使用
	 
	public int getSalesPromotion_Idx() {
		return SalesPromotion_Idx;
	}

	public void setSalesPromotion_Idx(int salesPromotion_Idx) {
		SalesPromotion_Idx = salesPromotion_Idx;
	}

	public String getSerialNumber() {
		return SerialNumber;
	}

	public void setSerialNumber(String serialNumber) {
		SerialNumber = serialNumber;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public int getIdx() {
		return Idx;
	}

	public void setIdx(int idx) {
		Idx = idx;
	}

	public int getMerchants_Idx() {
		return Merchants_Idx;
	}

	public void setMerchants_Idx(int merchants_Idx) {
		Merchants_Idx = merchants_Idx;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public float getOriginalPrice() {
		return OriginalPrice;
	}

	public void setOriginalPrice(float originalPrice) {
		OriginalPrice = originalPrice;
	}

	public float getPresentPrice() {
		return PresentPrice;
	}

	public void setPresentPrice(float presentPrice) {
		PresentPrice = presentPrice;
	}

	public int getDiscount() {
		return Discount;
	}

	public void setDiscount(int discount) {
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

	public String getMerchantsTitle() {
		return MerchantsTitle;
	}

	public void setMerchantsTitle(String merchantsTitle) {
		MerchantsTitle = merchantsTitle;
	}

}
