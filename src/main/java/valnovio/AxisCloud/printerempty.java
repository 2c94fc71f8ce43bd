/*
 * A printer driver that takes print jobs but sends nothing to a device. Jobs are queued with
 * _addjob, and _dojobs passes each one by its type to a handler; only the complete-operation
 * handler acts, and it reports fixed receipt data back to main. _initialize must run first: it
 * initializes the maps and job list, gets an id for a generic Bluetooth device through
 * _allocateid, and prepares the price calculator. Choosing that generic id with
 * _setselected_printer sets the character limits, text encoding and required settings. Other
 * modules call the public operations by name through callSub.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class printerempty
	extends B4AClass.ImplB4AClass
	implements BA.SubDelegator {
	/**
	 * Sub lookup table shared by all instances; it is filled on the first innerInitialize and
	 * reused after that.
	 */
	private static HashMap<String, Method> htSubs;

	public Common __c = null;
	public printermain printerMain;
	public printerstatussvitem statusItem;
	public Common.ResumableSubWrapper resumableSubWrapper;
	public int itemCount;
	/**
	 * Key = ID, Value = Kind
	 */
	public Map pendingMap;
	public int selectedPrinter;
	public int printerId;
	/**
	 * Offset added to printerId on each allocation; it advances on every _allocateid call,
	 * including calls that return -1.
	 */
	public int jobCounter;
	public printerpricecalculator priceCalculator;
	/**
	 * Stays false until the generic device is selected.
	 */
	public boolean fiscalMemoryMode;
	public List jobs;
	public printermain._printerscripts printerScripts;
	public AsyncStreams asyncStreams;
	public String deviceName = "";
	public String encodedText = "";
	public String lastText = "";
	public printermain._tconnectionparameters connectionParameters;
	public printermain._tdeviceparameters deviceParameters;
	public Map settingsRequirements;
	/**
	 * Id given out by _setdefaultdevice; _setselected_printer compares against it to decide
	 * whether to apply the generic setup.
	 */
	public int genericDeviceId;

	public dateutils _dateutils;
	public main _main;
	public operationfunctions _operationfunctions;
	public imageresources _imageresources;
	public scriptmaster _scriptmaster;
	public constants _constants;
	public countries _countries;
	public dataloadservicemicrobg _dataloadservicemicrobg;
	public datasaveservicemicrobg _datasaveservicemicrobg;
	public datatypes _datatypes;
	public dataverifyservicemicrobg _dataverifyservicemicrobg;
	public datefunctions _datefunctions;
	public device _device;
	public helpers _helpers;
	public melodymaster _melodymaster;
	public photosdownloadservicemicrobg _photosdownloadservicemicrobg;
	public pricemathfunctions _pricemathfunctions;
	public printerconstants _printerconstants;
	public programdata _programdata;
	public settings _settings;
	public uisizes _uisizes;
	public utilities _utilities;
	public version _version;
	public b4xcollections _b4xcollections;
	public httputils2service _httputils2service;

	public String _initialize(
		final BA ba, 
		final printermain printermainRef, 
		final int printerId_) throws Exception {
		// innerInitialize raises class_globals, which replaces every field with a fresh object, so
		// the assignments below must come after it.
		innerInitialize(ba);
		printerMain = printermainRef;
		printerId = printerId_;
		// Must be initialized before _setdefaultdevice, because _allocateid writes the new id into
		// this map.
		this.pendingMap.Initialize();
		_setdefaultdevice();
		// Initialized here so that _setcharlimits, called later from _setselected_printer, writes
		// into a ready object.
		deviceParameters.Initialize();
		settingsRequirements.Initialize();
		priceCalculator._initialize(this.ba);
		this.jobs.Initialize();
		return "";
	}

	public String _class_globals() throws Exception {
		printerMain = new printermain();
		statusItem = new printerstatussvitem();
		resumableSubWrapper = new Common.ResumableSubWrapper();
		itemCount = 0;
		pendingMap = new Map();
		selectedPrinter = 0;
		printerId = 0;
		jobCounter = 0;
		priceCalculator = new printerpricecalculator();
		fiscalMemoryMode = false;
		jobs = new List();
		printerScripts = new printermain._printerscripts();
		asyncStreams = new AsyncStreams();
		deviceName = "";
		encodedText = "";
		lastText = "";
		connectionParameters = new printermain._tconnectionparameters();
		deviceParameters = new printermain._tdeviceparameters();
		settingsRequirements = new Map();
		genericDeviceId = 0;
		return "";
	}

	private void innerInitialize(
		final BA ba) throws Exception {
		// The BA is created once per instance; later calls keep the existing one.
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.printerempty");
			if (htSubs == null) {
				this.ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}

		}

		if (BA.isShellModeRuntimeCheck(this.ba)) {
			this.getClass().getMethod("_class_globals", printerempty.class)
			    .invoke(this, new Object[] {null});

		}
		else {
			// Outside shell mode the class_globals sub is raised through BA, which resets the
			// fields to their defaults.
			this.ba.raiseEvent2(null, true, "class_globals", false);

		}
	}

	public Map _pendingmap_getter() throws Exception {
		return this.pendingMap;
	}

	public int _allocateid(
		final String kind, 
		final int countryIndex) throws Exception {
		final int newId;
		// Post-increment uses the current counter and then advances it: with printerId 100 and
		// jobCounter 0, newId is 100 and jobCounter becomes 1, so the next call gives 101.
		newId = this.printerId + this.jobCounter++;
		// Ids for the selected or default country are accepted without asking printerMain; any
		// other country needs validateId to accept the kind and the id as a string. Because of
		// short-circuiting, validateId is not called in the first two cases.
		if (countryIndex == countries.selectedCountryIndex
			|| countryIndex == countries.defaultCountryIndex
			|| printerMain.validateId(kind, BA.NumberToString(newId))) {
			this.pendingMap.Put(newId, kind);
			return newId;

		}
		else {
			// A rejected id is not stored, but the counter has already moved on, so that number is
			// skipped for good.
			return -1;
		}

	}

	public String _setcharlimits(
		final int fiscalChars_, 
		final int nonFiscalChars_) throws Exception {
		deviceParameters.FiscalChars = fiscalChars_;
	    deviceParameters.NonFiscalChars = nonFiscalChars_;
        return "";
	}

	public String _setdefaultdevice() throws Exception {
		// Passing the default country index makes the country check in _allocateid true, so this
		// id is always recorded in pendingMap.
		this.genericDeviceId = _allocateid("Generic Bluetooth 32", countries.defaultCountryIndex);
		return "";
	}

	public String _addjob(final Object jobInfo) throws Exception {
		// Jobs are appended in call order, and _dojobs walks them in that same order.
		this.jobs.Add(jobInfo);
		return "";
	}

	/**
	 * Assign script references for script object.
	 */
	public String _assign_scripts(final printermain._printerscripts scripts) throws Exception {
		printerScripts = scripts;
		return "";
	}

	/**
	 * General printer driver execution.
	 */
	public String _dojobs() throws Exception {
		// The size is read once, so jobs added during the pass are not processed in it; jobs are
		// not removed from the list here.
		final int size = this.jobs.getSize();
		for (int index = 0; index < size; index++) {
			final Object jobObject = this.jobs.Get(index);
			// switchObjectToInt returns the index of the first argument equal to true, so a fiscal
			// close job gives 4. An object that matches none gives -1, no case runs, and the
			// object is skipped.
			switch (BA.switchObjectToInt(true
					, jobObject instanceof printermain._tprnjobfiscalopen
					, jobObject instanceof printermain._tprnjobfiscalsellitem
					, jobObject instanceof printermain._tprnjobfiscalprinttext
					, jobObject instanceof printermain._tprnjobfiscalpayment
					, jobObject instanceof printermain._tprnjobfiscalclose
					, jobObject instanceof printermain._tprnjobnonfiscalopen
					, jobObject instanceof printermain._tprnjobnonfiscalprinttext
					, jobObject instanceof printermain._tprnjobnonfiscalclose
					, jobObject instanceof printermain._tprnjobprintbarcode
					, jobObject instanceof printermain._tprnjobreport
					, jobObject instanceof printermain._tprnjobpayinout
					, jobObject instanceof printermain._tprnjobcashdraweropen
					, jobObject instanceof printermain._tprnjobcompleteoperation)) {
				case 0:
					this._processFiscalOpen((printermain._tprnjobfiscalopen) jobObject);
					break;
				case 1:
					this._processFiscalSellItem((printermain._tprnjobfiscalsellitem) jobObject);
					break;
				case 2:
					this._processFiscalPrintText((printermain._tprnjobfiscalprinttext) jobObject);
					break;
				case 3:
					this._processFiscalPayment((printermain._tprnjobfiscalpayment) jobObject);
					break;
				case 4:
					this._processFiscalClose((printermain._tprnjobfiscalclose) jobObject);
					break;
				case 5:
					this._processNonFiscalOpen((printermain._tprnjobnonfiscalopen) jobObject);
					break;
				case 6:
					this._processNonFiscalPrintText((printermain
						.	_tprnjobnonfiscalprinttext) jobObject);
					break;
				case 7:
					this._processNonFiscalClose((printermain._tprnjobnonfiscalclose) jobObject);
					break;
				case 8:
					this._processPrintBarcode((printermain._tprnjobprintbarcode) jobObject);
					break;
				case 9:
					this._processReport((printermain._tprnjobreport) jobObject);
					break;
				case 10:
					this._processPayInOut((printermain._tprnjobpayinout) jobObject);
					break;
				case 11:
					this._processCashDrawerOpen((printermain._tprnjobcashdraweropen) jobObject);
					break;
				case 12:
					this._processCompleteOperation((printermain
							._tprnjobcompleteoperation) jobObject);
					break;
			}
		}
		return "";
	}

	public String _processFiscalOpen(
		final printermain._tprnjobfiscalopen jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processFiscalSellItem(
		final printermain._tprnjobfiscalsellitem jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processFiscalPrintText(
		final printermain._tprnjobfiscalprinttext jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processFiscalPayment(
		final printermain._tprnjobfiscalpayment jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processFiscalClose(
		final printermain._tprnjobfiscalclose jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processNonFiscalOpen(
		final printermain._tprnjobnonfiscalopen jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processNonFiscalPrintText(
		final printermain._tprnjobnonfiscalprinttext jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processNonFiscalClose(
		final printermain._tprnjobnonfiscalclose jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processPrintBarcode(
		final printermain._tprnjobprintbarcode jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processReport(
		final printermain._tprnjobreport jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processPayInOut(
		final printermain._tprnjobpayinout jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processCashDrawerOpen(
		final printermain._tprnjobcashdraweropen jobInfo) throws Exception {
		// nothing to do
		return "";
	}

	public String _processCompleteOperation(
		final printermain._tprnjobcompleteoperation jobInfo) throws Exception {
		final printermain._tecrinfo ecrInfo;
		ecrInfo = new printermain._tecrinfo();
		ecrInfo.Initialize();
	    // ECRID and LastReceipt get fixed values; RealTime is the current time in milliseconds as
	    // a string.
	    ecrInfo.ECRID = BA.NumberToString(0x7b);
	    ecrInfo.LastReceipt = 0x1f9L;
	    ecrInfo.RealTime = BA.NumberToString(DateTime.getNow());

	    // This call is delayed: CommandIsDone runs only after the current code returns, so the
	    // save call below happens first.
	    Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
	    // The save is made only if main defines that sub; otherwise ecrInfo is dropped.
	    if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
	        Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", ecrInfo);
	    }
		return "";
	}

	/**
	 * Connection parameters
	 */
	public printermain._tconnectionparameters _getconnection_parameters() throws Exception {
		return this.connectionParameters;
	}

	/**
	 * Sets the connection parameters
	 */
	public String _setconnection_parameters(
		final printermain._tconnectionparameters connectionParameters_) throws Exception {
		this.connectionParameters = connectionParameters_;
		return "";
	}

	/**
	 * Device parameters
	 */
	public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
		return this.deviceParameters;
	}

	public Map _getdevice_settingsrequirements() throws Exception {
		return this.settingsRequirements;
	}

	public printerpos _getprinter_instance() throws Exception {
		// Each call builds a new printerpos with the same printerMain and printerId; no instance
		// is cached.
		final printerpos result = new printerpos();
		result._initialize(ba, this.printerMain, this.printerId);
		return result;
	}

	public boolean _getfiscal_memorymode() throws Exception {
		return this.fiscalMemoryMode;
	}

	public String _setselected_printer(
		final int deviceId) throws Exception {
		selectedPrinter = deviceId;
		// Gives 0 when deviceId equals genericDeviceId and -1 otherwise, so any other id only
		// updates selectedPrinter and keeps the earlier setup.
		switch (BA.switchObjectToInt(deviceId, genericDeviceId)) {
			default:
				break;
			case 0:
				_setcharlimits(32, 32);
				this.fiscalMemoryMode = true;
				this.encodedText = utilities.getencodedtext(ba, "windows-1251");
				// Clearing before Put leaves the requirements with only the device MAC key, whose
				// value is empty.
				settingsRequirements.Clear();
				settingsRequirements.Put(main._ps_devicemac, "");
				break;
		}
		return "";
	}

	public String _setstatus_item(
		final printerstatussvitem item) throws Exception {
		statusItem = item;
		return "";
	}

	@Override
	public Object callSub(
		final String sub, 
		final Object sender, 
		final Object[] args) throws Exception {
		// The sender is stored before dispatch so that the called sub can read it.
		BA.senderHolder.set(sender);
		// Names are matched in upper case, and only these ten subs can be reached; any other name
		// returns SubNotFound.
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
			// The argument is read as a Number, so any boxed numeric type is accepted and cut to
			// an int.
			return _setselected_printer(((Number) args[0]).intValue());
		}
		if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
			return _setstatus_item((printerstatussvitem) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

}
