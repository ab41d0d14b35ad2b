/*
 * Creates and migrates reader.db, the single SQLite file behind the providers and the comment DAO.
 * onCreate builds eleven tables. onUpgrade either rebuilds everything, for versions below 17, or
 * runs stepwise migrations from 17 up to DB_VERSION. dropAllTables names the same eleven tables
 * that onCreate creates and is also the last resort when migration does not reach the target
 * version. SQLiteOpenHelper calls onCreate or onUpgrade when the database is first opened, inside
 * a transaction.
 */
package com.tallalia.webview.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.founder.common.util.Logger;

/**
 * 数据库
 *
 */

public class ReaderDbHelper extends SQLiteOpenHelper {
	/**
	 * Raising this runs onUpgrade on existing installs. Each new version needs its own step there;
	 * otherwise, e.g. bumping to 22 with no step, oldVersion ends at 21 and all tables are dropped
	 * and rebuilt.
	 */
	public static final int DB_VERSION = 21;//数据库的版本号
	/**
	 * 构造函数
	 * 
	 * @param context
	 *            Context
	 */
	public ReaderDbHelper(Context context) {
		// Every instance opens the same "reader.db" file, so providers and the DAO share one
		// schema.
		super(context, "reader.db", null, DB_VERSION);
	}

	/**
	 * 删除所有表并重新创建
	 * 
	 * @param db
	 *            SQLiteDatabase
	 */
	private void dropAllTables(SQLiteDatabase db) {
		// Must list every table onCreate creates, because most CREATE TABLE statements there lack
		// IF NOT EXISTS and would fail on a table left behind.
		db.execSQL("DROP TABLE IF EXISTS collectlib");
		db.execSQL("DROP TABLE IF EXISTS accessinfo");
		db.execSQL("DROP TABLE IF EXISTS columnlib");
		db.execSQL("DROP TABLE IF EXISTS newslib");
		db.execSQL("DROP TABLE IF EXISTS newsreadlib");
		db.execSQL("DROP TABLE IF EXISTS autocompletelib");
		db.execSQL("DROP TABLE IF EXISTS newscolumnattlib");
		db.execSQL("DROP TABLE IF EXISTS newsclienttemplatelib");
		db.execSQL("DROP TABLE IF EXISTS newscommentlib");
		db.execSQL("DROP TABLE IF EXISTS priselib");
		db.execSQL("DROP TABLE IF EXISTS recommendlib");
		// The tables are recreated empty, so all stored rows are lost.
		onCreate(db);
	}

