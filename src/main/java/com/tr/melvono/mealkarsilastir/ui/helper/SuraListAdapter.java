/*
 * Binds SuraRow items into list rows with three lines: number and name, Arabic name, and a details
 * line. Color and sizes are read from QuranSettings on every bind.
 */
package com.tr.melvono.mealkarsilastir.ui.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.data.SuraRow;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.List;

public class SuraListAdapter extends ArrayAdapter<SuraRow> {

	private Context mContext;
	private int id;
	private List<SuraRow> items;

	public SuraListAdapter(Context context, int textViewResourceId, List<SuraRow> list) {
		super(context, textViewResourceId, list);
		mContext = context;
		id = textViewResourceId;
		items = list;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View mView = v;
		if (mView == null) {
			LayoutInflater vi = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(id, null);
		}

		SuraRow rowItem = getItem(position);
		// Sura number and name
		TextView title1 = (TextView) mView.findViewById(R.id.tv_sura_title1);
		// Arabic name of the sura
		TextView title2 = (TextView) mView.findViewById(R.id.tv_sura_title2);
		// Sura details
		TextView text = (TextView) mView.findViewById(R.id.tv_sura_text);
		// A null item skips binding, so a recycled row keeps the previous sura's text.
		if (items.get(position) != null) {
			int textColor = QuranSettings.getTextColor(mContext);
			
			//getting text color of the main color scheme
			text.setTextColor(textColor);
			title1.setTextColor(textColor);
			title2.setTextColor(textColor);
			
			int textSize = QuranSettings.getTranslationTextSize(mContext);
			title1.setTextSize(textSize);
			title2.setTextSize(textSize);
			// The details line is 5 smaller than the titles: a setting of 18 gives 13.
			text.setTextSize(textSize - 5);
			
			// Chooses the makki or madani string resource from the row's flag, for use in the
			// details line.
			int i = rowItem.isMakki() ? R.string.string_makki : R.string.string_madani;
			String isMakkiString = mContext.getResources().getString(i);
			// For sura 2 this gives "2. " followed by its name.
			title1.setText(rowItem.getSuraNo() + ". " +
					rowItem.getName());
			
			title2.setText(rowItem.getArabicName());
			
			// The details join meaning, verse count with the ayahs label, the makki/madani string,
			// and the page label with the page number, separated by " / ".
			text.setText(rowItem.getMeaning() + " / " + 
					rowItem.getNumberOfVerse() + " " + mContext.getResources().getString(R.string.string_ayahs) + " / " + 
					isMakkiString + " / " + mContext.getResources().getString(R.string.string_page) + " " +  
					rowItem.getPageNo());
		}
		return mView;
	}
}
