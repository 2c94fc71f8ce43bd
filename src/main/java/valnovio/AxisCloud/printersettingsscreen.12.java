package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Shows the printer list instead of the settings, asks the current printer's module for its
     * settings requirements and fiscal memory mode, and resets the screen state.
     */
    public String _showprinterdialog() throws Exception {
        _printerslabel.setText(BA.ObjectToCharSequence(main._translator._translate("lblPrinters")));
        _printerspanel.setVisible(true);
        _settingspanel.setVisible(false);
        printermain._printer _pr = _printerpicker._findprinter(_printerslabel);
        Common.CallSubNew2(ba, _pr.ref, "setSelected_Printer", _pr.id);
        new Map();
        // The fiscal memory mode is stored in the field while being passed on
        _fillprinters((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (Map.MyMap) Common.CallSubNew(ba, _pr.ref, "getDevice_SettingsRequirements")),
                _fiscalmemorymode = BA.ObjectToBoolean(Common.CallSubNew(ba,
                _pr.ref, "getFiscal_MemoryMode")));
        _setprintername("");
        // In fiscal memory mode the printer error and message are kept as they are.
        if (Common.Not(_fiscalmemorymode)) {
            _resetprintererror("");
            _resetprintermessage("");
        }
        _resetsettingsstate("");
        return "";
    }

    public String _layoutprinterpanel() throws Exception {
        int _gap;
        // In fiscal memory mode the views sit flush with no gap between them.
        if (Common.Not(_fiscalmemorymode)) {
            _gap = uisizes._gapwidth;
        } else {
            _gap = Common.DipToCurrent(0);
        }
        // Stack the views one below the other
        _printerslabel.setTop(_pickerpanel.getTop()
                + _pickerpanel.getHeight()
                + _gap);
        // Each view depends on the one above it, so this order must hold.
        _settingslist.setTop(_printerslabel.getTop()
                + _printerslabel.getHeight()
                + _gap);
        _printerspanel.setTop(_settingslist.getTop()
                + _settingslist.getHeight()
                + _gap);
        _resizesettingspanel();
        return "";
    }

    public String _resizesettingspanel() throws Exception {
        // Ends the settings panel at the bottom of the printers panel, giving up one gap width and
        // adding 10 dip.
        _settingspanel.getPanel()
                .setHeight(_printerspanel.getTop()
                + _printerspanel.getHeight()
                - uisizes._gapwidth + Common.DipToCurrent(10));
        return "";
    }
}
