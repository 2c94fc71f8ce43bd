package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Holds the selected printer's setup: its column parameters, text encoding, connection type,
 * connection settings map and ESC code, all rewritten by _setselected_printer.
 */
public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public int _esccode = 0;
    public int _selected_printer = 0;
    public boolean _textprinter = false;
    public Map _settings = null;
    public String _encoding = "";
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectiontype = 0;

    // Each printer model selects its connection type and loads that connection's default settings.
    public String _setselected_printer(int _printer) throws Exception {
        _selected_printer = _printer;
        // The case number is the position of _printer in this argument list, so reordering the
        // constants here changes which block runs; an unlisted value falls to default and leaves
        // everything but _selected_printer untouched.
        switch (BA.switchObjectToInt(_printer,
                _printer_lan_1,
                _printer_com_1,
                _printer_bt_1,
                _printer_lan_2,
                _printer_com_2,
                _printer_bt_2,
                _printer_lan_3,
                _printer_com_3,
                _printer_bt_3,
                _printer_lan_4,
                _printer_com_4)) {
            // Every case clears _settings before filling it, so keys left from a previous printer
            // never survive a switch to another connection type.
            case 0: {
                // The last three listed printers pass (32, 48) here, while all the others pass
                // (64, 32).
                _set_params(64, 32);
                _textprinter = true;
                // Every case sets the same IBM866 encoding and the same ESC code; only the
                // parameters, connection type and settings keys differ between cases.
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_lan;
                _settings.Clear();
                // LAN printers get an IP address and port, COM printers a baud rate and BT
                // printers a device MAC, each alongside the same user id and password.
                _settings.Put(main._ps_ipaddress, "192.168.63.175");
                _settings.Put(main._ps_ipport, "3999");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "1");
                _esccode = printerconstants._esc_pos_0;
                break;
            }
            case 1: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_com;
                _settings.Clear();
                _settings.Put(main._ps_baudrate, "115200");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "1");
                _esccode = printerconstants._esc_pos_0;
                break;
            }
            // The device MAC starts empty, so a Bluetooth printer has no target until a MAC is
            // stored in _settings afterwards.
            case 2: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_bt;
                _settings.Clear();
                _settings.Put(main._ps_devicemac, "");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "1");
                _esccode = printerconstants._esc_pos_0;
                break;
            }
            case 3: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_lan;
                _settings.Clear();
                _settings.Put(main._ps_ipaddress, "192.168.63.175");
                _settings.Put(main._ps_ipport, "3999");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "1");
                _esccode = printerconstants._esc_pos_0;
                break;
            }
            case 4: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_com;
                _settings.Clear();
                _settings.Put(main._ps_baudrate, "115200");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "1");
                _esccode = printerconstants._esc_pos_0;
                break;
            }
            case 5: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_bt;
                _settings.Clear();
                _settings.Put(main._ps_devicemac, "");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "1");
                _esccode = printerconstants._esc_pos_0;
                break;
            }
            case 6: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_lan;
                _settings.Clear();
                _settings.Put(main._ps_ipaddress, "192.168.63.175");
                _settings.Put(main._ps_ipport, "3999");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "1");
                _esccode = printerconstants._esc_pos_0;
                break;
            }
            case 7: {
                _set_params(64, 32);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_com;
                _settings.Clear();
                _settings.Put(main._ps_baudrate, "115200");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "1");
                _esccode = printerconstants._esc_pos_0;
                break;
            }
            case 8: {
                _set_params(32, 48);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_bt;
                _settings.Clear();
                _settings.Put(main._ps_devicemac, "");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "1");
                _esccode = printerconstants._esc_pos_0;
                break;
            }
            case 9: {
                _set_params(32, 48);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_lan;
                _settings.Clear();
                _settings.Put(main._ps_ipaddress, "192.168.63.175");
                _settings.Put(main._ps_ipport, "3999");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "1");
                _esccode = printerconstants._esc_pos_0;
                break;
            }
            case 10: {
                _set_params(32, 48);
                _textprinter = true;
                _encoding = utilities._setencoding(ba, "IBM866");
                _connectiontype = _conn_com;
                _settings.Clear();
                _settings.Put(main._ps_baudrate, "115200");
                _settings.Put(main._ps_userid, "1");
                _settings.Put(main._ps_password, "1");
                _esccode = printerconstants._esc_pos_0;
                break;
            }
            // _settings is not cleared here, so an unknown printer keeps the map, encoding and
            // connection type of the previously selected one.
            default:
                break;
        }
        // Always returns an empty string; callers get no signal of whether the printer value
        // matched a case.
        return "";
    }
}
