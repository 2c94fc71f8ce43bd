package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Holds the selected printer model and the connection type and parameters that
 * _setselected_printer fills in for it.
 */
public class printerdatecsro extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public printerstatussvitem _status_item = null;
public int _printer_commands = 0;
public int _selected_printer = 0;
public boolean _connected = false;
public Map _settings = null;
public String _buffer = "";
public int _conn_lan = 0;
public int _conn_com = 0;
public int _connection_type = 0;

/**
 * Stores the model even when it matches no case; then settings, buffer, commands and connection
 * state are left as they were.
 */
public String  _setselected_printer(final int _printertype) throws Exception{
		this._selected_printer = _printertype;

		// maps the printer model to the index of its group of cases below
		switch (BA.switchObjectToInt(_printertype,
				_model_com_1,
				_model_com_2,
				_model_com_3,
				_model_com_4,
				_model_com_5,
				_model_com_6,
				_model_lan_1,
				_model_lan_2,
				_model_lan_3,
				_model_lan_4,
				_model_com_7,
				_model_com_8,
				_model_com_9,
				_model_com_10,
				_model_lan_5,
				_model_lan_6,
				_model_lan_7)) {
			// Cases are positions in the argument list of switchObjectToInt, not model values, so
			// reordering that list changes which block runs.
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			{
				this._setlinewidths(64, 32);
				this._connected = true;
				// Each group resets _buffer to the IBM866 code page string, dropping any earlier
				// content.
				this._buffer = utilities._getcodepagestring(ba, "IBM866");
				// Only the LAN groups set the IP address and port; serial groups set the baud
				// rate, so _connection_type must agree with the keys put here.
				this._connection_type = this._conn_com;
				//USB/Serial
				this._settings.Clear();
				//Parameters for each connection type
				this._settings.Put(main._ps_baudrate,"115200");
				// Values are stored as strings, so readers of _settings must parse numbers such as
				// the baud rate themselves.
				this._settings.Put(main._ps_userid,"1");
				this._settings.Put(main._ps_password,"0001");
				//Printer Commands
				this._printer_commands = printerconstants._esc_pos_0;
				
				break;
			}
			
			case 6:
			case 7:
			case 8:
			case 9:
			{
				this._setlinewidths(64, 32);
				this._connected = true;
				this._buffer = utilities._getcodepagestring(ba, "IBM866");
				this._connection_type = this._conn_lan;
				//LAN
				this._settings.Clear();
				//Parameters for each connection type
				this._settings.Put(main._ps_ipaddress,"192.168.0.1");
				this._settings.Put(main._ps_ipport,"3999");
				this._settings.Put(main._ps_userid,"1");
				this._settings.Put(main._ps_password,"0001");

				//Printer Commands
				this._printer_commands = printerconstants._esc_pos_0;
				
				break;
			}
			case 10:
			case 11:
			case 12:
			case 13:
			{
				this._setlinewidths(64, 32);
				this._connected = true;
				this._buffer = utilities._getcodepagestring(ba, "IBM866");
				this._connection_type = this._conn_com;
				//USB/Serial
				this._settings.Clear();
				//Parameters for each connection type
				this._settings.Put(main._ps_baudrate,"115200");
				this._settings.Put(main._ps_userid,"1");
				this._settings.Put(main._ps_password,"0001");

				//Printer Commands
				this._printer_commands = printerconstants._esc_pos_0;
				
				break;
			}
			case 14:
			case 15:
			case 16:
			{
				this._setlinewidths(64, 32);
				this._connected = true;
				this._buffer = utilities._getcodepagestring(ba, "IBM866");
				this._connection_type = this._conn_lan;
				//LAN
				this._settings.Clear();
				//Parameters for each connection type
				this._settings.Put(main._ps_ipaddress,"192.168.0.1");
				this._settings.Put(main._ps_ipport,"3999");
				this._settings.Put(main._ps_userid,"1");
				this._settings.Put(main._ps_password,"0001");
				
				//Printer Commands
				this._printer_commands = printerconstants._esc_pos_0;
				
				break;
			}
			default:
				break;
		}
    
        // Always returns an empty string; callers use it only for its side effects.
        return "";
}
public String  _setstatus_item(final printerstatussvitem _item) throws Exception{
		this._status_item = _item;
        return "";
}
public String  _usbserial_dataavailable(final byte[] _buffer1) throws Exception{
		// Hands incoming USB/serial bytes straight to _printertx_newdata without buffering them
		// here.
		this._printertx_newdata(_buffer1);
        return "";
}
}
