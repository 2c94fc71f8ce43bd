/*
 * Wraps an inline seek bar preference for B4A, with min, max, increment, value, info text and
 * display options. innerInitialize creates the SeekBarPreference unless the old object is kept and
 * runs the base setup. It then adds a seek bar listener that raises a progress event.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

import net.callelix.android.support.preference.SeekBarPreference;

@BA.ShortName("SeekBarPreference")
public class SeekBarPreferenceWrapper extends 
														PreferenceWrapper<SeekBarPreference>
{

	@Override
	public void innerInitialize(final BA ba, Context context, String key,
			final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new SeekBarPreference(context));
		super.innerInitialize(ba, context, key, eventName, true);
		// This listener is registered on every initialize, unlike the base listeners; the sub
		// check runs on each progress change instead.
		getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
          
            public void onProgressChanged(SeekBar s, int p, boolean fu) {
                if (ba.subExists(eventName + "_progresschanged")) {
                	// The event sender is the wrapped preference itself; the arguments are the new
                	// progress and whether the user caused the change.
                	ba.raiseEvent(SeekBarPreferenceWrapper.this.getObject(), eventName + "_progresschanged",p,fu);
                }
            }
                
            // Touch start and stop raise no events.
            public void onStartTrackingTouch(SeekBar s) {
            }
                
            public void onStopTrackingTouch(SeekBar s) {
            }
        });
	}
	
	
   public void setMin(int arg)
	{
		getObject().setMin(arg);
	}
	

	public int getMin()
	{
		return getObject().getMin();

	}


	public void setMax(int arg)
	{
		getObject().setMax(arg);
	}


	public int getMax()
	{
		return getObject().getMax();

	}


	public void setSeekBarIncrement(int arg)
	{
		getObject().setSeekBarIncrement(arg);
	}


public int getSeekBarIncrement()
	{
		return getObject().getSeekBarIncrement();

	}

	public void setValue(int arg)
	{
		getObject().setValue(arg);
	}


public int getValue()
	{
		return getObject().getValue();

	}




	public void setAdjustable(boolean arg)
	{
		getObject().setAdjustable(arg);
	}

	public boolean getAdjustable()
	{
		return getObject().isAdjustable();

	}




	public void setInfo(CharSequence arg)
	{
		getObject().setInfo(arg);
	}

	
	public String getInfo()
	{
		// An unset info text comes back as the text "null".
		return String.valueOf(getObject().getInfo());

	}


	/**
	 * ShowValue maps to the preference's show-seek-bar-value setting.
	 */
	public void setShowValue(boolean arg)
	{
		getObject().setShowSeekBarValue(arg);
	}

	
	public boolean getShowValue()
	{
		return getObject().isShowSeekBarValue();

	}

	
	/**
	 * Shadows the base setIcon so the icon goes through the support icon setter.
	 */
	public void setIcon(Drawable arg)
	{
		getObject().setSupportIcon(arg);
	}

	
   public Drawable getIcon()
	{
		return getObject().getSupportIcon();

	}

 

	public void setTitleTextColor(int arg)
	{
		getObject().setTitleTextColor(arg);
	}


	public void setSummaryTextColor(int arg)
	{
		getObject().setSummaryTextColor(arg);
	}


	public void setIconTintEnabled(Boolean arg)
	{
		getObject().setSupportIconTintEnabled(arg);
	}

	
   public void setIconPaddingEnabled(Boolean arg)
	{
		getObject().setSupportIconPaddingEnabled(arg);
	}

}
