/*
 * Static helpers that each start one screen from the given activity, using an explicit Intent with
 * no extras. openGotoReadPoint works differently: it writes the sura and ayah onto the shared
 * QuranInfo singleton and then picks the compare or read screen according to the read mode. Any
 * screen that needs those values has to take them from QuranInfo, because they are not in the
 * Intent.
 */
package com.tr.melvono.mealkarsilastir.utils;

import android.app.Activity;
import android.content.Intent;

import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.fragment.CompareVerseTabActivity;
import com.tr.melvono.mealkarsilastir.fragment.ReadVerseTabActivity;
import com.tr.melvono.mealkarsilastir.ui.AsmaulHusnaNamesActivity;
import com.tr.melvono.mealkarsilastir.ui.AsmaulHusnaVersesActivity;
import com.tr.melvono.mealkarsilastir.ui.BookmarksActivity;
import com.tr.melvono.mealkarsilastir.ui.GotoScreenActivity;
import com.tr.melvono.mealkarsilastir.ui.IndexPhrasesActivity;
import com.tr.melvono.mealkarsilastir.ui.IndexVersesActivity;
import com.tr.melvono.mealkarsilastir.ui.SearchResultScreenActivity;
import com.tr.melvono.mealkarsilastir.ui.SearchScreenActivity;
import com.tr.melvono.mealkarsilastir.ui.SettingsActivity;

public class QuranPageNavigation {
	
	/**
	 * activityFrom must be a running Activity, because it is both the Intent's context and the
	 * caller of startActivity; the same holds for every opener below.
	 */
	public static void openSettingsScreen(Activity activityFrom){
		
		Intent intentSettings = new Intent(activityFrom, SettingsActivity.class);
		activityFrom.startActivity(intentSettings);
	}
	
	
	public static void openSearchScreen(Activity activityFrom){
		
		Intent intentSettings = new Intent(activityFrom, SearchScreenActivity.class);
		activityFrom.startActivity(intentSettings);
	}
	
	
	public static void openSearchResultScreen(Activity activityFrom){
		
		Intent intentSettings = new Intent(activityFrom, SearchResultScreenActivity.class);
		activityFrom.startActivity(intentSettings);
	}
	
	
	public static void openIndexPhrasesScreen(Activity activityFrom){
		
		Intent intentSettings = new Intent(activityFrom, IndexPhrasesActivity.class);
		activityFrom.startActivity(intentSettings);
	}
	
	public static void openIndexVersesScreen(Activity activityFrom){

		Intent intentSettings = new Intent(activityFrom, IndexVersesActivity.class);
		activityFrom.startActivity(intentSettings);
	}
	
	
	public static void openAsmaulHusnaVersesScreen(Activity activityFrom){

		Intent intentSettings = new Intent(activityFrom, AsmaulHusnaVersesActivity.class);
		activityFrom.startActivity(intentSettings);
	}
	
	
	public static void openAsmaulHusnaNamesScreen(Activity activityFrom){

		Intent intentSettings = new Intent(activityFrom, AsmaulHusnaNamesActivity.class);
		activityFrom.startActivity(intentSettings);
	}
	
	
	public static void openCompareTranslationsScreen(Activity activityFrom){
		
		Intent intentSettings = new Intent(activityFrom, CompareVerseTabActivity.class);
		activityFrom.startActivity(intentSettings);
	}
	
	
	public static void openReadVersesScreen(Activity activityFrom){
		
		Intent intentSettings = new Intent(activityFrom, ReadVerseTabActivity.class);
		activityFrom.startActivity(intentSettings);
	}
	
	
	public static void openBookmarksScreen(Activity activityFrom){
		
		Intent intentSettings = new Intent(activityFrom, BookmarksActivity.class);
		activityFrom.startActivity(intentSettings);
	}
	
	
	/**
	 * sura and ayah are passed on without any range check, and readMode should be one of the two
	 * view-mode constants in Constants.
	 */
	public static void openGotoReadPoint(Activity activityFrom, int sura, int ayah, int readMode){
		
		// Sura and ayah are stored on the singleton before the switch, so they stay set even when
		// readMode matches neither case and no screen opens.
		QuranInfo quranInfo = QuranInfo.getInstance();
		quranInfo.setSuraNumber(sura);
		quranInfo.setAyahNumber(ayah);
		
		// A readMode other than COMPARE_VIEW_MODE or READ_VIEW_MODE falls through the switch and
		// opens nothing.
		switch(readMode){
		
		// compare translations mode
		case Constants.COMPARE_VIEW_MODE:
			openCompareTranslationsScreen(activityFrom);
			break;
			
		// read translation mode
		case Constants.READ_VIEW_MODE:
			// Only read mode raises the last-read-point flag; the compare path leaves that flag as
			// it was.
			quranInfo.setLastReadPointSelected(true);
			openReadVersesScreen(activityFrom);
		}
	}
	
	
	public static void openGotoScreen(Activity activityFrom){
		
		Intent intentSettings = new Intent(activityFrom, GotoScreenActivity.class);
		activityFrom.startActivity(intentSettings);
	}
}
