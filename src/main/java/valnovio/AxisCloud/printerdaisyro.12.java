package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Printer driver whose fiscal open and close steps run as resumable state machines; each WaitFor
 * on "answerarrivedl0" hands the printer's answer back through result[0].
 */
public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public printerconstants constants = null;
    /**
     * One queued printer command, kept so it can be sent after the current exchange finishes.
     */
    public static class _tdelayedcommand {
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
        }
    }
    public Common __c = null;

    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
        public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerdaisyro parent,
            printermain._tprnjobfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerdaisyro parent;
        printermain._tprnjobfiscalopen _job;
        String _result = "";
        _tdelayedcommand _mycommand = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each WaitFor suspends the sub until the printer's answer arrives
            while (true) {
                switch (state) {
                    case -1:
return;
case 0:
this.state = 1;
// Commands queued for an earlier receipt are dropped before a new receipt is opened.
parent.commandQueue.Clear();
parent.openFiscalReceipt();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 5;
return;
case 5:
this.state = 1;
_result = (String) result[0];
if (true) break;

case 1:
this.state = 4;
// Only a VAT parameter type takes the extra command branch; any other type goes straight to state
// 4 and finishes.
switch (BA.switchObjectToInt(_job.ParamType, (Object)(printerconstants._pt_vat))) {
case 0: {
this.state = 3;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 4;
// The VAT command is sent with "P" in front of the full Param, while the queued copy below keeps
// only Param from index 4 onward.
parent.sendCommand(parent.buildCommand(parent.vatCommand,"P"+_job.Param),parent.commandCode);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 6;
return;
case 6:
this.state = 4;
_result = (String) result[0];
_mycommand = new _tdelayedcommand();
_mycommand.Initialize();
_mycommand.Command = parent.commandCode;
// substring(4) throws if Param is shorter than four characters; "ABCD12" would queue "12".
_mycommand.Data = _job.Param.substring((int) (4));
parent.commandQueue.Add((Object)(_mycommand));
if (true) break;

case 4:
this.state = -1;
// CommandIsDone is raised through the message queue, so it runs after this sub has returned rather
// than inside it.
Common.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
if (true) break;
            }
        }
    }
    }

    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        public ResumableSub_FiscalClose(valnovio.AxisCloud.printerdaisyro parent,
            printermain._tprnjobfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerdaisyro parent;
        printermain._tprnjobfiscalclose _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            // Each WaitFor suspends the sub until the printer's answer arrives
            while (true) {
                switch (state) {
                    case -1:
return;
case 0:
this.state = -1;
// The close request must be answered before the close-receipt command is built and sent.
parent.sendCloseRequest();
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
parent.sendCommand(parent.buildCommand(parent.closeReceiptCommand,""),parent.commandCode);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
_result = (String) result[0];
Common.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone","");
if (true) break;

            }
        }
    }
}
}
