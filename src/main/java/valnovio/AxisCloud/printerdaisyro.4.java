package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class printerdaisyro extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public printerstatussvitem _statusItem = null;
    public int _printerCommandSet = 0;
    public int _selectedPrinter = 0;
    public boolean _daisyActive = false;
    public printermain._printerscripts _printerScripts = null;
    public printermain._tconnectionparameters _connectionParameters = null;
    public printermain._tdeviceparameters _deviceParameters = null;
    public Map _deviceSettings = null;
    public int _daisyexpertsx_usb = 0;
    public String _resultText = "";
    public int _conn_com = 0;
    public int _connectionType = 0;
    public valnovio.AxisCloud.scriptmaster _scripts = null;

    // Cycles a character through the codes 32..111 and returns it
    public String getLogicalCursor() throws Exception{
        _x = _x + 1;
        if (_x < 32) _x = 32;
        if (_x > 32+79) _x = 32;
        return BA.ObjectToString(Common.Chr(_x));
    }

    public String  _setconnection_parameters(valnovio.AxisCloud.printermain._tconnectionparameters _cp) throws Exception{
        _connectionParameters = _cp;
        return "";
    }

    public String _setcharlimits(int _fiscal,int _nonfiscal) throws Exception{
        _deviceParameters.FiscalChars = _fiscal;
        _deviceParameters.NonFiscalChars = _nonfiscal;
        return "";
    }

    public String _setselected_printer(int _aprinter) throws Exception{
        _selectedPrinter = _aprinter;
        // switchObjectToInt gives 0 only when _aprinter equals _daisyexpertsx_usb. Any other value
        // stores _selectedPrinter and leaves the limits, charset, connection and settings
        // unchanged.
        switch (BA.switchObjectToInt(Integer.valueOf(_aprinter), Integer.valueOf(_daisyexpertsx_usb))) {
        case 0: {
            // For this model, fiscal lines hold 20 characters and non-fiscal lines hold 28.
            _setcharlimits((int) (20),(int) (28));
            _daisyActive = __c.True;
            _resultText = utilities._tocharset(ba,"windows-1251");
            _connectionType = _conn_com;
            // Clearing first keeps keys from a previously selected printer out of the settings
            // sent to this one.
            _deviceSettings.Clear();
            // Settings are stored as strings, including the numeric baud rate.
            _deviceSettings.Put((Object)(main._ps_baudrate),(Object)("9600"));
            _deviceSettings.Put((Object)(main._ps_userid),(Object)("1"));
            _deviceSettings.Put((Object)(main._ps_password),(Object)("1"));
            _printerCommandSet = printerconstants._esc_pos_0;
            break; }
        }
        return "";
    }

    public String _setstatus_item(valnovio.AxisCloud.printerstatussvitem _item) throws Exception{
        _statusItem = _item;
        return "";
    }

    public String _usbserial_dataavailable(byte[] _buffer) throws Exception{
        _printertx_newdata(_buffer);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ADDJOB")) {
            return _addjob(args[0]);
        }
        if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS")) {
            return _assign_scripts((printermain._printerscripts) args[0]);
        }
        if (BA.fastSubCompare(sub, "DOJOBS")) {
            return _dojobs();
        }
        if (BA.fastSubCompare(sub, "GETDEVICE_PARAMETERS")) {
            return _getdevice_parameters();
        }
        if (BA.fastSubCompare(sub, "GETDEVICE_SETTINGSREQUIREMENTS")) {
            return _getdevice_settingsrequirements();
        }
        if (BA.fastSubCompare(sub, "GETFISCAL_MEMORYMODE")) {
            return _getfiscal_memorymode();
        }
        if (BA.fastSubCompare(sub, "GETPRINTER_INSTANCE")) {
            return _getprinter_instance();
        }
        if (BA.fastSubCompare(sub, "SETCONNECTION_PARAMETERS")) {
            return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
        }
        if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER")) {
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * The resumable subs name these handlers in WaitFor. Each send in the header and footer loops
     * pauses until answerarrivedl1 is raised.
     */
    public void _answerarrivedl0(String _answer) throws Exception {}

    public void _answerarrivedl1(String _answer) throws Exception {}

    public void _answerarrivedl2(String _answer) throws Exception {}

    public void _commandisdone(String _code) throws Exception {}

    public void _complete(int _resultcode) throws Exception {}

    public void _useraction_click(int _action) throws Exception {}

