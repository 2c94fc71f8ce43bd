package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import java.util.Arrays;

public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    
public anywheresoftware.b4a.keywords.Common __c = null;
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";public valnovio.AxisCloud.main _main = null;
/**
 * Resumable state machine: each WaitFor returns from resume, and the next resume continues at the
 * state set just before it, with the answer text in result[0].
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
public ResumableSub_CheckAndPrepareThePrinter(valnovio.AxisCloud.printerdatecsnew parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerdatecsnew parent;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Send the default command first so the mode flags checked below reflect the printer's current
// state.
parent._commandoutline(parent._buildcommand(parent._defaultcode, ""), parent._answerlevel1);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, (Object)(null));
this.state = 8;
return;
case 8:
//C
this.state = 1;
_result = (String) result[0];
;
 if (true) break;

case 1:
//if
this.state = 4;
// An open non-fiscal document is cancelled before the fiscal check, so both can be cleared in one
// pass.
if (parent._isflagset(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._commandoutline(parent._buildcommand(parent._canceldocument, ""), parent._answerlevel1);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, (Object)(null));
this.state = 9;
return;
case 9:
//C
this.state = 4;
_result = (String) result[0];
;
 if (true) break;

case 4:
//if
this.state = 7;
if (parent._isflagset(parent._flag_fiscalmodeopen)) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
parent._commandoutline(parent._buildcommand(parent._closefiscalreceipt, ""), parent._answerlevel1);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, (Object)(null));
this.state = 10;
return;
case 10:
//C
this.state = 7;
_result = (String) result[0];
;
// After closing the fiscal receipt, query again so the printer state is refreshed before
// finishing.
parent._commandoutline(parent._buildcommand(parent._defaultcode, ""), parent._answerlevel1);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, (Object)(null));
this.state = 11;
return;
case 11:
//C
this.state = 7;
_result = (String) result[0];
;
 if (true) break;

case 7:
//C
this.state = -1;
// Reached on every path, including when neither flag is set.
parent._finishcheck();
 if (true) break;

            }
        }
    }
}
public static class ResumableSub_CompleteOperation extends BA.ResumableSub {
public ResumableSub_CompleteOperation(valnovio.AxisCloud.printerdatecsnew parent,printermain._tprnjobcompleteoperation _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsnew parent;
valnovio.AxisCloud.printermain._tprnjobcompleteoperation _job;
valnovio.AxisCloud.printermain._tecrinfo _ecrinfo = null;
String _result = "";
String[] _s = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_ecrinfo = new printermain._tecrinfo();
_ecrinfo.Initialize();
parent._commandoutline(parent._buildcommand(parent._complete, ""), parent._answerlevel0);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, (Object)(null));
this.state = 7;
return;
case 7:
//C
this.state = 1;
_result = (String) result[0];
;
// Reads parent._parts right after the answer, so each field must be taken before the next command
// is sent.
_ecrinfo.RealTime = parent._parts[1];
parent._commandoutline(parent._buildcommand(parent._sync, ""), parent._answerlevel0);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, (Object)(null));
this.state = 8;
return;
case 8:
//C
this.state = 1;
_result = (String) result[0];
;
_s = new String[0];
Arrays.fill(_s,"");
// The sync answer's first part must hold at least five comma-separated fields, or indexing [4]
// throws.
_s = parent.__c.Regex.Split(",",parent._parts[0]);
_ecrinfo.ECRID = _s[4];
parent._commandoutline(parent._buildcommand(parent._info, ""), parent._answerlevel0);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, (Object)(null));
this.state = 9;
return;
case 9:
//C
this.state = 1;
_result = (String) result[0];
;
// Parsed through Double so a value like "123.0" becomes 123. Non-numeric text throws
// NumberFormatException.
_ecrinfo.LastReceipt = (long)(Double.parseDouble(parent._parts[2]));
// This call is queued, so CommandIsDone runs after this resume returns, which is after the save
// call below.
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
 if (true) break;

case 1:
//if
this.state = 6;
// If Main has no Print_SaveOperationToFile, the collected info is silently dropped.
if (parent.__c.SubExists(ba,(Object)(parent._main.getObject()),"Print_SaveOperationToFile")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"Print_SaveOperationToFile",(Object)(_ecrinfo));
 if (true) break;

case 6:
//C
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
}
