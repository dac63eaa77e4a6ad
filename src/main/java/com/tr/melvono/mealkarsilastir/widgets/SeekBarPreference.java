/*
 * A dialog preference for the text size of verse translations, with a large centred number above a
 * seek bar. The bar works in offsets from mMin, and getValue adds mMin back to get the size.
 * QuranSettings holds the size as a string preference and is read when the dialog is built and
 * when the initial value is restored. Closing with a positive result stores the bar's size; any
 * other close leaves the stored size unchanged.
 */
package com.tr.melvono.mealkarsilastir.widgets;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tr.melvono.mealkarsilastir.common.Constants;
import com.tr.melvono.mealkarsilastir.utils.QuranSettings;

public class SeekBarPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
    
    /**
     * Both views are created only in onCreateDialogView, so every callback that uses them relies
     * on the dialog view having been built first.
     */
    private SeekBar mSeekBar;
    private TextView mValueText;
    private Context mContext;
    
    private int mDefault = Constants.DEFAULT_TRANSLATION_TEXT_SIZE;
    private int mMax = Constants.MAX_TEXT_SIZE;
    private int mMin = Constants.MIN_TEXT_SIZE;
    /**
     * setProgress takes mValue as a bar position, and onCreateDialogView and onSetInitialValue
     * load it as the stored size minus mMin.
     */
    private int mValue = Constants.DEFAULT_TRANSLATION_TEXT_SIZE;
  
    public SeekBarPreference(Context context, AttributeSet attrs) { 
        super(context,attrs); 
        mContext = context;
    }
  
    @Override 
    protected View onCreateDialogView() {
    	
        LayoutParams params;
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(6,6,6,6);
        
        mValueText = new TextView(mContext);
        mValueText.setGravity(Gravity.CENTER_HORIZONTAL);
        mValueText.setTextSize(28);
        params = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        layout.addView(mValueText, params);
        
        mSeekBar = new SeekBar(mContext);
        mSeekBar.setOnSeekBarChangeListener(this);
        layout.addView(mSeekBar, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        
        // Progress is applied from the old mValue before the following statement refreshes it from
        // the stored size; onBindDialogView applies the refreshed value afterwards.
        mSeekBar.setMax(mMax);
        mSeekBar.setProgress(mValue);
        
        // get last shared preference set by user
        mValue =  QuranSettings.getTranslationTextSize(mContext) - mMin;
        return layout;
    }
  
    @Override 
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        mSeekBar.setMax(mMax);
        mSeekBar.setProgress(mValue);
    }
  
    @Override 
    protected void onSetInitialValue(boolean restore, Object defaultValue) {
        super.onSetInitialValue(restore, defaultValue); 
        if (restore) { 
        	// On restore, a persisting preference uses the saved size minus mMin, so if mMin is 15
        	// a saved 18 gives 3; otherwise mDefault is used.
        	mValue = shouldPersist() ? QuranSettings.getTranslationTextSize(mContext) - mMin : mDefault;
        }
        else { 
           mValue = mDefault;
        }
    }
  
    @Override 
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult); 
        if (positiveResult) {
        	// getValue adds mMin back to the progress, so the stored value is a full text size,
        	// not a bar position.
        	QuranSettings.setTranslationTextSize(mContext, getValue(mSeekBar.getProgress()));
        }
    }
    
    /**
     * Updates the label and sets mValue to the full size, e.g. progress 3 gives 18. When the user
     * confirms, onDialogClosed saves the full size of the bar's progress.
     */
    public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
        String t = String.valueOf(getValue(value));
        mValueText.setText(t);
        mValue = getValue(value);
        callChangeListener(getValue(value)); 
    }
  
    public void onStartTrackingTouch(SeekBar seek) {}
  
    public void onStopTrackingTouch(SeekBar seek) {}
  
    /**
     * Adds mMin to a bar position, so progress 0 is the smallest size.
     */
    public int getValue(int value) { return mMin + value; }
}
