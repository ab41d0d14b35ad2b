/*
 * Links News rows to column ids, refusing duplicate links and removing news that no column still
 * links. create looks for an existing (NewsId, ColumnId) pair before inserting. delete removes a
 * column's links in one transaction and, through a NewsDao on the same connection source, deletes
 * each news row whose last link it just removed.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.News;
import com.tallalia.webview.data.NewsColumnRelation;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class NewsColumnRelationDao extends BaseDaoImpl<NewsColumnRelation, Long> {
	public NewsColumnRelationDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), NewsColumnRelation.class);
	}
	
	public NewsColumnRelationDao(ConnectionSource connectionSource,
			Class<NewsColumnRelation> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	/**
	 * data.getNews() must be non-null, since its id forms the lookup; when the pair already exists
	 * nothing is inserted and 0 is returned.
	 */
	@Override
	public int create(final NewsColumnRelation data) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("NewsId", data.getNews().getId());
		params.put("ColumnId", data.getColumnId());
		List<NewsColumnRelation> relations = queryForFieldValues(params);
		if(relations.size() == 0)
			return super.create(data);
		return 0;
	}
	
	public void delete(final long ColumnId) throws SQLException {
		// Inside the transaction, a failure part-way rolls back both the link deletions and the
		// news deletions.
		TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            public Void call() throws Exception {
                
                NewsDao newsDao = new NewsDao(connectionSource, News.class);
                
                // Each link is deleted before the NewsId lookup, so an empty result means no other
                // column still references that news item.
                for(NewsColumnRelation relation: queryForEq("ColumnId", ColumnId)) {
                	delete(relation);
                	
                	// 没有其他频道引用该新闻时一并删除新闻
                	List<NewsColumnRelation> relations = queryForEq("NewsId", relation.getNews().getId());
                	if(relations.size() == 0)
                		newsDao.deleteById(relation.getNews().getId());
                }
                return null;
            }
        });
	}
}
