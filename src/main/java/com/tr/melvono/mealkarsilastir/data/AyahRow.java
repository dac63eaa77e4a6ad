/*
 * Mutable holder for one displayed row: a title and text, the sura and verse it belongs to,
 * translator details, a view mode, a search word, and flags marking the text as Arabic,
 * transliteration, or English or Turkish word-by-word. BookmarkDBHandler.insertBookmark copies
 * verse, sura, text, translator id, translator and language from it, and removeBookmark matches
 * rows on verse, sura and translator id only. All flags start false and viewMode starts at 0.
 */
package com.tr.melvono.mealkarsilastir.data;

public class AyahRow {
	private String title;
	private String text;
	private int verseNo;
	private int suraNo;
	private boolean isArabic = false;
	private boolean isTransliteration = false;
	private int viewMode;
	private int translatorId;
	private String translator;
	private String language;
	private boolean isEnglishWordByWord = false;
	private boolean isTurkishWordByWord = false;
	private String searchWord;
	
	public AyahRow() {
		super();
	}
	
	/**
	 * Leaves verse, sura, view mode and translator id at 0 and the other strings null, so removing
	 * a bookmark built from such a row matches sura 0, verse 0, translator 0.
	 */
	public AyahRow(String title, String text, boolean isArabic) {
		super();
		this.title = title;
		this.text = text;
		this.isArabic = isArabic;
	}
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getVerseNo() {
		return verseNo;
	}
	public void setVerseNo(int verseNo) {
		this.verseNo = verseNo;
	}
	public int getSuraNo() {
		return suraNo;
	}
	public void setSuraNo(int suraNo) {
		this.suraNo = suraNo;
	}

	public boolean isArabic() {
		return isArabic;
	}

	public void setArabic(boolean isArabic) {
		this.isArabic = isArabic;
	}

	public boolean isTransliteration() {
		return isTransliteration;
	}

	public void setTransliteration(boolean isTransliteration) {
		this.isTransliteration = isTransliteration;
	}

	public int getViewMode() {
		return viewMode;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	public int getTranslatorId() {
		return translatorId;
	}

	public void setTranslatorId(int translatorId) {
		this.translatorId = translatorId;
	}

	public String getTranslator() {
		return translator;
	}

	public void setTranslator(String translator) {
		this.translator = translator;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public boolean isEnglishWordByWord() {
		return isEnglishWordByWord;
	}

	public void setEnglishWordByWord(boolean isEnglishWordByWord) {
		this.isEnglishWordByWord = isEnglishWordByWord;
	}

	public boolean isTurkishWordByWord() {
		return isTurkishWordByWord;
	}

	public void setTurkishWordByWord(boolean isTurkishWordByWord) {
		this.isTurkishWordByWord = isTurkishWordByWord;
	}

	public String getSearchWord() {
		return searchWord;
	}

	public void setSearchWord(String searchWord) {
		this.searchWord = searchWord;
	}
	
	/**
	 * String concatenation writes "null" for a missing title or text, e.g. "null\nsome text".
	 */
	@Override
	public String toString() {
		return title + "\n" + text;
	}

}
