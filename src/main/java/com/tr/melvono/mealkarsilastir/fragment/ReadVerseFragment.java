/*
 * Shows one whole sura in a single translation as a list, one pager page per sura. onCreateView
 * looks up the translation chosen for reading in QuranInfo, fills the inherited verseList through
 * getVersesForRead and binds it to the ListView. When QuranInfo marks a last-read point and this
 * page is for the sura held there, the list scrolls to that verse. The mark is then cleared, so
 * only one page and one opening use it.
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

public class ReadVerseFragment extends ReadVerseTabBaseFragment {
	
	private TranslationDBHandler trDbHandler;
	
	/**
	 * Sura number of this page, 1-based as set by ReadVerseFragmentPagerAdapter.
	 */
	private int mCurrentPage = 1;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle args  = getArguments();
		mCurrentPage = args.getInt("current_page",1);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.read_tab_fragment, container, false);
		
		final TranslationDO tr = InfoDBHandler.getInstance().getActiveTranslation(
																			QuranInfo.getInstance().getActiveTranslationForRead());
		// With no matching translation, the page is returned empty and no list is set up.
		if(tr == null){
			return v;
		}
				
		getVersesForRead(tr);
		
		ListView mListView = (ListView) v.findViewById(R.id.readVersesTabView);
		ColorDrawable divColor = getDividerColor();
		mListView.setDivider(divColor);
		mListView.setDividerHeight(1);
		mListView.setSelector (R.drawable.selector_style);
		mListView.setFastScrollEnabled(true);
		
		AyahListAdapter arrayAdptr = new AyahListAdapter(getActivity(), R.layout.ayah_row, 
									getActivity().getWindowManager().getDefaultDisplay().getWidth(),  verseList);
		
		mListView.setAdapter(arrayAdptr);
		
		int bgDrawable = QuranSettings.getBackgroundDrawable(getActivity());
		
		LinearLayout layout = (LinearLayout) v.findViewById(R.id.linearLayoutReadVersesTabScreen);
		layout.setBackgroundResource(bgDrawable);
		
		if(QuranInfo.getInstance().isLastReadPointSelected() 
				&& mCurrentPage == QuranInfo.getInstance().getSuraNumber()){
			// The row index is the verse number, minus 1 where there is no basmala row; verse 5 of
			// sura 9 is row 4, while verse 5 of sura 2 is row 5.
			int ayahPosOnList = QuranInfo.getInstance().getAyahNumber();
			if(!QuranInfo.getInstance().hasBasmalaAyah()){
				ayahPosOnList = ayahPosOnList - 1;
			}
			if(QuranInfo.getInstance().isGotoBasmalaAyah()){
				ayahPosOnList = ayahPosOnList - 1;
				QuranInfo.getInstance().setGotoBasmalaAyah(false);
			}
			mListView.setSelection(ayahPosOnList);
			// Cleared here so that neighbouring pages created later do not scroll as well.
			QuranInfo.getInstance().setLastReadPointSelected(false);
		}
		
		registerForContextMenu(mListView);
		
		return v;
	}
	
	private void getVersesForRead(TranslationDO tr){
		trDbHandler = new TranslationDBHandler(tr.getDbFileName(), tr.getTranslator(), tr.getId(), tr.getLanguage());
		
		// Cleared so that a recreated view does not append the sura a second time.
		verseList.clear();
		
		int suraNumber = mCurrentPage;
		int numberOfAyah = QuranInfo.getInstance().getNumAyahs(suraNumber);
		// Row 0 is the basmala; starting at 1 leaves it out. Either way, the loop covers verses 1
		// to N inclusive.
		int i = 0;
		if(suraNumber == 1 || suraNumber == 9){ //Fatiha and Tevbe sureleri hariç hepsinde besmele vardır
			i = 1;
		}
		for(; i <= numberOfAyah; i++){
			VerseDO vdo;
			if(i == 0){
				// The basmala row reuses the text of sura 1 verse 1, relabeled as verse 0 of this
				// sura.
				vdo = trDbHandler.getVerseText(1, 1);
				vdo.setVerseNo(0);
				vdo.setSuraNo(suraNumber);
			}else{
				vdo = trDbHandler.getVerseText(suraNumber, i);
			}
			// The header is only sura:verse, since every row on this page comes from one
			// translator.
			AyahRow item = new AyahRow(suraNumber + ":" + vdo.getVerseNo(), vdo.getText(), trDbHandler.isArabic());
			item.setTransliteration(trDbHandler.isTransliteration());
			item.setVerseNo(vdo.getVerseNo());
			item.setSuraNo(vdo.getSuraNo());
			item.setEnglishWordByWord(trDbHandler.isEnglishWordByWord());
			item.setTurkishWordByWord(trDbHandler.isTurkishWordByWord());
			item.setTranslatorId(trDbHandler.getTranslatorId());
			item.setTranslator(trDbHandler.getTranslator());
			item.setLanguage(trDbHandler.getLanguage());
			if(i == 0){
				item.setViewMode(Constants.BASMALA_VIEW_MODE);
			}else{
				item.setViewMode(Constants.READ_VIEW_MODE);
			}
			
			verseList.add(item);
		}
	}
	
}
