/*
 * Drives an ESC/POS receipt printer from an Android app. It registers a fixed catalogue of printer
 * models under consecutive ids, applies one model's line width, code page commands and connection
 * defaults, turns queued print jobs into text with embedded printer commands, and sends that text
 * over Bluetooth serial, a TCP socket or a USB serial port. _initialize runs first: it builds the
 * objects and registers the models, after which _setselected_printer, _setconnection_parameters
 * and _addjob prepare a print and _dojobs starts it. Once the link is open, the job loop
 * dispatches each queued job by type, lets the job subs append lines to one shared string buffer,
 * then writes the whole buffer, clears it and closes the link. Many fields are second names for
 * one object or value, set at the end of _class_globals and _setselected_printer, so a change
 * through one name is seen through the others.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import net.valnovio.imgposprint.MainActivity;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Implements BA.SubDelegator so that callSub below can route calls that other modules make by sub
 * name; the ba field that innerInitialize fills comes from B4AClass.ImplB4AClass.
 */
public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps sub names to methods. It is static, so it is loaded by reflection once for the class
     * and then handed to the BA of every later instance in innerInitialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

 public anywheresoftware.b4a.keywords.Common __c = null;
public valnovio.AxisCloud.printermain _printermain = null;
public valnovio.AxisCloud.printerstatussvitem _printerstatussvitem = null;
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _resumablesub = null;
public int _printretries = 0;
public anywheresoftware.b4a.objects.collections.Map _pendingmap = null;
public int _charsperline = 0;
public int _drawermode = 0;
public int _barcodeheight = 0;
public boolean _isbusy = false;
public anywheresoftware.b4a.objects.collections.List _itemlist = null;
public valnovio.AxisCloud.printermain._printerscripts _melodymaster = null;
public valnovio.AxisCloud.printerpricecalculator _pricecalculator = null;
public int _printerid = 0;
public valnovio.AxisCloud.printermain._tconnectionparameters _connectionparameters = null;
public valnovio.AxisCloud.printermain._tdeviceparameters _deviceparams = null;
public anywheresoftware.b4a.objects.collections.Map _settingsmap = null;
/**
 * The encoding value used when the buffer is turned into bytes for sending. _setselected_printer
 * copies _encoding here, and _processimagetag switches it around images for one country.
 */
public String _encodedtext = "";
public String _lastmessage = "";
public anywheresoftware.b4a.objects.Serial.BluetoothAdmin _bluetoothadmin = null;
public anywheresoftware.b4a.objects.Serial _serial = null;
public anywheresoftware.b4a.objects.SocketWrapper _socket = null;
public anywheresoftware.b4a.objects.usb.UsbManagerWrapper _usbmanager = null;
public anywheresoftware.b4a.objects.usb.felUsbSerial _usbserial = null;
public anywheresoftware.b4a.randomaccessfile.AsyncStreams _astream = null;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _out = null;
public int _printercommandset = 0;
public int _marginleft = 0;
public int _marginright = 0;
public int _lineheight = 0;
public int _usecodepage = 0;
public int _drawerpin = 0;
public int _beepcount = 0;
public int _copycount = 0;
public int _printermodel = 0;
public int _retrylimit = 0;
public int _codepageid = 0;
public int _fontstyle = 0;
public int _alignment = 0;
public int _baudrate = 0;
public int _connectattempts = 0;
public int _qrsize = 0;
public int _paperwidth = 0;
public int _setting01 = 0;
public int _setting02 = 0;
public int _setting03 = 0;
public int _setting04 = 0;
public int _setting05 = 0;
public int _setting06 = 0;
public int _setting07 = 0;
public int _setting08 = 0;
public int _setting09 = 0;
public int _setting10 = 0;
public int _setting11 = 0;
public int _setting12 = 0;
/**
 * Connection type codes, compared in the order Bluetooth, LAN, USB serial, so the switches on
 * connection type get positions 0, 1 and 2; _class_globals sets them to 1, 2 and 3.
 */
public int _conn_bt = 0;
public int _conn_lan = 0;
public int _conn_com = 0;
public int _setting100 = 0;
public String _settingtext = "";
public net.valnovio.imgposprint.MainActivity _mainactivity = null;
public int _setting101 = 0;
public int _setting102 = 0;
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster2 = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;
// This file is one part of the printerpos class. It holds the output helpers for headers and footers,
// the registration of printers by id, and the assignment of the script holder. The members below are
// declared in other parts and used here:
//   public String _formatentry(String s) throws Exception
//   public String _writeline(String s) throws Exception
// In the merged class these are _processimagetag and _appendline, and the calls below use those names.
public valnovio.AxisCloud.printermain _b4apd1 = null;
/**
 * Command set index handed to scriptmaster when header and footer lines are built;
 * _setselected_printer copies it from _printcommandset.
 */
public int _b4apcmdset = 0;
/**
 * Model id -> model name for every accepted registration; _reset empties it and refills it.
 */
public Map _printers = null;
/**
 * Registration attempts since the last _reset. Every attempt uses up an id, including one that is
 * rejected.
 */
public int _idcount = 0;
/**
 * The job queue: _addjob appends and the job loop removes from index 0, so jobs print in the order
 * they were added.
 */
public List _jobs = null;
public valnovio.AxisCloud.printermain._printerscripts _b4ascripts = null;
/**
 * Feed line count minus one: _writeindent writes _printerstate + 1 space lines, so the 3 set by
 * _reset gives four lines at each close.
 */
public int _printerstate = 0;
public valnovio.AxisCloud.printermain._tdeviceparameters _tdeviceparameters = null;
/**
 * The spellings _initprintertypes uses for _registerprinter and _setselected_printer uses for
 * _setcharlimits.
 */
public int  _registerprintertype(String _name,int _countryindex) throws Exception{
return _registerprinter(_name,_countryindex);
}
public String  _set_chars(int _fiscal,int _nonfiscal) throws Exception{
return _setcharlimits(_fiscal,_nonfiscal);
}
/**
 * The spellings the job subs use for _appendline: text and raw ESC/POS commands both go into the
 * _lasttext buffer, one LF CR terminated entry each.
 */
public String  _printline(String _text) throws Exception{
return _appendline(_text);
}
public String  _sendcommand(String _text) throws Exception{
return _appendline(_text);
}
	/**
	 * In effect this runs once per instance. The BA is created only while this.ba is null, and the
	 * sub table is loaded by reflection only when the static htSubs is still empty; later
	 * instances reuse it.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerpos");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
        }
        // Either path runs class_globals, which creates every object field and sets the defaults.
        // _initialize depends on this before it touches _pendingmap, _printers and the other
        // objects.
        if (BA.isShellModeRuntimeCheck(this.ba))
			this.getClass().getMethod("_class_globals", printerpos.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }
// Writes one space line for each step from 0 up to and including _printerstate.
public String  _writeindent() throws Exception{
{
final int step2 = 1;
final int limit2 = _printerstate;
// With _printerstate 3 the loop runs for i = 0, 1, 2, 3 and appends four single-space lines; a
// negative value appends none. step2 is fixed at 1, so only the first half of the loop test
// applies.
for (int i = 0 ;(step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2) ;i = ((int)(0 + i + step2)) ) {
_appendline(" ");
 }
};
return "";
}
/**
 * Gets the footer lines from scriptmaster, formatted for the fiscal line width and the current
 * command set. Each line becomes its own buffer entry after _processimagetag has replaced any
 * <image> entry with that picture's print commands. The fiscal width is used even when a
 * non-fiscal receipt closes.
 */
public String  _writefooters() throws Exception{
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
// The list comes from _b4ascripts, the same script holder that _assign_scripts also stores as
// _printerstatusitem, so a refund line added in _printfiscalopen is printed here.
group1 = scriptmaster.createIterableList(ba,_b4ascripts.Footers,_tdeviceparameters.FiscalChars,_b4apcmdset);
index1 = 0;
groupLen1 = group1.getSize();
for (; index1 < groupLen1;index1++){
_appendline(_processimagetag(anywheresoftware.b4a.BA.ObjectToString(group1.Get(index1))));
 }
;
return "";
}
/**
 * Same steps as _writefooters, over the Headers scripts. Both receipt kinds reach it when they
 * open, through _printreceiptdetails and _endreceipt.
 */
public String  _writeheaders() throws Exception{
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
group1 = scriptmaster.createIterableList(ba,_b4ascripts.Headers,_tdeviceparameters.FiscalChars,_b4apcmdset);
index1 = 0;
groupLen1 = group1.getSize();
for (; index1 < groupLen1;index1++){
_appendline(_processimagetag(anywheresoftware.b4a.BA.ObjectToString(group1.Get(index1))));
 }
;
return "";
}
/**
 * Queues a job object; nothing prints until _dojobs connects and the job loop takes it. Any object
 * is accepted, and the loop drops one whose type it does not recognise.
 */
public String  _addjob(Object _job) throws Exception{
_jobs.Add(_job);
return "";
}
// Registers the driver handle under the next free id; returns the id, or -1 when it is not accepted.
public int  _registerprinter(String _driverhandle,int _devicetype) throws Exception{
// Ids continue from the driver's base id: with _printerid 100 the first registration gets 100 and
// the second 101. _idcount rises before the check, so a rejected model still uses up its id and
// the next model's id skips over it.
int _id = (int) (_printerid+_idcount);
_idcount = (int) (_idcount+1);
// A model is accepted when its device type equals the selected or the default country index, or
// when printermain verifies the handle against the id. When either of the first two tests holds,
// verifyPrinterField is not called.
if (((_devicetype==countries.SelectedCountryIndex) || (_devicetype==countries.DefaultCountryIndex) || (_b4apd1.verifyPrinterField(_driverhandle,BA.NumberToString(_id))))) { 
// The id is the key and the model name the value, which is the map that getPage returns.
_printers.Put((Object)(_id),(Object)(_driverhandle));
return _id;
 }else {
return -1;
 }
}
/**
 * Stores one script holder under every name the job subs read it by. _b4ascripts serves headers
 * and footers, and _printerstatusitem serves refund footers, details and totals, so all of them
 * see the same lists.
 */
