/*
 * Shows the index phrases read from the info database as a scrollable list. When a phrase is
 * tapped, it is stored in the shared QuranInfo singleton and the index verses screen is opened.
 * onCreate fills the list through showIndexPhrases, then attaches the click listener to the same
 * ListView. The phrase travels to the next screen through QuranInfo, not through the navigation
 * call, so that screen must read it from there.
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

public class IndexPhrasesActivity extends ActionBarActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.index_phrases_screen);

        // The list and its adapter are set up here, before the listener is attached; the listener
        // later finds the tapped row through that adapter.
        showIndexPhrases();

        // Register a callback to be invoked when an item in this
        // AdapterView has been clicked.
        ListView mListView = (ListView) findViewById(R.id.indexPhrasesListView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(final AdapterView<?> parent, final View view,
                    final int position, final long id) {
                ListView list = (ListView) parent;
                // The adapter was built from the PhraseDO list returned by getIndex, so the item
                // at the clicked position is cast back to PhraseDO.
                PhraseDO index = (PhraseDO) list.getAdapter().getItem(position);

                // This must happen before openIndexVersesScreen, because the verses screen takes
                // the phrase from QuranInfo in its own onCreate.
                QuranInfo.getInstance().setSelectedIndexPhrase(index);

                openIndexVersesScreen();
            }
        });

        getSupportActionBar().show();
    }

    private void openIndexVersesScreen() {
        QuranPageNavigation.openIndexVersesScreen(this);
    }

    private void showIndexPhrases() {
        // To receive index data from db
        final ArrayList<PhraseDO> indexList = InfoDBHandler.getInstance().getIndex();

        ListView mListView = (ListView) findViewById(R.id.indexPhrasesListView);

        // Set divider
        ColorDrawable divColor = getDividerColor();
        mListView.setDivider(divColor);
        // A one-pixel divider drawn in the configured text colour, so it contrasts with the
        // text-coloured theme the settings select.
        mListView.setDividerHeight(1);

        mListView.setFastScrollEnabled(true);

        mListView.setSelector(R.drawable.selector_style);

        PhraseListAdapter adapter = new PhraseListAdapter(this, R.layout.phrase_row, indexList);

        mListView.setAdapter(adapter);

        // The background drawable comes from the user's settings.
        int bgDrawable = QuranSettings.getBackgroundDrawable(getBaseContext());
        LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutIndexPhrasesScreen);
        layout.setBackgroundResource(bgDrawable);
    }

    /**
     * Wraps the configured text colour in a ColorDrawable so it can serve as the ListView divider.
     */
    protected ColorDrawable getDividerColor() {
        int textColor = QuranSettings.getTextColor(this);
        ColorDrawable divColor = new ColorDrawable(textColor);
        return divColor;
    }
}
