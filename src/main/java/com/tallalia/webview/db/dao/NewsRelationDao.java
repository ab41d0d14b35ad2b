/*
 * ORMLite DAO for NewsRelation rows keyed by String. It adds inserts that skip duplicates and a
 * transactional delete of every relation under one parent id. create first queries for a row with
 * the same NewsId and ParentNewsId and inserts only when none exists. delete(long) runs its
 * query-and-delete loop inside one transaction.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.NewsRelation;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class NewsRelationDao extends BaseDaoImpl<NewsRelation, String> {

	public NewsRelationDao(DatabaseHelper dbhelper) throws SQLException {
		super(dbhelper.getConnectionSource(), NewsRelation.class);
	}

	public NewsRelationDao(ConnectionSource connectionSource, Class<NewsRelation> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	@Override
	public int create(NewsRelation data) throws SQLException {
		// Returns super.create's row count on insert, or 0 when the same NewsId and ParentNewsId
		// pair already exists. data.getNews() must be non-null, or building the lookup throws.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("NewsId", data.getNews().getId());
		map.put("ParentNewsId", data.getParentNewsId());
		List<NewsRelation> datas = queryForFieldValues(map);
		if (datas.size() == 0) {
			return super.create(data);
		}
		return 0;
	}

	public void delete(final long parentNewsId) throws SQLException {
		TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				// Rows matching ParentNewsId are deleted one at a time through
				// delete(NewsRelation). An id with no rows deletes nothing.
				for (NewsRelation r : queryForEq("ParentNewsId", parentNewsId)) {
					delete(r);
				}
				return null;
			}
		});
	}
}
