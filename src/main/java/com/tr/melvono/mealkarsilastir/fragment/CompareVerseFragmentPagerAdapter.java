/*
 * Feeds the verse comparison pager with one CompareVerseFragment per page, passing the page
 * position as "current_page". The page count and titles come from the sura currently set in
 * QuranInfo.
 */
package com.tr.melvono.mealkarsilastir.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tr.melvono.mealkarsilastir.utils.QuranInfo;

public class CompareVerseFragmentPagerAdapter extends FragmentStatePagerAdapter {

	public CompareVerseFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		CompareVerseFragment myFragment = new CompareVerseFragment();
		Bundle data = new Bundle();
		data.putInt("current_page", position);
		myFragment.setArguments(data);
		return myFragment;
	}

	@Override
	public int getCount() {
		int suraNumber = QuranInfo.getInstance().getSuraNumber();
		// A sura of N verses gives N+1 pages, the extra one being the basmala page at position 0;
		// suras 1 and 9 get exactly N.
		int numberOfAyah = QuranInfo.getInstance().getNumAyahs(suraNumber)+1; //adding one for title ayah
		if(suraNumber == 1 || suraNumber == 9){  //Fatiha and Tevbe sures do not have Basmala ayah
			numberOfAyah--;
		}
		return numberOfAyah; 
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		int suraNumber = QuranInfo.getInstance().getSuraNumber();
		int totalAyahNumber = QuranInfo.getInstance().getNumAyahs(suraNumber);
		String suraName = QuranInfo.getInstance().getSuraNames()[suraNumber-1];
		String title = "";
		if(suraNumber == 1 || suraNumber == 9){  //Fatiha and Tevbe sures do not have Basmala ayah
			// In these suras position p is verse p+1, so the title shows p+1. Elsewhere the
			// position equals the verse number, and the basmala page is titled with 0.
			title = suraName + " " + (position+1) + " / " + totalAyahNumber;
			return title;
		}
		title = suraName + " " + position + " / " + totalAyahNumber;
		return title;
	}

}
