/*
 * Feeds the reading pager a fixed count of Constants.SURAS_COUNT pages. Page position p creates a
 * ReadVerseFragment for sura p+1 and is titled with that number and the sura name from QuranInfo;
 * position 1, for example, gives "2. " followed by the second name.
 */
package com.tr.melvono.mealkarsilastir.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;

public class ReadVerseFragmentPagerAdapter extends FragmentStatePagerAdapter {

	public ReadVerseFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		ReadVerseFragment myFragment = new ReadVerseFragment();
		Bundle data = new Bundle();
		data.putInt("current_page", position+1);
		myFragment.setArguments(data);
		return myFragment;
	}

	@Override
	public int getCount() {
		return Constants.SURAS_COUNT;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		int suraNumber = position+1;
		// Indexes the names with the 1-based sura number minus 1, so it relies on QuranInfo
		// holding the names.
		String suraName = QuranInfo.getInstance().getSuraNames()[suraNumber-1];
		return suraNumber + ". " + suraName;
	}

}
