package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
public Common.ResumableSubWrapper _useractionwait = null;
//index of the active set in the printer constants' command sets
public int _printercommandset = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;

public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerportenvd parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
String _s = "";
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
String _result = "";
valnovio.AxisCloud.printerportenvd parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each resume call runs one state; a "return" after WaitFor parks the sub until the awaited
    // event arrives, and the state set just before the return picks the step to continue from.
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// The command set is looked up by the current _printercommandset index each time a job runs, so
// changing the index affects the next job.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(valnovio.AxisCloud.printerconstants._commandsets.Get(parent._printercommandset));
// The script is applied before formatting, so any substitutions made by the active command set are
// counted against the NonFiscalChars width.
_text = valnovio.AxisCloud.scriptmaster._applyscript(ba,_text,_cmdset,parent._deviceparams.NonFiscalChars);
// Seven fixed suffixes always follow the formatted text, in this order, so one command carries the
// whole line plus its trailing bytes.
_s = parent._formattext(_text,parent._deviceparams.NonFiscalChars)+parent._textsuffix1+parent._textsuffix2+parent._textsuffix3+parent._textsuffix4+parent._textsuffix5+parent._textsuffix6+parent._textsuffix7;
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscaltext,_s),parent._sendtarget);
// The printer's reply to the text command arrives via "answerarrivedl0" as a string in result[0];
// CommandIsDone is raised only after that reply, so jobs stay strictly sequential.
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) return;

            }
        }
    }
}

public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerportenvd parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
String _result = "";
valnovio.AxisCloud.printerportenvd parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
// Opening takes three round trips: the preparation, the open command and the finishing step, and
// each waits for its own answer before the next is sent.
parent._preparenonfiscal();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscalopen,""),parent._sendtarget);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
// Finishing runs only after the open command has been answered.
parent._finishnonfiscalopen();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) return;

            }
        }
    }
}

public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerportenvd parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
String _result = "";
valnovio.AxisCloud.printerportenvd parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
// Closing mirrors opening: the close preparation is answered before the close command, and the
// tune plays only after the printer accepts the close.
parent._closenonfiscal();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscalclose,""),parent._sendtarget);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
parent._playtune(valnovio.AxisCloud.melodymaster._tune_nfclose,parent._sendtarget);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) return;

            }
        }
    }
}

public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(valnovio.AxisCloud.printerportenvd parent,int _error) {
this.parent = parent;
this._error = _error;
}
int _result = 0;
valnovio.AxisCloud.printerportenvd parent;
int _error;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
break;
case 1:
// State 4 ends the sub, so without an initialized status item no question is asked and
// UserAction_Click is never raised.
this.state = 4;
//the user is only asked when the status item exists
if (parent._statusitem.IsInitialized()) {
this.state = 3;
}
break;
case 3:
this.state = 4;
// The wait is kept in _useractionwait so other code can reach the pending question while the user
// decides.
parent._useractionwait = parent._statusitem._askuseraction(_error);
Common.WaitFor("complete", ba, this, parent._useractionwait);
this.state = 5;
return;
case 4:
this.state = -1;
break;
case 5:
this.state = 4;
// The answer from "complete" is passed on as an Integer and forwarded by a delayed call, so the
// handler runs after this sub has finished.
_result = (Integer) result[0];
Common.CallSubDelayed2(ba,parent,"UserAction_Click",_result);
break;

            }
        }
    }
}

public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(valnovio.AxisCloud.printerportenvd parent,String _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
int limit15;
int limit21;
int limit8;
int step15;
int step21;
int step8;
String _s = "";
ByteConverter _bconv = null;
int _i = 0;
int _j = 0;
byte[] _mybytes = null;
int _localerror = 0;
String _result = "";
int _action = 0;
valnovio.AxisCloud.printerportenvd parent;
String _rawanswer;
}
}
