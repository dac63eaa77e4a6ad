/*
 * Holds the navigation state that the screens share through one lazily made instance, and answers
 * fixed questions about the 114 suras from tables indexed by sura number minus one. A screen sets
 * the sura, verse, flags or search inputs before it starts the next screen, which reads them back
 * from getInstance(). The fast-move methods change ayahNumber within bounds that depend on
 * suraNumber. The alphabetic order is built on first use from the sura names, so setSuraNames must
 * come before getSuraAlphabeticOrder, and a new name array drops the cached order.
 */
package com.tr.melvono.mealkarsilastir.utils;

import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.PhraseDO;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * The shared instance through which the screens hand each other the sura, verse, flags, search
 * inputs and selections (the intents carry no extras), and the tables of the 114 suras.
 */
public class QuranInfo {

	/**
	 * Verse counts by sura, index 0 for sura 1; getNumAyahs(2) reads index 1 and gives 286.
	 */
	private static final int[] SURA_NUM_AYAHS = { 7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123,
			111, 43, 52, 99, 128, 111, 110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73,
			54, 45, 83, 182, 88, 75, 85, 54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29,
			22, 24, 13, 14, 11, 11, 18, 12, 12, 30, 52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29,
			19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8, 8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3,
			6, 3, 5, 4, 5, 6 };

	/** First page of each sura in the 604-page mushaf. */
	private static final int[] SURA_PAGE_START = { 1, 2, 50, 77, 106, 128, 151, 177, 187, 208, 221,
			235, 249, 255, 262, 267, 282, 293, 305, 312, 322, 332, 342, 350, 359, 367, 377, 385, 396, 404,
			411, 415, 418, 428, 434, 440, 446, 453, 458, 467, 477, 483, 489, 496, 499, 502, 507, 511, 515,
			518, 520, 523, 526, 528, 531, 534, 537, 542, 545, 549, 551, 553, 554, 556, 558, 560, 562, 564,
			566, 568, 570, 572, 574, 575, 577, 578, 580, 582, 583, 585, 586, 587, 587, 589, 590, 591, 591,
			592, 593, 594, 595, 595, 596, 596, 597, 597, 598, 598, 599, 599, 600, 600, 601, 601, 601, 602,
			602, 602, 603, 603, 603, 604, 604, 604 };

	/** Sura numbers in the order of revelation. */
	private static final int[] SURA_REVELATION_ORDER = { 96, 68, 73, 74, 1, 111, 81, 87, 92, 89, 93,
			94, 103, 100, 108, 102, 107, 109, 105, 113, 114, 112, 53, 80, 97, 91, 85, 95, 106, 101, 75, 104,
			77, 50, 90, 86, 54, 38, 7, 72, 36, 25, 35, 19, 20, 56, 26, 27, 28, 17, 10, 11, 12, 15, 6, 37,
			31, 34, 39, 40, 41, 42, 43, 44, 45, 46, 51, 88, 18, 16, 71, 14, 21, 23, 32, 52, 67, 69, 70, 78,
			79, 82, 84, 30, 29, 83, 2, 8, 3, 33, 60, 4, 99, 57, 47, 13, 55, 76, 65, 98, 59, 24, 22, 63, 58,
			49, 66, 64, 61, 62, 48, 5, 9, 110 };

	/** The suras revealed in Medina, in number order; all others are Makki. */
	private static final int[] MADANI_SURAS = { 2, 3, 4, 5, 8, 9, 13, 22, 24, 33, 47, 48, 49, 55, 57,
			58, 59, 60, 61, 62, 63, 64, 65, 66, 76, 98, 99, 110 };

	/**
	 * Created on the first getInstance call and then kept; the test base sets it back to null by
	 * reflection to imitate a fresh process.
	 */
	private static QuranInfo _instance;

	private int suraNumber = Constants.SURA_FIRST;
	private int ayahNumber = Constants.AYA_MIN;
	private boolean gotoBasmalaAyah = false;
	private boolean lastReadPointSelected = false;
	private int activeTranslationForRead = Constants.ACTIVE_TR_FOR_READ;
	/**
	 * Must be set before getSuraAlphabeticOrder, which indexes it by sura number minus one.
	 */
	private String[] suraNames;
	/**
	 * Cache of sura numbers sorted by name; null until first asked for, and null again after
	 * setSuraNames.
	 */
	private Integer[] suraAlphabeticOrder;

	private String searchedWord;
	private int searchedSura;
	private int searchedTranslatorId;
	/**
	 * Default search type until the search screen stores another.
	 */
	private Constants.SearchTypes searchType = Constants.SearchTypes.EXACT_PHRASE;

	private PhraseDO selectedIndexPhrase;
	private PhraseDO selectedAsmaulHusna;

	public static QuranInfo getInstance() {
		if (_instance == null) {
			_instance = new QuranInfo();
		}
		return _instance;
	}

	public int getNumAyahs(int suraNo) {
		return SURA_NUM_AYAHS[suraNo - 1];
	}

	public int getSuraPageStart(int suraNo) {
		return SURA_PAGE_START[suraNo - 1];
	}

	/** Takes the zero-based index of the sura, like the name arrays. */
	public boolean getSuraIsMakki(int suraIndex) {
		// The binary search needs MADANI_SURAS kept in ascending order. Index 1 looks up sura 2,
		// finds it and returns false; index 0 looks up sura 1, gets a negative insertion point and
		// returns true.
		return Arrays.binarySearch(MADANI_SURAS, suraIndex + 1) < 0;
	}

