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

// Printer driver state: the main printer, its status item, the connection transports
// (Bluetooth, serial, socket, USB), buffers, device and command identifiers and pending commands.
public class printerdaisykz extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Static, so one name-to-Method table is shared by every instance of this class rather than
     * built per object.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public printermain _main = null;
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _resumablesub = null;
    public int _command_num = 0;
    public Map _inner_cmd = null;
    public int _total_waits = 0;
    public int _waits_inc = 0;
    public int _buff_packet_len = 0;
    public boolean _status_check = false;
    public List _items = null;
    public printermain._printerscripts _scripts = null;
    public printermain._tconnectionparameters _connection = null;
    public printermain._tdeviceparameters _sp = null;
    public Map _prncfg = null;
    public int _daisyexpertsx_com = 0;
    public int _daisyperfectm_com = 0;
    public int _daisyperfects_com = 0;
    public int _daisyperfectmbe_com = 0;
    public int _daisyfx1300_com = 0;
    public String _mstring_devicename = "";
    public Serial.BluetoothAdmin _btadmin = null;
    public Serial _comport = null;
    public SocketWrapper _lansocket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usb = null;
    public AsyncStreams _instream = null;
    public int _conntype = 0;
    public StringBuilderWrapper _inbuffer = null;
    /**
     * These connection identifiers start at 0, as does _conntype. Comparing _conntype against them
     * only tells the transports apart once they hold distinct values.
     */
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    // Device type identifiers
    public int _typedevge = 0;
    public int _typedevte = 0;
    public int _typedevbe = 0;
    public int _typedevfx = 0;
    public int _typedevs = 0;
    public int _typedevsx = 0;
    public int _typedevunknown = 0;
    public int _typedevcm = 0;
    public int _typedevsm = 0;
    public int _typedevfmt = 0;
    public int _typedevesc = 0;
    // Command identifiers
    public int _id_cmdopenfiscal = 0;
    public int _id_cmdopennonfiscal = 0;
    public int _id_cmdopenfsreceipt = 0;
    public int _id_cmdclosenonfiscalreceipt = 0;
    public int _id_cmdxreport = 0;
    public int _id_cmdzreport = 0;
    public int _id_cmdzreport_x = 0;
    public int _id_cmdrecabulate = 0;
    public int _id_cmdcancelcurline = 0;
    public int _id_cmdcancelall = 0;
    public byte _daisylogo = 0;
    public String _flag_nopaper = "";
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";
    public String _cmdpacket = "";
    public String _grouppacket = "";
    /**
     * Declared as long, so it can hold values beyond the int range.
     */
    public long _lastticks = 0L;
    public String[] _speccom = null;
    public byte[] _packetbytes = null;
    public int _grncount = 0;
    public String _response = "";
    public List _cmdlist = null;
    public int _resyncsnm = 0;
}
