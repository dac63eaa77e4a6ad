/*
 * Shows the saved bookmarks as verse rows. The list is rebuilt from BookmarkDBHandler in onCreate,
 * in onResume and after any context menu closes, so a removed bookmark leaves the screen at once.
 * Each bookmark becomes an AyahRow in bookmark view mode, with its translator added to the header.
 */
package com.tr.melvono.mealkarsilastir.ui;

import android.os.Bundle;
import android.view.Menu;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.AyahRow;
import com.tr.melvono.mealkarsilastir.data.BookmarkDO;
import com.tr.melvono.mealkarsilastir.database.BookmarkDBHandler;
import com.tr.melvono.mealkarsilastir.ui.base.ReadBaseActivity;
import com.tr.melvono.mealkarsilastir.ui.helper.AyahListAdapter;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.ArrayList;
import java.util.Iterator;

public class BookmarksActivity extends ReadBaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bookmark_screen);
        showBookmarks();
        getSupportActionBar().show();
    }

    private void showBookmarks() {
        // Cleared first, because this method runs again on every resume and menu close and would
        // otherwise add duplicate rows.
        verseList.clear();
        ArrayList<BookmarkDO> bkmrkList = BookmarkDBHandler.getInstance().getBookmarks();
        for (Iterator<BookmarkDO> iterator = bkmrkList.iterator(); iterator.hasNext(); ) {
            BookmarkDO bookmark = iterator.next();
            String suraName = QuranInfo.getInstance().getSuraNames()[bookmark.getSuraNo() - 1];
            // The header is "sura:verse name / translator", e.g. "2:255 name / translator"; rows
            // are flagged as non-Arabic regardless of the bookmark's language.
            AyahRow item = new AyahRow(bookmark.getSuraNo() + ":" + bookmark.getVerseNo() + " " + suraName + " / " + bookmark.getTranslator(), bookmark.getText(), false);
            item.setVerseNo(bookmark.getVerseNo());
            item.setSuraNo(bookmark.getSuraNo());
            item.setTranslatorId(bookmark.getTranslatorId());
            item.setTranslator(bookmark.getTranslator());
            item.setLanguage(bookmark.getLanguage());
            item.setViewMode(Constants.BOOKMARK_VIEW_MODE);
            verseList.add(item);
        }
        ListView mListView = (ListView) findViewById(R.id.bookmarkVersesListView);
        setDividerColor(mListView);
        mListView.setSelector(R.drawable.selector_style);
        AyahListAdapter verseArrayAdptr = new AyahListAdapter(this, R.layout.ayah_row, getWindowManager().getDefaultDisplay().getWidth(), verseList);
        mListView.setAdapter(verseArrayAdptr);
        int bgDrawable = QuranSettings.getBackgroundDrawable(getBaseContext());
        LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutBookmarkScreen);
        layout.setBackgroundResource(bgDrawable);
        // Registering the same list again on each rebuild replaces the earlier registration, so
        // there is only one listener.
        registerForContextMenu(mListView);
    }

    public void onContextMenuClosed(Menu menu) {
        // Reloads after every menu close, including one dismissed without a choice, so an
        // unbookmark made from the menu shows at once.
        super.onContextMenuClosed(menu);
        showBookmarks();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up bookmarks changed on other screens while this one was in the background.
        showBookmarks();
    }

}
