package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import java.util.Arrays;

public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public melodymaster melody = null;

    /**
     * Pads the note codes of a melody, splits it on ';' and sends one play command per note,
     * waiting for the printer's answer after each one.
     */
    public static class ResumableSub_PlayMusic extends BA.ResumableSub {

        public ResumableSub_PlayMusic(printerdaisykz parent, String s, int waitBefore) {
            this.parent = parent;
            this.s = s;
            this.waitBefore = waitBefore;
        }
        printerdaisykz parent;
        String s;
        int waitBefore;
        String[] _notes = null;
        int _i = 0;
        String _result = "";
        int limit;
        int step;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {

                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        Arrays.fill(_notes = new String[0], "");
                        _i = 0;
                        // pad codes with zeroes and split to notes
                        s = melodymaster.padWithCodes(ba, s);
                        _notes = Regex.Split(";", s);
                        continue;

                    case 1:
                        //for
                        this.state = 4;
                        step = 1;
                        limit = _notes.length - 1;
                        _i = 0;
                        this.state = 5;
                        continue;

                    case 5:
                        this.state = 4;
                        // With limit = _notes.length - 1, an empty split result gives limit -1, so
                        // no play command is sent and control goes straight to state 4.
                        if (step > 0 && _i <= limit || step < 0 && _i >= limit) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        this.state = 6;
                        // Each note is sent as note, delimiter, "200", with commandPrefix as the
                        // second argument, unlike the pay-in/out commands that pass delimiter
                        // there.
                        this.parent.sendCommand(this.parent.buildCommand(this.parent.cCmdPlayMusic,
                                _notes[_i] + this.parent.delimiter + "200"), this.parent.commandPrefix);
                        // State 7 is set after WaitFor and before returning, so the next answer on
                        // "answerarrivedl2" resumes at state 7 and is read from result[0].
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 7;
                        return;

                    case 7:
                        this.state = 6;
                        // The answer is stored but never checked, so a failed note does not stop
                        // the melody.
                        _result = (String) result[0];
                        continue;

                    case 6:
                        this.state = 5;
                        // The + 0 leaves the counter unchanged; each pass advances _i by step,
                        // which is always 1 here.
                        _i = _i + 0 + step;
                        continue;

                    case 4:
                        //ExitForLoop
                        this.state = -1;
                        // Runs only after every note has been sent and answered, so waitBefore
                        // goes to the front of the queue and is handled before any job that was
                        // already queued.
                        this.parent.queue.InsertAt(0, this.waitBefore);
                        this.parent.processQueue();
                        continue;

                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        public ResumableSub_PayInOut(printerdaisykz parent, printermain._tprnjobpayinout Job) {
            this.parent = parent;
            this.Job = Job;
        }

        printerdaisykz parent;
        printermain._tprnjobpayinout Job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;

                    case 0:
                        // pay sum in/out to cash
                        this.state = 1;
                        // Clears the queue and then waits for one answer on "answerarrivedl0"
                        // before any pay command is sent, so the sequence starts from that answer.
                        parent.clearQueue();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;
                    case 8:
                        //C8
                        this.state = 1;
                        _result = (String) result[0];
                        continue;

                    case 1:
                        //C1
                        this.state = 4;
                        // PayType 1 means pay-in and 2 means pay-out. Any other value skips both
                        // branches and sends only the finish command.
                        if (Job.PayType == 1) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        //C3
                        this.state = 4;
                        // The tune is played and its answer awaited before the amount is sent, so
                        // the sound always comes ahead of the cash command.
                        parent.runCommand(melodymaster._tune_payin, parent.delimiter);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        //C9
                        this.state = 4;
                        _result = (String) result[0];
                        // The sum is sent as given for a pay-in. Line 178 negates it for a
                        // pay-out, so a PaySum of 50 goes out as "-50" there.
                        parent.sendCommand(parent.buildCommand(parent.cCmdPayInOut, BA.NumberToString(Job.PaySum)), parent.delimiter);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 10:
                        //C10
                        this.state = 4;
                        _result = (String) result[0];
                        continue;

                    case 4:
                        //C4
                        this.state = 7;
                        if (Job.PayType == 2) {
                            this.state = 6;
                        }
                        continue;

                    case 6:
                        //C6
                        this.state = 7;
                        parent.runCommand(melodymaster._tune_payout, parent.delimiter);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        //C11
                        this.state = 7;
                        _result = (String) result[0];
                        parent.sendCommand(parent.buildCommand(parent.cCmdPayInOut, BA.NumberToString(-Job.PaySum)), parent.delimiter);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 12;
                        return;
                    case 12:
                        //C12
                        this.state = 7;
                        _result = (String) result[0];
                        continue;

                    case 7:
                        //C7
                        this.state = -1;
                        // Sent for every PayType, including values other than 1 and 2, so each job
                        // ends with a finish command.
                        parent.sendCommand(parent.buildCommand(parent.cCmdFinish, ""), parent.delimiter);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 13;
                        return;
                    case 13:
                        //C13
                        this.state = -1;
                        _result = (String) result[0];
                        // Reports completion only after the finish answer arrives. Every answer in
                        // this job is stored without being checked, so CommandIsDone is called
                        // whether or not the printer reported an error.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        continue;

                    default:
                        continue;
                }
            }
        }
    }
}
