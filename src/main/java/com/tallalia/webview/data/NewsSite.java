package com.tallalia.webview.data;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * 新闻媒体站点实体
 * 
 * ClassName: NewsSite
 */
@XStreamAlias("MobileNewsSiteDto")
public class NewsSite {
	/**
	 * Mapped only for XML through XStream. There is no table and no parcel support, so a NewsSite
	 * lives only in memory.
	 */
	private String AboutInfo; //关于信息
	private String AppName; //app应用名称
	
	/**
	 * The service URLs are kept exactly as received. Nothing here checks their format or trims
	 * them.
	 */
	private String DataServiceUrl;//String 数据服务地址
	private String FileServiceUrl;  //String 文件服务地址
	/**
	 * Defaults to false when the XML element is absent.
	 */
	private boolean IsAllowRegUser; //是否允许注册
	private String LastUpdateTime; //最后一次更新时间
	private String RentCode; //租户编号
	/**
	 * Defaults to 0 when the XML element is absent.
	 */
	private int SiteType; //站点类型
	private String UploadPicType; //String 上传图片的尺寸大小描述
	/**
	 * Kept as text, so versions are not compared numerically here. As text, "10" orders before
	 * "9".
	 */
	private String Version; //String 版本号
	
	public NewsSite() {
	}
	/**
	 * 最后更新时间
	 * @return
	 */
	public String getLastUpdateTime() {
		return LastUpdateTime;
	}
	/**
	 * 最后更新时间
	 * @param lastUpdateTime
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}
	/**
	 * 获取关于信息
	 * @return
	 */
	public String getAboutInfo() {
		return AboutInfo;
	}
	/**
	 * 设置关于信息
	 * @param aboutInfo
	 */
	public void setAboutInfo(String aboutInfo) {
		AboutInfo = aboutInfo;
	}
	/**
	 * 获取app应用名称 
	 * @return
	 */
	public String getAppName() {
		return AppName;
	}
	/**
	 * 设置app应用名称
	 * @param appName
	 */
	public void setAppName(String appName) {
		AppName = appName;
	}
	/**
	 * 获取租户编号
	 * @return
	 */
	public String getRentCode() {
		return RentCode;
	}
	/**
	 * 设置租户编号
	 * @param rentCode
	 */
	public void setRentCode(String rentCode) {
		RentCode = rentCode;
	}
	/**
	 * 获取是否允许注册
	 * @return
	 */
	public boolean isIsAllowRegUser() {
		return IsAllowRegUser;
	}
	/**
	 * 
	 * 设置是否允许注册
	 * @param isAllowRegUser
	 */
	public void setIsAllowRegUser(boolean isAllowRegUser) {
		IsAllowRegUser = isAllowRegUser;
	}
	/**
	 * 获取文件服务地址
	 * @return
	 */
	public String getFileServiceUrl() {
		return FileServiceUrl;
	}
	/**
	 * 设置文件服务地址
	 * @param fileServiceUrl
	 */
	public void setFileServiceUrl(String fileServiceUrl) {
		FileServiceUrl = fileServiceUrl;
	}
	/**
	 * 获取数据服务地址
	 * @return
	 */
	public String getDataServiceUrl() {
		return DataServiceUrl;
	}
	/**
	 * 设置数据服务地址
	 * @param dataServiceUrl
	 */
	public void setDataServiceUrl(String dataServiceUrl) {
		DataServiceUrl = dataServiceUrl;
	}
	
	
	/**
	 * 获取站点类型
	 * @return
	 */
	public int getSiteType() {
		return SiteType;
	}
	/**
	 * 设置站点类型
	 * @param siteType
	 */
	public void setSiteType(int siteType) {
		SiteType = siteType;
	}
	/**
	 * 获取上传图片的尺寸大小描述
	 * @return
	 */
	public String getUploadPicType() {
		return UploadPicType;
	}
	/**
	 * 设置上传图片的尺寸大小描述
	 * @param uploadPicType
	 */
	public void setUploadPicType(String uploadPicType) {
		UploadPicType = uploadPicType;
	}
	/**
	 * 获取版本号
	 * @return
	 */
	public String getVersion() {
		return Version;
	}
	/**
	 * 设置版本号
	 * @param version
	 */
	public void setVersion(String version) {
		Version = version;
	}
}
