/*
 * Opens and evolves the app's SQLite database through ORMLite: onCreate builds every mapped table,
 * and onUpgrade runs when DATABASE_VERSION is above the version stored on the device. The upgrade
 * resets a stored preference, adds any missing columns to the Article and Classify tables with
 * ALTER TABLE, then creates any tables that do not exist yet, so both paths finish in
 * createTables. delTable empties every table while keeping its schema. The DAOs in this package
 * obtain their connection source from an instance of this helper.
 */
package com.tallalia.webview.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.totyu.lib.util.LogHelper;
import com.tallalia.webview.data.Article;
import com.tallalia.webview.data.ClassifyInfo;
import com.tallalia.webview.data.ClassifyRelation;
import com.tallalia.webview.data.DisposeNewsContent;
import com.tallalia.webview.data.FavoriteInfo;
import com.tallalia.webview.data.FavoriteNews;
import com.tallalia.webview.data.FavoriteService;
import com.tallalia.webview.data.News;
import com.tallalia.webview.data.NewsColumn;
import com.tallalia.webview.data.NewsColumnRelation;
import com.tallalia.webview.data.NewsContent;
import com.tallalia.webview.data.NewsPhoto;
import com.tallalia.webview.data.NewsPhotoRelation;
import com.tallalia.webview.data.NewsRead;
import com.tallalia.webview.data.NewsRelation;
import com.tallalia.webview.result.FindHotData;
import com.tallalia.webview.result.ServiceArticleType;
import com.tallalia.webview.result.ServiceLink;
import com.tallalia.webview.tcparam.Classifys;
import com.tallalia.webview.tcparam.HotRecommends;
import com.tallalia.webview.tcparam.MerchantSlider;
import com.tallalia.webview.tcparam.Subjects;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    // name of the database file
    private static final String DATABASE_NAME = "AheadNews280.db";
    // any time you make changes to your database objects, you may have to
    // increase the database version
    private static final int DATABASE_VERSION = 15;

    /**
     * Kept so onUpgrade can reach SharedPreferences; the constructor stores whatever Context it is
     * given.
     */
    private Context context;

    /**
     * Passes a null cursor factory to the base helper; the file name and version decide whether
     * onCreate or onUpgrade runs when the database is first opened.
     */
    public DatabaseHelper(Context context)  {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        // A fresh install takes the same createTables path as an upgrade, so every table class is
        // listed in one place.
        createTables(database, connectionSource);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The guard makes the method do nothing when it is called with a newVersion that is not
        // higher than oldVersion.
        if (newVersion > oldVersion) {
            // Writes 0 under the key uptime in the private PrefsFile store (mode 0); commit writes
            // synchronously before the schema steps start.
            SharedPreferences settings = context.getSharedPreferences("PrefsFile", 0);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("uptime", 0);
            editor.commit();

            // Each column is added only when checkColumnExist1 reports it missing, so a device
            // jumping several versions, e.g. from 10 to 15, gets every column it lacks, and a
            // column already present is never added twice, which SQLite would reject as a
            // duplicate.
            if(!checkColumnExist1(database, "Article", "MediaType")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN MediaType INT DEFAULT 0");
            }
            if(!checkColumnExist1(database, "Article", "CommentCount")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN CommentCount INT DEFAULT 0");
            }
            if(!checkColumnExist1(database, "Article", "ZambiaCount")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN ZambiaCount INT DEFAULT 0");
            }
            if(!checkColumnExist1(database, "Article", "ShareCount")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN ShareCount INT DEFAULT 0");
            }
            if(!checkColumnExist1(database, "Article", "ImgSrcs")) {
                // TEXT columns default to an empty string and most INT columns to 0, so rows
                // written before the upgrade read back with those values.
                database.execSQL("ALTER TABLE Article  ADD COLUMN ImgSrcs TEXT default '' ");
            }
            if(!checkColumnExist1(database, "Classify", "Url")) {
                database.execSQL("ALTER TABLE  Classify  ADD COLUMN Url TEXT default '' ");
            }
            if(!checkColumnExist1(database, "Classify", "ColumnIsAdd")) {
                database.execSQL("ALTER TABLE  Classify  ADD COLUMN ColumnIsAdd TEXT default '' ");
            }
            if(!checkColumnExist1(database, "Classify", "position")) {
                database.execSQL("ALTER TABLE  Classify  ADD COLUMN position INT default 0 ");
            }
            if(!checkColumnExist1(database, "Article", "IsShowSummary")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN IsShowSummary INT DEFAULT 0");
            }
            if(!checkColumnExist1(database, "Article", "TypeValue")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN  TypeValue INT DEFAULT 0");
            }

            if(!checkColumnExist1(database, "Article", "PostDateTime")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN PostDateTime TEXT default '' ");
            }
            if(!checkColumnExist1(database, "Article", "IsShowPostDateTime")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN IsShowPostDateTime INT DEFAULT 0");
            }
            if(!checkColumnExist1(database, "Article", "ParentClassName")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN ParentClassName TEXT default '' ");
            }

            if(!checkColumnExist1(database, "Article", "LiveStartTime")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN LiveStartTime TEXT default '' ");
            }

            if(!checkColumnExist1(database, "Article", "LiveStatus")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN LiveStatus INT DEFAULT 0");
            }

            if(!checkColumnExist1(database, "Article", "ParNum")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN ParNum INT DEFAULT 0");
            }

            if(!checkColumnExist1(database, "Article", "IsCollected")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN IsCollected INT DEFAULT 0");
            }

            if(!checkColumnExist1(database, "Article", "IsPraised")) {
                database.execSQL("ALTER TABLE Article  ADD COLUMN IsPraised INT DEFAULT 0");
            }

            if(!checkColumnExist1(database, "Article", "ClassifyType")) {
                // Unlike the other INT columns, existing Article rows get 4 here rather than 0.
                database.execSQL("ALTER TABLE Article  ADD COLUMN ClassifyType INT DEFAULT 4");
            }
            // Runs after the column checks to add tables introduced since the old version; tables
            // already present are left as they are.
            createTables(database, connectionSource);
        }
    }

    /**
     * Detects a column by reading only the table header: LIMIT 0 returns no rows, but the cursor
     * still carries the column names, and getColumnIndex gives -1 for a name that is absent.
     */
    private boolean checkColumnExist1(SQLiteDatabase db, String tableName,
                                      String columnName) {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(
                    "SELECT * FROM " + tableName + " LIMIT 0", null);
            if (cursor != null && cursor.getColumnIndex(columnName) != -1) {
                result = true;
            }
        } catch (Exception e) {
            LogHelper.e("DatabaseHelper", "checkColumnExists1..."
                    + e.getMessage());
        } finally {
            // The cursor is closed in finally, whether the lookup succeeded or threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Ensures every table exists first so none of the delete calls below hits a missing table,
     * then removes all rows from each; a null where clause means no filter, and the tables
     * themselves stay.
     */
    public void delTable(SQLiteDatabase database, ConnectionSource connectionSource) {
        createTables(database, connectionSource);
        database.delete("News", null, null);
        database.delete("NewsPhoto", null, null);
        database.delete("NewsPhotoRelation", null, null);
        database.delete("NewsRead", null, null);
        database.delete("NewsRelation", null, null);
        database.delete("NewsColumnRelation", null, null);
        database.delete("FavoriteNews", null, null);
        database.delete("Article", null, null);
        database.delete("Classify", null, null);
        database.delete("ClassifyRelation", null, null);
        database.delete("NewsColumn", null, null);
        database.delete("NewsDetail", null, null);
        database.delete("DisposeNews", null, null);
        database.delete("FavoriteService", null, null);
        database.delete("FavoriteInfo", null, null);
        database.delete("ServiceArticleType", null, null);
        database.delete("ServiceLink", null, null);
        database.delete("Subjects", null, null);
        database.delete("Classifys", null, null);
        database.delete("MerchantSlider", null, null);
        database.delete("HotRecommends", null, null);
        database.delete("FindHotData", null, null);
    }

    /**
     * createTableIfNotExists skips tables already in the database, so this can run on every create
     * and upgrade without losing rows.
     */
    private void createTables(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, News.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsPhoto.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsPhotoRelation.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsRead.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsRelation.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsColumnRelation.class);
            TableUtils.createTableIfNotExists(connectionSource, FavoriteNews.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsColumn.class);
            TableUtils.createTableIfNotExists(connectionSource, NewsContent.class);
            TableUtils.createTableIfNotExists(connectionSource, DisposeNewsContent.class);
            TableUtils.createTableIfNotExists(connectionSource, FavoriteService.class);
            TableUtils.createTableIfNotExists(connectionSource, FavoriteInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Article.class);
            TableUtils.createTableIfNotExists(connectionSource, ClassifyInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, ClassifyRelation.class);

            TableUtils.createTableIfNotExists(connectionSource, ServiceArticleType.class);
            TableUtils.createTableIfNotExists(connectionSource, ServiceLink.class);
            TableUtils.createTableIfNotExists(connectionSource, Subjects.class);
            TableUtils.createTableIfNotExists(connectionSource, Classifys.class);
            TableUtils.createTableIfNotExists(connectionSource, MerchantSlider.class);
            TableUtils.createTableIfNotExists(connectionSource, HotRecommends.class);
            TableUtils.createTableIfNotExists(connectionSource, FindHotData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
