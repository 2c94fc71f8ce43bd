/*
 * Fills a fixed set of key views with preset number strings in several layouts through setText.
 * The small layout is the base for the mixed and large ones, which then overwrite six of its
 * values, so the order of calls inside them matters. Declining switches to the large layout and
 * hides the keyboard.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4j.object.JavaObject;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	
	/**
	 * Clears pending text and prepares labels, then writes nine views from "500" down to "1"; this
	 * layout alone also sets keylabel8.
	 */
	public String _setdefaultlabels() throws Exception{
		_clearpendingtext();
		_preparelabels();
		keylabel8.setText(BA.ObjectToCharSequence("500"));
		keyimage2.setText(BA.ObjectToCharSequence("200"));
		keylabel0.setText(BA.ObjectToCharSequence("100"));
		keylabel7.setText(BA.ObjectToCharSequence("50"));
		buttoncorner.setText(BA.ObjectToCharSequence("20"));
		keylabel5.setText(BA.ObjectToCharSequence("10"));
		pendingtext.setText(BA.ObjectToCharSequence("5"));
		keylabel3.setText(BA.ObjectToCharSequence("3"));
		animatedpager.setText(BA.ObjectToCharSequence("1"));
		return "";
	}
	/**
	 * _clearlabels runs first, so no text from an earlier layout survives on the views set here.
	 */
	public String _setsmalllabels() throws Exception{
		 _clearlabels();
		keyimage2.setText(BA.ObjectToCharSequence("5"));
		keylabel0.setText(BA.ObjectToCharSequence("3"));
		keylabel7.setText(BA.ObjectToCharSequence("1"));
		buttoncorner.setText(BA.ObjectToCharSequence("0.50"));
		keylabel5.setText(BA.ObjectToCharSequence("0.25"));
		pendingtext.setText(BA.ObjectToCharSequence("0.20"));
		keylabel3.setText(BA.ObjectToCharSequence("0.10"));
		animatedpager.setText(BA.ObjectToCharSequence("0.05"));
		return "";
	}
	public String _resetdefaultlabels() throws Exception{
		_setdefaultlabels();
		return "";
	}
	public String _resetsmalllabels() throws Exception{
		_setsmalllabels();
		return "";
	}
	/**
	 * Built on the small layout: keyimage2 and keylabel0 keep "5" and "3", and the other six are
	 * overwritten, e.g. keylabel7 goes from "1" to "50".
	 */
	public String _setmixedlabels() throws Exception{
		_clearpendingtext();
		_setsmalllabels();
        keylabel7.setText(BA.ObjectToCharSequence("50"));
        buttoncorner.setText(BA.ObjectToCharSequence("20"));
        keylabel5.setText(BA.ObjectToCharSequence("10"));
        pendingtext.setText(BA.ObjectToCharSequence("5"));
        keylabel3.setText(BA.ObjectToCharSequence("2"));
        animatedpager.setText(BA.ObjectToCharSequence("1"));
        
		
		return "";
	}
	/**
	 * The six overwritten values are the mixed layout's times 100, e.g. "50" becomes "5000".
	 */
	public String _setlargelabels() throws Exception{
		_setsmalllabels();
        keylabel7.setText(BA.ObjectToCharSequence("5000"));
        buttoncorner.setText(BA.ObjectToCharSequence("2000"));
        keylabel5.setText(BA.ObjectToCharSequence("1000"));
        pendingtext.setText(BA.ObjectToCharSequence("500"));
        keylabel3.setText(BA.ObjectToCharSequence("200"));
        animatedpager.setText(BA.ObjectToCharSequence("100"));
		
		return "";
	}
	public String _declinefunct_click() throws Exception{
		_setlargelabels();
		_hide_keyboard();
		// Hide_ItemComments is called on main by name only when the current screen id matches
		// either of these two screens.
		if (main._screen_id == main._screen_restmain || main._screen_id == main._screen_tableopen) {   
			  Common.CallSubNew(ba, main.getObject(), "Hide_ItemComments");
	      	  
		}
		return "";
	}
	/**
	 * Wraps the view's underlying object in a JavaObject and calls setSingleLine with the flag by
	 * reflection.
	 */
	public String _setsinglelineview(ConcreteViewWrapper _v,boolean _value) throws Exception{
		  new JavaObject();
		  ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _v.getObject()))
		       .RunMethod("setSingleLine", new Object[]{_value});
		
		return "";
	}

}
