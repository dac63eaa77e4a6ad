/*
 * Drives the settings PreferenceActivity under Robolectric. Each test opens it from the launcher,
 * taps preference rows by key to raise their dialogs or follow-on activities, then picks entries
 * or presses buttons. It then starts the app again and checks that sura lists, pager strips, text
 * sizes and translation choices follow the stored values. The helpers chain together: tap clicks a
 * preference's row, runs idle and returns the latest dialog, which choose, press and shownSize
 * then act on. Translation choice screens are left with back before anything stored is checked.
 */
package com.tr.melvono.mealkarsilastir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerTabStrip;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.fragment.CompareVerseTabActivity;
import com.tr.melvono.mealkarsilastir.fragment.ReadVerseTabActivity;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 14 to 16: the settings screen and the translation choices it opens. */
public class SettingsTest extends AppTestBase {

	/**
	 * The cast throws ClassCastException if the settings menu item opens anything other than a
	 * PreferenceActivity.
	 */
	private PreferenceActivity openSettings(Activity launcher) throws Exception {
		return (PreferenceActivity) open(launcher, R.id.settings_menu_item);
	}

	/** Taps a preference entry; returns the dialog it opens, if any. */
	private AlertDialog tap(PreferenceActivity settings, int keyId) {
		// Resolves the string resource to its text, because preferences are looked up by key
		// string.
		return tap(settings, context.getString(keyId));
	}

	private AlertDialog tap(PreferenceActivity settings, String key) {
		// If no row holds this preference, nothing is clicked, and the dialog returned is
		// whichever was raised last, which may be null.
		Preference pref = settings.findPreference(key);
		ListView list = settings.getListView();
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are matched by reference against the Preference object, and the click's id
			// argument is simply the position.
			if (list.getItemAtPosition(i) == pref) {
				list.performItemClick(null, i, i);
			}
		}
		// Idling first lets the click create its dialog, so getLatestDialog returns that dialog
		// rather than an earlier one.
		idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private void choose(PreferenceActivity settings, int keyId, int entry) {
		// The entry is a zero-based row in the list dialog; in the colour test, entry 5 (the sixth
		// row) is expected to store "6".
		tap(settings, keyId).getListView().performItemClick(null, entry, entry);
		idle();
	}

	private String shownSize(AlertDialog dialog) {
		// Reads the size label as the first child of the SeekBar's parent, so it depends on the
		// label coming before the bar in that layout.
		ViewGroup content = (ViewGroup) find(dialog.getWindow().getDecorView(), SeekBar.class).getParent();
		return ((TextView) content.getChildAt(0)).getText().toString();
	}

