package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public printermain._tconnectionparameters connectionParameters = null;
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";
    public melodymaster melodyMaster = null;

    // Coroutine state machine: every WaitFor resumes here with the printer's answer in result[0].
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        /**
         * Holds only the most recent raw answer; each resume overwrites it, and the decisions read
         * parent.parsedResult rather than this field.
         */
        String _result = "";
        long _currenttime = 0L;
        long _blocktime = 0L;
        printerportru parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        state = 1;
                        parent.sendCommand(parent.formatCommand(parent.statusCommand, ""), parent.portName);
                        // Every step sends one command and suspends until the "answerarrivedl1"
                        // event; the next state is set just before returning so the resume
                        // continues from it.
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 21;
                        return;
                    case 1:
                        state = 4;
                        // A still-open non-fiscal receipt is closed first and an open fiscal
                        // receipt is cancelled after it, so the printer is idle before the date,
                        // shift and report commands.
                        if (parent.isModeOpen(parent._flag_nonfiscalmodeopen)) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent.sendCommand(parent.formatCommand(parent.closeNonFiscalReceiptCommand, ""), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 22;
                        return;
                    case 4:
                        state = 7;
                        if (parent.isModeOpen(parent._flag_fiscalmodeopen)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent.sendCommand(parent.formatCommand(parent.cancelFiscalReceiptCommand, ""), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 23;
                        return;
                    case 7:
                        state = 8;
                        this._currenttime = 0L;
                        this._blocktime = 0L;
                        parent.sendCommand(parent.formatCommand(parent.dateTimeCommand, ""), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 25;
                        return;
                    case 8:
                        state = 13;
                        // An all-zero date means no blocking time is set; taking the current time
                        // as the block time then makes the next comparison false, so no Z report
                        // is forced.
                        if (!parent.parsedResult[1].equals("00-00-00 00:00:00")) {
                            state = 10;
                        } else {
                            state = 12;
                        }
                        continue;
                    case 10:
                        state = 13;
                        this._blocktime = Common.DateTime.DateParse(parent.parsedResult[1]);
                        continue;
                    case 12:
                        state = 13;
                        this._blocktime = this._currenttime;
                        continue;
                    case 13:
                        state = 16;
                        // A Z report is printed only when the printer clock is strictly later than
                        // the block time; equal times skip it.
                        if (this._currenttime > this._blocktime) {
                            state = 15;
                        }
                        continue;
                    case 15:
                        state = 16;
                        parent.sendTuneCommand(parent.melodyMaster._tune_zreport, parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 27;
                        return;
                    case 16:
                        state = 17;
                        parent.sendCommand(parent.formatCommand(parent.parametersCommand, "DFR_needed" + parent.separator + parent.separator + parent.separator), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 29;
                        return;
                    case 17:
                        state = 20;
                        // Both fields "0" in the answer to the DFR_needed query is what triggers
                        // the open-shift tune and command; any other answer goes straight to
                        // finishPrint.
                        if (parent.parsedResult[0].equals("0") && parent.parsedResult[1].equals("0")) {
                            state = 19;
                        }
                        continue;
                    case 19:
                        state = 20;
                        parent.sendTuneCommand(parent.melodyMaster._tune_oshift, parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 30;
                        return;
                    case 20:
                        state = -1;
                        // finishPrint is reached on every path, whether or not a Z report or shift
                        // opening was needed.
                        parent.finishPrint();
                        continue;
                    case 21:
                        state = 1;
                        _result = (String) result[0];
                        continue;
                    case 22:
                        state = 4;
                        _result = (String) result[0];
                        continue;
                    case 23:
                        state = 7;
                        _result = (String) result[0];
                        // After cancelling a fiscal receipt the status is queried again before the
                        // date and time are read.
                        parent.sendCommand(parent.formatCommand(parent.statusCommand, ""), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 24;
                        return;
                    case 24:
                        state = 7;
                        _result = (String) result[0];
                        continue;
                    case 25:
                        state = 8;
                        _result = (String) result[0];
                        Common.DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        // Parsing relies on the "dd-MM-yy HH:mm:ss" format set just above; a
                        // printer date in another layout makes DateParse throw and ends the
                        // sequence.
                        this._currenttime = Common.DateTime.DateParse(parent.parsedResult[1]);
                        // The block time is requested only after the current time has been parsed,
                        // because both answers arrive in the same parsedResult and the second
                        // overwrites the first.
                        parent.sendCommand(parent.formatCommand(parent.parametersCommand, "Block24h" + parent.separator + parent.separator + parent.separator), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 26;
                        return;
                    case 26:
                        state = 8;
                        _result = (String) result[0];
                        // The format is set again before the block time is parsed at state 10,
                        // keeping that parse independent of any change made elsewhere while
                        // waiting.
                        Common.DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        continue;
                    case 27:
                        state = 16;
                        _result = (String) result[0];
                        // The Z report command follows the zreport tune only after the tune's
                        // answer arrives, so the two never overlap on the port.
                        parent.sendCommand(parent.formatCommand(parent.reportCommand, "Z" + parent.separator), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 28;
                        return;
                    case 28:
                        state = 16;
                        _result = (String) result[0];
                        continue;
                    case 29:
                        state = 17;
                        _result = (String) result[0];
                        continue;
                    case 30:
                        state = 20;
                        _result = (String) result[0];
                        // Opens the shift with the connection's UserID and Password; the fields
                        // "1" and "4" are sent as fixed values.
                        parent.sendCommand(parent.formatCommand(parent.openShiftCommand, parent.connectionParameters.UserID + parent.separator + parent.connectionParameters.Password + parent.separator + "1" + parent.separator + "4" + parent.separator + parent.separator), parent.portName);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        state = 31;
                        return;
                    case 31:
                        state = 20;
                        _result = (String) result[0];
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
