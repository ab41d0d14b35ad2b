/*
 * Gives ORMLite access to NewsContent rows keyed by a String id and adds no queries beyond those
 * BaseDaoImpl provides.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.NewsContent;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;

/**
 * 新闻内容
 * @ClassName: NewsDetailDao 
 */
public class NewsDetailDao extends BaseDaoImpl<NewsContent, String> {

	/**
	 * Takes the helper's connection source, so reads and writes go to the database that the helper
	 * opens.
	 */
	public NewsDetailDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), NewsContent.class);
	}

	public NewsDetailDao(ConnectionSource connectionSource, Class<NewsContent> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
}
