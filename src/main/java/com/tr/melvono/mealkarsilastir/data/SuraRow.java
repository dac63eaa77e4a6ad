/*
 * Holds one sura's listing data: number, name, meaning, Arabic name, Makki flag, verse count and
 * page number. String fields start as "" rather than null, so getters return an empty string
 * before any setter runs, and isMakki starts true.
 */
package com.tr.melvono.mealkarsilastir.data;

public class SuraRow {
	private int suraNo = 0;
	private String name = "";
	private String meaning = "";
	private String arabicName = "";
	private int numberOfVerse = 0;
	/**
	 * Capitalised field name differs from the parameter pageNo, which is why the constructor and
	 * setter assign it without this.
	 */
	private int PageNo = 0;
	private boolean isMakki = true;
	
	public SuraRow() {
		super();
	}

	/**
	 * Parameter order puts isMakki before numberOfVerse and pageNo, unlike the field order; two
	 * adjacent ints can be swapped without a compile error.
	 */
	public SuraRow(int suraNo, String name, String meaning,
			String arabicName, boolean isMakki, int numberOfVerse, int pageNo) {
		super();
		this.suraNo = suraNo;
		this.name = name;
		this.meaning = meaning;
		this.numberOfVerse = numberOfVerse;
		PageNo = pageNo;
		this.arabicName = arabicName;
		this.isMakki = isMakki;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMeaning() {
		return meaning;
	}
	public void setMeaning(String meaning) {
		this.meaning = meaning;
	}
	public int getNumberOfVerse() {
		return numberOfVerse;
	}
	public void setNumberOfVerse(int numberOfVerse) {
		this.numberOfVerse = numberOfVerse;
	}
	public int getPageNo() {
		return PageNo;
	}
	public void setPageNo(int pageNo) {
		PageNo = pageNo;
	}
	public int getSuraNo() {
		return suraNo;
	}
	public void setSuraNo(int suraNo) {
		this.suraNo = suraNo;
	}
	public String getArabicName() {
		return arabicName;
	}
	public void setArabicName(String arabicName) {
		this.arabicName = arabicName;
	}
	public boolean isMakki() {
		return isMakki;
	}
	public void setMakki(boolean isMakki) {
		this.isMakki = isMakki;
	}
	
	

}
