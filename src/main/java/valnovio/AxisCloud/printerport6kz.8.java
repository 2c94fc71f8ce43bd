package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public melodymaster melodyMaster = null;

    // Sends the tune note by note, waiting for the printer's answer after each one.
    public static class ResumableSub_PlayMusic extends BA.ResumableSub {
        public ResumableSub_PlayMusic(valnovio.AxisCloud.printerport6kz parent,String _s,int _nextwaitforlevel) {
            this.parent = parent;
            this._s = _s;
            this._nextwaitforlevel = _nextwaitforlevel;
        }
        int limit5;
        int step5;
        valnovio.AxisCloud.printerport6kz parent;
        String _s;
        int _nextwaitforlevel;
        String[] _notes = null;
        int _i = 0;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _notes = new String[(int) (0)];
                        java.util.Arrays.fill(_notes, "");
                        _i = 0;
                        _s = melodymaster.padWithCodes(ba,_s);
                        // The padded string is split on ";", so each element is one note;
                        // consecutive separators give empty elements that are still sent.
                        _notes = Common.Regex.Split(";",_s);
                    case 1:
                        //for
                        this.state = 4;
                        step5 = 1;
                        limit5 = (int) (_notes.length-1) ;
                        _i = 0 ;
                        this.state = 5;
                        if (true) break;
                    case 5:
                        this.state = 4;
                        // The loop runs only while _i is within limit5; with an empty note array
                        // limit5 is -1, so no note is sent and control goes straight to state 4.
                        if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
                        if (true) break;
                    case 6:
                        this.state = 5;
                        _i = _i + 0 + step5 ;
                        if (true) break;
                    case 3:
                        this.state = 6;
                        // Each note goes out as the note text, the separator, the fixed value
                        // "200" and a closing separator, addressed to _target.
                        parent.sendMessage(parent.buildMessage(parent._channel,_notes[_i]+parent._separator+"200"+parent._separator),parent._target);
                        // Suspends until an "answerarrivedl2" event fires; the next note is not
                        // sent before that answer, so notes never overlap on the port.
                        Common.WaitFor("answerarrivedl2", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 6;
                        _result = (String) result[0];
                        if (true) break;
                    case 4:
                        this.state = -1;
                        // Puts _nextwaitforlevel at the head of _noteQueue so it is handled before
                        // anything already queued, then restarts the queue.
                        parent._noteQueue.InsertAt((int) (0),_nextwaitforlevel);
                        parent._startqueue();

                }
            }
        }
    }
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        public ResumableSub_PayInOut(valnovio.AxisCloud.printerport6kz parent,printermain._tprnjobpayinout _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerport6kz parent;
        printermain._tprnjobpayinout _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // The queue is cleared before the job, and the first answer on level 0 is
                        // awaited so the job does not start while an earlier exchange is pending.
                        parent._clearqueue();
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 8;
                        return;
                    case 8:
                        this.state = 1;
                        _result = (String) result[0];
                    case 1:
                        //if
                        this.state = 4;
                        // PayType 1 plays the pay-in tune and sends the amount with the "0"
                        // direction flag; PayType 2 uses the pay-out tune and "1". Any other value
                        // skips both and only sends the closing command.
                        if (_job.PayType==1) { 
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        // Each step waits for an "answerarrivedl0" event before the next message,
                        // keeping one request outstanding at a time.
                        parent.playTune(parent.melodyMaster._tune_payin,parent._answerlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 4;
                        _result = (String) result[0];
                        // PaySum is written as text between separators, for example direction "0"
                        // with a sum of 25 gives "0", separator, "25", separator.
                        parent.sendMessage(parent.buildMessage(parent._cmdpayinout,"0"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._answerlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 10;
                        return;
                    case 10:
                        this.state = 4;
                        _result = (String) result[0];
                    case 4:
                        //if
                        this.state = 7;
                        if (_job.PayType==2) { 
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        parent.playTune(parent.melodyMaster._tune_payout,parent._answerlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 7;
                        _result = (String) result[0];
                        parent.sendMessage(parent.buildMessage(parent._cmdpayinout,"1"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._answerlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 12;
                        return;
                    case 12:
                        this.state = 7;
                        _result = (String) result[0];
                    case 7:
                        this.state = -1;
                        // The closing command is sent for every PayType, including values that
                        // matched neither branch.
                        parent.sendMessage(parent.buildMessage(parent._cmdpayinoutend,""),parent._answerlevel0);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 13;
                        return;
                    case 13:
                        this.state = -1;
                        _result = (String) result[0];
                        // CommandIsDone is raised only after the closing command has been
                        // answered, and through the message queue rather than as a direct call.
                        Common.CallSubDelayed2(ba,parent,"CommandIsDone","");

                }
            }
        }
    }
}
