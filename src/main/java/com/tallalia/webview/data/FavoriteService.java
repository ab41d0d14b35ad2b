package com.tallalia.webview.data;

import com.j256.ormlite.table.DatabaseTable;
import com.tallalia.webview.db.dao.FavoriteServiceDao;

/**
 * 服务收藏没有服务类型暂时
 */
@DatabaseTable(tableName = "FavoriteService", daoClass = FavoriteServiceDao.class)
public class FavoriteService extends News {

}