public String  _assign_scripts(valnovio.AxisCloud.printermain._printerscripts _scripts) throws Exception{
_b4ascripts = _scripts;
this._scripts = _scripts;
_melodymaster = _scripts;
_printerstatusitem = _scripts;
return "";
}
    public printerstatussvitem _statusitem = null;
    public Map _statusmap = null;
    public int _errorcode = 0;
    public int _printmode = 0;
    public int _pendingjobs = 0;
    /**
     * The single job List. _jobs, _items, _itemlist, _printjobs and _joblist are all set to it at
     * the end of _class_globals.
     */
    public List _jobqueue = null;
    public printermain._printerscripts _scripts = null;
    public printermain._tconnectionparameters _connectionparams = null;
    public Map _devicesettings = null;
    public String _devicename = "";
    public String _deviceaddress = "";
    public String _lasterror = "";
    public Serial.BluetoothAdmin _btadmin = null;
    public Serial _btserial = null;
    // The remaining fields that _class_globals below initialises.
    public StringBuilderWrapper _buffer = null;
    public int _linespacing = 0;
    public int _fontsize = 0;
    public int _boldmode = 0;
    public int _underlinemode = 0;
    public int _invertmode = 0;
    public int _doublewidth = 0;
    public int _doubleheight = 0;
    public int _leftmargin = 0;
    public int _rightmargin = 0;
    public int _charspacing = 0;
    public int _barcodetype = 0;
    public int _barcodewidth = 0;
    public int _cutmode = 0;
    public int _feedlines = 0;
    public int _headerlines = 0;
    public int _footerlines = 0;
    public int _copies = 0;
    public int _receiptno = 0;
    public int _itemcount = 0;
    public int _lineno = 0;
    public int _columncount = 0;
    public int _pagecount = 0;
    public int _timeout = 0;
    public int _port = 0;
    public int _usbvendorid = 0;
    public int _usbproductid = 0;
    public int _bytessent = 0;
    public int _bytesreceived = 0;
    public int _lastcommand = 0;
    public int _activeconnection = 0;
    // ESC, the first byte of the printer commands; _commandprefix holds the same text.
    public String _esc = "";
    public int _readdelay = 0;
    public int _writedelay = 0;

    // Initializes all class-level globals to their default values.
    public String _class_globals() throws Exception {
        // _initialize later points _printermain, _b4apd1 and _mainmodule at the printermain it is
        // given, replacing this new object.
        _printermain = new printermain();
        // The status item created here is not initialized. handleUserAction shows no prompt until
        // _setstatus_item supplies a status item that is.
        _statusitem = new printerstatussvitem();
        _resumablesub = new Common.ResumableSubWrapper();
        _printerstate = 0;
        _statusmap = new Map();
        _errorcode = 0;
        _printmode = 0;
        _pendingjobs = 0;
        _isbusy = false;
        _jobqueue = new List();
        _scripts = new printermain._printerscripts();
        _pricecalculator = new printerpricecalculator();
        _retrylimit = 3;
        _connectionparams = new printermain._tconnectionparameters();
        _deviceparams = new printermain._tdeviceparameters();
        _devicesettings = new Map();
        _devicename = "";
        _deviceaddress = "";
        _lasterror = "";
        _btadmin = new Serial.BluetoothAdmin();
        _btserial = new Serial();
        _socket = new SocketWrapper();
        _usbmanager = new UsbManagerWrapper();
        _usbserial = new felUsbSerial();
        _astreams = new AsyncStreams();
        _buffer = new StringBuilderWrapper();
        _linespacing = 3;
        _fontsize = 0;
        _fontstyle = 0;
        _alignment = 0;
        _boldmode = 0;
        _underlinemode = 0;
        _invertmode = 0;
        _doublewidth = 0;
        _doubleheight = 0;
        _leftmargin = 0;
        _rightmargin = 0;
        _paperwidth = 0;
        _charspacing = 0;
        _barcodetype = 0;
        _barcodeheight = 0;
        _barcodewidth = 0;
        _qrsize = 0;
        _cutmode = 0;
        _drawerpin = 0;
        _feedlines = 0;
        _headerlines = 0;
        _footerlines = 0;
        _copies = 0;
        _receiptno = 0;
        _itemcount = 0;
        _lineno = 0;
        _columncount = 0;
        _pagecount = 0;
        _timeout = 0;
        _baudrate = 0;
        _port = 0;
        _usbvendorid = 0;
        _usbproductid = 0;
        _bytessent = 0;
        _bytesreceived = 0;
        _lastcommand = 0;
        _connectiontype = 0;
        // _connectiontype starts at 0, which matches none of these codes, so _dojobs opens nothing
        // until _setselected_printer has copied a model's connection type.
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        _activeconnection = 0;
        // ESC control character used as the prefix of printer commands
        _esc = BA.ObjectToString(Common.Chr(27));
        _mainactivity = new MainActivity();
        _readdelay = 200;
        _writedelay = 200;
        // Fields declared by the other pieces.
        _printretries = 0;
        _pendingmap = new Map();
        _charsperline = 0;
        _drawermode = 0;
        _printerid = 0;
        _encodedtext = "";
        _lastmessage = "";
        _out = new StringBuilderWrapper();
        _printercommandset = 0;
        _marginleft = 0;
        _marginright = 0;
        _lineheight = 0;
        _usecodepage = 0;
        _beepcount = 0;
        _copycount = 0;
        _printermodel = 0;
        _codepageid = 0;
        _connectattempts = 0;
        _setting01 = 0;
        _setting02 = 0;
        _setting03 = 0;
        _setting04 = 0;
        _setting05 = 0;
        _setting06 = 0;
        _setting07 = 0;
        _setting08 = 0;
        _setting09 = 0;
        _setting10 = 0;
        _setting11 = 0;
        _setting12 = 0;
        _setting100 = 0;
        _settingtext = "";
        _setting101 = 0;
        _setting102 = 0;
        _b4apcmdset = 0;
        // The Map is created here; _reset, called from _initialize, initializes it and fills it
        // with the model registrations.
        _printers = new Map();
        _idcount = 0;
        _printdata = "";
        _aprinter_ap58d_serial = 0;
        _aprinter_pos801_serial = 0;
        _aprinter_pos801_lan = 0;
        _generic_bluetooth_32 = 0;
        _generic_bluetooth_40 = 0;
        _generic_bluetooth_48 = 0;
        _generic_lan_32 = 0;
        _generic_lan_40 = 0;
        _generic_lan_48 = 0;
        _generic_serial_32 = 0;
        _generic_serial_40 = 0;
        _generic_serial_48 = 0;
        _mirivo_dpp250_bluetooth = 0;
        _mirivo_dpp350_bluetooth = 0;
        _mirivo_dpp450_bluetooth = 0;
        _mirivo_cmp10_bluetooth = 0;
        _star_wspi350_bluetooth = 0;
        _bixolon_sppr300_bluetooth = 0;
        _rongta_rpp02_bluetooth = 0;
        _rongta_rp326_lan = 0;
        _rongta_rp326_serial = 0;
        _pr300_lan = 0;
        _brost_c230h_bluetooth = 0;
        _brost_c230h_wifi = 0;
        _postechnology_pt80ue = 0;
        _arabic_escpos_lan_32 = 0;
        _arabic_escpos_lan_40 = 0;
        _arabic_escpos_lan_48 = 0;
        _arabic_escpos_bluetooth_32 = 0;
        _arabic_escpos_bluetooth_40 = 0;
        _arabic_escpos_bluetooth_48 = 0;
        _arabic_escpos_serial_32 = 0;
        _arabic_escpos_serial_40 = 0;
        _arabic_escpos_serial_48 = 0;
        _test_printer_1 = 0;
        _test_printer_2 = 0;
        _fiscalmemorymode = false;
        _receiptline = "";
        _commandkey = 0;
        _statustext = "";
        _builder = new StringBuilderWrapper();
        _maxwidth = 0;
        _maxheight = 0;
        // All the formatText model ids start at 0. _initprintertypes fills them, and pendingJobs
        // receives the selected id in _setselected_printer.
        pendingJobs = 0;
        pageMap = 0;
        resumableSub = 0;
        dataLoadService = 0;
        copyIndex = 0;
        charsPerLine = 0;
        drawerMode = 0;
        deviceMap = 0;
        appConstants = 0;
        barcodeHeight = 0;
        b4xCollections = 0;
        dataSaveService = 0;
        baudRate = 0;
        connectAttempts = 0;
        appSettings = 0;
        asyncStreams = 0;
        melodyMaster = 0;
        paperWidth = 0;
        httpUtilsService = 0;
        commandKey = 0;
        smallQrPrinter = 0;
        modelSuffix = 0;
        largeQrPrinter1 = 0;
        largeQrPrinter2 = 0;
        largeQrPrinter3 = 0;
        largeQrPrinter4 = 0;
        largeQrPrinter5 = 0;
        largeQrPrinter6 = 0;
        largeQrPrinter7 = 0;
        largeQrPrinter8 = 0;
        _printcommandset = 0;
        _selected_printer = 0;
        _codepageincludeprefixsuffix = false;
        _printer_model = 0;
        _encoding = "";
        _print_prefix = "";
        _print_suffix = "";
        _selected_printer_1 = 0;
        _selected_printer_2 = 0;
        _selected_printer_3 = 0;
        _selected_printer_4 = 0;
        _selected_printer_5 = 0;
        _selected_printer_6 = 0;
        _selected_printer_7 = 0;
        _selected_printer_8 = 0;
        _selected_printer_9 = 0;
        _selected_printer_10 = 0;
        _selected_printer_11 = 0;
        _selected_printer_12 = 0;
        _selected_printer_22 = 0;
        _selected_printer_23 = 0;
        _selected_printer_13 = 0;
        _selected_printer_14 = 0;
        _selected_printer_15 = 0;
        _selected_printer_16 = 0;
        _selected_printer_17 = 0;
        _selected_printer_18 = 0;
        _selected_printer_19 = 0;
        _selected_printer_20 = 0;
        _selected_printer_21 = 0;
        _selected_printer_24 = 0;
        _selected_printer_25 = 0;
        _selected_printer_26 = 0;
        _selected_printer_27 = 0;
        _selected_printer_28 = 0;
        _selected_printer_29 = 0;
        _selected_printer_30 = 0;
        _selected_printer_31 = 0;
        _selected_printer_32 = 0;
        _selected_printer_33 = 0;
        _selected_printer_34 = 0;
        _selected_printer_35 = 0;
        _selected_printer_36 = 0;
        _connection_type = 0;
        // _reset sets this to 3 before any connect, since _initialize always calls _reset.
        _attemptcount = 0;
        _conntype = 0;
        // Where pieces name one object differently, every name points at the same instance, so
        // Initialize through any of them is seen through all of them.
        _printerstatussvitem = _statusitem;
        _itemlist = _jobqueue;
        _melodymaster = _scripts;
        _connectionparameters = _connectionparams;
        _settingsmap = _devicesettings;
        _bluetoothadmin = _btadmin;
        _serial = _btserial;
        _astream = _astreams;
        _b4apd1 = _printermain;
        // _jobs, _items, _printjobs and _joblist share _jobqueue: _addjob fills it, the job loop
        // empties it, and an abort in either connection error flow clears it.
        _jobs = _jobqueue;
        _b4ascripts = _scripts;
        _tdeviceparameters = _deviceparams;
        // _printerstatusitem is typed as the script holder and gets _scripts here and in
        // _assign_scripts. The status item itself is reached through _statusitem, _status and
        // _printerstatus.
        _printerstatusitem = _scripts;
        _deviceparameters = _deviceparams;
        _mainmodule = _printermain;
        _printjobs = _jobqueue;
        // The ESC string is copied, so _commandprefix keeps the ESC character even if _esc were
        // later given another string.
        _commandprefix = _esc;
        _imgpos = _mainactivity;
        // lastText and _lasttext name the same _builder, so formatText, _appendline,
        // _printreceiptfooter and the job loop's send step all write to and read from one buffer,
        // and _builder.Initialize in _initialize empties it under both names.
        lastText = _builder;
        _lasttext = _builder;
        _mapprintersettings = _devicesettings;
        _useractionsub = _resumablesub;
        _items = _jobqueue;
        _streams = _astreams;
        _status = _statusitem;
        _linkparams = _connectionparams;
        _serialport = _btserial;
        _tcpsock = _socket;
        _printerstatus = _statusitem;
        _joblist = _jobqueue;
        return "";
    }
	/**
	 * Text sent straight to the open link by _writeprintdata, outside the job buffer; _reset
	 * clears it.
	 */
	public String _printdata = "";
	// One of _conn_bt, _conn_lan, _conn_com
	public int _connectiontype = 0;

	/**
	 * Handles the completion job. It builds an ECR info record with a fixed ECR id and last
	 * receipt number plus the current time, queues CommandIsDone on this instance, and passes the
	 * record to main's Print_SaveOperationToFile when main has that sub.
	 */
	public String _onjobcomplete(printermain._tprnjobcompleteoperation operation) throws Exception {
		printermain._tecrinfo ecrInfo = new printermain._tecrinfo();
		ecrInfo.Initialize();
		ecrInfo.ECRID = BA.NumberToString(123);
		ecrInfo.LastReceipt = 505L;
		DateTime time = Common.DateTime_2;
		// DateTime.Now is a tick count in milliseconds, stored as text.
		ecrInfo.RealTime = BA.NumberToString(DateTime.getNow());
		// CallSubDelayed2 only posts the call to the message queue, so CommandIsDone runs after
		// the job loop has moved on, not inside this dispatch.
		Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
		// The record is saved only when main has a sub with this name.
		if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
			Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", ecrInfo);
		}
		return "";
	}

	/**
	 * Starts the ConnectionError resumable sub, which returns here at its first wait, so callers
	 * in _dojobs reach their own return while the user is still being asked.
	 */
	public void _connectionerror() throws Exception {
		new ResumableSub_ConnectionError(this).resume(ba, null);
	}

	/**
	 * Writes _printdata at once through _writedata, without going through the job queue or the
	 * buffer.
	 */
	public String _writeprintdata() throws Exception {
		_writedata(_printdata);
		return "";
	}

	// Opens the connection of the configured type (Bluetooth, LAN or USB serial)
	public String _dojobs() throws Exception {
		// Status moves to printing before any connect attempt, including one that then fails.
		_statusitem._setstatus(printerconstants._printingstatus);
		// switchObjectToInt gives 0, 1 or 2 for Bluetooth, LAN or USB serial, and -1 for any other
		// value. The nesting below sends 0 to the Bluetooth branch at the end, 1 to the socket
		// branch and 2 to USB; -1 skips all three and nothing is opened.
		int switchObjectToInt = BA.switchObjectToInt(_connectiontype,
				_conn_bt, _conn_lan, _conn_com);
		if (switchObjectToInt != 0) {
			if (switchObjectToInt != 1) {
				if (switchObjectToInt == 2) {
					// Only the first attached USB device is used. With none attached the user sees
					// a toast, and the retry-or-abort prompt follows.
					if (_usbmanager.GetDevices().length > 0) {
						new UsbManagerWrapper.UsbDeviceWrapper();
						UsbManagerWrapper.UsbDeviceWrapper wrapper = _usbmanager.GetDevices()[0];
						// Without permission, the system permission request is made and the error
						// flow starts at once. The jobs run only if the user later chooses retry
						// after granting access.
						if (Common.Not(_usbmanager.HasPermission(wrapper.getObject()))) {
							Common.ToastMessageShow(BA.ObjectToCharSequence(main._msg._getmessage("msgAllowUsbConnection")),
									true);
							_usbmanager.RequestPermission(wrapper.getObject());
							_connectionerror();
						} else {
							// Event prefix USBSerial routes incoming data to
							// _usbserial_dataavailable. The baud rate comes from the connection
							// parameters, and the data bits, parity and stop bits are fixed
							// values.
							_usbserial.Initialize("USBSerial", wrapper.getObject(), -1);
							_usbserial.setBaudRate((int) _connectionparams.BaudRate);
							_usbserial.setDataBits(8);
							_usbserial.setParity(0);
							_usbserial.setStopBits(1);
							// If reading cannot start, the port is closed and the error flow
							// begins; the job loop does not run.
							try {
								_usbserial.StartReading(ba);
							} catch (Exception e) {
								ba.setLastException(e);
								_usbserial.Close();
								_connectionerror();
								return "";
							}
							// USB raises no connected event, so the job loop starts here. For
							// Bluetooth and LAN it starts from _remotedevice_connected.
							_executetask();
						}
					} else {
						Common.ToastMessageShow(BA.ObjectToCharSequence(main._msg._getmessage("msgNoDevice")),
								false);
						_connectionerror();
					}
				}
			} else {
				// The socket is initialized once, with the RemoteDevice prefix that the Bluetooth
				// serial also uses, so both kinds of connect report to _remotedevice_connected.
				if (Common.Not(_socket.IsInitialized())) {
					_socket.Initialize("RemoteDevice");
				}
				// Connect returns at once. Success or failure, after at most 1500 ms, arrives as
				// the Connected event.
				_socket.Connect(ba,
						_connectionparams.IPAddress,
						(int) _connectionparams.IPPort,
						1500);
			}
		} else {
			// BluetoothAdmin and Serial are initialized only on first use, and later runs reuse
			// them.
			if (Common.Not(_btadmin.IsInitialized())) {
				_btadmin.Initialize(ba, "BluetoothAdmin");
			}
			if (Common.Not(_serial.IsInitialized())) {
				_serial.Initialize("RemoteDevice");
			}
			// With Bluetooth switched off no connect is tried, and the user goes straight to the
			// retry-or-abort prompt.
			if (_serial.IsEnabled()) {
				// Connects to the MAC in the connection parameters; the outcome arrives as
				// RemoteDevice_Connected.
				_serial.Connect(ba, _connectionparams.DeviceMAC);
			} else {
				_connectionerror();
			}
		}
		return "";
	}

	/**
	 * Starts the job loop as a resumable sub. It returns here at the loop's first sleep, by which
	 * time every queued job has been turned into text and written to the link.
	 */
	public void _executetask() throws Exception {
		new ResumableSub_ExecuteTask(this).resume(ba, null);
	}

	
	/**
	 * Model ids from _initprintertypes: the driver's base id plus the model's place in
	 * registration order, or -1 when the model was rejected.
	 */
	public int _aprinter_ap58d_serial = 0;
	public int _aprinter_pos801_serial = 0;
	public int _aprinter_pos801_lan = 0;
	public int _generic_bluetooth_32 = 0;
	public int _generic_bluetooth_40 = 0;
	public int _generic_bluetooth_48 = 0;
	public int _generic_lan_32 = 0;
	public int _generic_lan_40 = 0;
	public int _generic_lan_48 = 0;
	public int _generic_serial_32 = 0;
	public int _generic_serial_40 = 0;
	public int _generic_serial_48 = 0;
	public int _mirivo_dpp250_bluetooth = 0;
	public int _mirivo_dpp350_bluetooth = 0;
	public int _mirivo_dpp450_bluetooth = 0;
	public int _mirivo_cmp10_bluetooth = 0;
	public int _star_wspi350_bluetooth = 0;
	public int _bixolon_sppr300_bluetooth = 0;
	public int _rongta_rpp02_bluetooth = 0;
	public int _rongta_rp326_lan = 0;
	public int _rongta_rp326_serial = 0;
	// Model ids registered in _initprintertypes below; declared with the ones above.
	public int _pr300_lan = 0;
	public int _brost_c230h_bluetooth = 0;
	public int _brost_c230h_wifi = 0;
	public int _postechnology_pt80ue = 0;
	public int _arabic_escpos_lan_32 = 0;
	public int _arabic_escpos_lan_40 = 0;
	public int _arabic_escpos_lan_48 = 0;
	public int _arabic_escpos_bluetooth_32 = 0;
	public int _arabic_escpos_bluetooth_40 = 0;
	public int _arabic_escpos_bluetooth_48 = 0;
	public int _arabic_escpos_serial_32 = 0;
	public int _arabic_escpos_serial_40 = 0;
	public int _arabic_escpos_serial_48 = 0;
	public int _test_printer_1 = 0;
	public int _test_printer_2 = 0;
	
