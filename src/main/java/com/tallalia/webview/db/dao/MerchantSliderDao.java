/*
 * Reads and wipes the full MerchantSlider table through ORMLite; neither method filters, so both
 * act on every stored slide.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.db.DatabaseHelper;
import com.tallalia.webview.tcparam.MerchantSlider;

import java.sql.SQLException;
import java.util.List;

/**
 * 商家信息幻灯片
 * @ClassName: MerchantSliderDao 
 */
public class MerchantSliderDao extends BaseDaoImpl<MerchantSlider, Integer> {

	public MerchantSliderDao(DatabaseHelper helper) throws SQLException {
		super(helper.getConnectionSource(), MerchantSlider.class);
	}

	public MerchantSliderDao(ConnectionSource connectionSource, Class<MerchantSlider> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
	 * Returns all slides in ascending Id order, or an empty list when none are stored.
	 */
	public List<MerchantSlider> getList() throws SQLException{
		QueryBuilder<MerchantSlider, Integer> queryBuilder = queryBuilder();
		queryBuilder.orderBy("Id", true);
		return query(queryBuilder.prepare());
	}

	/**
	 * With no where clause the prepared delete matches every row; the return value is the number
	 * of rows removed.
	 */
	public int deleteList() throws SQLException {
		DeleteBuilder<MerchantSlider, Integer> deleteBuilder = deleteBuilder();
		return delete(deleteBuilder.prepare());
	}

}
