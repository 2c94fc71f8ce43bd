package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Drives a fiscal printer through a fixed sequence: close any open receipt, compare the printer
 * clock with the stored Z report start date, and print a Z report when that date is more than a
 * day old.
 */
public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";

    public melodymaster melodyMaster = null;

    // Resumable state machine: each printer command waits for the "answerarrivedl1" event before going on.
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        valnovio.AxisCloud.printerdatecsge parent;
        String _result = "";
        long _currenttime = 0L;
        long _blocktime = 0L;

        @Override
        public void resume(anywheresoftware.b4a.BA _ba, Object[] result) throws Exception {
            // Each pass of the switch runs one step. Steps that send a command set the state to
            // resume at, then return until the reply event fires.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        parent.sendCommand(parent.buildCommand(parent.commandStatus, ""), parent.printerTag);
                        // The resume state is set after WaitFor. WaitFor only registers the wait,
                        // so the reply is handled by the next resume call.
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 17;
                        return;
                    case 17:
                        this.state = 1;
                        this._result = (String) result[0];
                        if (true) break;

                    case 1:
                        this.state = 4;
                        // The non-fiscal receipt is closed before the fiscal one. When neither
                        // flag is open, the state falls through to reading the date and time.
                        if (parent.isModeOpen(parent._flag_nonfiscalmodeopen)) {
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        parent.sendCommand(parent.buildCommand(parent.commandCloseNonFiscal, ""), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 18;
                        return;
                    case 18:
                        this.state = 4;
                        this._result = (String) result[0];
                        if (true) break;

                    case 4:
                        this.state = 7;
                        if (parent.isModeOpen(parent._flag_fiscalmodeopen)) {
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        parent.sendCommand(parent.buildCommand(parent.commandCloseFiscal, ""), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 19;
                        return;
                    case 19:
                        this.state = 7;
                        this._result = (String) result[0];
                        // After closing a fiscal receipt, the status is read again so that
                        // answerParts and the mode flags reflect the printer after the close.
                        parent.sendCommand(parent.buildCommand(parent.commandStatus, ""), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 20;
                        return;
                    case 20:
                        this.state = 7;
                        this._result = (String) result[0];
                        if (true) break;

                    case 7:
                        this.state = 8;
                        _currenttime = (long) (0);
                        _blocktime = (long) (0);
                        parent.sendCommand(parent.buildCommand(parent.commandReadDateTime, ""), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 21;
                        return;
                    case 21:
                        this.state = 8;
                        this._result = (String) result[0];
                        // This pattern must match the printer's date replies. DateParse throws if
                        // answerParts(1) does not match, and that ends the sequence before finish
                        // runs.
                        DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        // The printer's own clock is used as the current time, not the device
                        // clock.
                        _currenttime = DateTime.DateParse(parent.answerParts[(int) (1)]);
                        parent.sendCommand(parent.buildCommand(parent.commandReadParameter, "DtDateZreportBeg" + parent.zreportNumber + parent.zreportNumber + parent.zreportNumber), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 22;
                        return;
                    case 22:
                        this.state = 8;
                        this._result = (String) result[0];
                        // Reapplied after the parameter read, since the next steps parse
                        // answerParts(1) from that reply.
                        DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        if (true) break;

                    case 8:
                        this.state = 13;
                        // "00-00-00 00:00:00" means no start date is stored. The block time then
                        // equals the current time, so no report is forced.
                        if (!parent.answerParts[(int) (1)].equals("00-00-00 00:00:00")) {
                            this.state = 10;
                        }
                        else {
                            this.state = 12;
                        }if (true) break;

                    case 10:
                        this.state = 13;
                        // one day after the stored Z report start date
                        _blocktime = DateTime.Add(DateTime.DateParse(parent.answerParts[(int) (1)]), (int) (0), (int) (0), (int) (1));
                        if (true) break;

                    case 12:
                        this.state = 13;
                        _blocktime = _currenttime;
                        if (true) break;

                    case 13:
                        this.state = 16;
                        // Strictly greater: when the two times are exactly equal, no report is
                        // printed.
                        if (_currenttime > _blocktime) {
                            this.state = 15;
                        }if (true) break;

                    case 15:
                        this.state = 16;
                        // The melody is played and its reply awaited before the Z report command,
                        // so the printer finishes the tune first.
                        parent.playMelody(melodymaster._tune_zreport, parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 23;
                        return;
                    case 23:
                        this.state = 16;
                        this._result = (String) result[0];
                        parent.sendCommand(parent.buildCommand(parent.commandReport, "Z" + parent.zreportNumber), parent.printerTag);
                        Common.WaitFor("answerarrivedl1", _ba, this, null);
                        this.state = 24;
                        return;
                    case 24:
                        this.state = 16;
                        this._result = (String) result[0];
                        if (true) break;

                    case 16:
                        this.state = -1;
                        // finish is reached on every path that does not throw, whether or not a
                        // report was printed.
                        parent.finish();
                        if (true) break;

                    default:
                        if (true) break;
                }
            }
        }
    }
}
