/*
 * Saves News items as FavoriteService rows through ORMLite, keyed by a String id, and can be built
 * from the app's DatabaseHelper or from a raw ConnectionSource.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.FavoriteService;
import com.tallalia.webview.data.News;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;

/**
 * 收藏的办事指南信息
 * @ClassName: FavoriteServiceDao 
 */
public class FavoriteServiceDao extends BaseDaoImpl<FavoriteService, String> {

	/**
	 * Takes the helper's connection source, so this DAO reads and writes the database that the
	 * helper opens.
	 */
	public FavoriteServiceDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), FavoriteService.class);
	}

	public FavoriteServiceDao(ConnectionSource connectionSource, Class<FavoriteService> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Copies the news item's fields, its id included, onto a fresh FavoriteService and upserts it,
	 * so saving the same id twice replaces the earlier row instead of adding a second one; fields
	 * not copied here keep their defaults.
	 */
	public void create(News _article) throws SQLException { 

		FavoriteService favoriteService = new FavoriteService();
		favoriteService.setDefaultImageUrl(_article.getDefaultImageUrl());
		favoriteService.setDescription(_article.getDescription());
		favoriteService.setFocusImageUrl(_article.getFocusImageUrl());
		favoriteService.setHtmlContentUrl(_article.getHtmlContentUrl());
		favoriteService.setId(_article.getId());
		favoriteService.setIsReaded(_article.getIsReaded());
		favoriteService.setIssueDateTime(_article.getIssueDateTime());
		favoriteService.setLastUpdateTime(_article.getLastUpdateTime());
		favoriteService.setNewsShowType(_article.getNewsShowType());
		favoriteService.setNewsType(_article.getNewsType());
		favoriteService.setOrderNo(_article.getOrderNo());
		favoriteService.setTitle(_article.getTitle());
		favoriteService.setTitleImageUrl(_article.getTitleImageUrl());
		createOrUpdate(favoriteService);
	}
}
