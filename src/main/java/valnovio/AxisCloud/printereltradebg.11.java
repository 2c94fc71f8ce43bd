package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
   public Common __c = null;
   public melodymaster melodyMaster = null;
   public printerconstants printerConstants = null;
   public utilities utilitiesModule = null;

   public static class ResumableSub_FiscalClose extends BA.ResumableSub {
       public ResumableSub_FiscalClose(valnovio.AxisCloud.printereltradebg parent,printermain._tprnjobfiscalclose _job) {
           this.parent = parent;
           this._job = _job;
       }
       valnovio.AxisCloud.printereltradebg parent;
       printermain._tprnjobfiscalclose _job;
       String _result = "";

       @Override
       public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

           while (true) {
			switch (state) {
			case -1:
				return;

			case 0:
				// Each step sends one command and returns after WaitFor; resume is called again
				// with the printer's answer in result[0], so commands never overlap.
				this.state = -1;
				parent.resetFiscalState();
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 1;
				return;
			case 1:
				this.state = -1;
				_result = (String) result[0];
				// Close runs only after the reset has been answered, and the tune only after the
				// close has been answered.
				parent.sendFiscalCommand(parent.buildFiscalCommand(parent.closeCommand,""),parent.fiscalPort);
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 2;
				return;
			case 2:
				this.state = -1;
				_result = (String) result[0];
				parent.runTune(melodymaster._tune_fclose,parent.fiscalPort);
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 3;
				return;
			case 3:
				this.state = -1;
				_result = (String) result[0];
				// CommandIsDone is posted only after the last answer arrives; the loop then
				// reaches state -1 and ends.
				Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
				continue;
			default:
				continue;
            }
		}
       }
    }
   public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
       public ResumableSub_FiscalOpen(valnovio.AxisCloud.printereltradebg parent,printermain._tprnjobfiscalopen _job) {
           this.parent = parent;
           this._job = _job;
       }
       valnovio.AxisCloud.printereltradebg parent;
       printermain._tprnjobfiscalopen _job;
       String _s = "";
       String _unp = "";
       String _result = "";

       @Override
       public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

           while (true) {
			switch (state) {
			case -1:
				return;

			case 0:
				// State 1 is overwritten before the return, so the first resume goes to state 20.
				this.state = 1;
				_s = "";
				_unp = "";
				parent.prepareFiscal();
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 20;
				return;
			case 20:
				this.state = 1;
				_result = (String) result[0];
				continue;

			case 1:
				// Select Job.ParamType
				this.state = 6;
				// switchObjectToInt returns 0 only when ParamType equals _pt_unp, so a match goes
				// to state 3 and sends Param; any other type sends an empty prefix.
				if (BA.switchObjectToInt(_job.ParamType,printerconstants._pt_unp) != 0) {
					this.state = 5;
					continue;
				}
				this.state = 3;
				continue;

			case 3:
				this.state = 6;
				_s = _job.Param;
				continue;

			case 5:
				this.state = 6;
				_s = "";
				continue;

			case 6:
				this.state = 11;
				// _unp is set to "" in state 0 and not changed before this point, so state 8
				// always runs and the fixed value is used.
				if (_unp.equals("")) {
					this.state = 8;
				}
				continue;

			case 8:
				this.state = 11;
				_unp = "ET012345-0001-0000001";
				continue;

			case 11:
				this.state = 12;
				continue;

			case 12:
				// Select Job.ReceiptType
				this.state = 19;
				// Sale appends "L1" to _s; refund appends tab-separated fields that include the
				// current date and time; any other receipt type leaves _s unchanged.
				switch (BA.switchObjectToInt(_job.ReceiptType,printerconstants._rt_sale,printerconstants._rt_refund)) {
				case 0:
					this.state = 14;
					break;
				case 1:
					this.state = 16;
					break;
				default:
					this.state = 18;
					break;
				}
				continue;

			case 14:
				this.state = 19;
				_s = _s + "L1";
				continue;

			case 16:
				this.state = 19;
				_s = _s + "\tR1,1," + utilities.formatDateTime(ba, DateTime.getNow(), "DD-MM-YY HH:MM") + "\t12345678";
				continue;

			case 18:
				this.state = 19;
				_s = "" + _s;
				continue;

			case 19:
				this.state = -1;
				// Sent only after the parameter prefix and receipt-type suffix have been built
				// into _s.
				parent.sendFiscalCommand(parent.buildFiscalCommand(parent.fiscalMode,_s),parent.fiscalPort);
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 21;
				return;
			case 21:
				this.state = -1;
				_result = (String) result[0];
				parent.finishFiscal();
				Common.WaitFor("answerarrivedl0", ba, this, null);
				this.state = 22;
				return;
			case 22:
				this.state = -1;
				_result = (String) result[0];
				// Signals completion only after finishFiscal has been answered.
				Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
				continue;
			default:
				continue;
            }
		}
       }
    }
}
