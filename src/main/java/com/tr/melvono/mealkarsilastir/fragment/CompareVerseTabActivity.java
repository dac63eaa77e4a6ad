/*
 * Hosts the verse comparison pager for the sura held in QuranInfo. onCreate sets the layout, then
 * showTabbedView attaches a CompareVerseFragmentPagerAdapter and opens the page of the stored
 * verse. The next and previous menu items convert between pager position and verse number through
 * QuranInfo. Position plus 1 gives the verse when hasBasmalaAyah is false, and the position is the
 * verse as is otherwise; the same offset is undone after the move.
 */
package com.tr.melvono.mealkarsilastir.fragment;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

public class CompareVerseTabActivity extends FragmentActivity{
	
	ViewPager mPager;
	FragmentManager mFragMan;
	CompareVerseFragmentPagerAdapter mPagerAdapter;
		
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		setContentView(R.layout.compare_tab_main);
		
		showTabbedView();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		//examine program state and restore sura names if its lost.
		String[] suraNames = getBaseContext().getResources().getStringArray(R.array.sura_names_tr);
	    if(QuranInfo.getInstance().getSuraNames() == null){
	    	QuranInfo.getInstance().setSuraNames(suraNames);
	    }
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.compare_nav_menu, menu);
		
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		
		// Stores the verse currently shown so the move starts from it; for example, position 4
		// with no basmala row is verse 5.
		QuranInfo.getInstance().setAyahNumber(mPager.getCurrentItem() + (QuranInfo.getInstance().hasBasmalaAyah() ? 0 : 1));
		
		if(item.getItemId() == R.id.nav_next_menu_item){
			QuranInfo.getInstance().moveToNextVerseFast();
		}else if(item.getItemId() == R.id.nav_previous_menu_item){
			QuranInfo.getInstance().moveToPreviousVerseFast();
		}
		// Converts the updated verse number back into a pager position with the inverse offset.
		mPager.setCurrentItem(QuranInfo.getInstance().getAyahNumber() - (QuranInfo.getInstance().hasBasmalaAyah() ? 0 : 1));
        return super.onOptionsItemSelected(item);
    }
	
	private void showTabbedView(){
		
		mPager = (ViewPager) findViewById(R.id.compare_pager);
		mFragMan = getSupportFragmentManager();
		mPagerAdapter = new CompareVerseFragmentPagerAdapter(mFragMan);
		mPager.setAdapter(mPagerAdapter);
		
		// The starting position is the verse number, minus 1 when there is no basmala row, and
		// minus 1 more when the basmala flag is set.
		int ayahPosOnList = QuranInfo.getInstance().getAyahNumber();
		if(!QuranInfo.getInstance().hasBasmalaAyah()){
			ayahPosOnList = ayahPosOnList - 1;
		}
		if(QuranInfo.getInstance().isGotoBasmalaAyah()){
			ayahPosOnList = ayahPosOnList - 1;
			// The flag is cleared so it affects only this one opening.
			QuranInfo.getInstance().setGotoBasmalaAyah(false);
		}
		
		mPager.setCurrentItem(ayahPosOnList);
		
		hideActionBar();
		setTitleBackgroundColor();		
	}
	
	private void setTitleBackgroundColor(){

		int bgColor = QuranSettings.getTabBackgroundDrawable(this);
		int textColor = QuranSettings.getTextColor(this);
		int textSize = QuranSettings.getTranslationTextSize(this);
		
		PagerTabStrip tabStrip = (PagerTabStrip) findViewById(R.id.compare_pager_title_strip);
		tabStrip.setBackgroundResource(bgColor);
		tabStrip.setTextColor(textColor);
		// Tab titles use the translation text size reduced by 3, in dip units.
		tabStrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize-3);
		tabStrip.setTabIndicatorColor(textColor);
	}
	
	private void hideActionBar(){
		// getActionBar exists only from Honeycomb on and may return null, so both conditions are
		// checked.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			ActionBar actionBar = getActionBar();
			if(actionBar != null){
				actionBar.hide();
			}
		}
	}
}
