/*
 * Stores Article fields in a separate FavoriteNews table through FavoriteNewsDao, adding no fields
 * of its own.
 */
package com.tallalia.webview.data;

import com.j256.ormlite.table.DatabaseTable;
import com.tallalia.webview.db.dao.FavoriteNewsDao;

/**
 * 新闻收藏
 */
@DatabaseTable(tableName = "FavoriteNews", daoClass = FavoriteNewsDao.class)
public class FavoriteNews extends Article{

	private static final long serialVersionUID = 1L;

}
