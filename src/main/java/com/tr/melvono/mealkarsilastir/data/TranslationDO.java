package com.tr.melvono.mealkarsilastir.data;

/**
 * One row of the prop table: a translation, the database file that holds its verses and whether
 * it is shown on the compare screen.
 */
public class TranslationDO {
	private int id;
	private String translator;
	private String dbFileName;
	private boolean active;
	private String language;

	public TranslationDO() {
	}

	/**
	 * The label that lists, spinners and menus show, and by which the search screen finds the
	 * chosen translation again, for example "Translator (Türkçe)".
	 */
	public String getTranslationTitle() {
		return translator + " (" + language + ")";
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTranslator() {
		return translator;
	}

	public void setTranslator(String translator) {
		this.translator = translator;
	}

	public String getDbFileName() {
		return dbFileName;
	}

	public void setDbFileName(String dbFileName) {
		this.dbFileName = dbFileName;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

}
