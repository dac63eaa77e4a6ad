package com.tr.melvono.mealkarsilastir.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tr.melvono.mealkarsilastir.R;

/**
 * Reads and writes user settings in the default SharedPreferences. Values are stored as strings
 * and parsed with Integer.valueOf, so a stored value that is not a plain integer throws
 * NumberFormatException.
 */
public class QuranSettings {
	/**
	 * Gets background color of screen as selected by user
	 * @param context The context of calling activity
	 * @return the drawable id of the background
	 */
	public static int getBackgroundDrawable(Context context){
		
		// Background, tab background and text colour all read the same colour-style key, so one
		// style id from 1 to 7 sets all three. An unset key means style 1.
		String prefColorKey = context.getResources().getString(R.string.prefs_color_style);
		
		// get int id of drawable, which is read as string from shared preferences
		int nDrawableId = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).
				getString(prefColorKey, "1"));
		

		// get drawable value for the color
		return getBackgroundDrawableFromValue(context, nDrawableId);
		
	}
	
	
	/**
	 * Gets tab background of tabhost as selected by user
	 * @param context The context of calling activity
	 * @return the drawable id of the tab background
	 */
	public static int getTabBackgroundDrawable(Context context){
		
		String prefColorKey = context.getResources().getString(R.string.prefs_color_style);
		
		// get int id of drawable, which is read as string from shared preferences
		int nDrawableId = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).
				getString(prefColorKey, "1"));
		

		// get drawable value for the color
		return getTabBackgroundDrawableFromValue(context, nDrawableId);
		
	}
	
	

	/**
	 * Gets text color of the activity as selected by user
	 * @param context The context of calling activity
	 * @return the text color as int
	 */
	public static int getTextColor(Context context){
		
		String prefColorKey = context.getResources().getString(R.string.prefs_color_style);
		
		// get int id of the color style, which is read as string from shared preferences
		int nTextColorId = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).
				getString(prefColorKey, "1"));

		// get color value
		return getTextColorFromValue(context, nTextColorId);
		
	}


	/**
	 * Gets read mode of program as set in settings
	 * @param context The context of calling activity 
	 * @return the read mode as int. Returns 1 if settings not set
	 */
	public static int getReadMode(Context context){

		// The default "1" applies only when the key is missing. Stored values are not
		// range-checked.
		String prefReadModeKey = context.getResources().getString(R.string.prefs_read_mode);
		
		// get int id of read mode
		int nReadModeId = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).
						getString(prefReadModeKey, "1")); 

		return nReadModeId;
	}

	
	/**
	 * Gets sura order as set by user
	 * @param context Context of calling activity
	 * @return the sura order, 1 if not set
	 */
	public static int getSuraOrder(Context context){

		String prefSuraOrderKey = context.getResources().getString(R.string.prefs_sura_order);
	
		// get sura order, which is returned as strings from preferences page
		return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).
				getString(prefSuraOrderKey, "1"));
		
	}


	/**
	 * Gets the text size of verse translations as set by user
	 * @param context Context of calling activity
	 * @return the translation text size
	 */
	public static int getTranslationTextSize(Context context){
		
		String prefTranslationSizeKey = context.getResources().getString(R.string.prefs_translation_text_size);
		
		// Size 18 when unset. setTranslationTextSize writes the value back as a string.
		return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).
				getString(prefTranslationSizeKey, 
						"18"));
	}
	
	
	/**
	 * Sets translation text size 
	 * @param context Context of calling activity
	 * @param nTextSize text size
	 */
	public static void setTranslationTextSize(Context context, int nTextSize){

		// get key code of text size
		String prefTranslationSizeKey = context.getResources().getString(R.string.prefs_translation_text_size);
		
		// get preferences
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		
		// Stored as a string so the getter's Integer.valueOf can parse it back, e.g. 22 is stored
		// as "22". commit writes synchronously, and its success result is not used here.
		editor.putString(prefTranslationSizeKey, nTextSize + "");
		editor.commit();
		
	}
	

	/**
	 * Gets the text size of arabic verses as set by user
	 * @param context Context of calling activity
	 * @return the text size of arabic verses as int
	 */
	public static int getArabicTextSize(Context context){
		
		String prefArabicSizeKey = context.getResources().getString(R.string.prefs_arabic_text_size);
		
		// Size 20 when unset.
		return Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(context).
				getString(prefArabicSizeKey, 
						"20"));
	}
	
	

	/**
	 * Sets text size of arabic verses
	 * @param context Context of calling activity
	 * @param nTextSize text size
	 */
	public static void setArabicTextSize(Context context, int nTextSize){

		// get key code of text size
		String prefArabicSizeKey = context.getResources().getString(R.string.prefs_arabic_text_size);

		// get preferences
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		
		// Same string form as the translation size.
		editor.putString(prefArabicSizeKey, nTextSize + "");
		editor.commit();
		
	}
	
	
	// Helper private functions
	
	private static int getBackgroundDrawableFromValue(Context context, int nDrawableId){
		
		// Ids outside 1 to 7 skip every case and keep this yellow default, the same as style 1.
		int nBackgroundValue = R.drawable.yellow_bg_drawable;
		
		// Styles come in pairs: 3 and 4 share grey, and 5 and 6 share black. Only the text colour
		// tells each pair apart.
		switch(nDrawableId) {
		
			case 1: 
				nBackgroundValue = R.drawable.yellow_bg_drawable;
				break;
				
			case 2:
				nBackgroundValue = R.drawable.white_bg_drawable;
				break;
							
			case 3:
			case 4:
				nBackgroundValue = R.drawable.grey_bg_drawable;
				break;
				
			case 5:
			case 6:
				nBackgroundValue = R.drawable.black_bg_drawable;
				break;
			
			case 7:
				nBackgroundValue = R.drawable.green_bg_drawable;
				break;
		}				
		
		return nBackgroundValue;
	}
	
	
	
	private static int getTextColorFromValue (Context context, int nTextColorId){

		// Ids outside 1 to 7 keep black text. Example: style 5 gives a black background, white
		// text and a gray tab. Style 6 gives the same backgrounds with green text.
		int nTextColorValue = context.getResources().getColor(R.color.black_color);
		
		switch(nTextColorId) {

			case 1: 
				nTextColorValue = context.getResources().getColor(R.color.black_color);
				break;
				
			case 2:
				nTextColorValue = context.getResources().getColor(R.color.black_color);				
				break;
							
			case 3:
				nTextColorValue = context.getResources().getColor(R.color.black_color);
				break;
				
			case 5:
				nTextColorValue = context.getResources().getColor(R.color.white_color);
				break;
				
			case 7:
				nTextColorValue = context.getResources().getColor(R.color.white_color);
				break;
				
			case 4:
				nTextColorValue = context.getResources().getColor(R.color.blue_text_color);
				break;
				
			case 6:
				nTextColorValue = context.getResources().getColor(R.color.green_text_color);
				break;							
				
		}
		
		return nTextColorValue;
	}
	


	
	private static int getTabBackgroundDrawableFromValue(Context context, int nDrawableId){
		
		// Unknown ids keep the orange tab of style 1.
		int nBackgroundValue = R.drawable.orange_tab_bg_drawable;
		
		switch(nDrawableId) {
		
			case 1: 
				nBackgroundValue = R.drawable.orange_tab_bg_drawable;
				break;
				
			case 2:
				nBackgroundValue = R.drawable.lightgray_tab_bg_drawable;
				break;
							
			case 3:
			case 4:
				nBackgroundValue = R.drawable.lightgray_tab_bg_drawable;
				break;
				
			case 5:
			case 6:
				nBackgroundValue = R.drawable.gray_tab_bg_drawable;
				break;
			
			case 7:
				nBackgroundValue = R.drawable.green_tab_bg_drawable;
				break;
		}				
		
		return nBackgroundValue;
	}
	
}
