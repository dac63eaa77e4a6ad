package com.tr.melvono.mealkarsilastir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.tr.melvono.mealkarsilastir.data.TranslationDO;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.ui.SuraScreenActivity;
import com.tr.melvono.mealkarsilastir.utils.FileOperations;

import org.junit.Test;

import java.io.File;

public class FirstStartTest extends AppTestBase {

	@Test
	public void firstStartCopiesTheDatabasesAndListsTheSuras() throws Exception {
		Activity activity = startApp();
		assertTrue(activity instanceof SuraScreenActivity);

		String dir = FileOperations.getQuranDatabaseDirectory();
		assertTrue(new File(dir, "meal_info.db").isFile());
		assertTrue(new File(dir, "bookmark.db").isFile());
		for (TranslationDO tr : InfoDBHandler.getInstance().getAllTranslations()) {
			assertTrue(tr.getDbFileName(), new File(dir, tr.getDbFileName()).length() > 0);
		}
		assertEquals(6, InfoDBHandler.getInstance().getInfoTableRow().getFirst_db_check());
		assertEquals(4, InfoDBHandler.getInstance().getInfoTableRow().getActive_translation_for_read());
		ListView suras = (ListView) activity.findViewById(R.id.suraListView);
		assertEquals(114, suras.getCount());
	}
}
