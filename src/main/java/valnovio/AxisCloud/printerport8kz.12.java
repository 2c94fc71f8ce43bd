package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Talks to the printer in text command lines, each built from fields joined by fieldSeparator and
 * sent with sendLine; every job finishes by raising CommandIsDone.
 */
public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public int printerCommandSet = 0;
    public printermain._tdeviceparameters deviceParameters = null;
    public scriptmaster scriptMaster = null;
    public printerconstants constants = null;

    /**
     * Sells one item: the name trimmed to the fiscal width, then VAT index, price and quantity,
     * each field closed by a separator.
     */
    public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
        public ResumableSub_FiscalSellItem(printerport8kz parent,
            printermain._tprnjobfiscalsellitem job) {
            this.parent = parent;
            this._job = job;
        }
        printerport8kz parent;
        printermain._tprnjobfiscalsellitem _job;
        String _s = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        this._s = "";
                        this._s = this._job.ItemName;
                        // The name is cut or padded to FiscalChars and then trimmed, so a short
                        // name loses its padding.
                        this._s = parent.padText(_s,parent.deviceParameters.FiscalChars).trim();
                        this._s = this._s+parent.fieldSeparator+BA.NumberToString(_job.VATIndex);
                        // Price always goes out with exactly two decimals and no grouping, for
                        // example 12.5 becomes 12.50.
                        this._s = this._s+parent.fieldSeparator+Common.NumberFormat2(_job.Price, 1,2,2,Common.False)+parent.fieldSeparator;
                        break;
                    case 1:
                        state = 6;
                        // A quantity of one is sent as an empty field
                        if (_job.Quantity == 1.0) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        this._s = this._s+parent.fieldSeparator;
                        break;
                    case 5:
                        state = 6;
                        // Any quantity other than one goes out with exactly three decimals, for
                        // example 2.5 becomes 2.500.
                        this._s = this._s+Common.NumberFormat2(_job.Quantity,1,3,3,Common.False)+parent.fieldSeparator;
                        break;
                    case 6:
                        state = -1;
                        // State is set to -1 before the wait so that an early return ends the sub
                        // instead of resending the line.
                        parent.sendLine(parent.lineFor(parent.sellItemCommand,_s),parent.lineMode);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = -1;
                        // The printer's answer is stored but not checked, so CommandIsDone is
                        // raised even on an error answer.
                        this._result = (String) result[0];
                        // Raising CommandIsDone through CallSubDelayed2 runs it after this sub
                        // returns, so the next job is never started inside this call.
                        Common.CallSubDelayed2(ba,this.parent,"CommandIsDone","");
                        break;
                }
            }
        }
    }
    /**
     * Prints one line of free text on the fiscal receipt after the active command set's codes are
     * applied.
     */
    public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
        public ResumableSub_FiscalPrintText(printerport8kz parent,
            printermain._tprnjobfiscalprinttext job) {
            this.parent = parent;
            this._job = job;
        }
        printerport8kz parent;
        printermain._tprnjobfiscalprinttext _job;
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = -1;
                        this._s = "";
                        this._text = _job.Text;
                        this._cmdset = (printerconstants._commandset) parent.constants.commandSets.Get(parent.printerCommandSet);
                        // Command-set codes are applied using the fiscal width, while the line is
                        // padded below to the non-fiscal width.
                        this._text = parent.scriptMaster.applyCommandSet(ba,this._text,_cmdset,parent.deviceParameters.FiscalChars);
                        // The six trailing separators leave the rest of the command's fields
                        // empty.
                        this._s = parent.padText(_text,parent.deviceParameters.NonFiscalChars)+parent.fieldSeparator+
                        parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator+parent.fieldSeparator;
                        parent.sendLine(parent.lineFor(parent.printFiscalTextCommand,_s),parent.lineMode);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        this._result = (String) result[0];
                        Common.CallSubDelayed2(ba,this.parent,"CommandIsDone","");
                        break;
                }
            }
        }
    }
}
