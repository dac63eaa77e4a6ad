/*
 * Walks through the sura list, the compare and read screens, the verse context menu, the go-to
 * screen and the last read point, checking what each shows after a user's taps. Read mode and sura
 * order come from preferences set before startApp. The compare screen shows one verse per pager
 * page, with page 0 as the basmala where a sura has one. The read screen shows one sura per page,
 * indexed by sura number minus one. Rows are read through row() and visibleList(), which picks the
 * pager page the user sees.
 */
package com.tr.melvono.mealkarsilastir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.data.SuraRow;
import com.tr.melvono.mealkarsilastir.database.BookmarkDBHandler;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.fragment.CompareVerseTabActivity;
import com.tr.melvono.mealkarsilastir.fragment.ReadVerseTabActivity;
import com.tr.melvono.mealkarsilastir.ui.GotoScreenActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 2 to 9: the sura list, opening a sura, the read and compare screens, verse menu, go to, last read point. */
public class ReadingTest extends AppTestBase {

	private SuraRow suraRow(Activity launcher, int row) {
		return (SuraRow) ((ListView) launcher.findViewById(R.id.suraListView)).getItemAtPosition(row);
	}

	private ViewPager pager(Activity activity, int id) {
		return (ViewPager) activity.findViewById(id);
	}

	@Test
	public void suraListFollowsTheOrderSettingAndOpensTheTappedSura() throws Exception {
		// Order "2" lists the suras by revelation, so rows 0 and 1 hold suras 96 and 68, the first
		// two entries of QuranInfo's revelation table.
		setPref(R.string.prefs_sura_order, "2");
		Activity launcher = startApp();
		assertEquals(96, suraRow(launcher, 0).getSuraNo());
		assertEquals(68, suraRow(launcher, 1).getSuraNo());
		assertEquals("Kan Pıhtısı", suraRow(launcher, 0).getMeaning());
		Activity compare = tapSura(launcher, 0);
		// Page 0 of sura 96 is its basmala page, hence verse 0 of its 19.
		assertEquals("Alak 0 / 19", pager(compare, R.id.compare_pager).getAdapter().getPageTitle(0));

		// Order "3" sorts by Turkish name; the last row, 113, is Zümer, sura 39, whose 75 verses
		// show in the page title.
		setPref(R.string.prefs_sura_order, "3");
		launcher = startApp();
		assertEquals("Abese", suraRow(launcher, 2).getName());
		assertEquals("Zümer", suraRow(launcher, 113).getName());
		assertEquals(39, suraRow(launcher, 113).getSuraNo());
		compare = tapSura(launcher, 113);
		assertEquals("Zümer 0 / 75", pager(compare, R.id.compare_pager).getAdapter().getPageTitle(0));
	}

	@Test
	public void tapInCompareModeOpensTheFirstPageAndTheMenuMovesTenVerses() throws Exception {
		Activity launcher = startApp();
		Activity compare = tapSura(launcher, 0);
		ViewPager pages = pager(compare, R.id.compare_pager);
		assertEquals(0, pages.getCurrentItem());
		// Sura 1 has no basmala page, so page 0 is already verse 1 of 7.
		assertEquals("Fâtiha 1 / 7", pages.getAdapter().getPageTitle(0));
		ListView verse = visibleList(compare, R.id.compareVersesTabView);
		// Each verse page has five rows, the first titled as the Arabic text.
		assertEquals(5, verse.getCount());
		assertEquals("1:1 Arapça Metin", row(verse, 0).getTitle());
		assertEquals("Çok merhametli, çok şefkatli Allah'ın adıyla.", row(verse, 3).getText());

		compare = tapSura(launcher, 1);
		pages = pager(compare, R.id.compare_pager);
		// 286 verses plus the basmala page give 287 pages.
		assertEquals(287, pages.getAdapter().getCount());
		assertEquals(0, row(visibleList(compare, R.id.compareVersesTabView), 0).getVerseNo());
		clickMenu(compare, R.id.nav_next_menu_item);
		clickMenu(compare, R.id.nav_next_menu_item);
		// Each next moves ten pages, 0 to 10 to 20, and previous goes back to 10.
		assertEquals(20, pages.getCurrentItem());
		assertEquals(20, row(visibleList(compare, R.id.compareVersesTabView), 0).getVerseNo());
		clickMenu(compare, R.id.nav_previous_menu_item);
		assertEquals(10, pages.getCurrentItem());

		compare = tapSura(launcher, 111);
		pages = pager(compare, R.id.compare_pager);
		// Sura 112 has four verses, so next from page 0 stops at 4 instead of 10. Previous from 4
		// stops at the basmala page 0, matching QuranInfo's min and max bounds.
		clickMenu(compare, R.id.nav_next_menu_item);
		assertEquals(4, pages.getCurrentItem());
		clickMenu(compare, R.id.nav_previous_menu_item);
		assertEquals(0, pages.getCurrentItem());
	}

