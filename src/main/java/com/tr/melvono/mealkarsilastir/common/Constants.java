/*
 * Holds the app-wide constants: codes for sura ordering and view modes, page, sura and verse
 * bounds, text-size limits, database file names, directory parts, and table and column names. The
 * bookmark column names here are used by BookmarkDBHandler to build its queries, inserts and
 * deletes, so renaming one changes the SQL used there. The String fields are not final, so any of
 * them can be reassigned at runtime.
 */
package com.tr.melvono.mealkarsilastir.common;

public class Constants {
	
	/**
	 * The three ordering codes are distinct ints, 1 to 3.
	 */
	public static final int NUMBER_ORDER = 1;
	public static final int REVELATION_ORDER = 2;
	public static final int ALPHABETIC_ORDER = 3;
	
	/**
	 * Both bounds are inclusive, giving 604 pages numbered from 1.
	 */
	public static final int PAGES_FIRST = 1;
	public static final int PAGES_LAST = 604;
	
	/**
	 * The different types of views
	 */
	public static final int BASMALA_VIEW_MODE = 0;
	public static final int COMPARE_VIEW_MODE = 1;
	public static final int READ_VIEW_MODE = 2;
	public static final int BOOKMARK_VIEW_MODE = 3;
	public static final int SEARCH_VIEW_MODE = 4;
	public static final int INDEX_VIEW_MODE = 5;
	public static final int ASMAULHUSNA_VIEW_MODE = 6;

	/**
	 * Text sizes
	 */
	public static final int MIN_TEXT_SIZE = 15;
	public static final int MAX_TEXT_SIZE = 30;
	public static final int DEFAULT_ARABIC_TEXT_SIZE = 5;
	public static final int DEFAULT_TRANSLATION_TEXT_SIZE = 3;
	
	public static final int NO_OF_FRAGMENTS_TO_FAST_NAVIGATION = 10;
	public static enum SearchTypes {EXACT_PHRASE, ANY_WORDS, ALL_WORDS};
	/**
	 * Marker value -1 lies outside PAGES_FIRST..PAGES_LAST, so it cannot be taken for a real page.
	 */
	public static final int NO_PAGE_SAVED = -1;
	public static final int JUZ2_COUNT = 30;

	public static final int AYA_MIN = 1;
	public static final int AYA_MAX = 286;

	public static final int SURA_FIRST = 1;
	public static final int SURA_LAST = 114;
	/**
	 * Derived from the bounds: 114 - 1 + 1 = 114 suras.
	 */
	public static final int SURAS_COUNT = SURA_LAST - SURA_FIRST + 1;
	public static final int ACTIVE_TR_FOR_READ = 4;

	/**
	 * DB constants
	 */
	public static String INFO_DB_NAME = "meal_info.db";
	/**
	 * BookmarkDBHandler uses this as both its database file name and the asset name copied to disk
	 * when the file is missing.
	 */
	public static String BOOKMARK_DB_NAME = "bookmark.db";
	public static String ARABIC_ORIGINAL_DB_NAME = "meal_000.db";
	public static String TURKISH_TRANSLITERATION_DB_NAME = "meal_012.db";

	public static String ENGLISH_WORDBYWORD_TRANSLATION_DB_NAME = "meal_040.db";
	public static String TURKISH_WORDBYWORD_TRANSLATION_DB_NAME = "meal_120.db";
	public static String DB_INTERNAL_DIR = "/data/data";
	public static String QURAN_DB_BASE_DIR = "/mealkarsilastir";
	public static String QURAN_DB_DIR = "/databases";
	public static final int DB_FILE_VERSION = 6;
	/**
	 * BookmarkDBHandler reads and writes this table through COL_SURA, COL_AYAH, COL_TEXT,
	 * COL_TRANSLATOR_ID, COL_TRANSLATOR and COL_LANGUAGE.
	 */
	public static String TABLE_BOOKMARK = "bookmark";

	public static String TABLE_VERSES = "verses";
	public static String COL_SURA = "sura";
	public static String COL_AYAH = "ayah";
	public static String COL_TEXT = "text";
	public static String COL_TEXT_TRANSLITERATION = "text_transliter";
	public static String COL_TRANSLATOR_ID = "translator_id";
	public static String COL_LANGUAGE = "language";
	
	public static String TABLE_PROPERTIES = "prop";
	public static String COL_TRANSLATOR = "translator";
	public static String COL_DB_FILE_NAME = "db_file_name";
	
	public static String COL_ID = "id";
	public static String COL_IS_ACTIVE = "is_active";
	
	public static String TABLE_INFO = "info";
	public static String COL_ACTIVE_TRANSLATION_FOR_READ = "active_tr_for_read";
	public static String COL_FIRST_DB_CHECK = "first_db_check";
	public static String COL_READ_POINT_VERSE = "last_read_point_verse";
	public static String COL_READ_POINT_SURA = "last_read_point_sura";
	public static String COL_READ_POINT_VIEW_MODE = "last_read_point_view_mode";
	
	public static String TABLE_ASMAULHUSNA = "esma";
	public static String COL_NAME = "name";
	public static String COL_DESCRIPTION = "description";
	
	public static String TABLE_INDEX = "indx";
	public static String COL_PHRASE = "phrase";
	public static String COL_VERSES = "verses";
	public static String COL_LEVEL = "level";
	

}