// Registers every supported printer model and keeps the id returned for each one
public String  _initprintertypes() throws Exception{
		// Registration order fixes the ids. With base id 0 and every model accepted, AP-58D Serial
		// gets 0, POS-801 Serial 1 and POS-801 LAN 2, and the Generic LAN models (3-5) come before
		// the Generic Bluetooth ones (6-8), although the fields are declared the other way round.
		_aprinter_ap58d_serial = _registerprintertype("APrinter AP-58D Serial",countries._all_countries);
		_aprinter_pos801_serial = _registerprintertype("APrinter POS-801 Serial",countries._all_countries);
		_aprinter_pos801_lan = _registerprintertype("APrinter POS-801 LAN",countries._all_countries);
		_generic_lan_32 = _registerprintertype("Generic LAN 32",countries._all_countries);
		_generic_lan_40 = _registerprintertype("Generic LAN 40",countries._all_countries);
		_generic_lan_48 = _registerprintertype("Generic LAN 48",countries._all_countries);
		_generic_bluetooth_32 = _registerprintertype("Generic Bluetooth 32",countries._all_countries);
		_generic_bluetooth_40 = _registerprintertype("Generic Bluetooth 40",countries._all_countries);
		_generic_bluetooth_48 = _registerprintertype("Generic Bluetooth 48",countries._all_countries);
		_generic_serial_32 = _registerprintertype("Generic Serial 32",countries._all_countries);
		_generic_serial_40 = _registerprintertype("Generic Serial 40",countries._all_countries);
		_generic_serial_48 = _registerprintertype("Generic Serial 48",countries._all_countries);
		_mirivo_dpp250_bluetooth = _registerprintertype("Mirivo DPP-250 Bluetooth",countries._all_countries);
		_mirivo_dpp350_bluetooth = _registerprintertype("Mirivo DPP-350 Bluetooth",countries._all_countries);
		_mirivo_dpp450_bluetooth = _registerprintertype("Mirivo DPP-450 Bluetooth",countries._all_countries);
		_mirivo_cmp10_bluetooth = _registerprintertype("Mirivo CMP-10 Bluetooth",countries._all_countries);
		_star_wspi350_bluetooth = _registerprintertype("Star WSP-i350 Bluetooth",countries._all_countries);
		_bixolon_sppr300_bluetooth = _registerprintertype("Bixolon SPP-R300 Bluetooth",countries._all_countries);
		_rongta_rpp02_bluetooth = _registerprintertype("Rongta RPP-02 Bluetooth",countries._all_countries);
		_rongta_rp326_lan = _registerprintertype("Rongta RP-326 LAN",countries._all_countries);
		_rongta_rp326_serial = _registerprintertype("Rongta RP-326 Serial",countries._all_countries);
		_pr300_lan = _registerprintertype("PR300 LAN",countries._all_countries);
		_brost_c230h_bluetooth = _registerprintertype("Brost C230H Bluetooth",countries._all_countries);
		_brost_c230h_wifi = _registerprintertype("Brost C230H WiFi",countries._all_countries);
		_postechnology_pt80ue = _registerprintertype("POS Technology PT80-UE",countries._all_countries);
		_arabic_escpos_lan_32 = _registerprintertype("Arabic ESC/POS LAN 32",countries._all_countries);
		_arabic_escpos_lan_40 = _registerprintertype("Arabic ESC/POS LAN 40",countries._all_countries);
		_arabic_escpos_lan_48 = _registerprintertype("Arabic ESC/POS LAN 48",countries._all_countries);
		_arabic_escpos_bluetooth_32 = _registerprintertype("Arabic ESC/POS Bluetooth 32",countries._all_countries);
		_arabic_escpos_bluetooth_40 = _registerprintertype("Arabic ESC/POS Bluetooth 40",countries._all_countries);
		_arabic_escpos_bluetooth_48 = _registerprintertype("Arabic ESC/POS Bluetooth 48",countries._all_countries);
		_arabic_escpos_serial_32 = _registerprintertype("Arabic ESC/POS Serial 32",countries._all_countries);
		_arabic_escpos_serial_40 = _registerprintertype("Arabic ESC/POS Serial 40",countries._all_countries);
		_arabic_escpos_serial_48 = _registerprintertype("Arabic ESC/POS Serial 48",countries._all_countries);
		_test_printer_1 = _registerprintertype("Test Printer 1",countries._all_countries);
		_test_printer_2 = _registerprintertype("Test Printer 2",countries._all_countries);
		// _setselected_printer matches the same ids under the names _selected_printer_N. Cases 0-11 of
		// its switch configure these twelve models, in the order they are declared above.
		_selected_printer_1 = _aprinter_ap58d_serial;
		_selected_printer_2 = _aprinter_pos801_serial;
		_selected_printer_3 = _aprinter_pos801_lan;
		// Example: with base id 0, _selected_printer_4 is Generic Bluetooth 32 with id 6, so
		// passing 6 to _setselected_printer runs its case 3.
		_selected_printer_4 = _generic_bluetooth_32;
		_selected_printer_5 = _generic_bluetooth_40;
		_selected_printer_6 = _generic_bluetooth_48;
		_selected_printer_7 = _generic_lan_32;
		_selected_printer_8 = _generic_lan_40;
		_selected_printer_9 = _generic_lan_48;
		_selected_printer_10 = _generic_serial_32;
		_selected_printer_11 = _generic_serial_40;
		_selected_printer_12 = _generic_serial_48;
		// Cases 12-35 configure the other models: the Arabic ESC/POS models (Bluetooth, LAN, serial),
		// then the Mirivo, Star, Bixolon, Rongta, PR300, Brost, POS Technology and test models.
		_selected_printer_13 = _arabic_escpos_bluetooth_32;
		_selected_printer_14 = _arabic_escpos_bluetooth_40;
		_selected_printer_15 = _arabic_escpos_bluetooth_48;
		_selected_printer_16 = _arabic_escpos_lan_32;
		_selected_printer_17 = _arabic_escpos_lan_40;
		_selected_printer_18 = _arabic_escpos_lan_48;
		_selected_printer_19 = _arabic_escpos_serial_32;
		_selected_printer_20 = _arabic_escpos_serial_40;
		_selected_printer_21 = _arabic_escpos_serial_48;
		// The Mirivo models come right after the nine Arabic ones, so cases 21-24 of
		// _setselected_printer configure them.
		_selected_printer_22 = _mirivo_dpp250_bluetooth;
		_selected_printer_23 = _mirivo_dpp350_bluetooth;
		_selected_printer_24 = _mirivo_dpp450_bluetooth;
		_selected_printer_25 = _mirivo_cmp10_bluetooth;
		_selected_printer_26 = _star_wspi350_bluetooth;
		_selected_printer_27 = _bixolon_sppr300_bluetooth;
		_selected_printer_28 = _rongta_rpp02_bluetooth;
		_selected_printer_29 = _rongta_rp326_lan;
		_selected_printer_30 = _rongta_rp326_serial;
		_selected_printer_31 = _pr300_lan;
		_selected_printer_32 = _brost_c230h_bluetooth;
		_selected_printer_33 = _brost_c230h_wifi;
		_selected_printer_34 = _postechnology_pt80ue;
		_selected_printer_35 = _test_printer_1;
		_selected_printer_36 = _test_printer_2;
		// The model ids formatText matches to choose the 2D code commands.
		// GS ( k QR with module size 4: the generic models.
		paperWidth = _generic_bluetooth_32;
		melodyMaster = _generic_bluetooth_40;
		pageMap = _generic_bluetooth_48;
		appSettings = _generic_lan_32;
		httpUtilsService = _generic_lan_40;
		commandKey = _generic_lan_48;
		smallQrPrinter = _generic_serial_32;
		resumableSub = _generic_serial_40;
		dataLoadService = _generic_serial_48;
		// GS Z / ESC Z: Bixolon; ESC GS y: Star.
		asyncStreams = _bixolon_sppr300_bluetooth;
		connectAttempts = _star_wspi350_bluetooth;
		// GS ( k QR with module size 5: the Arabic models and the 80 mm models (printer model 3).
		copyIndex = _arabic_escpos_lan_32;
		charsPerLine = _arabic_escpos_lan_40;
		drawerMode = _arabic_escpos_lan_48;
		deviceMap = _arabic_escpos_bluetooth_32;
		appConstants = _arabic_escpos_bluetooth_40;
		barcodeHeight = _arabic_escpos_bluetooth_48;
		b4xCollections = _arabic_escpos_serial_32;
		dataSaveService = _arabic_escpos_serial_40;
		// formatText matches this id through its digits: baudRate followed by modelSuffix (the last
		// digit). A rejected model (-1) gives -11, which no model has.
		if (_arabic_escpos_serial_48>=0) {
		// Example: id 33 gives baudRate 3 and modelSuffix 3, which formatText joins as "33" and
		// parses back to 33. Id 7 gives 0 and 7, joined as "07" and parsed as 7.
		baudRate = _arabic_escpos_serial_48/10;
		modelSuffix = _arabic_escpos_serial_48%10;
		} else {
		baudRate = -1;
		modelSuffix = 1;
		}
		// The eight models registered last are positions 21-28 of formatText's list and get the
		// module size 5 commands.
		largeQrPrinter1 = _rongta_rp326_lan;
		largeQrPrinter2 = _rongta_rp326_serial;
		largeQrPrinter3 = _pr300_lan;
		largeQrPrinter4 = _brost_c230h_bluetooth;
		largeQrPrinter5 = _brost_c230h_wifi;
		largeQrPrinter6 = _postechnology_pt80ue;
		largeQrPrinter7 = _test_printer_1;
		largeQrPrinter8 = _test_printer_2;

return "";
}
//Sub Class
    public boolean _fiscalmemorymode = false;
    public printermain._printerscripts _printerstatusitem = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    /**
     * The model's code page command, printed as the first line of a fiscal receipt.
     * _setselected_printer sets it from _print_prefix and _reset clears it.
     */
    public String _receiptline = "";
    /**
     * _openreceipt, _printreceiptheader and _printreceiptfooter are the footer, feed and cut
     * steps, so this call order is what places the cut after the feed lines.
     */
    public String  _printfiscalclose(printermain._tprnjobfiscalclose _request) throws Exception{
_openreceipt();
_printreceiptheader();
_printreceiptfooter();
return "";
}
/**
 * Opens a fiscal receipt. Totals are reset first so the new receipt's sums start from zero; then
 * come the code page line, the headers (through _printreceiptdetails) and, when given, the
 * customer line.
 */
