/*
 * Keeps one shared handler for the bookmark database and copies the bundled file to disk when it
 * is missing. checkAndCreateDB should run before the first read or write so that the file exists
 * to open. Each operation uses the open connection if there is one, otherwise tries to reopen it;
 * if both fail, reads return an empty list and writes do nothing, with no error raised.
 */
package com.tr.melvono.mealkarsilastir.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.AyahRow;
import com.tr.melvono.mealkarsilastir.data.BookmarkDO;
import com.tr.melvono.mealkarsilastir.utils.FileOperations;

import java.util.ArrayList;

public class BookmarkDBHandler extends DatabaseHandler {
	
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static BookmarkDBHandler _instance = null;

	public BookmarkDBHandler(String databaseName) throws SQLException {
		super(databaseName);
	}
	
	/**
	 * Construction only builds the file path; the database is opened later, on first use.
	 */
	public static BookmarkDBHandler getInstance() {
		if(_instance == null) {
			_instance = new BookmarkDBHandler(Constants.BOOKMARK_DB_NAME);
		}
		return _instance;
	}

	/**
	 * Only existence is checked, so a file already on disk is never replaced by the bundled copy.
	 */
	public void checkAndCreateDB(Context c) {
		String db_dir = FileOperations.getQuranDatabaseDirectory();
		if (!checkDatabaseFileOnDisk(db_dir, Constants.BOOKMARK_DB_NAME))
			formDatabaseFile(c, db_dir, Constants.BOOKMARK_DB_NAME);
	}
	
	public ArrayList<BookmarkDO> getBookmarks() {
		ArrayList<BookmarkDO> bookmark_list = new ArrayList<BookmarkDO>();
		Cursor c = retrieveBookmarks();
		// database could not be opened
		if (c == null)
			return bookmark_list;
		// On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is skipped and
		// an empty list is returned.
		c.moveToFirst();
		while(c.isAfterLast() == false) {
			BookmarkDO bookmark = new BookmarkDO();
			// Indexes 0 to 5 follow the projection order in retrieveBookmarks; changing that array
			// shifts every index here.
			bookmark.setSuraNo(c.getInt(0));
			bookmark.setVerseNo(c.getInt(1));
			bookmark.setText(c.getString(2));
			bookmark.setTranslatorId(c.getInt(3));
			bookmark.setTranslator(c.getString(4));
			bookmark.setLanguage(c.getString(5));
			bookmark_list.add(bookmark);
			c.moveToNext();
		}
		if (c != null)
			c.close();
		return bookmark_list;
	}

	private Cursor retrieveBookmarks() {
		// The || short-circuits: reopenDatabase runs only when no open connection exists, and null
		// is returned when reopening also fails.
		if(validDatabase() || reopenDatabase())
			return mDatabase.query(Constants.TABLE_BOOKMARK, new String[] {Constants.COL_SURA, Constants.COL_AYAH, Constants.COL_TEXT, Constants.COL_TRANSLATOR_ID, Constants.COL_TRANSLATOR, Constants.COL_LANGUAGE},  null,  null,  null,  null,  null);
		return null;
	}

	public void insertBookmark(AyahRow row) {
		if(validDatabase() || reopenDatabase()) {
			ContentValues values = new ContentValues();
			// No check for an existing bookmark is made here, so each call adds a new row.
			values.put(Constants.COL_AYAH, row.getVerseNo());
			values.put(Constants.COL_SURA, row.getSuraNo());
			values.put(Constants.COL_TEXT, row.getText());
			values.put(Constants.COL_TRANSLATOR_ID, row.getTranslatorId());
			values.put(Constants.COL_TRANSLATOR, row.getTranslator());
			values.put(Constants.COL_LANGUAGE, row.getLanguage());
			mDatabase.insert(Constants.TABLE_BOOKMARK, null, values);
		}
	}
	
	public void removeBookmark(AyahRow row) {
		// Removes every row with the same verse, sura and translator id, whatever its text or
		// language; the int values are written directly into the where clause.
		if(validDatabase() || reopenDatabase())
			mDatabase.delete(Constants.TABLE_BOOKMARK,Constants.COL_AYAH + "="+row.getVerseNo() + " and " + Constants.COL_SURA + "="+row.getSuraNo() + " and " + Constants.COL_TRANSLATOR_ID + "="+row.getTranslatorId(), null);
	}

}
