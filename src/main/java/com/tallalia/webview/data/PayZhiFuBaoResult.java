/*
 * Wraps a payment response: Message, Code and Token at the top level, and a nested Data object
 * carrying the order and prepay fields. Nothing here checks Code, so callers decide what a code
 * means.
 */
package com.tallalia.webview.data;

public class PayZhiFuBaoResult
{

	private String Message;
	/**
	 * The field and its type are both named Data. Java resolves the name by context, so the field
	 * is used in expressions and the inner class in type positions.
	 */
	private Data Data;
	private String Token;
	private int Code;
	
	
	public String getMessage()
	{
		return Message;
	}

	public void setMessage(String message)
	{
		Message = message;
	}

	public Data getData()
	{
		return Data;
	}

	public void setData(Data data)
	{
		Data = data;
	}

	public String getToken()
	{
		return Token;
	}

	public void setToken(String token)
	{
		Token = token;
	}

	public int getCode()
	{
		return Code;
	}

	public void setCode(int code)
	{
		Code = code;
	}

	/**
	 * Data is a non-static inner class, so creating it needs an enclosing PayZhiFuBaoResult
	 * instance (outer.new Data()).
	 */
	public class Data
	{

		private String OrderID;// 订单UUID
		private String PrePayID;// 预支付交易会话ID
		private String Sign;// 签名
		private String AppId;// 腾讯应用的AppId
		private String Mch_Id;// 微信证编号
		private String Nonce_Str;// 不长于32位的随机字符串
		private String Time_Stamp;// 时间戳
		/**
		 * The field is capitalised as Package, and the setter's parameter is named _package
		 * because package is a Java keyword.
		 */
		private String Package;////凭证串Package
		
		public String getOrderID()
		{
			return OrderID;
		}

		public void setOrderID(String orderID)
		{
			OrderID = orderID;
		}

		public String getPrePayID()
		{
			return PrePayID;
		}

		public void setPrePayID(String prePayID)
		{
			PrePayID = prePayID;
		}

		public String getSign()
		{
			return Sign;
		}

		public void setSign(String sign)
		{
			Sign = sign;
		}

		public String getAppId()
		{
			return AppId;
		}

		public void setAppId(String appId)
		{
			AppId = appId;
		}

		public String getMch_Id()
		{
			return Mch_Id;
		}

		public void setMch_Id(String mch_Id)
		{
			Mch_Id = mch_Id;
		}

		public String getNonce_Str()
		{
			return Nonce_Str;
		}

		public void setNonce_Str(String nonce_Str)
		{
			Nonce_Str = nonce_Str;
		}

		public String getTime_Stamp()
		{
			return Time_Stamp;
		}

		public void setTime_Stamp(String time_Stamp)
		{
			Time_Stamp = time_Stamp;
		}

		public String getPackage()
		{
			return Package;
		}

		public void setPackage(String _package)
		{
			Package = _package;
		}
		
		
	}
}
