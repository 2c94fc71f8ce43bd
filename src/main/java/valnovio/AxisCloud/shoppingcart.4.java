package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class shoppingcart extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public double _label_final_price_height;


public String  _showfinalprice() throws Exception{
// the final price label takes a fixed share of the container's height
int _label_height = (int) (_cartcontainer.getHeight()*_label_final_price_height);
_pnlfinalprice.Initialize(ba,"FinalPrice");
_pnlfinalprice.setText(BA.ObjectToCharSequence(_finaltotal+" "+BA.NumberToString(programdata._cart_count)+" "+_finalpricesuffix+"   "));
_pnlfinalprice.setTextColor(Common.Colors.White);
_pnlfinalprice.setColor(programdata._color_cart_final_price);
_pnlfinalprice.setGravity(Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL);
// Two device models get the plain extra-large size; every other model, including unknown ones,
// gets it plus 2.
switch (BA.switchObjectToInt(device._getdevicemodel(ba),device._device_unknown,device._device_sunmiv1,device._device_sunmit1,device._device_evator,device._device_datecsbluecash50)) {
case 0:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge+2);
 break;
case 1:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge);
 break;
case 2:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge);
 break;
case 3:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge+2);
 break;
case 4:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge+2);
 break;
default:
_pnlfinalprice.setTextSize(programdata._textsize_extralarge+2);
 break;
}
;
_pnlfinalprice.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_pnlfinalprice.setPadding(new int[]{0,0,0,0});
// Two dip are taken off the width; the label height comes from the ratio, e.g. a 600 px container
// at 0.1 gives 60 px.
_cartpanel.AddView(_pnlfinalprice.getObject(),0,0,_cartpanel.getWidth()-Common.DipToCurrent(2),_label_height);
// The cart panel is placed directly under the price label and gets the remaining height. This uses
// the label's height, so the label must be added first.
_cartlayout._add_toview((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) _cartpanel.getObject()),0,_pnlfinalprice.getHeight(),_cartpanel.getWidth(),_cartpanel.getHeight()-_pnlfinalprice.getHeight());
_refreshlayout();
_calculaterows();
return "";
}
public String  _cartcamerascan_click() throws Exception{
// Both calls are queued to main in this order, so the camera scan view is shown before scanning is
// restored.
Common.CallSubDelayed(ba,main.getObject(),"show_CameraScan");
Common.CallSubDelayed(ba,main.getObject(),"RestoreScan");
return "";
}

public void  _cartcleartable_click() throws Exception{
// Clearing runs as a resumable sub, so this method can return before the clear has finished.
ResumableSub_CartClearTable_Click rsub = new ResumableSub_CartClearTable_Click(this);
rsub.resume(ba, null);
}

/**
 * Renumbers rows from _rowindex to the last row, so each cart item's row field equals its position
 * again. Pass the first index that changed (0 renumbers all); an empty cart does nothing.
 */
public String  _setrowindexes(int _rowindex) throws Exception{
datatypes._cartitem _itm = null;
if (_cartrows._getrowcount()!=0) { 
{
final int step2 = 1;
final int limit2 = _cartrows._getrowcount()-1;
for (; (step2 > 0 && _rowindex <= limit2) || (step2 < 0 && _rowindex >= limit2); _rowindex += step2 ) {
_itm = (datatypes._cartitem) helpers._getcartitem(ba,_cartrows,_rowindex);
_itm.row = _rowindex;
 }
};
 };
return "";
}
}
