/*
 * Wraps a dialog preference that holds a seek bar for B4A, with min, max and progress, dialog
 * texts, and support icon and color settings. innerInitialize creates the SeekBarDialogPreference
 * unless the caller keeps the old object. It then hands the object to the base setup with
 * keepOldObject true, so the base only sets the key and listeners.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import net.callelix.android.support.preference.SeekBarDialogPreference;

@BA.ShortName("SeekBarDialogPreference")
public class SeekBarDialogPreferenceWrapper extends 
														PreferenceWrapper<SeekBarDialogPreference>
{
	

	@Override
	public void innerInitialize(BA ba, Context context, String key,
			String eventName, boolean keepOldObject) {
		// The object has to exist before the base call, because the base setup calls getObject()
		// to set the key and listeners.
		if (!keepOldObject)
			setObject(new SeekBarDialogPreference(context));
		super.innerInitialize(ba, context, key, eventName, true);
	}
	

	/**
	 * No range check is done here; min, max and progress go straight to the preference.
	 */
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

	
	
	public void setProgress(int arg)
	{
		getObject().setProgress(arg);
	}


	public int getProgress()
	{
		return getObject().getProgress();

	}
	
	
	/**
	 * Shadows the base setIcon so the icon goes through the support setter.
	 */
	public void setIcon(Drawable arg)
	{
		getObject().setSupportIcon(arg);
	}

	
   public Drawable getIcon()
	{
		return getObject().getSupportIcon();

	}


	public void setIconTintEnabled(Boolean arg)
	{
		getObject().setSupportIconTintEnabled(arg);
	}

	
   public void setIconPaddingEnabled(Boolean arg)
	{
		getObject().setSupportIconPaddingEnabled(arg);
	}

	public void setTitleTextColor(int arg)
	{
		getObject().setTitleTextColor(arg);
	}


	public void setSummaryTextColor(int arg)
	{
		getObject().setSummaryTextColor(arg);
	}


	public void setDialogIcon(Drawable arg)
	{
		getObject().setSupportDialogIcon(arg);
	}

	
   public Drawable getDialogIcon()
	{
		return getObject().getSupportDialogIcon();

	}

	public void setDialogMessage(CharSequence arg)
	{
		getObject().setDialogMessage(arg);
	}

	
	public String getDialogMessage()
	{
		// A null dialog message is returned as the text "null".
		return String.valueOf(getObject().getDialogMessage());

	}

	public void setDialogTitle(CharSequence arg)
	{
		getObject().setDialogTitle(arg);
	}

	
	public String getDialogTitle()
	{
		return String.valueOf(getObject().getDialogTitle());

	}
	

	public void setPositiveButtonText(CharSequence arg)
	{
		getObject().setPositiveButtonText(arg);
	}

	
	public String getPositiveButtonText()
	{
		return String.valueOf(getObject().getPositiveButtonText());

	}


	public void setNegativeButtonText(CharSequence arg)
	{
		getObject().setNegativeButtonText(arg);
	}


   /**
    * Uses the same null-to-"null" conversion as the other text getters.
    */
   public String getNegativeButtonText()
	{
		return String.valueOf(getObject().getNegativeButtonText());

	}
	

	public void setDialogIconTintEnabled(Boolean arg)
	{
		getObject().setSupportDialogIconTintEnabled(arg);
	}


}
