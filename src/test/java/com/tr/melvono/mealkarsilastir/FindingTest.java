/*
 * Drives the search, bookmark, index and beautiful-names screens as a user would and checks what
 * they list. Each test starts the app, opens a screen from the launcher's options menu, and
 * follows the started intents with next(), so every screen reached is one the previous screen
 * really asked for. The search helper fills the search form, taps the button and returns the
 * result screen; the tests then read that screen's summary line and list.
 */
package com.tr.melvono.mealkarsilastir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tr.melvono.mealkarsilastir.data.AyahRow;
import com.tr.melvono.mealkarsilastir.database.BookmarkDBHandler;
import com.tr.melvono.mealkarsilastir.fragment.CompareVerseTabActivity;
import com.tr.melvono.mealkarsilastir.fragment.ReadVerseTabActivity;
import com.tr.melvono.mealkarsilastir.ui.SearchResultScreenActivity;

import org.junit.Test;

/** Jobs 10 to 13: search, bookmarks, the index and the beautiful names. */
public class FindingTest extends AppTestBase {

	/**
	 * sura is a spinner position: 0 leaves every sura in the search, and 114 narrows it to sura
	 * 114, as the second test shows. translation is a spinner label in the "Translator (Language)"
	 * form, or null to keep the preselected one. type is the position in the search-type spinner.
	 */
	private Activity search(Activity launcher, String words, int sura, String translation, int type) throws Exception {
		Activity input = open(launcher, R.id.search_menu_item);
		((EditText) input.findViewById(R.id.searchedWordsTextInput)).setText(words);
		((Spinner) input.findViewById(R.id.spinnerSearchedSura)).setSelection(sura);
		Spinner translations = (Spinner) input.findViewById(R.id.spinnerSearchedTranslator);
		if (translation != null) {
			// There is no break, so the last item equal to the label wins; an unknown label leaves
			// the spinner as it was.
			for (int i = 0; i < translations.getCount(); i++) {
				if (translations.getItemAtPosition(i).equals(translation)) {
					translations.setSelection(i);
				}
			}
		}
		((Spinner) input.findViewById(R.id.spinnerSearchType)).setSelection(type);
		// Runs the spinners' pending selection callbacks before the button reads them.
		idle();
		input.findViewById(R.id.search_button).performClick();
		Activity result = next(input);
		// Fails if the button opened any other screen or none.
		assertTrue(result instanceof SearchResultScreenActivity);
		return result;
	}

	private String summary(Activity result) {
		return ((TextView) result.findViewById(R.id.tv_searchResultSummary)).getText().toString();
	}

	private ListView results(Activity result) {
		return (ListView) result.findViewById(R.id.searchResultslistView);
	}

	@Test
	public void searchListsTheMatchingVersesOfTheReadingTranslationWithTheWordsInRed() throws Exception {
		Activity result = search(startApp(), "Rabbine", 0, null, 0);
		// The summary has the form "<count> sonuç '<words>' :".
		assertEquals("2 sonuç 'Rabbine' :", summary(result));
		ListView verses = results(result);
		assertEquals("113:1 Felak", row(verses, 0).getTitle());
		assertEquals("De ki: İnsanların Rabbine sığınırım,", row(verses, 1).getText());
		// getChildAt(0) is the view of the first shown row; its text must carry exactly one red
		// span, covering only the matched word.
		Spanned text = (Spanned) ((TextView) verses.getChildAt(0).findViewById(R.id.tv_translation_text)).getText();
		ForegroundColorSpan[] red = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(1, red.length);
		assertEquals(Color.RED, red[0].getForegroundColor());
		assertEquals("Rabbine", text.subSequence(text.getSpanStart(red[0]), text.getSpanEnd(red[0])).toString());
	}

	@Test
	public void searchNarrowsBySuraTypeAndTranslation() throws Exception {
		Activity launcher = startApp();
		Activity result = search(launcher, "Rabbine", 114, null, 0);
		assertEquals(1, results(result).getCount());
		assertEquals(114, row(results(result), 0).getSuraNo());

		// For these two words the test expects two verses with type 1 and none with type 2, while
		// type 2 finds one verse for "Allah birdir".
		result = search(launcher, "sabahın kıskancın", 0, null, 1);
		assertEquals("2 sonuç 'sabahın kıskancın' :", summary(result));
		// Doubled and trailing spaces between the words give the same two results.
		assertEquals(2, results(search(launcher, "sabahın  kıskancın ", 0, null, 1)).getCount());
		result = search(launcher, "sabahın kıskancın", 0, null, 2);
		assertEquals(0, results(result).getCount());
		result = search(launcher, "Allah birdir", 0, null, 2);
		assertEquals("112:1 İhlâs", row(results(result), 0).getTitle());
		assertEquals(1, results(result).getCount());

		// Position 1 narrows the search to the first sura, and the label picks the
		// transliteration.
		result = search(launcher, "rahim", 1, "Okunuş (Türkçe)", 0);
		assertEquals("2 sonuç 'rahim' :", summary(result));
		assertEquals("Er-rahmani'r-rahim", ((TextView) results(result).getChildAt(1).findViewById(R.id.tv_translation_text)).getText().toString());

		result = search(launcher, "yokyok", 0, null, 0);
		assertEquals("0 sonuç 'yokyok' :", summary(result));
		assertEquals(0, results(result).getCount());

		// Storing a different reading translation id in the info row does not change a search
		// whose translation is chosen by label.
		storeTranslationForReading(99);
		result = search(launcher, "Rabbine", 0, "Açık Meal (Türkçe)", 0);
		assertEquals(2, results(result).getCount());
	}

