package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;

/**
 * Builds printer command text for 2D codes and collects it in lastText, choosing the command set
 * by matching a model key against the integer fields below.
 */
public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public StringBuilderWrapper lastText = null;
	/**
	 * Always returns an empty string; the output goes only into lastText. A null argument throws
	 * on length().
	 */
	public String formatText(String _rtxt) throws Exception{
// Text shorter than 3 characters, including an empty string, is replaced by the fixed address
// below. Only kept text goes through the Saudi Arabia conversion.
if (_rtxt.length()<3)
{
_rtxt = "http://www.posvendor.example";
}
else
{
if (countries.SelectedCountryIndex==countries.ARABIAN_SAUDI_INDEX)
{_rtxt = helpers.convertText(ba,_rtxt);}
}
// Without a matching printer model the text is written as it is
String _xcommand = _rtxt;
// Picks the 2D code command set that the selected printer model understands
switch (BA.switchObjectToInt(pendingJobs,paperWidth,melodyMaster,pageMap,appSettings,httpUtilsService,commandKey,smallQrPrinter,resumableSub,dataLoadService,asyncStreams,pageMap,connectAttempts,copyIndex,charsPerLine,drawerMode,deviceMap,appConstants,barcodeHeight,b4xCollections,dataSaveService,(int)(Double.parseDouble(BA.NumberToString(baudRate)+BA.NumberToString(modelSuffix))),largeQrPrinter1,largeQrPrinter2,largeQrPrinter3,largeQrPrinter4,largeQrPrinter5,largeQrPrinter6,largeQrPrinter7,largeQrPrinter8)) {
case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: {
// QR code through GS ( k, module size 4
_xcommand = BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"C"+BA.ObjectToString(Common.Chr((int) (4)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"E"+BA.ObjectToString(Common.Chr((int) (48)));
// The length bytes count the text plus the 3 bytes "1P0", low byte first. For 20 characters that
// is 23 and 0; for 300 it is 47 and 1. ESC a 1 centres the code, so it must come before the print
// step.
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) ((_rtxt.length()+3)%256)))+BA.ObjectToString(Common.Chr((int) ((_rtxt.length()+3)/256)))+BA.ObjectToString(Common.Chr((int) (49)))+"P"+BA.ObjectToString(Common.Chr((int) (48)))+_rtxt+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (1)));
// "Q" prints the stored symbol, so it has to follow the store step.
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"R"+BA.ObjectToString(Common.Chr((int) (48)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"Q"+BA.ObjectToString(Common.Chr((int) (48)));
// ESC a 0 restores left alignment for the text that follows.
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (0)));
break; }
case 9: case 10: {
// 2D code through GS Z / ESC Z
_xcommand = BA.ObjectToString(Common.Chr((int) (0x1d)))+"Z"+BA.ObjectToString(Common.Chr((int) (1)))+BA.ObjectToString(Common.Chr((int) (27)))+"Z"+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (4)))+BA.ObjectToString(Common.Chr((int) (_rtxt.length()%256)))+BA.ObjectToString(Common.Chr((int) (_rtxt.length()/256)))+_rtxt;
break; }
case 11: {
// QR code through ESC GS y
_xcommand = BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (1)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+"yS0"+BA.ObjectToString(Common.Chr((int) (2)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+"yS1"+BA.ObjectToString(Common.Chr((int) (1)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+"yS2"+BA.ObjectToString(Common.Chr((int) (5)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+"yD"+BA.ObjectToString(Common.Chr((int) (49)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (_rtxt.length()%256)))+BA.ObjectToString(Common.Chr((int) ((_rtxt.length()+3)/256)))+_rtxt;
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+"yP";
// Restores left alignment after printing.
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (0)));
break; }
case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: {
// QR code through GS ( k, module size 5
_xcommand = BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"A"+BA.ObjectToString(Common.Chr((int) (50)))+BA.ObjectToString(Common.Chr((int) (0)));
// Module size 5 here, against 4 in the first group.
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"C"+BA.ObjectToString(Common.Chr((int) (5)));
// Error correction level 49 here, against 48 in the first group.
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"E"+BA.ObjectToString(Common.Chr((int) (49)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) ((_rtxt.length()+3)%256)))+BA.ObjectToString(Common.Chr((int) ((_rtxt.length()+3)/256)))+BA.ObjectToString(Common.Chr((int) (49)))+"P"+BA.ObjectToString(Common.Chr((int) (48)))+_rtxt+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (1)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"R"+BA.ObjectToString(Common.Chr((int) (48)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"Q"+BA.ObjectToString(Common.Chr((int) (48)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (0)));
break; }
}
;
// lastText starts as null and must be set before this call, or Append throws a
// NullPointerException.
lastText.Append(_xcommand);
// A line feed and then a carriage return follow every entry, even when the text went out
// unchanged.
lastText.Append(BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (13))));
return "";
}
public int pendingJobs = 0;
public int pageMap = 0;
public int resumableSub = 0;
public int dataLoadService = 0;
public int copyIndex = 0;
public int charsPerLine = 0;
public int drawerMode = 0;
public int deviceMap = 0;
public int appConstants = 0;
public int barcodeHeight = 0;
public int b4xCollections = 0;
public int dataSaveService = 0;
public int baudRate = 0;
public int connectAttempts = 0;
public int appSettings = 0;
public int asyncStreams = 0;
public int melodyMaster = 0;
public int paperWidth = 0;
public int httpUtilsService = 0;
public int commandKey = 0;
}