public String  _printfiscalopen(printermain._tprnjobfiscalopen _request) throws Exception{
_pricecalculator._resettotals();
_printline(_receiptline);
// A refund adds an upper-cased, centre-tagged, translated label to the Footers list, which
// _writefooters prints when the receipt closes.
if (_request.ReceiptType==printerconstants._rt_refund) { 
_printerstatusitem.Footers.Add((Object)(("<center>"+main._translator._translate("lblRefund")).toUpperCase()));
 };
_printreceiptdetails();
// A blank or whitespace-only Param prints nothing. A Param whose type is not phone, e-mail or VAT
// prints no labelled line but still gets the blank line after it.
if ((_request.Param.trim()).equals("") == false) { 
switch (BA.switchObjectToInt(_request.ParamType,printerconstants._pt_phone,printerconstants._pt_email,printerconstants._pt_vat)) {
case 0: {
_printline(main._translator._translate("lblPartnerPhone")+": "+_request.Param);
 break; }
case 1: {
_printline(main._translator._translate("e-mail")+": "+_request.Param);
 break; }
case 2: {
_printline(_request.Param);
 break; }
}
;
_printline(" ");
 };
return "";
}
/**
 * The payment goes into the calculator before the Totals lines are formatted, so the printed
 * totals already include it.
 */
public String  _printfiscalpayment(printermain._tprnjobfiscalpayment _request) throws Exception{
BA.IterableList lines;
int index;
int lineCount;
_pricecalculator._addpayment(_request);
lines = scriptmaster._gettotalslist(ba,_printerstatusitem.Totals,_deviceparameters.FiscalChars,_pricecalculator,_printercommandset);
index = 0;
lineCount = lines.getSize();
while (index < lineCount) {
String _s;
_s = BA.ObjectToString(lines.Get(index));
_printline(_s);
index++;
}
;
return "";
}
public String  _printfiscaltext(printermain._tprnjobfiscalprinttext _request) throws Exception{
String _s;
_s = _request.Text;
printerconstants._commandset _commandset;
// The command set is looked up by _printercommandset, which _setselected_printer sets, and the
// text is formatted to the fiscal line width.
_commandset = (printerconstants._commandset)(printerconstants._commandsets.Get(_printercommandset));
_printline(scriptmaster._formatscript(ba,_s,_commandset,_deviceparameters.FiscalChars));
return "";
}
/**
 * Same order as a payment: the item is added to the calculator first, then its Details lines are
 * formatted and each appended as a buffer line.
 */
public String  _printfiscalsellitem(printermain._tprnjobfiscalsellitem _request) throws Exception{
BA.IterableList lines;
int index;
int lineCount;
_pricecalculator._addsellitem(_request);
lines = scriptmaster._getdetailslist(ba,_printerstatusitem.Details,_request,_deviceparameters.FiscalChars,_printercommandset);
index = 0;
lineCount = lines.getSize();
while (index < lineCount) {
String _s;
_s = BA.ObjectToString(lines.Get(index));
_printline(_s);
index++;
}
;
return "";
}
public printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
return _connectionparameters;
}
public printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
return _deviceparameters;
}
public anywheresoftware.b4a.objects.collections.Map  _getdevice_settingsrequirements() throws Exception{
return _settingsmap;
}
public boolean  _getfiscal_memorymode() throws Exception{
return _fiscalmemorymode;
}
/**
 * Creates a fresh instance with the same printermain and base id, so it registers the same model
 * ids. The selected model, connection parameters and queued jobs of this instance are not copied
 * to it.
 */
public printerpos  _getprinter_instance() throws Exception{
valnovio.AxisCloud.printerpos _p = null;
_p = new valnovio.AxisCloud.printerpos();
_p._initialize(ba,_mainmodule,_printerid);
return _p;
}
public anywheresoftware.b4a.objects.collections.Map  _getpending_map() throws Exception{
return _pendingmap;
}
public printermain _mainmodule = null;
public int _commandkey = 0;
public List _printjobs = null;
public String _statustext = "";
public StringBuilderWrapper _builder = null;
public String _commandprefix = "";
public MainActivity _imgpos = null;
/**
 * Image size limits in dots for _processimagetag. _reset sets 384 x 240, and _setselected_printer
 * then sets the width to 12 dots per fiscal character.
 */
public int _maxwidth = 0;
public int _maxheight = 0;


