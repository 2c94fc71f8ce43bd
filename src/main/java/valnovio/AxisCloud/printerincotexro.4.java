package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class printerincotexro extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;

    public printerstatussvitem _status_item = null;

    public int printerCommandSet = 0;

    public int _selected_printer = 0;

    public boolean _usbserial_active = false;

    public printermain._printerscripts _scripts = null;

    public printermain._tconnectionparameters _connection_parameters = null;

    public printermain._tdeviceparameters _device_parameters = null;

    public Map _settings = null;

    public String _charset = "";

    public int _conn_com = 0;

    public int _selected_com = 0;

    public scriptmaster _script_master = null;

    public String _setconnection_parameters(printermain._tconnectionparameters _connection_parameters) throws Exception {
        // Only the reference is stored, so later changes to the passed object are seen here.
        this._connection_parameters = _connection_parameters;
        return "";
    }

    public String _set_chars(int _fiscal, int _non_fiscal) throws Exception {
        this._device_parameters.FiscalChars = _fiscal;
        this._device_parameters.NonFiscalChars = _non_fiscal;
        return "";
    }

    public String _setselected_printer(int _state) throws Exception {
        this._selected_printer = _state;
        // Only the Incotex printer id is handled. Any other value is stored in _selected_printer
        // but leaves the charset, settings and command set as they were.
        switch (BA.switchObjectToInt(_state, _printer_id_incotex)) {
            case 0: {
                // The same width, 38, applies to fiscal and non-fiscal text on this printer.
                _set_chars(38, 38);
                _usbserial_active = true;
                _charset = utilities._resolve_charset(ba, "windows-1251");
                // The COM port comes from _conn_com, which must already be set before a printer is
                // selected.
                _selected_com = _conn_com;
                // Clearing first drops keys left over from a previously selected printer, so only
                // these three settings remain.
                _settings.Clear();
                _settings.Put(main._ps_baudrate, "115200");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "0");
                printerCommandSet = printerconstants._esc_pos_0;
                break;
            }
        }
        return "";
    }

    public String _setstatus_item(printerstatussvitem _status_item) throws Exception {
        this._status_item = _status_item;
        return "";
    }

    public String _usbserial_dataavailable(byte[] _buffer) throws Exception {
        // Raw USB-serial bytes are passed on unchanged. Framing and parsing are left to
        // _printertx_newdata.
        _printertx_newdata(_buffer);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // Sub names arrive in upper case. Any name not matched here falls through to SubNotFound,
        // not to an exception.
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
            // The argument is cast through Number, so any boxed numeric type is accepted and
            // truncated to int.
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _answerarrivedl0(String _data) throws Exception {
    }

    public void _answerarrivedl1(String _data) throws Exception {
    }

    public void _answerarrivedl2(String _data) throws Exception {
    }

    public void _commandisdone(String _commandid) throws Exception {
    }

    public void _complete(int _reason) throws Exception {
    }

    public void _useraction_click(int _index) throws Exception {
    }

    // Sends each header line to the printer and waits for its answer before the next one.
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        public ResumableSub_SendHeader(printerincotexro parent) {
            this.parent = parent;
        }

        printerincotexro parent;

        String _text = "";

        String _result = "";

        BA.IterableList group;

        int index;

        int groupLen;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 4;
                        group = scriptmaster._format_lines(ba, parent._scripts.Headers,
                                parent._device_parameters.FiscalChars, parent.printerCommandSet);
                        index = 0;
                        groupLen = group.getSize();
                        this.state = 5;
                        break;

                    case 3:
                        this.state = 6;
                        // Lines are formatted to FiscalChars but trimmed to NonFiscalChars before
                        // sending. With the Incotex setup both are 38, so a 40-character line is
                        // cut to 38.
                        _text = parent._fit_text(_text, parent._device_parameters.NonFiscalChars);
                        parent._send_command(parent._build_command(parent._print_text_command, _text),
                                parent._command_option);
                        // Execution is suspended here until an "answerarrivedl1" event delivers
                        // the printer's reply in result[0]. Without this wait, lines would be sent
                        // before the previous one was acknowledged.
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        // The state is set after WaitFor has been registered and before returning,
                        // so the next resume call, carrying the answer, enters state 7, stores it,
                        // then moves through 6 to the next line. Only one line is ever
                        // outstanding.
                        this.state = 7;
                        return;

                    case 4:
                        // -1 marks the sub as finished. Any later resume returns immediately from
                        // case -1.
                        this.state = -1;
                        parent._send_finished();
                        break;

                    case 5:
                        this.state = 4;
                        // The loop ends when index reaches groupLen. An empty Headers list formats
                        // to zero lines, which skips straight to state 4, so _send_finished still
                        // runs exactly once.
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
                        // The reply is kept but never checked. A line is followed by the next one
                        // regardless of what the printer answered.
                        _result = (String) result[0];
                        break;
                }
            }
        }
    }

    // Sends each footer line to the printer and waits for its answer before the next one.
    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(printerincotexro parent) {
            this.parent = parent;
        }

        printerincotexro parent;

        String _text = "";

        String _result = "";

        BA.IterableList group;

        int index;

        int groupLen;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 4;
                        // The footer is driven by the same state sequence as the header (1, then
                        // 5, 3, 7, 6, back to 5, and finally 4), so the two must be changed
                        // together.
                        group = scriptmaster._format_lines(ba, parent._scripts.Footers,
                                parent._device_parameters.FiscalChars, parent.printerCommandSet);
                        index = 0;
                        groupLen = group.getSize();
                        this.state = 5;
                        break;

                    case 3:
                        this.state = 6;
                        _text = parent._fit_text(_text, parent._device_parameters.NonFiscalChars);
                        parent._send_command(parent._build_command(parent._print_text_command, _text),
                                parent._command_option);
                        // This works like the header loop: each footer line waits for its
                        // "answerarrivedl1" reply before the next line goes out.
                        Common.WaitFor("answerarrivedl1", ba, this, null);
                        this.state = 7;
                        return;

                    case 4:
                        this.state = -1;
                        parent._send_finished();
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
                }
            }
        }
    }
}
