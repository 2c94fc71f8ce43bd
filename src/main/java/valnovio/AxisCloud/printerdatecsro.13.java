package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public printermain._tconnectionparameters connectionParameters = null;
    public melodymaster melodyMaster = null;
    public printerconstants printerConstants = null;
    public programdata programData = null;

    /**
     * Resumable state machine for a fiscal payment: builds one payment command from the job's pay
     * type and sum, sends it, waits for one answer, then signals CommandIsDone.
     */
    public static class ResumableSub_FiscalPayment extends BA.ResumableSub {

        public ResumableSub_FiscalPayment(printerdatecsro parent,printermain._tprnjobfiscalpayment _job) {
            this.parent = parent;
            this._job = _job;
        }
        printerdatecsro parent;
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
                        _s="";
                    if (true) break;

                    case 1:
                    // Map the payment type to the printer's payment mode code
                    this.state = 10;
                        // A PayType matching none of the four payment kinds leaves the state at
                        // 10, so the command goes out with no mode code, starting directly with
                        // the sum.
                        switch (BA.switchObjectToInt(_job.PayType,parent.programData._payment_cash,parent.programData._payment_bank,parent.programData._payment_card,parent.programData._payment_taln)) {
                            case 0: {
                                this.state = 3;
                                break;
                            }
                            case 1: {
                                this.state = 5;
                                break;
                            }
                            case 2: {
                                this.state = 7;
                                break;
                            }
                            case 3: {
                                this.state = 9;
                                break;
                            }
                        }
                    if (true) break;

                    case 3:
                    this.state = 10;
                        _s = "0"+parent.separator;
                    if (true) break;

                    case 5:
                    this.state = 10;
                        _s = "2"+parent.separator;
                    if (true) break;

                    case 7:
                    this.state = 10;
                        _s = "1"+parent.separator;
                    if (true) break;

                    case 9:
                    this.state = 10;
                        _s = "5"+parent.separator;
                    if (true) break;

                    case 10:
                    this.state = -1;
                        // The sum always has two decimals and no grouping, so a PaySum of 12.5
                        // becomes "12.50"; each field ends with the separator, so cash gives "0" +
                        // sep + "12.50" + sep.
                        _s = _s + parent.__c.NumberFormat2(_job.PaySum,1,2,2,parent.__c.False)+parent.separator;
                        parent.sendCommand(parent.buildCommand(parent.paymentCode,_s),parent.separator);
                        // Execution stops here and resumes in state 11 once the answerarrivedl0
                        // event is raised; result[0] then holds the answer text.
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 11;
                    return;
                    case 11:
                    this.state = -1;
                    _result = (String) result[0];
                        // Called delayed rather than directly so the caller's handler runs after
                        // this resume returns; the answer itself is read but not inspected.
                        parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) return;
                }
            }
        }

    }

    /**
     * Opens a fiscal receipt in three round trips: prepare the session, send the open command,
     * start the session, waiting for an answer after each.
     */
    public static class ResumableSub_FiscalOpen extends BA.ResumableSub {

        public ResumableSub_FiscalOpen(printerdatecsro parent,printermain._tprnjobfiscalopen _job) {
            this.parent = parent;
            this._job = _job;
        }
        printerdatecsro parent;
        printermain._tprnjobfiscalopen _job;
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
                        _s = "";
                        // The session is prepared and answered before the open command is built;
                        // the answer comes back in state 7, which then moves on to state 1.
                        parent.prepareSession();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 7;
                    return;
                    case 1:
                    this.state = 6;
                        // Only the VAT parameter type adds an "I" field with the job's Param; any
                        // other type sends two empty fields, so the field count stays the same.
                        switch (BA.switchObjectToInt(_job.ParamType,parent.printerConstants._pt_vat)) {
                            case 0: {
                                this.state = 3;
                                break;
                            }
                            default: {
                                this.state = 5;
                                break;
                            }
                        }
                    if (true) break;

                    case 3:
                    this.state = 6;
                        _s = "I"+parent.separator+_job.Param+parent.separator;
                    if (true) break;

                    case 5:
                    this.state = 6;
                        _s = parent.separator+parent.separator;
                    if (true) break;

                    case 6:
                    this.state = -1;
                        // Field order is user ID, password, the literal "1", then the two
                        // parameter fields, each ending with the separator.
                        parent.sendCommand(parent.buildCommand(parent.openCode,parent.connectionParameters.UserID+parent.separator+parent.connectionParameters.Password+parent.separator+"1"+parent.separator+_s),parent.separator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 9;
                    return;
                    case 7:
                    this.state = 1;
                    _result = (String) result[0];
                    if (true) break;
                    case 9:
                    this.state = -1;
                    _result = (String) result[0];
                        // The session is started only after the open command has been answered.
                        parent.startSession();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 10;
                    return;
                    case 10:
                    this.state = -1;
                    _result = (String) result[0];
                        parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) return;
                }
            }
        }

    }

    /**
     * Closes a fiscal receipt in a fixed order of steps, one answer for each: reset the session,
     * send the close command, play the closing tune, then signal CommandIsDone.
     */
    public static class ResumableSub_FiscalClose extends BA.ResumableSub {

        public ResumableSub_FiscalClose(printerdatecsro parent,printermain._tprnjobfiscalclose _job) {
            this.parent = parent;
            this._job = _job;
        }
        printerdatecsro parent;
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
                        // The session reset runs before the close command; each WaitFor returns
                        // here, and the next step runs only in the state set just after it.
                        parent.resetSession();
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 1;
                    return;
                    case 1:
                    this.state = -1;
                    _result = (String) result[0];
                        parent.sendCommand(parent.buildCommand(parent.closeCode,""),parent.separator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 2;
                    return;
                    case 2:
                    this.state = -1;
                    _result = (String) result[0];
                        // The tune is sent only after the close command's answer, so it follows
                        // the close; its answer is also awaited before completion is signalled.
                        parent.tuneTo(parent.melodyMaster._tune_fclose,parent.separator);
                        parent.__c.WaitFor("answerarrivedl0", ba, this, null);
                    this.state = 3;
                    return;
                    case 3:
                    this.state = -1;
                    _result = (String) result[0];
                        parent.__c.CallSubDelayed2(ba,parent,"CommandIsDone","");
                    if (true) return;
                }
            }
        }

    }
}
