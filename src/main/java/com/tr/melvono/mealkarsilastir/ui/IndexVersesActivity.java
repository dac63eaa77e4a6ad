/*
 * Lists every verse that the phrase chosen on the index screen refers to, in the translation
 * currently set as active for reading. The phrase comes from QuranInfo and the active translation
 * id from the info table row. A TranslationDBHandler opened on that translation's database
 * supplies each verse's text. Rows are collected into the verseList inherited from
 * ReadBaseActivity, shown through AyahListAdapter, and the list is registered for context menus.
 * If no active translation is found, only the title is set and the list stays empty.
 */
package com.tr.melvono.mealkarsilastir.ui;

import android.os.Bundle;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.ListView;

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

public class IndexVersesActivity extends ReadBaseActivity {
    /**
     * Created in showAllVerses for the active translation; extractVerses reads every verse through
     * it, so it must be assigned first.
     */
    private TranslationDBHandler trDbHandler;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.index_verses_screen);

        showAllVerses();

        getSupportActionBar().show();
    }

    private void showAllVerses() {
        PhraseDO indexItem = QuranInfo.getInstance().getSelectedIndexPhrase();

        // The title is set before the translation lookup, so it appears even when no translation
        // is active.
        updateActivityTitle(indexItem.getPhrase());

        InfoDO info = InfoDBHandler.getInstance().getInfoTableRow();
        TranslationDO tr = InfoDBHandler.getInstance().getActiveTranslation(
                info.getActive_translation_for_read());

        if (tr != null) {
            trDbHandler = new TranslationDBHandler(tr.getDbFileName(), tr.getTranslator(),
                    tr.getId(), tr.getLanguage());

            // Empties the inherited list so that only this phrase's verses are added.
            verseList.clear();

            extractVerses(indexItem);

            ListView mListView = (ListView) findViewById(R.id.indexVersesListView);

            // Set divider
            setDividerColor(mListView);

            mListView.setSelector(R.drawable.selector_style);

            mListView.setFastScrollEnabled(true);

            Display display = getWindowManager().getDefaultDisplay();
            // The adapter gets the display width in pixels together with the shared verseList.
            AyahListAdapter arrayAdptr = new AyahListAdapter(this, R.layout.ayah_row,
                    display.getWidth(), verseList);

            mListView.setAdapter(arrayAdptr);

            int bgDrawable = QuranSettings.getBackgroundDrawable(getBaseContext());
            LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutIndexVersesScreen);
            layout.setBackgroundResource(bgDrawable);

            // Enables a long-press context menu on the verse rows.
            registerForContextMenu(mListView);
        }
    }

    private void extractVerses(final PhraseDO indexItem) {
        // The reference string holds comma-separated groups, each "sura:verse" or
        // "sura:first-last". For "2:255,3:1-3" this yields 2:255, then 3:1, 3:2 and 3:3.
        String[] verseGroups = indexItem.getVerses().split(",");
        for (String s : verseGroups) {
            String[] temp = s.split(":");

            int suraNumber = Integer.parseInt(temp[0]);

            int begin, end;
            if (temp[1].contains("-")) {
                String[] verseSequence = temp[1].split("-");
                begin = Integer.parseInt(verseSequence[0]);
                end = Integer.parseInt(verseSequence[1]);
            } else {
                begin = Integer.parseInt(temp[1]);
                end = Integer.parseInt(temp[1]);
            }

            // The range is inclusive at both ends: a single verse gives begin equal to end and one
            // pass, and an end below begin adds nothing.
            for (int i = begin; i <= end; i++) {
                VerseDO vdo = trDbHandler.getVerseText(suraNumber, i);

                // Sura names are indexed from zero, so sura n is at index n - 1.
                String suraName = QuranInfo.getInstance().getSuraNames()[vdo.getSuraNo() - 1];

                // View mode 5 marks rows of the index verses screen
                AyahRow item = new AyahRow(suraNumber + ":" + vdo.getVerseNo() + " " + suraName,
                        vdo.getText(), trDbHandler.isArabic());
                item.setTransliteration(trDbHandler.isTransliteration());
                item.setVerseNo(vdo.getVerseNo());
                item.setSuraNo(vdo.getSuraNo());
                item.setViewMode(Constants.INDEX_VIEW_MODE);
                item.setTranslatorId(trDbHandler.getTranslatorId());
                item.setTranslator(trDbHandler.getTranslator());
                // Unlike search result rows, index rows also carry the translation's language.
                item.setLanguage(trDbHandler.getLanguage());

                verseList.add(item);
            }
        }
    }

    /**
     * Shows the selected phrase as the action bar title.
     */
    private void updateActivityTitle(final String phrase) {
        getSupportActionBar().setTitle(phrase);
    }

}
