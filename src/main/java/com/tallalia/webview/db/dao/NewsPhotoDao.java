/*
 * Looks up the NewsPhoto rows for one news item through the NewsPhotoRelation link table, using a
 * NewsPhotoRelationDao built on the same connection source.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.NewsPhoto;
import com.tallalia.webview.data.NewsPhotoRelation;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

public class NewsPhotoDao extends BaseDaoImpl<NewsPhoto, String> {
	public NewsPhotoDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), NewsPhoto.class);
	}

	public NewsPhotoDao(ConnectionSource connectionSource, Class<NewsPhoto> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * The subquery selects the PhotoEntityID values linked to NewsId, and the photos whose
	 * PhotoEntityID is in that set come back in ascending OrderNo; a news id with no links gives
	 * an empty list.
	 */
	public List<NewsPhoto> getNewsPhoto(String NewsId) throws SQLException {
		NewsPhotoRelationDao dao = new NewsPhotoRelationDao(connectionSource, NewsPhotoRelation.class);
		QueryBuilder<NewsPhotoRelation, Long> newsPhotoRelationQb = dao.queryBuilder();
		newsPhotoRelationQb.selectColumns("PhotoEntityID");
		newsPhotoRelationQb.where().eq("NewsId", NewsId);

		QueryBuilder<NewsPhoto, String> newsphotoQb = queryBuilder();
		newsphotoQb.where().in("PhotoEntityID", newsPhotoRelationQb);
		newsphotoQb.orderBy("OrderNo", true);
		return query(newsphotoQb.prepare());
	}

}