/**
 * Returns the line unchanged unless it contains <image> in any letter case. With the tag, it
 * returns the print commands for the named image file, or an empty string when the name is empty
 * or the file does not exist; the caller still appends that result as a line.
 */
public String  _processimagetag(String _imagereference) throws Exception{
ByteConverter _original = null;
StringBuilderWrapper _imagestr = null;
CanvasWrapper.BitmapWrapper _bmp = null;
String _img = "";
CanvasWrapper.BitmapWrapper _resizedbmp = null;
int _height = 0;
int _width = 0;
try {
if (_imagereference.toLowerCase().contains("<image>")) { 
_original = new ByteConverter();
_imagestr = new StringBuilderWrapper();
_bmp = new CanvasWrapper.BitmapWrapper();
_img = "";
// The name is cut from the lower-cased line, so the file is looked up under its lower-case name:
// "<IMAGE>Logo.png" looks for logo.png in main._imagedir.
_img = _imagereference.toLowerCase().replace("<image>","");
_imagestr.Initialize();
if ((_img).equals("")) { 
return BA.ObjectToString(_imagestr);}
if (File.Exists(main._imagedir,_img)) { 
_resizedbmp = new CanvasWrapper.BitmapWrapper();
_height = 0;
_width = 0;
_bmp = Common.LoadBitmap(main._imagedir,_img);
_height = _bmp.getHeight();
_width = _bmp.getWidth();
// keep the image within the printable area
_height = _height>_maxheight ? _maxheight : _height;
_width = _width>_maxwidth ? _maxwidth : _width;
// Width and height are clamped separately, and Common.True keeps the aspect ratio within the
// clamped box: a 600 x 200 image with limits 384 x 240 is fitted into 384 x 200, giving 384 x 128.
_resizedbmp = _bmp.Resize(_width,_height,Common.True);
// switch the printer's character code table before and after the image
if (countries._selectedcountryindex==countries._saudiarabiaindex) { 
// For that country the image bytes are carried as windows-1251 text after ESC t 6. Afterwards the
// encoding and code table go back to ISO-8859-6 and ESC t 22, the values cases 12-20 of
// _setselected_printer use.
_encodedtext = utilities._getencoding(ba,"windows-1251");
_imagestr.Append(_commandprefix+"t"+BA.ObjectToString(Common.Chr((int) (0x6))));
 };
// The centre, raster and left-align byte sequences from MainActivity are turned into text with
// _encodedtext, so they sit in the same text buffer as the receipt lines.
_imagestr.Append(_original.StringFromBytes(_imgpos.AlignCenter(),_encodedtext));
_imagestr.Append(_original.StringFromBytes(_imgpos.PrintPhoto((_resizedbmp.getObject())),_encodedtext));
_imagestr.Append(_original.StringFromBytes(_imgpos.AlignLeft(),_encodedtext));
if (countries._selectedcountryindex==countries._saudiarabiaindex) { 
_encodedtext = utilities._getencoding(ba,"ISO-8859-6");
_imagestr.Append(_commandprefix+"t"+BA.ObjectToString(Common.Chr((int) (0x16))));
 };
 };
return BA.ObjectToString(_imagestr);
 };
return _imagereference;
} catch (Exception e) {
ba.setLastException(e);
return _imagereference;
}
}
/**
 * Starts the handleUserAction resumable sub, which returns here at its wait. The user's choice
 * comes back later as a UserAction_Click call.
 */
public void  _handleuseraction(int _imgposcommand) throws Exception{
ResumableSub_handleUserAction rsub = new ResumableSub_handleUserAction(this,_imgposcommand);
rsub.resume(ba, null);
}
/**
 * Sets up an instance for base id _myprinterid, and the order matters. innerInitialize creates the
 * objects, then the printermain references are set before _reset, because registering the models
 * calls verifyPrinterField through _b4apd1.
 */
public String  _initialize(BA _ba,printermain _main,int _myprinterid) throws Exception{
innerInitialize(_ba);
_printerid = _myprinterid;
_mainmodule = _main;
_printermain = _mainmodule;
_b4apd1 = _mainmodule;
_pendingmap.Initialize();
_reset();
_deviceparams.Initialize();
_settingsmap.Initialize();
_pricecalculator._initialize(this.ba);
// scriptmaster is a static module, so this field holds the calculator of whichever instance was
// initialized last.
scriptmaster._pricecalculator = _pricecalculator;
_printjobs.Initialize();
_usbmanager.Initialize();
_builder.Initialize();
// MainActivity's byte sequences for alignment and images are what _processimagetag puts in the
// buffer; IMGPOS is its event prefix.
_imgpos.Initialize(this.ba,"IMGPOS");
_imgpos.EnableDebug = true;
return "";
}
/**
 * Same footer, feed and cut sequence as _printfiscalclose, reached through the non-fiscal
 * spellings.
 */
public String  _printnonfiscalclose(printermain._tprnjobnonfiscalclose _job) throws Exception{
_resetjob();
_startreceipt();
_flushbuffer();
return "";
}
/**
 * Opens a non-fiscal receipt. It ends the calculator's receipt, writes _statustext (the model's
 * code page command) as the first line, then appends the headers.
 */
public String  _printnonfiscalopen(printermain._tprnjobnonfiscalopen _job) throws Exception{
_pricecalculator._endreceipt();
_sendcommand(_statustext);
_endreceipt();
return "";
}
public String  _printtext(printermain._tprnjobnonfiscalprinttext _printjob) throws Exception{
String _text = "";
printerconstants._commandset _cs = null;
_text = _printjob.Text;
// Uses _commandkey, which _setselected_printer sets to the same command set as _printercommandset,
// and formats the text to the non-fiscal line width.
_cs = (printerconstants._commandset)(printerconstants._commandsets.Get(_commandkey));
_sendcommand(scriptmaster._formattext(ba,_text,_cs,_deviceparams.NonFiscalChars));
return "";
}
public String  _payinout(printermain._tprnjobpayinout _printjob) throws Exception{
// Pay-in and pay-out jobs only write a log entry and add no text to the receipt; other PayType
// values do nothing.
if (_printjob.PayType==1) { 
Common.LogImpl("512451841","PayIn",0);
 };
if (_printjob.PayType==2) { 
Common.LogImpl("512451842","PayOut",0);
 };
return "";
}
public String  _printbarcode(printermain._tprnjobprintbarcode _printjob) throws Exception{
// Non-numeric codes and lengths outside 3-31 are printed as plain text: "A1234" fails the digit
// test and "12" the length test. Numeric codes get the height command and a GS k command chosen by
// length.
if (Regex.IsMatch("^[0-9]*$",_printjob.Barcode)==Common.False || _printjob.Barcode.length()<3 || _printjob.Barcode.length()>31) { 
_printline(_printjob.Barcode);
 }else {
// GS h: barcode height
_sendcommand(BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x68)))+BA.ObjectToString(Common.Chr((int) (0x3f))));
// GS k m: barcode system chosen by the number of digits
switch (BA.switchObjectToInt(_printjob.Barcode.length(),(int) (8),(int) (12),(int) (13))) {
// 8 digits: GS k symbology 3 (EAN-8 in ESC/POS), the data ended by NUL.
case 0:
_sendcommand(BA.ObjectToString(Common.Chr((int) (0x1d)))+"k"+BA.ObjectToString(Common.Chr((int) (0x3)))+_printjob.Barcode+BA.ObjectToString(Common.Chr((int) (0x0))));
 break;
// 12 digits: symbology 0 (UPC-A), with only the first 11 digits sent. "123456789012" goes out as
// "12345678901", and the printer adds the check digit.
case 1:
_sendcommand(BA.ObjectToString(Common.Chr((int) (0x1d)))+"k"+BA.ObjectToString(Common.Chr((int) (0x0)))+_printjob.Barcode.substring((int) (0),(int) (11))+BA.ObjectToString(Common.Chr((int) (0x0))));
 break;
// 13 digits: symbology 2 (EAN-13).
case 2:
_sendcommand(BA.ObjectToString(Common.Chr((int) (0x1d)))+"k"+BA.ObjectToString(Common.Chr((int) (0x2)))+_printjob.Barcode+BA.ObjectToString(Common.Chr((int) (0x0))));
 break;
// Any other length from 3 to 31: symbology 4 (CODE39), which also accepts digits.
default:
_sendcommand(BA.ObjectToString(Common.Chr((int) (0x1d)))+"k"+BA.ObjectToString(Common.Chr((int) (0x4)))+_printjob.Barcode+BA.ObjectToString(Common.Chr((int) (0x0))));
 break;
}
;
 };
return "";
}
/**
 * Raised by the AsyncStreams opened with prefix PrinterTX. It shows the last exception's message
 * as a long toast and leaves the link as it is.
 */
public String  _printertx_error() throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()),Common.True);
return "";
}
/**
 * Data the printer sends back, through AsyncStreams or the USB port, is accepted and not used.
 */
