package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public static class _tdelayedcommand{
public boolean IsInitialized;
public int Command;
public String Data;
public void Initialize() {
IsInitialized = true;
Command = 0;
Data = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Coroutine driven by resume(): each WaitFor saves the next state and returns, and the printer's
 * answer re-enters resume with it in result[0].
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerdaisyro parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdaisyro parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The status reply is awaited before either mode flag is tested, so the mode checks come after the
// printer has answered.
parent._docommunication(parent._buildcommand(parent._statuscommandprefix,"W"),parent._usbserial);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (String) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Non-fiscal mode is closed before fiscal mode; when neither flag reports open, the flow goes
// straight to state 7.
if (parent._ismodeopen(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// close the open non-fiscal mode
parent._docommunication(parent._buildcommand(parent._closenonfiscalprefix,""),parent._usbserial);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (String) result[0];
;
 if (true) break;

case 4:
this.state = 7;
if (parent._ismodeopen(parent._flag_fiscalmodeopen)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// close the open fiscal mode
parent._docommunication(parent._buildcommand(parent._closefiscalprefix,""),parent._usbserial);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 7;
_result = (String) result[0];
;
// query the printer again after the fiscal mode was closed
parent._docommunication(parent._buildcommand(parent._statuscommandprefix,""),parent._usbserial);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
_result = (String) result[0];
;
 if (true) break;

case 7:
this.state = -1;
;
// Reached on every path, including when no mode was open.
parent._onprinterprepared();
if (true) break;
            }
        }
    }
}
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
public ResumableSub_CashDrawerOpen(valnovio.AxisCloud.printerdaisyro parent,valnovio.AxisCloud.printermain._tprnjobcashdraweropen job) {
this.parent = parent;
this._job = job;
}
valnovio.AxisCloud.printerdaisyro parent;
valnovio.AxisCloud.printermain._tprnjobcashdraweropen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// The drawer command argument is "500" followed by _amount as text, so an _amount of 2 sends
// "5002".
parent._docommunication(parent._buildcommand(parent._cashdrawerprefix,"500"+parent._amount),parent._serialconnection);
// This waits on "answerarrivedl0", a different event from the "answerarrivedl1" used in the
// prepare flow.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
;
// CommandIsDone is raised only after the printer has answered.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;

            }
        }
    }
}
}
