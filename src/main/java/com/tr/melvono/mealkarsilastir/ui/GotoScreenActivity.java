package com.tr.melvono.mealkarsilastir.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranPageNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a sura order, a sura, a verse and a read mode, then jumps to that point. All
 * three selected values are 1-based and default to 1 until a spinner reports a selection.
 */
public class GotoScreenActivity extends ActionBarActivity {
    private int selectedSuraNumber = 1;
    private int selectedVerseNumber = 1;
    private int selectedReadMode = 1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.goto_screen);

        // Define the show verses button
        Button showVersesButton = (Button) findViewById(R.id.show_verses_button);
        // Navigation uses whatever the fields hold at click time; nothing is read from the
        // spinners here.
        showVersesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gotoReadVersesScreen();
            }
        });

        // Sura orders spinner initialization (select sura name list according
        // to selected order)
        final Spinner spinnerSuraOrders = (Spinner) findViewById(R.id.spinnerGotoSuraOrders);

        // Sura orders spinner listener initialization
        spinnerSuraOrders.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Replacing the sura names adapter refreshes that spinner, whose listener then
            // recomputes the sura number and the verse list for the new order.
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view,
                    final int pos, final long id) {
                // Fill sura names according to selected order
                fillSuraNames(pos + 1);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        // Sura names spinner listener initialization
        final Spinner spinnerSuraNames = (Spinner) findViewById(R.id.spinnerGotoSuraNames);
        spinnerSuraNames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view,
                    final int pos, final long id) {
                // The names spinner position is only a row index in the current order, so it is
                // mapped to a real sura number first. This must run before fillVerseNumbers, which
                // reads selectedSuraNumber.
                setSelectedSuraNumber(spinnerSuraOrders.getSelectedItemPosition() + 1, pos + 1);
                fillVerseNumbers();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        // Initialize the verse numbers spinner
        final Spinner spinnerAyahNumber = (Spinner) findViewById(R.id.spinnerGotoAyahNumber);

        // spinnerAyahNumber Item Selected Listener
        spinnerAyahNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view,
                    final int pos, final long id) {
                // Spinner position 0 is verse 1.
                selectedVerseNumber = pos + 1;
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        // Initialize the read modes spinner (read in translation page or read
        // whole sura mode)
        final Spinner spinnerReadMode = (Spinner) findViewById(R.id.spinnerGotoReadMode);

        // spinnerReadMode Item Selected Listener
        spinnerReadMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view,
                    final int pos, final long id) {
                // 1 is compare mode and 2 is whole sura mode, matching the order the entries are
                // added in initializeSpinners.
                selectedReadMode = pos + 1;
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        RelativeLayout mLayout = (RelativeLayout) findViewById(R.id.relativeLayoutGotoScreen);
        mLayout.setBackgroundResource(R.drawable.white_bg_drawable);

        // initialize and fill spinners
        initializeSpinners();
    }

    // Fill a list with the verse numbers of the selected sura and set this
    // list as spinnerAyahNumber adapter
    protected void fillVerseNumbers() {
        // Labels run "1" to "n", so position p in the spinner is verse p + 1. A sura with zero
        // verses gives an empty spinner.
        ArrayList<String> verseNumbersList = new ArrayList<String>();

        // Add verse numbers according on selected sura
        int maxVerseNo = QuranInfo.getInstance().getNumAyahs(selectedSuraNumber);
        for (int i = 1; i <= maxVerseNo; i++) {
            verseNumbersList.add(i - 1, "" + i);
        }

        final Spinner spinnerAyahNumber = (Spinner) findViewById(R.id.spinnerGotoAyahNumber);

        // Create an ArrayAdapter using the verseDataList and selected verse
        // numbers
        ArrayAdapter<String> verseDataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, verseNumbersList.subList(0, maxVerseNo));

        // Drop down view item
        verseDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        // setting adapter for spinner
        spinnerAyahNumber.setAdapter(verseDataAdapter);
    }

    /**
     * suraOrder 1 is by number, 2 by revelation and 3 alphabetical; any other value keeps the
     * position as the sura number. suraPosition is 1-based. For example, order 1 with position 5
     * gives sura 5.
     */
    protected void setSelectedSuraNumber(final int suraOrder, final int suraPosition) {
        // order by sura number
        selectedSuraNumber = suraPosition;

        // order by revelation
        if (suraOrder == Constants.REVELATION_ORDER) {
            selectedSuraNumber = QuranInfo.getInstance().getSuraRevelationOrder(suraPosition);
        } else if (suraOrder == Constants.ALPHABETIC_ORDER) // by alphabetical
        {
            selectedSuraNumber = QuranInfo.getInstance().getSuraAlphabeticOrder(suraPosition);
        }
    }

    /**
     * Builds 114 labels as "number-name" in the chosen order. suraNames is indexed by sura number
     * minus 1, so with order 1 the second label is "2-" + suraNames[1].
     */
    protected void fillSuraNames(final int suraOrder) {
        // Add sura names to an array list according to selected order
        ArrayList<String> suraNameList = new ArrayList<String>();
        String[] suraNames = QuranInfo.getInstance().getSuraNames();

        // 114 is the fixed sura count; suraNames must hold at least that many entries.
        for (int i = 1; i <= Constants.SURAS_COUNT; i++) {
            int suraNo = i;

            // order by revelation
            if (suraOrder == Constants.REVELATION_ORDER) {
                suraNo = QuranInfo.getInstance().getSuraRevelationOrder(i);
            } else if (suraOrder == Constants.ALPHABETIC_ORDER) // by alphabetical
            {
                suraNo = QuranInfo.getInstance().getSuraAlphabeticOrder(i);
            }

            suraNameList.add(i - 1, suraNo + "-" + suraNames[suraNo - 1]);
        }

        final Spinner suraSpinner = (Spinner) findViewById(R.id.spinnerGotoSuraNames);

        // Create an ArrayAdapter using the string array and a default spinner
        // layout
        ArrayAdapter<String> suraDataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, suraNameList.subList(0, Constants.SURAS_COUNT));

        // Drop down view item
        suraDataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        // setting adapter for spinner
        suraSpinner.setAdapter(suraDataAdapter);
    }

    /**
     * The order of entries added here defines the 1-based codes used by setSelectedSuraNumber,
     * fillSuraNames and selectedReadMode, so reordering them changes their meaning.
     */
    private void initializeSpinners() {
        // Fill Sura orders spinner
        List<String> suraOrders = new ArrayList<String>();
        suraOrders.add(this.getBaseContext().getResources()
                .getString(R.string.prefs_sura_order_number));
        suraOrders.add(this.getBaseContext().getResources()
                .getString(R.string.prefs_sura_order_revelation));
        suraOrders.add(this.getBaseContext().getResources()
                .getString(R.string.prefs_sura_order_alphabetical));

        Spinner suraOrderSpinner = (Spinner) findViewById(R.id.spinnerGotoSuraOrders);

        // Creating adapter for spinner
        ArrayAdapter<String> suraOrderAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, suraOrders);

        // Drop down view item
        suraOrderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        // setting adapter for spinner
        suraOrderSpinner.setAdapter(suraOrderAdapter);

        // Fill Read mode spinner
        List<String> readModes = new ArrayList<String>();
        readModes.add(this.getBaseContext().getResources()
                .getString(R.string.prefs_read_mode_compare));
        readModes.add(this.getBaseContext().getResources()
                .getString(R.string.prefs_read_mode_whole_sura));

        Spinner readModeSpinner = (Spinner) findViewById(R.id.spinnerGotoReadMode);

        // Creating adapter for spinner
        ArrayAdapter<String> readModeAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, readModes);

        // Drop down view item
        readModeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

        // setting adapter for spinner
        readModeSpinner.setAdapter(readModeAdapter);
    }

    private void gotoReadVersesScreen() {
        QuranPageNavigation.openGotoReadPoint(this, selectedSuraNumber, selectedVerseNumber,
                selectedReadMode);
    }
}
