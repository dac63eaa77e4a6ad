/*
 * Mutable holder for one bookmark-table row, filled by BookmarkDBHandler.getBookmarks in the
 * query's column order: sura, verse, text, translator id, translator, language.
 */
package com.tr.melvono.mealkarsilastir.data;

public class BookmarkDO {
	private String text;
	private int suraNo;
	private int verseNo;
	private int translatorId;
	private String translator;
	private String language;
	
	/**
	 * Ints stay 0 and strings null until the setters run.
	 */
	public BookmarkDO() {
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getSuraNo() {
		return suraNo;
	}

	public void setSuraNo(int number) {
		this.suraNo = number;
	}

	public int getVerseNo() {
		return verseNo;
	}

	public void setVerseNo(int number) {
		this.verseNo = number;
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

}
