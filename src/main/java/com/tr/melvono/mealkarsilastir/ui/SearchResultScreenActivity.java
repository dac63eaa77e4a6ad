/*
 * Runs the search whose inputs the search screen stored in QuranInfo and lists the matching
 * verses. The stored translator id selects a TranslationDO. A TranslationDBHandler on that
 * translation's database runs searchWord with the stored word, sura filter and search type. A
 * summary line reports the hit count and the searched word, styled from the user's text settings.
 * Each hit becomes an AyahRow in the inherited verseList, shown through AyahListAdapter. When no
 * translation is found for the stored id, nothing is queried and the summary and list are left
 * untouched.
 */
package com.tr.melvono.mealkarsilastir.ui;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.AyahRow;
import com.tr.melvono.mealkarsilastir.data.TranslationDO;
import com.tr.melvono.mealkarsilastir.data.VerseDO;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.database.TranslationDBHandler;
import com.tr.melvono.mealkarsilastir.ui.base.ReadBaseActivity;
import com.tr.melvono.mealkarsilastir.ui.helper.AyahListAdapter;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.ArrayList;

public class SearchResultScreenActivity extends ReadBaseActivity {

    private TranslationDBHandler trDbHandler;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_screen);

        searchVerses();

        getSupportActionBar().show();
    }

    private void searchVerses() {
        // Looks up the translator that SearchScreenActivity stored as an id before opening this
        // screen.
        TranslationDO activeTr = InfoDBHandler.getInstance().getActiveTranslation(
                QuranInfo.getInstance().getSearchedTranslatorId());

        if (activeTr != null) {
            trDbHandler = new TranslationDBHandler(activeTr.getDbFileName(),
                    activeTr.getTranslator(), activeTr.getId(), activeTr.getLanguage());

            // Empties the inherited list so that only this search's hits are shown.
            verseList.clear();

            // Run search query
            ArrayList<VerseDO> vdoList = trDbHandler.searchWord(QuranInfo.getInstance()
                    .getSearchedWord(), QuranInfo.getInstance().getSearchedSura(), QuranInfo
                    .getInstance().getSearchType());

            // The summary is built from the hit count, a localized label and the quoted word; for
            // 12 hits on "light" it reads "12 " + label + " 'light' :".
            TextView tv = (TextView) findViewById(R.id.tv_searchResultSummary);
            tv.setText(vdoList.size() + " "
                    + this.getResources().getString(R.string.string_search_result) + " '"
                    + QuranInfo.getInstance().getSearchedWord() + "' :");

            int textSize = QuranSettings.getTranslationTextSize(getApplicationContext());
            // The summary is three units smaller than the verse text; with a translation size of
            // 18 it is set to 15 sp.
            tv.setTextSize(textSize - 3);

            int textColor = QuranSettings.getTextColor(getBaseContext());
            tv.setTextColor(textColor);

            View mSeparator = findViewById(R.id.vw_separatorLineSearch);
            // The separator line uses the same colour as the summary text.
            mSeparator.setBackgroundColor(textColor);

            for (VerseDO vdo : vdoList) {
                // Sura names are indexed from zero, so sura n is at index n - 1.
                String suraName = QuranInfo.getInstance().getSuraNames()[vdo.getSuraNo() - 1];

                AyahRow item = new AyahRow(vdo.getSuraNo() + ":" + vdo.getVerseNo() + " "
                        + suraName, vdo.getText(), trDbHandler.isArabic());
                item.setTransliteration(trDbHandler.isTransliteration());
                item.setVerseNo(vdo.getVerseNo());
                item.setSuraNo(vdo.getSuraNo());
                item.setViewMode(Constants.SEARCH_VIEW_MODE); // For search result view
                item.setTranslatorId(trDbHandler.getTranslatorId());
                // Unlike index rows, search rows get no language set.
                item.setTranslator(trDbHandler.getTranslator());

                verseList.add(item);
            }

            ListView mListView = (ListView) findViewById(R.id.searchResultslistView);

            // Set divider
            setDividerColor(mListView);

            mListView.setFastScrollEnabled(true);

            mListView.setSelector(R.drawable.selector_style);

            Display display = getWindowManager().getDefaultDisplay();
            // The adapter gets the display width in pixels together with the filled verseList.
            AyahListAdapter arrayAdptr = new AyahListAdapter(this, R.layout.ayah_row,
                    display.getWidth(), verseList);

            mListView.setAdapter(arrayAdptr);

            int bgDrawable = QuranSettings.getBackgroundDrawable(getBaseContext());
            LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutSearchResultScreen);
            layout.setBackgroundResource(bgDrawable);

            // Enables a long-press context menu on the result rows.
            registerForContextMenu(mListView);
        }
    }

}
