/*
 * Wraps a plain preference for B4A that can also raise a long-click event, and adds support icon,
 * tint, padding and text color settings.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import net.callelix.android.support.preference.OnPreferenceLongClickListener;
import net.callelix.android.support.preference.Preference;

@BA.ShortName("SimplePreference")
public class SimplePreferenceWrapper extends 
														PreferenceWrapper<Preference> 
{

	@Override
	public void innerInitialize(final BA ba, Context context, String key,
			final String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new Preference(context));
		super.innerInitialize(ba, context, key, eventName, true);	
	// The long-click listener is attached only if the matching sub exists.
	if (ba.subExists(eventName + "_preferencelongclicked")) {
    	getObject().setOnPreferenceLongClickListener(new OnPreferenceLongClickListener() {
			public boolean onLongClick(androidx.preference.Preference preference,View view) {
				// The sub's return value is cast to Boolean and returned as whether the long click
				// was handled, so the sub must return a Boolean.
				return (Boolean)ba.raiseEvent(preference, eventName + "_preferencelongclicked", AbsObjectWrapper.ConvertToWrapper(new PreferenceWrapper(), preference));
			}
		});
    }
	}

	

	
	/**
	 * Uses the support icon setter instead of the base class's androidx setIcon.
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