/**
 * This is a state machine that sends header lines one at a time. State 1 splits the text, 5 tests
 * the index, 3 sends a line and waits, 7 takes the answer, 6 advances the index, and 4 finishes
 * the job.
 */
public static class ResumableSub_SendHeader extends BA.ResumableSub {
        public ResumableSub_SendHeader(valnovio.AxisCloud.printerdaisyro parent) {
            this.parent = parent;
        }
        valnovio.AxisCloud.printerdaisyro parent;
        String _text = "";
        BA.IterableList group;
        int groupLen,index;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                break;

            case 1:
                // The exit state is set before the split, so a loop that never runs falls straight
                // through to _finishjob.
                this.state = 4;
                // Split the header text into lines that fit the fiscal line width
                group = scriptmaster._splitintogroups(ba,parent._statusItem.Headers,parent._deviceParameters.FiscalChars,parent._printerCommandSet);
                index = 0;
                // The size is read once, so the loop covers exactly the groups produced by the
                // split. An empty header gives 0 groups and sends nothing.
                groupLen = group.getSize();
                this.state = 5;
                break;

            case 3:
                this.state = 6;
                // Each group is wrapped again to the non-fiscal width before it is formatted and
                // sent.
                _text = parent._wraptext(_text,parent._deviceParameters.NonFiscalChars);
                parent._sendline(parent._formatline(parent._commandset,_text),parent._sendmode);
                // The sub returns here and resumes in state 7 with the printer's answer. Lines
                // therefore go out strictly in order, each after the previous answer.
                Common.WaitFor("answerarrivedl1", ba, this, null);
                this.state = 7;
                return;

            case 4:
                // The state is set to -1 first, so the next loop pass returns and the job is
                // finished only once.
                this.state = -1;
                parent._finishjob();
                break;

            case 5:
                this.state = 4;
                if (index < groupLen) {
                    this.state = 3;
                    _text = BA.ObjectToString(group.Get(index));
                }
                break;

            case 6:
                this.state = 5;
                index++;
                break;

            case 7:
                this.state = 6;
                _result = (String) result[0];
                break;

            default:
                break;
        }
    }
}
    }
/**
 * This has the same states and ordering as ResumableSub_SendHeader, but it uses the footer text.
 */
public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(valnovio.AxisCloud.printerdaisyro parent) {
            this.parent = parent;
        }
        valnovio.AxisCloud.printerdaisyro parent;
        String _text = "";
        BA.IterableList group;
        int groupLen,index;
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                break;

            case 1:
                this.state = 4;
                // Split the footer text into lines that fit the fiscal line width
                group = scriptmaster._splitintogroups(ba,parent._statusItem.Footers,parent._deviceParameters.FiscalChars,parent._printerCommandSet);
                index = 0;
                groupLen = group.getSize();
                this.state = 5;
                break;

            case 3:
                this.state = 6;
                _text = parent._wraptext(_text,parent._deviceParameters.NonFiscalChars);
                parent._sendline(parent._formatline(parent._commandset,_text),parent._sendmode);
                // The footer waits on the same answerarrivedl1 event as the header, one answer per
                // line.
                Common.WaitFor("answerarrivedl1", ba, this, null);
                this.state = 7;
                return;

            case 4:
                this.state = -1;
                parent._finishjob();
                break;

            case 5:
                this.state = 4;
                if (index < groupLen) {
                    this.state = 3;
                    _text = BA.ObjectToString(group.Get(index));
                }
                break;

            case 6:
                this.state = 5;
                index++;
                break;

            case 7:
                this.state = 6;
                _result = (String) result[0];
                break;

            default:
                break;
        }
    }
}
    }
public static class ResumableSub_Reports extends BA.ResumableSub {
        int limit24;
        int limit25;
        int step24;
        int step25;
        String _result = "";
        String[] _taxgroups = null;
        String[] _measures = null;
        int _i = 0;
        int _j = 0;
        int _k = 0;
        valnovio.AxisCloud.printerdaisyro parent;
        printermain._tprnjobreport _job;

        /**
         * Only the parent and the report job are captured here. The loop fields start at their
         * defaults.
         */
        public ResumableSub_Reports(valnovio.AxisCloud.printerdaisyro parent, printermain._tprnjobreport _jobreport) {
            this.parent = parent;
            _job = _jobreport;
        }
    }
}
