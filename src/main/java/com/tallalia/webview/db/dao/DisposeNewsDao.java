/*
 * A plain ORMLite DAO for DisposeNewsContent rows keyed by a String id. It adds no queries of its
 * own, only the two ways of obtaining a connection source that the other DAOs in this package use.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.DisposeNewsContent;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;

public class DisposeNewsDao extends BaseDaoImpl<DisposeNewsContent, String> {

    public DisposeNewsDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), DisposeNewsContent.class);
    }

    public DisposeNewsDao(ConnectionSource connectionSource, Class<DisposeNewsContent> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }
}
