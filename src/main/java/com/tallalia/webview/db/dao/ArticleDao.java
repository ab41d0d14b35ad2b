/*
 * Queries and deletes cached Article rows, grouped by classify id or by classify type and split
 * into top and ordinary stories. Each filter builds an ORMLite where clause joined with AND. The
 * boolean top flag is stored as 1 or 0 in isTopStories, so every method converts it the same way.
 * List methods page with offset and limit over ascending SortIndex.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.Article;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

public class ArticleDao extends BaseDaoImpl<Article, String> {

    public ArticleDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), Article.class);
    }

    /**
     * Lets code that already holds a ConnectionSource build this DAO without the helper.
     */
    public ArticleDao(ConnectionSource connectionSource, Class<Article> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Uses a count query rather than loading rows; the result is true when at least one row
     * matches the id, classify id and top flag together.
     */
    public boolean isExistsId(long _Id, long _classifyId, boolean _isTop) throws SQLException {
        QueryBuilder<Article, String> queryBuilder = queryBuilder();
        Where<Article, String> where = queryBuilder.where();
        queryBuilder.setCountOf(true);

        where.eq("ClassifyId", _classifyId);
        where.and();
        where.eq("Id", _Id);
        where.and();
        where.eq("isTopStories", _isTop ? 1 : 0);

        return countOf(queryBuilder.prepare()) > 0;
    }

    /**
     * Returns the total row count for the same filter that queryList pages through.
     */
    public long queryCount(long _classifyId, boolean _isTop) throws SQLException {
        QueryBuilder<Article, String> queryBuilder = queryBuilder();
        Where<Article, String> where = queryBuilder.where();
        queryBuilder.setCountOf(true);

        where.eq("ClassifyId", _classifyId);
        where.and();
        where.eq("isTopStories", !_isTop ? 0 : 1);

        return countOf(queryBuilder.prepare());
    }

    public List<Article> queryList(long _classifyId, boolean _isTop, long _pageIndex, long _pageSize) throws SQLException {
        QueryBuilder<Article, String> queryBuilder = queryBuilder();
        Where<Article, String> where = queryBuilder.where();
        where.eq("ClassifyId", _classifyId);
        where.and();
        where.eq("isTopStories", _isTop ? 1 : 0);
        // The page index is zero based: page 2 with size 20 skips 40 rows and returns up to 20,
        // positions 41 to 60.
        queryBuilder.offset((long) (_pageIndex * _pageSize));
        queryBuilder.limit((long) _pageSize);
        queryBuilder.orderBy("SortIndex", true);
        return query(queryBuilder.prepare());
    }

    /**
     * Uses the same paging as queryList but filters by the ClassifyType column instead of
     * ClassifyId.
     */
    public List<Article> queryClassifyList(int classifyType,boolean _isTop, long _pageIndex, long _pageSize) throws SQLException {
        QueryBuilder<Article, String> queryBuilder = queryBuilder();
        Where<Article, String> where = queryBuilder.where();
        where.eq("ClassifyType", classifyType);
        where.and();
        where.eq("isTopStories", _isTop ? 1 : 0);
        queryBuilder.offset((long) (_pageIndex * _pageSize));
        queryBuilder.limit((long) _pageSize);
        queryBuilder.orderBy("SortIndex", true);
        return query(queryBuilder.prepare());
    }

    /**
     * Removes all rows of one classify regardless of the top flag and returns how many were
     * deleted.
     */
    public int deleteList(long _classifyId) throws SQLException {
        DeleteBuilder<Article, String> deleteBuilder = deleteBuilder();
        Where<Article, String> where = deleteBuilder.where();
        where.eq("ClassifyId", _classifyId);

        return delete(deleteBuilder.prepare());
    }

    public int deleteClassifyList(int classifyType) throws SQLException {
        DeleteBuilder<Article, String> deleteBuilder = deleteBuilder();
        Where<Article, String> where = deleteBuilder.where();
        where.eq("ClassifyType", classifyType);

        return delete(deleteBuilder.prepare());
    }
}
