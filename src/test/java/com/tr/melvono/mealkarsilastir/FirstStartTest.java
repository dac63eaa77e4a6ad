/*
 * Checks what the launcher's first run sets up and what a later start leaves alone. It covers the
 * database files copied into the database directory, the info row's starting values and the sura
 * list, and also the case where that directory cannot be made.
 */
package com.tr.melvono.mealkarsilastir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.tr.melvono.mealkarsilastir.data.AyahRow;
import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.data.TranslationDO;
import com.tr.melvono.mealkarsilastir.database.BookmarkDBHandler;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.ui.SuraScreenActivity;
import com.tr.melvono.mealkarsilastir.utils.FileOperations;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class FirstStartTest extends AppTestBase {

	@Test
	public void firstStartCopiesTheDatabasesAndListsTheSuras() throws Exception {
		Activity activity = startApp();
		assertTrue(activity instanceof SuraScreenActivity);

		String dir = FileOperations.getQuranDatabaseDirectory();
		assertTrue(new File(dir, "meal_info.db").isFile());
		assertTrue(new File(dir, "bookmark.db").isFile());
		// Every translation named in the info database must have a file that is not empty.
		for (TranslationDO tr : InfoDBHandler.getInstance().getAllTranslations()) {
			assertTrue(tr.getDbFileName(), new File(dir, tr.getDbFileName()).length() > 0);
		}
		// After the first copy the test expects first_db_check to be 6 and the reading translation
		// to be 4.
		assertEquals(6, InfoDBHandler.getInstance().getInfoTableRow().getFirst_db_check());
		assertEquals(4, InfoDBHandler.getInstance().getInfoTableRow().getActive_translation_for_read());
		ListView suras = (ListView) activity.findViewById(R.id.suraListView);
		assertEquals(114, suras.getCount());
	}

	@Test
	public void startWithoutAnOpenableDatabaseListsTheSurasAndEmptyTopicsAndNames() throws Exception {
		// A plain file is put at the directory's path so no database can be opened there. The
		// launcher must still list all 114 suras, while the topic and name lists stay empty.
		File dir = new File(FileOperations.getQuranDatabaseDirectory());
		dir.getParentFile().mkdirs();
		dir.createNewFile();
		Activity launcher = startApp();
		assertEquals(114, ((ListView) launcher.findViewById(R.id.suraListView)).getCount());
		assertEquals(0, ((ListView) open(launcher, R.id.index_menu_item).findViewById(R.id.indexPhrasesListView)).getCount());
		assertEquals(0, ((ListView) open(launcher, R.id.asmaulhusna_menu_item).findViewById(R.id.asmaulHusnaNamesListView)).getCount());
	}

	@Test
	public void laterStartKeepsWhatTheUserStoredAndCopiesNothing() throws Exception {
		startApp();
		AyahRow verse = new AyahRow("1:1", "text", false);
		verse.setSuraNo(1);
		verse.setVerseNo(1);
		BookmarkDBHandler.getInstance().insertBookmark(verse);
		InfoDO info = InfoDBHandler.getInstance().getInfoTableRow();
		info.setLast_read_point_sura(113);
		info.setLast_read_point_verse(2);
		InfoDBHandler.getInstance().updateInfoDBRow(info);
		File translation = new File(FileOperations.getQuranDatabaseDirectory(), "meal_004.db");
		// A known timestamp shows later whether the file was written again.
		translation.setLastModified(1000);
		Dialog firstProgress = ShadowDialog.getLatestDialog();

		// Clears the shared instances as a new process would, while the files and preferences
		// stay, so the second startApp is a later start.
		newDevice();
		startApp();
		// No new progress dialog means no copy ran.
		assertSame(firstProgress, ShadowDialog.getLatestDialog());
		assertEquals(1000, translation.lastModified());
		assertEquals(1, BookmarkDBHandler.getInstance().getBookmarks().size());
		assertEquals(113, InfoDBHandler.getInstance().getInfoTableRow().getLast_read_point_sura());
	}
}