public String  _printertx_newdata(byte[] _data) throws Exception{
if (_data.length==0) { 
 };
return "";
}

    public StringBuilderWrapper lastText = null;
	/**
	 * Appends a QR or other 2D code for _rtxt to the buffer, using the commands the selected model
	 * understands, followed by LF CR.
	 */
	public String formatText(String _rtxt) throws Exception{
// Texts shorter than 3 characters are replaced by a fixed default text. Longer ones are converted
// by helpers.convertText when the selected country is the Saudi one.
if (_rtxt.length()<3)
{
_rtxt = "http://www.posvendor.example";
}
else
{
if (countries.SelectedCountryIndex==countries.ARABIAN_SAUDI_INDEX)
{_rtxt = helpers.convertText(ba,_rtxt);}
}
// Without a matching printer model the text is written as it is
String _xcommand = _rtxt;
// Picks the 2D code command set that the selected printer model understands
switch (BA.switchObjectToInt(pendingJobs,paperWidth,melodyMaster,pageMap,appSettings,httpUtilsService,commandKey,smallQrPrinter,resumableSub,dataLoadService,asyncStreams,pageMap,connectAttempts,copyIndex,charsPerLine,drawerMode,deviceMap,appConstants,barcodeHeight,b4xCollections,dataSaveService,(int)(Double.parseDouble(BA.NumberToString(baudRate)+BA.NumberToString(modelSuffix))),largeQrPrinter1,largeQrPrinter2,largeQrPrinter3,largeQrPrinter4,largeQrPrinter5,largeQrPrinter6,largeQrPrinter7,largeQrPrinter8)) {
case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: {
// QR code through GS ( k, module size 4
_xcommand = BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"C"+BA.ObjectToString(Common.Chr((int) (4)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"E"+BA.ObjectToString(Common.Chr((int) (48)));
// pL and pH carry the text length plus 3 as low and high byte: 300 characters give 303, sent as 47
// and 1. The ESC a 1 after the data centres the symbol before it is printed.
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) ((_rtxt.length()+3)%256)))+BA.ObjectToString(Common.Chr((int) ((_rtxt.length()+3)/256)))+BA.ObjectToString(Common.Chr((int) (49)))+"P"+BA.ObjectToString(Common.Chr((int) (48)))+_rtxt+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (1)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"R"+BA.ObjectToString(Common.Chr((int) (48)));
// Q prints the stored symbol, and the closing ESC a 0 restores left alignment for the lines that
// follow.
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"Q"+BA.ObjectToString(Common.Chr((int) (48)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (0)));
break; }
case 9: case 10: {
// 2D code through GS Z / ESC Z
_xcommand = BA.ObjectToString(Common.Chr((int) (0x1d)))+"Z"+BA.ObjectToString(Common.Chr((int) (1)))+BA.ObjectToString(Common.Chr((int) (27)))+"Z"+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (4)))+BA.ObjectToString(Common.Chr((int) (_rtxt.length()%256)))+BA.ObjectToString(Common.Chr((int) (_rtxt.length()/256)))+_rtxt;
break; }
case 11: {
// QR code through ESC GS y
_xcommand = BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (1)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+"yS0"+BA.ObjectToString(Common.Chr((int) (2)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+"yS1"+BA.ObjectToString(Common.Chr((int) (1)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+"yS2"+BA.ObjectToString(Common.Chr((int) (5)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+"yD"+BA.ObjectToString(Common.Chr((int) (49)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (_rtxt.length()%256)))+BA.ObjectToString(Common.Chr((int) ((_rtxt.length()+3)/256)))+_rtxt;
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+"yP";
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (0)));
break; }
case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: {
// QR code through GS ( k, module size 5
_xcommand = BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"A"+BA.ObjectToString(Common.Chr((int) (50)))+BA.ObjectToString(Common.Chr((int) (0)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"C"+BA.ObjectToString(Common.Chr((int) (5)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"E"+BA.ObjectToString(Common.Chr((int) (49)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) ((_rtxt.length()+3)%256)))+BA.ObjectToString(Common.Chr((int) ((_rtxt.length()+3)/256)))+BA.ObjectToString(Common.Chr((int) (49)))+"P"+BA.ObjectToString(Common.Chr((int) (48)))+_rtxt+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (1)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"R"+BA.ObjectToString(Common.Chr((int) (48)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x28)))+BA.ObjectToString(Common.Chr((int) (0x6b)))+BA.ObjectToString(Common.Chr((int) (3)))+BA.ObjectToString(Common.Chr((int) (0)))+BA.ObjectToString(Common.Chr((int) (49)))+"Q"+BA.ObjectToString(Common.Chr((int) (48)));
_xcommand = _xcommand+BA.ObjectToString(Common.Chr((int) (0x1b)))+BA.ObjectToString(Common.Chr((int) (0x61)))+BA.ObjectToString(Common.Chr((int) (0)));
break; }
}
;
// The command, or the plain text when no model matched, goes into the shared buffer as one LF CR
// terminated entry, like _appendline's lines but without its formatting step.
lastText.Append(_xcommand);
lastText.Append(BA.ObjectToString(Common.Chr((int) (10)))+BA.ObjectToString(Common.Chr((int) (13))));
return "";
}
/**
 * The selected model id that formatText switches on; _setselected_printer sets it.
 */
public int pendingJobs = 0;
public int pageMap = 0;
public int resumableSub = 0;
public int dataLoadService = 0;
public int copyIndex = 0;
public int charsPerLine = 0;
public int drawerMode = 0;
public int deviceMap = 0;
public int appConstants = 0;
public int barcodeHeight = 0;
public int b4xCollections = 0;
public int dataSaveService = 0;
/**
 * Together with modelSuffix, holds one model id split into its tens and its last digit;
 * _initprintertypes sets both.
 */
public int baudRate = 0;
public int connectAttempts = 0;
public int appSettings = 0;
public int asyncStreams = 0;
public int melodyMaster = 0;
public int paperWidth = 0;
public int httpUtilsService = 0;
public int commandKey = 0;
public int smallQrPrinter = 0;
public int modelSuffix = 0;
public int largeQrPrinter1 = 0;
public int largeQrPrinter2 = 0;
public int largeQrPrinter3 = 0;
public int largeQrPrinter4 = 0;
public int largeQrPrinter5 = 0;
public int largeQrPrinter6 = 0;
public int largeQrPrinter7 = 0;
public int largeQrPrinter8 = 0;

public StringBuilderWrapper _lasttext = null;

/**
 * Event for both the Bluetooth serial and the socket, which share the RemoteDevice prefix. The
 * resumable sub opens the streams and runs the jobs, or retries.
 */
public void  _remotedevice_connected(boolean _connected) throws Exception{
    new ResumableSub_RemoteDevice_Connected(this, _connected).resume(ba, null);
}

/**
 * Adds one line to the shared buffer, ending it with LF CR. Lines that helpers marks as needing
 * formatting are formatted first.
 */
public String  _appendline(String _text) throws Exception{
if (helpers._needsformatting(ba, _text)) { 
_text = helpers._formattext(ba, _text);
 // Drop a leading space when the line is wider than the printer allows
if ((_text.length()>_deviceparameters.FiscalChars || _text.length()>_deviceparameters.NonFiscalChars) && _text.charAt(0)==BA.ObjectToChar(" ")) { 
// Example: with 32 fiscal and 48 non-fiscal characters, a formatted line of 33 characters that
// starts with a space loses that space. The test accepts either width, so any line longer than the
// smaller width qualifies, and only one space is removed.
_text = _text.substring(1,_text.length());
 };
 };
// LF then CR ends every entry. The send step writes the buffer as it stands, so these bytes reach
// the printer as they are.
_text = _text+BA.ObjectToString(Common.Chr(10))+BA.ObjectToString(Common.Chr(13));
_lasttext.Append(_text);
return "";
}

public String  _setconnection_parameters(printermain._tconnectionparameters _connectionparams) throws Exception{
// Three names for the connection parameters: _connectionparameters for the getter,
// _connectionparams for the connect in _dojobs, and _linkparams for the USB send delay in the job
// loop.
_connectionparameters = _connectionparams;
this._connectionparams = _connectionparameters;
_linkparams = _connectionparameters;
return "";
}

public String  _setcharlimits(int _fiscal,int _nonfiscal) throws Exception{
// Sets both line widths. _setselected_printer calls this through _set_chars before deriving
// _maxwidth from FiscalChars.
_deviceparameters.FiscalChars = _fiscal;
_deviceparameters.NonFiscalChars = _nonfiscal;
return "";
}
public int _printcommandset = 0;
public int _selected_printer = 0;
public boolean _codepageincludeprefixsuffix = false;
public int _printer_model = 0;
public Map _mapprintersettings = null;
public String  _encoding = "";
public String  _print_prefix = "";
public String  _print_suffix = "";
public int _selected_printer_1 = 0;
public int _selected_printer_2 = 0;
public int _selected_printer_3 = 0;
public int _selected_printer_4 = 0;
public int _selected_printer_5 = 0;
public int _selected_printer_6 = 0;
public int _selected_printer_7 = 0;
public int _selected_printer_8 = 0;
public int _selected_printer_9 = 0;
public int _selected_printer_10 = 0;
public int _selected_printer_11 = 0;
public int _selected_printer_12 = 0;
public int _selected_printer_22 = 0;
public int _selected_printer_23 = 0;
public int _selected_printer_13 = 0;
public int _selected_printer_14 = 0;
public int _selected_printer_15 = 0;
public int _selected_printer_16 = 0;
public int _selected_printer_17 = 0;
public int _selected_printer_18 = 0;
public int _selected_printer_19 = 0;
public int _selected_printer_20 = 0;
public int _selected_printer_21 = 0;
public int _selected_printer_24 = 0;
public int _selected_printer_25 = 0;
public int _selected_printer_26 = 0;
public int _selected_printer_27 = 0;
public int _selected_printer_28 = 0;
public int _selected_printer_29 = 0;
public int _selected_printer_30 = 0;
public int _selected_printer_31 = 0;
public int _selected_printer_32 = 0;
public int _selected_printer_33 = 0;
public int _selected_printer_34 = 0;
public int _selected_printer_35 = 0;
public int _selected_printer_36 = 0;
// The connection type as _setselected_printer spells it; the end of that sub copies it to
// _connectiontype and _conntype, the names _dojobs and the job loop read.
public int _connection_type = 0;
/**
 * _index is a model id as returned by _initprintertypes, not a case number. With base id 0,
 * Generic Bluetooth 40 is id 7, which is _selected_printer_5 and runs case 4 (40 characters,
 * windows-1251, ESC i suffix, Bluetooth). An id that matches no model gives -1, and only the
 * copies at the end run, with the earlier values.
 */
public String  _setselected_printer(int _index) throws Exception{
_selected_printer = _index;
// Applies the line width, code page commands and connection defaults of the chosen printer model
switch (BA.switchObjectToInt(_index,_selected_printer_1,_selected_printer_2,_selected_printer_3,_selected_printer_4,_selected_printer_5,_selected_printer_6,_selected_printer_7,_selected_printer_8,_selected_printer_9,_selected_printer_10,_selected_printer_11,_selected_printer_12,_selected_printer_13,_selected_printer_14,_selected_printer_15,_selected_printer_16,_selected_printer_17,_selected_printer_18,_selected_printer_19,_selected_printer_20,_selected_printer_21,_selected_printer_22,_selected_printer_23,_selected_printer_24,_selected_printer_25,_selected_printer_26,_selected_printer_27,_selected_printer_28,_selected_printer_29,_selected_printer_30,_selected_printer_31,_selected_printer_32,_selected_printer_33,_selected_printer_34,_selected_printer_35,_selected_printer_36)) {
// _print_prefix and _print_suffix are assigned only by the cases that list them. Other cases leave
// the values set by an earlier selection.
case 0: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
// ESC t n selects the printer's character code table to match the encoding chosen above; the
// prefix becomes the first line of each receipt.
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
_print_suffix = "";
// The settings map is cleared and refilled with the setting keys this model needs, with default
// values. It is the same Map that _getdevice_settingsrequirements returns as _settingsmap.
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"9600");
_connection_type = _conn_com;
// The command set index picks the entry of printerconstants._commandsets that the text and script
// formatters use.
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 1: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"9600");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 2: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
// LAN models ask for an address and a port setting, Bluetooth models for a device MAC, and serial
// models for a baud rate.
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 3: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 4: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 5: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 6: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 7: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 8: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 9: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 10: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 11: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 12: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
// Cases 12-20 are the Arabic ESC/POS models: ISO-8859-6 text with ESC t 22, in the same Bluetooth,
// LAN and serial by 32, 40 and 48 character layout as the generic cases.
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 13: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 14: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 15: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 16: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 17: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 18: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 19: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 20: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 21: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
// The Mirivo cases select the code table with ESC u 17 instead of ESC t, and case 23 sets 64
// characters per line.
_print_prefix = _esc+"u"+BA.ObjectToString(Common.Chr(17));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 22: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"u"+BA.ObjectToString(Common.Chr(17));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 23: {
_set_chars(64,64);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"u"+BA.ObjectToString(Common.Chr(17));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 24: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"u"+BA.ObjectToString(Common.Chr(17));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 25: {
_set_chars(48,48);
// Case 25 uses command set _esc_pos_3 with ESC t 8, and it is the one case that leaves
// _codepageincludeprefixsuffix as it was.
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(8));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_3;
 break; }
case 26: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
// Case 26 uses command set _esc_pos_2 and assigns no code page prefix.
_printcommandset = printerconstants._esc_pos_2;
 break; }
case 27: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
// Arabic code page only when the selected country matches
if (BA.switchObjectToInt(Integer.valueOf(countries._selected_country),Integer.valueOf(countries._saudiarabia)) != 0) {
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
} else {
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
}
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 28: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
if (BA.switchObjectToInt(Integer.valueOf(countries._selected_country),Integer.valueOf(countries._saudiarabia)) != 0) {
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
} else {
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
}
_print_suffix = _esc+"i";
// _printer_model 3 is copied to _printermodel at the end. Only cases 28-35 set it, and the other
// cases leave any earlier value.
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.63.140");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 29: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
if (BA.switchObjectToInt(Integer.valueOf(countries._selected_country),Integer.valueOf(countries._saudiarabia)) != 0) {
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
} else {
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
}
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"19200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 30: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
// Case 30 sets IBM866 text but assigns no code page prefix.
_encoding = utilities._encodewithcharset(ba,"IBM866");
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.63.100");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 31: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"IBM866");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(17));
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 32: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"IBM866");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(17));
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.192.250");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 33: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.63.100");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 34: {
// Case 34 is the only model with 44 characters per line, which gives a _maxwidth of 528 dots.
_set_chars(44,44);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(40))+"40";
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.63.100");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 35: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"x-IBM720");
_encoding = utilities._encodewithcharset(ba,"windows-1256");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(93));
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(34))+"34";
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.63.100");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
// An id of no model changes nothing inside the switch.
default:
 break;
}
// The other pieces read these settings under their own names.
_connectiontype = _connection_type;
_conntype = _connection_type;
_printercommandset = _printcommandset;
_b4apcmdset = _printcommandset;
_commandkey = _printcommandset;
_encodedtext = _encoding;
_printermodel = _printer_model;
// formatText picks its 2D code commands by the selected model id.
pendingJobs = _selected_printer;
// Every receipt starts with the model's code page command.
_receiptline = _print_prefix;
_statustext = _print_prefix;
// Images are scaled to the paper width: 12 dots per character (384 dots for 32 characters).
_maxwidth = _deviceparameters.FiscalChars*12;
return "";
}


