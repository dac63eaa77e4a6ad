/*
 * Plain mutable holder for a verse's title and text with its sura and verse numbers.
 */
package com.tr.melvono.mealkarsilastir.data;

public class VerseDO {
	private String title;
	private String text;
	private int verseNo;
	private int suraNo;
	
	public VerseDO() {
	}

	/**
	 * Takes verseNo before suraNo, so passing them sura-first swaps the two numbers without error.
	 */
	public VerseDO(String title, String text, int verseNo, int suraNo) {
		super();
		this.title = title;
		this.text = text;
		this.verseNo = verseNo;
		this.suraNo = suraNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

}
