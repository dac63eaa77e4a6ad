/*
 * Hosts the sura reading pager and a menu for switching the reading translation. onCreate copies
 * the active translation id from the info table into QuranInfo before showTabbedView builds the
 * pager, because each ReadVerseFragment reads that id when it creates its view. Choosing a
 * translation records the current sura and first visible verse in QuranInfo, sets the last-read
 * flag and rebuilds the pager. The pages then reload in the new translation, and the current page
 * scrolls back to the same verse.
 */
package com.tr.melvono.mealkarsilastir.fragment;

import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.data.TranslationDO;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.ArrayList;

public class ReadVerseTabActivity extends FragmentActivity{
	
	private ViewPager mPager;
	private FragmentManager mFragMan;
	private ReadVerseFragmentPagerAdapter mPagerAdapter = null;
		
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.read_tab_main);
		
		InfoDO info = InfoDBHandler.getInstance().getInfoTableRow();
		// Used only when the info table returns no row.
		int activeTranslationForRead = 3; //default translation id
		if(info != null){
			activeTranslationForRead = info.getActive_translation_for_read();
		}
		QuranInfo.getInstance().setActiveTranslationForRead(activeTranslationForRead);
		
		showTabbedView();
	}

	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu is rebuilt each time it opens: one item per translation, with the translation
		// id as the item id and the list order as the item order.
		menu.clear();
		
		int i=1;
		ArrayList<TranslationDO> translationsList = InfoDBHandler.getInstance().getAllTranslations();
		for(TranslationDO translation : translationsList){
			int id = translation.getId() ;
			menu.add(0, id, i++, translation.getTranslationTitle());
		}
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		
		// Pager position p is sura p+1; it is stored first so showTabbedView reopens the same
		// sura.
		QuranInfo.getInstance().setSuraNumber(mPager.getCurrentItem()+1);
		
		ArrayList<TranslationDO> translationsList = InfoDBHandler.getInstance().getAllTranslations();
		for(TranslationDO translation : translationsList){
        	int id = translation.getId() ;
            		
    		// Menu item ids are translation ids, so this finds the chosen translation.
    		if(item.getItemId() == id){

    			QuranInfo.getInstance().setActiveTranslationForRead(translation.getId());
    			
    			// The shown page's list; row p is verse p, or p+1 where the sura has no basmala row.
    			ListView mListView = (ListView) ((Fragment) mPagerAdapter.instantiateItem(mPager, mPager.getCurrentItem())).getView().findViewById(R.id.readVersesTabView);
    			// For example, first visible row 0 in sura 9 stores verse 1; the flag set next
    			// makes the rebuilt page scroll there.
    			QuranInfo.getInstance().setAyahNumber(mListView.getFirstVisiblePosition() + (QuranInfo.getInstance().hasBasmalaAyah() ? 0 : 1));
    			QuranInfo.getInstance().setLastReadPointSelected(true);
    			
    			// Rebuilding replaces the adapter, so the pages are created again with the new
    			// translation.
    			showTabbedView();
    			
    		}
        }
		
        return super.onOptionsItemSelected(item);
    }
	
	private void showTabbedView(){
		mPager = (ViewPager) findViewById(R.id.read_pager);
		
		mFragMan = getSupportFragmentManager();
		// A new adapter on each call drops the pages built by the previous one.
		mPagerAdapter = new ReadVerseFragmentPagerAdapter(mFragMan);
		mPager.setAdapter(mPagerAdapter);
		// Opens the page of the sura stored in QuranInfo, with sura n at position n-1.
		mPager.setCurrentItem(QuranInfo.getInstance().getSuraNumber()-1);
		
		hideActionBar();
		setTitleBackgroundColor();
	}
	
	private void setTitleBackgroundColor(){
		int bgColor = QuranSettings.getTabBackgroundDrawable(this);
		int textColor = QuranSettings.getTextColor(this);
		int textSize = QuranSettings.getTranslationTextSize(this);
		
		PagerTabStrip tabStrip = (PagerTabStrip) findViewById(R.id.read_pager_title_strip);
		tabStrip.setBackgroundResource(bgColor);
		tabStrip.setTextColor(textColor);
		// Tab titles use the translation text size reduced by 3 dip.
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
