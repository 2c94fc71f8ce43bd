package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import java.util.Arrays;

public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public melodymaster _melodymaster = null;

    // Plays a ';'-separated tune note by note, then hands control back to the given wait level.
    public static class ResumableSub_PlayMusic extends BA.ResumableSub {
        int limit5;
        int step5;
        String[] _notes = null;
        int _i = 0;
        String _result = "";
        printerportenvd parent;
        String _s;
        int _nextwaitforlevel;

        public ResumableSub_PlayMusic(printerportenvd parent, String s, int nextwaitforlevel) {
            this.parent = parent;
            this._s = s;
            this._nextwaitforlevel = nextwaitforlevel;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _notes = new String[0];
                        Arrays.fill(_notes, "");
                        _i = 0;
                        // The tune text is normalized first, and the result is split on ';' so
                        // that each piece becomes one beep command.
                        _s = melodymaster._preparetune(ba, _s);
                        _notes = Regex.Split(";", _s);
                        break;

                    case 1:
                        this.state = 4;
                        step5 = 1;
                        // The loop covers note indexes 0 through length-1; an empty tune array
                        // gives limit -1, so no note is sent and control goes straight to handing
                        // back the wait level.
                        limit5 = _notes.length - 1;
                        _i = 0;
                        this.state = 5;
                        break;

                    case 3:
                        this.state = 6;
                        // Each note is sent as a beep command whose parameters are the note text
                        // and a fixed 200, each followed by the separator, and it waits on level 2
                        // so the tune's answers stay apart from the level 0 answers the caller is
                        // waiting on.
                        parent._sendcommand(parent._buildcommand(parent._cmdbeep,
                                _notes[_i] + parent._separator + "200" + parent._separator),
                                parent._waitlevel2);
                        // Only one beep is in flight at a time; the next note is sent after this
                        // answer arrives.
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 7;
                        return;

                    case 4:
                        this.state = -1;
                        // Putting the caller's level at the front makes the caller's pending
                        // WaitFor resume next, before any other queued level is processed.
                        parent._waitlevels.InsertAt(0, _nextwaitforlevel);
                        parent._processwaitlevels();
                        break;

                    case 5:
                        this.state = 4;
                        if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                            this.state = 3;
                        }
                        break;

                    case 6:
                        this.state = 5;
                        _i = _i + step5;
                        break;

                    case 7:
                        this.state = 6;
                        _result = (String) result[0];
                        break;
                }
            }
        }
    }

    // Pay-in (type 1) or pay-out (type 2): plays the matching tune, sends the amount, then the closing command.
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        String _result = "";
        printerportenvd parent;
        printermain._tprnjobpayinout _job;

        public ResumableSub_PayInOut(printerportenvd parent, printermain._tprnjobpayinout job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // The operation must be opened and its answer received before any tune or
                        // amount is sent.
                        parent._beginoperation();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;

                    case 1:
                        this.state = 4;
                        // Type 1 plays the pay-in tune and sends the amount with direction flag
                        // "0"; type 2 plays the pay-out tune and sends flag "1". Any other type
                        // skips both branches and sends only the closing command.
                        if (_job.PayType == 1) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // PlayMusic is told to release level 0 when it finishes, which wakes this
                        // WaitFor once the whole tune has played.
                        parent._playmusic(melodymaster._tune_payin, parent._waitlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;

                    case 4:
                        this.state = 7;
                        if (_job.PayType == 2) {
                            this.state = 6;
                        }
                        break;

                    case 6:
                        this.state = 7;
                        parent._playmusic(melodymaster._tune_payout, parent._waitlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;

                    case 7:
                        this.state = -1;
                        // The closing command is sent for every pay type, including types that
                        // sent no amount.
                        parent._sendcommand(parent._buildcommand(parent._cmdendpayinout, ""), parent._waitlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 13;
                        return;

                    case 8:
                        this.state = 1;
                        _result = (String) result[0];
                        break;

                    case 9:
                        this.state = 4;
                        _result = (String) result[0];
                        // The amount is sent only after the tune has completed, as two
                        // separator-terminated fields: the direction flag, then the sum.
                        parent._sendcommand(parent._buildcommand(parent._cmdpayinout,
                                "0" + parent._separator + BA.NumberToString(_job.PaySum) + parent._separator),
                                parent._waitlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;

                    case 10:
                        this.state = 4;
                        _result = (String) result[0];
                        break;

                    case 11:
                        this.state = 7;
                        _result = (String) result[0];
                        parent._sendcommand(parent._buildcommand(parent._cmdpayinout,
                                "1" + parent._separator + BA.NumberToString(_job.PaySum) + parent._separator),
                                parent._waitlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 12;
                        return;

                    case 12:
                        this.state = 7;
                        _result = (String) result[0];
                        break;

                    case 13:
                        this.state = -1;
                        _result = (String) result[0];
                        // CommandIsDone is raised only after the closing command's answer arrives,
                        // so the next job never overlaps this one.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }
}
