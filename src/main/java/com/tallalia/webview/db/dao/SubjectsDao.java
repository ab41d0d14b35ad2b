/*
 * ORMLite DAO for Subjects rows keyed by Integer that works on the whole table at once. getList
 * reads every row ordered by Id ascending, and deleteList clears the table.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.db.DatabaseHelper;
import com.tallalia.webview.tcparam.Subjects;

import java.sql.SQLException;
import java.util.List;

public class SubjectsDao extends BaseDaoImpl<Subjects, Integer>{

	public SubjectsDao(DatabaseHelper dbhelper) throws SQLException {
		super(dbhelper.getConnectionSource(), Subjects.class);
	}

	public SubjectsDao(ConnectionSource connectionSource, Class<Subjects> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
    
	public List<Subjects> getList() throws SQLException{
		QueryBuilder<Subjects, Integer> serviceLinkQb=queryBuilder();
		serviceLinkQb.orderBy("Id", true);
		return query(serviceLinkQb.prepare());
	}
	
	public int deleteList() throws SQLException{
		DeleteBuilder<Subjects, Integer> deleteBuilder = deleteBuilder();
		// The DeleteBuilder gets no where clause, so the prepared statement removes every row. The
		// return value is the number removed.
		return delete(deleteBuilder.prepare());
	}
}
