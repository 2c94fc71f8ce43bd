package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each field starts at null, zero, false or an empty string, so code that reads one must not
 * assume it has been set up. The class implements BA.SubDelegator, so the B4A runtime can call its
 * subs by name.
 */
public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    //{@ModuleRelativeDeclaration
    private static HashMap<String, Method> htSubs;
    //@}
	 
	public Common __c = null;
	/**
	 * The object fields, from here to the settings maps and streams, stay null until assigned.
	 * Check them before calling members.
	 */
	public printermain _printermain = null;
	public printerstatussvitem _status = null;
	public Common.ResumableSubWrapper _asyncsub = null;
	public int _printer_commandset = 0;
	public Map _map_settings = null;
	public int _command_index = 0;
	public int _page_count = 0;
	public int _print_line_count = 0;
	public boolean _printer_ready = false;
	public List _all_print_lines = null;
	/**
	 * These three fields use nested types declared in printermain, so they share that class's
	 * structure.
	 */
	public printermain._printerscripts _printerscript = null;
	public printermain._tconnectionparameters _connectionparameters = null;
	public printermain._tdeviceparameters _deviceparameters = null;
	public Map _devicemap = null;
	public int _daisyexpertsx_com = 0;
	public int _daisycompactm_com = 0;
	public int _daisycompacts_com = 0;
	public int _daisyperfect_bt = 0;
	public String _printer_name = "";
	public Serial.BluetoothAdmin _mbluetooth = null;
	public Serial _serial = null;
	public SocketWrapper _socket = null;
	public UsbManagerWrapper _mmu = null;
	public felUsbSerial _fs = null;
	public AsyncStreams _tcpstream = null;
	public int _tcpport = 0;
	public StringBuilderWrapper _sb = null;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int _baudrate = 0;
	public int _databits = 0;
	public int _stopbits = 0;
	public int _parity = 0;
	public int _flowcontrol = 0;
	public int _readtimeout = 0;
	public int _writetimeout = 0;
	public int _retrycount = 0;
	public int _buffersize = 0;
	public int _lasterror = 0;
	public int _status_code = 0;
	public int _printerspeed = 0;
	public int _printermode = 0;
	public int _j = 0;
	public int _k = 0;
	public int _l = 0;
	public int _i = 0;
	public int _len = 0;
	public int _i2b = 0;
	public int _retval = 0;
	public int _index = 0;
	public int _count = 0;
	public int _value = 0;
	public byte _bt = 0;
	/**
	 * These string fields start as "" rather than null, so comparing or concatenating them works
	 * before they are assigned.
	 */
	public String _flag_nopaper = "";
	public String _flag_fiscalmodeopen = "";
	public String _flag_nonfiscalmodeopen = "";
	public String _px_fiscalmode = "";
	public String _px_nonfiscalmode = "";
	/**
	 * This is a long, not an int, so it can hold values beyond the int range.
	 */
	public long _ticks = 0L;
	public String[] _linein = null;
	public byte[] _ba = null;
	public int _chk = 0;
	public String _msg = "";
}
