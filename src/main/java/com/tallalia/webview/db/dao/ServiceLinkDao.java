/*
 * ORMLite DAO for ServiceLink rows keyed by Long, where a group is identified by SerTypeName and
 * TypeValue together. queryServiceLinkList returns one group sorted by IndexId ascending.
 * deleteList removes exactly that group. Both build the same two-condition WHERE clause, so a
 * query and a delete with the same arguments address the same rows.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.db.DatabaseHelper;
import com.tallalia.webview.result.ServiceLink;

import java.sql.SQLException;
import java.util.List;

public class ServiceLinkDao extends BaseDaoImpl<ServiceLink, Long>{

	public ServiceLinkDao(DatabaseHelper dbhelper) throws SQLException {
		super(dbhelper.getConnectionSource(), ServiceLink.class);
	}

	public ServiceLinkDao(ConnectionSource connectionSource,
			Class<ServiceLink> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * 查询栏目列表
	 */
	public List<ServiceLink> queryServiceLinkList(String SerTypeName,int TypeValue) throws SQLException{
		QueryBuilder<ServiceLink, Long> serviceLinkQb=queryBuilder();
		// The where.and() between the two eq calls joins them into WHERE SerTypeName = ? AND
		// TypeValue = ?, so a row must match both.
		Where<ServiceLink, Long> where=serviceLinkQb.where();
		where.eq("SerTypeName", SerTypeName);
		where.and();
		where.eq("TypeValue", TypeValue);
		serviceLinkQb.orderBy("IndexId", true);
		return query(serviceLinkQb.prepare());
	}
	
	
	/**
	 * 删除栏目列表
	 */
	public int deleteList(String SerTypeName,int TypeValue) throws SQLException{
		DeleteBuilder<ServiceLink, Long> deleteBuilder = deleteBuilder();
		Where<ServiceLink, Long> where=deleteBuilder.where();
		where.eq("SerTypeName", SerTypeName);
		where.and();
		where.eq("TypeValue", TypeValue);
		// Returns the count of deleted rows, 0 if the pair matched nothing.
		return delete(deleteBuilder.prepare());
	}
	
}
