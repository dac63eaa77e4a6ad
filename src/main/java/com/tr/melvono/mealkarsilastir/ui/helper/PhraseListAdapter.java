/*
 * Binds PhraseDO items into list rows that show the phrase, a ">" arrow and a description. Color
 * and text size come from QuranSettings on every bind, so recycled rows pick up changed settings.
 */
package com.tr.melvono.mealkarsilastir.ui.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.data.PhraseDO;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.List;

public class PhraseListAdapter extends ArrayAdapter<PhraseDO> {

	private Context mContext;
	private int id;
	private List<PhraseDO> items;

	public PhraseListAdapter(Context context, int textViewResourceId, List<PhraseDO> list) {
		super(context, textViewResourceId, list);
		mContext = context;
		id = textViewResourceId;
		items = list;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View mView = v;
		// Inflates only when no recycled row is passed in; otherwise the old view is reused and
		// its fields are overwritten below.
		if (mView == null) {
			LayoutInflater vi = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(id, null);
		}

		PhraseDO indexItem = getItem(position);
		// Set the phrase, arrow and description views
		TextView phrase = (TextView) mView.findViewById(R.id.tv_phrase);
		TextView arrow = (TextView) mView.findViewById(R.id.tv_arrow);
		TextView phrase_desc = (TextView) mView.findViewById(R.id.tv_phrase_desc);
		
		// A null item leaves a recycled row showing its previous phrase.
		if (items.get(position) != null) {
			int textColor = QuranSettings.getTextColor(mContext);
			
			//getting text color of the main color scheme
			phrase.setTextColor(textColor);
			arrow.setTextColor(textColor);
			phrase_desc.setTextColor(textColor);
			
			// Sizes are relative to the translation size: for 18 the arrow gets 19 and the
			// description 15.
			int textSize = QuranSettings.getTranslationTextSize(mContext);
			phrase.setTextSize(textSize);
			arrow.setTextSize(textSize + 1);
			phrase_desc.setTextSize(textSize - 3);
			
			phrase.setText(indexItem.getPhrase());
			phrase_desc.setText(indexItem.getDescription());
			arrow.setText(">");
		}
		return mView;
	}
}
