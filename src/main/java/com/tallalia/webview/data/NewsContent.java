/*
 * Holds a news item's detail as a row of the NewsDetail table and as the XStream element
 * MobileNewsContentDto, extending BaseNewsContent with a favourite flag and a list of photos. Only
 * IsFavorite is a database column here.
 */
package com.tallalia.webview.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.tallalia.webview.db.dao.NewsDetailDao;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻详细实体 
 * 
 * ClassName: NewsContent
 */
@DatabaseTable(tableName="NewsDetail",daoClass=NewsDetailDao.class)
@XStreamAlias("MobileNewsContentDto")
public class NewsContent extends BaseNewsContent implements Serializable {
	/**
	 * Java serialization checks this value, so changing it breaks reading NewsContent objects that
	 * were serialized before.
	 */
	private static final long serialVersionUID = 1922853532429924280L;
	@DatabaseField
	private boolean IsFavorite; //是否是最爱
	private List<NewsPhoto> ListMobilePhoto; //关联的图片组
	
	public NewsContent() {
	}
	
	/**
	 * 是否是最爱新闻
	 * @return
	 */
	public boolean isIsFavorite() {
		return IsFavorite;
	}
	/**
	 * 是否是最爱新闻
	 * @param isFavorite
	 */
	public void setIsFavorite(boolean isFavorite) {
		IsFavorite = isFavorite;
	}
	/**
	 * 关联的图片组
	 * @return
	 */
	public List<NewsPhoto> getListMobilePhoto() {
		return ListMobilePhoto;
	}
	/**
	 * 
	 * 关联的图片组
	 * @param listMobilePhoto
	 */
	public void setListMobilePhoto(List<NewsPhoto> listMobilePhoto) {
		ListMobilePhoto = listMobilePhoto;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}
}
