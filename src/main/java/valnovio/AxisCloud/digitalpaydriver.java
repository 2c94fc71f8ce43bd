package valnovio.AxisCloud;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import net.valnovio.digitalpaylib.MainActivity;

public class digitalpaydriver extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.digitalpaydriver");
                    if (htSubs == null) {
                        ba.loadHtSubs(this.getClass());
                        htSubs = ba.htSubs;
                    }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", valnovio.AxisCloud.digitalpaydriver.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 public Common __c = null;
public String _card_expiry_dateformat = "";
public String _mada_dateformat = "";
public boolean _is_offline = false;
public boolean _is_transaction_approved = false;
public Map _response_codes = null;
public Map _approved_codes = null;
public String _response_type = "";
public String _rtrantype_sale = "";
public String _rtrantype_refund = "";
public String _transaction_type = "";
public MainActivity _digitalpay_lib = null;
public String _event_name = "";
public Object _callback_module = null;
public CanvasWrapper.BitmapWrapper _printer_bitmap = null;
public int _print_width = 0;
public int _print_font_size = 0;
public int _printing_mode = 0;
public int _printingmode_text = 0;
public int _printingmode_image = 0;
public dateutils _date_utils = null;
public main _main = null;
public operationfunctions _operation_functions = null;
public imageresources _image_resources = null;
public scriptmaster _script_master = null;
public constants _constants = null;
public countries _countries = null;
public dataloadservicemicrobg _data_load_service = null;
public datasaveservicemicrobg _data_save_service = null;
public datatypes _data_types = null;
public dataverifyservicemicrobg _data_verify_service = null;
public datefunctions _date_functions = null;
public device _device = null;
public helpers _helpers = null;
public melodymaster _melody_master = null;
public photosdownloadservicemicrobg _photos_download_service = null;
public pricemathfunctions _price_math_functions = null;
public printerconstants _printer_constants = null;
public programdata _program_data = null;
public settings _settings = null;
public uisizes _ui_sizes = null;
public utilities _utilities = null;
public version _version = null;
public b4xcollections _b4x_collections = null;
public httputils2service _httputils2_service = null;
public String  _class_globals() throws Exception{
_card_expiry_dateformat = "YYMM";
_mada_dateformat = "YYMMDD";
_is_offline = __c.False;
_is_transaction_approved = __c.False;
_response_codes = new Map();
_approved_codes = new Map();
_response_type = "R200";
_rtrantype_sale = "R200";
_rtrantype_refund = "R203";
_transaction_type = "";
_digitalpay_lib = new MainActivity();
_event_name = "";
_callback_module = new Object();
_printer_bitmap = new CanvasWrapper.BitmapWrapper();
_print_width = (int) (380);
_print_font_size = (int) (11);
_printing_mode = (int) (0);
_printingmode_text = (int) (0);
_printingmode_image = (int) (1);
return "";
}
public String  _digitalpay_paymentresult(Map _resultmap) throws Exception{
_dpresponse _resp = null;
Map _call_backmap = null;
Map _temp_map = null;
Common.LogImpl("531653889",BA.ObjectToString(_resultmap.Get((Object)("FORMAT_RESPONSE"))),0);
if (__c.Not(_is_offline)) { 
_temp_map = new Map();
// the first line of the formatted response carries the response type after ':'
_response_type = Regex.Split("\\n",BA.ObjectToString(_resultmap.Get((Object)("FORMAT_RESPONSE"))))[(int) (0)];
_response_type = _response_type.substring((int) (_response_type.indexOf(":")+(double) (1.0)),_response_type.length()).trim();
_temp_map = _parse_json(BA.ObjectToString(_resultmap.Get((Object)("RESPONSE"))));
_handle_response(_temp_map);
 }else {
// offline mode: the transaction is treated as approved
_resp = new _dpresponse();
_resp.Initialize();
_resp.APPROVE = __c.True;
_call_backmap = new Map();
_call_backmap.Initialize();
_response_type = _transaction_type;
if ((_resp.APPROVE)) { 
if (__c.SubExists(ba,_callback_module,_event_name+"_PaymentResult")) { 
Common.CallSubNew2(ba,_callback_module,_event_name+"_PaymentResult",(Object)(_call_backmap));
 }else {
Common.LogImpl("531653912","Event not found in "+BA.ObjectToString(_callback_module)+" event "+_event_name+"_PaymentResult",0);
 };
 }else {
Common.CallSubNew(ba,main.getObject(),"ClearKeyboardScreenIDToPOSScreen");
Common.Msgbox2Async(BA.ObjectToCharSequence(_resp.Definition),BA.ObjectToCharSequence("Error"),"OK","","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),ba,false);
 };
 };
return "";
}
public StringBuilderWrapper  _map_to_text(Map _input_val) throws Exception{
StringBuilderWrapper _my_text = null;
String _cur_key = "";
_my_text = new StringBuilderWrapper();
_my_text.Initialize();
{
final BA.IterableList keys = _input_val.Keys();
final int keyCount = keys.getSize()
;int index = 0;
;
for (; index < keyCount;index++){
_cur_key = BA.ObjectToString(keys.Get(index));
_my_text.Append(Common.SmartStringFormatter("",(Object)(_cur_key))+" - "+Common.SmartStringFormatter("",_input_val.Get((Object)(_cur_key)))+Common.SmartStringFormatter("",(Object)(Common.Chr(((int)(10)))))+Common.SmartStringFormatter("",(Object)(Common.Chr(((int)(13))))));
 }
};
return _my_text;
}
public String  _initialize(BA _ba,Object _mcall_back_module,String _mevent_name) throws Exception{
innerInitialize(_ba);
_init_response_codes();
_callback_module = _mcall_back_module;
_event_name = _mevent_name;
_digitalpay_lib.Initialize(ba,"DigitalPay",__c.False);
_printing_mode = _printingmode_text;
return "";
}
public Map  _parse_json(String _json_val) throws Exception{
JSONParser _parser = null;
_parser = new JSONParser();
_parser.Initialize(_json_val);
return _parser.NextObject();
}
public String  _log_map_entries(Map _map_val) throws Exception{
String _k = "";
{
final BA.IterableList keys = _map_val.Keys();
final int keyCount = keys.getSize()
;int index = 0;
;
for (; index < keyCount;index++){
_k = BA.ObjectToString(keys.Get(index));
Common.LogImpl("531916034","# "+Common.SmartStringFormatter("",(Object)(_k))+" = "+Common.SmartStringFormatter("",_map_val.Get((Object)(_k))),0);
 }
};
return "";
}
public _dpresponse  _create_response(String _code,String _definition,boolean _approve) throws Exception{
_dpresponse _resp = null;
_resp = new _dpresponse();
_resp.Initialize();
_resp.Code = _code;
_resp.Definition = _definition;
_resp.APPROVE = _approve;
return _resp;
}
public String  _pay_cash(String _cash_amount) throws Exception{
String _s = "";
if (__c.Not(_cash_amount.trim().equalsIgnoreCase(""))) { 
_s = Common.NumberFormat2(Double.parseDouble(_cash_amount.trim()),(int) (1),(int) (2),(int) (2),__c.False);
_digitalpay_lib.Naqd(_s);
 };
return "";
}
public String  _handle_response(Map _response_map) throws Exception{
_dpresponse _resp = null;
String _returned_code = "";
_returned_code = BA.ObjectToString(_response_map.Get((Object)("response_code")));
if (_response_codes.ContainsKey((Object)(_returned_code))) { 
_resp = (_dpresponse)(_response_codes.Get((Object)(_returned_code)));
if ((_resp.APPROVE)) { 
if (__c.SubExists(ba,_callback_module,_event_name+"_PaymentResult")) { 
Common.CallSubNew2(ba,_callback_module,_event_name+"_PaymentResult",(Object)(_response_map));
 }else {
Common.LogImpl("531719433","Event not found in "+BA.ObjectToString(_callback_module)+" event "+_event_name+"_PaymentResult",0);
 };
 }else {
Common.CallSubNew(ba,main.getObject(),"ClearKeyboardScreenIDToPOSScreen");
Common.Msgbox2Async(BA.ObjectToCharSequence(_resp.Definition),BA.ObjectToCharSequence("Error"),"OK","","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),ba,false);
 };
 }else {
Common.CallSubNew(ba,main.getObject(),"ClearKeyboardScreenIDToPOSScreen");
Common.Msgbox2Async(BA.ObjectToCharSequence("Unknown response code: "+_returned_code),BA.ObjectToCharSequence("Error"),"OK","","",(CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null))),ba,false);
 };
return "";
}
public String  _print_content(List _printcontent_list) throws Exception{
if (_printing_mode==_printingmode_image) { 
_print_as_image(_printcontent_list);
 }else {
_print_as_text(_printcontent_list);
 };
return "";
}
public String  _print_as_image(List _my_text) throws Exception{
CanvasWrapper.BitmapWrapper _my_bitmap = null;
_my_bitmap = new CanvasWrapper.BitmapWrapper();
// render the text lines into a bitmap and keep it as the printer bitmap
_printer_bitmap = (CanvasWrapper.BitmapWrapper)(AbsObjectWrapper.ConvertToWrapper(_my_bitmap, (Bitmap)(helpers._text_to_bitmap(ba,_my_text,_print_width,(float) (_print_font_size),Colors.Black,"LEFT").getObject())));
_digitalpay_lib.Printer_addImage(_printer_bitmap.getObject(),_printer_bitmap.getWidth(),_printer_bitmap.getHeight());
_digitalpay_lib.Printer_PrintBuffer();
return "";
}
public String  _print_as_text(List _input_slist) throws Exception{
String _received_bitmap = "";
String _bmp_name = "";
CanvasWrapper.BitmapWrapper _bitmap_to_print = null;
_received_bitmap = BA.ObjectToString(_input_slist.Get((int) (0)));
// a first line containing "<image>" names an image file to print before the text
if (_received_bitmap.contains("<image>")) { 
_input_slist.RemoveAt((int) (0));
_bmp_name = _received_bitmap.trim().toLowerCase().replace("<image>","");
if (__c.Not(_bmp_name.equalsIgnoreCase(""))) { 
if (File.Exists(main.ImageFolder,_bmp_name)) { 
_bitmap_to_print = Common.LoadBitmapResize(main.ImageFolder,_bmp_name,(int) (384),(int) (240),__c.True);
_digitalpay_lib.Printer_addImage(_bitmap_to_print.getObject(),_bitmap_to_print.getWidth(),_bitmap_to_print.getHeight());
 };
 };
 };
_digitalpay_lib.PrintLines((ArrayList)(_input_slist.getObject()),(int) (200),__c.True);
return "";
}
public String  _refund_amount(String _refund_amount,String _original_trn_no,String _original_req_date) throws Exception{
String _s = "";
Map _temp_map = null;
if (__c.Not(_refund_amount.trim().equalsIgnoreCase(""))) { 
_s = Common.NumberFormat2(Double.parseDouble(_refund_amount.trim()),(int) (1),(int) (2),(int) (2),__c.False);
if (__c.Not(_is_offline)) { 
_digitalpay_lib.Refund(_s,_original_trn_no,_original_req_date);
 }else {
_temp_map = new Map();
_temp_map.Initialize();
_transaction_type = _rtrantype_refund;
_digitalpay_paymentresult(_temp_map);
 };
 };
return "";
}
public String  _purchase_amount(String _purchase_amount) throws Exception{
String _s = "";
Map _temp_map = null;
if (__c.Not(_purchase_amount.trim().equalsIgnoreCase(""))) { 
_s = Common.NumberFormat2(Double.parseDouble(_purchase_amount.trim()),(int) (1),(int) (2),(int) (2),__c.False);
if (__c.Not(_is_offline)) { 
_digitalpay_lib.Purchase(_s);
 }else {
_temp_map = new Map();
_temp_map.Initialize();
_transaction_type = _rtrantype_sale;
_digitalpay_paymentresult(_temp_map);
 };
 };
return "";
}
public String  _init_response_codes() throws Exception{
_response_codes.Initialize();
_response_codes.Put((Object)("000"),(Object)(_create_response("000","Approved",__c.True)));
_response_codes.Put((Object)("001"),(Object)(_create_response("001","Honour with identification",__c.True)));
_response_codes.Put((Object)("003"),(Object)(_create_response("003","Approved (VIP)",__c.True)));
_response_codes.Put((Object)("007"),(Object)(_create_response("007","Approved, update ICC",__c.True)));
_response_codes.Put((Object)("087"),(Object)(_create_response("087","Offline Approved (Chip only)",__c.True)));
_response_codes.Put((Object)("089"),(Object)(_create_response("089","Unable to go On-line. Off-line approved (Chip only)",__c.True)));
_response_codes.Put((Object)("300"),(Object)(_create_response("300","Successful ",__c.True)));
_response_codes.Put((Object)("400"),(Object)(_create_response("400","Accepted",__c.True)));
_response_codes.Put((Object)("500"),(Object)(_create_response("500","Reconciled, In balance",__c.True)));
_response_codes.Put((Object)("800"),(Object)(_create_response("800","Accepted",__c.True)));
_response_codes.Put((Object)("100"),(Object)(_create_response("100","Decline",__c.False)));
_response_codes.Put((Object)("101"),(Object)(_create_response("101","Expired card",__c.False)));
_response_codes.Put((Object)("102"),(Object)(_create_response("102","Suspected fraud",__c.False)));
_response_codes.Put((Object)("103"),(Object)(_create_response("103","Card acceptor contact acquirer",__c.False)));
_response_codes.Put((Object)("104"),(Object)(_create_response("104","Restricted card",__c.False)));
_response_codes.Put((Object)("105"),(Object)(_create_response("105","Card acceptor call acquirer\u2019s security de\u0002partment",__c.False)));
_response_codes.Put((Object)("106"),(Object)(_create_response("106","Allowable PIN tries exceeded",__c.False)));
_response_codes.Put((Object)("107"),(Object)(_create_response("107","Refer to card issuer",__c.False)));
_response_codes.Put((Object)("108"),(Object)(_create_response("108","Refer to card issuer\u2019s special conditions",__c.False)));
_response_codes.Put((Object)("109"),(Object)(_create_response("109","Invalid merchant",__c.False)));
_response_codes.Put((Object)("110"),(Object)(_create_response("110","Invalid amount",__c.False)));
_response_codes.Put((Object)("111"),(Object)(_create_response("111","Invalid card number",__c.False)));
_response_codes.Put((Object)("112"),(Object)(_create_response("112","PIN data required",__c.False)));
_response_codes.Put((Object)("114"),(Object)(_create_response("114","No account of type requested",__c.False)));
_response_codes.Put((Object)("115"),(Object)(_create_response("115","Requested function not supported",__c.False)));
_response_codes.Put((Object)("116"),(Object)(_create_response("116","Not sufficient funds",__c.False)));
_response_codes.Put((Object)("117"),(Object)(_create_response("117","Incorrect PIN",__c.False)));
_response_codes.Put((Object)("118"),(Object)(_create_response("118","No card record",__c.False)));
_response_codes.Put((Object)("119"),(Object)(_create_response("119","Transaction not permitted to cardholder",__c.False)));
_response_codes.Put((Object)("120"),(Object)(_create_response("120","Transaction not permitted to terminal",__c.False)));
_response_codes.Put((Object)("121"),(Object)(_create_response("121","Exceeds withdrawal amount limit",__c.False)));
_response_codes.Put((Object)("122"),(Object)(_create_response("122","Security violation",__c.False)));
_response_codes.Put((Object)("123"),(Object)(_create_response("123","Exceeds withdrawal frequency limit",__c.False)));
_response_codes.Put((Object)("125"),(Object)(_create_response("125","Card not effective",__c.False)));
_response_codes.Put((Object)("126"),(Object)(_create_response("126","Invalid PIN block",__c.False)));
_response_codes.Put((Object)("127"),(Object)(_create_response("127","PIN length error",__c.False)));
_response_codes.Put((Object)("128"),(Object)(_create_response("128","PIN key synch error",__c.False)));
_response_codes.Put((Object)("129"),(Object)(_create_response("129","Suspected counterfeit card",__c.False)));
_response_codes.Put((Object)("182"),(Object)(_create_response("182","Invalid date (Visa 80)",__c.False)));
_response_codes.Put((Object)("183"),(Object)(_create_response("183","Cryptographic error found in PIN or CVV (Visa 81)",__c.False)));
_response_codes.Put((Object)("184"),(Object)(_create_response("184","Incorrect CVV (Visa 82)",__c.False)));
_response_codes.Put((Object)("185"),(Object)(_create_response("185","Unable to verify PIN (Visa 83)",__c.False)));
_response_codes.Put((Object)("188"),(Object)(_create_response("188","Offline declined",__c.False)));
_response_codes.Put((Object)("190"),(Object)(_create_response("190","Unable to go online \u2013 Offline declined",__c.False)));
_response_codes.Put((Object)("195"),(Object)(_create_response("195","Individual transaction amount exceeds limit",__c.False)));
_response_codes.Put((Object)("196"),(Object)(_create_response("196","Cumulative contactless limit exceeded",__c.False)));
_response_codes.Put((Object)("200"),(Object)(_create_response("200","Do not honour",__c.False)));
_response_codes.Put((Object)("201"),(Object)(_create_response("201","Expired card",__c.False)));
_response_codes.Put((Object)("202"),(Object)(_create_response("202","Suspected fraud (To be used when ARQC validation fails)",__c.False)));
_response_codes.Put((Object)("203"),(Object)(_create_response("203","Card acceptor contact acquirer",__c.False)));
_response_codes.Put((Object)("204"),(Object)(_create_response("204","Restricted card",__c.False)));
_response_codes.Put((Object)("205"),(Object)(_create_response("205","Card acceptor call acquirer\u2019s security de\u0002partment",__c.False)));
_response_codes.Put((Object)("206"),(Object)(_create_response("206","Allowable PIN tries exceeded",__c.False)));
_response_codes.Put((Object)("207"),(Object)(_create_response("207","Special conditions",__c.False)));
_response_codes.Put((Object)("208"),(Object)(_create_response("208","Lost card",__c.False)));
_response_codes.Put((Object)("209"),(Object)(_create_response("209","Stolen card",__c.False)));
_response_codes.Put((Object)("210"),(Object)(_create_response("210","Suspected counterfeit card",__c.False)));
_response_codes.Put((Object)("301"),(Object)(_create_response("301","Not supported by receiver",__c.False)));
_response_codes.Put((Object)("302"),(Object)(_create_response("302","Unable to locate record on file",__c.False)));
_response_codes.Put((Object)("306"),(Object)(_create_response("306","Not successful",__c.False)));
_response_codes.Put((Object)("307"),(Object)(_create_response("307","Format error",__c.False)));
_response_codes.Put((Object)("480"),(Object)(_create_response("480","Original transaction not found",__c.False)));
_response_codes.Put((Object)("481"),(Object)(_create_response("481","Original transaction was found but declined",__c.False)));
_response_codes.Put((Object)("501"),(Object)(_create_response("501","Reconciled, out of balance",__c.False)));
_response_codes.Put((Object)("690"),(Object)(_create_response("690","Unable to parse message",__c.False)));
_response_codes.Put((Object)("888"),(Object)(_create_response("888","Unknown error",__c.False)));
_response_codes.Put((Object)("893"),(Object)(_create_response("893","Signature Error",__c.False)));
_response_codes.Put((Object)("902"),(Object)(_create_response("902","Invalid transaction",__c.False)));
_response_codes.Put((Object)("903"),(Object)(_create_response("903","Re-enter transaction",__c.False)));
_response_codes.Put((Object)("904"),(Object)(_create_response("904","Format error",__c.False)));
_response_codes.Put((Object)("906"),(Object)(_create_response("906","Cutover in process",__c.False)));
_response_codes.Put((Object)("907"),(Object)(_create_response("907","Card issuer or switch inoperative",__c.False)));
_response_codes.Put((Object)("908"),(Object)(_create_response("908","Transaction destination cannot be found for routing",__c.False)));
_response_codes.Put((Object)("909"),(Object)(_create_response("909","System malfunction",__c.False)));
_response_codes.Put((Object)("910"),(Object)(_create_response("910","Card issuer signed off",__c.False)));
_response_codes.Put((Object)("911"),(Object)(_create_response("911","Card issuer timed out",__c.False)));
_response_codes.Put((Object)("912"),(Object)(_create_response("912","Card issuer unavailable",__c.False)));
_response_codes.Put((Object)("913"),(Object)(_create_response("913","Duplicate transmission",__c.False)));
_response_codes.Put((Object)("914"),(Object)(_create_response("914","Not able to trace back to original transac\u0002tion",__c.False)));
_response_codes.Put((Object)("915"),(Object)(_create_response("915","Reconciliation cutover or checkpoint error",__c.False)));
_response_codes.Put((Object)("916"),(Object)(_create_response("916","MAC incorrect",__c.False)));
_response_codes.Put((Object)("917"),(Object)(_create_response("917","MAC key sync",__c.False)));
_response_codes.Put((Object)("918"),(Object)(_create_response("918","No communication keys available for use",__c.False)));
_response_codes.Put((Object)("919"),(Object)(_create_response("919","Encryption key sync error",__c.False)));
_response_codes.Put((Object)("920"),(Object)(_create_response("920","Security software/hardware error \u2013 Try again",__c.False)));
_response_codes.Put((Object)("921"),(Object)(_create_response("921","Security software/hardware error \u2013 No ac\u0002tion",__c.False)));
_response_codes.Put((Object)("922"),(Object)(_create_response("922","Message number out of sequence",__c.False)));
_response_codes.Put((Object)("923"),(Object)(_create_response("923","Request in progress",__c.False)));
_response_codes.Put((Object)("940"),(Object)(_create_response("940","Unknown terminal",__c.False)));
_response_codes.Put((Object)("942"),(Object)(_create_response("942","Invalid Reconciliation Date",__c.False)));
_response_codes.Put((Object)("SE"),(Object)(_create_response("SE","TERMINAL FULL! INITIATE SETTLEMENT",__c.False)));
_response_codes.Put((Object)("PE"),(Object)(_create_response("PE","PIN ENTRY ERROR! REDO TRANSACTION",__c.False)));
_response_codes.Put((Object)("IC"),(Object)(_create_response("IC","INVALID CARD CARD Is Not SUPPORTED BY THIS TERMINAL, USE A DIFFERENT CARD",__c.False)));
_response_codes.Put((Object)("EC"),(Object)(_create_response("EC","CARD IS EXPIRED USE A DIFFERENT CARD",__c.False)));
_response_codes.Put((Object)("CE"),(Object)(_create_response("CE","CONNECTION ERROR PLEASE RETRY",__c.False)));
_response_codes.Put((Object)("RE"),(Object)(_create_response("RE","RECORD NOT FOUND CHECK INVOICE NUMBER / TRACE",__c.False)));
_response_codes.Put((Object)("HE"),(Object)(_create_response("HE","WRONG HOST NUMBER PROVIDED! CHECK HOST NUMBER",__c.False)));
_response_codes.Put((Object)("LE"),(Object)(_create_response("LE","LINE ERROR CHECK PHONE LINE",__c.False)));
_response_codes.Put((Object)("VB"),(Object)(_create_response("VB","TRANSACTION ALREADY VOIDED",__c.False)));
_response_codes.Put((Object)("FE"),(Object)(_create_response("FE","FILE EMPTY / NO TRANSACTION TO VOID",__c.False)));
_response_codes.Put((Object)("WC"),(Object)(_create_response("WC","CARD NUMBER DOES NOT MATCH! CHECK CARD NUMBER",__c.False)));
_response_codes.Put((Object)("TA"),(Object)(_create_response("TA","TRANSACTION ABORTED BY USER",__c.False)));
_response_codes.Put((Object)("AE"),(Object)(_create_response("AE","AMOUNT DID NOT MATCH! CHECK AMOUNT",__c.False)));
_response_codes.Put((Object)("XX"),(Object)(_create_response("XX","TERMINAL NOT PROPERLY SETUP! CONTACT TERMINAL VENDOR",__c.False)));
_response_codes.Put((Object)("DL"),(Object)(_create_response("DL","LOGON NOT DONE! DO LOGON",__c.False)));
_response_codes.Put((Object)("BT"),(Object)(_create_response("BT","BAD TLV COMMAND FORMAT! PLEASE CHECK YOUR COMMAND PACKET FORMAT",__c.False)));
_response_codes.Put((Object)("IS"),(Object)(_create_response("IS","TRANSACTION Not FOUND, INQUIRY SUCCESSFUL INQUIRY SUCCESSFUL, YOU MAY Continue To START A NEW TRANSACTION",__c.False)));
_response_codes.Put((Object)("CD"),(Object)(_create_response("CD","CARD DECLINED TRANSACTION PLEASE Try AGAIN, Try Not To REMOVE CARD FROM TERMINAL While TRANSACTION Is PROCESSING. PLEASE PROMPT CUSTOMER To ENTER PIN If REQUIRED",__c.False)));
_response_codes.Put((Object)("LH"),(Object)(_create_response("LH","LOYALTY HOST IS TEMPORARY OFFLINE. REBATES WILL ONLY BE ISSUED THE FOLLOW\u0002ING DAY. CUSTOMER CANNOT REDEEM For NOW.",__c.False)));
_response_codes.Put((Object)("EP"),(Object)(_create_response("EP","ANDROID EXCEPTION!",__c.False)));
_response_codes.Put((Object)("IN"),(Object)(_create_response("IN","INVALID CARD! CEPAS CARD IS REFUNDED or BLACKLISTED",__c.False)));
_response_codes.Put((Object)("CO"),(Object)(_create_response("CO","CARD NOT READ PROPERLY! TRY AGAIN",__c.False)));
_response_codes.Put((Object)("TL"),(Object)(_create_response("TL","TOP UP LIMIT EXCEEDED",__c.False)));
_response_codes.Put((Object)("PL"),(Object)(_create_response("PL","PAYMENT LIMIT EXCEEDED",__c.False)));
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public static class _dpresponse{
public boolean IsInitialized;
public String Code;
public String Definition;
public boolean APPROVE;
public void Initialize() {
IsInitialized = true;
Code = "";
Definition = "";
APPROVE = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
