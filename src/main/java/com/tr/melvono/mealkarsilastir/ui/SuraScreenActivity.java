package com.tr.melvono.mealkarsilastir.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.data.SuraRow;
import com.tr.melvono.mealkarsilastir.database.BookmarkDBHandler;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.ui.helper.SuraListAdapter;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranPageNavigation;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.ArrayList;

/*
 * This class displays Sura list, when user clicks on any sura, it opens the read point of that sura.
 * In sura list, there are 114 rows. Each row contains name of sura in turkish, name of sura in arabic,
 * starting page of sura etc.
 */
public class SuraScreenActivity extends ActionBarActivity {

	/**
	 * First visible row, captured in onPause and restored by showSuraList through setSelection. It
	 * is 0 before the first pause, so the list starts at the top.
	 */
	private int lastPosition; //store last position, when user closes activity, store first visible position in list

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sura_screen);
		this.getSupportActionBar().show();
		// This runs before anything else on the screen, so the info and bookmark databases exist
		// before the menu actions read them.
		checkInfoDatabase(); //check if infodatabases is exists; if not, create

		// create sura list
		showSuraList();

		//add item click listener
		ListView suraListView = (ListView) findViewById(R.id.suraListView);
		suraListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//item's position is start from 0, for database; start from 1
				int suraNo = position + 1;

				//check if Sura is ordered by revelation (2) or alphabetic (3) order
				int suraOrder = QuranSettings.getSuraOrder(getApplicationContext());
				// position is the row as displayed. In revelation or alphabetic order, it is
				// mapped through QuranInfo to the real sura number, using the same mapping
				// showSuraList used to build the rows.
				if (suraOrder == Constants.REVELATION_ORDER) {
					suraNo = QuranInfo.getInstance().getSuraRevelationOrder(position + 1);
				} else if (suraOrder == Constants.ALPHABETIC_ORDER) {
					suraNo = QuranInfo.getInstance().getSuraAlphabeticOrder(position + 1);
				}

				//open read point for selected sura
				int readMode = QuranSettings.getReadMode(getApplicationContext());
				// A sura tap always opens at verse 1.
				openGotoReadPoint(suraNo, 1, readMode);
			}
		});

	}

	private void openGotoReadPoint(int sura, int verse, int readMode) {
		// The flag is set before navigating, so it is already in place when the read point opens.
		QuranInfo.getInstance().setGotoBasmalaAyah(true);
		// open goto screen for selected sura
		QuranPageNavigation.openGotoReadPoint(this, sura, verse, readMode);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ListView mListView = (ListView) findViewById(R.id.suraListView);
		// Saved here so that the list rebuilt in onResume can scroll back to the same row.
		lastPosition = mListView.getFirstVisiblePosition(); //get first visible item's position
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is rebuilt on every resume, so changes to sura order, text color and background
		// take effect. At startup it is built twice: once in onCreate and once here.
		showSuraList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.settings_menu_item) {
			QuranPageNavigation.openSettingsScreen(this);
		} else if (item.getItemId() == R.id.goto_ayah_menu_item) {
			QuranPageNavigation.openGotoScreen(this);
		} else if (item.getItemId() == R.id.goto_lastreadpoint_menu_item) {
			InfoDO info = InfoDBHandler.getInstance().getInfoTableRow();
			// Reopens the stored last read point in the view mode it was saved with.
			QuranPageNavigation.openGotoReadPoint(this, info.getLast_read_point_sura(),
					info.getLast_read_point_verse(), info.getLast_read_point_view_mode());
		} else if (item.getItemId() == R.id.search_menu_item) {
			QuranPageNavigation.openSearchScreen(this);
		} else if (item.getItemId() == R.id.bookmark_menu_item) {
			QuranPageNavigation.openBookmarksScreen(this);
		} else if (item.getItemId() == R.id.index_menu_item) {
			QuranPageNavigation.openIndexPhrasesScreen(this);
		} else if (item.getItemId() == R.id.asmaulhusna_menu_item) {
			QuranPageNavigation.openAsmaulHusnaNamesScreen(this);
		} else {
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * This method adds data (sura names, order, start page etc) to the list.
	 */
	private void showSuraList() {
		ArrayList<SuraRow> suraList = new ArrayList<SuraRow>();

		//read turkish names array
		String[] suraNames = getBaseContext().getResources().getStringArray(R.array.sura_names_tr);
		// The names are cached in QuranInfo only once. Later calls keep the first array.
		if (QuranInfo.getInstance().getSuraNames() == null)
			QuranInfo.getInstance().setSuraNames(suraNames);

		//read sura meanings in turkish
		String[] suraMeanings = getBaseContext().getResources().getStringArray(R.array.sura_meanings);
		//read sura names arabic
		String[] suraArabicNames = getBaseContext().getResources().getStringArray(R.array.sura_names_arabic);

		//check if Sura is ordered by revelation (2) or alphabetic (3) order
		int suraOrder = QuranSettings.getSuraOrder(getApplicationContext());

		//add items to sura list (114 suras)
		for (int i = 1; i <= Constants.SURAS_COUNT; i++) {
			// i is the row number and suraNo is the sura shown on it. The resource arrays and
			// getSuraIsMakki are zero-based, so they take suraNo - 1, e.g. sura 114 reads
			// suraNames[113]. getNumAyahs and getSuraPageStart take the one-based number.
			int suraNo = i;

			if (suraOrder == Constants.REVELATION_ORDER) {
				suraNo = QuranInfo.getInstance().getSuraRevelationOrder(i);
			} else if (suraOrder == Constants.ALPHABETIC_ORDER) {
				suraNo = QuranInfo.getInstance().getSuraAlphabeticOrder(i);
			}

			SuraRow row = new SuraRow(suraNo, suraNames[suraNo - 1], suraMeanings[suraNo - 1],
					suraArabicNames[suraNo - 1], QuranInfo.getInstance().getSuraIsMakki(suraNo - 1),
					QuranInfo.getInstance().getNumAyahs(suraNo), QuranInfo.getInstance().getSuraPageStart(suraNo));

			suraList.add(row);
		}

		//set listview
		ListView mListView = (ListView) findViewById(R.id.suraListView);
		setDividerColor(mListView);
		mListView.setSelector(R.drawable.selector_style);
		mListView.setFastScrollEnabled(true);
		SuraListAdapter arrayAdptr = new SuraListAdapter(this, R.layout.sura_row, suraList);
		mListView.setAdapter(arrayAdptr);
		// This must come after setAdapter, because installing a new adapter resets the scroll
		// position to the top.
		mListView.setSelection(lastPosition);

		int bgDrawable = QuranSettings.getBackgroundDrawable(getBaseContext());
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutSuraScreen);
		layout.setBackgroundResource(bgDrawable);
	}

	/**
	 * Makes a drawable color from the text color setting.
	 * Setting color as divider on the sura list.
	 * 
	 * @param mListView the sura list view
	 */
	private void setDividerColor(ListView mListView) {
		int textColor = QuranSettings.getTextColor(getBaseContext());
		ColorDrawable divColor = new ColorDrawable(textColor);
		mListView.setDivider(divColor);

		// The divider is 1 pixel thick and uses the current text color.
		mListView.setDividerHeight(1);
	}

	/**
	 * Check if database exist. If not, creates new database.
	 */
	private void checkInfoDatabase() {
		//create database if not exist
		InfoDBHandler.getInstance().checkAndCreateDB(this);
		BookmarkDBHandler.getInstance().checkAndCreateDB(this);
	}

}
