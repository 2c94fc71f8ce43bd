package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import java.util.Arrays;

public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public int printerCommandSet = 0;
    public printermain._tdeviceparameters deviceParameters = null;
    public scriptmaster scriptMaster = null;
    public melodymaster melodyMaster = null;
    public printerconstants printerConstants = null;

    public static class ResumableSub_PlayMusic extends BA.ResumableSub {

        public ResumableSub_PlayMusic(printereltradebg parent, String s,
                final int nextwaitforlevel) {
            this.parent = parent;
            this._s = s;
            this._nextwaitforlevel = nextwaitforlevel;
        }

        printereltradebg parent;
        String _s;
        int _nextwaitforlevel;

        int limit5;
        int step5;
        String[] _notes = null;
        int _i = 0;
        String _result = "";


        @Override
        public void resume(BA ba, Object[] resultArgs) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _notes = new String[(int) (0)];
                        Arrays.fill(_notes,"");
                        _i = 0;
                        // The melody string is padded before splitting, so the note list is built
                        // from the padded form rather than from the raw input.
                        _s = melodymaster.padWithCodes(ba,_s);
                        _notes = Regex.Split(";", _s);
                        if (true) break;

                    case 1:
                        this.state = 4;
                        step5 = 1;
                        // Loop bound for the note loop: with 3 parsed notes, limit5 is 2 and _i
                        // runs 0,1,2; with an empty split result limit5 is -1 and no note is sent.
                        limit5 = (int) (_notes.length-1);
                        _i = 0 ;
                        this.state = 5;
                        if (true) break;

                    case 3:
                        this.state = 6;
                        // Each note is sent with a fixed "200" after the note separator, and the
                        // next note is only sent after the level 2 answer arrives, so notes never
                        // overlap on the device.
                        parent.sendCommand(parent.formatCommand(parent.playNoteCode, _notes[_i] + parent.noteSeparator + "200"), parent.answerLevel2);
                        parent.__c.WaitFor("answerarrivedl2", ba, this, null);
                        // Execution resumes here in state 7, which stores the answer and then
                        // advances _i through state 6.
                        this.state = 7;
                        return;
                    case 4:
                        this.state = -1;
                        // hand the caller's wait level back once the melody is done
                        parent.waitForLevels.InsertAt(0, _nextwaitforlevel);
                        parent.processWaitLevels();
                        if (true) break;

                    case 5:
                        this.state = 4;
                        // Loop test of the note loop: while _i stays within limit5 in the
                        // direction of step5, go to state 3 and send a note; otherwise leave the
                        // loop through state 4.
                        if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
                        if (true) break;

                    case 6:
                        this.state = 5;
                        _i = _i + (int) (0 + step5);
                        if (true) break;

                    case 7:
                        this.state = 6;
                        _result = ((String) resultArgs[0]);
                        if (true) break;
                }
            }
        }
    }

    public static class ResumableSub_PayInOut extends BA.ResumableSub {

        public ResumableSub_PayInOut(printereltradebg parent, printermain._tprnjobpayinout _job) {
            this.parent = parent;
            this._job = _job;
        }

        printereltradebg parent;
        printermain._tprnjobpayinout _job;

        String _result = "";


        @Override
        public void resume(BA ba, Object[] resultArgs) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.prepareCommand();
                        // Every later step waits on level 0, so the job does nothing until
                        // prepareCommand is answered.
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;

                    case 1:
                        this.state = 4;
                        // PayType 1 is a pay-in, 2 is a pay-out; any other value skips both
                        // branches and only the close command is sent.
                        if (_job.PayType==1) {
                            this.state = 3;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        // The tune is played and answered before the cash command, so the amount
                        // is sent only after the melody has finished.
                        parent.playTune(parent.melodyMaster._tune_payin,parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 4:
                        this.state = 7;
                        if (_job.PayType==2) {
                            this.state = 6;
                        }
                        if (true) break;

                    case 6:
                        this.state = 7;
                        parent.playTune(parent.melodyMaster._tune_payout,parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 7:
                        this.state = -1;
                        // The close command is sent on every path, including an unknown PayType,
                        // so each job ends the same way.
                        parent.sendCommand(parent.formatCommand(parent.closeCommandCode,""),parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 13;
                        return;

                    case 8:
                        this.state = 1;
                        _result = ((String) resultArgs[0]);
                        if (true) break;

                    case 9:
                        this.state = 4;
                        _result = ((String) resultArgs[0]);
                        // A pay-in sends PaySum as given.
                        parent.sendCommand(parent.formatCommand(parent.cashInOutCode,BA.NumberToString(_job.PaySum)),parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 10:
                        this.state = 4;
                        _result = ((String) resultArgs[0]);
                        if (true) break;

                    case 11:
                        this.state = 7;
                        _result = ((String) resultArgs[0]);
                        // A pay-out sends the negated sum, so a PaySum of 50 goes out as -50 with
                        // the same cash command code.
                        parent.sendCommand(parent.formatCommand(parent.cashInOutCode,BA.NumberToString(-_job.PaySum)),parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 7;
                        _result = ((String) resultArgs[0]);
                        if (true) break;

                    case 13:
                        this.state = -1;
                        _result = ((String) resultArgs[0]);
                        // CommandIsDone is called delayed, after this sub has reached state -1, so
                        // the next job never starts inside this resume call.
                        parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
                        if (true) break;
                }
            }
        }
    }

    public static class ResumableSub_NonFiscalPrintText extends BA.ResumableSub {

        public ResumableSub_NonFiscalPrintText(printereltradebg parent, printermain._tprnjobnonfiscalprinttext _job) {
            this.parent = parent;
            this._job = _job;
        }

        printereltradebg parent;
        printermain._tprnjobnonfiscalprinttext _job;

        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";


        @Override
        public void resume(BA ba, Object[] resultArgs) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        _s = "";
                        _text = _job.Text;
                        // The command set is chosen by printerCommandSet, so that index must exist
                        // in commandSets.
                        _cmdset = (printerconstants._commandset) (parent.printerConstants.commandSets.Get(parent.printerCommandSet));
                        // Script markup is turned into device codes before padding, so the padding
                        // to NonFiscalChars works on the final text.
                        _text = parent.scriptMaster.applyCommandSet(ba,_text,_cmdset,parent.deviceParameters.NonFiscalChars);
                        // The text is padded to the device's non-fiscal line width before it is
                        // sent as a single command.
                        _s = parent.padText(_text,(int) (parent.deviceParameters.NonFiscalChars));
                        parent.sendCommand(parent.formatCommand(parent.nonFiscalTextCode,_s),parent.answerLevel0);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        _result = ((String) resultArgs[0]);
                        // Completion is signalled only after the printer has answered the text
                        // command.
                        parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
                        if (true) break;
                }
            }
        }
    }
}
