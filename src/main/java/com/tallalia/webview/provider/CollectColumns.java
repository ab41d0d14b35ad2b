/*
 * Column names for the collectlib table of reader.db, shared by CollectProvider and ReaderDbHelper
 * so both use the same strings, plus a projection that lists every column.
 */
package com.tallalia.webview.provider;

import android.provider.BaseColumns;

public class CollectColumns implements BaseColumns {

	public static final String COLLECT_TITLE = "COLLECT_TITLE";
	public static final String COLLECT_ABSTRACT = "COLLECT_ABSTRACT";
	public static final String COLLECT_ICON = "COLLECT_ICON";
	public static final String COLLECT_MIDDLE = "COLLECT_MIDDLE";
	public static final String COLLECT_URL = "COLLECT_URL";
	public static final String COLLECT_TIME = "COLLECT_TIME";
	public static final String COLLECT_NEWSID = "COLLECT_NEWSID";
	public static final String COLLECT_SHARE_URL = "COLLECT_SHARE_URL";
	public static final String COLLECT_ATTID = "COLLECT_ATTID";

    /**
     * Unlike its neighbours, this constant's value is "columnId", so the table column has that
     * name, and CollectProvider's insert also puts defaults under that literal key.
     */
    public static final String COLLECT_SOURCE = "columnId";
    public static final String COLLECT_ACTIVE_TIME = "COLLECT_ACTIVE_TIME";

	public static final String COLLECT_DATATYPE = "COLLECT_DATATYPE";

	public static final String COLLECT_EXTRADATA = "COLLECT_EXTRADATA";

	/**
	 * Holds _ID and all thirteen columns above, for callers that want the full row.
	 */
	public final static String[] projection = { _ID, COLLECT_TITLE, COLLECT_ABSTRACT, COLLECT_ICON, COLLECT_MIDDLE, COLLECT_URL, 
		COLLECT_TIME, COLLECT_NEWSID, COLLECT_SHARE_URL, COLLECT_ATTID, COLLECT_SOURCE, COLLECT_ACTIVE_TIME,
			COLLECT_DATATYPE, COLLECT_EXTRADATA};
}
