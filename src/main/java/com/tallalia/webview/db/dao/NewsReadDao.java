/*
 * Records news ids as NewsRead rows through ORMLite by wrapping each id in a new NewsRead.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.NewsRead;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;

public class NewsReadDao extends BaseDaoImpl<NewsRead, String> {

	public NewsReadDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), NewsRead.class);
	}

	public NewsReadDao(ConnectionSource connectionSource,
			Class<NewsRead> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	
	/**
	 * Inserts directly with no existence check, unlike the upsert in the favorite DAOs, and
	 * returns the count that create reports.
	 */
	public int create(String _id) throws SQLException {
		
		return super.create(new NewsRead(_id));
	}

}
