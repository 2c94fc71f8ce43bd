package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
    public Common __c = null;
	public List _jobs = null;
	public printermain._tconnectionparameters _connection = null;
	public constants _constants = null;
	public programdata _programdata = null;

public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerdaisyro parent,valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerdaisyro parent;
valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job;
String _s = "";
String _result = "";
boolean _flag = false;
valnovio.AxisCloud.printermain._tprnjobreport _myzreport = null;
valnovio.AxisCloud.printerdaisyro._tdelayedcommand _mycommand = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_s = "";
// Send the operator credentials and wait for the printer's reply
parent._sendcommand(parent._buildcommand(parent._deviceaddress,parent._connection.UserID+parent._separator+parent._connection.Password+parent._separator+"1"),parent._programdata);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 18;
return;
case 18:
this.state = 1;
_result = (String) result[0];
_flag = false;
// Reply status byte 0x52 means a Z report has to be printed first
_flag = (parent.__c.Bit.And(parent._replybuffer[(int)(3)],0x7f)==0x52);
 if (true) break;

case 1:
this.state = 4;
if (_flag) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Re-queue this payment behind a Z report
parent._jobs.InsertAt((int)(0),(Object)(_job));
_myzreport = new valnovio.AxisCloud.printermain._tprnjobreport();
_myzreport.Initialize();
_myzreport.ReportType = parent._constants._rpt_zreport;
_myzreport.ParamFrom /*String*/  = "";
_myzreport.ParamTo /*String*/  = "";
parent._jobs.InsertAt((int)(0),(Object)(_myzreport));
// The sub returns without closing the receipt, and CommandIsDone moves the queue on to the Z
// report.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
if (true) return ;
 if (true) break;

case 4:
this.state = 5;
parent._sendquery();
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 19;
return;
case 19:
this.state = 5;
_result = (String) result[0];
if (true) break;

case 5:
// Send every queued delayed command before closing the payment
this.state = 8;
if (parent._commandqueue.getSize()>0) {
this.state = 7;
}
if (true) break;

case 7:
this.state = 5;
_mycommand = new valnovio.AxisCloud.printerdaisyro._tdelayedcommand();
// The queue is drained from the front, so delayed commands go out in the order they were added.
_mycommand = (valnovio.AxisCloud.printerdaisyro._tdelayedcommand)(parent._commandqueue.Get((int)(0)));
parent._commandqueue.RemoveAt((int)(0));
parent._sendcommand(parent._buildcommand(_mycommand.Command,_mycommand.Data),parent._programdata);
// Each queued command waits for its own reply before the next one is sent, and state 5 repeats
// until the queue is empty.
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 20;
return;
case 20:
this.state = 5;
_result = (String) result[0];
 if (true) break;

case 8:
this.state = 17;
// A PayType outside these four constants leaves _s empty, so the close command carries only the
// comma and amount.
switch (BA.switchObjectToInt(_job.PayType,programdata._payment_cash,programdata._payment_bank,programdata._payment_card,programdata._payment_taln)) {
case 0:
this.state = 10;
break;
case 1:
this.state = 12;
break;
case 2:
this.state = 14;
break;
case 3:
this.state = 16;
break;
}
if (true) break;

case 10:
this.state = 17;
_s = ""+parent.__c.TAB+"3";
 if (true) break;

case 12:
this.state = 17;
_s = ""+parent.__c.TAB+"7";
 if (true) break;

case 14:
this.state = 17;
_s = ""+parent.__c.TAB+"1";
 if (true) break;

case 16:
this.state = 17;
_s = ""+parent.__c.TAB+"6";
 if (true) break;

case 17:
this.state = -1;
_s = _s+","+parent.__c.NumberFormat2(_job.PaySum,(int)(1),(int)(2),(int)(2),parent.__c.False);
parent._sendcommand(parent._buildcommand(parent._fpclose,_s),parent._programdata);
parent.__c.WaitFor("answerarrivedl0", ba, this, null);
this.state = 21;
return;
case 21:
this.state = -1;
_result = (String) result[0];
// CommandIsDone is queued only after the close reply arrives, so the next job starts after this
// payment completes.
parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
 if (true) break;
            }
        }
    }
}
public static class _tdelayedcommand{
public boolean IsInitialized;
public int Command;
public String Data;
public void Initialize() {
IsInitialized = true;
Command = 0;
Data = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
