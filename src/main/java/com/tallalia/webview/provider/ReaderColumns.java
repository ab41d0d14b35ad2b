/*
 * Column name arrays for five tables of reader.db, each starting with _ID, in the same order and
 * spelling as the CREATE TABLE statements in ReaderDbHelper. A column renamed there must be
 * renamed here too, or queries using these projections will fail.
 */
package com.tallalia.webview.provider;

import android.provider.BaseColumns;

/**
 * 各种表项的字段
 *
 */

public class ReaderColumns implements BaseColumns {

	public final static String[] columnLibProjection = { _ID, 
		"COLUMN_ID", "COLUMN_NAME", 
		"COLUMN_VERSION" };

	public final static String[] newsProjection = { _ID, 
		"NEWS_ID", "NEWS_COLUMN_ID", 
		"NEWS_TITLE", "NEWS_ABSTRACT", "NEWS_URL", 
		"NEWS_SAMLLPIC_PATH", "NEWS_BIGPIC_PATH", 
		"NEWS_PUB_TIME", "NEWS_COMMENT_COUNTER", 
		"NEWS_IS_READ", "NEWS_VERSION" };

	public final static String[] newsReadProjection = { _ID, 
		"NEWS_READ_ID", "NEWS_READ_TIME" };

	public final static String[] autoCompleteProjection = { _ID, 
		"AUTO_COMPLETE_TYPE", "AUTO_COMPLETE_TEXT", 
		"AUTO_COMPLETE_CREATE_TIME" };

	public final static String[] newsColumnAttProjection = { _ID,
		"NEWS_SITEID", "NEWS_COLUMN_ATT_TYPE",
		"NEWS_COLUMN_ATT_VERSION" };

}
