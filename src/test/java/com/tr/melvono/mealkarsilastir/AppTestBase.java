package com.tr.melvono.mealkarsilastir;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.tr.melvono.mealkarsilastir.data.AyahRow;
import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.database.BookmarkDBHandler;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The device's part for every test: storage mounted, a fresh process (the app's shared instances
 * cleared), the launcher started from its launcher intent, and a user's taps, menus and long
 * presses.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected Context context;
	private final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

	@Before
	public void newDevice() throws Exception {
		context = RuntimeEnvironment.getApplication();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		for (Class<?> c : new Class<?>[] { InfoDBHandler.class, BookmarkDBHandler.class, QuranInfo.class }) {
			Field f = c.getDeclaredField("_instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/** Starts the launcher activity as the home screen does, and lets the first-run copy finish. */
	protected Activity startApp() throws Exception {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertNotNull("no launcher activity", launch);
		Activity activity = start(launch);
		Dialog progress = ShadowDialog.getLatestDialog();
		for (int i = 0; progress != null && progress.isShowing() && i < 500; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("database copy did not finish", progress == null || !progress.isShowing());
		return activity;
	}

	protected Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
		screens.put(controller.get(), controller);
		return controller.get();
	}

	/** Leaves the screen with the back key. */
	protected void back(Activity activity) {
		screens.get(activity).pause().stop().destroy();
		idle();
	}

	/** Starts the screen that the given one asked for. */
	protected Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was opened", intent);
		return start(intent);
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
	}

	protected void setPref(int keyId, String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(keyId), value).commit();
	}

	/** The list of the pager page that the user sees. */
	/** Stores a translation id for reading in the info row, as the settings screen does. */
	protected void storeTranslationForReading(int id) {
		InfoDO info = InfoDBHandler.getInstance().getInfoTableRow();
		info.setActive_translation_for_read(id);
		InfoDBHandler.getInstance().updateInfoDBRow(info);
	}

	protected ListView visibleList(Activity activity, int listId) {
		for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
			if (f != null && f.getUserVisibleHint() && f.getView() != null) {
				return (ListView) f.getView().findViewById(listId);
			}
		}
		throw new AssertionError("no page is shown");
	}

	protected AyahRow row(ListView list, int position) {
		return (AyahRow) list.getItemAtPosition(position);
	}

	/** Taps a row of the launcher's sura list and returns the screen that opens. */
	protected Activity tapSura(Activity launcher, int row) throws Exception {
		((ListView) launcher.findViewById(R.id.suraListView)).performItemClick(null, row, row);
		return next(launcher);
	}

	/** Taps an options menu item and returns the screen that it opens. */
	protected Activity open(Activity from, int itemId) throws Exception {
		clickMenu(from, itemId);
		return next(from);
	}

	/** Opens the options menu as the framework builds it, then taps the item. */
	protected void clickMenu(Activity activity, int itemId) {
		Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onPrepareOptionsMenu(menu);
		MenuItem item = menu.findItem(itemId);
		assertNotNull("menu has no item " + itemId, item);
		activity.onOptionsItemSelected(item);
		idle();
	}

	/** Long-presses a list row; returns the context menu dialog, or null when no menu opens. */
	protected AlertDialog longPress(ListView list, int position) {
		idle();
		Dialog before = ShadowDialog.getLatestDialog();
		list.showContextMenuForChild(list.getChildAt(position - list.getFirstVisiblePosition()));
		idle();
		Dialog menu = ShadowDialog.getLatestDialog();
		return menu == before ? null : (AlertDialog) menu;
	}

	/** Taps the context menu item with the given title. */
	protected void choose(AlertDialog menu, int titleId) {
		ListView items = menu.getListView();
		String title = context.getString(titleId);
		for (int i = 0; i < items.getCount(); i++) {
			if (items.getItemAtPosition(i).toString().equals(title)) {
				items.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no context menu item " + title);
	}
}
