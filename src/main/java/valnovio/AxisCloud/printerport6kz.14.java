package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;

    public printermain._tconnectionparameters _connparams = null;
    public melodymaster _melodymaster = null;

    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";

    // Closes open receipts, compares the printer clock with its 24-hour block time
    // and sends the Z report and user commands when needed.
    public static class ResumableSub_CheckAndPrepareThePrinter extends BA.ResumableSub {
        printerport6kz parent;
        String _result = "";
        long _currenttime = 0;
        long _blocktime = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        // Each step sends one command, waits for "answerarrivedl1" and returns.
                        // The resume states above 20 pick up the answer and then fall through into
                        // the next check.
                        this.state = 1;
                        parent._sendcommand(parent._buildcommand(parent._commandheader, ""), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 21;
                        return;
                    case 21:
                        this.state = 1;
                        _result = (String) result[0];
                        ;
                    case 1:
                        this.state = 4;
                        // An open non-fiscal receipt is closed before any fiscal query, so the
                        // later commands are not sent into an unfinished receipt.
                        if (parent._isflagset(parent._flag_nonfiscalmodeopen)) {
                            this.state = 3;
                        }
                        ;
                        if (true) break;

                    case 3:
                        this.state = 4;
                        parent._sendcommand(parent._buildcommand(parent._cmdclosenonfiscal, ""), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 22;
                        return;
                    case 22:
                        this.state = 4;
                        _result = (String) result[0];
                        ;
                    case 4:
                        this.state = 7;
                        if (parent._isflagset(parent._flag_fiscalmodeopen)) {
                            this.state = 6;
                        }
                        ;
                        if (true) break;

                    case 6:
                        this.state = 7;
                        // In fiscal mode the date and header queries are sent and their answers
                        // awaited, but the flow continues to state 7 whatever they contain.
                        parent._sendcommand(parent._buildcommand(parent._cmddatetime, ""), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 23;
                        return;
                    case 23:
                        this.state = 7;
                        _result = (String) result[0];
                        ;
                        parent._sendcommand(parent._buildcommand(parent._commandheader, ""), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 24;
                        return;
                    case 24:
                        this.state = 7;
                        _result = (String) result[0];
                        ;
                    case 7:
                        this.state = 8;
                        // Both times are reset on every run so that values from a previous check
                        // cannot leak into the comparison.
                        _currenttime = 0;
                        _blocktime = 0;
                        ;
                        parent._sendcommand(parent._buildcommand(parent._cmddatetime, ""), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 25;
                        return;
                    case 25:
                        this.state = 8;
                        _result = (String) result[0];
                        ;
                        // The date format is global in DateTime, so it is set again right before
                        // each parse instead of relying on an earlier setting.
                        DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        ;
                        // This reads field 1 of the latest answer, which must match "dd-MM-yy
                        // HH:mm:ss". DateParse throws on any other text, and that ends this sub
                        // before the printer is marked prepared.
                        _currenttime = DateTime.DateParse(parent._reply[1]);
                        ;
                        parent._sendcommand(parent._buildcommand(parent._commandheader, "Block24H" + parent._cmdtag + "0" + parent._cmdtag + parent._cmdtag), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 26;
                        return;
                    case 26:
                        this.state = 8;
                        _result = (String) result[0];
                        ;
                        DateTime.setDateFormat("dd-MM-yy HH:mm:ss");
                        ;
                    case 8:
                        this.state = 13;
                        // An all-zero block time means none is set, so the current time is used
                        if (!parent._reply[1].equals("00-00-00 00:00:00")) {
                            this.state = 10;
                        } else {
                            this.state = 12;
                        }
                        ;
                        if (true) break;

                    case 10:
                        this.state = 13;

                        // The block time is parsed with the format set just before it, so it is
                        // compared on the same scale as the current time read in state 25.
                        _blocktime = DateTime.DateParse(parent._reply[1]);
                        ;
                        if (true) break;

                    case 12:
                        this.state = 13;

                        _blocktime = _currenttime;
                        ;
                        if (true) break;

                    case 13:
                        this.state = 16;
                        // A Z report is sent only when the printer clock is strictly past the
                        // block time. Equal values skip it, which is always the case when no block
                        // time is set, because state 12 copies the current time.
                        if (_currenttime > _blocktime) {
                            this.state = 15;
                        }
                        ;
                        if (true) break;

                    case 15:
                        this.state = 16;

                        parent._sendtune(parent._melodymaster._tune_zreport, parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 27;
                        return;
                    case 27:
                        this.state = 16;
                        _result = (String) result[0];
                        ;
                        // The Z report tune is played first, and its answer is awaited before the
                        // shift command is sent, so the two never overlap on the port.
                        parent._sendcommand(parent._buildcommand(parent._cmdshift, "Z" + parent._cmdtag), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 28;
                        return;
                    case 28:
                        this.state = 16;
                        _result = (String) result[0];
                        ;
                    case 16:
                        this.state = 17;
                        parent._sendcommand(parent._buildcommand(parent._commandheader, "DFR_needed" + parent._cmdtag + parent._cmdtag + parent._cmdtag), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 29;
                        return;
                    case 29:
                        this.state = 17;
                        _result = (String) result[0];
                        ;
                    case 17:
                        this.state = 20;
                        // The shift command with user credentials is sent only when both fields 0
                        // and 1 of the answer are "0". Any other answer leaves the shift as it is.
                        if (parent._reply[0].equals("0") && parent._reply[1].equals("0")) {
                            this.state = 19;
                        }
                        ;
                        if (true) break;

                    case 19:
                        this.state = 20;

                        parent._sendtune(parent._melodymaster._tune_oshift, parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 30;
                        return;
                    case 30:
                        this.state = 20;
                        _result = (String) result[0];
                        ;
                        // The values 1 and 4 are sent exactly as they stand, together with the
                        // stored user ID and password from the connection parameters.
                        parent._sendcommand(parent._buildcommand(parent._cmdshift, parent._connparams.UserID + parent._cmdtag + parent._connparams.Password + parent._cmdtag + "1" + parent._cmdtag + "4" + parent._cmdtag + parent._cmdtag), parent._commandsuffix);
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 31;
                        return;
                    case 31:
                        this.state = 20;
                        _result = (String) result[0];
                        ;
                    case 20:
                        this.state = -1;

                        // Every path through the checks ends here, so the callback fires once per
                        // run whatever the printer answered.
                        parent._onprinterprepared();
                        ;
                        return;
                }
            }
        }
    }
}
