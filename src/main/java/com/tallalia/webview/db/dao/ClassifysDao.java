/*
 * Reads and clears Classifys rows grouped by their TypeValue column, using the helper's connection
 * source or one passed in.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.db.DatabaseHelper;
import com.tallalia.webview.tcparam.Classifys;

import java.sql.SQLException;
import java.util.List;

public class ClassifysDao extends BaseDaoImpl<Classifys, Integer> {

    public ClassifysDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), Classifys.class);
    }

    public ClassifysDao(ConnectionSource connectionSource, Class<Classifys> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Returns every row with that TypeValue in ascending Id order; a value with no rows gives an
     * empty list.
     */
    public List<Classifys> getList(int TypeValue)throws SQLException{
        QueryBuilder<Classifys, Integer> builder = queryBuilder();
        Where<Classifys,Integer> where=builder.where();
        where.eq("TypeValue",TypeValue);
        builder.orderBy("Id",true);
        return query(builder.prepare());
    }

    /**
     * Deletes all rows of the type in one statement and returns the number removed, 0 when none
     * match.
     */
    public int deleteList(int TypeValue) throws SQLException {
        DeleteBuilder<Classifys, Integer> deleteBuilder = deleteBuilder();
        Where<Classifys, Integer> where = deleteBuilder.where();
        where.eq("TypeValue", TypeValue);
        return delete(deleteBuilder.prepare());
    }
}
