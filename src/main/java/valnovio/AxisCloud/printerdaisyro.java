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
 * Extends the B4A class base and implements BA.SubDelegator, so subs on this class can be looked
 * up and invoked by name.
 */
public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one name-to-Method table is shared by every instance of this class rather than
     * built per printer.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public printermain _printer = null;
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _pendingsub = null;
    public int _status = 0;
    public Map _options = null;
    public int _timeout = 0;
    public int _retries = 0;
    public int _connectstate = 0;
    public boolean _busy = false;
    public List _commandqueue = null;
    public printermain._printerscripts _scripts = null;
    public printermain._tconnectionparameters _connectionparams = null;
    public printermain._tdeviceparameters _deviceparams = null;
    // character code -> byte used when re-encoding text for the printer
    public Map _cpmap = null;
    public int _daisyexpertsx_usb = 0;
    public String _devicename = "";
    public Serial.BluetoothAdmin _btadmin = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _stream = null;
    public int _baudrate = 0;
    public StringBuilderWrapper _rxbuffer = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _conn_usb = 0;
    public int _seq = 0;
    public int _lastcmd = 0;
    public int _errorcode = 0;
    public int _linewidth = 0;
    public int _charsperline = 0;
    public int _receiptnumber = 0;
    public int _itemcount = 0;
    public int _paymentcount = 0;
    public int _vatgroup = 0;
    public int _department = 0;
    public int _fontsize = 0;
    public int _textalign = 0;
    public int _leftmargin = 0;
    public int _bold = 0;
    public int _underline = 0;
    public int _doubleheight = 0;
    public int _doublewidth = 0;
    public int _inverted = 0;
    public int _codepage = 0;
    public int _cutmode = 0;
    public int _drawer = 0;
    public int _barcodetype = 0;
    public int _barcodeheight = 0;
    public int _barcodewidth = 0;
    public int _qrsize = 0;
    /**
     * A Java byte is signed, so values above 127 read back as negative numbers when widened to
     * int.
     */
    public byte _endbyte = 0;
    public String _flag_nopaper = "";
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";
    public String _statusflags = "";
    public String _lastresponse = "";
    /**
     * A long is used because an int would overflow when holding millisecond-scale time values.
     */
    public long _lastcommandtime = 0L;
    /**
     * Starts null; nothing should index it until a response has been split into fields.
     */
    public String[] _responsefields = null;
    /**
     * Starts null, like the array above, so length checks belong on the separate length field
     * below.
     */
    public byte[] _responsebuffer = null;
    /**
     * Kept apart from the buffer's own length so a partly filled buffer can be reused without
     * reallocating.
     */
    public int _responselength = 0;
}