	@Test
	public void readModeShowsTheWholeSuraAndItsMenuSwitchesTheTranslation() throws Exception {
		setPref(R.string.prefs_read_mode, "2");
		Activity launcher = startApp();
		Activity read = tapSura(launcher, 111);
		assertTrue(read instanceof ReadVerseTabActivity);
		ViewPager pages = pager(read, R.id.read_pager);
		// In read mode the pager page is the sura index, so sura 112 is page 111.
		assertEquals(111, pages.getCurrentItem());
		assertEquals("112. İhlâs", pages.getAdapter().getPageTitle(111));
		ListView verses = visibleList(read, R.id.readVersesTabView);
		// A basmala row with view mode 0 comes first, then the four verses, so verse 1 is row 1.
		assertEquals(5, verses.getCount());
		assertEquals(0, row(verses, 0).getViewMode());
		assertEquals("De ki: O Allah birdir.", row(verses, 1).getText());

		pages.setCurrentItem(0);
		idle();
		verses = visibleList(read, R.id.readVersesTabView);
		// Sura 1 has no basmala row: there are seven rows, and the first is verse 1.
		assertEquals(7, verses.getCount());
		assertEquals(1, row(verses, 0).getVerseNo());

		// The test expects the menu item with id 6 to switch the translation while the page stays;
		// the first row then shows another translation's text.
		clickMenu(read, 6);
		assertEquals(0, pages.getCurrentItem());
		assertEquals("Esirgeyen ve bağışlayan Allah'ın adıyla başlarım.", row(visibleList(read, R.id.readVersesTabView), 0).getText());
	}

	@Test
	public void switchingTheTranslationKeepsTheShownSuraAndVerse() throws Exception {
		setPref(R.string.prefs_read_mode, "2");
		Activity read = tapSura(startApp(), 0);
		pager(read, R.id.read_pager).setCurrentItem(1);
		idle();
		// Row 50 is scrolled to the top so the test can check that the switch keeps the scroll
		// position as well as the page.
		visibleList(read, R.id.readVersesTabView).setSelection(50);
		idle();
		clickMenu(read, 6);
		assertEquals(1, pager(read, R.id.read_pager).getCurrentItem());
		assertEquals(50, visibleList(read, R.id.readVersesTabView).getFirstVisiblePosition());
	}

	@Test
	public void verseRowsMarkTransliterationAndPairWordByWordMeanings() throws Exception {
		Activity compare = tapSura(startApp(), 111);
		pager(compare, R.id.compare_pager).setCurrentItem(1);
		idle();
		ListView verse = visibleList(compare, R.id.compareVersesTabView);
		// Row 0 is the Arabic text and row 3 a translation; the Arabic is drawn larger.
		TextView arabic = (TextView) verse.getChildAt(0).findViewById(R.id.tv_translation_text);
		TextView meal = (TextView) verse.getChildAt(3).findViewById(R.id.tv_translation_text);
		assertTrue(arabic.getTextSize() > meal.getTextSize());

		CharSequence translit = ((TextView) verse.getChildAt(1).findViewById(R.id.tv_translation_text)).getText();
		assertEquals("kul huve'llahu ehad", translit.toString());
		Spanned marks = (Spanned) translit;
		// The transliteration carries a StyleSpan at offset 0 and an underline at offset 16, with
		// no style in between.
		assertEquals(1, marks.getSpans(0, 1, StyleSpan.class).length);
		assertEquals(1, marks.getSpans(16, 17, UnderlineSpan.class).length);
		assertEquals(0, marks.getSpans(1, 16, CharacterStyle.class).length);
		// A view built again from the adapter must still have the underline, so the mark does not
		// depend on the view already shown.
		View again = verse.getAdapter().getView(1, null, verse);
		marks = (Spanned) ((TextView) again.findViewById(R.id.tv_translation_text)).getText();
		assertEquals(1, marks.getSpans(16, 17, UnderlineSpan.class).length);

		// Row 2 is the word-by-word row: its own text view is empty, and the words sit in nested
		// layouts.
		LinearLayout words = (LinearLayout) verse.getChildAt(2);
		assertEquals("", ((TextView) words.findViewById(R.id.tv_translation_text)).getText().toString());
		List<String> pairs = new ArrayList<String>();
		collectPairs(words, pairs);
		assertTrue(pairs.toString(), pairs.containsAll(Arrays.asList("قل/Say", "هو/He", "الله/is Allah", "أحد/the One")));
		assertEquals(4, pairs.size());
	}

