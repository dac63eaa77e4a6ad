/*
 * Manages the app's info database: on startup it checks the database version and rebuilds missing
 * or outdated database files, then serves cached lists of translations, index phrases and Asmaul
 * Husna names, and reads and writes the stored reading state. checkAndCreateDB is meant to run
 * first, since it may rebuild files and reset the parse flags. Each list is read from a cursor
 * once and cached behind a boolean flag, so later getters return the same list object until a
 * parse method refills it. Update methods write straight to the database and leave the cached
 * lists as they are.
 */
package com.tr.melvono.mealkarsilastir.database;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.data.PhraseDO;
import com.tr.melvono.mealkarsilastir.data.TranslationDO;
import com.tr.melvono.mealkarsilastir.utils.FileOperations;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InfoDBHandler extends DatabaseHandler{

	/**
	 * Shared instance created lazily by getInstance; the constructor is public, so other instances
	 * can still be made.
	 */
	private static InfoDBHandler _instance;

	private ArrayList<TranslationDO> 	list = new ArrayList<TranslationDO>();
	private ArrayList<PhraseDO> 		index_list = new ArrayList<PhraseDO>();
	private ArrayList<PhraseDO> 		asmaulhusna_list = new ArrayList<PhraseDO>();

	/**
	 * Cache flags, set only after a parse finishes; if the cursor is null they stay false and the
	 * old list contents are kept.
	 */
	private boolean 					_isParsed = false;
	private boolean 					_isIndexParsed = false;
	private boolean 					_isAsmaulHusnaParsed = false;
	
	private ProgressDialog 				progress;

	public static InfoDBHandler getInstance(){
		if(_instance==null){
			_instance = new InfoDBHandler(Constants.INFO_DB_NAME);
		} 
		return _instance;
	}

	public InfoDBHandler(String databaseName) {
		super(databaseName);
	}
	
	/**
	 * When the stored version does not match DB_FILE_VERSION, the info row is read before the file
	 * is re-formed and then written back. The read position and view mode survive the rebuild,
	 * while the version and active translation are reset, and every translation file is flagged
	 * for rebuilding.
	 */
	public void checkAndCreateDB(final Context context){
		final String db_dir = FileOperations.getQuranDatabaseDirectory();
		if(!checkDatabaseFileOnDisk(db_dir, Constants.INFO_DB_NAME)){
			boolean is_directory_created = FileOperations.makeQuranDatabaseDirectory();
			// If the directory cannot be created, no file is formed, and the later reads fall back
			// to whatever the database calls return.
			if(is_directory_created){
				formDatabaseFile(context, db_dir, Constants.INFO_DB_NAME);
			}
		}
		InfoDO info = getInfoTableRow();
		boolean updateAllDB = false;
		if(info.getFirst_db_check() != Constants.DB_FILE_VERSION){
			closeDatabase();
			// Reset so the next getter re-reads from the re-formed file instead of returning lists
			// cached from the old one.
			_isParsed = false;
			_isIndexParsed = false;
			_isAsmaulHusnaParsed = false;
			formDatabaseFile(context, db_dir, Constants.INFO_DB_NAME);
			
			updateAllDB = true;
			info.setFirst_db_check(Constants.DB_FILE_VERSION);
			info.setActive_translation_for_read(Constants.ACTIVE_TR_FOR_READ);
			updateInfoDBRow(info);
		}
		
		checkAndCreateTranslationsOnDirectory(context, db_dir, updateAllDB);
	}
	
	private void checkAndCreateTranslationsOnDirectory(final Context context, final String db_dir, final boolean updateAllDB) {
		final List<String> file_names = new ArrayList<String>();
		File directory = new File(db_dir);
	    File[] files = directory.listFiles();
	    if (files != null) {
	    	for (int i = 0; i < files.length; i++){
	    		file_names.add(files[i].getName());
	    	}
	    }
	    
	    // Fills the list field if needed; the background thread below iterates that same list.
	    getAllTranslations();
	    boolean anyDBFileAbsent = false;
	    for(TranslationDO item : list){
	    	if(!file_names.contains(item.getDbFileName())){
	    		anyDBFileAbsent = true;
	    		break;
	    	}
	    }
	    
	    if(anyDBFileAbsent || updateAllDB){
	    	progress = new ProgressDialog(context);
			progress.setMessage(context.getResources().getString(R.string.string_database_construction));
			progress.setCanceledOnTouchOutside(false);
			progress.show();
			// The files are formed off the calling thread, so this method returns before they
			// exist; the dialog stays up until the loop ends.
			new Thread(new Runnable() {
				@Override
				public void run() {
					for(TranslationDO item : list){
			    		if(!file_names.contains(item.getDbFileName()) || updateAllDB){
			    			formDatabaseFile(context, db_dir, item.getDbFileName());
			    		}
			    	}
					progress.dismiss();			
				} 
			}).start();
	    }
	}
	
	/**
	 * Titles come in the same order as the cached list, which is ascending by id.
	 */
	public List<String> getTranslatorsAsString(){
		if(!_isParsed){
			parseTranslations();
		}
		List<String> translatorList = new ArrayList<String>();
		TranslationDO trObject;
		for(int nCount=0;nCount<list.size();nCount++)
		{
			trObject = list.get(nCount);
			translatorList.add(trObject.getTranslationTitle());
		}
		return translatorList;		
	}
	
	/**
	 * Only the first row is read, with column indexes matching the projection in
	 * retrieveInfoDBRow. If the database cannot be opened or the table is empty, a new InfoDO with
	 * its defaults is returned.
	 */
	public InfoDO getInfoTableRow(){
		InfoDO row = new InfoDO();
		Cursor c =  retrieveInfoDBRow();
		if(c!=null){
			c.moveToFirst();
			if(!c.isAfterLast()){
				row.setLast_read_point_verse(c.getInt(0));
				row.setLast_read_point_sura(c.getInt(1));
				row.setLast_read_point_view_mode(c.getInt(2));
				row.setFirst_db_check(c.getInt(3));
				row.setActive_translation_for_read(c.getInt(4));
			}
		}
		if(c!=null){
			c.close();
		}
		return row;
	}
	
	/**
	 * Performs a linear search by id over the cached list without parsing it first. It returns
	 * null when no item matches, the list has not been parsed yet, or the database cannot be
	 * opened.
	 */
	public TranslationDO getActiveTranslation(int id){
		TranslationDO tdo = null;
		if (!validDatabase() && !reopenDatabase()) {
			return tdo;
		}
		for(TranslationDO item : list){
			if(item.getId()==id){
				tdo = item;
				break;
			}
		}
		return tdo;
	}
	
	public ArrayList<TranslationDO> getAllTranslations(){
		if(!_isParsed){
			parseTranslations();
		}
		return list;
	}
	
	public ArrayList<PhraseDO> getIndex(){
		if(!_isIndexParsed){
			parseIndex();
		}
		return index_list;
	}
	
	public ArrayList<PhraseDO> getAsmaulHusna(){
		if(!_isAsmaulHusnaParsed){
			parseAsmaulHusna();
		}
		return asmaulhusna_list;
	}
	
	public void parseIndex(){
		Cursor c =  retrieveIndex();
		if(c==null){
			return;
		}
		index_list.clear();
		c.moveToFirst();
		while(!c.isAfterLast()){
			PhraseDO index = new PhraseDO();
			// Splits "Phrase:Desc" into phrase "Phrase" and description "Desc". Text without a
			// colon, or with a trailing one such as "Phrase:", gives an empty description, and
			// "a:b:c" keeps only "a" and "b".
			String[] phraseAndDescription = c.getString(1).split(":");
			index.setId(c.getInt(0));
			index.setPhrase(phraseAndDescription[0]);
			index.setDescription(phraseAndDescription.length>1?phraseAndDescription[1]:"");
			index.setVerses(c.getString(2));
			index.setLevel(c.getInt(3));
			index_list.add(index);
			c.moveToNext();
		}
		c.close();
		_isIndexParsed = true;
	}
	
	public void parseAsmaulHusna(){
		Cursor c =  retrieveAsmaulHusna();
		if(c==null){
			return;
		}
		asmaulhusna_list.clear();
		c.moveToFirst();
		while(!c.isAfterLast()){
			PhraseDO item = new PhraseDO();
			item.setId(c.getInt(0));
			item.setPhrase(c.getString(1));
			item.setDescription(c.getString(2));
			item.setVerses(c.getString(3));
			asmaulhusna_list.add(item);
			c.moveToNext();
		}
		c.close();
		_isAsmaulHusnaParsed = true;
	}
	
	/*
	 * Retrieves all the translations from DB
	 */
	public void parseTranslations() {
		Cursor c =  retrieveTranslations();
		if(c==null){
			return;
		}
		list.clear();
		c.moveToFirst();
		while(!c.isAfterLast()){
			TranslationDO object = new TranslationDO();
			object.setId(c.getInt(0));
			object.setTranslator(c.getString(1));
			object.setDbFileName(c.getString(2));
			// The stored integer 1 means active; any other value means inactive.
			object.setActive(c.getInt(3)==1);
			object.setLanguage(c.getString(4));
			list.add(object);
			c.moveToNext();
		}
		c.close();
		_isParsed = true;
	}
	
	private Cursor retrieveIndex() {
		if (!validDatabase() && !reopenDatabase()) {
			return null;
		}
		Cursor cursor = mDatabase.query(Constants.TABLE_INDEX,
					new String[] { Constants.COL_ID,
					Constants.COL_PHRASE, Constants.COL_VERSES, Constants.COL_LEVEL }, null,
					null, null, null, null);
		return cursor;
	}
	
	private Cursor retrieveAsmaulHusna() {
		if (!validDatabase() && !reopenDatabase()) {
			return null;
		}
		Cursor cursor = mDatabase.query(Constants.TABLE_ASMAULHUSNA,
					new String[] { Constants.COL_ID,
					Constants.COL_NAME, Constants.COL_DESCRIPTION, Constants.COL_VERSES }, null,
					null, null, null, null);
		return cursor;
	}
	
	private Cursor retrieveInfoDBRow() {
		if (!validDatabase() && !reopenDatabase()) {
			return null;
		}
		Cursor cursor = mDatabase.query(Constants.TABLE_INFO,
				new String[] {Constants.COL_READ_POINT_VERSE, Constants.COL_READ_POINT_SURA, Constants.COL_READ_POINT_VIEW_MODE, Constants.COL_FIRST_DB_CHECK, Constants.COL_ACTIVE_TRANSLATION_FOR_READ}, null,
				null, null, null, null);
		
		return cursor;
	}
	
	/**
	 * Retrieves all the Translation-Translator information from the properties table
	 */
	private Cursor retrieveTranslations() {
		if (!validDatabase() && !reopenDatabase()) {
			return null;
		}
		Cursor cursor = mDatabase.query(Constants.TABLE_PROPERTIES,
				new String[] { Constants.COL_ID,
				Constants.COL_TRANSLATOR, Constants.COL_DB_FILE_NAME, Constants.COL_IS_ACTIVE, Constants.COL_LANGUAGE},
				Constants.COL_ID+">0", null, null, null,
				Constants.COL_ID + " ASC");
		
		return cursor;
	}
	
	/**
	 * Each item's active state is written by its id. The parameter hides the cached field, and
	 * neither the cached list nor its parse flag is changed here.
	 */
	public void updateActiveTranslations(ArrayList<TranslationDO> list){
		for(TranslationDO translationDO : list){
			ContentValues values = new ContentValues();
			values.put(Constants.COL_IS_ACTIVE, translationDO.isActive() ? 1 : 0);
			mDatabase.update(Constants.TABLE_PROPERTIES, values, Constants.COL_ID + "=" + translationDO.getId(), null);	
		}		
	}
	
	/**
	 * The argument is a 1-based position in the cached list and is turned into that item's id, so
	 * 3 stores list.get(2).getId(). With an empty cache the value is stored unchanged, and a
	 * position outside 1 to size throws IndexOutOfBoundsException.
	 */
	public void updateActiveTranslationForRead(int activeTranslationForRead){
		if(list.size() > 0){
			TranslationDO item = list.get(activeTranslationForRead - 1);
			activeTranslationForRead = item.getId();
		}
		ContentValues values = new ContentValues();
		values.put(Constants.COL_ACTIVE_TRANSLATION_FOR_READ, activeTranslationForRead);
		// A null where clause updates every row of the info table.
		mDatabase.update(Constants.TABLE_INFO, values, null, null);
	}
	
	
	/**
	 * Writes all five fields to every info row, so a row read with getInfoTableRow can be changed
	 * and saved back whole.
	 */
	public void updateInfoDBRow(InfoDO row) {
		if (!validDatabase() && !reopenDatabase()) {
			return;
		}
		
		ContentValues values = new ContentValues();
		values.put(Constants.COL_READ_POINT_SURA, row.getLast_read_point_sura());
		values.put(Constants.COL_READ_POINT_VERSE, row.getLast_read_point_verse());
		values.put(Constants.COL_READ_POINT_VIEW_MODE, row.getLast_read_point_view_mode());
		values.put(Constants.COL_FIRST_DB_CHECK, row.getFirst_db_check());
		values.put(Constants.COL_ACTIVE_TRANSLATION_FOR_READ, row.getActive_translation_for_read());
		mDatabase.update(Constants.TABLE_INFO, values, null, null);
	}
	
}
