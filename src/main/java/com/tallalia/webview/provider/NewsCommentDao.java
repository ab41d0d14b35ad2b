/*
 * Reads and writes praise counts in the newscommentlib table, keyed by a question id. Each method
 * opens the database through its own ReaderDbHelper, runs one statement, closes the database and
 * returns. Any exception is printed and turned into false or null, so callers see failure only
 * through the return value.
 */
package com.tallalia.webview.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tallalia.webview.askbarPlus.bean.AskBarPlusQuestListResponse;

/**
 * 新闻评论点赞数的数据库操作
 *
 */

public class NewsCommentDao {
	/**
	 * The helper lives as long as the DAO, while database is reopened and closed on every call.
	 */
	private ReaderDbHelper dbHelper = null;
	private SQLiteDatabase database = null;
	private Context context = null;
	
	public NewsCommentDao(Context context){
		this.context = context;
		dbHelper = new ReaderDbHelper(this.context);
	}
	
	public boolean insertComment(AskBarPlusQuestListResponse.ListEntity data){
		try {
			database = dbHelper.getWritableDatabase();
			
			ContentValues values = new ContentValues();
			values.put("NEWS_COMMENT_ID", data.getQid());
			values.put("NEWS_COMMENT_GREAT", data.getPraiseCount());
			
			// No check for an existing row with the same id is made, so repeated inserts add more
			// rows; getComment reads whichever the query yields first.
			long result = database.insert("newscommentlib", null, values);
			database.close();
			
			if(result > 0){
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	public AskBarPlusQuestListResponse.ListEntity getComment(int qid){
		try{
			database = dbHelper.getReadableDatabase();
			AskBarPlusQuestListResponse.ListEntity data = new AskBarPlusQuestListResponse.ListEntity();
			
			// The int qid is joined straight into the where clause, e.g. 15 gives "NEWS_COMMENT_ID
			// = 15".
			String whereClause = "NEWS_COMMENT_ID = "+qid;
			Cursor mCursor = database.query("newscommentlib", NewsCommentColumns.projection,
			whereClause,null,null,null,null);
			// Only the id and praise count are filled in; with no matching row the method returns
			// null instead of an empty entity.
			if(mCursor != null && mCursor.getCount() > 0){
					mCursor.moveToFirst();
					data.setQid(mCursor.getInt(mCursor.getColumnIndex("NEWS_COMMENT_ID")));
					data.setPraiseCount(mCursor.getInt(mCursor.getColumnIndex("NEWS_COMMENT_GREAT")));
			}else{
				data = null;
			}
			if(mCursor != null){
				mCursor.close();
			}
			
			database.close();
			
			return data;
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}
	}
	
	public boolean updatePraiseCount(int qid, int praiseCount){
		try{
			database = dbHelper.getReadableDatabase();
			
			ContentValues values = new ContentValues();
			values.put("NEWS_COMMENT_GREAT", praiseCount);
			
			String where = "NEWS_COMMENT_ID = "+qid;
			long result = database.update("newscommentlib", values, where, null);
			database.close();
			
			// true only when a row with this qid existed and was changed; with no such row the
			// update touches 0 rows and returns false.
			if(result > 0){
				return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
