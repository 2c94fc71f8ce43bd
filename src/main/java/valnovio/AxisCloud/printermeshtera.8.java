package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Holds the settings for the selected printer; _setselected_printer fills them in.
 */
public class printermeshtera extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public int printerCommandSet = (int)(0);
	public int selectedPrinter = (int)(0);
	public boolean fiscalMemoryMode = false;
	public Map deviceSettingsRequirements = null;
	public String fileContents = "";
	public String commandBuffer = "";
	public String pendingReply = "";
	public int _conn_internal = (int)(0);
	public int connectionType = (int)(0);
	public String statusText = "";
	public String baseUrl = "";

/**
 * Stores the printer code, then fills the settings only when it matches primaryPrinter or
 * alternatePrinter. Any other code keeps the earlier settings and still returns "".
 */
public String  _setselected_printer(int _printer) throws Exception{
selectedPrinter = _printer;
// Both supported printer models are configured the same way.
switch (BA.switchObjectToInt(_printer,primaryPrinter,alternatePrinter)) {
case 0:
setFormatParameters(32, 32);
fiscalMemoryMode = true;
fileContents = utilities.charsetPrefix(ba, "windows-1251");
// Uses statusText as it is at call time, followed by "t" and the character with code 6.
commandBuffer = statusText + "t" + BA.ObjectToString(Common.Chr(6));
pendingReply = "";
// Clearing before Put drops the keys left by a previously selected printer.
// deviceSettingsRequirements must already be initialized, or this call throws.
deviceSettingsRequirements.Clear();
deviceSettingsRequirements.Put(main._ps_userid, "99");
deviceSettingsRequirements.Put(main._ps_password, "99");
connectionType = _conn_internal;
printerCommandSet = printerconstants._esc_pos_1;
port = "8088";
baseUrl = "http://localhost:" + port;
cashboxStatusPath = "/cashboxstatus.xml";
xReportPath = "/xreport.xml?print=1";
cycleClosePath = "/cycleclose.xml?print=1";
fiscalCheckPath = "/fiscalcheck.xml";
printTextPath = "/printtext.xml";
reprintLastCheckPath = "/reprintlastcheck.xml";
fiscalDocPath = "/fiscaldoc.xml?number=12&print=1";
cycleOpenPath = "/cycleopen.xml?print=1";
cycleCloseCyrillicPath = "/cycle\u0441close.xml?print=1";
introductionPath = "/introduction.xml";
payoutPath = "/payout.xml";
 break;
// Same values as case 0; change both cases together to keep the two models alike.
case 1:
setFormatParameters(32, 32);
fiscalMemoryMode = true;
fileContents = utilities.charsetPrefix(ba, "windows-1251");
commandBuffer = statusText + "t" + BA.ObjectToString(Common.Chr(6));
pendingReply = "";
deviceSettingsRequirements.Clear();
deviceSettingsRequirements.Put(main._ps_userid, "99");
deviceSettingsRequirements.Put(main._ps_password, "99");
connectionType = _conn_internal;
printerCommandSet = printerconstants._esc_pos_1;
port = "8088";
baseUrl = "http://localhost:" + port;
cashboxStatusPath = "/cashboxstatus.xml";
xReportPath = "/xreport.xml?print=1";
cycleClosePath = "/cycleclose.xml?print=1";
fiscalCheckPath = "/fiscalcheck.xml";
printTextPath = "/printtext.xml";
reprintLastCheckPath = "/reprintlastcheck.xml";
fiscalDocPath = "/fiscaldoc.xml?number=12&print=1";
cycleOpenPath = "/cycleopen.xml?print=1";
cycleCloseCyrillicPath = "/cycle\u0441close.xml?print=1";
introductionPath = "/introduction.xml";
payoutPath = "/payout.xml";
 break;
}
;
return "";
}
}
