package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public main _main = null;
// Resumable state machine: sends the mode command, then one more command for each open mode flag,
// waiting for the printer's answer after every command.
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
/**
 * Each instance drives one pass of the check; state starts at 0 and -1 ends it, so an instance is
 * not reused after finishing.
 */
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printereltradebg parent) {
this.parent = parent;
}
valnovio.AxisCloud.printereltradebg parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
innerCheckFlags:
while (true) {
while (true) {
switch (state) {
case -1:
break innerCheckFlags;
case 0:
state = 1;
parent.writeLogLine(parent.formatLogText(parent._modecode,("W")),parent._logfooter);
// Execution suspends here; the answer resumes at state 8, which stores it and moves on to the
// non-fiscal check at state 1.
parent.__c.WaitFor("answerarrivedl1",ba,this,null);
state = 8;
return;
case 1:
state = 4;
// The non-fiscal command is sent only when its flag reports the mode open; otherwise state 4 skips
// straight to the fiscal check.
if (parent.isModeOpen(parent._flag_nonfiscalmodeopen)==true) { 
state = 3;
}if (true) break;
case 3:
state = 4;
parent.writeLogLine(parent.formatLogText(parent._nonfiscalcode,("")),parent._logfooter);
parent.__c.WaitFor("answerarrivedl1",ba,this,null);
state = 9;
return;
case 4:
state = 7;
if (parent.isModeOpen(parent._flag_fiscalmodeopen)==true) { 
state = 6;
}if (true) break;

case 6:
state = 7;
parent.writeLogLine(parent.formatLogText(parent._logtag,("")),parent._logfooter);
// After this answer, state 10 sends the mode command once more and waits again before finishing.
parent.__c.WaitFor("answerarrivedl1",ba,this,null);
state = 10;
return;
case 7:
state = -1;
// Reached on every path, including when neither mode is open, so the check always ends here.
parent.finishPrinterCheck();
if (true) break;

case 8:
state = 1;
// The answer is stored but no branch reads it; the decisions use the mode flags instead.
_result = (String) result[0];
if (true) break;

case 9:
state = 4;
_result = (String) result[0];
if (true) break;

case 10:
state = 7;
_result = (String) result[0];
parent.writeLogLine(parent.formatLogText(parent._modecode,("")),parent._logfooter);
parent.__c.WaitFor("answerarrivedl1",ba,this,null);
state = 11;
return;

case 11:
state = 7;
_result = (String) result[0];
if (true) break;
}
}

}
}
}
// Resumable state machine: reads the ECR info (time, id, last receipt) from three printer answers,
// then hands it to main's Print_SaveOperationToFile when that sub exists.
public static class ResumableSub_CompleteOperation extends BA.ResumableSub {
public ResumableSub_CompleteOperation(valnovio.AxisCloud.printereltradebg parent,printermain._tprnjobcompleteoperation job) {
this.parent = parent;
this._job = job;
}
valnovio.AxisCloud.printereltradebg parent;
printermain._tprnjobcompleteoperation _job;
printermain._tecrinfo _ecrinfo = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;
            case 0:
                state = 1;
_ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
parent.writeLogLine(parent.formatLogText(parent._logtag,("")),parent._ecrinfofooter);
// Each answer is read from the shared receiptfields array, so the field must be copied out before
// the next command overwrites it.
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
state = 7;
return;
case 7:
state = 1;
_result = (String) result[0];
_ecrinfo.RealTime /*String*/  = parent._receiptfields /*String[]*/ [(int) (0)];
parent.writeLogLine(parent.formatLogText(parent._ecridcode,("")),parent._ecrinfofooter);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
state = 8;
return;
case 8:
state = 1;
_result = (String) result[0];
// ECRID comes from index 4 of the answer fields, while the other two values use index 0.
_ecrinfo.ECRID /*String*/  = parent._receiptfields /*String[]*/ [(int) (4)];
parent.writeLogLine(parent.formatLogText(parent._lastreceiptcode,("")),parent._ecrinfofooter);
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
state = 9;
return;
case 9:
state = 1;
_result = (String) result[0];
// Parsed as a double and then truncated, so a value like "123.0" still gives 123; a non-numeric
// field throws here.
_ecrinfo.LastReceipt /*long*/  = (long) (Double.parseDouble(parent._receiptfields /*String[]*/ [(int) (0)]));
// CommandIsDone runs after this sub yields, so the saving step below always starts first.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone",(Object)(""));
if (true) break;

case 1:
state = 6;
// Saving is skipped without error when main has no such sub.
if (parent.__c.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
state = 3;
}if (true) break;

case 3:
state = 6;
parent.__c.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecrinfo));
if (true) break;

case 6:
state = -1;
if (true) break;
}
    }
}
}
}
