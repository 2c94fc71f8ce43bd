/*
 * Wraps a ringtone-picker preference for B4A, adding ringtone type, default and silent options,
 * dialog texts, and support icon and color settings. Its innerInitialize override creates the
 * RingtonePreference and then calls the base setup with keepOldObject true, so the base only
 * configures that object.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

import net.callelix.android.support.preference.RingtonePreference;

public class RingTonePreferenceWrapper extends 
														PreferenceWrapper<RingtonePreference>
{

	@Override
	public void innerInitialize(BA ba, Context context, String key,
			String eventName, boolean keepOldObject) {
		// The object is created only here; a caller passing true keeps the object already wrapped,
		// and passing true on to the base keeps the object just set.
		if (!keepOldObject)
			setObject(new RingtonePreference(context));
		super.innerInitialize(ba, context, key, eventName, true);
	}
	
	/**
	 * Bit flags that can be combined with OR; RINGTONE_TYPE_ALL is 1|2|4 = 7.
	 */
	public static final int RINGTONE_TYPE_RINGTONE=1;
    public static final int RINGTONE_TYPE_NOTIFICATION=2;
    public static final int RINGTONE_TYPE_ALARM=4;
    public static final int RINGTONE_TYPE_ALL=RINGTONE_TYPE_RINGTONE|RINGTONE_TYPE_NOTIFICATION|RINGTONE_TYPE_ALARM;


   /**
    * Takes one RINGTONE_TYPE_ value or an OR of several of them.
    */
   public void setRingToneType(int arg)
	{
		getObject().setRingtoneType(arg);
	}

public int getRingToneType()
	{
		return getObject().getRingtoneType();

	}


	public void setShowDefault(Boolean arg)
	{
		getObject().setShowDefault(arg);
	}


	public boolean getShowDefault()
	{
		return getObject().getShowDefault();

	}

	public void setShowSilent(boolean arg)
	{
		getObject().setShowSilent(arg);
	}

	public boolean getShowSilent()
	{
		return getObject().getShowSilent();

	}



	/**
	 * Overrides the base setIcon so the icon goes through this preference's support icon setter
	 * instead of the androidx one.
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

	public void setDialogTitle(CharSequence arg)
	{
		getObject().setDialogTitle(arg);
	}

	
	public String getDialogTitle()
	{
		// An unset dialog title comes back as the text "null" because of String.valueOf.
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


   public String getNegativeButtonText()
	{
		return String.valueOf(getObject().getNegativeButtonText());

	}

	public void setDialogIconTintEnabled(Boolean arg)
	{
		getObject().setSupportDialogIconTintEnabled(arg);
	}



}
