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

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Every field starts at its Java default (0, false, null or ""), so code that reads one before it
 * is assigned sees that default.
 */
public class printertremolro extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one name-to-Method table; HashMap is not synchronized.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public printermain _mainprinter = null;
    public printerstatussvitem _statusitem = null;
    public Common.ResumableSubWrapper _resumablesub = null;
    public int _timeoutms = 0;
    public Map _settingsmap = null;
    public int _retrycount = 0;
    public int _waitcounter = 0;
    public int _state = 0;
    public boolean _isconnected = false;
    public List _commandlist = null;
    public printermain._printerscripts _printerscripts = null;
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _errorsmap = null;
    /**
     * Until assigned, these three model codes are all 0 and compare equal, so a check against one
     * also matches the others.
     */
    public int _tremolzm_com = 0;
    public int _tremolzm_usb = 0;
    public int _tremolm20_com = 0;
    public String _devicemodel = "";
    public Serial.BluetoothAdmin _bluetoothadmin = null;
    public Serial _serial = null;
    public SocketWrapper _socket = null;
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _asyncstreams = null;
    public int _connectiontype = 0;
    public StringBuilderWrapper _receivebuffer = null;
    /**
     * The same holds here: while the codes are all 0, _connectiontype matches each of them.
     */
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _connectionmode = 0;
    public int _readtimeout = 0;
    public int _writetimeout = 0;
    public int _maxretries = 0;
    public int _retrydelay = 0;
    public int _pingtimeout = 0;
    public int _pinginterval = 0;
    public int _receivetimeout = 0;
    public int _linewidth = 0;
    public int _maxtextlength = 0;
    public int _maxitemnamelength = 0;
    public int _paymenttypecount = 0;
    public int _vatgroupcount = 0;
    public int _departmentcount = 0;
    // Protocol control bytes
    public byte _stx = 0;
    /**
     * Java byte is signed, so codes above 127 turn negative when widened to int; mask with 0xFF
     * before comparing with int values.
     */
    public byte _etx = 0;
    public byte _ack = 0;
    public byte _nak = 0;
    public byte _antiecho = 0;
    public byte _separator = 0;
    public String _flag_fiscalmodeopen = "";
    public String _flag_nonfiscalmodeopen = "";
    public String _lasterror = "";
    public String _lastresponse = "";
    public String _serialnumber = "";
    /**
     * This is null until a packet is stored, so check it before reading its length.
     */
    public byte[] _lastpacket = null;
    public int _sequencenumber = 0;
    public String _operatorpassword = "";
    public List _responselist = null;
    public int _responsestatus = 0;
    public int _responselength = 0;
    public int _commandcode = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public operationfunctions _operationfunctions = null;
    public imageresources _imageresources = null;
    public scriptmaster _scriptmaster = null;
    public constants _constants = null;
    public countries _countries = null;
    public dataloadservicemicrobg _dataloadservicemicrobg = null;
}
