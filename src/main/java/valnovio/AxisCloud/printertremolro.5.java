package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printerstatussvitem _statusitem = null;
    public int _printerprotocol = 0;
    public int _selectedprinter = 0;
    public boolean _charsetrequired = false;
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _settings = null;
    public int _tremolzm_com = 0;
    public int _tremolzm_usb = 0;
    public int _tremolm20_com = 0;
    public String _charset = "";
    public felUsbSerial _usbserial = null;
    public AsyncStreams _asyncstream = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectiontype = 0;

    // Queues the expected answer level and writes the command over the active connection.
    public String _sendcommand(String command,
            int answerLevel) throws Exception {
        // With an empty queue and a requested level above the default, the default level is
        // inserted first. The new level then goes in front of it at index 0, so the queue reads
        // [answerLevel, default].
        if (_answerlevels.getSize()
                == 0) {
            int defaultLevel = _defaultanswerlevel;
            if (answerLevel > defaultLevel) {
                _answerlevels.InsertAt(0,
                        defaultLevel);
            }
        }
        _answerlevels.InsertAt(0,
                answerLevel);
        // Both buffers are emptied before the write, so data arriving afterwards starts from
        // empty.
        _answerbuffer = "";
        _lastanswer = "";
        // The command is encoded with the charset chosen in _setselected_printer.
        byte[] bytes = command.getBytes(_charset);
        // BA.switchObjectToInt gives 0 for Bluetooth, 1 for LAN and 2 for COM. Bluetooth and LAN
        // both write through the AsyncStreams, and COM writes through the USB serial port. Any
        // other connection type writes nothing, but the answer level stays queued and the command
        // is still logged.
        int switchObjectToInt = BA.switchObjectToInt(_connectiontype,
                _conn_bt, _conn_lan, _conn_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    _usbserial.Write(bytes);
                }
            } else {
                _asyncstream.Write(bytes);
            }
        } else {
            _asyncstream.Write(bytes);
        }
        if (device._debuglog) {
            utilities._logdebug(ba, "-> " + command);
        }
        return "";
    }

    public void _sendfooter()
            throws Exception {
        // This returns at the sub's first wait, so the caller continues before the footer is fully
        // sent.
        new ResumableSub_SendFooter(this).resume(ba, null);
    }

    public void _sendheader()
            throws Exception {
        new ResumableSub_SendHeader(this).resume(ba, null);
    }

    // Next frame sequence character, kept within the range 32..111.
    public String _nextsequence()
            throws Exception {
        // The counter is incremented before it is checked. From 0 the first call returns Chr(32),
        // and after 111 the next call wraps 112 back to 32, so only characters 32..111 are sent.
        if (++_sequencenumber
                < 32) {
            _sequencenumber = 32;
        }
        if (_sequencenumber
                > 111) {
            _sequencenumber = 32;
        }
        return BA.ObjectToString(Common.Chr(_sequencenumber));
    }

    public String _setconnection_parameters(printermain._tconnectionparameters connectionParameters) throws Exception {
        _connectionparameters = connectionParameters;
        return "";
    }

    public String _setlinelengths(int fiscalChars, int nonFiscalChars)
            throws Exception {
        // This writes into _deviceparameters, which must already be assigned.
        _deviceparameters.FiscalChars = fiscalChars;
        _deviceparameters.NonFiscalChars = nonFiscalChars;
        return "";
    }

    public String _setselected_printer(int printer) throws Exception {
        _selectedprinter = printer;
        // All three models get the same setup: 36/30 line lengths, windows-1251, COM with 9600
        // baud, user 1, password 0. The USB model also uses _conn_com, which writes through the
        // USB serial port. An unmatched value only updates _selectedprinter.
        int switchObjectToInt = BA.switchObjectToInt(printer, _tremolzm_com, _tremolzm_usb, _tremolm20_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    _setlinelengths(36, 30);
                    _charsetrequired = true;
                    _charset = utilities._getcharset(ba,
                            "windows-1251");
                    _connectiontype = _conn_com;
                    // The settings are cleared so no keys from a previously selected printer
                    // remain.
                    _settings.Clear();
                    _settings.Put(main._ps_baudrate,
                            "9600");
                    _settings.Put(main._ps_userid,
                            "1");
                    _settings.Put(main._ps_password,
                            "0");
                    _printerprotocol = printerconstants._esc_pos_0;
                }
            } else {
                _setlinelengths(36, 30);
                _charsetrequired = true;
                _charset = utilities._getcharset(ba,
                        "windows-1251");
                _connectiontype = _conn_com;
                _settings.Clear();
                _settings.Put(main._ps_baudrate,
                        "9600");
                _settings.Put(main._ps_userid,
                        "1");
                _settings.Put(main._ps_password,
                        "0");
                _printerprotocol = printerconstants._esc_pos_0;
            }
        } else {
            _setlinelengths(36, 30);
            _charsetrequired = true;
            _charset = utilities._getcharset(ba,
                    "windows-1251");
            _connectiontype = _conn_com;
            _settings.Clear();
            _settings.Put(main._ps_baudrate,
                    "9600");
            _settings.Put(main._ps_userid, "1");
            _settings.Put(main._ps_password, "0");
            _printerprotocol = printerconstants._esc_pos_0;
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
    public Object callSub(String name, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so the called sub can read it; unknown names return
        // SubNotFound.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(name, "ADDJOB")) {
            return _addjob(args[0]);
        }
        if (BA.fastSubCompare(name, "ASSIGN_SCRIPTS")) {
            return _assign_scripts((printermain._printerscripts) args[0]);
        }
        if (BA.fastSubCompare(name, "DOJOBS")) {
            return _dojobs();
        }
        if (BA.fastSubCompare(name, "GETDEVICE_PARAMETERS")) {
            return _getdevice_parameters();
        }
        if (BA.fastSubCompare(name, "GETDEVICE_SETTINGSREQUIREMENTS")) {
            return _getdevice_settingsrequirements();
        }
        if (BA.fastSubCompare(name, "GETFISCAL_MEMORYMODE")) {
            return _getfiscal_memorymode();
        }
        if (BA.fastSubCompare(name, "GETPRINTER_INSTANCE")) {
            return _getprinter_instance();
        }
        if (BA.fastSubCompare(name, "SETCONNECTION_PARAMETERS")) {
            return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
        }
        if (BA.fastSubCompare(name, "SETSELECTED_PRINTER")) {
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(name, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _answerarrivedl0(String answer) throws Exception {}

    public void _answerarrivedl1(String answer) throws Exception {}

    public void _answerarrivedl2(String answer) throws Exception {}

    public void _commandisdone(String command) throws Exception {}

    public void _complete(int result) throws Exception {}
}
