/*
 * Drives a Sunmi V2 built-in printer through the SunmiV2B4A activity wrapper. Print jobs are
 * queued with _addjob, and _dojobs waits until the printer service reports a real serial number
 * before handing control to _finishprint, which drains the queue in order. Each job handler turns
 * its job into text lines in _printlines, mostly by running the assigned header, detail, total and
 * footer scripts through scriptmaster. A shared price calculator adds up items and payments
 * between the open and close jobs. Barcodes that fit the inline format become command lines, and
 * the rest are printed as QR codes before the paper is cut.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import net.valnovio.imgposprint.MainActivity;

public class printersunmiv2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    //==========================================================
    // Variables
    //==========================================================
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public printermain _printermain = null;
    public printerstatussvitem _printerstatusitem = null;
    public Common.ResumableSubWrapper _resumablesubwrapper = null;
    public int _commandsetindex = 0;
    /**
     * Maps each numeric text key built by _addtextentry to its text; the driver's printer name is
     * stored here under _internalprinterid.
     */
    public Map _textbyindex = null;
    public int _selectedprinter = 0;
    public int _printerindex = 0;
    /**
     * Offset added to _printerindex for the next text key; it grows by one on every _addtextentry
     * call, even when the text is rejected.
     */
    public int _nextindex = 0;
    public boolean _fiscalmemorymode = false;
    /**
     * FIFO queue of job objects filled by _addjob and emptied by _finishprint, which always takes
     * element 0 first.
     */
    public List _jobs = null;
    public printermain._printerscripts _printerscripts = null;
    public printerpricecalculator _pricecalculator = null;
    /**
     * Number of blank lines, minus one, that _printindent queues; the default of 3 gives four
     * lines.
     */
    public int _printertypeindex = 0;
    public printermain._tconnectionparameters _connection_parameters = null;
    public printermain._tdeviceparameters _device_parameters = null;
    public Map _device_settingsrequirements = null;
    public String _encodedtext = "";
    public String _textprefix = "";
    public String _textsuffix = "";
    /**
     * Lines collected by the job handlers for one print batch; _finishprint sends them as one list
     * and then clears it.
     */
    public List _printlines = null;
    public int _fontsize = 0;
    /**
     * Text key of the printer name, returned by _addtextentry; it is compared in
     * _setselected_printer to decide whether the internal printer is selected.
     */
    public int _internalprinterid = 0;
    /**
     * Connection kind codes 1 to 4; only _conn_internal is ever assigned to _selectedconnection
     * here.
     */
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int _conn_internal = 0;
    public int _selectedconnection = 0;
    public String _escapechar = "";
    public MainActivity _imgposactivity = null;
    public int _imagewidth = 0;
    public int _imageheight = 0;
    public net.valnovio.SunmiV2B4A.MainActivity _sunmiactivity = null;
    /**
     * Barcode values that cannot be printed inline; they are printed as QR codes by _printcutpaper
     * and then cleared.
     */
    public List _barcodes = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public operationfunctions _operationfunctions = null;
    public imageresources _imageresources = null;
    public scriptmaster _scriptmaster = null;
    public constants _constants = null;
    public countries _countries = null;
    public dataloadservicemicrobg _dataloadservicemicrobg = null;
    public datasaveservicemicrobg _datasaveservicemicrobg = null;
    public datatypes _datatypes = null;
    public dataverifyservicemicrobg _dataverifyservicemicrobg = null;
    public datefunctions _datefunctions = null;
    public device _device = null;
    public helpers _helpers = null;
    public melodymaster _melodymaster = null;
    public photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
    public pricemathfunctions _pricemathfunctions = null;
    public printerconstants _printerconstants = null;
    public programdata _programdata = null;
    public settings _settings = null;
    public uisizes _uisizes = null;
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;

    /**
     * Creates this instance's BA context only once, so calling it again keeps the existing context
     * and only re-runs the globals setup.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.printersunmiv2");
            // The first instance scans the class for subs and publishes the table in the static
            // field, so later instances skip the scan.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode _class_globals is called by reflection; otherwise it is raised as the
        // class_globals event. Either way, every field is reset to its default.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", printersunmiv2.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Must be called before any other member, because innerInitialize runs _class_globals, which
     * creates the maps and lists that are initialized below.
     */
    public String _initialize(BA ba, printermain printerMain1, int printerIndex1) throws Exception {
        innerInitialize(ba);

        // _printerindex has to be set before _initprintername, because the printer name's text key
        // is derived from it.
        _printerindex = printerIndex1;
        _printermain = printerMain1;
        // The map is initialized before _initprintername stores the printer name in it.
        _textbyindex.Initialize();

        // Registers the printer name under the default country, so _addtextentry skips the text
        // check and always stores it. For example, with printer index 100 the name gets key 100.
        _initprintername();

        _device_parameters.Initialize();
        _device_settingsrequirements.Initialize();
        _pricecalculator._initialize(this.ba);
        _jobs.Initialize();
        _printlines.Initialize();
        _barcodes.Initialize();

        // The Sunmi wrapper raises its events under the SunmiV2Driver prefix. Connect only starts
        // the binding, which is why _dojobs polls for the serial number.
        _sunmiactivity.Initialize(this.ba, "SunmiV2Driver");
        _sunmiactivity.Connect(this.ba);

        return "";
    }

    /**
     * The loop bound is inclusive, so _printertypeindex + 1 single-space lines are queued; with
     * the default of 3 that is 4 lines.
     */
    public String _printindent() throws Exception {
        for (int i = 0; i <= _printertypeindex; i++) {
            _addline(" ");
        }

        return "";
    }

    /**
     * Builds the footer lines from the assigned footer scripts, with the fiscal line width, and
     * appends them to the batch. programdata._printing is raised only while the lines are being
     * built.
     */
    public String _printfooters() throws Exception {
        programdata._printing = true;
        BA.IterableList lines = scriptmaster._buildlines(ba, _printerscripts.Footers, _device_parameters.FiscalChars, _commandsetindex);
        int size = lines.getSize();
        for (int i = 0; i < size; i++) {
            String line = BA.ObjectToString(lines.Get(i));
            _addline(line);
        }

        programdata._printing = false;
        return "";
    }

    /**
     * Same as _printfooters, but uses the header scripts; it is called by both the fiscal and the
     * non-fiscal open jobs.
     */
    public String _printheaders() throws Exception {
        programdata._printing = true;
        BA.IterableList lines = scriptmaster._buildlines(ba, _printerscripts.Headers, _device_parameters.FiscalChars, _commandsetindex);
        int size = lines.getSize();
        for (int i = 0; i < size; i++) {
            String line = BA.ObjectToString(lines.Get(i));
            _addline(line);
        }

        programdata._printing = false;
        return "";
    }

    public String _addjob(Object job) throws Exception {
        _jobs.Add(job);
        return "";
    }

    /**
     * Returns the new text key, or -1 when the text is rejected. Text for the selected or the
     * default country is always kept, and text for any other country is kept only if
     * printermain._checktext accepts it.
     */
    public int _addtextentry(String txt, int countryID) throws Exception {
        int index = _printerindex;
        int offset = _nextindex;
        // The key is the printer index plus a running offset. For example, index 100 with offsets
        // 0 and 1 gives keys 100 and 101.
        int textKey = index + offset;
        _nextindex = offset + 1;
        // The offset has already moved on at this point, so a rejected text still uses up its key
        // number.
        if (countryID != countries._selectedcountryindex && countryID != countries._defaultcountryindex
                && Common.Not(_printermain._checktext(txt, BA.NumberToString(textKey)))) {
            return -1;
        }
        _textbyindex.Put(textKey, txt);
        return textKey;
    }

    public String _assign_scripts(printermain._printerscripts scripts) throws Exception {
        _printerscripts = scripts;
        return "";
    }

    /**
     * Resets every field to its starting value; _initialize then initializes the collections
     * created here.
     */
    public String _class_globals() throws Exception {
        _printermain = new printermain();
        _printerstatusitem = new printerstatussvitem();
        _resumablesubwrapper = new Common.ResumableSubWrapper();
        _commandsetindex = 0;
        _textbyindex = new Map();
        _selectedprinter = 0;
        _printerindex = 0;
        _nextindex = 0;
        _fiscalmemorymode = false;
        _jobs = new List();
        _printerscripts = new printermain._printerscripts();
        _pricecalculator = new printerpricecalculator();
        // Default indent count used by _printindent.
        _printertypeindex = 3;
        _connection_parameters = new printermain._tconnectionparameters();
        _device_parameters = new printermain._tdeviceparameters();
        _device_settingsrequirements = new Map();
        _encodedtext = "";
        _textprefix = "";
        _textsuffix = "";
        _printlines = new List();
        _fontsize = 3;
        _internalprinterid = 0;
        _conn_bt = 1;
        _conn_lan = 2;
        _conn_com = 3;
        _conn_internal = 4;
        _selectedconnection = 0;
        _escapechar = BA.ObjectToString(Common.Chr(27));
        _imgposactivity = new MainActivity();
        _imagewidth = 200;
        _imageheight = 200;
        _sunmiactivity = new net.valnovio.SunmiV2B4A.MainActivity();
        _barcodes = new List();
        return "";
    }

    /**
     * Formats one non-fiscal text line with the current command set and the non-fiscal character
     * limit, then queues it.
     */
    public String _printnonfiscaltext(printermain._tprnjobnonfiscalprinttext printTxt) throws Exception {
        String txt = printTxt.Text;
        printerconstants._commandset cmdSet = (printerconstants._commandset) printerconstants._commandsets.Get(_commandsetindex);
        programdata._printing = true;
        String formatted = scriptmaster._formattext(ba, txt, cmdSet, _device_parameters.NonFiscalChars);
        programdata._printing = false;
        _addline(formatted);
        return "";
    }

    public String _printreport(printermain._tprnjobreport printRep) throws Exception {
        return "";
    }

    /**
     * Resets the price calculator and queues the current text prefix before the headers. The
     * prefix is empty once the internal printer is selected.
     */
    public String _printnonfiscalopen(printermain._tprnjobnonfiscalopen printReceipt) throws Exception {
        _pricecalculator._reset();
        _addline(_textprefix);
        _printheaders();
        return "";
    }

    /**
     * Reports a completed operation without any fiscal device. The ECR info is filled with fixed
     * values and the current time in ticks.
     */
    public String _handlecompleteoperation(printermain._tprnjobcompleteoperation op) throws Exception {
        printermain._tecrinfo ecrInfo = new printermain._tecrinfo();
        ecrInfo.Initialize();
        ecrInfo.ECRID = BA.NumberToString(123);
        ecrInfo.LastReceipt = 505L;
        ecrInfo.RealTime = BA.NumberToString(DateTime.getNow());
        // The call to CommandIsDone is queued with CallSubDelayed2, so it runs after this batch
        // has finished, not immediately.
        Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
        // The save callback is called only if main defines it, so a host without that sub just
        // skips saving.
        if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
            Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", ecrInfo);
        }
        return "";
    }

    //This is the entry point for the printing process.
    public String _dojobs() throws Exception {
        // Marks the printer as printing; _finishprint switches the status back to no error once
        // the queue is drained.
        _printerstatusitem._setstatusflag(printerconstants._printingstatus);
        // Starts the polling coroutine; _dojobs returns right away, and printing happens later
        // from the resumed sub.
        new ResumableSub_DoJobs(this).resume(ba, null);
        return "";
    }

    /** The printer service is bound asynchronously (Connect in _initialize): the jobs wait until it is. */
    public static class ResumableSub_DoJobs extends BA.ResumableSub {
        printersunmiv2 parent;

        public ResumableSub_DoJobs(printersunmiv2 parent) {
            this.parent = parent;
        }

        /**
         * Every resume repeats the same check, so no state field is needed. Sleep resumes this
         * same object after 100 ms, and the polling goes on for as long as the serial reads as the
         * placeholder value.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            if (parent._sunmiactivity.GetPrinterSerialNA().equals("00000000")) {
                Common.Sleep(ba, this, 100);
                return;
            }
            // Once a real serial is reported, the queued jobs are printed through the same path as
            // a connection event.
            parent._remotedevice_connected(true);
        }
    }

    /**
     * Runs each queued job in FIFO order; the handlers only add lines, barcodes or price data.
     * After that, the whole batch is sent to the Sunmi printer at once, and then the paper is cut.
     */
    public String _finishprint() throws Exception {
        while (_jobs.getSize() > 0) {
            Object op = _jobs.Get(0);
            _jobs.RemoveAt(0);
            // switchObjectToInt(true, ...) returns the position of the first type test that is
            // true. For example, a nonfiscal text job matches the seventh test and gives case 6.
            switch (BA.switchObjectToInt(true, op instanceof printermain._tprnjobfiscalopen,
                    op instanceof printermain._tprnjobfiscalsellitem, op instanceof printermain._tprnjobfiscalprinttext,
                    op instanceof printermain._tprnjobfiscalpayment, op instanceof printermain._tprnjobfiscalclose,
                    op instanceof printermain._tprnjobnonfiscalopen, op instanceof printermain._tprnjobnonfiscalprinttext,
                    op instanceof printermain._tprnjobnonfiscalclose, op instanceof printermain._tprnjobprintbarcode,
                    op instanceof printermain._tprnjobreport, op instanceof printermain._tprnjobpayinout,
                    op instanceof printermain._tprnjobcashdraweropen, op instanceof printermain._tprnjobcompleteoperation)) {
                case 0: {
                    _printfiscalopen((printermain._tprnjobfiscalopen) op);
                    break; }
                case 1: {
                    _printfiscalsellitem((printermain._tprnjobfiscalsellitem) op);
                    break; }
                case 2: {
                    _printfiscaltext((printermain._tprnjobfiscalprinttext) op);
                    break; }
                case 3: {
                    _printfiscalpayment((printermain._tprnjobfiscalpayment) op);
                    break; }
                case 4: {
                    _printfiscalclose((printermain._tprnjobfiscalclose) op);
                    break; }
                case 5: {
                    _printnonfiscalopen((printermain._tprnjobnonfiscalopen) op);
                    break; }
                case 6: {
                    _printnonfiscaltext((printermain._tprnjobnonfiscalprinttext) op);
                    break; }
                case 7: {
                    _printnonfiscalclose((printermain._tprnjobnonfiscalclose) op);
                    break; }
                case 8: {
                    _printbarcode((printermain._tprnjobprintbarcode) op);
                    break; }
                case 9: {
                    _printreport((printermain._tprnjobreport) op);
                    break; }
                case 10: {
                    _printpayinout((printermain._tprnjobpayinout) op);
                    break; }
                case 11: {
                    _opencashdrawer((printermain._tprnjobcashdraweropen) op);
                    break; }
                case 12: {
                    _handlecompleteoperation((printermain._tprnjobcompleteoperation) op);
                    break; }
                // Objects of any other type are taken off the queue and dropped without effect.
                default:
                    break;
            }
        }
        // The status is set to no error before the lines are actually sent to the printer.
        _printerstatusitem._setstatusflag(printerconstants._err_noerror);
        // A batch that queued no lines (a report, which Sunmi does not print) prints nothing. Only
        // the first line is checked for an image tag, so an image line anywhere else prints as
        // text.
        if (_printlines.getSize() == 0) return "";
        String str = BA.ObjectToString(_printlines.Get(0));
        // The tag line is removed whether or not an image is found, so a missing or empty file
        // name simply drops that line.
        if (str.contains("<image>")) {
            _printlines.RemoveAt(0);
            // The whole line is lowercased before the file name is taken. For example,
            // "<image>Logo.PNG" looks up the file logo.png in the images folder.
            String fileSrc = str.trim().toLowerCase().replace("<image>", "");
            if (!fileSrc.equals("")) {
                if (File.Exists(main._imagesdir, fileSrc)) {
                    // The image is scaled to fit within 384 by 240 while keeping its aspect ratio,
                    // and it prints before all the text lines.
                    CanvasWrapper.BitmapWrapper bitmap = Common.LoadBitmapResize(main._imagesdir, fileSrc, 384, 240, true);
                    _sunmiactivity.PrintBitmap(bitmap.getObject());
                }
            }
        }
        // The list's underlying ArrayList is passed to the wrapper, so every queued line goes out
        // in one call.
        _sunmiactivity.PrintContents(ba, (ArrayList) _printlines.getObject());
        _printcutpaper();
        // The lines are cleared only after the cut, so the next batch starts empty.
        _printlines.Clear();
        return "";
    }

    /**
     * Feeds one line per count; zero or a negative count feeds nothing.
     */
    public String _feedlines(int number) throws Exception {
        int last = number - 1;
        for (int i = 0; i <= last; i++) {
            _sunmiactivity.LineFeed();
        }
        return "";
    }

    /**
     * The result is -1 only if _addtextentry rejects the name, which cannot happen for the default
     * country.
     */
    public String _initprintername() throws Exception {
        _internalprinterid = _addtextentry("Sunmi V2 Internal Printer", countries._defaultcountryindex);
        return "";
    }

    /**
     * Prints the collected QR codes and feeds 4 lines before cutting. The barcode list is cleared
     * so that the codes print only once.
     */
    public String _printcutpaper() throws Exception {
        _printqrcodes(_barcodes);
        _barcodes.Clear();
        _printindent();
        _sunmiactivity.CutPaper2();
        return "";
    }

    /**
     * Closing a fiscal receipt only queues the footers; the totals were already queued by each
     * payment job.
     */
    public String _printfiscalclose(printermain._tprnjobfiscalclose printReceipt) throws Exception {
        _printfooters();
        return "";
    }

    /**
     * Starts a fiscal receipt: it resets the totals, queues the headers, and then queues an
     * optional customer line chosen by ParamType.
     */
    public String _printfiscalopen(printermain._tprnjobfiscalopen printReceipt) throws Exception {
        _pricecalculator._reset();
        // A refund appends the translated refund label, uppercased, to the footer script list of
        // the assigned scripts, so it prints when the receipt is closed.
        if (printReceipt.ReceiptType == printerconstants._rt_refund) {
            String s = "<center>" + main._strings._translate("lblRefund");
            _printerscripts.Footers.Add(s.toUpperCase());
        }
        _printheaders();
        // A blank or whitespace-only Param adds no line. Phone and e-mail values get a translated
        // label, a VAT value prints as it is, and any other type prints nothing.
        if (!printReceipt.Param.trim().equals("")) {
            switch (BA.switchObjectToInt(printReceipt.ParamType, printerconstants._pt_phone,
                    printerconstants._pt_email, printerconstants._pt_vat)) {
                case 0: {
                    _addline(main._strings._translate("lblPartnerPhone") + ": " + printReceipt.Param);
                    break; }
                case 1: {
                    _addline(main._strings._translate("e-mail") + ": " + printReceipt.Param);
                    break; }
                case 2: {
                    _addline(printReceipt.Param);
                    break; }
            }
        }
        return "";
    }

    /**
     * Adds the payment to the calculator and then queues the total lines built from the
     * calculator's current state. Each payment job therefore queues its own set of totals.
     */
    public String _printfiscalpayment(printermain._tprnjobfiscalpayment printPayment) throws Exception {
        _pricecalculator._addpayment(printPayment);
        programdata._printing = true;
        // The totals scripts read the running sums from _pricecalculator, so this has to come
        // after _addpayment.
        BA.IterableList lines = scriptmaster._buildtotallines(ba, _printerscripts.Totals, _device_parameters.FiscalChars,
                _pricecalculator, _commandsetindex);
        int size = lines.getSize();
        for (int i = 0; i < size; i++) {
            _addline(BA.ObjectToString(lines.Get(i)));
        }
        programdata._printing = false;
        return "";
    }

    public String _printfiscaltext(printermain._tprnjobfiscalprinttext printTxt) throws Exception {
        String txt = printTxt.Text;
        printerconstants._commandset cmdSet = (printerconstants._commandset) printerconstants._commandsets.Get(_commandsetindex);
        programdata._printing = true;
        String formatted = scriptmaster._formattext(ba, txt, cmdSet, _device_parameters.FiscalChars);
        programdata._printing = false;
        _addline(formatted);
        return "";
    }

    /**
     * Adds the item to the calculator first, then queues its detail lines built from the item and
     * the Details scripts.
     */
    public String _printfiscalsellitem(printermain._tprnjobfiscalsellitem printSell) throws Exception {
        _pricecalculator._addsellitem(printSell);
        programdata._printing = true;
        BA.IterableList lines = scriptmaster._builditemlines(ba, _printerscripts.Details, printSell,
                _device_parameters.FiscalChars, _commandsetindex);
        int size = lines.getSize();
        for (int i = 0; i < size; i++) {
            _addline(BA.ObjectToString(lines.Get(i)));
        }
        programdata._printing = false;
        return "";
    }

    public printermain._tconnectionparameters _getconnection_parameters() throws Exception {
        return _connection_parameters;
    }

    public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
        return _device_parameters;
    }

    public Map _getdevice_settingsrequirements() throws Exception {
        return _device_settingsrequirements;
    }

    public boolean _getfiscal_memorymode() throws Exception {
        return _fiscalmemorymode;
    }

    /**
     * Returns a separate instance with the same printer main and index. It has its own queue and
     * its own Sunmi connection, and its name key restarts at the printer index.
     */
    public printersunmiv2 _getprinter_instance() throws Exception {
        printersunmiv2 printer = new printersunmiv2();
        printer._initialize(ba, _printermain, _printerindex);
        return printer;
    }

    public void _getprinterserial() throws Exception {
        new ResumableSub_GetPrinterSerial(this).resume(ba, null);
    }

    /**
     * Logs the printer serial number after a 300 ms wait, using the state field: 0 starts the
     * wait, 1 logs the serial, and -1 ends.
     */
    public static class ResumableSub_GetPrinterSerial extends BA.ResumableSub {
        printersunmiv2 parent;

        public ResumableSub_GetPrinterSerial(printersunmiv2 parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                // Each Sleep return leaves the loop; after the logging step, state -1 makes the
                // next pass return.
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        // wait before asking the printer for its serial number
                        Common.Sleep(ba, this, 300);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        Common.LogImpl("5146014210", "SunmiV2 Printer SN: " + parent._sunmiactivity.GetPrinterSerialNA(), 0);
                        break;
                }
            }
        }
    }

    /**
     * Returns the live map, not a copy, so callers see and share later changes.
     */
    public Map _gettextbyindex() throws Exception {
        return _textbyindex;
    }

    /** The models of this driver for printermain.addPage: model id -> model name. */
    public Map getPage() throws Exception {
        // Returns the same map instance as _gettextbyindex.
        return _textbyindex;
    }

    public String _printnonfiscalclose(printermain._tprnjobnonfiscalclose printReceipt) throws Exception {
        _printfooters();
        return "";
    }

    /**
     * A pay-in or pay-out only writes a log line; nothing is added to the receipt. Other PayType
     * values do nothing.
     */
    public String _printpayinout(printermain._tprnjobpayinout printPay) throws Exception {
        if (printPay.PayType == 1) {
            Common.LogImpl("5148111361", "PayIn", 0);
        }
        if (printPay.PayType == 2) {
            Common.LogImpl("5148111362", "PayOut", 0);
        }
        return "";
    }

    public String _opencashdrawer(printermain._tprnjobcashdraweropen printCDrawer) throws Exception {
        return "";
    }

    /**
     * Digit-only barcodes of 3 to 31 characters are queued as inline command lines. Any other
     * value, including an empty string, goes to the QR list instead.
     */
    public String _printbarcode(printermain._tprnjobprintbarcode printBarcodes) throws Exception {
        // The pattern allows an empty string, so the length checks are what exclude values shorter
        // than 3 digits.
        if (Regex.IsMatch("^[0-9]*$", printBarcodes.Barcode) && printBarcodes.Barcode.length() >= 3 && printBarcodes.Barcode.length() <= 31) {
            _addline(BA.ObjectToString(Common.Chr(29)) + BA.ObjectToString(Common.Chr(104)) + BA.ObjectToString(Common.Chr(63)));
            // The type byte in the command depends on the length: 8 digits give 3, 12 give 0, 13
            // give 2, and any other length gives 4.
            switch (BA.switchObjectToInt(printBarcodes.Barcode.length(), 8, 12, 13)) {
                case 0: {
                    _addline(BA.ObjectToString(Common.Chr(29)) + "k" + BA.ObjectToString(Common.Chr(3)) + printBarcodes.Barcode + BA.ObjectToString(Common.Chr(0)));
                    break; }
                case 1: {
                    // Only the first 11 digits are sent for 12-digit codes. For example,
                    // 012345678905 is sent as 01234567890.
                    _addline(BA.ObjectToString(Common.Chr(29)) + "k" + BA.ObjectToString(Common.Chr(0)) + printBarcodes.Barcode.substring(0, 11) + BA.ObjectToString(Common.Chr(0)));
                    break; }
                case 2: {
                    _addline(BA.ObjectToString(Common.Chr(29)) + "k" + BA.ObjectToString(Common.Chr(2)) + printBarcodes.Barcode + BA.ObjectToString(Common.Chr(0)));
                    break; }
                default: {
                    _addline(BA.ObjectToString(Common.Chr(29)) + "k" + BA.ObjectToString(Common.Chr(4)) + printBarcodes.Barcode + BA.ObjectToString(Common.Chr(0)));
                    break; }
            }
        }
        else {
            // For example, "ABC123" fails the digit test and is printed later as a QR code.
            _barcodes.Add(printBarcodes.Barcode);
        }
        return "";
    }

    /**
     * Prints each value as a QR code in list order, then feeds 4 lines, even when the list is
     * empty.
     */
    public String _printqrcodes(List total) throws Exception {
        int size = total.getSize();
        for (int i = 0; i < size; i++) {
            _printqrcode(BA.ObjectToString(total.Get(i)));
        }
        _feedlines(4);
        return "";
    }

    /**
     * Shows the last exception's message as a long toast.
     */
    public String _printertx_error() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        return "";
    }

    public String _printertx_newdata(byte[] bytesReceived) throws Exception {
        if (bytesReceived.length == 0) {
            return "";
        }
        return "";
    }

    /**
     * Prints a QR code of size 5. When Saudi Arabia is the selected country, the text is first
     * passed through helpers._encodeforprinter.
     */
    public String _printqrcode(String str) throws Exception {
        String txt = countries._selectedcountryindex == countries._saudiarabiaindex ? helpers._encodeforprinter(ba, str) : str;
        _sunmiactivity.PrintQRCode(txt, 5);
        return "";
    }

    /**
     * The flag is not read; every call prints the queued jobs.
     */
    public String _remotedevice_connected(boolean connectionSuccessful) throws Exception {
        _finishprint();
        return "";
    }

    public String _addline(String lineTxt) throws Exception {
        _printlines.Add(lineTxt);
        return "";
    }

    public String _setconnection_parameters(printermain._tconnectionparameters value) throws Exception {
        _connection_parameters = value;
        return "";
    }

    /**
     * Both limits go into the device parameters that the script builders read as the line width.
     */
    public String _setcharlimits(int fiscalLimit, int nonFiscalLimit) throws Exception {
        _device_parameters.FiscalChars = fiscalLimit;
        _device_parameters.NonFiscalChars = nonFiscalLimit;
        return "";
    }

    /**
     * Only the internal printer's id changes the settings: 30-character limits, no fiscal memory,
     * no extra settings required, the internal connection, the ESC/POS command set and UTF-8 text.
     * Any other value only updates _selectedprinter.
     */
    public String _setselected_printer(int value) throws Exception {
        _selectedprinter = value;
        // With a single option, switchObjectToInt returns 0 on a match and -1 otherwise.
        if (BA.switchObjectToInt(Integer.valueOf(value), Integer.valueOf(_internalprinterid)) == 0) {
            _setcharlimits(30, 30);
            _fiscalmemorymode = false;
            _device_settingsrequirements.Clear();
            _selectedconnection = _conn_internal;
            _commandsetindex = printerconstants._esc_pos_1;
            _encodedtext = utilities._encodetext(ba, "UTF-8");
            _textprefix = "";
        }
        return "";
    }

    public String _setstatus_item(printerstatussvitem statusObj) throws Exception {
        _printerstatusitem = statusObj;
        return "";
    }

    public String _usbserial_dataavailable(byte[] buffer) throws Exception {
        _printertx_newdata(buffer);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ADDJOB")) {
            return _addjob(args[0]);
        }
        if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS")) {
            return _assign_scripts((printermain._printerscripts) args[0]);
        }
        if (BA.fastSubCompare(sub, "DOJOBS")) {
            return _dojobs();
        }
        if (BA.fastSubCompare(sub, "GETDEVICE_PARAMETERS")) {
            return _getdevice_parameters();
        }
        if (BA.fastSubCompare(sub, "GETDEVICE_SETTINGSREQUIREMENTS")) {
            return _getdevice_settingsrequirements();
        }
        if (BA.fastSubCompare(sub, "GETFISCAL_MEMORYMODE")) {
            return _getfiscal_memorymode();
        }
        if (BA.fastSubCompare(sub, "GETPRINTER_INSTANCE")) {
            return _getprinter_instance();
        }
        if (BA.fastSubCompare(sub, "SETCONNECTION_PARAMETERS")) {
            return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
        }
        if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER")) {
            // The argument may come in as any Number type, so it is converted with intValue
            // instead of being cast.
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
