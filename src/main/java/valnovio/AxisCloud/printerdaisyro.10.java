package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdaisyro  extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
    public static class _tdelayedcommand{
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
		}}
    public Common __c = null;
    public printermain._tdeviceparameters deviceParams = null;

public static class ResumableSub_FiscalSellItem extends BA.ResumableSub {
    public ResumableSub_FiscalSellItem(valnovio.AxisCloud.printerdaisyro parent,printermain._tprnjobfiscalsellitem _job ) {
        this.parent = parent;
        this._job = _job;
    }
    valnovio.AxisCloud.printerdaisyro parent;
    printermain._tprnjobfiscalsellitem _job;
    String _s = "";
    int _dept = 0;
    String _result = "";
    _tdelayedcommand _mycommand = null;

    @Override
    public void resume(BA ba, Object[] result) throws Exception {
        while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                _s = "";
                _dept = (int) (0);
                // The "D" command with the PLU goes out first and must be answered before the item
                // is programmed with "P".
                _s = "D"+BA.NumberToString(_job.PLU);
                parent.sendCommand(parent.buildCommand(parent.itemCommand,_s),parent.connection);
                Common.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 36;
                return;
            case 36:
                this.state = 1;
                _result = (String) result[0];
                _s = "P";
                if (true) break;

            case 1:
                // VAT group letter and base department
                this.state = 12;
                // VATIndex 1 to 4 picks VAT letters A to D and base departments 1 to 4; any other
                // value falls to the default, which uses A and department 1, the same as index 1.
                switch (BA.switchObjectToInt(_job.VATIndex,1,2,3,4)) {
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
                default: {
                    this.state = 11;
                    break;
                }
                }
                break;
            case 3:
                this.state = 12;
                _s = _s+"A";
                _dept = (int) (1);
                if (true) break;
            case 5:
                this.state = 12;
                _s = _s+"B";
                _dept = (int) (2);
                if (true) break;
            case 7:
                this.state = 12;
                _s = _s+"C";
                _dept = (int) (3);
                if (true) break;
            case 9:
                this.state = 12;
                _s = _s+"D";
                _dept = (int) (4);
                if (true) break;
            case 11:
                this.state = 12;
                _s = _s+"A";
                _dept = (int) (1);
                if (true) break;

            case 12:
                // Department offset by unit of measure
                this.state = 17;
                // The three unit checks are separate, not else-if, so a measure text holding more
                // than one key word gets every matching offset. For example, VATIndex 2 with "kg"
                // gives letter B and department 2+4 = 6.
                if (_job.ItemMeasure.toLowerCase().contains("kg")) { 
                    this.state = 14;
                }if (true) break;
            case 14:
                this.state = 17;
                _dept = (int) (_dept+4);
                if (true) break;

            case 17:
                this.state = 18;
                if (true) break;

            case 18:
                this.state = 23;
                // Litre items move the base department up by 8, so VATIndex 3 with "lit" gives
                // department 11.
                if (_job.ItemMeasure.toLowerCase().contains("lit")) { 
                    this.state = 20;
                }if (true) break;
            case 20:
                this.state = 23;
                _dept = (int) (_dept+8);
                if (true) break;

            case 23:
                this.state = 24;
                if (true) break;

            case 24:
                this.state = 29;
                // Metre items add 12, giving departments 13 to 16 for the four VAT groups.
                if (_job.ItemMeasure.toLowerCase().contains("met")) { 
                    this.state = 26;
                }if (true) break;
            case 26:
                this.state = 29;
                _dept = (int) (_dept+12);
                if (true) break;

            case 29:
                this.state = 30;
                _s = _s+BA.NumberToString(_job.PLU)+",";
                // The price is written with two fixed decimals and no grouping, so 12.5 becomes
                // "12.50".
                _s = _s+Common.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),false)+",";
                _s = _s+parent.fitText(_job.ItemName,parent.deviceParams.FiscalChars).trim();
                // A line feed (Chr 10) ends the item name before the trailing fields.
                _s = _s+BA.ObjectToString(Common.Chr((int) (10)))+"0,";
                _s = _s+BA.NumberToString(_dept)+",";
                _s = _s+"1,";
                _s = _s+"999999.999";
                parent.sendCommand(parent.buildCommand(parent.itemCommand,_s),parent.connection);
                Common.WaitFor("answerarrivedl0", ba, this, null);
                this.state = 37;
                return;
            case 37:
                this.state = 30;
                _result = (String) result[0];
                _s = BA.NumberToString(_job.PLU);
                if (true) break;

            case 30:
                this.state = 35;
                // The quantity is added only when it is not exactly 1, with three fixed decimals,
                // so 2.5 becomes "*2.500".
                if (_job.Quantity != 1) {
                    this.state = 32;
                }
                if (true) break;
            case 32:
                this.state = 35;
                _s = _s+"*"+Common.NumberFormat2(_job.Quantity,(int) (1),(int) (3),(int) (3),false);
                if (true) break;

			// The sale is not sent here. It is queued as a delayed command, and CommandIsDone is
			// raised later through the message queue. This means the caller continues only after
			// this sub has finished adding to commandQueue.
			case 35:
				// Queue the sale command and signal that this step is done
				this.state = -1;
				_s = _s+"@"+Common.NumberFormat2(_job.Price,(int) (1),(int) (2),(int) (2),false);
				_mycommand = new _tdelayedcommand();
				_mycommand.Initialize();
				_mycommand.Command = parent.sellCommand;
				_mycommand.Data = _s;
				parent.commandQueue.Add((Object)(_mycommand));
				Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
				if (true) break;
			}
        }
    }
}
}
