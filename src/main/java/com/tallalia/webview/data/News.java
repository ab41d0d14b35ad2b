/*
 * Holds one news item in three forms: a row of the ORMLite table "News", an XStream-mapped
 * "TSNews" element, and a Parcelable and Serializable value that can be passed between Android
 * components. The String Id is the table's primary key, and the other twelve fields are plain
 * columns read and written through getters and setters. writeToParcel and CREATOR.createFromParcel
 * must agree field by field on order and type, because a Parcel carries no field names.
 */
package com.tallalia.webview.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.tallalia.webview.db.dao.NewsDao;

import java.io.Serializable;

/**
 * The table is bound to NewsDao for its data access, and XStream maps an XML element named TSNews
 * onto this class.
 */
@DatabaseTable(tableName="News",daoClass=NewsDao.class)
@XStreamAlias("TSNews")
public class News  implements Parcelable,Serializable{
	/**
	 * Java serialization checks this value when reading, so changing it makes previously
	 * serialized News objects unreadable.
	 */
	private static final long serialVersionUID = -9201783462847934887L;
	@DatabaseField 
	private String DefaultImageUrl;
	@DatabaseField 
	private String Description;
	@DatabaseField 
	private int NewsShowType;
	@DatabaseField 
	private String FocusImageUrl;
	@DatabaseField 
	private String HtmlContentUrl;
	/**
	 * Id is the primary key, so it must be set before the row is stored, and two News with the
	 * same Id map to the same row.
	 */
	@DatabaseField(id=true) 
	private String Id;
	@DatabaseField 
	private String IssueDateTime;
	@DatabaseField 
	private String LastUpdateTime;
	@DatabaseField 
	private String Title;
	@DatabaseField 
	private String TitleImageUrl;
	@DatabaseField 
	private long OrderNo;
	/**
	 * The read flag is stored as an int, and this class puts no limit on which values it takes.
	 */
	@DatabaseField 
	private int IsReaded;
	@DatabaseField 
	private int NewsType;
	 
	/**
	 * @return 新闻缩略图URL
	 */
	public String getDefaultImageUrl() {
		return DefaultImageUrl;
	}
	/**
	 * 新闻缩略图URL
	 * @param defaultImageUrl
	 */
	public void setDefaultImageUrl(String defaultImageUrl) {
		DefaultImageUrl = defaultImageUrl;
	}
	/**
	 * @return 新闻摘要
	 */
	public String getDescription() {
		return Description;
	}
	
	
	/**
	 * 新闻摘要
	 * @param description
	 */
	public void setDescription(String description) {
		Description = description;
	}
	/**
	 * @return  新闻显示类型
	 */
	public int getNewsShowType() {
		return NewsShowType;
	}
	
	public void setNewsShowType(int newsShowType) {
		NewsShowType = newsShowType;
	}
	
	/**
	 * @return 回传关联的图片（一组图片）第一张URL。
	 */
	public String getFocusImageUrl() {
		return FocusImageUrl;
	}
	/**
	 *回传关联的图片（一组图片）第一张URL。
	 */
	public void setFocusImageUrl(String focusImageUrl) {
		FocusImageUrl = focusImageUrl;
	}
	/**
	 * @return 新闻内容URL
	 */
	public String getHtmlContentUrl() {
		return HtmlContentUrl;
	}
	/**
	 * 新闻内容URL
	 * @param htmlContentUrl
	 */
	public void setHtmlContentUrl(String htmlContentUrl) {
		HtmlContentUrl = htmlContentUrl;
	}
	
	/**
	 * @return 新闻内容的ID
	 */
	public String getId() {
		return Id;
	}
	/**
	 * 新闻内容的ID
	 * @param id
	 */
	public void setId(String id) {
		Id = id;
	}
	/**
	 * 发布时间
	 */
	public String getIssueDateTime() {
		return IssueDateTime;
	}
	/**
	 * 发布时间
	 */
	public void setIssueDateTime(String issueDateTime) {
		IssueDateTime = issueDateTime;
	}
	/**
	 * 最后一次更新时间
	 * @return
	 */
	public String getLastUpdateTime() {
		return LastUpdateTime;
	}
	
	
	/**
	 * 最后一次更新时间
	 * 
	 * @param lastUpdateTime
	 */
	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}
	/**
	 * 标题文字
	 * @return
	 */
	public String getTitle() {
		return Title;
	}
	
	/**
	 * 标题文字
	 * @param title
	 */
	public void setTitle(String title) {
		Title = title;
	}
	/**
	 * 标题图片URL
	 * @return
	 */
	public String getTitleImageUrl() {
		return TitleImageUrl;
	}
	/**
	 * 标题图片URL
	 */
	public void setTitleImageUrl(String titleImageUrl) {
		TitleImageUrl = titleImageUrl;
	}
	
	/**
	 * 排序号
	 * @return
	 */
	public long getOrderNo() {
		return OrderNo;
	}
	
	/**
	 * 排序号
	 * @param orderNo
	 */
	public void setOrderNo(long orderNo) {
		OrderNo = orderNo;
	}
	
	public int getNewsType() {
		return NewsType;
	}

	public void setNewsType(int newsType) {
		NewsType = newsType;
	}

	/**
	 * 是否已读
	 * @return
	 */
	public int getIsReaded() {
		return IsReaded;
	}
	
	/**
	 * 是否已读
	 * @param isReaded
	 */
	public void setIsReaded(int isReaded) {
		IsReaded = isReaded;
	}

	/**
	 * Static accessor for the serialization version constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	/**
	 * Returning 0 declares that the parcelled form holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeString(this.DefaultImageUrl);
		dest.writeString(this.Description);
		dest.writeInt(this.NewsShowType);
		dest.writeString(this.FocusImageUrl);
		dest.writeString(this.HtmlContentUrl);
		dest.writeString(this.Id);
		dest.writeString(this.IssueDateTime);
		dest.writeString(this.LastUpdateTime);
		dest.writeString(this.Title);
		dest.writeString(this.TitleImageUrl);
		dest.writeLong(this.OrderNo);
		dest.writeInt(this.IsReaded);
		dest.writeInt(this.NewsType);
	}
	/**
	 * Android looks up this public static field, which must be named CREATOR, to rebuild News
	 * objects from a Parcel.
	 */
	public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>(){    
        @Override    
        public News[] newArray(int size) {    
            return new News[size];    
        }    
    
        @Override    
        public News createFromParcel(Parcel source) {
        	// Builds the object through the no-arg constructor and assigns the private fields
        	// directly, reading them in exactly the order writeToParcel wrote them.
        	News data = new News();
        	data.DefaultImageUrl = source.readString();
        	data.Description = source.readString();
        	data.NewsShowType = source.readInt();
        	data.FocusImageUrl = source.readString();
        	data.HtmlContentUrl = source.readString();
        	data.Id = source.readString();
        	data.IssueDateTime = source.readString();
        	data.LastUpdateTime = source.readString();
        	data.Title = source.readString();
        	data.TitleImageUrl = source.readString();
        	// OrderNo is read as a long because it was written with writeLong; reading an int here
        	// would misalign IsReaded and NewsType.
        	data.OrderNo = source.readLong();
        	data.IsReaded = source.readInt();
        	data.NewsType = source.readInt();
			return data;    
        }    
    };  
    /**
     * Returns the same shared CREATOR instance on every call.
     */
    public static Parcelable.Creator<News> getCreator(){
    	return CREATOR;
    }
}
