/*
 * Checks the static sura tables in the QuranInfo singleton and its fast verse navigation. Setters
 * on that shared instance change state that later calls read. getSuraIsMakki takes a zero-based
 * index, while the other lookups take sura numbers from 1 to 114.
 */
package com.tr.melvono.mealkarsilastir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tr.melvono.mealkarsilastir.utils.QuranInfo;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

/** The sura tables and fast navigation that the list, go-to and compare screens rest on. */
public class SuraTablesTest extends AppTestBase {

	@Test
	public void tablesCoverEverySuraOnce() {
		QuranInfo info = QuranInfo.getInstance();
		info.setSuraNames(context.getResources().getStringArray(R.array.sura_names_tr));
		int verses = 0;
		int madani = 0;
		Set<Integer> revealed = new HashSet<Integer>();
		Set<Integer> sorted = new HashSet<Integer>();
		for (int sura = 1; sura <= 114; sura++) {
			verses += info.getNumAyahs(sura);
			// Shifts to the zero-based index that getSuraIsMakki uses; the count of entries
			// reporting false must come to 28.
			madani += info.getSuraIsMakki(sura - 1) ? 0 : 1;
			revealed.add(info.getSuraRevelationOrder(sura));
			sorted.add(info.getSuraAlphabeticOrder(sura));
			// Start pages must not decrease from one sura to the next.
			assertTrue(sura == 1 || info.getSuraPageStart(sura) >= info.getSuraPageStart(sura - 1));
		}
		assertEquals(6236, verses);
		assertEquals(28, madani);
		assertFalse(info.getSuraIsMakki(1));
		assertTrue(info.getSuraIsMakki(0));
		assertEquals(114, revealed.size());
		assertEquals(114, sorted.size());
		assertEquals(604, info.getSuraPageStart(114));
	}

	@Test
	public void alphabeticOrderFollowsTheTurkishAlphabet() {
		QuranInfo info = QuranInfo.getInstance();
		String[] names = context.getResources().getStringArray(R.array.sura_names_tr);
		info.setSuraNames(names);
		int lastS = 0;
		// Starting above 114 means that if no name begins with "Ş", the order check passes for any
		// last "S" position.
		int firstSh = 115;
		for (int position = 1; position <= 114; position++) {
			// The lookup gives a one-based sura number for each alphabetical position, so it is
			// shifted to index the names array.
			String name = names[info.getSuraAlphabeticOrder(position) - 1];
			if (name.startsWith("S")) {
				lastS = position;
			} else if (name.startsWith("Ş")) {
				firstSh = Math.min(firstSh, position);
			}
		}
		assertTrue(lastS < firstSh);
		// The name three positions after the first "Ş" entry must be "Tâhâ".
		assertEquals("Tâhâ", names[info.getSuraAlphabeticOrder(firstSh + 3) - 1]);
	}

	@Test
	public void fastNavigationStopsAtTheFirstAndLastVerseOfASuraWithoutBasmala() {
		QuranInfo info = QuranInfo.getInstance();
		info.setSuraNumber(1);
		info.setAyahNumber(1);
		// From ayah 1 of sura 1, the fast jump is expected to end at ayah 7.
		info.moveToNextVerseFast();
		assertEquals(7, info.getAyahNumber());
		info.setSuraNumber(9);
		info.setAyahNumber(121);
		info.moveToNextVerseFast();
		assertEquals(129, info.getAyahNumber());
		// Sura 9 is still set from above; going back fast from ayah 5 must end at ayah 1.
		info.setAyahNumber(5);
		info.moveToPreviousVerseFast();
		assertEquals(1, info.getAyahNumber());
	}
}
