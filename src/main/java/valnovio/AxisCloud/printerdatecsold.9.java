package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Mirivo printer driver built on resumable subs: each job sends one command at a time and suspends
 * until the matching answerarrived event delivers the reply.
 */
public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public int _printercommandset = 0;
	public valnovio.AxisCloud.printermain._tdeviceparameters _programdata = null;
	public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
	public valnovio.AxisCloud.melodymaster _melodymaster = null;
	public valnovio.AxisCloud.printerconstants _constants = null;

public static class  ResumableSub_NonFiscalPrintText extends BA.ResumableSub {

public ResumableSub_NonFiscalPrintText (valnovio.AxisCloud.printerdatecsold parent, valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job) {

this.parent = parent;

this._job = _job;

}
valnovio.AxisCloud.printerdatecsold parent;
valnovio.AxisCloud.printermain._tprnjobnonfiscalprinttext _job;
String _s = "";
String _text = "";
valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{


    // State machine: each case runs until a WaitFor, stores the next state and returns; resume
    // re-enters with the reply in result[0]. State -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// The command set is looked up by the printer's configured index, so text conversion follows that
// printer's character table.
_cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent._constants._commandsets.Get((Object)(parent._printercommandset)));
// Text is converted with the command set before formatting, so the line is built from the
// converted characters.
_text = parent._scriptmaster._converttext(ba,_text,_cmdset,parent._programdata.NonFiscalChars);
_s = parent._formatline(_text,parent._programdata.NonFiscalChars);
parent._sendcommand(parent._buildcommand(parent._textcommandcode,_s),parent._commandparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
// CommandIsDone is raised only after the printer has answered, so the next job never overlaps this
// one.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;


            }
        }
    }
}
public static class  ResumableSub_PayInOut extends BA.ResumableSub {

public ResumableSub_PayInOut (valnovio.AxisCloud.printerdatecsold parent, valnovio.AxisCloud.printermain._tprnjobpayinout _job) {

this.parent = parent;

this._job = _job;

}
valnovio.AxisCloud.printerdatecsold parent;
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
// The printer is reset and its answer awaited before any pay-in or pay-out command is sent.
parent._resetprinter();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 1;
_result = (String) result[0];
 if (true) break;

case 1:
this.state = 4;
// PayType 1 is a pay-in and 2 a pay-out. Any other value skips both branches but still sends the
// closing melody command and signals CommandIsDone.
if (_job.PayType==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._playtune(parent._melodymaster._tune_payin,parent._commandparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 4;
_result = (String) result[0];
parent._sendcommand(parent._buildcommand(parent._payinoutcommandcode,BA.NumberToString(_job.PaySum)),parent._commandparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 17;
return;
case 17:
this.state = 4;
_result = (String) result[0];
 if (true) break;

case 4:
this.state = 7;
if (_job.PayType==2) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent._playtune(parent._melodymaster._tune_payout,parent._commandparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 7;
_result = (String) result[0];
// pay-outs are sent as negative sums
parent._sendcommand(parent._buildcommand(parent._payinoutcommandcode,BA.NumberToString(-_job.PaySum)),parent._commandparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 19;
return;
case 19:
this.state = 7;
_result = (String) result[0];
 if (true) break;

case 7:
this.state = -1;
// The melody command is always sent with an empty argument after the pay branches, whatever the
// pay type.
parent._sendcommand(parent._buildcommand(parent._melodycommandcode,""),parent._commandparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 20;
return;
case 20:
this.state = -1;
_result = (String) result[0];
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;


            }
        }
    }
}
public static class  ResumableSub_PlayMusic extends BA.ResumableSub {

public ResumableSub_PlayMusic(valnovio.AxisCloud.printerdatecsold parent,String _s,int _nextwaitforlevel) {
this.parent = parent;
this._s = _s;
this._nextwaitforlevel = _nextwaitforlevel;
}
valnovio.AxisCloud.printerdatecsold parent;
String _s;
int _nextwaitforlevel;
String[] _notes = null;
int step5;
int limit5;
int _i = 0;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Split replaces this empty array, so the loop never runs over it.
_notes = new String[(int) (0)];
java.util.Arrays.fill(_notes,"");
_i = (int) (0);
_s = parent._melodymaster._padwithcodes /*String*/ (ba,_s);
_notes = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_s);
if (true) break;

case 1:
this.state = 4;
step5 = 1;
// The limit is length minus one, so an empty note list gives -1 and no note is sent.
limit5 = (int) (_notes.length-1);
_i = (int) (0);
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) {
this.state = 3;
}
if (true) break;

case 6:
this.state = 5;
_i = ((int)(0 + _i + step5));
if (true) break;

case 3:
// one sound command per note
this.state = 6;
// Each note is sent with a fixed argument of 200 after the separator. It waits on answerarrivedl2,
// not answerarrivedl0, so melody replies stay apart from those of the other jobs.
parent._sendcommand(parent._buildcommand(parent._commandcode,_notes[_i]+parent._noteseparator+"200"),parent._musicparams);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
// The caller's wait level is pushed to the front of the list once all notes have played, before
// the display is refreshed.
parent._waitforlevels.InsertAt((int) (0),_nextwaitforlevel);
parent._refreshdisplay();
 if (true) break;


            }
        }
    }
}
}
