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
 * This class implements BA.SubDelegator, so the B4A runtime can call its subs by name.
 */
public class printerport8kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * This is static, so every instance shares one name-to-method table.
	 */
	private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public printermain _m = null;

	// -----------------FIELDS--------------------------------------------------
	public printerstatussvitem _statusitem = null;
	public Common.ResumableSubWrapper _resumablesub = null;
	public int _printercommandset = 0;
	public Map _settingsmap = null;
	/**
	 * These timeouts start at 0 and must be set before any connection relies on them.
	 */
	public int _timeoutms = 0;
	public int _readtimeout = 0;
	public int _writetimeout = 0;
	/**
	 * This is false until a connection succeeds.
	 */
	public boolean _connected = false;
	public List _commandlist = null;

	public printermain._printerscripts _scripts = null;
	public printermain._tconnectionparameters _connectionparams = null;
	public printermain._tdeviceparameters _deviceparams = null;

	public Map _devicemap = null;
	public int _retrycount = 0;
	public int _baudrate = 0;
	public int _port = 0;
	public String _devicename = "";
	public Serial.BluetoothAdmin _bluetoothadmin = null;
	public Serial _serial = null;
	public SocketWrapper _socket = null;
	public UsbManagerWrapper _usbmanager = null;
	public felUsbSerial _usbserial = null;
	public AsyncStreams _streams = null;

	public int _linecount = 0;
	public StringBuilderWrapper _logbuilder = null;
	/**
	 * All four connection-kind codes start at 0, so they cannot be told apart until they are
	 * assigned; compare against them only after that.
	 */
	public int _conn_bt = 0, _conn_lan = 0, _conn_com = 0;
	public int _conn_usb = 0;
	/**
	 * Every command code below also starts at 0 and shares that value until it is assigned.
	 */
	public int _cmd_init = 0;
	public int _cmd_status = 0;
	public int _cmd_openfiscal = 0;
	public int _cmd_closefiscal = 0;
	public int _cmd_opennonfiscal = 0;
	public int _cmd_closenonfiscal = 0;
	public int _cmd_printtext = 0;
	public int _cmd_sale = 0;
	public int _cmd_payment = 0;
	public int _cmd_subtotal = 0;
	public int _cmd_cancel = 0;
	public int _cmd_xreport = 0;
	public int _cmd_zreport = 0;
	public int _cmd_cashin = 0;
	public int _cmd_cashout = 0;
	public int _cmd_datetime = 0;
	public int _cmd_cutpaper = 0;
	public int _cmd_opendrawer = 0;
	public int _cmd_diagnostic = 0;
	public int _cmd_beep = 0;
	public byte _byteflag = 0;
	public String _flag_fiscalmodeopen = "";
	public String _flag_nonfiscalmodeopen = "";
	public String _flag_needzreport = "";
	public String _statustext = "";
	public String _responsetext = "";
	public long _lasttick = 0L;
	public String[] _lines = null;
	public String _commandtext = "";
	/**
	 * This is null while _buflen is 0; read _buflen bytes only after a buffer has been assigned.
	 */
	public byte[] _buf = null;
	public int _buflen = 0;
	public String _receivedtext = "";
}
