/*
 * Reads and clears FindHotData rows one DataType value at a time through ORMLite. getList returns
 * one type's rows and deleteList removes them, so replacing one type's data leaves the rows of
 * every other type untouched.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.db.DatabaseHelper;
import com.tallalia.webview.result.FindHotData;

import java.sql.SQLException;
import java.util.List;

/**
 * 发现热吧接口获取的数据存储
 * @ClassName: FindHotDataDao 
 */
public class FindHotDataDao extends BaseDaoImpl<FindHotData, Integer> {

	public FindHotDataDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), FindHotData.class);
	}

	public FindHotDataDao(ConnectionSource connectionSource, Class<FindHotData> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Rows come back in ascending Id order; a DataType with no rows gives an empty list.
	 */
	public List<FindHotData> getList(int DataType) throws SQLException{
		QueryBuilder<FindHotData, Integer> queryBuilder = queryBuilder();
		Where<FindHotData, Integer> where = queryBuilder.where();
		where.eq("DataType", DataType);
		queryBuilder.orderBy("Id", true);
		return query(queryBuilder.prepare());
	}

	/**
	 * Returns the count of deleted rows, zero if no row had this DataType.
	 */
	public int deleteList(int DataType) throws SQLException {
		DeleteBuilder<FindHotData, Integer> deleteBuilder = deleteBuilder();
		Where<FindHotData, Integer> where = deleteBuilder.where();
		where.eq("DataType", DataType);
		return delete(deleteBuilder.prepare());
	}

}
