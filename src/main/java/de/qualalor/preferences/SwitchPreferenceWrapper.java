/*
 * Wraps a switch preference for B4A, adding checked state, on and off summaries and dependent
 * disabling, plus support icon and text color settings. innerInitialize creates the
 * SwitchPreference and adds no listeners beyond the base ones.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import net.callelix.android.support.preference.SwitchPreference;

@BA.ShortName("SwitchPreference")
public class SwitchPreferenceWrapper extends 
														PreferenceWrapper<SwitchPreference> 
{

	@Override
	public void innerInitialize(BA ba, Context context, String key,
			String eventName, boolean keepOldObject) {
		// The object is created before the base setup, which needs getObject() to be set.
		if (!keepOldObject)
			setObject(new SwitchPreference(context));
		super.innerInitialize(ba, context, key, eventName, true);	
		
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


	public void setChecked(boolean arg)
	{
		getObject().setChecked(arg);
	}


public Boolean getChecked()
	{
		return getObject().isChecked();

	}


	public void setSummaryOnText(CharSequence arg)
	{
		getObject().setSummaryOn(arg);
	}


    public String getSummaryOnText()
	{
		// A null on-summary is returned as the text "null" by String.valueOf.
		return String.valueOf(getObject().getSummaryOn());

	}

	
	public void setSummaryOffText(CharSequence arg)
	{
		getObject().setSummaryOff(arg);
	}


  public String getSummaryOffText()
	{
		return String.valueOf(getObject().getSummaryOff());

	}


	public void setDisableDependentsState(boolean arg)
	{
		getObject().setDisableDependentsState(arg);
	}


	public boolean getDisableDependentsState()
	{
		return getObject().getDisableDependentsState();

	}


}
