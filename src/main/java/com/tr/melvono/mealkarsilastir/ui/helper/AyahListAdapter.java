package com.tr.melvono.mealkarsilastir.ui.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.AyahRow;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Renders verse rows. width is the row width in pixels that word-by-word items are wrapped to.
 * Transliteration rows are shown with plain letters, marked, while their stored text stays as it is.
 */
public class AyahListAdapter extends ArrayAdapter<AyahRow> {

	private Context mContext;
	private int id;
	private List<AyahRow> items;
	private int _width;
	
	public AyahListAdapter(Context context, int textViewResourceId, int width, List<AyahRow> list) {
		super(context, textViewResourceId, list);
		mContext = context;
		id = textViewResourceId;
		items = list;
		_width = width;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		View mView = v;
		if (mView == null) {
			LayoutInflater vi = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mView = vi.inflate(id, null);
		}

		AyahRow rowItem = getItem(position);
		// Set the translator name
		TextView title = (TextView) mView.findViewById(R.id.tv_translation_title);
		// Set the translation text
		TextView text = (TextView) mView.findViewById(R.id.tv_translation_text);
		// A null item leaves the recycled view unchanged, so it keeps the previous row's content.
		if (items.get(position) != null) {
			int textColor = QuranSettings.getTextColor(mContext);
			int arabicTextSize = QuranSettings.getArabicTextSize(mContext);
			int textSize = QuranSettings.getTranslationTextSize(mContext);
			text.setTextSize(textSize);
			//getting textsize of the translationtitle, it is 3 less than translation text
			title.setTextSize(textSize - 3);
			//getting text color of the main color scheme
			text.setTextColor(textColor);
			title.setTextColor(textColor);
			title.setText(rowItem.getTitle());
			SpannableStringBuilder ss;
			if (rowItem.isTransliteration()) {
				// applyTacveed swaps one character for one character, so ss has the same length as
				// the stored text, which keeps its marked letters for later binds, copy and share.
				ss = applyTacveed(rowItem.getText());
			} else {
				ss = new SpannableStringBuilder(rowItem.getText());
			}
			
			
			LinearLayout mainLL = (LinearLayout) mView;
			//first 2 elements are title of translations name and text of the translation
			//remove rest of it if exist
			int count = mainLL.getChildCount() - 2;
			for (int i=0; i<count; i++) {
				mainLL.removeViewAt(2);
			}
			
			if (rowItem.isEnglishWordByWord()) {
				// Word-by-word rows show their words as added child lines, so the main text is
				// cleared. English pairs are split on newlines and Turkish pairs on '@'.
				ss = new SpannableStringBuilder("");
				showWordByWordView(mView, rowItem.getText(), textColor, textSize, arabicTextSize, "\n");
			} else if (rowItem.isTurkishWordByWord()) {
				ss = new SpannableStringBuilder("");
				showWordByWordView(mView, rowItem.getText(), textColor, textSize, arabicTextSize, "@");
			}
			
			//Arabic text is written with larger font and line spacing
			if (rowItem.isArabic()) {
				text.setTextSize(arabicTextSize);
				text.setLineSpacing(0.0f, 1.3f);
			} else {
				text.setLineSpacing(0.0f, 1.0f);
			}
			
			//checking if search type selected if yes we need to
			//mark searched words
			if (rowItem.getViewMode() == Constants.SEARCH_VIEW_MODE) {
				// Search words are matched against the plain letters that ss shows.
				char[] chars = (rowItem.isTransliteration() ? ss.toString() : rowItem.getText()).toCharArray();
				String searchedWord = QuranInfo.getInstance().getSearchedWord();
				Constants.SearchTypes type = QuranInfo.getInstance().getSearchType();
				
				List<String> words = new ArrayList<String>();
				// A search type not listed here adds no words, so nothing is marked.
				switch (type) {
					case ALL_WORDS:
					case ANY_WORDS:
						//put words into the list
						Collections.addAll(words, searchedWord.split(" "));
						break;
					case EXACT_PHRASE:
						words.add(searchedWord);
						break;
				
				}
				for (String word : words) {
					for (int i = 0; i < chars.length; i++) {
						int j = 0;
						// Iterate over look ahead index and the word index together
						// check if we have a match
						// break if we reach the end of either
						// Check for lowercase and uppercase letter in search word
						while (j < word.length() && i + j < chars.length &&
								(chars[i + j] == word.toLowerCase().charAt(j) || chars[i + j] ==  word.toUpperCase().charAt(j)))
							j++;
						if (j > 0 && j == word.length()) {
							ss.setSpan(new ForegroundColorSpan(Color.RED), i, i+j, 0);
							// Scanning resumes just after a match, so overlapping matches are
							// skipped: "aa" in "aaa" marks only the first two characters.
							i = i+j-1;
						}
					}
				}
			}
			// SPANNABLE keeps the color, underline and bold spans attached.
			text.setText(ss, TextView.BufferType.SPANNABLE);
		}
		return mView;
	}
	
	
	/**
	 * Replaces each listed letter with its plain letter and marks it with an underline or bold,
	 * for example 'ḥ' becomes an underlined "h" and 'ṣ' a bold "s". Each replacement is one
	 * character for one, so indices in text and tempStr stay aligned throughout the loop. Unlisted
	 * characters pass through unchanged.
	 */
	private SpannableStringBuilder applyTacveed(CharSequence text) {
		SpannableStringBuilder tempStr = new SpannableStringBuilder(text);
    	for(int i=0; i < text.length(); i++)
    	{
	    	switch(text.charAt(i))
	    	{
	    	case 'ḥ':
	    		tempStr.replace(i, i+1, "h");
	    		//apply underline
	    		tempStr.setSpan(new UnderlineSpan(), i, i+1, 0);
	    		break;
	    	case 'ḫ':
	    		tempStr.replace(i, i+1, "h");
	    		// apply bold
	    		tempStr.setSpan(new StyleSpan(Typeface.BOLD), i, i+1, 0);
	    		break;
	    	case 'ẕ':
	    		tempStr.replace(i, i+1, "z");
	    		//apply underline
	    		tempStr.setSpan(new UnderlineSpan(), i, i+1, 0);
	    		break;
	    	case 'ż':
	    		tempStr.replace(i, i+1, "z");
	    		// apply bold
	    		tempStr.setSpan(new StyleSpan(Typeface.BOLD), i, i+1, 0);
	    		break;
	    	case 'ṭ':
	    		tempStr.replace(i, i+1, "t");
	    		// apply bold
	    		tempStr.setSpan(new StyleSpan(Typeface.BOLD), i, i+1, 0);
	    		break;
	    	case 'ḍ':
	    		tempStr.replace(i, i+1, "d");
	    		// apply bold
	    		tempStr.setSpan(new StyleSpan(Typeface.BOLD), i, i+1, 0);
	    		break;
	    	case 'ŝ':
	    		tempStr.replace(i, i+1, "s");
	    		//apply underline
	    		tempStr.setSpan(new UnderlineSpan(), i, i+1, 0);
	    		break;
	    	case 'ṣ':
	    		tempStr.replace(i, i+1, "s");
	    		// apply bold
	    		tempStr.setSpan(new StyleSpan(Typeface.BOLD), i, i+1, 0);
	    		break;
	    	case 'ḳ':
	    		tempStr.replace(i, i+1, "k");
	    		// apply bold
	    		tempStr.setSpan(new StyleSpan(Typeface.BOLD), i, i+1, 0);
	    		break;
	    	default: 
    		}
    	}
    	return tempStr;
	}

