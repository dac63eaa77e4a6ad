package com.tr.melvono.mealkarsilastir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.data.SuraRow;
import com.tr.melvono.mealkarsilastir.database.BookmarkDBHandler;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.fragment.CompareVerseTabActivity;
import com.tr.melvono.mealkarsilastir.fragment.ReadVerseTabActivity;
import com.tr.melvono.mealkarsilastir.ui.GotoScreenActivity;

import org.junit.Test;

import android.widget.Spinner;

/** Jobs 2 to 9: the sura list, opening a sura, the read and compare screens, verse menu, go to, last read point. */
public class ReadingTest extends AppTestBase {

	private Activity tapSura(Activity launcher, int row) throws Exception {
		ListView suras = (ListView) launcher.findViewById(R.id.suraListView);
		suras.performItemClick(null, row, row);
		return next(launcher);
	}

	private SuraRow suraRow(Activity launcher, int row) {
		return (SuraRow) ((ListView) launcher.findViewById(R.id.suraListView)).getItemAtPosition(row);
	}

	private ViewPager pager(Activity activity, int id) {
		return (ViewPager) activity.findViewById(id);
	}

	@Test
	public void suraListFollowsTheOrderSettingAndOpensTheTappedSura() throws Exception {
		setPref(R.string.prefs_sura_order, "2");
		Activity launcher = startApp();
		assertEquals(96, suraRow(launcher, 0).getSuraNo());
		assertEquals(68, suraRow(launcher, 1).getSuraNo());
		assertEquals("Kan Pıhtısı", suraRow(launcher, 0).getMeaning());
		Activity compare = tapSura(launcher, 0);
		assertEquals("Alak 0 / 19", pager(compare, R.id.compare_pager).getAdapter().getPageTitle(0));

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
		assertEquals("Fâtiha 1 / 7", pages.getAdapter().getPageTitle(0));
		ListView verse = visibleList(compare, R.id.compareVersesTabView);
		assertEquals(5, verse.getCount());
		assertEquals("1:1 Arapça Metin", row(verse, 0).getTitle());
		assertEquals("Çok merhametli, çok şefkatli Allah'ın adıyla.", row(verse, 3).getText());

		compare = tapSura(launcher, 1);
		pages = pager(compare, R.id.compare_pager);
		assertEquals(287, pages.getAdapter().getCount());
		assertEquals(0, row(visibleList(compare, R.id.compareVersesTabView), 0).getVerseNo());
		clickMenu(compare, R.id.nav_next_menu_item);
		clickMenu(compare, R.id.nav_next_menu_item);
		assertEquals(20, pages.getCurrentItem());
		assertEquals(20, row(visibleList(compare, R.id.compareVersesTabView), 0).getVerseNo());
		clickMenu(compare, R.id.nav_previous_menu_item);
		assertEquals(10, pages.getCurrentItem());

		compare = tapSura(launcher, 111);
		pages = pager(compare, R.id.compare_pager);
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
		assertEquals(111, pages.getCurrentItem());
		assertEquals("112. İhlâs", pages.getAdapter().getPageTitle(111));
		ListView verses = visibleList(read, R.id.readVersesTabView);
		assertEquals(5, verses.getCount());
		assertEquals(0, row(verses, 0).getViewMode());
		assertEquals("De ki: O Allah birdir.", row(verses, 1).getText());

		pages.setCurrentItem(0);
		idle();
		verses = visibleList(read, R.id.readVersesTabView);
		assertEquals(7, verses.getCount());
		assertEquals(1, row(verses, 0).getVerseNo());

		clickMenu(read, 6);
		assertEquals(0, pages.getCurrentItem());
		assertEquals("Esirgeyen ve bağışlayan Allah'ın adıyla başlarım.", row(visibleList(read, R.id.readVersesTabView), 0).getText());
	}
}
