package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Printer driver state for a Mirivo-style fiscal device; the two flag strings are tested by
 * _ismodeopen against the last status reply.
 */
public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _flag_fiscalmodeopen = "";
public String _flag_nonfiscalmodeopen = "";
public valnovio.AxisCloud.melodymaster _melodymaster = null;
/**
 * Resumable state machine: each WaitFor suspends on "answerarrivedl1" and resumes at the state set
 * right after it, with result[0] holding the reply.
 */
public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
valnovio.AxisCloud.printerdatecsro parent;
String _result = "";
long _currenttime = 0L;
long _blocktime = 0L;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Status is read first so the mode checks below test the printer's current state rather than stale
// flags.
parent._sendrequest(parent._buildrequest(parent._cmd_status,""),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 21;
return;
case 21:
this.state = 1;
_result = (String) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (parent._ismodeopen(parent._flag_nonfiscalmodeopen)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._sendrequest(parent._buildrequest(parent._cmd_closenonfiscal,""),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 22;
return;
case 22:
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
// An open fiscal receipt is cancelled before it is closed; closing first would finalize a partial
// sale.
parent._sendrequest(parent._buildrequest(parent._cmd_cancelfiscal,""),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 23;
return;
case 23:
this.state = 7;
_result = (String) result[0];
;
parent._sendrequest(parent._buildrequest(parent._cmd_closefiscal,""),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 24;
return;
case 24:
this.state = 7;
_result = (String) result[0];
;
 if (true) break;

case 7:
this.state = 8;
_currenttime = 0L;
_blocktime = 0L;
parent._sendrequest(parent._buildrequest(parent._cmd_readdatetime,""),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 25;
return;
case 25:
this.state = 8;
_result = (String) result[0];
;
// This pattern must match the printer's date text, or DateParse fails on the reply.
DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
// _responsefields is refilled by every reply, so field 1 must be read here before the next request
// overwrites it.
_currenttime = DateTime.DateParse(parent._responsefields[(int) (1)]);
parent._sendrequest(parent._buildrequest(parent._cmd_readparameter,"Block24h"+parent._separator+parent._separator+parent._separator),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 26;
return;
case 26:
this.state = 8;
_result = (String) result[0];
;
// The format is set again for the block-time parse in state 10, which reads the reply to the
// Block24h request.
DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
 if (true) break;

case 8:
// an all-zero date means no block time is set
this.state = 13;
if (!parent._responsefields[(int) (1)].equals("00-00-00 00:00:00")) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_blocktime = DateTime.DateParse(parent._responsefields[(int) (1)]);
 if (true) break;

case 12:
this.state = 13;
// With no block time set, both values are equal, so the Z-report branch is skipped.
_blocktime = _currenttime;
 if (true) break;

case 13:
this.state = 20;
// Only a clock past the block time leads to the DFR_needed check and a possible Z-report.
if (_currenttime>_blocktime) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
parent._sendrequest(parent._buildrequest(parent._cmd_readparameter,"DFR_needed"+parent._separator+parent._separator+parent._separator),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 27;
return;
case 27:
this.state = 16;
_result = (String) result[0];
;
if (true) break;

case 16:
this.state = 19;
// A value of exactly "1" means a daily report is required; any other value skips it.
if (parent._responsefields[(int) (1)].equals("1")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
// The tune plays first, and the Z-report is sent only after its reply arrives.
parent._requesttunezreport(parent._melodymaster._tune_zreport,parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 19;
_result = (String) result[0];
;
parent._sendrequest(parent._buildrequest(parent._cmd_zreport,"Z"+parent._separator),parent._replyto);
Common.WaitFor("answerarrivedl1", ba, this, null);
this.state = 29;
return;
case 29:
this.state = 19;
_result = (String) result[0];
;
 if (true) break;

case 19:
this.state = 20;
;
 if (true) break;

case 20:
this.state = -1;
parent._finish();
;
if (true) break;
}
}
}
}
}
