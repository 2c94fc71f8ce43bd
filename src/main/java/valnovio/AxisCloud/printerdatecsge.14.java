package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsge extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public int printerCommandSet = 0;
    public printermain._tdeviceparameters deviceParameters = null;
    public scriptmaster scriptMaster = null;
    public printerconstants printerConstants = null;

    public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
        public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdatecsge parent,
                printermain._tprnjobfiscalsellitem _tprnjobfiscalsellitem) {
            this.parent = parent;
            this._job = _tprnjobfiscalsellitem;
        }
        valnovio.AxisCloud.printerdatecsge parent;
        printermain._tprnjobfiscalsellitem _job;
        String output = "";
        String result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (state != -1) {
                switch (state) {
                    case 0:
                        state = 1;
                        output = "";
                        // The name is encoded before it is fitted to the fiscal line width. It is
                        // then trimmed so that padding does not reach the device.
                        output = parent.formatLine(parent.encodeText(_job.ItemName),parent.deviceParameters.FiscalChars).trim();
                        output = output+parent.separator+BA.NumberToString(_job.VATIndex);
                        // The price always carries exactly two decimals and no grouping. So 12.5
                        // becomes "12.50", and the separator after it opens the quantity field.
                        output = output+parent.separator+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.Price,1,2,2,false)+parent.separator;
                        break;
                    case 1:
                        state = 6;
                        // The quantity field is filled in only when the quantity is not exactly 1.
                        // So 1 goes out as an empty field, and 2.5 goes out as "2.500".
                        if (_job.Quantity == 1) {
                            state = 3;
                        }
                        else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 6;
                        // A single unit leaves the quantity field empty
                        output = output+parent.separator;
                        break;
                    case 5:
                        state = 6;
                        output = output+anywheresoftware.b4a.keywords.Common.NumberFormat2(_job.Quantity,1,3,3,false)+parent.separator;
                        break;
                    case 6:
                        state = -1;
                        // Two empty fields follow the quantity, then a literal "1" as the last
                        // field. The order of the fields is fixed by the packet layout, so nothing
                        // can be inserted between them.
                        output = output+parent.separator+parent.separator+"1"+parent.separator;
                        parent.sendCommand(parent.buildPacket(parent.sellItemCommand, output),parent.separator);
                        anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 7;
                        return;
                    case 7:
                        this.state = -1;
                        this.result = (String) result[0];
                        // CommandIsDone is raised with a delay, after this sub has finished, so
                        // the caller can queue the next job without re-entering this one.
                        anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
        public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerdatecsge parent,
                printermain._tprnjobfiscalprinttext _tprnjobfiscalprinttext) {
            this.parent = parent;
            this._job = _tprnjobfiscalprinttext;
        }
        valnovio.AxisCloud.printerdatecsge parent;
        printermain._tprnjobfiscalprinttext _job;
        String output = "";
        String text = "";
        printerconstants._commandset commandSet = null;
        String result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // With no loop here, each call to resume handles exactly one state. State -1 ignores
            // any late reply.
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = -1;
                    output = "";
                    text = _job.Text;
                    commandSet = (printerconstants._commandset)(parent.printerConstants.commandSets.Get(parent.printerCommandSet));
                    // The script is applied with the fiscal width, but the line is then formatted
                    // to the non-fiscal width.
                    text = parent.scriptMaster._applyscript(ba, text, commandSet, parent.deviceParameters.FiscalChars);
                    output = parent.formatLine(parent.encodeText(text),parent.deviceParameters.NonFiscalChars)+parent.separator;
                    parent.sendCommand(parent.buildPacket(parent.printTextCommand,output),parent.separator);
                    anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 1;
                    return;
                case 1:
                    this.state = -1;
                    this.result = (String) result[0];
                    anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                    return;
            }
        }
    }
}