/** The models of this driver for printermain.addPage: model id -> model name. */
public Map  getPage() throws Exception{
return _printers;
}
/**
 * A new driver: registers the models from this driver's base id and sets the receipt state (4 feed
 * lines before the cut, image height limit, three automatic connection attempts).
 */
public String  _reset() throws Exception{
// Emptied first, so a second _reset keeps no ids from the previous registration; _idcount 0
// restarts the ids at _printerid.
_printers.Initialize();
_idcount = 0;
_initprintertypes();
// With 3, _writeindent writes four feed lines at each close.
_printerstate = 3;
_maxwidth = 384;
_maxheight = 240;
_receiptline = "";
_statustext = "";
_printdata = "";
// Three automatic connect retries before the user is asked. The connect flow sets it back to 3
// after a success and before asking.
_attemptcount = 3;
return "";
}
/** Writes the text at once to the open link, in the model's encoding. */
public String  _writedata(String _text) throws Exception{
ByteConverter _bc = null;
byte[] _data = null;
_bc = new ByteConverter();
// With no encoding set, as before any model is selected, the text is sent as UTF8.
_data = _bc.StringToBytes(_text,(_encodedtext).equals("") ? "UTF8" : _encodedtext);
// Bluetooth and LAN both write through _astreams, which the Connected event opened on the serial
// or socket streams; USB writes straight to the port. When no connection type matches, nothing is
// sent.
switch (BA.switchObjectToInt(_conntype,_conn_bt,_conn_lan,_conn_com)) {
case 0:
case 1:
_astreams.Write(_data);
break;
case 2:
_usbserial.Write(_data);
break;
}
;
return "";
}
/** Ends the receipt: the model's cut command (ESC i) after the feed lines; models without one only feed. */
public String  _printreceiptfooter() throws Exception{
// The suffix is appended as it is, without LF CR, so it follows the last feed line directly.
if ((_print_suffix).equals("")==false) {
_lasttext.Append(_print_suffix);
}
return "";
}
// The spellings of the close and open steps: footers, feed lines, cut (fiscal and non-fiscal close)
// and headers (fiscal and non-fiscal open).
public String  _openreceipt() throws Exception{
return _writefooters();
}
public String  _resetjob() throws Exception{
return _writefooters();
}
public String  _printreceiptheader() throws Exception{
return _writeindent();
}
public String  _startreceipt() throws Exception{
return _writeindent();
}
public String  _flushbuffer() throws Exception{
return _printreceiptfooter();
}
public String  _printreceiptdetails() throws Exception{
return _writeheaders();
}
public String  _endreceipt() throws Exception{
return _writeheaders();
}
	/**
	 * Holds the resumable sub returned by the status item's _askuseraction, which handleUserAction
	 * waits on.
	 */
	public Common.ResumableSubWrapper _useractionsub = null;
	public List _items = null;
	public AsyncStreams _streams = null;
	/**
	 * Connect retries left; it counts down in the failure branch of RemoteDevice_Connected.
	 */
	public int _attemptcount = 0;
	public utilities _utils = null;

/**
 * Stores the status item under every name the other subs use: _statusitem for status and prompts,
 * _status for the error code at the end of the job loop, and _printerstatus for the
 * ConnectionError flow.
 */
public String  _setstatus_item(printerstatussvitem _item) throws Exception{
_statusitem = _item;
_printerstatussvitem = _statusitem;
_status = _statusitem;
_printerstatus = _statusitem;
return "";
}
/**
 * USB data event (prefix USBSerial), handed to the same handler as the AsyncStreams data.
 */
public String  _usbserial_dataavailable(byte[] _buffer) throws Exception{
_printertx_newdata(_buffer);
return "";
}
 /**
  * Routes calls made by name from other modules. The name is compared with each listed sub,
  * arguments are cast to that sub's types, and an unlisted name gets SubNotFound. The sender is
  * stored first so the called sub can read it.
  */
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDJOB"))
	return _addjob(args[0]);
if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
	return _assign_scripts((printermain._printerscripts) args[0]);
if (BA.fastSubCompare(sub, "DOJOBS"))
	return _dojobs();
if (BA.fastSubCompare(sub, "GETDEVICE_PARAMETERS"))
	return _getdevice_parameters();
if (BA.fastSubCompare(sub, "GETDEVICE_SETTINGSREQUIREMENTS"))
	return _getdevice_settingsrequirements();
if (BA.fastSubCompare(sub, "GETFISCAL_MEMORYMODE"))
	return _getfiscal_memorymode();
if (BA.fastSubCompare(sub, "GETPRINTER_INSTANCE"))
	return _getprinter_instance();
if (BA.fastSubCompare(sub, "SETCONNECTION_PARAMETERS"))
	return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
	return _setselected_printer(((Number) args[0]).intValue());
