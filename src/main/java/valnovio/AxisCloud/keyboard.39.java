package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public LabelWrapper labelTotal = null;
    public int _kb_payment = 0;


public String  _showpayment(int _buttonnumber,Object _labeltotal) throws Exception{
_resetview();
// Reset the previously shown label before taking the new one
targetLabel.setVisible(true);
targetLabel.setEnabled(true);
targetLabel.SetBackgroundImageNew(imageresources._bmp_no_change.getObject());
labelAmount.setText(BA.ObjectToCharSequence(""));
// Remember the keyboard that was active before switching to the payment keyboard.
keyboard.this._previouskeyboard = keyboard.this._keyboardinactive;
keyboard.this._keyboardinactive = keyboard.this._kb_payment;
targetLabel = _labeltotal;
_updatelayout();
viewPager.setPagingEnabled(true);
datatypes._paymentbutton _pb = (datatypes._paymentbutton)(programdata.paymentButtons._getpaymentbutton((int)(_buttonnumber)));
// Minimum and maximum decimals both equal PricePercision and grouping is off, so 12.5 at precision
// 2 becomes "12.50" with no separators, which Double.parseDouble can read below.
_amounttext = Common.NumberFormat2(programdata.finalPrice,(int) (1),programdata.priceSettings.PricePercision,programdata.priceSettings.PricePercision,false);
labelName.setText(BA.ObjectToCharSequence(_pb.Name));
labelTotal.setText(BA.ObjectToCharSequence(main.translator._translate("msgTotal")+" "+_amounttext+" "+programdata._str_final_price_currency));
// The LCD line is sent only when main defines the handler, so other devices skip it.
if ((device.deviceType(ba) == device._device_datecsbluecash50 && Common.SubExists(ba,main.getObject(),"BlueCash50_SetLCDDisplayPayment"))) { 
String _abc = "";
_abc = helpers._formatline(ba,main.translator._translate("msgTotal")+":",_amounttext	);
Common.CallSubNew3(ba,main.getObject(),"BlueCash50_SetLCDDisplayPayment",_abc," ");
 };
boolean _showpanel = false;
// Cash, card, bank and taln map to cases 0 to 3; any other method goes to default.
switch (BA.switchObjectToInt(_pb.PaymentMethod,programdata._payment_cash,programdata._payment_card,programdata._payment_bank,programdata._payment_taln)) {
case 0: {
targetLabel.setVisible(true);
labelAmount.setText(BA.ObjectToCharSequence(_amounttext));
_showpanel = true;
 break; }
case 1: {
if (device.deviceType(ba) == device._device_myposa920 || device.deviceType(ba) == device._device_myposn5) { 
// myPOS terminals only receive the amount, and the panel is still shown below.
main._payments.setPaymentAmount(Double.parseDouble(_amounttext));
 }else {
if (device.deviceType(ba) == device._device_datecsbluecash50) { 
_showamount(_amounttext);
labelAmount.setText(BA.ObjectToCharSequence(_amounttext));
// The card terminal takes over, so the panel is not shown
if (Common.SubExists(ba,main.getObject(),"BlueCash50_CardPay")) { 
Common.CallSubNew2(ba,main.getObject(),"BlueCash50_CardPay",_amounttext);
// Returning here leaves the panel hidden and _paymentshown unchanged.
return "";
 };
 }else if(device.deviceType(ba) == device._device_n910) { 
_showamount(_amounttext);
labelAmount.setText(BA.ObjectToCharSequence(_amounttext));
// If the handler is missing, this falls through and the panel is shown instead.
if (Common.SubExists(ba,main.getObject(),"DigitalPay_CardPay")) { 
Common.CallSubNew2(ba,main.getObject(),"DigitalPay_CardPay",_amounttext);
return "";
 };
 }else {
labelAmount.setText(BA.ObjectToCharSequence(_amounttext));
 };
_showpanel = true;
 };
 break; }
case 2: {
_showamount(_amounttext);
_showpanel = true;
 break; }
case 3: {
_showamount(_amounttext);
_showpanel = true;
 break; }
default: {
// An unknown payment method still shows the panel
_showpanel = true;
 break; }
}
;
if (_showpanel) { 
paymentPanel.BringToFront();
// Slides the panel to left 0, keeping its top and size.
paymentPanel.SetLayoutAnimated(settings.animationDuration,(int) (0),paymentPanel.getTop(),paymentPanel.getWidth(),paymentPanel.getHeight());
_setpaymentvisible(true);
// This flag is set only when the panel is actually shown.
programdata._paymentshown = true;
 };
return "";
}
}
