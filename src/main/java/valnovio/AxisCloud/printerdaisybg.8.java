package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import java.util.Arrays;

public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public melodymaster melody = null;

/**
 * Pay-in/out job as a state machine: each printer command is sent, then the sub suspends until
 * "answerarrivedl0" resumes it with the reply in result[0].
 */
public static class ResumableSub_PayInOut extends BA.ResumableSub {
public ResumableSub_PayInOut(valnovio.AxisCloud.printerdaisybg parent,valnovio.AxisCloud.printermain._tprnjobpayinout _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisybg parent;
valnovio.AxisCloud.printermain._tprnjobpayinout _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
//wait for the previous command
parent._clearqueue();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;

case 8:
this.state = 1;
_result = (String) result[0];
break;

case 1:
this.state = 4;
// PayType 1 takes the pay-in branch and 2 the pay-out branch; any other value skips both and only
// sends okCancelCommand.
if (_job.PayType == 1) this.state = 3;
break;

case 3:
this.state = 4;
parent._playtune(melodymaster._tune_payin,parent.codeTag);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;

case 9:
this.state = 4;
_result = (String) result[0];
parent.sendPowerCommand(parent._buildcommand(parent.payInOutCommand,BA.NumberToString(_job.PaySum)),parent.codeTag);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;

case 10:
this.state = 4;
_result = (String) result[0];
break;

case 4:
this.state = 7;
if (_job.PayType == 2) this.state = 6;
break;

case 6:
this.state = 7;
parent._playtune(melodymaster._tune_payout,parent.codeTag);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;

case 11:
this.state = 7;
_result = (String) result[0];
// Pay-out reuses payInOutCommand with the sum negated, so a PaySum of 150 is sent as -150.
parent.sendPowerCommand(parent._buildcommand(parent.payInOutCommand,BA.NumberToString(-_job.PaySum)),parent.codeTag);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;

case 12:
this.state = 7;
_result = (String) result[0];
break;

case 7:
this.state = -1;
// Runs for every PayType, so each job ends with okCancelCommand before CommandIsDone is raised.
parent.sendPowerCommand(parent._buildcommand(parent.okCancelCommand,""),parent.codeTag);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 13;
return;

case 13:
this.state = -1;
_result = (String) result[0];
// Raised delayed so the caller continues after this sub has returned.
Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
break;

            }
        }
    }
}
/**
 * Sends each note of a semicolon-separated melody as its own playCommand, waiting for each reply
 * on "answerarrivedl2".
 */
public static class ResumableSub_PlayMusic extends BA.ResumableSub {
public ResumableSub_PlayMusic(valnovio.AxisCloud.printerdaisybg parent,String _s,int _nextwaitforlevel) {
this.parent = parent;
this._s = _s;
this._nextwaitforlevel = _nextwaitforlevel;
}
valnovio.AxisCloud.printerdaisybg parent;
String _s;
int _nextwaitforlevel;
String[] _notes = null;
int _i = 0;
String _result = "";
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_notes = new String[0];
Arrays.fill(_notes,"");
_i = 0;
_s = melodymaster._padnotes(ba,_s);
// An empty melody yields no notes, so the loop is skipped and only the queue is resumed.
_notes = Regex.Split(";",_s);
break;

case 1:
//for each note
this.state = 4;
step5 = 1;
limit5 = _notes.length-1;
_i = 0;
this.state = 5;
break;

case 5:
this.state = 4;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
break;

case 6:
this.state = 5;
_i = _i + 0 + step5;
break;

case 3:
this.state = 6;
// Each note is sent as the note text, then codeTag, then "200", under musicCodeTag.
parent.sendPowerCommand(parent._buildcommand(parent.playCommand,_notes[_i]+parent.codeTag+"200"),parent.musicCodeTag);
Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_result = (String) result[0];
break;

case 4:
this.state = -1;
//let the queue resume at the requested level
parent.queue.InsertAt(0,_nextwaitforlevel);
parent._refreshqueue();
break;

            }
        }
    }
}
}
