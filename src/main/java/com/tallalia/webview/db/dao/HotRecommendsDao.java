/*
 * Lists and clears the whole HotRecommends table through ORMLite with no filter, so getList
 * returns every row and deleteList empties the table.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.db.DatabaseHelper;
import com.tallalia.webview.tcparam.HotRecommends;

import java.sql.SQLException;
import java.util.List;

/**
 * 综合详情的热门推荐数据处理
 * @ClassName: HotRecommendsDao 
 */
public class HotRecommendsDao extends BaseDaoImpl<HotRecommends, Integer> {

	public HotRecommendsDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), HotRecommends.class);
	}

	public HotRecommendsDao(ConnectionSource connectionSource, Class<HotRecommends> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns every row sorted by ascending Id; an empty table gives an empty list.
	 */
	public List<HotRecommends> getList() throws SQLException{
		QueryBuilder<HotRecommends, Integer> queryBuilder = queryBuilder();
		queryBuilder.orderBy("Id", true);
		return query(queryBuilder.prepare());
	}

	/**
	 * The delete builder has no where clause, so this removes all rows and returns how many were
	 * removed.
	 */
	public int deleteList() throws SQLException {
		DeleteBuilder<HotRecommends, Integer> deleteBuilder = deleteBuilder();
		return delete(deleteBuilder.prepare());
	}

}
