/*
 * Collects the search inputs (words, sura filter, translator and search type) and passes them to
 * the result screen through the QuranInfo singleton. onCreate fills the three spinners and
 * preselects the translation that is active for reading. The search button first copies the
 * current choices into QuranInfo via setSearchInputs and then opens the result screen, which reads
 * them back. The translator spinner shows titles, so the chosen title is mapped back to an id
 * through translationsList.
 */
package com.tr.melvono.mealkarsilastir.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.data.TranslationDO;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranPageNavigation;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchScreenActivity extends ActionBarActivity {
    /**
     * Filled by fillSuraAndTranslators; with no active translation the spinners are filled all the
     * same, only nothing is preselected.
     */
    private ArrayList<TranslationDO> translationsList;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search_input);

        ImageButton searchButton = (ImageButton) findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View v) {
                // Inputs must be stored before navigating, because the result screen reads them
                // from QuranInfo when it is created.
                setSearchInputs();
                openSearchResultScreen();
            }
        });

        // Fill translators and sura search options
        fillSuraAndTranslators();

        QuranSettings.getBackgroundDrawable(getBaseContext());
        RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSearchScreen);
        mLayout.setBackgroundResource(R.drawable.white_bg_drawable);

        getSupportActionBar().show();
    }

    private void openSearchResultScreen() {
        QuranPageNavigation.openSearchResultScreen(this);
    }

    /**
     * Reads the active translation and the full translation list, then fills the translator, sura
     * and search-type spinners in turn.
     */
    private void fillSuraAndTranslators() // Set up interface controls
    {
        // Read the active translation from db
        InfoDO info = InfoDBHandler.getInstance().getInfoTableRow();
        TranslationDO activeTr = InfoDBHandler.getInstance().getActiveTranslation(
                info.getActive_translation_for_read());

        // Kept in a field because setSearchInputs needs it later to turn the selected title back
        // into an id.
        translationsList = InfoDBHandler.getInstance().getAllTranslations();

        // Initialize the translator spinner
        final Spinner translatorsSpinner = (Spinner) findViewById(R.id.spinnerSearchedTranslator);
        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, InfoDBHandler.getInstance()
                        .getTranslatorsAsString());

        // Drop down view item
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        // setting adapter for spinner
        translatorsSpinner.setAdapter(dataAdapter);

        // set active translation as spinner selected item
        if (activeTr != null) {
            // Finds the active translation by title in the spinner's string list.
            // ArrayAdapter.getPosition returns -1 when the title is not in that list, so
            // preselection depends on getTranslatorsAsString yielding the same titles as
            // getTranslationTitle.
            int translatorPosition = dataAdapter.getPosition(activeTr.getTranslationTitle());
            translatorsSpinner.setSelection(translatorPosition);
        }

        // Initialize the sura names spinner
        // Fill Sura names array from QuranInfo using activity context
        List<String> suraNames = new ArrayList<String>();
        // The "all suras" entry takes position 0, which shifts each name down by one, so sura n
        // sits at position n. setSearchInputs stores the position as is, so 0 means every sura and
        // 2 means the second sura.
        suraNames.add(this.getBaseContext().getResources()
                .getString(R.string.string_search_allSura));
        Collections.addAll(suraNames, QuranInfo.getInstance().getSuraNames());

        // Spinner element
        final Spinner suraSpinner = (Spinner) findViewById(R.id.spinnerSearchedSura);

        // Creating adapter for spinner
        ArrayAdapter<String> suraDataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, suraNames);

        // Drop down view item
        suraDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        // setting adapter for spinner
        suraSpinner.setAdapter(suraDataAdapter);

        // Initialize the search types spinner (exact phrase, any matched
        // words, all words)
        List<String> searchTypes = new ArrayList<String>();
        // The order of these three entries must match the order of the SearchTypes enum, because
        // setSearchInputs indexes values() by spinner position.
        searchTypes.add(this.getBaseContext().getResources()
                .getString(R.string.string_search_exactWord));
        searchTypes.add(this.getBaseContext().getResources()
                .getString(R.string.string_search_anyWords));
        searchTypes.add(this.getBaseContext().getResources()
                .getString(R.string.string_search_allWords));

        Spinner searchTypeSpinner = (Spinner) findViewById(R.id.spinnerSearchType);

        // Creating adapter for spinner
        ArrayAdapter<String> typeDataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, searchTypes);

        // Drop down view item
        typeDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        // setting adapter for spinner
        searchTypeSpinner.setAdapter(typeDataAdapter);
    }

    private void setSearchInputs() {
        EditText words = (EditText) findViewById(R.id.searchedWordsTextInput);
        // The text is stored exactly as typed; no trimming or empty check happens here.
        QuranInfo.getInstance().setSearchedWord(words.getText().toString());

        Spinner suraSpinner = (Spinner) findViewById(R.id.spinnerSearchedSura);
        // Position 0 stands for all suras, and any other position equals the sura number.
        QuranInfo.getInstance().setSearchedSura(suraSpinner.getSelectedItemPosition());

        Spinner translatorSpinner = (Spinner) findViewById(R.id.spinnerSearchedTranslator);

        // The id stays 0 if no title equals the selected item; if titles repeat, the last match in
        // translationsList wins.
        int selectedTranslatorId = 0;

        for (TranslationDO tr : translationsList) {
            // The selected item is one of the adapter's title strings, so equals compares title to
            // title.
            if (tr.getTranslationTitle().equals(translatorSpinner.getSelectedItem())) {
                selectedTranslatorId = tr.getId();
            }
        }

        QuranInfo.getInstance().setSearchedTranslatorId(selectedTranslatorId);

        Spinner searchTypeSpinner = (Spinner) findViewById(R.id.spinnerSearchType);

        // Spinner positions 0, 1 and 2 map to the first, second and third enum constants: exact
        // phrase, any words, all words.
        Constants.SearchTypes type = Constants.SearchTypes.values()[searchTypeSpinner.getSelectedItemPosition()];

        QuranInfo.getInstance().setSearchType(type);
    }

}
