package com.tr.melvono.mealkarsilastir;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start (see README): the device's part only. Robolectric mounts the storage and starts the
 * launcher activity from its launcher intent, the first-run copy is let finish, and what the
 * screen shows is printed: its title and the sura rows.
 */
public class DeviceStart extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity activity = startApp();
		System.out.println(activity.getTitle());
		ListView list = (ListView) activity.findViewById(R.id.suraListView);
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, list);
			System.out.println(text(row, R.id.tv_sura_title1) + "  " + text(row, R.id.tv_sura_title2)
					+ "  " + text(row, R.id.tv_sura_text));
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
