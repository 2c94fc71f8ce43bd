package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator {   //EXCELLIO START
    public Common __c = null;
    public int printerCommandSet = 0;
    public printermain._tconnectionparameters connectionParameters = null;
    public printermain._tdeviceparameters deviceParams2 = null;
    public scriptmaster scriptMaster = null;
    public printerconstants constants = null;
    
    /**
     * Resumable state machine that registers one item in three exchanges with the printer: ask for
     * a PLU, define the item under it, then sell it. Each WaitFor returns, and the next answer
     * resumes in states 33, 34 or 35.
     */
    public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
        public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerexcellio parent,
            printermain._tprnjobfiscalsellitem _job) {
            this.parent = parent;
            this._job = _job;
        }
        valnovio.AxisCloud.printerexcellio parent;
        printermain._tprnjobfiscalsellitem _job;
        String _s = "";
        long _plu = 0L;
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
            _plu = 0L;
            //first get the PLU of the item
            parent.sendCommand(parent.buildCommand(parent.fiscalCommandCode,"X"),parent.separator);
            Common.WaitFor("answerarrivedl0", ba, this, null);
            this.state = 33;
            return;
        case 33:
            this.state = 1;
            _result = (String) result[0];
            ;
            if (true) break;
        case 1:
            this.state = 32;
            // An empty fiscalCommand skips straight to state 32. No item is sent, but
            // CommandIsDone is still raised.
            if (parent.fiscalCommand.length() >= 1) {
                this.state = 3;
            }
            ;
            if (true) break;
        case 3:
            this.state = 4;

            ;
            if (true) break;
        case 4:
            //an answer starting with P carries the PLU
            this.state = 31;
            // The PLU is read from parent.fiscalCommand, not from _result. An answer not starting
            // with "P" skips both item commands and goes to the done signal.
            if ((parent.fiscalCommand.substring(0, 1)).equals("P")) {
                this.state = 6;
            }
            ;
            if (true) break;
        case 6:
            this.state = 7;
            // Parsing goes through double and is then truncated, so "P12.0" gives 12. A
            // non-numeric tail throws NumberFormatException and ends the sub before CommandIsDone
            // is called.
            _plu =(long) (Double.parseDouble(parent.fiscalCommand.substring(1)));
            _s = "P";
            if (true) break;
        case 7:
            this.state = 24;
                // switchObjectToInt gives the position of VATIndex among 1..7, so 0..6, or -1 for
                // any other value, which takes the default branch.
                switch (BA.switchObjectToInt(_job.VATIndex ,1,2,3,4,5,6,7)) {
                    case 0: 
                        this.state = 9;
                        break;
                    case 1: 
                        this.state = 11;
                        break;
                    case 2: 
                        this.state = 13;
                        break;
                    case 3: 
                        this.state = 15;
                        break;
                    case 4: 
                        this.state = 17;
                        break;
                    case 5: 
                        this.state = 19;
                        break;
                    case 6: 
                        this.state = 21;
                        break;
                    default: 
                        this.state = 23;
                        break;
                }
            if (true) break;
        case 9:
            this.state = 24;
            _s = _s + "\u0410";
            if (true) break;
        case 11:
            this.state = 24;
            _s = _s + "\u0411";
            if (true) break;
        case 13:
            this.state = 24;
            _s = _s + "\u0412";
            if (true) break;
        case 15:
            this.state = 24;
            _s = _s + "\u0413";
            if (true) break;
        case 17:
            this.state = 24;
            _s = _s + "\u0414";
            if (true) break;
        case 19:
            this.state = 24;
            _s = _s + "\u041c";
            if (true) break;
        case 21:
            this.state = 24;
            _s = _s + "\u041d";
            if (true) break;
        // A VATIndex outside 1..7 falls back to the same letter as index 1.
        case 23:
            this.state = 24;
            _s = _s + "\u0410";
            if (true) break;
        case 24:
            this.state = 25;
            // Field order is the VAT letter and PLU, a fixed "1", the price with exactly two
            // decimals and no grouping, the password, then the converted and trimmed name. For
            // example, price 5 becomes "5.00".
            _s = _s + BA.NumberToString(_plu) + parent.separator + "1" + parent.separator + Common.NumberFormat2(_job.Price, 1, 2, 2, false) + parent.separator + parent.connectionParameters.Password + parent.separator + parent.convertChars(_job.ItemName, parent.deviceParams2.FiscalChars).trim();
            parent.sendCommand(parent.buildCommand(parent.fiscalCommandCode,_s),parent.separator);
            Common.WaitFor("answerarrivedl0", ba, this, null);
            this.state = 34;
            return;
        case 34:
            this.state = 25;
            _result = (String) result[0];
            // _s is reset to the bare PLU, because the sell command takes only the PLU and an
            // optional quantity.
            _s = BA.NumberToString(_plu);
            ;
            if (true) break;
        case 25:
            this.state = 30;
            if (_job.Quantity != 1) {
                this.state = 27;
            }
            ;
            if (true) break;
        case 27:
            this.state = 30;
            // The quantity is written with exactly three decimals, so 2.5 becomes "12*2.500" for
            // PLU 12.
            _s = _s + "*" + Common.NumberFormat2(_job.Quantity, 1, 3, 3, false);
            if (true) break;
        case 30:
            this.state = 31;
            //send the PLU, with the quantity when it is not 1
            valnovio.AxisCloud.printerexcellio parent = this.parent;
            parent.sendCommand(parent.buildCommand(parent.itemCommandCode,_s),parent.separator);
            Common.WaitFor("answerarrivedl0", ba, this, null);
            this.state = 35;
            return;
        case 35:
            this.state = 31;
            _result = (String) result[0];
            ;
            if (true) break;
        case 31:
            this.state = 32;
            ;
            if (true) break;

        case 32:
            this.state = -1;
            //signal that the command is done
            Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
            if (true) break;
            }
        }
        }
    }
/**
 * Prints a line of text in one exchange, then raises CommandIsDone.
 */
public static class ResumableSub_FiscalPrintText extends BA.ResumableSub {
public ResumableSub_FiscalPrintText(valnovio.AxisCloud.printerexcellio parent,
    printermain._tprnjobfiscalprinttext _job) {
this.parent = parent;
this._job = _job;
}
valnovio.AxisCloud.printerexcellio parent;
printermain._tprnjobfiscalprinttext _job;
String _s = "";
String _text = "";
printerconstants._commandset _cmdset = null;
String _result = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = -1;
_s = "";
_text = _job.Text;
// printerCommandSet is used as an index into commandSets, so it must be a valid position in that
// list.
_cmdset = (printerconstants._commandset)(printerconstants.commandSets.Get(parent.printerCommandSet));
// The command set is applied using the fiscal character table, but line 210 converts the result
// with the non-fiscal table. Changing either line changes the bytes the printer receives.
_text = scriptmaster.applyCommandSet(ba, _text,(printerconstants._commandset) (_cmdset),parent.deviceParams2.FiscalChars);
_s = parent.convertChars(_text,parent.deviceParams2.NonFiscalChars);
parent.sendCommand(parent.buildCommand(parent.textCommandCode,_s),parent.separator);
Common.WaitFor("answerarrivedl0", ba, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_result = (String) result[0];
//signal that the command is done
Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
if (true) return;
}
}
}
}
}   //EXCELLIO END
