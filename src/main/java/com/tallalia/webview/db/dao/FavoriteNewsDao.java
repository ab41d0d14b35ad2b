/*
 * Stores Article items as FavoriteNews rows through ORMLite, keyed by a String id. create copies
 * the article's fields into a new row, tags it with a favorite type chosen from the module id, and
 * upserts it, so saving the same id twice overwrites the row instead of adding a second one.
 * delete and isExists both filter on the "Id" column, so a caller can check for an entry before
 * adding or removing it.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.R;
import com.tallalia.webview.data.Article;
import com.tallalia.webview.data.FavoriteNews;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;

/**
 * 收藏（采集）的新闻数据
 * @ClassName: FavoriteNewsDao 
 */
public class FavoriteNewsDao extends BaseDaoImpl<FavoriteNews, String> {

	public FavoriteNewsDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), FavoriteNews.class);
	}

	public FavoriteNewsDao(ConnectionSource connectionSource,
			Class<FavoriteNews> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Only the listed fields are copied; any other FavoriteNews field keeps its default value.
	 */
	public void create(Article _article, int _ModuleId) throws SQLException {
		FavoriteNews favoriteNews = new FavoriteNews();
		favoriteNews.setClassifyId(_article.getClassifyId());
		favoriteNews.setDescription(_article.getDescription());
		favoriteNews.setId(_article.getId());
		favoriteNews.setImgSrc(_article.getImgSrc());
		favoriteNews.setIsReaded(_article.getIsReaded());
		favoriteNews.setIsTopStories(_article.getIsTopStories());
		favoriteNews.setTitle(_article.getTitle());
		favoriteNews.setType(_article.getType());
		favoriteNews.setUrl(_article.getUrl());
		// A module id equal to R.id.service_module gives favorite type 7; every other module id,
		// zero included, gives 4.
		if (_ModuleId == R.id.service_module){
			favoriteNews.setFavoriteType(7);
		}else {
			favoriteNews.setFavoriteType(4);
		}
		// createOrUpdate matches on the id copied from the article, so re-saving an existing
		// favorite updates it in place.
		createOrUpdate(favoriteNews);
	}
	
	/**
	 * Returns the number of rows removed, zero when no row has that id.
	 */
	public int delete(long _Id) throws SQLException {
		DeleteBuilder<FavoriteNews, String> delBuilder = deleteBuilder();
		Where<FavoriteNews, String> where = delBuilder.where();
		where.eq("Id", _Id);
		return delete(delBuilder.prepare());
	}
	
	public boolean isExists(long _id) throws SQLException {
		QueryBuilder<FavoriteNews, String> countquBuilder = queryBuilder();
		Where<FavoriteNews, String> where = countquBuilder.where();
		countquBuilder.setCountOf(true);
		where.eq("Id", _id);
		// countOf needs setCountOf(true) on the builder; the count is never negative, so any
		// matching row gives true.
		long count = countOf(countquBuilder.prepare());
		return count > 0;
	}
}
