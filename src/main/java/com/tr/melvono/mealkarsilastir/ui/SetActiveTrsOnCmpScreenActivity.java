/*
 * Lets the user choose which translations appear on the compare screen. showTranslationsList fills
 * a multi-check list with translator titles and checks each row from the isActive flag of the
 * translation at the same index. Menu items check or clear every row. In onStop, saveSettings
 * copies checked states onto freshly loaded translation objects and writes them back through
 * InfoDBHandler. Rows and translations are matched purely by index, so getTranslatorsAsString and
 * getAllTranslations must return the same order and length.
 */
package com.tr.melvono.mealkarsilastir.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.data.TranslationDO;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;

import java.util.ArrayList;

public class SetActiveTrsOnCmpScreenActivity extends Activity {

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_active_trs_on_cmp_screen);

		showTranslationsList();
	}

	@Override
	protected void onStop() {
		super.onStop();
		saveSettings();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.compare_translations_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Select-all and select-none share one helper that differs only in the flag passed.
		if (item.getItemId() == R.id.select_all_menu_item) {
			selectAllItems(true);
		} else if (item.getItemId() == R.id.select_none_menu_item) {
			selectAllItems(false);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void selectAllItems(boolean checked) {
		ListView mListView = (ListView) findViewById(R.id.translationCheckboxListView);
		// Every adapter row is set, so an empty list does nothing.
		for (int i = 0; i < mListView.getCount(); i++) {
			mListView.setItemChecked(i, checked);
		}
	}

	private void saveSettings() {
		ListView mListView = (ListView) findViewById(R.id.translationCheckboxListView);
		// A fresh list is loaded so only the active flags change before the whole list is written
		// back.
		ArrayList<TranslationDO> translationsList = InfoDBHandler.getInstance().getAllTranslations();

		SparseBooleanArray checkedInfo = mListView.getCheckedItemPositions();
		// Each index i sets the translation at that index from the checked state stored for
		// position i.
		for (int i = 0; i < checkedInfo.size(); i++) {			
			translationsList.get(i).setActive(checkedInfo.get(i));
		}

		// The full list is saved, including translations whose flag was not set in the loop.
		InfoDBHandler.getInstance().updateActiveTranslations(translationsList);

	}

	private void showTranslationsList() {
		ListView mListView = (ListView) findViewById(R.id.translationCheckboxListView);
		ArrayAdapter<String> arrayAdptr = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_checked, InfoDBHandler.getInstance().getTranslatorsAsString());
		mListView.setAdapter(arrayAdptr);
		mListView.setItemsCanFocus(false);

		ArrayList<TranslationDO> translationsList = InfoDBHandler.getInstance().getAllTranslations();

		// With no translations, neither the initial checks nor the click listener are set.
		if (translationsList.size() != 0) {

			// The loop is bounded by the list view count but indexes translationsList, so both
			// must have equal length.
			for (int i = 0; i < mListView.getCount(); i++) {

				mListView.setItemChecked(i, translationsList.get(i).isActive());

			}

		  mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            @Override
		            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		                ListView list = (ListView)parent;
		                list.setItemChecked(position, list.isItemChecked(position));
		            }
		        });  
		}
	}
	
}