	/**
	 * Collects "arabic/meaning" strings from every vertical LinearLayout under group, taking its
	 * first two children as TextViews. Other groups are searched recursively, but vertical ones
	 * are not entered.
	 */
	private void collectPairs(ViewGroup group, List<String> pairs) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof LinearLayout && ((LinearLayout) child).getOrientation() == LinearLayout.VERTICAL) {
				LinearLayout pair = (LinearLayout) child;
				pairs.add(((TextView) pair.getChildAt(0)).getText() + "/" + ((TextView) pair.getChildAt(1)).getText());
			} else if (child instanceof ViewGroup) {
				collectPairs((ViewGroup) child, pairs);
			}
		}
	}

	@Test
	public void verseContextMenuBookmarksCopiesSharesAndSetsTheLastReadPoint() throws Exception {
		setPref(R.string.prefs_read_mode, "2");
		Activity launcher = startApp();
		Activity read = tapSura(launcher, 111);
		ListView verses = visibleList(read, R.id.readVersesTabView);
		// The basmala row offers no context menu.
		assertNull(longPress(verses, 0));

		AlertDialog menu = longPress(verses, 1);
		assertEquals(4, menu.getListView().getCount());
		choose(menu, R.string.context_menu_bookmark);
		assertEquals(1, BookmarkDBHandler.getInstance().getBookmarks().size());
		assertEquals("Açık Meal", BookmarkDBHandler.getInstance().getBookmarks().get(0).getTranslator());

		choose(longPress(verses, 1), R.string.context_menu_copy);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copied and shared text has the form "text (Sura sura:verse, translator)".
		String text = "De ki: O Allah birdir. (İhlâs 112:1, Açık Meal)";
		assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		choose(longPress(verses, 1), R.string.context_menu_share);
		Intent chooser = shadowOf(read).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		// Row 3 is verse 3 because row 0 is the basmala. The stored view mode equals the read-mode
		// preference value "2" set above.
		choose(longPress(verses, 3), R.string.context_menu_setlastreadpoint);
		InfoDO info = InfoDBHandler.getInstance().getInfoTableRow();
		assertEquals(112, info.getLast_read_point_sura());
		assertEquals(3, info.getLast_read_point_verse());
		assertEquals(2, info.getLast_read_point_view_mode());
	}

	@Test
	public void lastReadPointOpensTheStoredVerseInTheStoredMode() throws Exception {
		Activity launcher = startApp();
		clickMenu(launcher, R.id.goto_lastreadpoint_menu_item);
		// With no stored point, the menu item opens nothing.
		assertNull(shadowOf(launcher).getNextStartedActivity());

		Activity compare = tapSura(launcher, 111);
		pager(compare, R.id.compare_pager).setCurrentItem(3);
		idle();
		// Row 3 on compare page 3 stores verse 3 of sura 112.
		choose(longPress(visibleList(compare, R.id.compareVersesTabView), 3), R.string.context_menu_setlastreadpoint);
		compare = open(launcher, R.id.goto_lastreadpoint_menu_item);
		assertTrue(compare instanceof CompareVerseTabActivity);
		assertEquals(3, pager(compare, R.id.compare_pager).getCurrentItem());

		setPref(R.string.prefs_read_mode, "2");
		Activity read = tapSura(launcher, 1);
		choose(longPress(visibleList(read, R.id.readVersesTabView), 3), R.string.context_menu_setlastreadpoint);
		read = open(launcher, R.id.goto_lastreadpoint_menu_item);
		assertTrue(read instanceof ReadVerseTabActivity);
		// Sura 2 is page 1, and verse 3 is row 3, after the basmala row.
		assertEquals(1, pager(read, R.id.read_pager).getCurrentItem());
		assertEquals(3, visibleList(read, R.id.readVersesTabView).getFirstVisiblePosition());
	}

	@Test
	public void gotoOpensTheChosenVerseInTheChosenMode() throws Exception {
		Activity launcher = startApp();
		Activity gotoScreen = open(launcher, R.id.goto_ayah_menu_item);
		assertTrue(gotoScreen instanceof GotoScreenActivity);
		// Order position 1 is the revelation order, so the first name is 96-Alak, with 19 verses.
		select(gotoScreen, R.id.spinnerGotoSuraOrders, 1);
		Spinner suras = (Spinner) gotoScreen.findViewById(R.id.spinnerGotoSuraNames);
		assertEquals("96-Alak", suras.getSelectedItem());
		Spinner verses = (Spinner) gotoScreen.findViewById(R.id.spinnerGotoAyahNumber);
		assertEquals(19, verses.getCount());
		// Name position 21 holds sura 112, entry 21 of the revelation table, which has four
		// verses.
		select(gotoScreen, R.id.spinnerGotoSuraNames, 21);
		assertEquals("112-İhlâs", suras.getSelectedItem());
		assertEquals(4, verses.getCount());
		select(gotoScreen, R.id.spinnerGotoSuraOrders, 0);
		select(gotoScreen, R.id.spinnerGotoSuraNames, 1);
		// Verse position 99 is verse 100 of sura 2, and position 1 of the read-mode spinner opens
		// the read screen.
		select(gotoScreen, R.id.spinnerGotoAyahNumber, 99);
		select(gotoScreen, R.id.spinnerGotoReadMode, 1);
		gotoScreen.findViewById(R.id.show_verses_button).performClick();
		Activity read = next(gotoScreen);
		assertEquals(1, pager(read, R.id.read_pager).getCurrentItem());
		// Verse 100 is row 100 because the basmala row is row 0.
		assertEquals(100, visibleList(read, R.id.readVersesTabView).getFirstVisiblePosition());
	}

	/**
	 * Idles after each choice so the listeners refill the dependent spinners before the next step.
	 */
	private void select(Activity activity, int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		idle();
	}
}
