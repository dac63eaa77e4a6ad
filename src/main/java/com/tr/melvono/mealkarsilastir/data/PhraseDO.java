package com.tr.melvono.mealkarsilastir.data;

/**
 * An index topic or one of the beautiful names, with its description and its verses, written as a
 * comma-separated list of "sura:verse" or "sura:first-last".
 */
public class PhraseDO {
	private int id;
	private String phrase;
	private String description;
	private String verses;
	private int level;

	public PhraseDO() {
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPhrase() {
		return phrase;
	}

	public void setPhrase(String phrase) {
		this.phrase = phrase;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVerses() {
		return verses;
	}

	public void setVerses(String verses) {
		this.verses = verses;
	}

	public void setLevel(int level) {
		this.level = level;
	}

}