	/**
	 * Depth-first search that checks the root itself before its children and returns the first
	 * match in child order, or null when nothing matches.
	 */
	private <T extends View> T find(View root, Class<T> type) {
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				T found = find(((ViewGroup) root).getChildAt(i), type);
				if (found != null) {
	return found;
				}
			}
		}
		return null;
	}

	@Test
	public void colourStyleIsTakenByTheListsAndPagerStrips() throws Exception {
		choose(openSettings(startApp()), R.string.prefs_color_style, 5);
		assertEquals("6", PreferenceManager.getDefaultSharedPreferences(context).getString("prefs_color_style", null));
		// Starting the app again makes the launcher build its screen from the newly stored colour
		// style.
		Activity launcher = startApp();
		View screen = launcher.findViewById(R.id.linearLayoutSuraScreen);
		assertEquals(R.drawable.black_bg_drawable, shadowOf(screen.getBackground()).getCreatedFromResId());
		ListView suras = (ListView) launcher.findViewById(R.id.suraListView);
		int green = context.getResources().getColor(R.color.green_text_color);
		assertEquals(green, ((TextView) suras.getChildAt(0).findViewById(R.id.tv_sura_title1)).getCurrentTextColor());

		Activity compare = tapSura(launcher, 0);
		PagerTabStrip strip = (PagerTabStrip) compare.findViewById(R.id.compare_pager_title_strip);
		assertEquals(R.drawable.gray_tab_bg_drawable, shadowOf(strip.getBackground()).getCreatedFromResId());
		ListView verse = visibleList(compare, R.id.compareVersesTabView);
		assertEquals(green, ((TextView) verse.getChildAt(3).findViewById(R.id.tv_translation_text)).getCurrentTextColor());
	}

	@Test
	public void readModeAndSuraOrderAreWhatTheSuraListFollows() throws Exception {
		PreferenceActivity settings = openSettings(startApp());
		// Entry 1 of read mode and of sura order; the fresh launcher is then expected to list "96.
		// Alak" first and to open ReadVerseTabActivity.
		choose(settings, R.string.prefs_read_mode, 1);
		choose(settings, R.string.prefs_sura_order, 1);
		Activity launcher = startApp();
		ListView suras = (ListView) launcher.findViewById(R.id.suraListView);
		assertEquals("96. Alak", ((TextView) suras.getChildAt(0).findViewById(R.id.tv_sura_title1)).getText().toString());
		assertTrue(tapSura(launcher, 0) instanceof ReadVerseTabActivity);
	}

	private void press(AlertDialog dialog, int button) {
		// Idling after the click lets the button's handler finish before the stored value is
		// asserted.
		dialog.getButton(button).performClick();
		idle();
	}

	/** Slides a size dialog to 30 and confirms, then opens it again and confirms without sliding. */
	private void slideTo30ThenConfirmTwice(PreferenceActivity settings, int keyId) {
		AlertDialog dialog = tap(settings, keyId);
		// Progress 15 is expected to show as "30"; the second open confirms without sliding, so
		// the reopened dialog must keep 30.
		find(dialog.getWindow().getDecorView(), SeekBar.class).setProgress(15);
		assertEquals("30", shownSize(dialog));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		press(tap(settings, keyId), DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void textSizeDialogsStoreTheShownSizeOnOkAndNothingOnCancel() throws Exception {
		PreferenceActivity settings = openSettings(startApp());
		AlertDialog dialog = tap(settings, R.string.prefs_translation_text_size);
		// The default shown size of 18 is stored unchanged when OK is pressed without sliding.
		assertEquals("18", shownSize(dialog));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(18, QuranSettings.getTranslationTextSize(context));
		slideTo30ThenConfirmTwice(settings, R.string.prefs_translation_text_size);
		assertEquals(30, QuranSettings.getTranslationTextSize(context));

		dialog = tap(settings, R.string.prefs_arabic_text_size);
		assertEquals("20", shownSize(dialog));
		find(dialog.getWindow().getDecorView(), SeekBar.class).setProgress(15);
		// Cancel after sliding must leave the stored Arabic size at its default of 20.
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(20, QuranSettings.getArabicTextSize(context));
		slideTo30ThenConfirmTwice(settings, R.string.prefs_arabic_text_size);
		assertEquals(30, QuranSettings.getArabicTextSize(context));

		Activity launcher = startApp();
		Activity compare = tapSura(launcher, 0);
		ListView verse = visibleList(compare, R.id.compareVersesTabView);
		TextView meal = (TextView) verse.getChildAt(3).findViewById(R.id.tv_translation_text);
		// Converts 30 sp to pixels with the test display's metrics and compares it with the
		// rendered size, allowing 0.01 of difference.
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, context.getResources().getDisplayMetrics()), meal.getTextSize(), 0.01);
	}

	@Test
	public void translationForReadingIsStoredOnLeavingAndUsedByReadSearchAndIndex() throws Exception {
		Activity launcher = startApp();
		PreferenceActivity settings = openSettings(launcher);
		tap(settings, "prefs_tr_for_read");
		Activity choice = next(settings);
		ListView list = (ListView) choice.findViewById(R.id.translationForReadRadioListView);
		// Row 3 is checked on entry; clicking row 5 changes the choice, and back leaves the screen
		// so the choice is kept.
		assertEquals(3, list.getCheckedItemPosition());
		list.performItemClick(list.getChildAt(5), 5, 5);
		back(choice);

		// Read mode is written straight to preferences, so the sura tap at 111 opens the reading
		// view.
		setPref(R.string.prefs_read_mode, "2");
		Activity read = tapSura(launcher, 111);
		assertEquals("Söyle: O Allah'tır, tektir.", row(visibleList(read, R.id.readVersesTabView), 1).getText());
		Spinner translations = (Spinner) open(launcher, R.id.search_menu_item).findViewById(R.id.spinnerSearchedTranslator);
		assertEquals("Sade Meal (Türkçe)", translations.getSelectedItem());
		Activity topics = open(launcher, R.id.index_menu_item);
		((ListView) topics.findViewById(R.id.indexPhrasesListView)).performItemClick(null, 0, 0);
		ListView verses = (ListView) next(topics).findViewById(R.id.indexVersesListView);
		assertEquals("Söyle: O Allah'tır, tektir.", row(verses, 0).getText());

		// Stores 99 before reopening; choosing row 3 must then replace it with 4, one more than
		// the row position.
		storeTranslationForReading(99);
		tap(settings, "prefs_tr_for_read");
		choice = next(settings);
		list = (ListView) choice.findViewById(R.id.translationForReadRadioListView);
		list.performItemClick(list.getChildAt(3), 3, 3);
		back(choice);
		assertEquals(4, InfoDBHandler.getInstance().getInfoTableRow().getActive_translation_for_read());
	}

	@Test
	public void translationsToCompareAreStoredOnLeavingAndShownOnTheCompareScreen() throws Exception {
		Activity launcher = startApp();
		PreferenceActivity settings = openSettings(launcher);
		tap(settings, "prefs_trs_to_compare");
		Activity choice = next(settings);
		ListView list = (ListView) choice.findViewById(R.id.translationCheckboxListView);
		// On entry row 4 is checked and row 5 is not, so select all is seen to change row 5.
		assertTrue(list.isItemChecked(4));
		assertFalse(list.isItemChecked(5));
		clickMenu(choice, R.id.select_all_menu_item);
		assertTrue(list.isItemChecked(5));
		clickMenu(choice, R.id.select_none_menu_item);
		// After select none, only rows 3 and 5 are checked, and the compare screen is expected to
		// show 2 rows, the second titled "1:1 Sade Meal".
		list.performItemClick(list.getChildAt(3), 3, 3);
		list.performItemClick(list.getChildAt(5), 5, 5);
		back(choice);

		ListView verse = visibleList(tapSura(launcher, 0), R.id.compareVersesTabView);
		assertEquals(2, verse.getCount());
		assertEquals("1:1 Sade Meal", row(verse, 1).getTitle());
	}
}
