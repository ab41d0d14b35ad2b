package com.tallalia.webview.data;

import com.j256.ormlite.table.DatabaseTable;
import com.tallalia.webview.db.dao.FavoriteInfoDao;

/**
 * 收藏类
 */
@DatabaseTable(tableName = "FavoriteInfo", daoClass = FavoriteInfoDao.class)
public class FavoriteInfo extends SquareInfo{

}
