/*
 * Carries the parameters for an order: coupon, quantity, points used, tickets, amount, merchant,
 * delivery address, message and newspaper subscription id. It has no logic; the fields are just
 * read and written through getters and setters.
 */
package com.tallalia.webview.data;

public class OrderIdParam
{
	// / 优惠券编号
	private int Coupon_Idx;// 优惠卷
	// / 购买数量
	private int Count;
	/**
	 * Every field except LeaveWord is a primitive, so a new instance starts with 0 for each id and
	 * count, 0.0 for Price, and null for LeaveWord.
	 */
	private int UseIntegral;// 使用积分数量
	private int Tickets;// 代领电子票数量
	/**
	 * Price is a double, so amounts are binary floating-point values rather than exact decimals.
	 */
	private double Price;// 支付金额
	private int Merchants_Idx;// 商铺id
	private int UserAddressIdx;// 商品订单收件地址
	private String LeaveWord;// ..留言
	private int NewsPaperGroupId;//用户报纸订阅业务id

	public int getNewsPaperGroupId(){
		return NewsPaperGroupId;
	}
	public void setNewsPaperGroupId(int newsPaperGroupId){
		this.NewsPaperGroupId=newsPaperGroupId;
	}
	public int getCoupon_Idx()
	{
		return Coupon_Idx;
	}

	public void setCoupon_Idx(int coupon_Idx)
	{
		Coupon_Idx = coupon_Idx;
	}

	public int getCount()
	{
		return Count;
	}

	public void setCount(int count)
	{
		Count = count;
	}

	public int getUseIntegral()
	{
		return UseIntegral;
	}

	public void setUseIntegral(int useIntegral)
	{
		UseIntegral = useIntegral;
	}

	public int getTickets()
	{
		return Tickets;
	}

	public void setTickets(int tickets)
	{
		Tickets = tickets;
	}

	public double getPrice()
	{
		return Price;
	}

	public void setPrice(double price)
	{
		Price = price;
	}

	public int getMerchants_Idx()
	{
		return Merchants_Idx;
	}

	public void setMerchants_Idx(int merchants_Idx)
	{
		Merchants_Idx = merchants_Idx;
	}

	public int getUserAddressIdx()
	{
		return UserAddressIdx;
	}

	public void setUserAddressIdx(int userAddressIdx)
	{
		UserAddressIdx = userAddressIdx;
	}

	public String getLeaveWord()
	{
		return LeaveWord;
	}

	public void setLeaveWord(String leaveWord)
	{
		LeaveWord = leaveWord;
	}
}
