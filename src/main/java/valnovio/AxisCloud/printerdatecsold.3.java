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
import java.util.Arrays;

public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _mainmodule = null;
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _r = null;
    public int _fdevicemodel = 0;
    public Map _fsettingsmap = null;
    public int _fretrycount = 0;
    public int _fosnumber = 0;
    public int _flasterrornum = 0;
    public boolean _fisindicatorready = false;
    public List _fpageslist = null;
    public printermain._printerscripts _fscript = null;
    public printermain._tconnectionparameters _fconnector = null;
    public printermain._tdeviceparameters _fdeviceinfo = null;
    public Map _fcurrency = null;
    public String _fresponsehex = "";
    public Serial.BluetoothAdmin _fbt = null;
    public Serial _fcom = null;
    public SocketWrapper _flan = null;
    public UsbManagerWrapper _fusb = null;
    public felUsbSerial _felusb = null;
    public AsyncStreams _astream = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public String _flag_nopaper = "";

    /**
     * Runs once per instance before any other member is used; each collection and wrapper is
     * created fresh here, so the instance starts with an empty page list, empty maps and
     * unconnected transports.
     */
    public String _class_globals() throws Exception {
        _mainmodule = new valnovio.AxisCloud.printermain();
        _statusitem = new valnovio.AxisCloud.printerstatussvitem();
        _r = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
        _fdevicemodel = 0;
        _fsettingsmap = new anywheresoftware.b4a.objects.collections.Map();
        _fretrycount = 0;
        _fosnumber = 0;
        _flasterrornum = 0;
        _fisindicatorready = false;
        _fpageslist = new anywheresoftware.b4a.objects.collections.List();
        _fscript = new valnovio.AxisCloud.printermain._printerscripts();
        _fconnector = new valnovio.AxisCloud.printermain._tconnectionparameters();
        _fdeviceinfo = new valnovio.AxisCloud.printermain._tdeviceparameters();
        _fcurrency = new anywheresoftware.b4a.objects.collections.Map();
        _fpagenumberhex = 0;
        _fpagerowhex = 0;
        _fa_hex = 0;
        _fb_hex = 0;
        _fc_hex = 0;
        _fd_hex = 0;
        _fresponsehex = "";
        _fbt = new anywheresoftware.b4a.objects.Serial.BluetoothAdmin();
        _fcom = new anywheresoftware.b4a.objects.Serial();
        _flan = new anywheresoftware.b4a.objects.SocketWrapper();
        _fusb = new anywheresoftware.b4a.objects.usb.UsbManagerWrapper();
        _felusb = new anywheresoftware.b4a.objects.usb.felUsbSerial();
        _astream = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
        _codee = 3;
        _programdata = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
        // Connection kinds are compared against these fixed codes: 1 is Bluetooth, 2 is LAN and 3
        // is serial; the three must stay distinct.
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        _stream_buff = 0;
        // ASCII codes of the protocol characters
        _ch0 = 48;
        _ch1 = 49;
        _ch6 = 54;
        _ch5 = 53;
        _ch8 = 56;
        // 38 is '&', 42 is '*' and 39 is the apostrophe; the next group runs 'E', 'T', 'P', '>',
        // 'J', 'F' and 'j'.
        _hg = 38;
        _hgi = 42;
        _apic = 39;
        _ch_e = 69;
        _ch_t = 84;
        _ch_p = 80;
        _ch_more = 62;
        _ch_j = 74;
        _ch_f = 70;
        _ch_j_lower = 106;
        // Below 32 these are control bytes rather than printable characters: 4 is EOT, 3 is ETX
        // and 22 is SYN.
        _ch_nul = 0;
        _ch_i = 1;
        _ch_dle = 5;
        _ch_eot = 4;
        _ch_etx = 3;
        _ch_syn = 22;
        // Status flags are kept as two-character decimal text ("20", "23", "25") and are matched
        // as strings, not as numbers.
        _flag_nopaper = "20";
        _flag_fiscalmodeopen = "23";
        _flag_nonfiscalmodeopen = "25";
        _defdelimiter = ",";
        _strsymbol = "";
        _stimestamp = 0L;
        // The error table starts empty, so any index lookup into it fails until it is replaced
        // with a filled array.
        Arrays.fill(_deviceerrors = new String[0],
                "");
        // Fixed at six bytes; anything written past index 5 throws.
        _buffer = new byte[6];
        _fbuffer = 0;
        _dev_name = "";
        _deviceevents = new anywheresoftware.b4a.objects.collections.List();
        // Event kinds recorded in the event list: 0 for send, 1 for read, 2 for status.
        _ev_send = 0;
        _ev_read = 1;
        _ev_status = 2;
        return "";
    }
}
