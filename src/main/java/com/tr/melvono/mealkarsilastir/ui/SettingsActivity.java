package com.tr.melvono.mealkarsilastir.ui;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.tr.melvono.mealkarsilastir.R;

/**
 * The settings screen: colour style, read mode, sura order, text sizes and the entries that open
 * the translation choices. QuranSettings reads what it stores.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}

}
