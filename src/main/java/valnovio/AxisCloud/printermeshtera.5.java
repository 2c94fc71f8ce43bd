package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class printermeshtera extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public printerpricecalculator _pricecalculator = null;

public String  _addfiscalopen(printermain._tprnjobfiscalopen _fiscalopen) throws Exception{
// Clears totals from any earlier receipt before this one is built.
_pricecalculator._reset();
_xmllines.Add("<?xml version="+Common.QUOTE+"1.0"+Common.QUOTE+" encoding="+Common.QUOTE+"utf-8"+Common.QUOTE+"?>");
_xmllines.Add("<document version="+Common.QUOTE+"1.0"+Common.QUOTE+" protocol="+Common.QUOTE+"1"+Common.QUOTE+">");
_xmllines.Add("<sessionId>"+_sessionid()+"</sessionId>");
_xmllines.Add("<print>1</print>");
_xmllines.Add("<data>");
_xmllines.Add("<Type>"+BA.NumberToString(_fiscalopen.ReceiptType)+"</Type>");
_xmllines.Add("<sum>"+BA.NumberToString((programdata._keyboard_payment_amount*_excl))+"</sum>");
_xmllines.Add("<fiscprops>");
// Tag 1008 is emitted only when Param is not blank, but the untrimmed value is what gets written.
if ((_fiscalopen.Param.trim()).equals("") == false) { 
_xmllines.Add("<prop tag='1008' value='"+escapeXmlAttribute(_fiscalopen.Param)+"'/>");};
return "";
}
public String  _addpayment(printermain._tprnjobfiscalpayment _payment) throws Exception{
int _paytype = 0;
Object _p = null;
_pricecalculator._applypayment(_payment);
_paytype = (int) (4);
_p = (Object)(_payment.PayType);
// Maps cash to 1, card to 2, bank to 3 and taln to 4. Any other pay type gives 0, so the starting
// value 4 is always overwritten.
switch (BA.switchObjectToInt(_p,programdata._payment_cash,programdata._payment_card,programdata._payment_bank,programdata._payment_taln)) {
case 0:
_paytype = (int) (1);
break;
case 1:
_paytype = (int) (2);
break;
case 2:
_paytype = (int) (3);
break;
case 3:
_paytype = (int) (4);
break;
default:
_paytype = (int) (0);
break;
}
;
// Insert the money type right after the <Type> line
_xmllines.InsertAt((int) (6),"<moneyType> "+BA.NumberToString(_paytype)+"</moneyType>");
return "";
}
public String  _addsellitem(printermain._tprnjobfiscalsellitem _sellitem) throws Exception{
_pricecalculator._applysellitem(_sellitem);
_xmllines.Add("<prop tag='1059'>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<fiscprops>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1212' value='1'/>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1030' value='"+escapeXmlAttribute(_sellitem.ItemName)+"'/>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1079' value='"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round((_sellitem.Price*_excl)))+"'/>");
// Quantity always has exactly three decimals and no grouping, and is padded with a space on each
// side inside the attribute.
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1023' value=' "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_sellitem.Quantity,(int) (1),(int) (3),(int) (3),false)+" '/>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1199' value='"+BA.NumberToString(_vatratefor(_sellitem.VATIndex))+"'/>");
// The line total is the rounded scaled unit price times the raw quantity, so a fractional quantity
// can give a non-integer value.
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"<prop tag='1043' value='"+BA.NumberToString((anywheresoftware.b4a.keywords.Common.Round((_sellitem.Price*_excl))*_sellitem.Quantity))+"'/>");
_xmllines.Add(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (9)))+"</fiscprops>");
_xmllines.Add("</prop>");
return "";
}
// Escapes text placed inside a single-quoted XML attribute
private static String escapeXmlAttribute(String value) {
// Null passes through, and string concatenation by the callers then writes the text "null".
if (value == null) return null;
// & must be replaced first, or the & in the later entities would be escaped again.
return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
}
}
