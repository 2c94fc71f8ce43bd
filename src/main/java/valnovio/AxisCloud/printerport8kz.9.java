package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import java.util.Arrays;

public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public melodymaster _melodymaster = null;

    /**
     * Plays a tune note by note on the printer, then hands control back to the given wait level.
     */
    public static class ResumableSub_PlayMusic extends BA.ResumableSub {
        int limit5;
        int step5;
        String[] _notes = null;
        int _i = 0;
        String _result = "";
        printerport8kz parent;
        String _s;
        int _nextwaitforlevel;

        public ResumableSub_PlayMusic(printerport8kz parent, String s, int i) {
            this.parent = parent;
            _s = s;
            _nextwaitforlevel = i;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // The empty array only initialises the field; it is replaced by the Split
                        // result two lines down.
                        Arrays.fill(_notes = new String[0], "");
                        _i = 0;
                        // The converted string must come out as notes separated by ";", since that
                        // is the only delimiter split on.
                        _s = parent._melodymaster._converttonotes(ba, _s);
                        _notes = Regex.Split(";", _s);
                        continue;
                    case 1:
                        // for i = 0 to notes.Length - 1
                        this.state = 4;
                        step5 = 1;
                        // An empty note list gives limit -1, so the loop body never runs and
                        // control goes straight to state 4.
                        limit5 = _notes.length - 1;
                        _i = 0;
                        this.state = 5;
                        continue;
                    case 3:
                        {
                            this.state = 6;
                            // each note is sent with a duration of 200
                            parent._sendcommand(parent._buildcommand(parent._cmd_sound,
                                    _notes[_i] + parent._separator + "200" + parent._separator),
                                    parent._waitlevel2);
                            // Only one note is in flight at a time: the next is sent after the
                            // level-2 answer for this one arrives.
                            parent.__c.WaitFor("answerarrivedl2", ba, this, null);
                            this.state = 7;
                            return;
                        }
                    case 4:
                        this.state = -1;
                        // Putting the caller's level at the front means resumewaitlevel continues
                        // that level, which is what wakes a caller waiting on answerarrivedl0.
                        parent._waitlevels.InsertAt(0, _nextwaitforlevel);
                        parent._resumewaitlevel();
                        continue;
                    case 5:
                        this.state = 4;
                        // Both directions are tested; with the step fixed at 1 only the upward
                        // test can hold.
                        if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                            this.state = 3;
                        }
                        continue;
                    case 6:
                        this.state = 5;
                        // The index advances here, after the answer, so each note is sent exactly
                        // once.
                        _i = _i + 0 + step5;
                        continue;
                    case 7:
                        this.state = 6;
                        // Per-note answers are kept only in the last-written result; none of them
                        // stop the tune.
                        _result = (String) os[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Performs a cash pay-in (PayType 1) or pay-out (PayType 2) on the printer.
     */
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        String _result = "";
        printerport8kz parent;
        printermain._tprnjobpayinout _job;

        public ResumableSub_PayInOut(printerport8kz parent, printermain._tprnjobpayinout job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            // The pre-command is sent and answered before any tune plays or any
                            // amount is sent.
                            parent._sendprecommand();
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            // Setting state 8 after WaitFor holds the resume point at the answer
                            // handler; state 1 above only applies when it is overwritten.
                            state = 8;
                            // This break leaves the switch and hits the return below, ending this
                            // resume call until the answer event.
                            break;
                        }
                    case 1:
                        state = 4;
                        // A PayType other than 1 or 2 skips both branches and goes straight to the
                        // finish command.
                        if (_job.PayType == 1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            // The tune passes waitlevel0 so it signals answerarrivedl0 when
                            // finished, which is what this WaitFor catches.
                            parent._playmusic(parent._melodymaster._tune_payin, parent._waitlevel0);
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            state = 9;
                            return;
                        }
                    case 4:
                        state = 7;
                        if (_job.PayType == 2) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        {
                            state = 7;
                            parent._playmusic(parent._melodymaster._tune_payout, parent._waitlevel0);
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            state = 11;
                            return;
                        }
                    case 7:
                        {
                            state = -1;
                            parent._sendcommand(parent._buildcommand(parent._cmd_payfinish, ""),
                                    parent._waitlevel0);
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            state = 13;
                            return;
                        }
                    case 8:
                        state = 1;
                        _result = (String) os[0];
                        continue;
                    case 9:
                        {
                            state = 4;
                            _result = (String) os[0];
                            // "0" marks a pay-in
                            parent._sendcommand(parent._buildcommand(parent._cmd_payinout,
                                    "0" + parent._separator + BA.NumberToString(_job.PaySum) + parent._separator),
                                    parent._waitlevel0);
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            state = 10;
                            return;
                        }
                    case 10:
                        // Returning to state 4 tests PayType 2 as well, which is false after a
                        // pay-in, so flow goes on to the finish.
                        state = 4;
                        _result = (String) os[0];
                        continue;
                    case 11:
                        {
                            state = 7;
                            _result = (String) os[0];
                            // "1" marks a pay-out
                            parent._sendcommand(parent._buildcommand(parent._cmd_payinout,
                                    "1" + parent._separator + BA.NumberToString(_job.PaySum) + parent._separator),
                                    parent._waitlevel0);
                            parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                            state = 12;
                            return;
                        }
                    case 12:
                        state = 7;
                        _result = (String) os[0];
                        continue;
                    case 13:
                        {
                            state = -1;
                            _result = (String) os[0];
                            // CommandIsDone is raised delayed, after this sub has completed, with
                            // an empty argument; the printer answers held in result are not passed
                            // on.
                            parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                            continue;
                        }
                    default:
                        continue;
                }
                return;
            }
        }
    }
}
