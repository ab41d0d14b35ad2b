/*
 * Reads ClassifyInfo rows from the Classify table, choosing them through ClassifyRelation links
 * filtered by classify type and, optionally, by service id. Each call builds a ClassifyRelationDao
 * on the same connection source, and its query becomes either a count or an IN subquery. A service
 * id of -1 leaves the service filter out.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.ClassifyInfo;
import com.tallalia.webview.data.ClassifyRelation;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.List;

public class ClassifyDao extends BaseDaoImpl<ClassifyInfo, String> {

    public ClassifyDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), ClassifyInfo.class);

    }

    public ClassifyDao(ConnectionSource connectionSource, Class<ClassifyInfo> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The raw SQL returns one more than the largest SortIndex, e.g. 7 gives 8, which serves as the
     * value for the next entry.
     */
    public long queryMaxSortIndex() throws SQLException {
        long maxIndex = queryRawValue("select max(SortIndex) + 1 from Classify");
        return maxIndex;
    }

    /**
     * Counts relation rows, not classify rows, so a classify linked under the same type for two
     * services is counted twice when no service filter applies.
     */
    public long queryClassifyCount(long classifyType, long _serviceId) throws SQLException {
        ClassifyRelationDao classifyRelationDao = new ClassifyRelationDao(connectionSource, ClassifyRelation.class);
        QueryBuilder<ClassifyRelation, Long> classifyRelationQB = classifyRelationDao.queryBuilder();
        classifyRelationQB.setCountOf(true);
        Where<ClassifyRelation, Long> whereRelation = classifyRelationQB.where();

        whereRelation.eq("ClassifyType", classifyType);
        if(_serviceId != -1) {
            whereRelation.and();
            whereRelation.eq("ServiceId", _serviceId);
        }

        return classifyRelationDao.countOf(classifyRelationQB.prepare());
    }

    public List<ClassifyInfo> queryClassifyList(long classifyType,long _serviceId) throws SQLException {
        ClassifyRelationDao classifyRelationDao = new ClassifyRelationDao(connectionSource, ClassifyRelation.class);
        QueryBuilder<ClassifyRelation,Long> classifyRelationQB = classifyRelationDao.queryBuilder();
        // Only ClassifyId is selected, so this builder can serve as the subquery for the IN clause
        // below.
        classifyRelationQB.selectColumns("ClassifyId");
        Where<ClassifyRelation,Long> whereRelation = classifyRelationQB.where();
        whereRelation.eq("ClassifyType",classifyType);
        if(_serviceId != -1) {
            whereRelation.and();
            whereRelation.eq("ServiceId",_serviceId);
        }

        QueryBuilder<ClassifyInfo, String> queryBuilder = queryBuilder();
        queryBuilder.where().in("Id",classifyRelationQB);

        // Descending SortIndex puts the highest index first.
        queryBuilder.orderBy("SortIndex", false);
        return query(queryBuilder.prepare());
    }
}
