/*
 * Exposes an androidx Preference to B4A code as a wrapped object with properties and events.
 * Initialize and InitializeWithContext lowercase the event name, call innerInitialize, then set
 * the default value. innerInitialize stores the BA, sets the key and attaches listeners that raise
 * B4A events. Subclass overrides create their own wrapped preference first and then delegate here
 * with keepOldObject true. The remaining members each forward one property to the wrapped
 * preference.
 */
package de.qualalor.preferences;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.preference.Preference;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@BA.ShortName("Preference")
public class PreferenceWrapper<T extends Preference> extends AbsObjectWrapper<T> {
	
	/**
	 * Set by innerInitialize; the listeners capture the ba parameter itself rather than reading
	 * this field.
	 */
	protected BA ba;

	public void Initialize(final BA ba, PreferenceViewWrapper pf, String key,
			final String eventName, Object defaultValue) {
		// The event name is lowercased so the sub names built from it match lowercase sub lookups;
		// false asks a subclass override to create a fresh wrapped object.
		innerInitialize(ba, pf.pf.getPreferenceManager().getContext(), key, eventName.toLowerCase(BA.cul),
				false);
        // This must come after innerInitialize, because a subclass override sets the wrapped
        // preference there.
        getObject().setDefaultValue(defaultValue);
	}
	
	
	public void InitializeWithContext(final BA ba, Context context, String key,
			final String eventName, Object defaultValue) {
		innerInitialize(ba, context, key, eventName.toLowerCase(BA.cul),
				false);
        getObject().setDefaultValue(defaultValue);
	}
	
	public void innerInitialize(final BA ba, Context context, String key, final String eventName, boolean keepOldObject) {
		this.ba = ba;
        // getObject() must already return the wrapped preference at this point, so an override has
        // to set it before delegating here.
        getObject().setKey(key);
        // A listener is attached only when the matching sub exists.
        if (ba.subExists(eventName + "_preferencechanged")) {
        	getObject().setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
				public boolean onPreferenceChange(Preference preference,Object newValue) {
					// The sender argument is a new base wrapper around the raw preference,
					// whatever the subclass; returning true lets the new value be stored.
					ba.raiseEvent(preference, eventName + "_preferencechanged", ConvertToWrapper(new PreferenceWrapper(), preference), newValue);
					return true;
				}
			});
        }
        if (ba.subExists(eventName + "_preferenceclicked")) {
        	getObject().setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
				public boolean onPreferenceClick(Preference preference) {
					ba.raiseEvent(preference, eventName + "_preferenceclicked", ConvertToWrapper(new PreferenceWrapper(), preference));
					// Returning false leaves the click unhandled, so the preference's own click
					// handling still runs.
					return false;
				}
			});
        }
	}

	public void setTitle(CharSequence arg)
	{
		getObject().setTitle(arg);
	}

	public String getTitle()
	{
		
		// String.valueOf turns an unset (null) title into the text "null", not an empty string.
		return String.valueOf(getObject().getTitle());

	}


	public void setSummary(CharSequence arg)
	{
		getObject().setSummary(arg);
	}

	public String getSummary()
	{
		return String.valueOf(getObject().getSummary());

	}

	public void setKey(String arg)
	{
		getObject().setKey(arg);
	}

	public String getKey()
	{
		return getObject().getKey();

	}

	public void setDependency(String arg)
	{
		getObject().setDependency(arg);
	}

	public String getDependency()
	{
		return getObject().getDependency();

	}

	public void setIcon(Drawable arg)
	{
		getObject().setIcon(arg);
	}

	public Drawable getIcon()
	{
		return getObject().getIcon();

	}

	public void setIntent(Intent arg)
	{
		getObject().setIntent(arg);
	}

	public Intent getIntent()
	{
		return getObject().getIntent();

	}

	public void setOrder(int arg)
	{
		getObject().setOrder(arg);
	}

	public int getOrder()
	{
		return getObject().getOrder();

	}


	/**
	 * A null Boolean argument throws on unboxing.
	 */
	public void setEnabled(Boolean arg)
	{
		getObject().setEnabled(arg);
	}

	public Boolean getEnabled()
	{
		return getObject().isEnabled();

	}

	public void setVisible(Boolean arg)
	{
		getObject().setVisible(arg);
	}

	public Boolean getVisible()
	{
		return getObject().isVisible();

	}

	public void setPersistent(Boolean arg)
	{
		getObject().setPersistent(arg);
	}

	public Boolean getPersistent()
	{
		return getObject().isPersistent();

	}

	public void setSelectable(Boolean arg)
	{
		getObject().setSelectable(arg);
	}



	public Boolean getSelectable()
	{
		return getObject().isSelectable();
	}



	public void setDefaultValue(Object arg)
	{
		getObject().setDefaultValue(arg);
	}
	
}