if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
	return _setstatus_item((printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
}
// Event stub; the result is delivered to the resumable sub waiting for "complete"
public void  _complete(int _result) throws Exception{
}
public String  _eventname_dataavailable(byte[] _data) throws Exception{
return "";
}
// Event stub; the action is delivered to the resumable sub waiting for "useraction_click"
public void  _useraction_click(int _action) throws Exception{
}
/**
 * Cash drawer and report jobs are taken by the job loop but add nothing to the buffer.
 */
public String  _jobcashdraweropen(printermain._tprnjobcashdraweropen _job) throws Exception{
return "";
}
public String  _jobreport(printermain._tprnjobreport _job) throws Exception{
return "";
}

/**
 * State machine for the Connected event. Each case is one step, and every return after Sleep or
 * WaitFor resumes at the state set just before it.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {

public ResumableSub_RemoteDevice_Connected(printerpos parent,boolean _successful) {
this.parent = parent;
this._successful = _successful;
}
printerpos parent;
boolean _successful;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 33;
// _successful comes from the Serial or Socket Connected event.
if (_successful) { 
this.state = 3;
}else {
this.state = 13;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// connected: open the streams for the selected connection type
this.state = 11;
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
case 2: {
this.state = 10;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 11;
// Bluetooth waits 999 ms before opening the streams on the serial link; LAN waits 100 ms and opens
// them on the socket. The streams use prefix PrinterTX, so their errors reach _printertx_error.
parent.__c.Sleep(ba,this,999);
this.state = 34;
return;
case 34:
this.state = 11;
parent._streams.Initialize(ba,parent._serial.getInputStream(),parent._serial.getOutputStream(),"PrinterTX");
 if (true) break;

case 8:
this.state = 11;
parent.__c.Sleep(ba,this,100);
this.state = 35;
return;
case 35:
this.state = 11;
parent._streams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
 if (true) break;

case 10:
// The USB branch opens no streams; the job loop writes to the USB port directly.
this.state = 11;
parent.__c.Sleep(ba,this,100);
this.state = 36;
return;
case 36:
this.state = 11;
 if (true) break;

case 11:
this.state = 33;
// A successful connect restores the three retries before the jobs run.
parent._attemptcount = (int) (3);
parent._executetask();
 if (true) break;

case 13:
this.state = 14;
if (true) break;

case 14:
// connection failed: release the connection for the selected type
this.state = 21;
switch (BA.switchObjectToInt(parent._connectiontype,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
case 0: {
this.state = 16;
if (true) break;
}
case 1: {
this.state = 18;
if (true) break;
}
case 2: {
this.state = 20;
if (true) break;
}
}
if (true) break;

case 16:
this.state = 21;
// The failed link is released before any retry, so the next _dojobs starts from a closed serial,
// socket or port.
parent._serial.Disconnect();
 if (true) break;

case 18:
this.state = 21;
parent._socket.Close();
 if (true) break;

case 20:
this.state = 21;
parent._usbserial.Close();
 if (true) break;

case 21:
// retry while attempts remain, otherwise let the user choose retry or abort
this.state = 32;
// Example: starting from 3, the flow retries with 3, 2 and 1 shown as attempts left, each after a
// 300 ms pause. The fourth failure finds 0 and asks the user.
if (parent._attemptcount>0) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
utilities._msg(ba,"Connection atempt N:"+BA.NumberToString(parent._attemptcount));
parent.__c.Sleep(ba,this,300);
this.state = 37;
return;
case 37:
this.state = 32;
parent._attemptcount = (int) (parent._attemptcount-1);
parent._dojobs();
 if (true) break;

case 25:
this.state = 26;
// The count is reset before asking, so a retry chosen by the user gets three automatic retries
// again.
parent._attemptcount = (int) (3);
utilities._msg(ba,"No connection to the printer");
parent._handleuseraction(printerconstants._err_nocommunication);
// Waits for the UserAction_Click call that handleUserAction makes once the status item has the
// user's answer; result[0] is that action.
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 38;
return;
case 38:
this.state = 26;
_action = (Integer) result[0];
if (true) break;

case 26:
this.state = 31;
// Retry runs _dojobs again with the jobs still queued and abort clears the queue. Any other action
// ends the flow with the jobs left in place.
switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
case 0: {
this.state = 28;
if (true) break;
}
case 1: {
this.state = 30;
if (true) break;
}
}
if (true) break;

case 28:
this.state = 31;
parent._dojobs();
 if (true) break;

case 30:
this.state = 31;
parent._items.Clear();
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
this.state = -1;
 if (true) break;

            }
        }
    }
}

public static class ResumableSub_handleUserAction extends BA.ResumableSub {

public ResumableSub_handleUserAction(printerpos parent,int _error) {
this.parent = parent;
this._error = _error;
}
printerpos parent;
int _error;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Without an initialized status item no prompt is shown and UserAction_Click is not called.
if (parent._statusitem.IsInitialized()) { 
this.state = 3;
}
if (true) break;

case 3:
// ask the user through the status item and pass the chosen action on
this.state = 4;
parent._useractionsub = parent._statusitem._askuseraction(_error);
// Waits for the complete event of the resumable sub that _askuseraction returned; its value is the
// chosen action.
parent.__c.WaitFor("complete", ba, this, (Object)(parent._useractionsub));
this.state = 5;
return;
case 5:
this.state = 4;
_result = (Integer) result[0];
// CallSubDelayed2 posts the choice as UserAction_Click on this printer, which resumes whichever
// flow is waiting for useraction_click.
parent.__c.CallSubDelayed2(ba,(Object)(parent),"UserAction_Click",(Object)(_result));
 if (true) break;

case 4:
this.state = -1;
 if (true) break;

            }
        }
    }
}
    public printerstatussvitem _status = null;
    public printermain._tconnectionparameters _linkparams = null;
    public Serial _serialport = null;
    public SocketWrapper _tcpsock = null;
    public AsyncStreams _astreams = null;
    /**
     * Connection type read by the job loop and _writedata; _setselected_printer copies it from
     * _connection_type.
     */
    public int _conntype = 0;
    public printerconstants _printerconsts = null;

    /**
     * The job loop: it empties the queue, turning every job into buffer text, then sends the whole
     * buffer once, clears it and closes the link.
     */
    public static class ResumableSub_ExecuteTask extends BA.ResumableSub {
        Object _job = null;
        ByteConverter _bconv = null;
        printerpos parent;

        public ResumableSub_ExecuteTask(printerpos parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _job = new Object();
                        continue;
                    case 1:
                        // take jobs from the queue until it is empty
                        state = 38;
                        // The size is checked on every pass and the loop does not pause between
                        // jobs, so all text is built before anything is sent.
                        if (parent._jobs.getSize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Taken from index 0 and removed, so jobs run first in, first out.
                        _job = parent._jobs.Get(0);
                        parent._jobs.RemoveAt(0);
                        continue;
                    case 4:
                        state = 9;
                        // For Bluetooth, Listen is called on the serial port before each job.
                        if (parent._conntype == parent._conn_bt) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 9;
                        parent._serialport.Listen(ba);
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        // dispatch the job by its type
                        state = 37;
                        // switchObjectToInt(true, ...) returns the position of the first type test
                        // that holds. A job of none of these types gives -1 and goes through
                        // default with state 37 already set, so it is dropped.
                        switch (BA.switchObjectToInt(true, _job instanceof printermain._tprnjobfiscalopen,
                                _job instanceof printermain._tprnjobfiscalsellitem,
                                _job instanceof printermain._tprnjobfiscalprinttext,
                                _job instanceof printermain._tprnjobfiscalpayment,
                                _job instanceof printermain._tprnjobfiscalclose,
                                _job instanceof printermain._tprnjobnonfiscalopen,
                                _job instanceof printermain._tprnjobnonfiscalprinttext,
                                _job instanceof printermain._tprnjobnonfiscalclose,
                                _job instanceof printermain._tprnjobprintbarcode,
                                _job instanceof printermain._tprnjobreport,
                                _job instanceof printermain._tprnjobpayinout,
                                _job instanceof printermain._tprnjobcashdraweropen,
                                _job instanceof printermain._tprnjobcompleteoperation)) {
                            case 0:
                                state = 12;
                                continue;
                            case 1:
                                state = 14;
                                continue;
                            case 2:
                                state = 16;
                                continue;
                            case 3:
                                state = 18;
                                continue;
                            case 4:
                                state = 20;
                                continue;
                            case 5:
                                state = 22;
                                continue;
                            case 6:
                                state = 24;
                                continue;
                            case 7:
                                state = 26;
                                continue;
                            case 8:
                                state = 28;
                                continue;
                            case 9:
                                state = 30;
                                continue;
                            case 10:
                                state = 32;
                                continue;
                            case 11:
                                state = 34;
                                continue;
                            case 12:
                                state = 36;
                                continue;
                            default:
                                continue;
                        }
                    case 12:
                        state = 37;
                        parent._printfiscalopen((printermain._tprnjobfiscalopen) _job);
                        continue;
                    case 14:
                        state = 37;
                        parent._printfiscalsellitem((printermain._tprnjobfiscalsellitem) _job);
                        continue;
                    case 16:
                        state = 37;
                        parent._printfiscaltext((printermain._tprnjobfiscalprinttext) _job);
                        continue;
                    case 18:
                        state = 37;
                        parent._printfiscalpayment((printermain._tprnjobfiscalpayment) _job);
                        continue;
                    case 20:
                        state = 37;
                        parent._printfiscalclose((printermain._tprnjobfiscalclose) _job);
                        continue;
                    case 22:
                        state = 37;
                        parent._printnonfiscalopen((printermain._tprnjobnonfiscalopen) _job);
                        continue;
                    case 24:
                        state = 37;
                        parent._printtext((printermain._tprnjobnonfiscalprinttext) _job);
                        continue;
                    case 26:
                        state = 37;
                        parent._printnonfiscalclose((printermain._tprnjobnonfiscalclose) _job);
                        continue;
                    case 28:
                        state = 37;
                        parent._printbarcode((printermain._tprnjobprintbarcode) _job);
                        continue;
                    case 30:
                        state = 37;
                        parent._jobreport((printermain._tprnjobreport) _job);
                        continue;
                    case 32:
                        state = 37;
                        parent._payinout((printermain._tprnjobpayinout) _job);
                        continue;
                    case 34:
                        state = 37;
                        parent._jobcashdraweropen((printermain._tprnjobcashdraweropen) _job);
                        continue;
                    case 36:
                        state = 37;
                        parent._onjobcomplete((printermain._tprnjobcompleteoperation) _job);
                        continue;
                    case 37:
                        state = 1;
                        continue;
                    case 38:
                        state = 39;
                        // Reached once the queue is empty, including when it was empty from the
                        // start, so the buffer is sent even when no job added text.
                        _bconv = new ByteConverter();
                        continue;
                    case 39:
                        // send the collected text over the active link
                        state = 46;
                        switch (BA.switchObjectToInt(parent._conntype, parent._conn_bt, parent._conn_lan,
                                parent._conn_com)) {
                            case 0:
                                state = 41;
                                continue;
                            case 1:
                                state = 43;
                                continue;
                            case 2:
                                state = 45;
                                continue;
                            default:
                                continue;
                        }
                    case 41:
                        state = 46;
                        // The buffer is turned into bytes with _encodedtext and written; the loop
                        // then sleeps 500 ms for Bluetooth or 300 ms for LAN before the buffer is
                        // cleared.
                        parent._astreams.Write(_bconv.StringToBytes(parent._lasttext.ToString(), parent._encodedtext));
                        Common.Sleep(ba, this, 500);
                        state = 55;
                        return;
                    case 43:
                        state = 46;
                        parent._astreams.Write(_bconv.StringToBytes(parent._lasttext.ToString(), parent._encodedtext));
                        Common.Sleep(ba, this, 300);
                        state = 56;
                        return;
                    case 45:
                        {
                            state = 46;
                            parent._usbserial.Write(_bconv.StringToBytes(parent._lasttext.ToString(), parent._encodedtext));
                            // wait about as long as the text takes at the configured baud rate
                            double bits = parent._lasttext.ToString().length() * 1000 * 9;
                            double baudRate = parent._linkparams.BaudRate;
                            // Example: 200 characters at 9600 baud give 200 * 1000 * 9 / 9600 =
                            // 187.5, plus 500, a sleep of 687 ms. The count uses characters, not
                            // encoded bytes. A BaudRate of 0 makes the quotient infinite, which
                            // the int cast turns into Integer.MAX_VALUE.
                            Common.Sleep(ba, this, (int) (bits / baudRate + 500.0));
                            state = 57;
                            return;
                        }
                    case 46:
                        state = 47;
                        // Clearing after the send means the next run of the loop starts from an
                        // empty buffer.
                        parent._lasttext.Initialize();
                        continue;
                    case 47:
                        // flush and close the active link
                        state = 54;
                        switch (BA.switchObjectToInt(parent._conntype, parent._conn_bt, parent._conn_lan,
                                parent._conn_com)) {
                            case 0:
                                state = 49;
                                continue;
                            case 1:
                                state = 51;
                                continue;
                            case 2:
                                state = 53;
                                continue;
                            default:
                                continue;
                        }
                    case 49:
                        state = 54;
                        // SendAllAndClose closes the streams once the queued bytes have gone out.
                        // After 100 ms the serial is disconnected or the socket closed.
                        parent._astreams.SendAllAndClose();
                        Common.Sleep(ba, this, 100);
                        state = 58;
                        return;
                    case 51:
                        state = 54;
                        parent._astreams.SendAllAndClose();
                        Common.Sleep(ba, this, 100);
                        state = 59;
                        return;
                    case 53:
                        state = 54;
                        parent._usbserial.Close();
                        continue;
                    case 54:
                        state = -1;
                        // Every run that reaches this step ends with the error code set to no
                        // error through _status.
                        parent._status._seterrcode(printerconstants._err_noerror);
                        continue;
                    case 55:
                        state = 46;
                        continue;
                    case 56:
                        state = 46;
                        continue;
                    case 57:
                        state = 46;
                        continue;
                    case 58:
                        state = 54;
                        parent._serialport.Disconnect();
                        continue;
                    case 59:
                        state = 54;
                        parent._tcpsock.Close();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

public printerstatussvitem _printerstatus = null;
public List _joblist = null;

// Reports a lost connection, waits for the user's choice, then either retries the jobs or aborts and clears them.
public static class ResumableSub_ConnectionError extends BA.ResumableSub {
public ResumableSub_ConnectionError(printerpos parent) {
this.parent = parent;
}
printerpos parent;
int _action = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

            case 0:
this.state = 1;
// Asks through the status item. The sub returns here and resumes at state 7 once UserAction_Click
// delivers the action, which state 7 stores before going to state 1.
parent._handleuseraction(parent._printerconstants._err_nocommunication);
parent.__c.WaitFor("useraction_click", ba, this, null);
this.state = 7;
return;

case 1:
this.state = 6;
Object action = (Object)(_action);
// The stored action is compared with the two constants: 0 means retry, 1 means abort, and -1 for
// any other value ends the flow.
switch (BA.switchObjectToInt(action,new Object[]{parent._printerconstants._action_retry,parent._printerconstants._action_abort})){
case 0: {
this.state = 3;
break;
}
case 1: {
this.state = 5;
break;
}
}
break;

case 3:
this.state = 6;
// Retry marks the status as starting and reconnects with the jobs still queued.
parent._printerstatus.setStatus(parent._printerconstants._err_starting_process);
parent._dojobs();
break;

case 5:
this.state = 6;
// Abort resets the status and clears the shared job queue, so the queued jobs are dropped.
parent._printerstatus.setStatus(parent._printerconstants._err_noerror);
parent._joblist.Clear();
break;

case 6:
this.state = -1;
break;

case 7:
this.state = 1;
_action = (int) result[0];
break;
        }
    }
}
}
}
