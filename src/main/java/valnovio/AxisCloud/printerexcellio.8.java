package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.util.Arrays;

public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public melodymaster melody = null;

public static class ResumableSub_PlayMusic extends BA.ResumableSub {
public ResumableSub_PlayMusic(printerexcellio parent,String _s, int NextWaitForLevel) {
this.parent = parent;
this._s = _s;
this._nextwaitforlevel = NextWaitForLevel;
}
printerexcellio parent;
String _s;
int _nextwaitforlevel;
String[] _notes = null;
int _i = 0;
String _result = "";
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = 1;
//Dim notes() As String : Dim i As Int
_notes = new String[(int) (0)];
Arrays.fill(_notes,"");
_i = 0;
//s = melody.PadWithCodes(s)
_s = parent.melody._padwithcodes(ba,_s);
//notes = Regex.Split(";",s)
_notes = parent.__c.Regex.Split(";",_s);
break;

case 1:
//For i = 0 To notes.Length - 1
this.state = 4;
step5 = 1;
limit5 = (int) (_notes.length-1);
_i = (int) (0) ;
this.state = 5;
break;

case 5:
this.state = 4;
// The loop test covers both step directions, but step5 is always 1 here, so this only checks _i
// against the last note index. An empty split gives limit5 = -1 and skips straight to the queue
// step.
if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) this.state = 3;
break;

case 3:
this.state = 6;
//each note is played for 200 ms
parent.sendCommand(parent._formatcommand(parent._prefix,_notes[_i]+parent._separator+"200"),parent._commandname);
//Wait For AnswerArrivedL2
parent.__c.WaitFor("answerarrivedl2",ba,this,null);
this.state = 7;
return;
case 7:
this.state = 6;
_result = (String) result[0];
break;

case 6:
this.state = 5;
_i = _i + step5;
break;

case 4:
this.state = -1;
//queue.InsertAt(0,NextWaitForLevel)
parent._queue.InsertAt((int) (0),(Object)(_nextwaitforlevel));
//FlushQueue
parent._flushqueue();
break;

            }
        }
    }
}

public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
public ResumableSub_PrintBarcode(printerexcellio parent,printermain._tprnjobprintbarcode _job) {
this.parent = parent;
this._job = _job;
}
printerexcellio parent;
printermain._tprnjobprintbarcode _job;
String _barcodetype = "";
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception {

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
			this.state = 1;
			boolean condition3;
			int switchVar3;
//Dim barcodetype As String
_barcodetype = "";
break;

case 1:
this.state = 14;
//numeric barcodes of 3 to 31 digits get a typed barcode, everything else type 4
if (parent.__c.Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
this.state = 3;
}else 
{this.state = 13;
}
break;

case 3:
//Select Case Job.Barcode.Length
this.state = 4;
break;

case 4:
this.state = 11;
// Lengths 7 and 8 map to type 1 and are cut to 7 digits, 12 and 13 map to type 2 and are cut to
// 12, so a 13-digit code loses its last digit. Any other length from 3 to 31 keeps all digits as
// type 3.
switchVar3 = BA.switchObjectToInt(_job.Barcode.length(),(int) (7),(int) (8),(int) (12),(int) (13));
condition3 = true;
if (condition3 == (switchVar3 == 0) || condition3 == (switchVar3 == 1)) {this.state = 6;}
else if (condition3 == (switchVar3 == 2) || condition3 == (switchVar3 == 3)) {this.state = 8;}
else {this.state = 10;}
break;

case 6:
this.state = 11;
//barcodetype="1" : Job.Barcode = Job.Barcode.SubString2(0,7)
_barcodetype = "1";
_job.Barcode = _job.Barcode.substring((int) (0),(int) (7));
break;

case 8:
this.state = 11;
//barcodetype="2" : Job.Barcode = Job.Barcode.SubString2(0,12)
_barcodetype = "2";
_job.Barcode = _job.Barcode.substring((int) (0),(int) (12));
break;

case 10:
this.state = 11;
//barcodetype="3"
_barcodetype = "3";
break;

case 11:
this.state = 14;
// The B60 command is sent and answered before the barcode itself, and only on the typed path; type
// 4 skips it.
parent.sendCommand(parent._formatcommand(parent._printercode,"B60"),parent._separator);
//Wait For AnswerArrivedL0
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 15;
return;
case 15:
this.state = 14;
_result = (String) result[0];
parent.sendCommand(parent._formatcommand(parent._commandname,_barcodetype+parent._separator+_job.Barcode),parent._separator);
//Wait For AnswerArrivedL0
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 16;
return;
case 16:
this.state = 14;
_result = (String) result[0];
break;

case 13:
this.state = 14;
//barcodetype="4"
_barcodetype = "4";
// Type 4 carries a trailing "4" field that the typed barcodes never send.
parent.sendCommand(parent._formatcommand(parent._commandname,_barcodetype+parent._separator+_job.Barcode+parent._separator+"4"),parent._separator);
//Wait For AnswerArrivedL0
parent.__c.WaitFor("answerarrivedl0",ba,this,null);
this.state = 17;
return;
case 17:
this.state = 14;
_result = (String) result[0];
break;

case 14:
this.state = -1;
//CallSubDelayed2(Me,"CommandIsDone","")
parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
break;

            }
        }
    }
}

}
