/*
 * Reads the News rows of one column by going through NewsColumnRelation: each query builds a
 * subquery that selects the NewsId values for the column and keeps the News rows whose Id is in
 * it. Results are filtered by NewsShowType, sorted by OrderNo descending, and paged with offset
 * and limit.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.News;
import com.tallalia.webview.data.NewsColumnRelation;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

/**
 * @ClassName: NewsDao 
 */
public class NewsDao extends BaseDaoImpl<News, String> {

	public NewsDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), News.class);
	}

	public NewsDao(ConnectionSource connectionSource, Class<News> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Page numbers start at 0: pageIndex 2 with pageSize 10 skips 20 rows and returns up to 10.
	 */
	public List<News> getCommonNewsByColumn(long columnId, long pageIndex, long pageSize) throws SQLException {
		NewsColumnRelationDao dao = new NewsColumnRelationDao(connectionSource, NewsColumnRelation.class);
		QueryBuilder<NewsColumnRelation, Long> newsColumnRelationQb = dao.queryBuilder();
		newsColumnRelationQb.selectColumns("NewsId");
		newsColumnRelationQb.where().eq("ColumnId", columnId);

		QueryBuilder<News, String> newsQb = queryBuilder();
		newsQb.where().in("Id", newsColumnRelationQb).and().eq("NewsShowType", 2);
		newsQb.orderBy("OrderNo", false);
		newsQb.offset(pageIndex * pageSize);
		newsQb.limit(pageSize);
		return query(newsQb.prepare());
	}
	
	/**
	 * Same query as getCommonNewsByColumn except for the offset: mint 1 keeps pageIndex *
	 * pageSize, and any other value moves it back by skip and takes the absolute value.
	 */
	public List<News> getCommonNewsByColumn1(long columnId, long pageIndex ,int skip , long pageSize, long mint) throws SQLException {
		NewsColumnRelationDao dao = new NewsColumnRelationDao(connectionSource, NewsColumnRelation.class);
		QueryBuilder<NewsColumnRelation, Long> newsColumnRelationQb = dao.queryBuilder();
		newsColumnRelationQb.selectColumns("NewsId");
		newsColumnRelationQb.where().eq("ColumnId", columnId);

		QueryBuilder<News, String> newsQb = queryBuilder();
		newsQb.where().in("Id", newsColumnRelationQb).and().eq("NewsShowType", 2);
		newsQb.orderBy("OrderNo", false);		
		if(mint == 1){
			newsQb.offset(pageIndex * pageSize);
		}else{
			// Example: pageIndex 2, pageSize 10, skip 5 gives offset 15; pageIndex 0, pageSize 10,
			// skip 5 gives abs(-5) = 5.
			newsQb.offset(Math.abs(pageIndex * pageSize - skip));
		}			
		newsQb.limit(pageSize);
		return query(newsQb.prepare());
	}
	
	/**
	 * Returns at most five rows with NewsShowType 1, starting from the highest OrderNo.
	 */
	public List<News> getFocusNewsByColumn(long columnId) throws SQLException {
		NewsColumnRelationDao dao = new NewsColumnRelationDao(connectionSource, NewsColumnRelation.class);
		QueryBuilder<NewsColumnRelation, Long> newsColumnRelationQb = dao.queryBuilder();
		newsColumnRelationQb.selectColumns("NewsId");
		newsColumnRelationQb.where().eq("ColumnId", columnId);

		QueryBuilder<News, String> newsQb = queryBuilder();
		newsQb.where().in("Id", newsColumnRelationQb).and().eq("NewsShowType", 1);
		newsQb.orderBy("OrderNo", false);
		newsQb.offset(0);
		newsQb.limit(5);
		return query(newsQb.prepare());
	}

}
