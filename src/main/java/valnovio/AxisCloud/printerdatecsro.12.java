package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Printer driver whose command payloads are fields joined by fieldSeparator; each job sends one
 * command and reports CommandIsDone once the answer arrives.
 */
public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public int  printerCommandSet = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters  deviceParameters = null;
public valnovio.AxisCloud.scriptmaster  scriptMaster = null;
public valnovio.AxisCloud.printerconstants  printerConstants = null;

 public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdatecsro parent,valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job;
String _s = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Each state is one step of the sub; the sub pauses while waiting for the printer's answer.
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_s = "";
// The item name is cut to the device's fiscal line width and trimmed, so trailing spaces never
// reach the printer.
_s = parent.limitText(_job.ItemName,parent.deviceParameters.FiscalChars).trim()+parent.fieldSeparator;
_s = _s+BA.NumberToString(_job.VATIndex)+parent.fieldSeparator;
// Price always carries exactly two decimals without grouping, e.g. 5 becomes "5.00".
_s = _s+Common.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),false)+parent.fieldSeparator;
break;

case 1:
this.state = 6;
// Only an exact quantity of 1 takes the empty field; 0.5 or 2 are written out.
if (_job.Quantity==1) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
// A quantity of one is sent as an empty field
_s = _s+parent.fieldSeparator;
break;

case 5:
this.state = 6;
// Quantity always carries exactly three decimals, e.g. 2 becomes "2.000".
_s = _s+Common.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),false)+parent.fieldSeparator;
break;

case 6:
this.state = -1;
// Two empty fields, a literal 0 and the unit of measure complete the record, which ends with a
// separator.
_s = _s+parent.fieldSeparator+parent.fieldSeparator+"0"+parent.fieldSeparator+_job.ItemMeasure+parent.fieldSeparator;
parent.sendCommand(parent.buildCommand(parent.sellItemCommand,_s),parent.fieldSeparator);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 7;
return;

case 7:
this.state = -1;
_result = (String) result[0];
// CommandIsDone is raised whatever the printer answered; the answer text is not checked.
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}
}
}

 public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerdatecsro parent,valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job;
String _s = "";
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
// Each state is one step of the sub; the sub pauses while waiting for the printer's answer.
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = -1;
_s = "";
_text = _job.Text;
_cmdset = (valnovio.AxisCloud.printerconstants._commandset) valnovio.AxisCloud.printerconstants.commandSets.Get(parent.printerCommandSet);
// The text is processed with the fiscal width but then cut to the non-fiscal width.
_text = valnovio.AxisCloud.scriptmaster.processText(ba,_text,_cmdset,parent.deviceParameters.FiscalChars);
// Seven trailing separators give the empty fields that follow the text.
_s = parent.limitText(_text,parent.deviceParameters.NonFiscalChars)+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator;
parent.sendCommand(parent.buildCommand(parent.printTextCommand,_s),parent.fieldSeparator);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;

case 1:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;
}
}
}
}
}
