/*
 * Lets the user pick the one translation shown on the read screen, and saves that choice when the
 * screen stops. showTranslationsList fills a single-choice list with translator titles and checks
 * the row whose title matches the stored active translation. The click listener moves the check
 * and updates selectedItemId. onStop then passes that 1-based index to InfoDBHandler.
 */
package com.tr.melvono.mealkarsilastir.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.data.TranslationDO;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;

public class SetActiveTrOnReadScreenActivity extends Activity {

	/**
	 * Holds a 1-based row index: list position 0 is stored as 1. It defaults to 1, so the first
	 * row is saved if no stored title matches.
	 */
	private int selectedItemId = 1;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_active_tr_on_read_screen);

		showTranslationsList();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Because saving happens in onStop, the choice is written whenever the screen leaves view,
		// not only on back.
		saveSettings();
	}

	private void showTranslationsList() {
		ListView mListView = (ListView) findViewById(R.id.translationForReadRadioListView);

		ArrayAdapter<String> arrayAdptr = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_single_choice, InfoDBHandler.getInstance().getTranslatorsAsString());
		mListView.setAdapter(arrayAdptr);
		mListView.setItemsCanFocus(false);

		InfoDO info = InfoDBHandler.getInstance().getInfoTableRow();
		TranslationDO tr = InfoDBHandler.getInstance().getActiveTranslation(info.getActive_translation_for_read());

		// With no active translation found, the first row is taken as selected, but it is not
		// visibly checked.
		if (tr == null) {
			selectedItemId = 1;
		} else {
			// The loop variable i is the 1-based index, and row i-1 is compared by exact title. If
			// titles repeat, the last match wins: a match at position 2 gives selectedItemId 3.
			for (int i = 1; i <= mListView.getCount(); i++) {

				if (((String) mListView.getItemAtPosition(i - 1)).compareTo(tr.getTranslationTitle()) == 0) {
					mListView.setItemChecked(i - 1, true);
					
					selectedItemId = i;
				}
			}
		}
		  mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		            @Override
		            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		                ListView list = (ListView)parent;
		                
		                //set old selected item to unselected
		                list.setItemChecked(selectedItemId-1, false);
		                list.setItemChecked(position, true);
		                
		                selectedItemId = position + 1;
		            }
		        });  
	}

	private void saveSettings() {
		InfoDBHandler.getInstance().updateActiveTranslationForRead(selectedItemId);
	}

}
