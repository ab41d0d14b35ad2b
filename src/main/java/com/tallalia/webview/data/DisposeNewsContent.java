/*
 * Maps the inherited BaseNewsContent fields to their own DisposeNews table, adding no fields.
 */
package com.tallalia.webview.data;

import com.j256.ormlite.table.DatabaseTable;
import com.tallalia.webview.db.dao.DisposeNewsDao;

@DatabaseTable(tableName = "DisposeNews", daoClass = DisposeNewsDao.class)
public class DisposeNewsContent extends BaseNewsContent{

}
