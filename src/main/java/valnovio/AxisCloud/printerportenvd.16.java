package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Printer port driver whose fiscal jobs run as resumable state machines; each job sends its
 * commands in order and ends by posting CommandIsDone to the parent.
 */
public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sends one payment line: an optional payment-type code, then the amount, each followed by the
     * command separator.
     */
    public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
        public ResumableSub_FiscalPayment(valnovio.AxisCloud.printerportenvd parent,printermain._tprnjobfiscalpayment _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportenvd parent;
        printermain._tprnjobfiscalpayment _job;
        String _s = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    // Starts empty so that a PayType matching none of the four constants leaves
                    // only the amount in the command.
                    _s = "";
                    if (true) break;

                case 1:
                    this.state = 10;
                    // Payment type prefix; an unknown type adds none
                    switch (BA.switchObjectToInt(_job.PayType, programdata._payment_cash, programdata._payment_bank,
                            programdata._payment_card, programdata._payment_taln)) {
                        case 0:
                            this.state = 3;
                            break;
                        case 1:
                            this.state = 5;
                            break;
                        case 2:
                            this.state = 7;
                            break;
                        case 3:
                            this.state = 9;
                            break;
                    }
                    if (true) break;

                case 3:
                    this.state = 10;
                    // Cash, bank, card and taln map to codes "0" to "3" in the order passed to
                    // switchObjectToInt.
                    _s = "0"+parent.commandSeparator;
                    if (true) break;

                case 5:
                    this.state = 10;
                    _s = "1"+parent.commandSeparator;
                    if (true) break;

                case 7:
                    this.state = 10;
                    _s = "2"+parent.commandSeparator;
                    if (true) break;

                case 9:
                    this.state = 10;
                    _s = "3"+parent.commandSeparator;
                    if (true) break;

                case 10:
                    this.state = -1;
                    // The amount gets at least one integer digit and exactly two decimals without
                    // grouping, so 1234.5 becomes "1234.50".
                    _s = _s+Common.NumberFormat2(_job.PaySum,(int) (1),(int) (2),(int) (2),false)+parent.commandSeparator;
                    parent.sendCommand(parent.buildCommand(parent.paymentCommandCode,_s),parent.commandProps);
                    // Suspends until the answerarrivedl0 event fires; the reply arrives in
                    // result[0] when the state-11 branch runs.
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 11;
                    return;
                case 11:
                    this.state = -1;
                    // The reply text is stored but not inspected, so a printer error does not stop
                    // CommandIsDone from being posted.
                    _result = (String) result[0];
                    // Posting CommandIsDone delayed lets the caller queue the next job only after
                    // this sub has finished its final step.
                    Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) break;

                    }
                }
            }
        }
    /**
     * Opens a fiscal receipt in three round trips: the prepare step, the open command, then
     * receipt preparation.
     */
    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
        public ResumableSub_FiscalOpen(valnovio.AxisCloud.printerportenvd parent,printermain._tprnjobfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportenvd parent;
        printermain._tprnjobfiscalopen _job;
        String _result = "";
        String _operationtype = "";
        String _buyer = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    // prepareOpen must be answered before the open command is sent; state 9 then
                    // continues at the type selection.
                    parent.prepareOpen();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 9;
                    return;
                case 9:
                    this.state = 1;
                    _result = (String) result[0];
                    // Cleared so the type switch always assigns a value; a job rerun never carries
                    // an old type over.
                    _operationtype = "";
                    if (true) break;

                case 1:
                    this.state = 8;
                    // Sale -> "0", refund -> "1", anything else -> "0"
                    switch (BA.switchObjectToInt(_job.ReceiptType, printerconstants._rt_sale, printerconstants._rt_refund)) {
                        case 0:
                            this.state = 3;
                            break;
                        case 1:
                            this.state = 5;
                            break;
                        default:
                            // Any receipt type other than sale or refund is sent as a sale.
                            this.state = 7;
                            break;
                    }
                    if (true) break;

                case 3:
                    this.state = 8;
                    _operationtype = "0";
                    if (true) break;

                case 5:
                    this.state = 8;
                    _operationtype = "1";
                    if (true) break;

                case 7:
                    this.state = 8;
                    _operationtype = "0";
                    if (true) break;

                case 8:
                    this.state = -1;
                    // The buyer field is always empty yet still takes its position in the command,
                    // so the field count stays fixed.
                    _buyer = "";
                    // Field order is user ID, password, the constant "1", operation type and
                    // buyer, each ending with the separator.
                    parent.sendCommand(parent.buildCommand(parent.openCommandCode,parent._connectionparameters.UserID+parent.commandSeparator+parent._connectionparameters.Password+parent.commandSeparator+"1"+parent.commandSeparator+_operationtype+parent.commandSeparator+_buyer+parent.commandSeparator),parent.commandProps);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 10;
                    return;
                case 10:
                    this.state = -1;
                    _result = (String) result[0];
                    // Receipt preparation is sent only after the open reply has arrived, so the
                    // two commands never overlap.
                    parent.prepareReceipt();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 11;
                    return;
                case 11:
                    this.state = -1;
                    _result = (String) result[0];
                    Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) break;

                    }
                }
            }
        }
    /**
     * Closes the fiscal receipt with a fixed sequence: prepareClose, the close command with no
     * data, and the closing tune.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        public ResumableSub_FiscalClose(valnovio.AxisCloud.printerportenvd parent,printermain._tprnjobfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerportenvd parent;
        printermain._tprnjobfiscalclose _job;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = -1;
                    parent.prepareClose();
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 1;
                    return;
                case 1:
                    this.state = -1;
                    _result = (String) result[0];
                    // The close command is sent only once the prepareClose reply has arrived.
                    parent.sendCommand(parent.buildCommand(parent.closeCommandCode,""),parent.commandProps);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 2;
                    return;
                case 2:
                    this.state = -1;
                    _result = (String) result[0];
                    // The tune goes out after the close reply, so it plays only after the close
                    // command has been answered.
                    parent.sendTuneCommand(melodymaster._tune_fclose,parent.commandProps);
                    Common.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 3;
                    return;
                case 3:
                    this.state = -1;
                    _result = (String) result[0];
                    // CommandIsDone is posted only after all three answers, whatever each reply
                    // contains.
                    Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) break;

                    }
                }
            }
        }
    public anywheresoftware.b4a.keywords.Common __c = null;
    public printermain._tconnectionparameters _connectionparameters = null;
    public valnovio.AxisCloud.melodymaster _melodymaster = null;
    public valnovio.AxisCloud.printerconstants _printerconstants = null;
    public valnovio.AxisCloud.programdata _programdata = null;
}
