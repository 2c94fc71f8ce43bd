package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public Common __c = null;
    public printermain._tconnectionparameters _connectionparameters = null;
    public melodymaster _melodymaster = null;
    public programdata _programdata = null;



    /**
     * Resumable form of a fiscal payment: sends the payment command, waits for one printer answer,
     * then signals CommandIsDone. Each case that sets a new state and returns is a suspension
     * point; resume re-enters at that state.
     */
    public static class ResumableSub_FiscalPayment extends BA.ResumableSub {
        public ResumableSub_FiscalPayment(printerdatecsnew parent, printermain._tprnjobfiscalpayment _payment) {
            this.parent = parent;
            this._payment = _payment;
        }

        printerdatecsnew parent;
        printermain._tprnjobfiscalpayment _payment;
        String _s = "";
        String _result = "";


        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    // The switch falls through by setting state and breaking out, so the loop
                    // re-dispatches; "if (true) break" only keeps each case's tail reachable.
                    case 0:
                        state = 1;
                        _s = "";
                        if (true) break;
                    // A PayType matching none of the four program payment constants leaves the
                    // prefix empty, so the command carries only the amount and separator.
                    case 1:
                        state = 10;
                        // the payment type selects the code that precedes the amount
                        switch (BA.switchObjectToInt(_payment.PayType,parent._programdata._payment_cash,parent._programdata._payment_bank,parent._programdata._payment_card,parent._programdata._payment_taln)) {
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
                        // Payment codes 0 to 3 follow the order cash, bank, card, taln as listed
                        // in the switch above.
                        _s = BA.ObjectToString(0)+parent._fieldseparator;
                        if (true) break;
                    case 5:
                        state = 10;
                        _s = BA.ObjectToString(1)+parent._fieldseparator;
                        if (true) break;
                    case 7:
                        state = 10;
                        _s = BA.ObjectToString(2)+parent._fieldseparator;
                        if (true) break;
                    case 9:
                        state = 10;
                        _s = BA.ObjectToString(3)+parent._fieldseparator;
                        if (true) break;
                    case 10:
                        state = -1;
                        // Amount is formatted with at least one integer digit, exactly two
                        // decimals and no grouping, e.g. 1234.5 becomes "1234.50".
                        _s = _s+parent.__c.NumberFormat2(_payment.PaySum,1,2,2,parent.__c.False)+parent._fieldseparator;
                        parent._sendcommand(parent._buildcommand(parent._cmdfiscalpayment,_s),parent._fieldseparator);
                        // The sub suspends until the answerarrivedl0 event fires; result[0] then
                        // holds the printer's reply.
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = -1;
                        _result = (String) result[0];
                        // CommandIsDone is raised through the message queue rather than called
                        // directly, so the caller continues after this sub has fully returned. The
                        // reply itself is stored but not examined, so a printer error still
                        // completes the job.
                        parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Opens a fiscal receipt in three printer round trips: a prior open step, the fiscal-open
     * command with operator credentials, then a reset. Each step waits for its own answer before
     * the next is sent.
     */
    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {
        public ResumableSub_FiscalOpen(printerdatecsnew parent, printermain._tprnjobfiscalopen _fiscalopen) {
            this.parent = parent;
            this._fiscalopen = _fiscalopen;
        }

        printerdatecsnew parent;
        printermain._tprnjobfiscalopen _fiscalopen;
        String _result = "";


        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = -1;
                        parent._openfiscal();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String) result[0];
                        // Parameters are user ID, password and a fixed 1, each followed by the
                        // field separator, plus one more separator that leaves the last field
                        // empty.
                        parent._sendcommand(parent._buildcommand(parent._cmdfiscalopen,parent._connectionparameters.UserID+parent._fieldseparator+parent._connectionparameters.Password+parent._fieldseparator+BA.ObjectToString(1)+parent._fieldseparator+parent._fieldseparator),parent._fieldseparator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        state = -1;
                        _result = (String) result[0];
                        // The reset runs only after the open command has been answered; no reply
                        // is checked, so it runs whatever the printer answered.
                        parent._resetfiscal();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    case 3:
                        state = -1;
                        _result = (String) result[0];
                        parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Closes the fiscal receipt: a prior close step, the fiscal-close command with no data, then
     * the close tune. The tune is sent only after the close command's answer arrives, and every
     * step waits for its own answer.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {
        public ResumableSub_FiscalClose(printerdatecsnew parent, printermain._tprnjobfiscalclose _fiscalclose) {
            this.parent = parent;
            this._fiscalclose = _fiscalclose;
        }

        printerdatecsnew parent;
        printermain._tprnjobfiscalclose _fiscalclose;
        String _result = "";


        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = -1;
                        parent._closefiscal();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 1;
                        return;
                    case 1:
                        state = -1;
                        _result = (String) result[0];
                        // The close command takes no parameters, hence the empty data string.
                        parent._sendcommand(parent._buildcommand(parent._cmdfiscalclose,""),parent._fieldseparator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 2;
                        return;
                    case 2:
                        state = -1;
                        _result = (String) result[0];
                        parent._sendtune(parent._melodymaster._tune_fclose,parent._fieldseparator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 3;
                        return;
                    case 3:
                        state = -1;
                        _result = (String) result[0];
                        parent.__c.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        return;
                    default:
                        break;
                }
            }
        }
    }
}
