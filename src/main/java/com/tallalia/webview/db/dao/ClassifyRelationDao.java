/*
 * Stores links between a ClassifyInfo and a classify type and service id while avoiding duplicate
 * links, and removes whole types together with their classify rows.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.ClassifyInfo;
import com.tallalia.webview.data.ClassifyRelation;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassifyRelationDao extends BaseDaoImpl<ClassifyRelation, Long> {

    public ClassifyRelationDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), ClassifyRelation.class);
    }

    public ClassifyRelationDao(ConnectionSource connectionSource, Class<ClassifyRelation> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Looks up a relation with the same classify id, type and service id first. The row is
     * inserted only when none exists, so a duplicate call returns 0 instead of the insert count.
     */
    @Override
    public int create(ClassifyRelation data) throws SQLException {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ClassifyId", data.getClassifyInfo().getId());
        map.put("ClassifyType", data.getClassifyType());
        map.put("ServiceId",data.getServiceId());

        List<ClassifyRelation> list = queryForFieldValues(map);
        int result = 0;
        if (list.size() == 0) {
            result = super.create(data);
        }
        return result;
    }

    /**
     * For every relation of the given type, removes the relation and then the linked ClassifyInfo.
     * The ClassifyInfo is deleted only if a row with that Id is still present, so one already
     * removed through an earlier relation is skipped.
     */
    public void delete(long classifyType) throws SQLException {
        ClassifyDao classifyDao = new ClassifyDao(connectionSource, ClassifyInfo.class);

        List<ClassifyRelation> list = queryForEq("ClassifyType", classifyType);
        for (ClassifyRelation r : list) {
            delete(r);
            List<ClassifyInfo> list_classify = classifyDao.queryForEq("Id", r.getClassifyInfo().getId());
            if (list_classify.size() > 0)
                classifyDao.delete(r.getClassifyInfo());
        }
    }
}
