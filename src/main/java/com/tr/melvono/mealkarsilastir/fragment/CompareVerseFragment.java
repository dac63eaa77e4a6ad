/*
 * Builds one page of the verse comparison pager: a list that shows the same verse from every
 * active translation database, one row per translation. onCreate reads the page position from the
 * arguments. onCreateView fills the inherited verseList through showVersesComparison and only then
 * hands it to AyahListAdapter, so the list must be filled before the adapter is created. Position
 * 0 is the basmala page, except in suras 1 and 9, where positions are shifted so that position 0
 * is verse 1.
 */
package com.tr.melvono.mealkarsilastir.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tr.melvono.mealkarsilastir.R;
import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.data.AyahRow;
import com.tr.melvono.mealkarsilastir.data.TranslationDO;
import com.tr.melvono.mealkarsilastir.data.VerseDO;
import com.tr.melvono.mealkarsilastir.database.InfoDBHandler;
import com.tr.melvono.mealkarsilastir.database.TranslationDBHandler;
import com.tr.melvono.mealkarsilastir.ui.helper.AyahListAdapter;
import com.tr.melvono.mealkarsilastir.utils.QuranInfo;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

import java.util.ArrayList;

public class CompareVerseFragment extends ReadVerseTabBaseFragment{
	
	private ArrayList<TranslationDO> translationsList;

	/**
	 * One handler per active translation, rebuilt on each fill; its order sets the order of the
	 * rows.
	 */
	private ArrayList<TranslationDBHandler> trDBList = new ArrayList<TranslationDBHandler>();
	
	/**
	 * Pager position; after the shift in showVersesComparison it is the verse number, with 0
	 * meaning the basmala.
	 */
	int mCurrentPage = 0;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args  = getArguments();
		// Set by CompareVerseFragmentPagerAdapter.getItem; falls back to 0 when the key is absent.
		mCurrentPage = args.getInt("current_page",0);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.compare_tab_fragment, container, false);
		
		// Must run before the adapter below is built, since the adapter receives verseList as it
		// is then.
		showVersesComparison();
		
		ListView mListView = (ListView) v.findViewById(R.id.compareVersesTabView);
		ColorDrawable divColor = getDividerColor();
		mListView.setDivider(divColor);
		mListView.setDividerHeight(1);
		mListView.setFastScrollEnabled(true);
		mListView.setSelector (R.drawable.selector_style);
		
		AyahListAdapter arrayAdptr = new AyahListAdapter(getActivity().getBaseContext(), R.layout.ayah_row, 
									getActivity().getWindowManager().getDefaultDisplay().getWidth(),  verseList);
				
		mListView.setAdapter(arrayAdptr);
		registerForContextMenu(mListView);
		
		int bgDrawable = QuranSettings.getBackgroundDrawable(getActivity().getBaseContext());
		
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.linearLayoutCompareVersesTabScreen);
		layout.setBackgroundResource(bgDrawable);
		
		return v;
	}
	
	private void showVersesComparison(){
		
		translationsList = InfoDBHandler.getInstance().getAllTranslations();
		// Cleared so that a second fill does not add duplicate handlers and duplicate rows.
		trDBList.clear();
		for(TranslationDO tr : translationsList){
			if(tr.isActive()){
				TranslationDBHandler trDBHandler = new TranslationDBHandler(tr.getDbFileName(), 
																			tr.getTranslator(), tr.getId(), tr.getLanguage());
				trDBList.add(trDBHandler);
			}
		}
		
		verseList.clear();
		
		int suraNumber = QuranInfo.getInstance().getSuraNumber();
		// Suras 1 and 9 have no basmala page, so position p becomes verse p+1; for example,
		// position 0 in sura 9 reads verse 1.
		if(suraNumber == 1 || suraNumber == 9){
			mCurrentPage++;
		}
		for(TranslationDBHandler dbHandler : trDBList){
			VerseDO vdo;
			// The basmala row takes the text of sura 1 verse 1 and relabels it as verse 0 of the
			// current sura, so its header reads 2:0 in sura 2.
			if(mCurrentPage == 0){
				vdo = dbHandler.getVerseText(1, 1);
				vdo.setVerseNo(0);
				vdo.setSuraNo(suraNumber);
			}else{
				vdo = dbHandler.getVerseText(suraNumber, mCurrentPage);
			}

			// The header is sura:verse followed by the translator, because every row shows the
			// same verse and only the translator tells them apart.
			AyahRow item = new AyahRow(suraNumber + ":" + vdo.getVerseNo() + " "+ dbHandler.getTranslator(),
										vdo.getText(), dbHandler.isArabic());
			
			item.setTransliteration(dbHandler.isTransliteration());
			item.setVerseNo(vdo.getVerseNo());
			item.setSuraNo(vdo.getSuraNo());
			item.setEnglishWordByWord(dbHandler.isEnglishWordByWord());
			item.setTurkishWordByWord(dbHandler.isTurkishWordByWord());
			if(mCurrentPage == 0){
				item.setViewMode(Constants.BASMALA_VIEW_MODE);
			}else{
				item.setViewMode(Constants.COMPARE_VIEW_MODE);
			}
			item.setTranslatorId(dbHandler.getTranslatorId());
			item.setTranslator(dbHandler.getTranslator());
			item.setLanguage(dbHandler.getLanguage());
			verseList.add(item);
		}
	}
	
}
