package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public printermain._tconnectionparameters connectionParameters = null;
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";
    public melodymaster melodyMaster = null;

    // Resumable sub that brings the printer into a ready state, waiting for the answer to each command.
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        public ResumableSub_CheckAndPrepareThePrinter(printerportenvd parent) {
            this.parent = parent;
        }
        printerportenvd parent;
        String _result = "";
        long _currenttime = 0L;
        long _blocktime = 0L;

        @Override
        public void resume(BA __ba, Object[] result) throws Exception {
while (true) {
            switch (state) {
                case -1:return;
case 0:
this.state = 1;
 parent.sendCommand(parent.buildCommand(parent.commandId,""),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 21;
return;
case 21:
this.state = 1;
_result = (String) result[0];
;
case 1:
this.state = 4;
if (parent.hasFlag(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
 parent.sendCommand(parent.buildCommand(parent.nonFiscalModeCommand,""),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 22;
return;
case 22:
this.state = 4;
_result = (String) result[0];
;
case 4:
this.state = 7;
if (parent.hasFlag(parent._flag_fiscalmodeopen)) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 7;
 parent.sendCommand(parent.buildCommand(parent.fiscalModeCommand,""),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 23;
return;
case 23:
this.state = 7;
_result = (String) result[0];
 parent.sendCommand(parent.buildCommand(parent.commandId,""),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 24;
return;
case 24:
this.state = 7;
_result = (String) result[0];
;
case 7:
this.state = 8;
;
_currenttime = (long) (0);
_blocktime = (long) (0);
 parent.sendCommand(parent.buildCommand(parent.dateTimeCommand,""),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 25;
return;
case 25:
this.state = 8;
_result = (String) result[0];
;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
// The date-time answer is parsed as "dd-MM-yy HH:mm:ss" from field 1, and the format must be set
// before this call; the resulting current time is the reference for the block check below.
_currenttime = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(parent.responseParts[(int) (1)]);
parent.sendCommand(parent.buildCommand(parent.parameterCommand,"Block24h"+parent.delimiter+parent.delimiter+parent.delimiter),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 26;
return;
case 26:
this.state = 8;
_result = (String) result[0];
;
// The format is set again after the Block24h answer so that a block time read in field 1 parses
// the same way as the current time.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
case 8:
this.state = 13;
// a zero date means no block time is set
if (!parent.responseParts[(int) (1)].equals("00-00-00 00:00:00")) { 
this.state = 10;
;}
else {
this.state = 12;
;}if (true) break;

case 10:
this.state = 13;
_blocktime = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(parent.responseParts[(int) (1)]);
 if (true) break;

case 12:
this.state = 13;
// Using the current time as the block time makes the later comparison false, so no Z report is
// sent when no block is set.
_blocktime = _currenttime;
 if (true) break;

case 13:
this.state = 16;
// A Z report is forced only when the printer clock has passed the 24-hour block time; equal times
// skip it.
if (_currenttime>_blocktime) { 
this.state = 15;
;}if (true) break;

case 15:
this.state = 16;
// The tune is sent and its answer awaited before the Z report so the two commands never overlap on
// the port.
parent.sendTuneCommand(parent.melodyMaster._tune_zreport,parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 27;
return;
case 27:
this.state = 16;
_result = (String) result[0];
;
parent.sendCommand(parent.buildCommand(parent.zReportCommand,"Z"+parent.delimiter),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 28;
return;
case 28:
this.state = 16;
_result = (String) result[0];
;
case 16:
this.state = 17;
;
parent.sendCommand(parent.buildCommand(parent.parameterCommand,"DFR_needed"+parent.delimiter+parent.delimiter+parent.delimiter),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 29;
return;
case 29:
this.state = 17;
_result = (String) result[0];
;
case 17:
this.state = 20;
// Both fields "0" from the DFR_needed query lead to a new shift being opened with the tune and a
// login.
if (parent.responseParts[(int) (0)].equals("0") && parent.responseParts[(int) (1)].equals("0")) { 
this.state = 19;
;}if (true) break;

case 19:
this.state = 20;
parent.sendTuneCommand(parent.melodyMaster._tune_oshift,parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 30;
return;
case 30:
this.state = 20;
_result = (String) result[0];
;
// Login fields are user ID, password, "1" and "4", each followed by the delimiter.
parent.sendCommand(parent.buildCommand(parent.loginCommand,parent.connectionParameters.UserID+parent.delimiter+parent.connectionParameters.Password+parent.delimiter+"1"+parent.delimiter+"4"+parent.delimiter),parent.portName);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", __ba, this, null);
this.state = 31;
return;
case 31:
this.state = 20;
_result = (String) result[0];
;
case 20:
this.state = -1;
;
// Every path ends here, so finish runs once whichever optional steps were skipped.
parent.finish();
 if (true) break;
            }
        }
    }
    }
}
