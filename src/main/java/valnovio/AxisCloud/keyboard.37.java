package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public int _kb_item_edit = 0;

public String  _setquickkeys() throws Exception{
_clearvalues();
// default captions of the quick-amount keys
_keylarge.setText(BA.ObjectToCharSequence(500));
_keyhundred.setText(BA.ObjectToCharSequence(100));
_keyfifty.setText(BA.ObjectToCharSequence(50));
_keyten.setText(BA.ObjectToCharSequence(10));
_keyfive.setText(BA.ObjectToCharSequence(5));
_keytwo.setText(BA.ObjectToCharSequence(2));
_keyone.setText(BA.ObjectToCharSequence(1));
return "";
}
public String  _applykeystyle(PanelWrapper _pnl) throws Exception{
ConcreteViewWrapper _view = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View)(_pnl.getObject()));
helpers._apply_viewstyle(ba,_view,Colors.Black,programdata._color_field_keyboard_active,programdata._color_field_keyboard_active,programdata._color_field_keyboard_active,programdata._color_field_keyboard_active,programdata._color_field_keyboard_active,programdata._color_field_keyboard_active,(int) (10));
return "";
}
/**
 * Enables or disables only the clear, one and ten keys together.
 */
public String  _buttoncorner(boolean _selected) throws Exception{
_keyclear.setEnabled(_selected);
_keyone.setEnabled(_selected);
_keyten.setEnabled(_selected);
return "";
}
public String  _resetpanel() throws Exception{
_hidekeyboard();
_itempanel.setVisible(Common.True);
return "";
}
public String  _showitem(datatypes._cartitem _i,Object _elem) throws Exception{
// The keyboard and numpad are closed and the values cleared before the item's fields are filled
// in.
_closekeyboard();
_numpadpanel.setVisible(Common.False);
_keyboardmode = _kb_item_edit;
_clearvalues();
_itemtitlelabel.setText(BA.ObjectToCharSequence(_i.itemName+main._strings.GetString("strDashButton")+_i.measureName));
// The same title text is stored in the pending text before main refreshes the item title, which
// reads it from there.
programdata._pendingtext = _i.itemName+main._strings.GetString("strDashButton")+_i.measureName;
Common.CallSubNew(ba,main.getObject(),"Refresh_Item_com_title");
_itempricelabel.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_i.itemPrice,(int) (1),programdata._formats.PricePercision,programdata._formats.PricePercision,Common.False)));
_itemqttylabel.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_i.qtty,(int) (1),programdata._formats.QntPercision,programdata._formats.QntPercision,Common.False)));
// A zero discount is shown as the integer 0, so the label does not carry a decimal form of zero.
if (_i.itemDiscount==0) { 
_itemdiscountlabel.setText(BA.ObjectToCharSequence(0));}
else {
_itemdiscountlabel.setText(BA.ObjectToCharSequence(_i.itemDiscount));};
_selecteditem = _i;
_pendingobject = _elem;
// select the field that gets the keyboard input
switch (BA.switchObjectToInt(programdata._keyboardfield,0,1,2)) {
case 0: {
_keyboardamountfield_click();
 break; }
case 1: {
_keyboardamountfield_click();
 break; }
case 2: {
_keyboardpricefield_click();
 break; }
default: {
_keyboardamountfield_click();
 break; }
}
;
// slide the item panel in
_itemeditpanel.BringToFront();
// Animates the panel to x = 0 and keeps its top, width and height, so it slides in horizontally
// from wherever it sits now.
_itemeditpanel.SetLayoutAnimated(settings._animationduration,(int) (0),_itemeditpanel.getTop(),_itemeditpanel.getWidth(),_itemeditpanel.getHeight());
_buttoncorner(Common.True);
programdata._keyboardvisible = Common.True;
return "";
}
}
