package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public String showPrinterDetails(int _index) throws Exception{
		printermain._tactiveprinter _tmpprinter = null;
		anywheresoftware.b4a.objects.collections.Map _devicereq = null;
		// The index must be a valid position in printerList.printers, or Get fails before anything
		// on screen changes.
		_tmpprinter = (printermain._tactiveprinter)(printerList.printers.Get(_index));
		_devicereq = new anywheresoftware.b4a.objects.collections.Map();
		// The driver is called by sub name
		_devicereq = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
				(Map.MyMap) Common.CallSubNew(ba, _tmpprinter.driver, "getDevice_SettingsRequirements"));
		// The result is converted with ObjectToBoolean, so the driver sub must return a value that
		// converts to a boolean.
		_fiscalmemorymode = BA.ObjectToBoolean(Common.CallSubNew(ba, _tmpprinter.driver, "getFiscal_MemoryMode"));
		_lbledittitle.setText(BA.ObjectToCharSequence(main._translator.Translate("lblEditPrinter")));
		_pnlprinterlist.setVisible(anywheresoftware.b4a.keywords.Common.False);
		_lblprintername.setVisible(anywheresoftware.b4a.keywords.Common.True);
		_lblprintername.setText(BA.ObjectToCharSequence(_tmpprinter.name));
		_printername = _tmpprinter.name;
		// Device requirements and the fiscal memory mode are applied before the script sections,
		// and the same mode flag is passed to writeScriptSections as its minimal-display switch.
		_setdevicerequirements(_devicereq,_fiscalmemorymode);
		_setconnectionparams(_tmpprinter.connectionParams);
		writeScriptSections(_tmpprinter.ScriptsTemplate,_fiscalmemorymode);
		// A fiscal memory serial number takes over the title, replacing the translated
		// edit-printer text set earlier.
		if (_tmpprinter.SerialNumber.length()>0) { 
			_lblserialnumber.setText(BA.ObjectToCharSequence(_tmpprinter.SerialNumber.toUpperCase()));
		};
		if (_tmpprinter.FiscalMemorySN.length()>0) { 
			_lbledittitle.setText(BA.ObjectToCharSequence(_tmpprinter.FiscalMemorySN));
		};
		return "";
	}
	/**
	 * Sections are written in a fixed order: headers, details, totals, footers; each written
	 * section gets at least one line, even when empty.
	 */
	public String  writeScriptSections(printermain._printerscripts _scripts,boolean _bminimaldisplay) throws Exception{
		BA.IterableList group6;
		int index6;
		int groupLen6;
		Object _s = null;
		if (_scripts.Headers.getSize()>0) { 
			group6 = _scripts.Headers;
			index6 = 0;
			groupLen6 = group6.getSize();
			while (index6 < groupLen6) {
				_s = group6.Get(index6);
				index6++;
				_addheaderline(BA.ObjectToString(_s));
			}
		}else {
			// an empty line when the section has no scripts
			_addheaderline("");
		};
		// details and totals are left out in minimal display
		if (anywheresoftware.b4a.keywords.Common.Not(_bminimaldisplay)) { 
			// With minimal display on, no detail or total line is added at all, not even the empty
			// placeholder.
			if (_scripts.Details.getSize()>0) { 
				group6 = _scripts.Details;
				index6 = 0;
				groupLen6 = group6.getSize();
				while (index6 < groupLen6) {
					_s = group6.Get(index6);
					index6++;
					_adddetailline(BA.ObjectToString(_s));
				}
			}else {
				_adddetailline("");
			};
		};
		if (anywheresoftware.b4a.keywords.Common.Not(_bminimaldisplay)) { 
			if (_scripts.Totals.getSize()>0) { 
				group6 = _scripts.Totals;
				index6 = 0;
				groupLen6 = group6.getSize();
				while (index6 < groupLen6) {
					_s = group6.Get(index6);
					index6++;
					_addtotalline(BA.ObjectToString(_s));
				}
			}else {
				_addtotalline("");
			};
		};
		// Footers, like headers, are written whatever the display mode.
		if (_scripts.Footers.getSize()>0) { 
			group6 = _scripts.Footers;
			index6 = 0;
			groupLen6 = group6.getSize();
			while (index6 < groupLen6) {
				_s = group6.Get(index6);
				index6++;
				_addfooterline(BA.ObjectToString(_s));
			}
		}else {
			_addfooterline("");
		};
		return "";
	}
}
