package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printerstatussvitem _statusitem = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _completewait = null;
public int _printercommandset = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams = null;
public valnovio.AxisCloud.scriptmaster _scripthelper = null;
public valnovio.AxisCloud.melodymaster _melodyhelper = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;

/**
 * Prints one line of non-fiscal text, waits for a single answerarrivedl0 reply, then raises
 * CommandIsDone on the parent whatever the reply holds.
 */
public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {
public ResumableSub_NonFiscalPrintText(valnovio.AxisCloud.printerdatecsnew parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsnew parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job;
java.lang.String _s = "";
java.lang.String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
java.lang.String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// The command set is picked by _printercommandset as the key into commandSets, so that value must
// name an entry present there before a job runs.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._printerconstants.commandSets.Get(parent._printercommandset));
// Text is converted for the active command set and the NonFiscalChars parameter before encoding;
// both steps take the same character parameter.
_text = parent._scripthelper._converttext /*String*/ (ba,_text,_cmdset,parent._deviceparams.NonFiscalChars);
// the encoded text is followed by eight separators
_s = parent._encodetext(_text,parent._deviceparams.NonFiscalChars)+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator+parent._separator;
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscaltext,_s),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (java.lang.String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
break;

            }
        }
    }
}
/**
 * Opens a non-fiscal receipt in three steps, begin-open, the open command and end-open, each
 * waiting for its own answerarrivedl0 reply before the next is sent, so replies pair with commands
 * in order.
 */
public static class ResumableSub_NonFiscalOpen extends BA.ResumableSub {
public ResumableSub_NonFiscalOpen(valnovio.AxisCloud.printerdatecsnew parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsnew parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalopen _job;
java.lang.String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._beginopen();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (java.lang.String) result[0];
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscalopen,""),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (java.lang.String) result[0];
parent._endopen();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (java.lang.String) result[0];
// CommandIsDone is raised with an empty argument; the answers read above never change what is
// reported.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
break;

            }
        }
    }
}
/**
 * Closes a non-fiscal receipt with begin-close, the close command, then the close tune, waiting
 * for a reply after each step.
 */
public static class ResumableSub_NonFiscalClose extends BA.ResumableSub {
public ResumableSub_NonFiscalClose(valnovio.AxisCloud.printerdatecsnew parent,valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsnew parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalclose _job;
java.lang.String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent._beginclose();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (java.lang.String) result[0];
parent._sendcommand(parent._buildcommand(parent._cmdnonfiscalclose,""),parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (java.lang.String) result[0];
// The tune is played only after the close command has been answered, so a tune always follows a
// finished close.
parent._playtune(parent._melodyhelper._tune_nfclose,parent._connection);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 3;
return;
case 3:
this.state = -1;
_result = (java.lang.String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
break;

            }
        }
    }
}
/**
 * Waits for the user's choice on an error only when the status item is initialized; otherwise it
 * ends at once and UserAction_Click is never raised.
 */
public static class ResumableSub_handleUserAction extends BA.ResumableSub {
public ResumableSub_handleUserAction(valnovio.AxisCloud.printerdatecsnew parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printerdatecsnew parent;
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
break;

case 1:
this.state = 4;
if (parent._statusitem.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// The wait object is kept on the parent in _completewait, so a later wait replaces any earlier
// one.
parent._completewait = parent._statusitem.createWait(_error);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._completewait);
this.state = 5;
return;
case 5:
this.state = 4;
// The value from the complete event is cast to Integer, so it must be a whole number; any other
// type throws here.
_result = (Integer) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this.parent, "UserAction_Click", _result);
break;

case 4:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Resumable state for handling one raw printer answer; the step and limit pairs hold loop bounds
 * kept across waits.
 */
public static class ResumableSub_GetAnswer extends BA.ResumableSub {
public ResumableSub_GetAnswer(valnovio.AxisCloud.printerdatecsnew parent,java.lang.String _rawanswer) {
this.parent = parent;
this._rawanswer = _rawanswer;
}
valnovio.AxisCloud.printerdatecsnew parent;
java.lang.String _rawanswer;
java.lang.String _s = "";
ByteConverter _bconv = null;
int _i = 0;
int _j = 0;
byte[] _mybytes = null;
int _localerror = 0;
java.lang.String _result = "";
int _action = 0;
int step8;
int limit8;
int step15;
int limit15;
int step21;
int limit21;
}
}
