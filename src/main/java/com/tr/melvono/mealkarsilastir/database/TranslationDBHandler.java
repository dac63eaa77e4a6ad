/*
 * Wraps one translation database, the Arabic original, a transliteration or a word-by-word
 * database. The constructor sets type flags by comparing the database name with known names in
 * Constants. searchWordInVerses builds a parameterised LIKE query from the search words, and
 * searchWord turns its cursor into VerseDO objects. getVerse and getVerseText fetch a single verse
 * the same way.
 */
package com.tr.melvono.mealkarsilastir.database;

import android.database.Cursor;

import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.VerseDO;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Gives access to the verses of a single translation database and its meta-data
 * 
 */
public class TranslationDBHandler extends DatabaseHandler {

	/**
	 * Protected so that subclasses can read the transliteration flag and the translator name
	 * directly.
	 */
	protected boolean isTransliteration = false;
	
	protected String translator;

	private String language;
	
	private boolean isArabic = false;
	
	private int translatorId = 0;
	
	private boolean isEnglishWordByWord = false;
	
	private boolean isTurkishWordByWord = false;
	
	public TranslationDBHandler(String databaseName, String translator, int translatorId, String language) {
		super(databaseName);
		isArabic = databaseName.equals(Constants.ARABIC_ORIGINAL_DB_NAME);
		isTransliteration = databaseName.equals(Constants.TURKISH_TRANSLITERATION_DB_NAME);
		isEnglishWordByWord = databaseName.equals(Constants.ENGLISH_WORDBYWORD_TRANSLATION_DB_NAME);
		isTurkishWordByWord = databaseName.equals(Constants.TURKISH_WORDBYWORD_TRANSLATION_DB_NAME);
		this.translator = translator;
		this.translatorId = translatorId;
		this.language = language;
	}

	/**
	 * Each row becomes a VerseDO titled "sura:ayah", so sura 2 verse 255 is titled "2:255". It
	 * returns an empty list when the database cannot be opened or nothing matches.
	 */
	public ArrayList<VerseDO> searchWord(String word, int suraNumber, Constants.SearchTypes searchType){
		ArrayList<VerseDO> vdoList = new ArrayList<>();
		Cursor c =  searchWordInVerses(word, suraNumber, searchType);
		if(c!=null){
			c.moveToFirst();
			while(!c.isAfterLast()){
				VerseDO vdo = new VerseDO();
				vdo.setText(c.getString(2));
				vdo.setTitle(c.getInt(0) + ":" + c.getInt(1));
				vdo.setVerseNo(c.getInt(1));
				vdo.setSuraNo(c.getInt(0));
				vdoList.add(vdo);
				c.moveToNext();
			}
		    c.close();
		}
		return vdoList;
	}
	
	public Cursor searchWordInVerses(final String word, final int suraNumber, final Constants.SearchTypes searchType)
	{
		if(!validDatabase() && !reopenDatabase()) {
			return null;
		}
		Cursor cursor;
		String textColumnName = Constants.COL_TEXT;
		// Transliteration databases keep their searchable text in a separate column, so the filter
		// switches columns.
		if(isTransliteration){
			textColumnName = Constants.COL_TEXT_TRANSLITERATION;
		}
		// Words are split on runs of spaces, leading and trailing ones dropped. With ALL_WORDS,
		// "a b" becomes "text like ? and text like ?" with the parameters "%a%" and "%b%".
		String[] words = word.trim().split(" +");
		List<String> queryParams = new ArrayList<>();
		String queryStr = "";
		switch (searchType) {
		case EXACT_PHRASE:
			queryStr += textColumnName + " like ? ";
			// The exact phrase uses the input untrimmed, so surrounding spaces become part of the
			// pattern.
			queryParams.add("%" + word + "%");
			break;
		case ALL_WORDS:		
			int i=0;
			for (String item : words) {
				queryStr += textColumnName + " like ? ";
				queryParams.add("%" + item + "%");
				i++;
				if(i!=words.length){
					queryStr += " and ";
				}
			}
			break;
		case ANY_WORDS:
			// The parentheses keep the OR clauses together, so a sura filter added afterwards
			// applies to the whole group.
			queryStr += "(";
			i=0;
			for (String item : words) {
				queryStr += textColumnName + " like ? ";
				queryParams.add("%" + item + "%");
				i++;
				if(i!=words.length){
					queryStr += " or ";
				}
			}
			queryStr += ")";
			break;
		default:
			break;
		}
		
		// A sura number of zero or less searches all suras.
		if(suraNumber>0){
			queryStr += " and " + Constants.COL_SURA + " = ?";
			queryParams.add(""+suraNumber);
		}
		
		cursor = mDatabase.query(Constants.TABLE_VERSES, new String[] { Constants.COL_SURA,Constants.COL_AYAH, Constants.COL_TEXT },  queryStr, 
				queryParams.toArray(new String[queryParams.size()]), null, null,
				Constants.COL_SURA+","+Constants.COL_AYAH);
		
		return cursor;
	}
	
	public VerseDO getVerseText(int sura, int ayah)
	{
		// If no row matches or the database cannot be opened, the VerseDO is returned with no
		// fields set.
		VerseDO vdo = new VerseDO();
		Cursor c = getVerse(sura, ayah);
		if(c!=null){
			c.moveToFirst();
			if(!c.isAfterLast()){
				vdo.setText(c.getString(2));
				// The title adds the translator name, for example "2:255 " followed by the name.
				vdo.setTitle(c.getInt(0)+":"+c.getInt(1)+" "+translator);
				vdo.setVerseNo(c.getInt(1));
				vdo.setSuraNo(c.getInt(0));
			}
		    c.close();
		}
		return vdo;
	}
	
	public Cursor getVerse(int sura, int ayah)
	{
		Cursor cursor;
		
		if(validDatabase() || reopenDatabase()) {
			// The sura and ayah are concatenated into the where clause as integers rather than
			// bound as parameters.
			cursor = mDatabase.query(Constants.TABLE_VERSES, new String[] { Constants.COL_SURA, Constants.COL_AYAH, Constants.COL_TEXT },  
					"(" + Constants.COL_SURA + "=" + sura + " and " + Constants.COL_AYAH + "=" + ayah + ")", null, null, null,
					null);
		}
		else{
			cursor = null;
		}
		return cursor;
	}
	
	public boolean isArabic(){
		return isArabic;
	}

	public boolean isTransliteration() {
		return isTransliteration;
	}

	public int getTranslatorId() {
		return translatorId;
	}

	public String getTranslator() {
		return translator;
	}

	public String getLanguage() { return language; }

	public boolean isEnglishWordByWord() {
		return isEnglishWordByWord;
	}

	public boolean isTurkishWordByWord() {
		return isTurkishWordByWord;
	}
	
}