	/**
	 * Builds each table with an autoincrement _id, so row ids are never reused and always start
	 * above 0.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Logger.d("DBHelper", "DBHelper执行了onCreate方法");
		//收藏表的SQL语句，autoincrement（自动增长）
		StringBuffer COLLECT_LIB_SQL = new StringBuffer();
		// The collect table's column names come from CollectColumns so they match
		// CollectProvider's keys; the column order here does not matter to projections, which
		// select by name.
		COLLECT_LIB_SQL.append("CREATE TABLE ");
		COLLECT_LIB_SQL.append("collectlib");
		COLLECT_LIB_SQL.append(" (");
		COLLECT_LIB_SQL.append(CollectColumns._ID);
		COLLECT_LIB_SQL.append(" integer primary key autoincrement,");
		COLLECT_LIB_SQL.append(CollectColumns.COLLECT_TITLE);
		COLLECT_LIB_SQL.append(" text,");
		COLLECT_LIB_SQL.append(CollectColumns.COLLECT_ABSTRACT);
		COLLECT_LIB_SQL.append(" text,");
		COLLECT_LIB_SQL.append(CollectColumns.COLLECT_ICON);
		COLLECT_LIB_SQL.append(" text,");
		COLLECT_LIB_SQL.append(CollectColumns.COLLECT_MIDDLE);
		COLLECT_LIB_SQL.append(" text,");
		COLLECT_LIB_SQL.append(CollectColumns.COLLECT_URL);
		COLLECT_LIB_SQL.append(" text,");
		COLLECT_LIB_SQL.append(CollectColumns.COLLECT_TIME);
		// "timestamp" is not a SQLite type; under SQLite's naming rules it gets numeric affinity,
		// so the millisecond times that the providers write are kept as integers.
		COLLECT_LIB_SQL.append(" timestamp,");
		COLLECT_LIB_SQL.append(CollectColumns.COLLECT_NEWSID);
		COLLECT_LIB_SQL.append(" integer,");
		COLLECT_LIB_SQL.append(CollectColumns.COLLECT_SHARE_URL);
		COLLECT_LIB_SQL.append(" text,");
		COLLECT_LIB_SQL.append(CollectColumns.COLLECT_ATTID);
		COLLECT_LIB_SQL.append(" integer,");
        COLLECT_LIB_SQL.append(CollectColumns.COLLECT_ACTIVE_TIME);
        COLLECT_LIB_SQL.append(" text,");
        COLLECT_LIB_SQL.append(CollectColumns.COLLECT_SOURCE);
        // This column is "columnId" with text affinity, so the provider's default 0 is stored as
        // the text "0".
        COLLECT_LIB_SQL.append(" text," );
		COLLECT_LIB_SQL.append(CollectColumns.COLLECT_DATATYPE);
		COLLECT_LIB_SQL.append(" text,");
		COLLECT_LIB_SQL.append(CollectColumns.COLLECT_EXTRADATA);
		COLLECT_LIB_SQL.append(" text)");
		db.execSQL(COLLECT_LIB_SQL.toString());
		StringBuffer SQL_LIB_SQL = new StringBuffer();
		// The accessinfo table is created and dropped here but is not read or written by any of
		// these classes.
		SQL_LIB_SQL.append("CREATE TABLE ");
		SQL_LIB_SQL.append("accessinfo");
		SQL_LIB_SQL.append(" (");
		SQL_LIB_SQL.append("_id");
		SQL_LIB_SQL.append(" integer primary key autoincrement,");
		SQL_LIB_SQL.append("USERID");
		SQL_LIB_SQL.append(" text,");
		SQL_LIB_SQL.append("ACCESS_TOKEN");
		SQL_LIB_SQL.append(" text,");
		SQL_LIB_SQL.append("ACCESS_SECRET");
		SQL_LIB_SQL.append(" text,");
		SQL_LIB_SQL.append("ACCESS_TYPE");
		SQL_LIB_SQL.append(" integer)");
		db.execSQL(SQL_LIB_SQL.toString());
		StringBuffer COLUMN_LIB_SQL = new StringBuffer();
		COLUMN_LIB_SQL.append("CREATE TABLE ");
		COLUMN_LIB_SQL.append("columnlib");
		COLUMN_LIB_SQL.append(" (");
		COLUMN_LIB_SQL.append("_id");
		COLUMN_LIB_SQL.append(" integer primary key autoincrement,");
		COLUMN_LIB_SQL.append("COLUMN_ID");
		COLUMN_LIB_SQL.append(" integer,");
		COLUMN_LIB_SQL.append("COLUMN_NAME");
		COLUMN_LIB_SQL.append(" text,");
		COLUMN_LIB_SQL.append("COLUMN_VERSION");
		COLUMN_LIB_SQL.append(" integer )");
		db.execSQL(COLUMN_LIB_SQL.toString());
		StringBuffer NEWS_LIB_SQL = new StringBuffer();
		NEWS_LIB_SQL.append("CREATE TABLE ");
		NEWS_LIB_SQL.append("newslib");
		NEWS_LIB_SQL.append(" (");
		NEWS_LIB_SQL.append("_id");
		NEWS_LIB_SQL.append(" integer primary key autoincrement,");
		NEWS_LIB_SQL.append("NEWS_ID");
		NEWS_LIB_SQL.append(" integer,");
		NEWS_LIB_SQL.append("NEWS_COLUMN_ID");
		NEWS_LIB_SQL.append(" integer,");
		NEWS_LIB_SQL.append("NEWS_TITLE");
		NEWS_LIB_SQL.append(" text,");
		NEWS_LIB_SQL.append("NEWS_ABSTRACT");
		NEWS_LIB_SQL.append(" text,");
		NEWS_LIB_SQL.append("NEWS_URL");
		NEWS_LIB_SQL.append(" text,");
		NEWS_LIB_SQL.append("NEWS_SAMLLPIC_PATH");
		NEWS_LIB_SQL.append(" text,");
		NEWS_LIB_SQL.append("NEWS_BIGPIC_PATH");
		NEWS_LIB_SQL.append(" text,");
		NEWS_LIB_SQL.append("NEWS_PUB_TIME");
		NEWS_LIB_SQL.append(" text,");
		NEWS_LIB_SQL.append("NEWS_COMMENT_COUNTER");
		NEWS_LIB_SQL.append(" integer,");
		NEWS_LIB_SQL.append("NEWS_IS_READ");
		NEWS_LIB_SQL.append(" integer,");
		NEWS_LIB_SQL.append("NEWS_VERSION");
		NEWS_LIB_SQL.append(" integer)");
		db.execSQL(NEWS_LIB_SQL.toString());
		StringBuffer NEWS_READ_LIB_SQL = new StringBuffer();
		NEWS_READ_LIB_SQL.append("CREATE TABLE ");
		NEWS_READ_LIB_SQL.append("newsreadlib");
		NEWS_READ_LIB_SQL.append(" (");
		NEWS_READ_LIB_SQL.append("_id");
		NEWS_READ_LIB_SQL.append(" integer primary key autoincrement,");
		NEWS_READ_LIB_SQL.append("NEWS_READ_ID");
		NEWS_READ_LIB_SQL.append(" integer,");
		NEWS_READ_LIB_SQL.append("NEWS_READ_TIME");
		NEWS_READ_LIB_SQL.append(" timestamp)");
		db.execSQL(NEWS_READ_LIB_SQL.toString());
		StringBuffer AUTO_COMPLETE_LIB_SQL = new StringBuffer();
		AUTO_COMPLETE_LIB_SQL.append("CREATE TABLE ");
		AUTO_COMPLETE_LIB_SQL.append("autocompletelib");
		AUTO_COMPLETE_LIB_SQL.append(" (");
		AUTO_COMPLETE_LIB_SQL.append("_id");
		AUTO_COMPLETE_LIB_SQL.append(" integer primary key autoincrement,");
		AUTO_COMPLETE_LIB_SQL.append("AUTO_COMPLETE_TYPE");
		AUTO_COMPLETE_LIB_SQL.append(" integer,");
		AUTO_COMPLETE_LIB_SQL.append("AUTO_COMPLETE_TEXT");
		AUTO_COMPLETE_LIB_SQL.append(" text,");
		AUTO_COMPLETE_LIB_SQL.append("AUTO_COMPLETE_CREATE_TIME");
		AUTO_COMPLETE_LIB_SQL.append(" timestamp)");
		db.execSQL(AUTO_COMPLETE_LIB_SQL.toString());
		StringBuffer NEWS_COLUMN_ATT_LIB_SQL = new StringBuffer();
		NEWS_COLUMN_ATT_LIB_SQL.append("CREATE TABLE ");
		NEWS_COLUMN_ATT_LIB_SQL.append("newscolumnattlib");
		NEWS_COLUMN_ATT_LIB_SQL.append(" (");
		NEWS_COLUMN_ATT_LIB_SQL.append("_id");
		NEWS_COLUMN_ATT_LIB_SQL.append(" integer primary key autoincrement, ");
		NEWS_COLUMN_ATT_LIB_SQL.append("NEWS_SITEID");
		NEWS_COLUMN_ATT_LIB_SQL.append(" integer, ");
		NEWS_COLUMN_ATT_LIB_SQL.append("NEWS_COLUMN_ATT_TYPE");
		NEWS_COLUMN_ATT_LIB_SQL.append(" integer, ");
		NEWS_COLUMN_ATT_LIB_SQL.append("NEWS_COLUMN_ATT_VERSION");
		NEWS_COLUMN_ATT_LIB_SQL.append(" integer )");
		db.execSQL(NEWS_COLUMN_ATT_LIB_SQL.toString());
		
		StringBuffer CLIENTNEWS_TEMPLATE_LIB_SQL = new StringBuffer();
		// NEWSTEMPLATE_VERSION is declared "long", which SQLite also treats as numeric affinity.
		CLIENTNEWS_TEMPLATE_LIB_SQL.append("CREATE TABLE ");
		CLIENTNEWS_TEMPLATE_LIB_SQL.append("newsclienttemplatelib");
		CLIENTNEWS_TEMPLATE_LIB_SQL.append(" (");
		CLIENTNEWS_TEMPLATE_LIB_SQL.append("_id");
		CLIENTNEWS_TEMPLATE_LIB_SQL.append(" integer primary key autoincrement, ");

		CLIENTNEWS_TEMPLATE_LIB_SQL.append("NEWSTEMPLATE_APP_ID");
		CLIENTNEWS_TEMPLATE_LIB_SQL.append(" integer, ");

		CLIENTNEWS_TEMPLATE_LIB_SQL.append("NEWSTEMPLATE_SITE_ID");
		CLIENTNEWS_TEMPLATE_LIB_SQL.append(" integer, ");
		CLIENTNEWS_TEMPLATE_LIB_SQL.append("NEWSTEMPLATE_VERSION");
		CLIENTNEWS_TEMPLATE_LIB_SQL.append(" long )");
		db.execSQL(CLIENTNEWS_TEMPLATE_LIB_SQL.toString());
		
		StringBuffer CREATE_NEWS_COMMENT_LIB_SQL = new StringBuffer();
		// NewsCommentDao only reads and writes NEWS_COMMENT_ID and NEWS_COMMENT_GREAT; the other
		// columns stay NULL. This definition is repeated in onUpgrade's version-18 step and must
		// stay identical so upgraded and fresh databases match.
		CREATE_NEWS_COMMENT_LIB_SQL.append("CREATE TABLE ");
		CREATE_NEWS_COMMENT_LIB_SQL.append("newscommentlib");
		CREATE_NEWS_COMMENT_LIB_SQL.append(" (");
		CREATE_NEWS_COMMENT_LIB_SQL.append("_id");
		CREATE_NEWS_COMMENT_LIB_SQL.append(" integer primary key autoincrement,");
		
		CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_ID");
		CREATE_NEWS_COMMENT_LIB_SQL.append(" integer,");
		
		CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_CONTENT");
		CREATE_NEWS_COMMENT_LIB_SQL.append(" text,");
		
		CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_USERNAME");
		CREATE_NEWS_COMMENT_LIB_SQL.append(" text,");
		
		CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_COMMENTTIME");
		CREATE_NEWS_COMMENT_LIB_SQL.append(" text,");
		
		CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_GREAT");
		CREATE_NEWS_COMMENT_LIB_SQL.append(" integer,");
		
		CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_ARTICLEID");
		CREATE_NEWS_COMMENT_LIB_SQL.append(" text,");
		
		CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_ARTICLETITLE");
		CREATE_NEWS_COMMENT_LIB_SQL.append(" text,");
		
		CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_ATTR");
		CREATE_NEWS_COMMENT_LIB_SQL.append(" text)");
		
		db.execSQL(CREATE_NEWS_COMMENT_LIB_SQL.toString());
		
		StringBuffer CREATE_PRISE_LIB_SQL = new StringBuffer();
		// Same definition as onUpgrade's version-19 step, which must be kept in step with it.
		CREATE_PRISE_LIB_SQL.append("CREATE TABLE ");
		CREATE_PRISE_LIB_SQL.append("priselib");
		CREATE_PRISE_LIB_SQL.append(" (");
		CREATE_PRISE_LIB_SQL.append("_id");
		CREATE_PRISE_LIB_SQL.append(" integer primary key autoincrement,");
		
		CREATE_PRISE_LIB_SQL.append("PRISED_NEWSID");
		CREATE_PRISE_LIB_SQL.append(" integer)");
		
		db.execSQL(CREATE_PRISE_LIB_SQL.toString());

		// Same statement as the version-20 upgrade step; IF NOT EXISTS lets it run even if the
		// table already exists.
		db.execSQL("CREATE TABLE IF NOT EXISTS recommendlib (_id integer primary key autoincrement,REC_ID long, REC_DATA text, REC_TIME long)");//添加推荐阅读表
	}

	/**
	 * Steps run in order through a chain of ifs, each setting oldVersion to the next version so
	 * the following step runs too. For example, 18 runs the 18, 19 and 20 steps and ends at 21.
	 * Anything still not equal to newVersion at the end is rebuilt from scratch.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Versions below 17 are rebuilt, not migrated. Setting oldVersion to newVersion then skips
		// every step and the final check, e.g. 12 to 21 does one drop and create and stops.
		if (oldVersion < 17) {
			dropAllTables(db);
			// 重建后的表已是最新结构，无需再逐级升级
			oldVersion = newVersion;
		}
		if (oldVersion == 17) {
			// Adds the two columns that CollectColumns.projection expects, keeping existing
			// collect rows.
			db.execSQL("ALTER TABLE collectlib ADD COLUMN " + CollectColumns.COLLECT_DATATYPE + " text");
			db.execSQL("ALTER TABLE collectlib ADD COLUMN " + CollectColumns.COLLECT_EXTRADATA + " text");
			oldVersion = 18;
		}
		if (oldVersion == 18) {
			StringBuffer CREATE_NEWS_COMMENT_LIB_SQL = new StringBuffer();
			// Created without IF NOT EXISTS, so this step assumes a version-18 database has no
			// newscommentlib table yet.
			CREATE_NEWS_COMMENT_LIB_SQL.append("CREATE TABLE ");
			CREATE_NEWS_COMMENT_LIB_SQL.append("newscommentlib");
			CREATE_NEWS_COMMENT_LIB_SQL.append(" (");
			CREATE_NEWS_COMMENT_LIB_SQL.append("_id");
			CREATE_NEWS_COMMENT_LIB_SQL.append(" integer primary key autoincrement,");

			CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_ID");
			CREATE_NEWS_COMMENT_LIB_SQL.append(" integer,");

			CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_CONTENT");
			CREATE_NEWS_COMMENT_LIB_SQL.append(" text,");

			CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_USERNAME");
			CREATE_NEWS_COMMENT_LIB_SQL.append(" text,");

			CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_COMMENTTIME");
			CREATE_NEWS_COMMENT_LIB_SQL.append(" text,");

			CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_GREAT");
			CREATE_NEWS_COMMENT_LIB_SQL.append(" integer,");

			CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_ARTICLEID");
			CREATE_NEWS_COMMENT_LIB_SQL.append(" text,");

			CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_ARTICLETITLE");
			CREATE_NEWS_COMMENT_LIB_SQL.append(" text,");

			CREATE_NEWS_COMMENT_LIB_SQL.append("NEWS_COMMENT_ATTR");
			CREATE_NEWS_COMMENT_LIB_SQL.append(" text)");

			db.execSQL(CREATE_NEWS_COMMENT_LIB_SQL.toString());
			oldVersion = 19;
		}
		if (oldVersion == 19) {
			// Dropping first means any stored praise rows are discarded rather than migrated.
			db.execSQL("DROP TABLE IF EXISTS priselib");
			StringBuffer CREATE_PRISE_LIB_SQL = new StringBuffer();
			CREATE_PRISE_LIB_SQL.append("CREATE TABLE ");
			CREATE_PRISE_LIB_SQL.append("priselib");
			CREATE_PRISE_LIB_SQL.append(" (");
			CREATE_PRISE_LIB_SQL.append("_id");
			CREATE_PRISE_LIB_SQL.append(" integer primary key autoincrement,");

			CREATE_PRISE_LIB_SQL.append("PRISED_NEWSID");
			CREATE_PRISE_LIB_SQL.append(" integer)");

			db.execSQL(CREATE_PRISE_LIB_SQL.toString());
			oldVersion = 20;
		}

		if (oldVersion ==  20) {
			// Recreates recommendlib empty, with the same schema onCreate uses.
			db.execSQL("DROP TABLE IF EXISTS recommendlib");
			String recommendSQL = "CREATE TABLE IF NOT EXISTS recommendlib (_id integer primary key autoincrement,REC_ID long, REC_DATA text, REC_TIME long)";
			db.execSQL(recommendSQL);
			oldVersion = 21;
		}
		// 升级后版本号仍不一致时，重建所有表
		if (oldVersion != newVersion) {
			// Reached when no step brought oldVersion to newVersion, such as a target above 21
			// with no matching step; all data is then discarded.
			dropAllTables(db);
		}
	}
}
