package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.util.Arrays;

public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public melodymaster melody = null;

    // Plays the tune, sends the pay in/out command for the job's PayType (1 = in, 2 = out),
    // then the closing command, and finally raises CommandIsDone.
    public static class ResumableSub_PayInOut extends BA.ResumableSub {
       public ResumableSub_PayInOut(valnovio.AxisCloud.printerdatecsnew parent,valnovio.AxisCloud.printermain._tprnjobpayinout Job) {
           this.parent = parent;
  this._job = Job;
       }
       valnovio.AxisCloud.printerdatecsnew parent;
       valnovio.AxisCloud.printermain._tprnjobpayinout _job;
       String _result = "";

       @Override
       public void resume(BA ba, Object[] result) throws Exception{
    
           while (true) {
           switch (state) {
               case -1:
				return;

               case 0:
               state = 1;
parent._resetlevels();
// Waits on answerarrivedl0 after reset, so the job does not start until that level's answer event
// fires. The result string is stored but never checked.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 8;
               return;
           case 8:
               state = 1;
               this._result = (String) result[0];
               ;
               if (true) break;

           case 1:
               state = 4;
               // Two separate checks rather than else-if: a PayType other than 1 or 2 skips both
               // branches but still sends the finish command and raises CommandIsDone.
               if (_job.PayType==1) { 
                       state = 3;
                  ;}
           if (true) break;

           case 3:
               state = 4;
parent._playtune(parent.melody._tune_payin,parent._separator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 9;
               return;
           case 9:
               state = 4;
               this._result = (String) result[0];
               ;
// PayType 1 sends the pay command with a leading "0", and PayType 2 (below) sends it with "1". The
// sum is rendered by BA.NumberToString, with a trailing separator.
parent._sendcommand(parent._buildcommand(parent._cmdpayinout,"0"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._separator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 10;
               return;
           case 10:
               state = 4;
               this._result = (String) result[0];
               ;
               if (true) break;

           case 4:
               state = 7;
               if (_job.PayType==2) { 
                       state = 6;
                  ;}
           if (true) break;

           case 6:
               state = 7;
parent._playtune(parent.melody._tune_payout,parent._separator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 11;
               return;
           case 11:
               state = 7;
               this._result = (String) result[0];
               ;
parent._sendcommand(parent._buildcommand(parent._cmdpayinout,"1"+parent._separator+BA.NumberToString(_job.PaySum)+parent._separator),parent._separator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 12;
               return;
           case 12:
               state = 7;
               this._result = (String) result[0];
               ;
               if (true) break;

           case 7:
               state = -1;
// The finish command is sent for every job, including one whose PayType matched neither branch,
// and it is sent before CommandIsDone is raised.
parent._sendcommand(parent._buildcommand(parent._cmdfinish,""),parent._separator);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
               this.state = 13;
               return;
           case 13:
               state = -1;
               this._result = (String) result[0];
               ;
// CallSubDelayed2 queues CommandIsDone on the message loop, so the caller's handler runs after
// this sub has returned rather than inside it.
parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");

           if (true) break;
           }
       }
       }
       }
// Sends each ';'-separated note to the printer, then pushes the next wait level.
public static class ResumableSub_PlayMusic extends BA.ResumableSub {
   public ResumableSub_PlayMusic(valnovio.AxisCloud.printerdatecsnew parent,String S,int wfl) {
       this.parent = parent;
  this._s = S;
  this._nextwaitforlevel = wfl;
   }
   int limit5;
   int step5;
   valnovio.AxisCloud.printerdatecsnew parent;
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
               state = 1;
           _notes = new String[(int) (0)];
           Arrays.fill(_notes,"");
           _i = 0;
// Notes are padded through the melody object first, and the split on ';' happens afterwards, so
// the padded form decides the note count.
_s = parent.melody._padwithcodes(ba,_s);
           _notes = parent.__c.Regex.Split(";",_s);
           if (true) break;

           case 1:
               state = 4;
               this.step5 = 1;
           // limit5 is length-1, so a split yielding no elements runs no iterations and goes
           // straight to pushing the level.
           this.limit5 =(int) (_notes.length-1);
           _i = 0 ;
               state = 5;
           if (true) break;

           case 3:
               state = 6;
// Each note is sent with a fixed 200 and ended with _lineend rather than _separator. The loop
// waits on answerarrivedl2 before the next note, so notes never overlap.
parent._sendcommand(parent._buildcommand(parent._cmdsound,_notes[_i]+parent._separator+"200"+parent._separator),parent._lineend);
parent.__c.WaitFor("answerarrivedl2", ba, this, null);
               this.state = 7;
               return;
           case 7:
               state = 6;
               this._result = (String) result[0];
               ;
           if (true) break;

           case 5:
               state = 4;
           if ((this.step5 > 0 && _i <= this.limit5) || (this.step5 < 0 && _i >= this.limit5)) { 
                       state = 3;
                  ;}
           if (true) break;

           case 6:
               state = 5;
           _i = _i + 0 + this.step5;
           if (true) break;

           case 4:
               state = -1;
;
// The next wait level is inserted at the front of _levels only after all notes are answered, and
// _updatelevels then applies the change.
parent._levels.InsertAt(0,(int)(_nextwaitforlevel));
parent._updatelevels();
           if (true) break;
           }
       }
       }
       }
}
