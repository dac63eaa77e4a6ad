/*
 * Builds and handles the long-press menu for verse lists. Subclasses fill verseList, and both menu
 * callbacks look up a row by its adapter position, so the list must stay in the same order as the
 * adapter it backs. The row's view mode decides which menu items appear. The chosen item then goes
 * to a bookmark, share, copy, navigation or last-read action. Share and copy both format the text
 * through getVerseText, and getDividerColor gives subclasses a divider drawable in the user's text
 * color.
 */
package com.tr.melvono.mealkarsilastir.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.AyahRow;
import com.tr.melvono.mealkarsilastir.data.InfoDO;
import com.tr.melvono.mealkarsilastir.database.BookmarkDBHandler;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranPageNavigation;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.ArrayList;
import java.util.List;

public class ReadVerseTabBaseFragment extends Fragment {

    /**
     * Rows behind the list shown by the subclass; index i must be the row at list position i,
     * because the context menu position indexes straight into this list.
     */
    protected List<AyahRow> verseList = new ArrayList<AyahRow>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The cast assumes the menu was registered on an AdapterView such as a ListView; the
        // position it carries selects the row.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int pos = info.position;
        AyahRow row = verseList.get(pos);
        // Search, index and name-verse rows get read and compare entries that jump to the verse,
        // plus bookmark, copy and share; the order values 1 to 5 fix their display order.
        if (row.getViewMode() == Constants.SEARCH_VIEW_MODE || row.getViewMode() == Constants.INDEX_VIEW_MODE || row.getViewMode() == Constants.ASMAULHUSNA_VIEW_MODE) {
            menu.add(0, R.id.read_context_menu_item, 1, R.string.context_menu_read);
            menu.add(0, R.id.compare_context_menu_item, 2, R.string.context_menu_compare);
            menu.add(0, R.id.bookmark_context_menu_item, 3, R.string.context_menu_bookmark);
            menu.add(0, R.id.copy_context_menu_item, 4, R.string.context_menu_copy);
            menu.add(0, R.id.share_context_menu_item, 5, R.string.context_menu_share);

        } else if (row.getViewMode() == Constants.BOOKMARK_VIEW_MODE) {
            // Bookmark rows get the same set, except that unbookmark replaces bookmark.
            menu.add(0, R.id.read_context_menu_item, 1, R.string.context_menu_read);
            menu.add(0, R.id.compare_context_menu_item, 2, R.string.context_menu_compare);
            menu.add(0, R.id.unbookmark_context_menu_item, 3, R.string.context_menu_unbookmark);
            menu.add(0, R.id.copy_context_menu_item, 4, R.string.context_menu_copy);
            menu.add(0, R.id.share_context_menu_item, 5, R.string.context_menu_share);

        } else if (row.getViewMode() == Constants.BASMALA_VIEW_MODE) {
            // no context menu for this view mode
        } else {
            // Every other view mode, such as rows on the reading screens, gets bookmark, copy,
            // share and set-last-read-point, but no navigation entries.
            menu.add(0, R.id.bookmark_context_menu_item, 1, R.string.context_menu_bookmark);
            menu.add(0, R.id.copy_context_menu_item, 2, R.string.context_menu_copy);
            menu.add(0, R.id.share_context_menu_item, 3, R.string.context_menu_share);
            menu.add(0, R.id.setlastreadpoint_context_menu_item, 4, R.string.context_menu_setlastreadpoint);
        }
    }

    public boolean onContextItemSelected(MenuItem item) {
        boolean isOK = false;
        // The selection is offered to each fragment until one returns true, so only the visible
        // tab acts; a hidden tab returns false and lets the event pass on rather than act on its
        // own verseList at the same position.
        if (getUserVisibleHint()) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
            int menuItemIndex = item.getItemId();
            int pos = info.position;
            AyahRow row = verseList.get(pos);
            switch (menuItemIndex) {
                case R.id.bookmark_context_menu_item:
                    addBookmark(row);
                    break;
                case R.id.unbookmark_context_menu_item:
                    removeBookmark(row);
                    break;
                case R.id.share_context_menu_item:
                    shareVerse(row);
                    break;
                case R.id.read_context_menu_item:
                    // Read and compare open the reading screen at the same sura and verse and
                    // differ only in the view mode they pass.
                    QuranPageNavigation.openGotoReadPoint(getActivity(), row.getSuraNo(), row.getVerseNo(), Constants.READ_VIEW_MODE);
                    break;
                case R.id.compare_context_menu_item:
                    QuranPageNavigation.openGotoReadPoint(getActivity(), row.getSuraNo(), row.getVerseNo(), Constants.COMPARE_VIEW_MODE);
                    break;
                case R.id.copy_context_menu_item:
                    copyVersetoClipboard(row);
                    break;
                case R.id.setlastreadpoint_context_menu_item:
                    setLastReadPoint(row);
                    break;
                default:
                    break;
            }
            // Once the fragment is visible, any item id, including one no case matches, counts as
            // handled and stops further dispatch.
            isOK = true;
        }
        return isOK;
    }

    private void shareVerse(AyahRow row) {
        // The plain-text send intent goes through a chooser titled with the share label; the
        // subject is left empty and the body is the formatted verse.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        String shareBody = getVerseText(row);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, getActivity().getResources().getString(R.string.context_menu_share)));
    }

    private void setLastReadPoint(AyahRow row) {
        // Reads the single info row, overwrites only the three last-read fields and writes the row
        // back, so the other settings keep the values just read.
        InfoDO info = InfoDBHandler.getInstance().getInfoTableRow();
        info.setLast_read_point_sura(row.getSuraNo());
        info.setLast_read_point_verse(row.getVerseNo());
        info.setLast_read_point_view_mode(row.getViewMode());
        InfoDBHandler.getInstance().updateInfoDBRow(info);
    }

    /**
     * Silences lint's service-cast warning, which the pre-Honeycomb clipboard class triggers.
     */
    @SuppressLint("ServiceCast")
    private void copyVersetoClipboard(AyahRow row) {
        String copyText = getVerseText(row);

        // Below API 11 only the older android.text ClipboardManager exists; newer devices take a
        // ClipData, whose label is not part of the copied text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
            clipboard.setText(copyText);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData.newPlainText("text label", copyText);
            clipboard.setPrimaryClip(clip);
        }
    }

    private void addBookmark(AyahRow row) {
        BookmarkDBHandler.getInstance().insertBookmark(row);
    }

    private void removeBookmark(AyahRow row) {
        BookmarkDBHandler.getInstance().removeBookmark(row);
    }

    private String getVerseText(AyahRow row) {
        // Sura numbers are 1-based while the names array is 0-based: for sura 2, verse 255, the
        // name comes from index 1 and the result reads "text (name 2:255, translator)".
        String suraName = QuranInfo.getInstance().getSuraNames()[row.getSuraNo() - 1];
        return row.getText() + " (" + suraName + " " + row.getSuraNo() + ":" + row.getVerseNo() + ", " + row.getTranslator() + ")";
    }

    protected ColorDrawable getDividerColor() {
        // A fresh drawable is made on each call from the current text color setting, so dividers
        // follow the user's color choice.
        int textColor = QuranSettings.getTextColor(getActivity());
        ColorDrawable divColor = new ColorDrawable(textColor);
        return divColor;
    }
}
