package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Drives paid-in/paid-out announcements and note playback as B4A resumable subs; each step sends a
 * note or tune and waits for the device's answer before the next.
 */
public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public anywheresoftware.b4a.keywords.Common __c = null;
    public melodymaster _player = null;

    public static class ResumableSub_PayInOut extends BA.ResumableSub {
        public ResumableSub_PayInOut(valnovio.AxisCloud.printerportru parent,printermain._tprnjobpayinout _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportru parent;
        printermain._tprnjobpayinout _job;
        String _result = "";

        // State machine: each WaitFor suspends the sub, and resume continues at the next state with the answer in result[0].
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
parent._startPayment();
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 8;
return;
case 8:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
this.state = 4;
// PayType 1 plays the pay-in tune and a note with prefix "0"; PayType 2 plays pay-out with prefix
// "1". Any other value skips both and goes straight to the finish note.
if (_job.PayType==1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.playTune(parent._player._tune_payin,parent._payvolume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (String) result[0];
// The note text is the type digit, the separator, the sum, and the separator; e.g. PaySum 150
// gives "0" + sep + "150" + sep.
parent._playnote(parent._buildnote(parent._paychannel,"0"+parent._tempo_russia+BA.NumberToString(_job.PaySum)+parent._tempo_russia),parent._payvolume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 4;
_result = (String) result[0];
if (true) break;

case 4:
this.state = 7;
if (_job.PayType==2) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
parent.playTune(parent._player._tune_payout,parent._payvolume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 11;
return;
case 11:
this.state = 7;
_result = (String) result[0];
parent._playnote(parent._buildnote(parent._paychannel,"1"+parent._tempo_russia+BA.NumberToString(_job.PaySum)+parent._tempo_russia),parent._payvolume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 12;
return;
case 12:
this.state = 7;
_result = (String) result[0];
if (true) break;

case 7:
this.state = -1;
// The finish note is always sent, whatever the pay type, so every job ends the same way.
parent._playnote(parent._buildnote(parent._finishchannel,""),parent._payvolume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 13;
return;
case 13:
this.state = -1;
_result = (String) result[0];
// Delayed rather than direct, so CommandIsDone runs after this sub has fully returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) break;
            }
        }
    }
    }

    public static class ResumableSub_PlayMusic extends BA.ResumableSub {
        public ResumableSub_PlayMusic(valnovio.AxisCloud.printerportru parent,String _s,int _nextwaitforlevel) {
            this.parent = parent;
            this._s = _s;
            this._nextwaitforlevel = _nextwaitforlevel;
        }
        valnovio.AxisCloud.printerportru parent;
        String _s;
        int _nextwaitforlevel;
        String[] _notes = null;
        int _i = 0;
        String _result = "";
        int step5;
        int limit5;

        // State machine: plays each note of the list, waiting for an answer after every one.
        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_notes = new String[(int) (0)];
java.util.Arrays.fill(_notes,"");
_i = 0;
// The string is padded before it is split on ";", so each element is one note; an empty list plays
// nothing and jumps straight to the queue step.
_s = parent._player._padwithcodes(ba,_s);
_notes = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_s);
if (true) break;

case 1:
this.state = 4;
step5 = 1;
limit5 = (int) (_notes.length-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = _i + step5 ;
if (true) break;

case 3:
this.state = 6;
// Every note is played with a fixed duration field of 200 between separators.
parent._playnote(parent._buildnote(parent._channel,_notes[_i]+parent._tempo_russia+"200"+parent._tempo_russia),parent._volume);
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl2", ba, this, null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
// The caller's wait level is pushed to the front of the queue so it is handled before anything
// queued meanwhile, then the queue restarts.
parent._queue.InsertAt((int) (0),(Object)(_nextwaitforlevel));
parent._startqueue();
if (true) break;
            }
        }
    }
    }
}
