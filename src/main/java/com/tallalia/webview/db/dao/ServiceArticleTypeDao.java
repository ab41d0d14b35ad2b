/*
 * ORMLite DAO for ServiceArticleType rows keyed by Long, where rows form groups by their TypeValue
 * column. queryList reads one group in ascending Id order. deleteList removes that same group with
 * a single prepared DELETE. Both filter on the same column, so a list that was read can be cleared
 * with the same TypeValue.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.db.DatabaseHelper;
import com.tallalia.webview.result.ServiceArticleType;

import java.sql.SQLException;
import java.util.List;

public class ServiceArticleTypeDao extends BaseDaoImpl<ServiceArticleType, Long>{

	public ServiceArticleTypeDao(DatabaseHelper dbhelper) throws SQLException {
		super(dbhelper.getConnectionSource(), ServiceArticleType.class);
	}

	public ServiceArticleTypeDao(ConnectionSource connectionSource,
			Class<ServiceArticleType> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
    
	
	/**
	 * 查询文章列表
	 */
	public List<ServiceArticleType> queryList(int TypeValue) throws SQLException{
		// Builds SELECT ... WHERE TypeValue = ? ORDER BY Id ASC. An unmatched TypeValue gives an
		// empty list.
		QueryBuilder<ServiceArticleType, Long> builder=queryBuilder();
		Where<ServiceArticleType, Long> where=builder.where();
		where.eq("TypeValue", TypeValue);
		builder.orderBy("Id", true);
		return query(builder.prepare());
	}
	
	/**
	 * 删除
	 */
	public int deleteList(int TypeValue) throws SQLException{
		DeleteBuilder<ServiceArticleType, Long> deleteBuilder = deleteBuilder();
		Where<ServiceArticleType, Long> where=deleteBuilder.where();
		where.eq("TypeValue", TypeValue);
		// Returns the number of rows removed, 0 when the group has none.
		return delete(deleteBuilder.prepare());
	}

}