	/**
	 * Expects text to alternate word and translation (w0, t0, w1, t1, ...). An odd piece count,
	 * including empty text, which splits into one piece, throws ArrayIndexOutOfBoundsException at
	 * i + 1. Pairs are packed into horizontal lines appended to v.
	 */
	private void showWordByWordView(View v, String text, int textColor, int textSize, int arabicTextSize, String delimeter) {
		
		String[] wordAndTranslationList = text.split(delimeter);
		
		LinearLayout mainLL = (LinearLayout) v; 
		
		//how many pixels needed for the margins around the orginal/translitartion
		int margin_leftright = 7;
		int margin_topbottom = 5;
		// For example, a width of 480 gives maxWidth 466.
		int maxWidth = _width - (2 * margin_leftright); 
		int widthSoFar = 0;
		
		LinearLayout newLL = new LinearLayout(mContext);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.RIGHT;
		newLL.setLayoutParams(params);
		newLL.setOrientation(LinearLayout.HORIZONTAL);
		ArrayList<LinearLayout> llList = new ArrayList<LinearLayout>();
		for (int i=0; i<wordAndTranslationList.length; i+=2) {
			//will hold translation and transliteration
			LinearLayout LL = new LinearLayout(mContext);
			//We want vertical orientation to display transliteration on top and translation on bottom
			LL.setOrientation(LinearLayout.VERTICAL);
			
			//some space around each item
			LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
			p1.leftMargin = margin_leftright;
			p1.rightMargin = margin_leftright;
			p1.topMargin  = margin_topbottom;
			p1.bottomMargin  = margin_topbottom;
			
			//setting look of this item
			LL.setLayoutParams(p1);
			
			//transliteration
			TextView tv1 = new TextView(mContext);
			tv1.setText(wordAndTranslationList[i]);
			tv1.setTextSize(arabicTextSize);
			tv1.setLineSpacing(0.0f, 1.2f);
			tv1.setGravity(Gravity.CENTER);
			tv1.setSingleLine(true);
			tv1.setTextColor(textColor);
			
			//translation
			TextView tv2 = new TextView(mContext);
			tv2.setText(wordAndTranslationList[i+1]);
			tv2.setTextSize(textSize-2);
			tv2.setSingleLine(true);
			tv2.setGravity(Gravity.CENTER);
			tv2.setTextColor(textColor);
			//add translation and transliteration to the linearlayout
			LL.addView(tv1);
			LL.addView(tv2);
			
			//measure LL so that we can know how much width it consumes
			LL.measure(0, 0);
			
			//extra width taken by each item besides its measured width
			widthSoFar += LL.getMeasuredWidth() + 28;
			
			//we need to check if width is broke currently inserted item should move to the next line
			if (widthSoFar > maxWidth) {
				//we need to render previous view and display them
				for(int k = llList.size(); k > 0; k--) {
					newLL.addView(llList.get(k-1));
				}
				llList.clear();
				//add the finished line to the main linear layout
				mainLL.addView(newLL);
				
				//create a new line
				newLL = new LinearLayout(mContext);
				newLL.setLayoutParams(params);
				
				newLL.setOrientation(LinearLayout.HORIZONTAL);
				
				// The new line starts with this item's bare width, without the 28 that every later
				// item adds.
				widthSoFar = LL.getMeasuredWidth();
			} 
			llList.add(LL);
		}
		//add the last line to the main linear layout
		if (llList.size() > 0) {
			//we need to render previous view and display them
			for(int k = llList.size(); k > 0; k--) {
				newLL.addView(llList.get(k-1));
			}
			llList.clear();
		}
		// The last line is added even when empty, so at least one child is always appended.
		mainLL.addView(newLL);
	}
}
