package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printereltradebg extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public int printerCommandSet = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters deviceParameters = null;
public valnovio.AxisCloud.scriptmaster scriptMaster = null;
public valnovio.AxisCloud.printerconstants printerConstants = null;
public valnovio.AxisCloud.programdata programData = null;

public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
    public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printereltradebg parent,
        valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printereltradebg parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalsellitem _job;
    String _s = "";
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = 1;
                    _s = "";
                    // The item name is cut to the fiscal line width before trimming, so trailing
                    // spaces left by the fit never reach the printer.
                    _s = parent._fittext(_job.ItemName,parent.deviceParameters.FiscalChars).trim();
                    if (true) break;

                case 1:
                    state = 12;
                    // tax group letter by VAT index
                    switch (BA.switchObjectToInt(_job.VATIndex,(int)(1),(int)(2),(int)(3),(int)(4))) {
                        case 0:
                            state = 3;
                            break;
                        case 1:
                            state = 5;
                            break;
                        case 2:
                            state = 7;
                            break;
                        case 3:
                            state = 9;
                            break;
                        default:
                            state = 11;
                            break;
                    }
                    if (true) break;

                case 3:
                    state = 12;
                    _s = _s+"\tБ";
                    if (true) break;

                case 5:
                    state = 12;
                    _s = _s+"\tА";
                    if (true) break;

                case 7:
                    state = 12;
                    _s = _s+"\tВ";
                    if (true) break;

                case 9:
                    state = 12;
                    _s = _s+"\tГ";
                    if (true) break;

                case 11:
                    state = 12;
                    _s = _s+"\tБ";
                    if (true) break;

                case 12:
                    state = 13;
                    // Price is always sent with exactly two decimals and no grouping, e.g. 12.5
                    // becomes "12.50" after the tab and tax letter.
                    _s = _s+parent.__c.NumberFormat2(_job.Price,1,(int) (2),(int) (2),parent.__c.False);
                    if (true) break;

                case 13:
                    state = 18;
                    // A quantity of exactly 1 is omitted, so the line ends at the price; any other
                    // value, including 0 or a fraction, is appended.
                    if (_job.Quantity!=1) {
                        state = 15;
                    }
                    if (true) break;

                case 15:
                    state = 18;
                    // Quantity uses exactly three decimals, e.g. 2 gives "*2.000", so a full line
                    // reads like "Name\tБ12.50*2.000".
                    _s = _s+"*"+parent.__c.NumberFormat2(_job.Quantity,1,(int) (3),(int) (3),parent.__c.False);
                    if (true) break;

                case 18:
                    state = -1;
                    // State is set to -1 before the wait so that, if the wait is never resumed,
                    // the machine stays finished rather than looping.
                    parent._sendcommand(parent._formatline(parent.sellItemCommand,_s),parent.commandTarget);
                    parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 19;
                    return;
                case 19:
                    state = -1;
                    // The printer's answer is read but not checked; CommandIsDone is raised with
                    // an empty string whatever the device replied.
                    _result = (String) result[0];
                    // CommandIsDone is called delayed, so it runs only after this resumable sub
                    // has returned to the message loop.
                    parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
                    if (true) break;
            }
        }
    }
}
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
    public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printereltradebg parent,
        valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printereltradebg parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalprinttext _job;
    String _s = "";
    String _text = "";
    valnovio.AxisCloud.printerconstants._commandset _cmdset = null;
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = -1;
                    _s = "";
                    _text = _job.Text;
                    // The command set is looked up by printerCommandSet, so that index must exist
                    // in commandSets before any text is printed.
                    _cmdset = (valnovio.AxisCloud.printerconstants._commandset)(parent.printerConstants.commandSets.Get(parent.printerCommandSet));
                    // Translation is given the fiscal line width, while the fit below uses the
                    // non-fiscal width, so the two limits can differ.
                    _text = parent.scriptMaster.translateText(ba,_text,_cmdset,parent.deviceParameters.FiscalChars);
                    _s = parent._fittext(_text,parent.deviceParameters.NonFiscalChars);
                    parent._sendcommand(parent._formatline(parent.printTextCommand,_s),parent.commandTarget);
                    parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 1;
                    return;

                case 1:
                    state = -1;
                    _result = (String) result[0];
                    parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
                    if (true) break;
            }
        }
    }
}
public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
    public ResumableSub_FiscalPayment(valnovio.AxisCloud.printereltradebg parent,
        valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printereltradebg parent;
    valnovio.AxisCloud.printermain._tprnjobfiscalpayment _job;
    String _s = "";
    String _result = "";

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    state = 1;
                    _s = "";
                    if (true) break;

                case 1:
                    state = 10;
                    // Pay types are matched against programData constants in the order cash, bank,
                    // card, taln.
                    switch (BA.switchObjectToInt(_job.PayType,parent.programData._payment_cash,parent.programData._payment_bank,parent.programData._payment_card,parent.programData._payment_taln)) {
                        case 0:
                            state = 3;
                            break;
                        case 1:
                            state = 5;
                            break;
                        case 2:
                            state = 7;
                            break;
                        case 3:
                            state = 9;
                            break;
                    }
                    if (true) break;

                case 3:
                    state = 10;
                    _s = "\t"+"P";
                    if (true) break;

                case 5:
                    state = 10;
                    _s = "\t"+"M";
                    if (true) break;

                case 7:
                    state = 10;
                    _s = "\t"+"L";
                    if (true) break;

                case 9:
                    state = 10;
                    _s = "\t"+"C";
                    if (true) break;

                case 10:
                    state = -1;
                    // The payment sum is formatted with exactly two decimals and no grouping, e.g.
                    // 20 becomes "20.00", giving "\tP20.00" for cash.
                    _s = _s+parent.__c.NumberFormat2(_job.PaySum,1,(int) (2),(int) (2),parent.__c.False);
                    parent._sendcommand(parent._formatline(parent.paymentCommand,_s),parent.commandTarget);
                    parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 11;
                    return;

                case 11:
                    state = -1;
                    _result = (String) result[0];
                    // As with the other jobs, the answer is not inspected before completion is
                    // signalled.
                    parent.__c.CallSubDelayed2(ba,(Object)(parent),"CommandIsDone",(Object)(""));
                    if (true) break;
            }
        }
    }
}
}
