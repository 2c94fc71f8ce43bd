package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.util.Arrays;

public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public melodymaster _melodymaster = null;
	


public static class ResumableSub_PayInOut extends BA.ResumableSub {
public ResumableSub_PayInOut(valnovio.AxisCloud.printerdatecsro parent,valnovio.AxisCloud.printermain._tprnjobpayinout _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdatecsro parent;
valnovio.AxisCloud.printermain._tprnjobpayinout _job;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            // State -1 is terminal; any further resume after completion returns immediately, so a
            // late answer cannot replay commands.
            case -1:
                return;

            case 0:
                this.state = 1;
                parent._prepare();
                // Every step waits for one level-0 answer before the next command; sending without
                // waiting would let answers be matched to the wrong command.
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 8;
                return;
            case 8:
                this.state = 1;
                // The answer text is stored but never checked, so a printer error does not stop
                // the sequence.
                _result = (String) result[0];
                ;
                if (true) break;

            case 1:
                // pay in
                this.state = 4;
                // PayType 1 selects pay in and 2 selects pay out; any other value skips both and
                // goes straight to the final command.
                if (_job.PayType==1) { 
                    this.state = 3;
                }if (true) break;

            case 3:
                this.state = 4;
                parent._playTune(parent._melodymaster._tune_payin,parent._level0target);
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 9;
                return;
            case 9:
                this.state = 4;
                _result = (String) result[0];
                ;
                // Pay in sends "0" as the first field, then the sum, each followed by the
                // separator, e.g. sum 50 gives "0", sep, "50", sep.
                parent._sendcommand(parent._buildcommand(parent._paycommand,"0"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._level0target);
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 10;
                return;
            case 10:
                this.state = 4;
                _result = (String) result[0];
                ;
                if (true) break;

            case 4:
                // pay out
                this.state = 7;
                if (_job.PayType==2) { 
                    this.state = 6;
                }if (true) break;

            case 6:
                this.state = 7;
                parent._playTune(parent._melodymaster._tune_payout,parent._level0target);
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 11;
                return;
            case 11:
                this.state = 7;
                _result = (String) result[0];
                ;
                // Pay out uses the same layout with "1" in place of "0".
                parent._sendcommand(parent._buildcommand(parent._paycommand,"1"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._level0target);
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 12;
                return;
            case 12:
                this.state = 7;
                _result = (String) result[0];
                ;
                if (true) break;

            case 7:
                this.state = -1;
                ;
                // The final command is always sent, whatever PayType was, and its answer is
                // awaited before the job is reported done.
                parent._sendcommand(parent._buildcommand(parent._finalcommand,""),parent._level0target);
                parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 13;
                return;
            case 13:
                this.state = -1;
                _result = (String) result[0];
                ;
                // Completion is signalled with a delayed call so CommandIsDone runs after this
                // resume returns, not inside it.
                parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
                ;
                if (true) break;
            }
        }
    }
}
public static class ResumableSub_PlayMusic extends BA.ResumableSub {
public ResumableSub_PlayMusic(valnovio.AxisCloud.printerdatecsro parent,String _s,int _nextwaitforlevel) {
this.parent = parent;
this._s = _s;
this._nextwaitforlevel = _nextwaitforlevel;
}
int limit5;
int step5;
valnovio.AxisCloud.printerdatecsro parent;
String _s;
int _nextwaitforlevel;
String[] _notes = null;
int _i = 0;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _notes = new String[(int) (0)];
                Arrays.fill(_notes,"");
                _i = 0;
                // The melody text is padded before splitting on ";", so every element of _notes is
                // sent as one note command.
                _s = parent._melodymaster._padwithcodes(ba, _s);
                _notes = parent.__c.Regex.Split(";",_s);
                if (true) break;

            case 1:
                // loop over all notes
                this.state = 4;
                step5 = 1;
                // With an empty split result the limit is -1, the loop body never runs and only
                // the queue restore happens.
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
                _i = ((int)(0 + _i + step5)) ;
                if (true) break;

            case 3:
                // send one note and wait for the printer's answer
                this.state = 6;
                // Each note is sent with a fixed second field of 200 and waits on level 2, not
                // level 0.
                parent._sendcommand(parent._buildcommand(parent._commandprefix,_notes[_i]+parent._separator+"200"+parent._separator),parent._commandtarget);
                parent.__c.WaitFor("answerarrivedl2", ba, this, null);
                this.state = 7;
                return;
            case 7:
                this.state = 6;
                _result = (String) result[0];
                ;
                if (true) break;
            case 4:
                // restore the caller's wait level and continue with the queue
                this.state = -1;
                ;
                // The caller's wait level goes to the front of the queue so that flushing resumes
                // at that level before any other queued item.
                parent._queue.InsertAt((int) (0),(Object)(_nextwaitforlevel));
                parent._flushqueue();
                ;
                if (true) break;
            }
        }
    }
}
}
