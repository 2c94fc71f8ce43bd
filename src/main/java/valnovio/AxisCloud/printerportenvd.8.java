package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public printerstatussvitem statusItem = null;
    public int printerCommandSet = 0;
    public int selectedPrinter = 0;
    public boolean useCharset = false;
    public Map connectionParams = null;
    public String charset = "";
    /**
     * These hold the connection-type codes that the model switch copies into connectionType.
     */
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connectionType = 0;

    // Applies the setup codes, charset and default connection settings of the chosen printer model.
    public String _setselected_printer(final int selectedPrinter) throws Exception {
        // The field is stored before the switch, so it holds the requested value even when no case
        // matches.
        this.selectedPrinter = selectedPrinter;
        // Each selected model maps to a case in argument order: 0-2 are the 32-column models over
        // Bluetooth, LAN and COM, 3-5 the 48-column ones. A value that matches no model falls
        // through with only selectedPrinter changed, so the earlier charset, connection type and
        // parameters stay in effect.
        switch (BA.switchObjectToInt(selectedPrinter, this._model_bt_32, this._model_lan_32, this._model_com_32, this._model_bt_48, this._model_lan_48, this._model_com_48)) {
            case 0: {
                this.sendSetup(32, 32);
                this.useCharset = true;
                this.charset = utilities._getcharsetname(ba, "IBM866");
                this.connectionType = this._conn_bt;
                // The map is cleared first so keys from a previous connection type (for example an
                // IP port after switching to Bluetooth) do not survive. connectionParams must
                // already be assigned, or this call fails on the null initial value.
                this.connectionParams.Clear();
                // The device MAC starts empty and is expected to be supplied later through the
                // connection parameters.
                this.connectionParams.Put(main._ps_devicemac, "");
                this.connectionParams.Put(main._ps_userid, "1");
                this.connectionParams.Put(main._ps_password, "1");
                // Every shown model uses the same ESC/POS command set.
                this.printerCommandSet = printerconstants._esc_pos_0;
                break;
            }
            case 1: {
                this.sendSetup(32, 32);
                this.useCharset = true;
                this.charset = utilities._getcharsetname(ba, "IBM866");
                this.connectionType = this._conn_lan;
                this.connectionParams.Clear();
                // LAN models default to this fixed address and port, given as strings like every
                // other map value.
                this.connectionParams.Put(main._ps_ipaddress, "192.168.63.175");
                this.connectionParams.Put(main._ps_ipport, "3999");
                this.connectionParams.Put(main._ps_userid, "1");
                this.connectionParams.Put(main._ps_password, "1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break;
            }
            case 2: {
                this.sendSetup(32, 32);
                this.useCharset = true;
                this.charset = utilities._getcharsetname(ba, "IBM866");
                this.connectionType = this._conn_com;
                this.connectionParams.Clear();
                // COM models get only a baud rate, with no address or port keys.
                this.connectionParams.Put(main._ps_baudrate, "115200");
                this.connectionParams.Put(main._ps_userid, "1");
                this.connectionParams.Put(main._ps_password, "1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break;
            }
            case 3: {
                // The 48-column models pass 48 as the second setup value, while the first stays 32
                // as in every other case.
                this.sendSetup(32, 48);
                this.useCharset = true;
                this.charset = utilities._getcharsetname(ba, "IBM866");
                this.connectionType = this._conn_bt;
                this.connectionParams.Clear();
                this.connectionParams.Put(main._ps_devicemac, "");
                this.connectionParams.Put(main._ps_userid, "1");
                this.connectionParams.Put(main._ps_password, "1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break;
            }
            case 4: {
                this.sendSetup(32, 48);
                this.useCharset = true;
                this.charset = utilities._getcharsetname(ba, "IBM866");
                this.connectionType = this._conn_lan;
                this.connectionParams.Clear();
                this.connectionParams.Put(main._ps_ipaddress, "192.168.63.175");
                this.connectionParams.Put(main._ps_ipport, "3999");
                this.connectionParams.Put(main._ps_userid, "1");
                this.connectionParams.Put(main._ps_password, "1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break;
            }
            case 5: {
                this.sendSetup(32, 48);
                this.useCharset = true;
                this.charset = utilities._getcharsetname(ba, "IBM866");
                this.connectionType = this._conn_com;
                this.connectionParams.Clear();
                this.connectionParams.Put(main._ps_baudrate, "115200");
                this.connectionParams.Put(main._ps_userid, "1");
                this.connectionParams.Put(main._ps_password, "1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break;
            }
        }
        return "";
    }

    public String _setstatus_item(final printerstatussvitem statusItem) throws Exception {
        this.statusItem = statusItem;
        return "";
    }

    /**
     * Raw bytes from the USB serial port are passed to the same handler as other received printer
     * data.
     */
    public String _usbserial_dataavailable(final byte[] array) throws Exception {
        this._printertx_newdata(array);
        return "";
    }

    @Override
    public Object callSub(final String s, final Object o, final Object[] array) throws Exception {
        // The sender is recorded before dispatch so the called sub can read it.
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "ADDJOB")) {
            // Arguments come unchecked from the array, and a wrong type surfaces as a
            // ClassCastException.
            return this._addjob(array[0]);
        }
        if (BA.fastSubCompare(s, "ASSIGN_SCRIPTS")) {
            return this._assign_scripts((printermain._printerscripts)array[0]);
        }
        if (BA.fastSubCompare(s, "DOJOBS")) {
            return this._dojobs();
        }
        if (BA.fastSubCompare(s, "GETDEVICE_PARAMETERS")) {
            return this._getdevice_parameters();
        }
        if (BA.fastSubCompare(s, "GETDEVICE_SETTINGSREQUIREMENTS")) {
            return this._getdevice_settingsrequirements();
        }
        if (BA.fastSubCompare(s, "GETFISCAL_MEMORYMODE")) {
            return this._getfiscal_memorymode();
        }
        if (BA.fastSubCompare(s, "GETPRINTER_INSTANCE")) {
            return this._getprinter_instance();
        }
        if (BA.fastSubCompare(s, "SETCONNECTION_PARAMETERS")) {
            return this._setconnection_parameters((printermain._tconnectionparameters)array[0]);
        }
        if (BA.fastSubCompare(s, "SETSELECTED_PRINTER")) {
            // The argument may arrive as any Number subtype, so it is narrowed to an int here.
            return this._setselected_printer(((Number)array[0]).intValue());
        }
        if (BA.fastSubCompare(s, "SETSTATUS_ITEM")) {
            return this._setstatus_item((printerstatussvitem)array[0]);
        }
        // Names not listed here report SubNotFound instead of throwing, so other handlers can be
        // tried.
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * These callbacks are left empty, so the events they receive are ignored.
     */
    public void _answerarrivedl0(final String s) throws Exception {
    }

    public void _answerarrivedl1(final String s) throws Exception {
    }

    public void _answerarrivedl2(final String s) throws Exception {
    }

    public void _commandisdone(final String s) throws Exception {
    }

    public void _complete(final int n) throws Exception {
    }

    public void _useraction_click(final int n) throws Exception {
    }
}
