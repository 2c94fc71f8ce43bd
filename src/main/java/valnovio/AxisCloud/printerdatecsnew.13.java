package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public int _commandsetindex = 0;
    public printermain._tdeviceparameters _deviceparameters = null;
    public scriptmaster _scriptmaster = null;
    public printerconstants _printerconstants = null;

    // Builds and sends the "sell item" command: name, VAT group, price, quantity,
    // two empty discount fields and department 0, each followed by the separator.
    public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
        String _s = "";
        String _result = "";
        printerdatecsnew parent;
        printermain._tprnjobfiscalsellitem _job;

        public ResumableSub_FiscalSellItem(printerdatecsnew parent,
                printermain._tprnjobfiscalsellitem job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _s = "";
                        _s = this.parent._encodetext(_job.ItemName, this.parent._deviceparameters.FiscalChars).trim();
                        continue;
                    case 1:
                        {
                            state = 12;
                            // VAT index 1..4 maps to the printer's tax group code
                            int vatCase = BA.switchObjectToInt(_job.VATIndex, 1, 2, 3, 4);
                            // switchObjectToInt gives the position of the match (0 for 1, 1 for 2
                            // and so on) or -1 when VATIndex is none of 1..4, so the nested tests
                            // pick states 3, 5, 7 and 9 by position and anything else falls to 11.
                            if (vatCase != 0) {
                                if (vatCase != 1) {
                                    if (vatCase != 2) {
                                        if (vatCase != 3) {
                                            state = 11;
                                            continue;
                                        }
                                        state = 9;
                                        continue;
                                    }
                                    state = 7;
                                    continue;
                                }
                                state = 5;
                                continue;
                            }
                            state = 3;
                            continue;
                        }
                    // The mapping is not the identity: VAT index 1 sends group 2, index 2 sends
                    // group 1, while 3 and 4 pass through unchanged.
                    case 3:
                        state = 12;
                        _s = _s + this.parent._separator + BA.NumberToString(2);
                        continue;
                    case 5:
                        state = 12;
                        _s = _s + this.parent._separator + BA.NumberToString(1);
                        continue;
                    case 7:
                        state = 12;
                        _s = _s + this.parent._separator + BA.NumberToString(3);
                        continue;
                    case 9:
                        state = 12;
                        _s = _s + this.parent._separator + BA.NumberToString(4);
                        continue;
                    // An unknown VAT index sends group 2, the same as index 1, so the packet
                    // always carries a tax group field.
                    case 11:
                        state = 12;
                        _s = _s + this.parent._separator + BA.NumberToString(2);
                        continue;
                    case 12:
                        state = 13;
                        // The price always has exactly two decimals and no grouping, so 12.5
                        // becomes "12.50" and 1234 becomes "1234.00". The trailing separator
                        // closes the price field before the quantity is appended.
                        _s = _s + this.parent._separator + Common.NumberFormat2(_job.Price, 1, 2, 2, false)
                                + this.parent._separator;
                        continue;
                    case 13:
                        state = 18;
                        // a quantity of exactly 1 is sent as an empty field
                        if (_job.Quantity == 1.0) {
                            state = 15;
                            continue;
                        }
                        state = 17;
                        continue;
                    case 15:
                        state = 18;
                        _s = _s + this.parent._separator;
                        continue;
                    case 17:
                        state = 18;
                        // The quantity always has exactly three decimals with no grouping, so 2.5
                        // becomes "2.500". Both branches end with one separator, which keeps the
                        // following fields in position.
                        _s = _s + Common.NumberFormat2(_job.Quantity, 1, 3, 3, false) + this.parent._separator;
                        continue;
                    case 18:
                        {
                            state = -1;
                            // The two empty fields are the discount fields and "0" is the
                            // department. Each one must stay followed by a separator so the
                            // printer reads the field count correctly.
                            _s = _s + this.parent._separator
                                    + this.parent._separator
                                    + "0"
                                    + this.parent._separator;
                            printerdatecsnew owner = this.parent;
                            owner._sendcommand(owner._buildpacket(owner._cmdsellitem, _s), this.parent._separator);
                            // The state is set to 19 before returning, so the answer received
                            // under "answerarrivedl0" resumes in case 19 with the reply in
                            // result[0].
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 19;
                            return;
                        }
                    case 19:
                        state = -1;
                        _result = (String) result[0];
                        // The caller is notified only after the reply has arrived, and this runs
                        // through the message queue rather than directly.
                        Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Builds and sends the "print fiscal text" command: the text followed by
    // six separators (the formatting fields are left empty).
    public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
        String _s = "";
        String _text = "";
        printerconstants._commandset _cmdset = null;
        String _result = "";
        printerdatecsnew parent;
        printermain._tprnjobfiscalprinttext _job;

        public ResumableSub_FiscalPrintText(printerdatecsnew parent,
                printermain._tprnjobfiscalprinttext job) {
            this.parent = parent;
            _job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = -1;
                            _s = "";
                            _text = _job.Text;
                            // The command set is looked up by this printer's index, and the script
                            // is applied to the raw text before it is encoded.
                            _cmdset = (printerconstants._commandset) printerconstants._commandsets.Get(this.parent._commandsetindex);
                            _text = scriptmaster._applyscript(ba, _text, _cmdset, this.parent._deviceparameters.FiscalChars);
                            printerdatecsnew owner = this.parent;
                            // The six empty formatting fields after the text must each be
                            // terminated, or the printer would misread where the command ends.
                            _s = owner._encodetext(_text, owner._deviceparameters.NonFiscalChars)
                                    + this.parent._separator
                                    + this.parent._separator
                                    + this.parent._separator
                                    + this.parent._separator
                                    + this.parent._separator
                                    + this.parent._separator;
                            owner._sendcommand(owner._buildpacket(owner._cmdfiscaltext, _s), this.parent._separator);
                            // Execution returns here and continues in case 1 once the printer's
                            // answer has arrived.
                            Common.WaitFor("answerarrivedl0", ba, this, null);
                            state = 1;
                            return;
                        }
                    case 1:
                        state = -1;
                        _result = (String) result[0];
                        Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
