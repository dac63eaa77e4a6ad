/*
 * Shows the list of names read from InfoDBHandler, styled with the user's divider color and
 * background. Tapping a name stores that PhraseDO in the QuranInfo singleton and opens the verse
 * screen. That screen reads the selection back from the singleton instead of from intent extras,
 * so the store must happen before navigation.
 */
package com.tr.melvono.mealkarsilastir.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.data.PhraseDO;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.ui.helper.PhraseListAdapter;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranPageNavigation;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.ArrayList;

public class AsmaulHusnaNamesActivity extends ActionBarActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asmaul_husna_names_screen);

        // Must follow setContentView, because showAsmaulHusna looks up the list and layout views
        // it fills.
        showAsmaulHusna();
        ListView mListView = (ListView) findViewById(R.id.asmaulHusnaNamesListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView list = (ListView) parent;
                PhraseDO item = (PhraseDO) list.getAdapter().getItem(position);
                // Stored before opening the next screen, which reads it back through
                // getSelectedAsmaulHusna.
                QuranInfo.getInstance().setSelectedAsmaulHusna(item);
                openAsmaulHusnaVersesScreen();
            }
        });
        getSupportActionBar().show();
    }


    private void openAsmaulHusnaVersesScreen() {
        QuranPageNavigation.openAsmaulHusnaVersesScreen(this);
    }

    private void showAsmaulHusna() {
        ArrayList<PhraseDO> asmaList = InfoDBHandler.getInstance().getAsmaulHusna();
        ListView mListView = (ListView) findViewById(R.id.asmaulHusnaNamesListView);
        setDividerColor(mListView);
        mListView.setSelector(R.drawable.selector_style);
        mListView.setFastScrollEnabled(true);
        PhraseListAdapter adapter = new PhraseListAdapter(this, R.layout.phrase_row, asmaList);
        mListView.setAdapter(adapter);
        // The background resource comes from the user's settings and is applied to the root
        // layout.
        int bgDrawable = QuranSettings.getBackgroundDrawable(getBaseContext());
        LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutEsmaulHusnaNamesScreen);
        layout.setBackgroundResource(bgDrawable);
    }

    /**
     * Draws dividers one pixel high in the current text color so they match the text on any
     * background.
     */
    protected void setDividerColor(ListView mListView) {
        int textColor = QuranSettings.getTextColor(getBaseContext());
        ColorDrawable divColor = new ColorDrawable(textColor);
        mListView.setDivider(divColor);
        mListView.setDividerHeight(1);
    }

}