	@Test
	public void bookmarksListReadsAndRemovesABookmark() throws Exception {
		Activity launcher = startApp();
		AyahRow verse = new AyahRow("112:1", "De ki: O Allah birdir.", false);
		verse.setSuraNo(112);
		verse.setVerseNo(1);
		verse.setTranslatorId(4);
		verse.setTranslator("Açık Meal");
		// Inserted directly rather than through a verse menu, so the list must show it from the
		// database.
		BookmarkDBHandler.getInstance().insertBookmark(verse);

		Activity bookmarks = open(launcher, R.id.bookmark_menu_item);
		ListView list = (ListView) bookmarks.findViewById(R.id.bookmarkVersesListView);
		assertEquals("112:1 İhlâs / Açık Meal", row(list, 0).getTitle());
		// Each longPress opens a fresh menu, because choose closes the one it used; the bookmark
		// menu offers five items.
		assertEquals(5, longPress(list, 0).getListView().getCount());
		choose(longPress(list, 0), R.string.context_menu_read);
		assertTrue(next(bookmarks) instanceof ReadVerseTabActivity);

		choose(longPress(list, 0), R.string.context_menu_unbookmark);
		// Removing the bookmark empties both the shown list and the database table.
		assertEquals(0, list.getCount());
		assertEquals(0, BookmarkDBHandler.getInstance().getBookmarks().size());
	}

	@Test
	public void indexShowsATopicsVersesWithTheirMenu() throws Exception {
		Activity launcher = startApp();
		Activity topics = open(launcher, R.id.index_menu_item);
		ListView list = (ListView) topics.findViewById(R.id.indexPhrasesListView);
		assertEquals(4, list.getCount());
		assertEquals("Kötülüklerden Rabbe sığınmak", ((TextView) list.getChildAt(2).findViewById(R.id.tv_phrase_desc)).getText().toString());
		// Row 2 is the third topic; its view is passed so the click looks like a real tap.
		list.performItemClick(list.getChildAt(2), 2, 2);
		Activity verses = next(topics);
		assertEquals("Sığınma", ((AppCompatActivity) verses).getSupportActionBar().getTitle());
		ListView rows = (ListView) verses.findViewById(R.id.indexVersesListView);
		assertEquals(11, rows.getCount());
		assertEquals("113:1 Felak", row(rows, 0).getTitle());
		assertEquals("Cinlerden de insanlardan da.", row(rows, 10).getText());

		choose(longPress(rows, 0), R.string.context_menu_compare);
		Activity compare = next(verses);
		assertTrue(compare instanceof CompareVerseTabActivity);
		// The compare screen opens at the verse of the pressed row, verse 1 of sura 113.
		assertEquals(1, row(visibleList(compare, R.id.compareVersesTabView), 0).getVerseNo());
		choose(longPress(rows, 1), R.string.context_menu_bookmark);
		assertEquals(113, BookmarkDBHandler.getInstance().getBookmarks().get(0).getSuraNo());
	}

	@Test
	public void beautifulNamesShowANamesVersesWithACount() throws Exception {
		Activity launcher = startApp();
		Activity names = open(launcher, R.id.asmaulhusna_menu_item);
		ListView list = (ListView) names.findViewById(R.id.asmaulHusnaNamesListView);
		assertEquals(5, list.getCount());
		list.performItemClick(list.getChildAt(1), 1, 1);
		Activity verses = next(names);
		assertEquals("Er-Rahmân", ((AppCompatActivity) verses).getSupportActionBar().getTitle());
		// The summary counts the name's verses, here two.
		assertEquals("2 ayet", ((TextView) verses.findViewById(R.id.tv_esmaulHusnaSummary)).getText().toString());
		ListView rows = (ListView) verses.findViewById(R.id.asmaulHusnaVersesListView);
		assertEquals("1:3 Fâtiha", row(rows, 1).getTitle());
		assertEquals(5, longPress(rows, 0).getListView().getCount());
	}
}
