/*
 * Wraps a card-payment library object so the app can start payments and refunds, print receipts
 * and query the terminal. A payment or refund is started only when no transaction is running and
 * the amount is above a minimum. Its result then comes back through a library event handler, which
 * uses the shared result check to show a message. On success the handler marks a callback pending
 * and calls the matching sub in main. The two boolean fields are shared by the start, result and
 * cancel paths, and together they keep a second transaction from starting while one is open.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;

public class myposcontroller extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cached once per class on the first instance, so later instances reuse the same sub lookup
     * table.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.myposcontroller");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs the field resets in _class_globals before any other setup, either by reflection in
        // shell mode or as a raised event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.myposcontroller.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public net.valnovio.myposlib.MainActivity _myposlib = null;
public boolean _transactioninprogress = false;
public boolean _callbackpending = false;
public String _lastmessage = "";
public double _minamount = 0;
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservice = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservice = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservice = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservice = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_myposlib = new net.valnovio.myposlib.MainActivity();
_transactioninprogress = false;
_callbackpending = false;
_lastmessage = "";
_minamount = 0;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// The event prefix must match the _myposlib_ handler names, or library results will not reach the
// handlers below.
_myposlib.Initialize(ba,"MyPOSLib",__c.False);
// Set after innerInitialize because _class_globals, which runs inside it, resets the minimum to 0.
_minamount = 0.1;
_lastmessage = main._strings._get("msgMyPOSminAmount");
return "";
}
public String  _myposlib_actioncanceled(int _resultcode) throws Exception{
__c.ToastMessageShow(BA.ObjectToCharSequence(main._strings._get("msgMyPOSActionCanceled")),__c.False);
// Clears both flags, so a new payment or refund can start at once.
_transactioninprogress = __c.False;
_callbackpending = __c.False;
return "";
}
public String  _myposlib_paymentresult(int _resultcode) throws Exception{
// The flags change only when the result is a success and main defines the callback sub; otherwise
// handleresult's messages are the only effect.
if (_handleresult(_resultcode) && __c.SubExists(ba,_main.getObject(),"MyPOS_ExecutePayment")) { 
_transactioninprogress = __c.False;
_callbackpending = __c.True;
__c.CallSubNew(ba,_main.getObject(),"MyPOS_ExecutePayment");
 };
return "";
}
public String  _myposlib_refundresult(int _resultcode) throws Exception{
if (_handleresult(_resultcode) && __c.SubExists(ba,_main.getObject(),"MyPOS_ExecuteRefund")) { 
_transactioninprogress = __c.False;
_callbackpending = __c.True;
__c.CallSubNew(ba,_main.getObject(),"MyPOS_ExecuteRefund");
 };
return "";
}
public String  _getcurrencyname() throws Exception{
// Returns the library's currency name as is.
if (true) return _myposlib.GetCurencyName();
return "";
}
public String  _getmyposinfo() throws Exception{
_myposlib.GetMyPOSInfo();
return "";
}
public String  _printfreetext(anywheresoftware.b4a.objects.collections.List _printdatalist) throws Exception{
// Hands the List's underlying ArrayList to the library together with three fixed flags.
_myposlib.PrintFreeText((ArrayList)(_printdatalist.getObject()),__c.False,__c.True,__c.True);
return "";
}
public String  _printlasttransaction(boolean _duplicate) throws Exception{
_myposlib.PrintLastTransaction(_duplicate);
return "";
}
public boolean  _handleresult(int _resultcode) throws Exception{
// result codes: 0 success, 3 failed, 1 canceled, 2 declined
switch (BA.switchObjectToInt(_resultcode,0,3,1,2)) {
case 0:
// Success leaves _transactioninprogress set, and the caller clears it.
__c.ToastMessageShow(BA.ObjectToCharSequence(main._strings._get("msgMyPOSTransactionSucess")),__c.False);
if (true) return __c.True;
 break;
case 1:
_transactioninprogress = __c.False;
__c.MsgboxAsync(BA.ObjectToCharSequence(main._strings._get("msgMyPOSTransactionFailed")),BA.ObjectToCharSequence(main._strings._get("msgError")),ba);
if (true) return __c.False;
 break;
case 2:
_transactioninprogress = __c.False;
__c.MsgboxAsync(BA.ObjectToCharSequence(main._strings._get("msgMyPOSTransactionCanceled")),BA.ObjectToCharSequence(main._strings._get("msgError")),ba);
if (true) return __c.False;
 break;
case 3:
_transactioninprogress = __c.False;
__c.MsgboxAsync(BA.ObjectToCharSequence(main._strings._get("msgMyPOSTransactionDeclined")),BA.ObjectToCharSequence(main._strings._get("msgError")),ba);
if (true) return __c.False;
 break;
default:
if (true) return __c.False;
 break;
}
;
return false;
}
public String  _startpayment(double _paymentamount) throws Exception{
// a transaction is already running
if (_transactioninprogress) { 
if (true) return "";
 };
if (_paymentamount>_minamount) { 
// Stores the amount for main's callback to read after the result arrives.
programdata._paymentamount = _paymentamount;
_transactioninprogress = __c.True;
_myposlib.StartPayment(_paymentamount);
 }else {
// The message body is the minimum-amount text loaded in _initialize, and the title is msgError
// followed by the minimum formatted with two decimals and no grouping, for example "0.10".
__c.MsgboxAsync(BA.ObjectToCharSequence(_lastmessage),BA.ObjectToCharSequence(main._strings._get("msgError")+__c.NumberFormat2(_minamount,(int) (1),(int) (2),(int) (2),__c.False)),ba);
_callbackpending = __c.False;
 };
return "";
}
public String  _startrefund(double _refundamount) throws Exception{
// a transaction is already running
if (_transactioninprogress) { 
if (true) return "";
 };
if (_refundamount>_minamount) { 
// Refunds use the same shared amount field as payments.
programdata._paymentamount = _refundamount;
_transactioninprogress = __c.True;
_myposlib.StartRefund(_refundamount);
 }else {
__c.MsgboxAsync(BA.ObjectToCharSequence(_lastmessage),BA.ObjectToCharSequence(main._strings._get("msgError")+__c.NumberFormat2(_minamount,(int) (1),(int) (2),(int) (2),__c.False)),ba);
_callbackpending = __c.False;
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
// Returning SubNotFound makes the framework fall back to dispatch by reflection through htSubs,
// once the sender has been recorded.
return BA.SubDelegator.SubNotFound;
}
/**
 * Info results from the library are accepted here and ignored.
 */
public String  _myposlib_inforesult(Object _result) throws Exception{
return "";
}
}
