/*
 * Holds the int values named like the info-table columns: first database check, last read verse,
 * sura and view mode, and the translation active for reading. Every field starts at 0 and is read
 * and written only through its getter and setter.
 */
package com.tr.melvono.mealkarsilastir.data;

public class InfoDO {
	private int first_db_check = 0;
	private int last_read_point_verse = 0;
	private int last_read_point_sura = 0;
	/**
	 * A default of 0 equals the BASMALA_VIEW_MODE code.
	 */
	private int last_read_point_view_mode = 0;
	private int active_translation_for_read = 0;
	
	public InfoDO() {}
	
	/**
	 * Parameters take the verse before the sura, the reverse of the sura-then-verse order used by
	 * the database columns, so swapping two arguments compiles and silently stores the wrong
	 * values.
	 */
	public InfoDO(int first_db_check, int last_read_point_verse,
			int last_read_point_sura, int last_read_point_view_mode,
			int active_translation_for_read) {
		super();
		this.first_db_check = first_db_check;
		this.last_read_point_verse = last_read_point_verse;
		this.last_read_point_sura = last_read_point_sura;
		this.last_read_point_view_mode = last_read_point_view_mode;
		this.active_translation_for_read = active_translation_for_read;
	}
	
	public int getFirst_db_check() {
		return first_db_check;
	}
	public void setFirst_db_check(int first_db_check) {
		this.first_db_check = first_db_check;
	}
	public int getLast_read_point_verse() {
		return last_read_point_verse;
	}
	public void setLast_read_point_verse(int last_read_point_verse) {
		this.last_read_point_verse = last_read_point_verse;
	}
	public int getLast_read_point_sura() {
		return last_read_point_sura;
	}
	public void setLast_read_point_sura(int last_read_point_sura) {
		this.last_read_point_sura = last_read_point_sura;
	}
	public int getLast_read_point_view_mode() {
		return last_read_point_view_mode;
	}
	public void setLast_read_point_view_mode(int last_read_point_view_mode) {
		this.last_read_point_view_mode = last_read_point_view_mode;
	}
	public int getActive_translation_for_read() {
		return active_translation_for_read;
	}
	public void setActive_translation_for_read(int active_translation_for_read) {
		this.active_translation_for_read = active_translation_for_read;
	}
}
