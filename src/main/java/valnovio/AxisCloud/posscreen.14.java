package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public PanelWrapper pnlMain = null; 
	public PanelWrapper searchPanel = null;
	public restaurantcart restaurantCart = null;
	public shoppingcart shoppingCart = null;
	public itemsholder itemsHolder = null;

public String _page_builder() throws Exception{
this.itemsHolder.buildLayout(); 
this.refreshPage(); 
return "";
}
public String _pay_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
valnovio.AxisCloud.datatypes._paybuttondata _pbd = null;
 
// Pay is ignored while the restaurant main screen is showing.
if (main._screen_id==main._screen_restmain) { 
return ""; }
  
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
 
_pbd = new valnovio.AxisCloud.datatypes._paybuttondata();
anywheresoftware.b4a.keywords.Common.LogImpl("53473413","BTN Tag: "+BA.ObjectToString(_btn.getTag()),0);  
//If the cart is empty or the order is not saved raise warning and return processing
if (main.currentMode == main._intmode_shop || main.currentMode == main._intmode_ffood) { 
if (shoppingCart.itemsHolder.getItemCount()==0) { 
  
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.strings.Get("msgEmptyCart")),anywheresoftware.b4a.keywords.Common.False);
 return ""; }
}
else { 
// Restaurant carts count as empty only when both the unsent holder items and the saved table items
// are zero.
if (restaurantCart.itemsHolder.getItemCount()==0 && restaurantCart.items.getSize()==0) { 
  
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(main.strings.Get("msgEmptyCart")),anywheresoftware.b4a.keywords.Common.False);
 return ""; }
  
// Items still in the holder have not been ordered yet, so payment is blocked until they are sent.
if (restaurantCart.itemsHolder.getItemCount()>0) {  
  
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main.strings.Get("msgNotOrdered")),BA.ObjectToCharSequence(main.strings.Get("lblWarning")),ba);
 return ""; }
  
programdata.payFlag = false;
};
 
//When pay button is pushed push the previous screen
if (main._screen_id == main._screen_posscreen) { 
main._previousscreen_id= main._screen_posscreen;};
 
if (main._screen_id == main._screen_tableopen) { 
main._previousscreen_id= main._screen_tableopen;};
 
programdata.savedPayMode = programdata.payMode;
 
_pbd.Initialize();

//Set the PAYMENT BUTTON data
_pbd = (valnovio.AxisCloud.datatypes._paybuttondata) (_btn.getTag());


this.refreshCart();

if (main._screen_id == main._screen_posscreen) { 

main._previousscreen_id= main._screen_posscreen;

}; 

// The button Tag must hold a numeric payment id string; a non-numeric value throws
// NumberFormatException and a fractional one is truncated, e.g. "3.0" gives 3.
programdata.paymentId =  (int)(Double.parseDouble(_pbd.strpaymentId));
// Delayed so the keyboard opens after this click handler finishes, with this screen passed as the
// caller.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,main.getObject(),"show_KeyboardForPay",new Object[]{_pbd.strpaymentId,this});


//Restaurant and cafe modes show the payment of the table
if (main.currentMode == main._intmode_res || main.currentMode == main._intmode_cafe) { 
this.restaurantCart.showPayment(); }

programdata.payFlag = false; //Reset the payment flag to false
 
return "";
}
public String  showSearchPanel() throws Exception {
searchPanel.BringToFront();
return "";
}
public String _popupforcomment_cancel() throws Exception{
_start_searchtimer();
return "";
}
public String _popupforcomment_ok() throws Exception{
valnovio.AxisCloud.inputpopup _ip = null;
 
// The search timer restarts whether the popup is confirmed or cancelled.
_start_searchtimer();
  
_ip = (valnovio.AxisCloud.inputpopup)(anywheresoftware.b4a.keywords.Common.Sender(ba));
  
// A blank or whitespace-only comment keeps the previous comment text.
if (_ip.inputField.getText().trim().equals("") == false) { 
programdata.commentText = _ip.inputField.getText();}
;
return "";
}
public String _popupfortablename_cancel() throws Exception{
_start_searchtimer();
return "";
}
public String _popupfortablename_ok() throws Exception{
valnovio.AxisCloud.inputpopup _ip = null;
 
_start_searchtimer();
  
_ip = (valnovio.AxisCloud.inputpopup)(anywheresoftware.b4a.keywords.Common.Sender(ba));
 
//If tablename is empty, replace with table number
if (_ip.inputField.getText().trim().equals("") == false) { 
this.restaurantCart._rename_table(_ip.inputField.getText());}
else { 
this.restaurantCart._rename_table(main.strings.Get("lblTable")+" "+BA.NumberToString(this.restaurantCart._get_table().ID));}
;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _pos_asview() throws Exception {
return this.pnlMain;
}
}
