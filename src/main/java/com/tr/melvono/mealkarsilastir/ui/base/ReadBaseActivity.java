/*
 * Provides a shared activity base whose long-press context menu acts on the verse rows held in
 * verseList. onCreateContextMenu chooses the menu entries from the pressed row's view mode.
 * onContextItemSelected finds the same row again by adapter position and hands it to navigation,
 * sharing, clipboard, bookmark or last-read-point helpers. Sharing and copying both build their
 * text through getVerseText. setDividerColor styles a list divider with the user's text color.
 */
package com.tr.melvono.mealkarsilastir.ui.base;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.AyahRow;
import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.database.BookmarkDBHandler;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.utils.QuranPageNavigation;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.ArrayList;
import java.util.List;

public class ReadBaseActivity  extends ActionBarActivity {

	/**
	 * Indexed by the context menu's adapter position, so it must hold rows in the same order as
	 * the list the menu is registered on.
	 */
	protected List<AyahRow> verseList = new ArrayList<AyahRow>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            super.onCreateContextMenu(menu, v, menuInfo);

            // The cast only works when the menu comes from an AdapterView; any other menuInfo type
            // throws ClassCastException.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;            
            AyahRow row = verseList.get(info.position);
            // Rows in these three modes get Read and Compare entries in addition to bookmark, copy
            // and share, ordered 1 to 5.
            if (row.getViewMode() == Constants.SEARCH_VIEW_MODE || row.getViewMode() == Constants.INDEX_VIEW_MODE || row.getViewMode() == Constants.ASMAULHUSNA_VIEW_MODE) {
            	 menu.add(0, R.id.read_context_menu_item, 1, R.string.context_menu_read);
            	 menu.add(0, R.id.compare_context_menu_item, 2, R.string.context_menu_compare);
            	 menu.add(0, R.id.bookmark_context_menu_item, 3, R.string.context_menu_bookmark);
            	 menu.add(0, R.id.copy_context_menu_item, 4, R.string.context_menu_copy);
            	 menu.add(0, R.id.share_context_menu_item, 5, R.string.context_menu_share);
            } else if (row.getViewMode() == Constants.BOOKMARK_VIEW_MODE) {
            	 menu.add(0, R.id.read_context_menu_item, 1, R.string.context_menu_read);
            	 menu.add(0, R.id.compare_context_menu_item, 2, R.string.context_menu_compare);
            	 menu.add(0, R.id.unbookmark_context_menu_item, 3, R.string.context_menu_unbookmark);
            	 menu.add(0, R.id.copy_context_menu_item, 4, R.string.context_menu_copy);
            	 menu.add(0, R.id.share_context_menu_item, 5, R.string.context_menu_share);
            } else {
            	 menu.add(0, R.id.bookmark_context_menu_item, 1, R.string.context_menu_bookmark);
            	 menu.add(0, R.id.copy_context_menu_item, 2, R.string.context_menu_copy);
            	 menu.add(0, R.id.share_context_menu_item, 3, R.string.context_menu_share);
            	 menu.add(0, R.id.setlastreadpoint_context_menu_item, 4, R.string.context_menu_setlastreadpoint);
            }
    }
	
	@Override
    public boolean onContextItemSelected(MenuItem item) {

            // The position is read again from the item's menu info, so the row here is the same
            // one the menu was built for.
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo(); 
            AyahRow row = verseList.get(info.position);
            switch (item.getItemId()) {
	            case R.id.read_context_menu_item:
	            	QuranPageNavigation.openGotoReadPoint(this, row.getSuraNo(), row.getVerseNo(), Constants.READ_VIEW_MODE);
	            	break;
	            case R.id.compare_context_menu_item:
	            	QuranPageNavigation.openGotoReadPoint(this, row.getSuraNo(), row.getVerseNo(), Constants.COMPARE_VIEW_MODE);
	            	break;
	            case R.id.share_context_menu_item:
	            	shareVerse(row);
	            	break;
	            case R.id.copy_context_menu_item:
	            	copyVersetoClipboard(row);
	            	break;
	            case R.id.bookmark_context_menu_item:
	            	addBookmark(row);
	            	break;
	            case R.id.unbookmark_context_menu_item:
	            	removeBookmark(row);
	            	break;
	            case R.id.setlastreadpoint_context_menu_item:
	            	setLastReadPoint(row);
	            	break;
            }
            // Returns true even for unmatched item IDs, so the event is always treated as handled.
            return true;
    }
	
	//Share the verse via a chooser
	private void shareVerse(AyahRow row) {
		  Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		  shareIntent.setType("text/plain");
		  // The subject is left empty and only EXTRA_TEXT carries the verse.
		  shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
		  String shareMessage = getVerseText(row);
		  shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
		  startActivity(Intent.createChooser(shareIntent, getBaseContext().getResources().getString(R.string.context_menu_share)));
	}

	//sets last read point according to this verse
	private void setLastReadPoint(AyahRow row) {
		// Reads the stored info row, overwrites only the three last-read fields and writes it
		// back, so other stored fields keep their values.
		InfoDO infoDo = InfoDBHandler.getInstance().getInfoTableRow();
		infoDo.setLast_read_point_sura(row.getSuraNo());
		infoDo.setLast_read_point_verse(row.getVerseNo());
		infoDo.setLast_read_point_view_mode(row.getViewMode());
		InfoDBHandler.getInstance().updateInfoDBRow(infoDo);
	}

	//Copy the verse to the clipboard
	@SuppressLint("ServiceCast")
	private void copyVersetoClipboard(AyahRow row) {
		String copyText = getVerseText(row);
		// Before Honeycomb (API 11) only the older android.text.ClipboardManager exists; newer
		// versions set a ClipData as the primary clip.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
			clipboard.setText(copyText);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(android.content.Context.CLIPBOARD_SERVICE);
			// "text label" is only the clip's description; the copied content is copyText.
			ClipData clip = ClipData.newPlainText("text label", copyText);
			clipboard.setPrimaryClip(clip);
		}
	}
	

	//Adds the verse to the bookmark list
	private void addBookmark(AyahRow row) {
		BookmarkDBHandler.getInstance().insertBookmark(row);
	}
	
	//Removes the verse from the bookmark list
	private void removeBookmark(AyahRow row) {
		BookmarkDBHandler.getInstance().removeBookmark(row);
	}
	
	// Gets the verse text from the given datarow object
	private String getVerseText(AyahRow row) {
		// Sura numbers are 1-based and the name array is 0-based. A sura number of 0 or past the
		// array's end throws ArrayIndexOutOfBoundsException.
		String SuraName = getBaseContext().getResources().getStringArray(R.array.sura_names_tr)[row.getSuraNo()-1];
		// For text T, sura 2, verse 255 and translator N, this gives "T (<sura name> 2:255, N)".
		String verseText = row.getText() + " (" + SuraName + " " + row.getSuraNo() + ":"+row.getVerseNo()+", " + row.getTranslator()+ ")";
		return verseText;
	}
	
	protected void setDividerColor(ListView mListView) {
		
		int textColor = QuranSettings.getTextColor(getBaseContext());
		ColorDrawable divColor = new ColorDrawable(textColor);
		mListView.setDivider(divColor);
		// The divider is 1 pixel high and uses the same color as the verse text.
		mListView.setDividerHeight(1);
	}
}