	/** The sura revealed at the given 1-based position. */
	public int getSuraRevelationOrder(int position) {
		// Position 1 gives 96 and position 2 gives 68.
		return SURA_REVELATION_ORDER[position - 1];
	}

	/** The sura at the given 1-based position when the Turkish names are sorted alphabetically. */
	public int getSuraAlphabeticOrder(int position) {
		if (suraAlphabeticOrder == null) {
			// Turkish collation sorts letters such as ç, ı and ş by Turkish rules rather than by
			// char code.
			final Collator collator = Collator.getInstance(new Locale("tr", "TR"));
			Integer[] order = new Integer[Constants.SURAS_COUNT];
			for (int i = 0; i < order.length; i++) {
				order[i] = i + 1;
			}
			// Sorts the sura numbers 1 to 114 by the name each points at, so order[0] becomes the
			// sura whose name sorts first.
			Arrays.sort(order, new Comparator<Integer>() {
				@Override
				public int compare(Integer a, Integer b) {
					return collator.compare(suraNames[a - 1], suraNames[b - 1]);
				}
			});
			suraAlphabeticOrder = order;
		}
		// The position is 1-based, so 1 returns the first sura alphabetically; 0 or anything above
		// Constants.SURAS_COUNT is outside the array.
		return suraAlphabeticOrder[position - 1];
	}

	/** Suras 1 and 9 open without the basmala. */
	public boolean hasBasmalaAyah() {
		// Depends on the current suraNumber, not on an argument.
		return suraNumber != 1 && suraNumber != 9;
	}

	/**
	 * Move ayahNumber by NO_OF_FRAGMENTS_TO_FAST_NAVIGATION verses, stopping at the last verse and
	 * at the first page of the sura (0, the basmala, where the sura has one).
	 */
	public void moveToNextVerseFast() {
		// Clamps to the sura's last verse: with a step of 10 in sura 112, which has 4 verses, ayah
		// 0 goes to min(10, 4) = 4.
		ayahNumber = Math.min(ayahNumber + Constants.NO_OF_FRAGMENTS_TO_FAST_NAVIGATION, getNumAyahs(suraNumber));
	}

	public void moveToPreviousVerseFast() {
		// The floor is 0 where page 0 is the basmala, and 1 in suras 1 and 9. From verse 4 of sura
		// 112, a step of 10 gives max(-6, 0) = 0.
		ayahNumber = Math.max(ayahNumber - Constants.NO_OF_FRAGMENTS_TO_FAST_NAVIGATION, hasBasmalaAyah() ? 0 : 1);
	}

	public String[] getSuraNames() {
		return suraNames;
	}

	public void setSuraNames(String[] suraNames) {
		this.suraNames = suraNames;
		// Drops the cached order so that the next getSuraAlphabeticOrder call sorts the new names.
		suraAlphabeticOrder = null;
	}

	public int getSuraNumber() {
		return suraNumber;
	}

	public void setSuraNumber(int suraNumber) {
		this.suraNumber = suraNumber;
	}

	public int getAyahNumber() {
		return ayahNumber;
	}

	public void setAyahNumber(int ayahNumber) {
		this.ayahNumber = ayahNumber;
	}

	public boolean isGotoBasmalaAyah() {
		return gotoBasmalaAyah;
	}

	public void setGotoBasmalaAyah(boolean gotoBasmalaAyah) {
		this.gotoBasmalaAyah = gotoBasmalaAyah;
	}

	public boolean isLastReadPointSelected() {
		return lastReadPointSelected;
	}

	public void setLastReadPointSelected(boolean lastReadPointSelected) {
		this.lastReadPointSelected = lastReadPointSelected;
	}

	public int getActiveTranslationForRead() {
		return activeTranslationForRead;
	}

	public void setActiveTranslationForRead(int activeTranslationForRead) {
		this.activeTranslationForRead = activeTranslationForRead;
	}

	public String getSearchedWord() {
		return searchedWord;
	}

	public void setSearchedWord(String searchedWord) {
		this.searchedWord = searchedWord;
	}

	public int getSearchedSura() {
		return searchedSura;
	}

	public void setSearchedSura(int searchedSura) {
		this.searchedSura = searchedSura;
	}

	public int getSearchedTranslatorId() {
		return searchedTranslatorId;
	}

	public void setSearchedTranslatorId(int searchedTranslatorId) {
		this.searchedTranslatorId = searchedTranslatorId;
	}

	public Constants.SearchTypes getSearchType() {
		return searchType;
	}

	public void setSearchType(Constants.SearchTypes searchType) {
		this.searchType = searchType;
	}

	public PhraseDO getSelectedIndexPhrase() {
		return selectedIndexPhrase;
	}

	public void setSelectedIndexPhrase(PhraseDO selectedIndexPhrase) {
		this.selectedIndexPhrase = selectedIndexPhrase;
	}

	public PhraseDO getSelectedAsmaulHusna() {
		return selectedAsmaulHusna;
	}

	public void setSelectedAsmaulHusna(PhraseDO selectedAsmaulHusna) {
		this.selectedAsmaulHusna = selectedAsmaulHusna;
	}

}
