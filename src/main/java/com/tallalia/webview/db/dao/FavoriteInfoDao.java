/*
 * Saves favourites into the FavoriteInfo table, turning a SquareInfo into a stored row.
 */
package com.tallalia.webview.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.tallalia.webview.data.FavoriteInfo;
import com.tallalia.webview.data.SquareInfo;
import com.tallalia.webview.db.DatabaseHelper;

import java.sql.SQLException;

public class FavoriteInfoDao extends BaseDaoImpl<FavoriteInfo, String> {

    public FavoriteInfoDao(DatabaseHelper helper) throws SQLException {
        super(helper.getConnectionSource(), FavoriteInfo.class);
    }

    public FavoriteInfoDao(ConnectionSource connectionSource, Class<FavoriteInfo> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * Copies idx, title, detail and image into a new FavoriteInfo. createOrUpdate then updates the
     * stored row with the same id, or inserts one when none exists.
     */
    public void create(SquareInfo info) throws SQLException {
        FavoriteInfo favoriteInfo = new FavoriteInfo();
        favoriteInfo.setIdx(info.getIdx());
        favoriteInfo.setTitle(info.getTitle());
        favoriteInfo.setDetail(info.getDetail());
        favoriteInfo.setImage(info.getImage());

        createOrUpdate(favoriteInfo);
    }
}
