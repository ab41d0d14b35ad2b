/*
 * Queries the NewsColumn children of the parent column id set in the AppContents parameters, split
 * by the IsNavi flag. The navi and more lists return the children with IsNavi true and false,
 * queryNewsColumnList returns both with flagged rows first, and queryNaviCount reports whether any
 * flagged child exists. Each query reads the parent id at call time, so a changed parameter
 * applies on the next call. deleteAll removes only rows that have a parent.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.common.AppContents;
import com.tallalia.webview.data.NewsColumn;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * 新闻频道数据处理类
 * @ClassName: NewsColumnDao 
 */
public class NewsColumnDao extends BaseDaoImpl<NewsColumn, Long> {

	public NewsColumnDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), NewsColumn.class);
	}

	public NewsColumnDao(ConnectionSource connectionSource, Class<NewsColumn> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Both conditions must hold; results are sorted by OrderNo ascending.
	 */
	public List<NewsColumn> queryNaviColumnList() throws SQLException {
		QueryBuilder<NewsColumn, Long> queryBuilder = queryBuilder();
		Where<NewsColumn, Long> where = queryBuilder.where();
		where.eq("ParentID", AppContents.getParameters().getNewsColumnId());
		where.and();
		where.eq("IsNavi", true);
		queryBuilder.orderBy("OrderNo", true);
		return query(queryBuilder.prepare());
	}


	/**
	 * Uses the same filter as queryNaviColumnList but only counts, returning true when at least
	 * one child is flagged.
	 */
	public boolean queryNaviCount() throws SQLException {
		QueryBuilder<NewsColumn, Long> queryBuilder = queryBuilder();
		queryBuilder.setCountOf(true);
		Where<NewsColumn, Long> where = queryBuilder.where();
		where.eq("ParentID", AppContents.getParameters().getNewsColumnId());
		where.and();
		where.eq("IsNavi", true);
		queryBuilder.orderBy("OrderNo", true);
		long countOf = countOf(queryBuilder.prepare());
		return countOf > 0;
	}
	
	/**
	 * Returns the children with IsNavi false, in ascending OrderNo.
	 */
	public List<NewsColumn> queryMoreColumnList() throws SQLException {
		QueryBuilder<NewsColumn, Long> queryBuilder = queryBuilder();
		Where<NewsColumn, Long> where = queryBuilder.where();
		where.eq("ParentID", AppContents.getParameters().getNewsColumnId());
		where.and();
		where.eq("IsNavi", false);
		queryBuilder.orderBy("OrderNo", true);
		return query(queryBuilder.prepare());
	}
	
	/**
	 * 获取配置的父频道下的所有新闻频道
	 * @return
	 * @throws SQLException
	 */
	public List<NewsColumn> queryNewsColumnList() throws SQLException {
		QueryBuilder<NewsColumn, Long> queryBuilder = queryBuilder(); 
		Where<NewsColumn, Long> where = queryBuilder.where();
		where.eq("ParentID", AppContents.getParameters().getNewsColumnId());
		// Descending IsNavi puts flagged rows ahead of unflagged ones, and OrderNo then orders
		// rows within each group.
		queryBuilder.orderBy("IsNavi", false);
		queryBuilder.orderBy("OrderNo", true);
		return query(queryBuilder.prepare());
	}

	/**
	 * 移除所有带父节点的新闻频道数据
	 * @return
	 * @throws SQLException
	 */
	public int deleteAll() throws SQLException {
		DeleteBuilder<NewsColumn, Long> deleteBuilder = deleteBuilder();
		Where<NewsColumn, Long> where = deleteBuilder.where();
		where.isNotNull("ParentID");
		return delete(deleteBuilder.prepare());
	}
	
}
