/*
 * Links photos to news ids, skips duplicate links, and clears a news item's stored content and
 * photos in one transaction. create inserts only when no row has the same PhotoEntityID and
 * NewsId. delete removes the DisposeNewsContent row for the news id, then each of that item's
 * photo links, and deletes any photo that has no link left.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.DisposeNewsContent;
import com.tallalia.webview.data.NewsPhoto;
import com.tallalia.webview.data.NewsPhotoRelation;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 新闻图片信息
 * @ClassName: NewsPhotoRelationDao 
 */
public class NewsPhotoRelationDao  extends BaseDaoImpl<NewsPhotoRelation, Long> {
	public NewsPhotoRelationDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), NewsPhotoRelation.class);
	}
	
	public NewsPhotoRelationDao(ConnectionSource connectionSource,
			Class<NewsPhotoRelation> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	/**
	 * data.getPhoto() must be non-null, since its id forms the lookup; an existing pair returns 0
	 * without inserting.
	 */
	@Override
	public int create(final NewsPhotoRelation data) throws SQLException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("PhotoEntityID", data.getPhoto().getId());
		params.put("NewsId", data.getNewsId());
		List<NewsPhotoRelation> relations = queryForFieldValues(params);
		if(relations.size() == 0)
			return super.create(data);
		return 0;
	}
	
	public void delete(final String news_id) throws SQLException {
		// If any step throws, the content, link and photo deletions all roll back together.
		TransactionManager.callInTransaction(connectionSource, new Callable<Void>() {
            public Void call() throws Exception {
                
            	DisposeNewsDao disposeNewsDao = new DisposeNewsDao(connectionSource, DisposeNewsContent.class);
                NewsPhotoDao newsDao = new NewsPhotoDao(connectionSource, NewsPhoto.class);
                
                disposeNewsDao.deleteById(news_id);
                
                for(NewsPhotoRelation relation: queryForEq("NewsId", news_id)) {
                	delete(relation);
                	
                	// 没有其他新闻引用该图片时一并删除图片
                	List<NewsPhotoRelation> relations = queryForEq("PhotoEntityID", relation.getPhoto().getId());
                	if(relations.size() == 0)
                		newsDao.deleteById(String.valueOf(relation.getPhoto().getId()));
                }
                
                
                return null;
            }
        });
	}
}
