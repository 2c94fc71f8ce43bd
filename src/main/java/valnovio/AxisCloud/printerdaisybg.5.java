package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printerstatussvitem _statusitem = null;
    public int _esc_pos = 0;
    public int _selected_printer = 0;
    public boolean _printer_selected = false;
    public printermain._tconnectionparameters _ct = null;
    public printermain._tdeviceparameters _device_params = null;
    public Map _conn_params = null;
    public int _daisyexpertsx_com = 0;
    public int _daisycompactm_com = 0;
    public int _daisycompacts_com = 0;
    public int _daisyperfect_bt = 0;
    public String _codepage = "";
    public int _conn_bt = 0;
    public int _conn_com = 0;
    public int _connection_type = 0;

    // Returns the next printable character, cycling through codes 32..111.
    public String _next_testchar() throws Exception {
        // Pre-increment moves to the next code before the bounds checks, so the first call never
        // returns the stored value itself.
        if (++_test_charcode < 32) {
            _test_charcode = 32;
        }
        // Past 111 it wraps to 32, so output stays within printable codes 32..111.
        if (_test_charcode > 111) {
            _test_charcode = 32;
        }
        return BA.ObjectToString(Common.Chr(_test_charcode));
    }

    public String _setconnection_parameters(printermain._tconnectionparameters connectionParameters) throws Exception {
        _ct = connectionParameters;
        return "";
    }

    public String _setcharsperline(int fiscalChars, int nonFiscalChars) throws Exception {
        // Requires _device_params to be set beforehand; both widths are overwritten together.
        _device_params.FiscalChars = fiscalChars;
        _device_params.NonFiscalChars = nonFiscalChars;
        return "";
    }

    public String _setselected_printer(int printer) throws Exception {
        _selected_printer = printer;
        // The index follows argument order: 0 is _daisyexpertsx_com, 1 and 2 are the two compact
        // models, 3 is _daisyperfect_bt; any other value leaves every setting untouched but
        // _selected_printer.
        int switchObjectToInt = BA.switchObjectToInt(printer, _daisyexpertsx_com, _daisycompactm_com, _daisycompacts_com,
                _daisyperfect_bt);
        // Each branch sets the same group of fields; a new model must set all of them, or values
        // from the previously selected printer stay in effect.
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1 && switchObjectToInt != 2) {
                if (switchObjectToInt == 3) {
                    // The Bluetooth model prints 50 characters per line on both fiscal and
                    // non-fiscal receipts.
                    _setcharsperline(50, 50);
                    _printer_selected = true;
                    _codepage = utilities._resolve_codepage(ba, "windows-1251");
                    _connection_type = _conn_bt;
                    // Cleared first so keys from a previously selected connection type, such as a
                    // baud rate left by a serial model, do not carry over.
                    _conn_params.Clear();
                    // The device address starts empty and must be filled in before a Bluetooth
                    // connection can be opened.
                    _conn_params.Put(main._ps_devicemac, "");
                    _conn_params.Put(main._ps_userid, "1");
                    _conn_params.Put(main._ps_password, "0000");
                    _esc_pos = printerconstants._esc_pos_0;
                }
            } else {
                // Both compact models share 28 characters per line and the serial settings below.
                _setcharsperline(28, 28);
                _printer_selected = true;
                _codepage = utilities._resolve_codepage(ba, "windows-1251");
                _connection_type = _conn_com;
                _conn_params.Clear();
                _conn_params.Put(main._ps_baudrate, "9600");
                _conn_params.Put(main._ps_userid, "1");
                _conn_params.Put(main._ps_password, "1");
                _esc_pos = printerconstants._esc_pos_0;
            }
        } else {
            // Unlike the other models, fiscal lines here are narrower (20) than non-fiscal lines
            // (28).
            _setcharsperline(20, 28);
            _printer_selected = true;
            _codepage = utilities._resolve_codepage(ba, "windows-1251");
            _connection_type = _conn_com;
            _conn_params.Clear();
            _conn_params.Put(main._ps_baudrate, "9600");
            _conn_params.Put(main._ps_userid, "1");
            _conn_params.Put(main._ps_password, "1");
            _esc_pos = printerconstants._esc_pos_0;
        }
        return "";
    }

    public String _setstatus_item(printerstatussvitem statusItem) throws Exception {
        _statusitem = statusItem;
        return "";
    }

    public String _usbserial_dataavailable(byte[] data) throws Exception {
        _printertx_newdata(data);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so the called sub can read it.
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
            // The argument may come as any Number type and is narrowed to int here.
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        // Names not listed here are reported as unknown instead of raising an error.
        return BA.SubDelegator.SubNotFound;
    }

    public void _answerarrivedl0(String answer) throws Exception {}

    public void _answerarrivedl1(String answer) throws Exception {}

    public void _answerarrivedl2(String answer) throws Exception {}

    public void _commandisdone(String command) throws Exception {}

    public void _complete(int result) throws Exception {}

    public void _useraction_click(int action) throws Exception {}
}
