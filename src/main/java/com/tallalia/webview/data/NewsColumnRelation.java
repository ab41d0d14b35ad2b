/*
 * Stores one link between a News item and a column id as a row of the NewsColumnRelation table.
 * The News reference is a foreign field, so the row holds that News's Id in the NewsId column
 * rather than a copy of the news.
 */
package com.tallalia.webview.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tallalia.webview.db.dao.NewsColumnRelationDao;

/**
 * 保存资讯集合和栏目的关系
 * 
 * ClassName: NewsColumnRelation
 */
@DatabaseTable(tableName="NewsColumnRelation",daoClass=NewsColumnRelationDao.class)
public class NewsColumnRelation {
	/**
	 * The database assigns this id when a row is created; before that it holds the Java default of
	 * 0.
	 */
	@DatabaseField(generatedId = true)
	long Id; // 唯一标识
	@DatabaseField(canBeNull = false)
	private long ColumnId;
	/**
	 * By default ORMLite fills only the Id of a News loaded through this field; the other fields
	 * need a separate refresh.
	 */
	@DatabaseField(foreign = true, columnName = "NewsId")
	private News News;
	
	 public NewsColumnRelation() {
		   
	 }
	 public NewsColumnRelation(News News,long ColumnId) {
		   this.News=News;
		   this.ColumnId=ColumnId;
	 }
	 
	 public long getId() {
		 return Id;
	 }
	 
	 public void setId(long Id) {
		 this.Id = Id;
	 }

	 /**
	  * 获取新闻资源实体
	  * @return
	  */
	public News getNews() {
		return News;
	}
	/**
	 * 设置新闻资源实体
	 * @param News
	 */
	public void setNews(News News) {
		this.News = News;
	}

	/**
	 * 获取栏目ID
	 * @return
	 */
	public long getColumnId() {
		return ColumnId;
	}
	/**
	 * 设置栏目ID
	 * @param ColumnId
	 */
	public void setColumnId(long ColumnId) {
		this.ColumnId = ColumnId;
	}
}
