package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Sends non-fiscal print jobs to the printer one command at a time; each resumable sub waits for
 * an "answerarrivedl0" event before its next step and ends by calling CommandIsDone.
 */
public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public printerstatussvitem _statusitem = null;
public Common.ResumableSubWrapper _completewaiter = null;
public int _printercommandset = 0;
public printermain._tdeviceparameters _deviceparams = null;
public scriptmaster _scriptmaster = null;
public melodymaster _melodymaster = null;
public printerconstants _printerconstants = null;
public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerdaisybg parent,printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
printermain._tprnjobnonfiscalprinttext _job;
String _result = "";
String _s = "";
String _text = "";
printerconstants._commandset _cmdset = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_s = "";
_text = _job.Text;
// The command set is looked up by the printer's configured index, so _printercommandset must be a
// valid key in commandSets.
_cmdset = (printerconstants._commandset)(parent._printerconstants.commandSets.Get(parent._printercommandset));
// Text is translated for the command set first and only then encoded, because encoding depends on
// the device's non-fiscal character setting.
_text = parent._scriptmaster._translatetext /*String*/ (ba,_text,_cmdset,parent._deviceparams.NonFiscalChars);
_s = parent._encodenonfiscal /*String*/ (_text,parent._deviceparams.NonFiscalChars);
parent._sendcommand /*String*/ (parent._buildcommand /*String*/ (parent._nonfiscaltextcmd,_s),parent._commandtarget);
// resumes in state 1 once the printer answers
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = -1;
// The printer's answer is read but not checked; CommandIsDone is raised whatever it holds.
_result = (String) result[0];
// Raised delayed rather than called directly, so the next job starts after this sub has fully
// returned.
parent.__c.CallSubDelayed2 /*void*/ (ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerdaisybg parent,printermain._tprnjobnonfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
printermain._tprnjobnonfiscalopen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // each step sends one command and waits for the printer's answer before the next
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// The open sequence runs in a fixed order: start, open command, finish. Each step waits for the
// answer to the previous one.
this.state = 1;
parent._startnonfiscal /*void*/ ();
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = 2;
_result = (String) result[0];
parent._sendcommand /*String*/ (parent._buildcommand /*String*/ (parent._nonfiscalopencmd,""),parent._commandtarget);
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 2;
return;
case 2:
this.state = 3;
_result = (String) result[0];
parent._finishnonfiscal /*void*/ ();
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2 /*void*/ (ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerdaisybg parent,printermain._tprnjobnonfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
printermain._tprnjobnonfiscalclose _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // each step sends one command and waits for the printer's answer before the next
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// The close sequence stops non-fiscal mode, sends the close command, then plays the close tune,
// each awaiting an answer.
this.state = 1;
parent._stopnonfiscal /*void*/ ();
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 1;
return;
case 1:
this.state = 2;
_result = (String) result[0];
parent._sendcommand /*String*/ (parent._buildcommand /*String*/ (parent._nonfiscalclosecmd,""),parent._commandtarget);
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 2;
return;
case 2:
this.state = 3;
_result = (String) result[0];
// The tune is sent to the same command target, so it also produces an answer that must be awaited.
parent._playtune /*void*/ (parent._melodymaster._tune_nfclose,parent._commandtarget);
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("answerarrivedl0",ba,this,null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
parent.__c.CallSubDelayed2 /*void*/ (ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
/**
 * _error is passed to the status item's waiter; the user's choice comes back through its
 * "complete" event.
 */
public ResumableSub_handleUserAction(valnovio.AxisCloud.printerdaisybg parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printerdaisybg parent;
int _error;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// only wait for the user when a status item is available
this.state = 4;
// Without an initialized status item the sub ends at once and UserAction_Click is never raised.
if (parent._statusitem.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The waiter is kept on the parent so the "complete" event can be raised on it from elsewhere.
parent._completewaiter = parent._statusitem.makeWaiter(_error);
parent.__c.WaitFor /*Common.ResumableSubWrapper*/ ("complete",ba,this,parent._completewaiter);
this.state = 5;
return;
case 5:
this.state = 4;
_result = (Integer) result[0];
// The integer returned by the waiter is passed on unchanged as the user's action.
parent.__c.CallSubDelayed2 /*void*/ (ba,parent,"UserAction_Click",_result);
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
}
