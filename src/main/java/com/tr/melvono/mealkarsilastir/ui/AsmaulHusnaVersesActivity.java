/*
 * Lists the verses tied to the name chosen on the previous screen, in the active reading
 * translation. The chosen PhraseDO comes from the QuranInfo singleton, and the translation id
 * comes from the info row. That id opens a TranslationDBHandler, which extractVerses uses to turn
 * the phrase's reference string into AyahRows in the inherited verseList. The screen then shows a
 * count summary and the list, with long-press menus enabled. With no active translation nothing
 * below the title is filled in.
 */
package com.tr.melvono.mealkarsilastir.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.AyahRow;
import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.data.PhraseDO;
import com.tr.melvono.mealkarsilastir.data.TranslationDO;
import com.tr.melvono.mealkarsilastir.data.VerseDO;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.database.TranslationDBHandler;
import com.tr.melvono.mealkarsilastir.ui.base.ReadBaseActivity;
import com.tr.melvono.mealkarsilastir.ui.helper.AyahListAdapter;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

public class AsmaulHusnaVersesActivity extends ReadBaseActivity {

    /**
     * Set in showDescriptionAndVerses before extractVerses runs, because extractVerses reads every
     * verse through it.
     */
    private TranslationDBHandler trDbHandler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asmaul_husna_verses_screen);
        showDescriptionAndVerses();
        getSupportActionBar().show();
    }

    private void showDescriptionAndVerses() {
        PhraseDO item = QuranInfo.getInstance().getSelectedAsmaulHusna();
        // The title is set before the translation check, so it appears even when no verses can be
        // loaded.
        updateActivityTitle(item.getPhrase());
        InfoDO info = InfoDBHandler.getInstance().getInfoTableRow();
        TranslationDO tr = InfoDBHandler.getInstance().getActiveTranslation(info.getActive_translation_for_read());
        // If getActiveTranslation finds nothing, the list, summary and background are all left
        // unset.
        if (tr != null) {
            trDbHandler = new TranslationDBHandler(tr.getDbFileName(), tr.getTranslator(), tr.getId(), tr.getLanguage());
            // Cleared because verseList is inherited and may still hold rows from an earlier fill.
            verseList.clear();
            extractVerses(item);
            TextView tv = (TextView) findViewById(R.id.tv_esmaulHusnaSummary);
            // The summary is the number of rows built, so a range such as 3:18-19 adds two to the
            // count.
            tv.setText(verseList.size() + " " + getResources().getString(R.string.string_esmaulhusna_result));
            int textSize = QuranSettings.getTranslationTextSize(getApplicationContext());
            // Three units smaller than the verse text, so a translation size of 18 gives the
            // summary a size of 15.
            tv.setTextSize(textSize - 3);
            int textColor = QuranSettings.getTextColor(getBaseContext());
            tv.setTextColor(textColor);
            View mSeparator = findViewById(R.id.vw_separatorLineEsmaulHusnaVersesScreen);
            mSeparator.setBackgroundColor(textColor);
            ListView mListView = (ListView) findViewById(R.id.asmaulHusnaVersesListView);
            setDividerColor(mListView);
            mListView.setSelector(R.drawable.selector_style);
            mListView.setFastScrollEnabled(true);
            // The adapter gets the display width along with the rows.
            AyahListAdapter arrayAdptr = new AyahListAdapter(this, R.layout.ayah_row, getWindowManager().getDefaultDisplay().getWidth(), verseList);
            mListView.setAdapter(arrayAdptr);
            int bgDrawable = QuranSettings.getBackgroundDrawable(getBaseContext());
            LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutEsmaulHusnaVersesScreen);
            layout.setBackgroundResource(bgDrawable);
            // Lets a long press on a verse row open a context menu.
            registerForContextMenu(mListView);
        }
    }

    /**
     * Parses comma-separated groups of either "sura:verse" or "sura:begin-end", with no spaces,
     * since parseInt does not trim. For example, "2:255,3:18-19" yields 2:255, 3:18 and 3:19, in
     * that order.
     */
    private void extractVerses(PhraseDO indexItem) {
        String verses = indexItem.getVerses();
        String[] verseGroups = verses.split(",");
        for (String s : verseGroups) {
            String[] temp = s.split(":");
            int suraNumber = Integer.parseInt(temp[0]);
            int begin;
            int end;
            if (temp[1].contains("-")) {
                String[] verseSequence = temp[1].split("-");
                begin = Integer.parseInt(verseSequence[0]);
                end = Integer.parseInt(verseSequence[1]);
            } else {
                // A single verse sets begin and end to the same value, so the loop below runs
                // once; a range with end below begin adds nothing.
                begin = Integer.parseInt(temp[1]);
                end = Integer.parseInt(temp[1]);
            }
            for (int i = begin; i <= end; i++) {
                VerseDO vdo = trDbHandler.getVerseText(suraNumber, i);
                // The sura number from the database row indexes the 0-based names array, so it
                // must be 1 or more.
                String suraName = QuranInfo.getInstance().getSuraNames()[vdo.getSuraNo() - 1];
                // The header reads "sura:verse name", e.g. "2:255 name"; the third argument marks
                // Arabic-script text for the adapter.
                AyahRow item = new AyahRow(suraNumber + ":" + vdo.getVerseNo() + " " + suraName, vdo.getText(), trDbHandler.isArabic());
                item.setTransliteration(trDbHandler.isTransliteration());
                item.setVerseNo(vdo.getVerseNo());
                item.setSuraNo(vdo.getSuraNo());
                // This view mode gives the rows the read, compare and bookmark menu in
                // ReadVerseTabBaseFragment's scheme.
                item.setViewMode(Constants.ASMAULHUSNA_VIEW_MODE);
                item.setTranslatorId(trDbHandler.getTranslatorId());
                item.setTranslator(trDbHandler.getTranslator());
                item.setLanguage(trDbHandler.getLanguage());
                verseList.add(item);
            }
        }
    }

    private void updateActivityTitle(String esma_phrase) {
        getSupportActionBar().setTitle(esma_phrase);
    }
}
