package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	
/**
 * State machine for opening the cash drawer: state 0 sends the command and suspends, state 2
 * stores the answer, and state 1 reports completion; -1 means finished.
 */
public static class ResumableSub_CashDrawerOpen extends BA.ResumableSub {
public ResumableSub_CashDrawerOpen(printerdatecsold parent, printermain._tprnjobcashdraweropen job) {
this.parent = parent;
this._job = job;
}
printerdatecsold parent;
printermain._tprnjobcashdraweropen _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._sendcommand(parent._newcommand(parent._printerlink,"500" + parent._commandtail),parent._commandtail);
// Execution resumes in state 2 only when the "answerarrivedl0" event fires, so the send must
// happen before suspending.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = 1;
_result = (String) result[0];
 if (true) break;

case 1:
this.state = -1;
// Tell the printer owner that the drawer command has been answered
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }
}
/**
 * Each step sends one command, suspends on "answerarrivedl1", and goes on only after the answer
 * arrives, so commands never overlap.
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(printerdatecsold parent) {
this.parent = parent;
}
printerdatecsold parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._sendcommand(parent._newcommand(parent._commandcode,"W"),parent._printerlink);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
this.state = 4;
// The close command is sent only when the non-fiscal mode flag reports open; otherwise state 4
// follows directly.
if (parent._modeopen(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._sendcommand(parent._newcommand(parent._commandtail,""),parent._printerlink);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (String) result[0];
 if (true) break;

case 4:
this.state = 7;
if (parent._modeopen(parent._flag_fiscalmodeopen)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._sendcommand(parent._newcommand(parent._fiscalmodecommand,""),parent._printerlink);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 7;
_result = (String) result[0];
// Fiscal mode needs a second command once the first one is answered
parent._sendcommand(parent._newcommand(parent._commandcode,""),parent._printerlink);
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
_result = (String) result[0];
 if (true) break;

case 7:
this.state = -1;
// Reached on every path, including when neither mode was open.
parent._onfinished();
if (true) break;

            }
        }
    }
}
public Common __c = null;
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
}
