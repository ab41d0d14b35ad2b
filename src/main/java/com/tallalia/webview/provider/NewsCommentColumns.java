/*
 * Names the columns of the newscommentlib table as constants and gathers them in a projection
 * array with a fixed order, so queries can name columns by constant and read cursor columns by
 * index.
 */
package com.tallalia.webview.provider;

import android.provider.BaseColumns;

/**
 * Column names of newscommentlib (created by ReaderDbHelper).
 */
public class NewsCommentColumns implements BaseColumns {

    public static final String NEWS_COMMENT_ID = "NEWS_COMMENT_ID";
    public static final String NEWS_COMMENT_CONTENT = "NEWS_COMMENT_CONTENT";
    public static final String NEWS_COMMENT_USERNAME = "NEWS_COMMENT_USERNAME";
    public static final String NEWS_COMMENT_COMMENTTIME = "NEWS_COMMENT_COMMENTTIME";
    public static final String NEWS_COMMENT_GREAT = "NEWS_COMMENT_GREAT";
    public static final String NEWS_COMMENT_ARTICLEID = "NEWS_COMMENT_ARTICLEID";
    public static final String NEWS_COMMENT_ARTICLETITLE = "NEWS_COMMENT_ARTICLETITLE";
    public static final String NEWS_COMMENT_ATTR = "NEWS_COMMENT_ATTR";

    /**
     * A cursor made with this projection puts _ID at index 0 and NEWS_COMMENT_ATTR at index 8, so
     * reordering this array shifts every index-based read.
     */
    public final static String[] projection = {_ID, NEWS_COMMENT_ID, NEWS_COMMENT_CONTENT, NEWS_COMMENT_USERNAME,
            NEWS_COMMENT_COMMENTTIME, NEWS_COMMENT_GREAT, NEWS_COMMENT_ARTICLEID, NEWS_COMMENT_ARTICLETITLE, NEWS_COMMENT_ATTR};
}
