/*
 * Stores one link from a News item to a parent news id as a row of the NewsRelation table. The
 * News is saved by its Id in the NewsId column, and ParentNewsId is a required String.
 */
package com.tallalia.webview.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tallalia.webview.db.dao.NewsRelationDao;

@DatabaseTable(tableName="NewsRelation",daoClass=NewsRelationDao.class)
public class NewsRelation {
	@DatabaseField(generatedId = true)
	long Id; // 唯一标识
	/**
	 * This column cannot be null, so a row cannot be created until ParentNewsId is set.
	 */
	@DatabaseField(canBeNull = false)
	private String ParentNewsId;
	/**
	 * Only the Id of the linked News is stored, in the NewsId column.
	 */
	@DatabaseField(foreign = true, columnName = "NewsId")
	private News News;
	
	 public NewsRelation() {
		   
	 }
	 public NewsRelation(News News,String ParentNewsId) {
		   this.News=News;
		   this.ParentNewsId=ParentNewsId;
	 }
	 
	 public long getId() {
		 return Id;
	 }
	 
	 public void setId(long Id) {
		 this.Id = Id;
	 }

	public News getNews() {
		return News;
	}
	public void setNews(News News) {
		this.News = News;
	}

	public String getParentNewsId() {
		return ParentNewsId;
	}
	public void setParentNewsId(String ParentNewsId) {
		this.ParentNewsId = ParentNewsId;
	}
}
