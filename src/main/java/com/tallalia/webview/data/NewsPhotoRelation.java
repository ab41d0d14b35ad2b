/*
 * Links a NewsPhoto to a news item as a row of the NewsPhotoRelation table. The photo is a foreign
 * field stored by its id in PhotoEntityID, while the news side is kept as a String id.
 */
package com.tallalia.webview.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tallalia.webview.db.dao.NewsPhotoRelationDao;

/**
 * 保存新闻图片和新闻之间的关系
 * 
 * ClassName: NewsPhotoRelation
 */
@DatabaseTable(tableName="NewsPhotoRelation",daoClass=NewsPhotoRelationDao.class)
public class NewsPhotoRelation {
	/**
	 * The database assigns this id when a row is created; it stays 0 until then.
	 */
	@DatabaseField(generatedId = true)
	long Id; // 唯一标识
	/**
	 * This column cannot be null, so a relation must have a NewsId before it is stored. It is a
	 * String, the same type as News.Id.
	 */
	@DatabaseField(canBeNull = false)
	private String NewsId;
	/**
	 * Only the photo's id is saved, in the PhotoEntityID column.
	 */
	@DatabaseField(foreign = true, columnName = "PhotoEntityID")
	private NewsPhoto Photo;
	
	 public NewsPhotoRelation() {
		   
	 }
	 public NewsPhotoRelation(NewsPhoto Photo,String NewsId) {
		   this.Photo=Photo;
		   this.NewsId=NewsId;
	 }
	 
	 public long getId() {
		 return Id;
	 }
	 
	 public void setId(long Id) {
		 this.Id = Id;
	 }
	 
	 /**
	  * 获取新闻ID
	  * @return
	  */
	 public String getNewsId() {
		 return NewsId;
	 }
	 
	 public void setNewsId(String newsId) {
		 this.NewsId = newsId;
	 }
	/**
	 * 获取新闻照片
	 * @return
	 */
	public NewsPhoto getPhoto() {
		return Photo;
	}
	/**
	 * 设置新闻照片
	 * @param Photo
	 */
	public void setPhoto(NewsPhoto Photo) {
		this.Photo = Photo;
	}
}
