package valnovio.AxisCloud;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Settings screen that turns the on-screen controls into connection parameters and printer script
 * lines.
 */
public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    // Reads every connection parameter control shown on screen; sets the invalid flag on empty or wrong input.
    public printermain._tconnectionparameters _getconnectionparameters()
            throws Exception {
        printermain._tconnectionparameters connectionParameters = new printermain._tconnectionparameters();
        connectionParameters.Initialize();
        BA.IterableList parameterIds = _parametercontrols._getparameterids();
        int size = parameterIds.getSize();
        for (int i = 0; i < size; i++) {
            // Ids come back as boxed numbers and are narrowed to int; the switch then maps each id
            // to its position in the constant list below, so case order must match that argument
            // order.
            int parameterId = (int) BA.ObjectToNumber(parameterIds.Get(i));
            Object control = _parametercontrols._getcontrol(parameterId);
            switch (BA.switchObjectToInt(parameterId, main._ps_baudrate, main._ps_ipaddress, main._ps_ipport, main._ps_password,
                    main._ps_serialport, main._ps_userid, main._ps_devicemac)) {
                case 0:
                    {
                        new SpinnerWrapper();
                        SpinnerWrapper wrapper = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(),
                                (SpinnerWrapper.B4ASpinner) control);
                        // Index -1 means nothing is selected; the field keeps its initialized
                        // value and only the flag records the problem.
                        if (wrapper.getSelectedIndex() == -1) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        // The spinner item is parsed as a double and truncated, so "9600" becomes
                        // 9600; a non-numeric item throws instead of setting the invalid flag.
                        connectionParameters.BaudRate = (long) Double.parseDouble(wrapper.getSelectedItem());
                        break;
                    }
                case 1:
                    {
                        new EditTextWrapper();
                        EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) control);
                        if (wrapper.getText().length() == 0) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        // The toast is shown only for a non-empty but malformed address; empty
                        // input sets the flag silently.
                        if (Common.Not(_isvalidipaddress(wrapper.getText()))) {
                            Common.ToastMessageShow(BA.ObjectToCharSequence(main._localization._gettext("msgWrongIP")),
                                    false);
                            _hasinvalidsettings = true;
                            break;
                        }
                        connectionParameters.IPAddress = wrapper.getText();
                        break;
                    }
                case 2:
                    {
                        new EditTextWrapper();
                        EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) control);
                        if (wrapper.getText().length() == 0) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        // Same parsing as the baud rate: "9100" gives 9100, "9100.7" gives 9100,
                        // and non-numeric text throws NumberFormatException out of this method.
                        connectionParameters.IPPort = (long) Double.parseDouble(wrapper.getText());
                        break;
                    }
                case 3:
                    {
                        new EditTextWrapper();
                        EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) control);
                        if (wrapper.getText().length() == 0) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        connectionParameters.Password = wrapper.getText();
                        break;
                    }
                case 4:
                    {
                        new EditTextWrapper();
                        EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) control);
                        if (wrapper.getText().length() == 0) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        connectionParameters.SerialPort = wrapper.getText();
                        break;
                    }
                case 5:
                    {
                        new EditTextWrapper();
                        EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                                (EditText) control);
                        if (wrapper.getText().length() == 0) {
                            _hasinvalidsettings = true;
                            break;
                        }
                        connectionParameters.UserID = wrapper.getText();
                        break;
                    }
                case 6:
                    {
                        // Device table: the first row whose selection column is not blank holds the chosen MAC.
                        table deviceTable = (table) control;
                        // An empty table gives lastRow -1, so the loop body never runs and only
                        // the row-count check after the loop flags the input as invalid.
                        int lastRow = (int) (deviceTable._getrowcount() - 1L);
                        for (int row = 0; row <= lastRow; row++) {
                            // A blank selection cell is a single space, not an empty string; a
                            // cell holding "" would count as selected.
                            if (!deviceTable._get_value(2, row).equals(" ")) {
                                // Column 1 holds the MAC and column 2 the selection mark; the
                                // first selected row wins and later selected rows are ignored.
                                connectionParameters.DeviceMAC = deviceTable._get_value(1, row);
                                break;
                            }
                            // Reached only when the last row is also unselected, so the flag is
                            // set once every row has been checked without a match.
                            if (row == deviceTable._getrowcount() - 1L) {
                                _hasinvalidsettings = true;
                            }
                        }
                        if (deviceTable._getrowcount() == 0L) {
                            _hasinvalidsettings = true;
                        }
                        break;
                    }
                default:
                    break;
            }
        }
        return connectionParameters;
    }

    /**
     * Collects the non-empty detail lines in control order; blank boxes are dropped, so list
     * positions do not match box positions.
     */
    public List _getdetails()
            throws Exception {
        List list = new List();
        list.Initialize();
        new EditTextWrapper();
        BA.IterableList editBoxes = _detaileditboxes;
        int size = editBoxes.getSize();
        for (int i = 0; i < size; i++) {
            EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) editBoxes.Get(i));
            // Only the exact empty string is skipped; text made of spaces is kept as a line.
            if (!wrapper.getText().equals("")) {
                list.Add(wrapper.getText());
            }
        }
        return list;
    }

    public List _getfooters()
            throws Exception {
        List list = new List();
        list.Initialize();
        new EditTextWrapper();
        BA.IterableList editBoxes = _footereditboxes;
        int size = editBoxes.getSize();
        for (int i = 0; i < size; i++) {
            EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) editBoxes.Get(i));
            if (!wrapper.getText().equals("")) {
                list.Add(wrapper.getText());
            }
        }
        return list;
    }

    public List _getheaders()
            throws Exception {
        List list = new List();
        list.Initialize();
        new EditTextWrapper();
        BA.IterableList editBoxes = _headereditboxes;
        int size = editBoxes.getSize();
        for (int i = 0; i < size; i++) {
            EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) editBoxes.Get(i));
            if (!wrapper.getText().equals("")) {
                list.Add(wrapper.getText());
            }
        }
        return list;
    }

    /**
     * Builds all four script sections from the edit boxes; each section may be an empty list when
     * every box is blank.
     */
    public printermain._printerscripts _getprinterscripts()
            throws Exception {
        printermain._printerscripts printerScripts = new printermain._printerscripts();
        printerScripts.Initialize();
        printerScripts.Footers = _getfooters();
        printerScripts.Headers = _getheaders();
        printerScripts.Details = _getdetails();
        printerScripts.Totals = _gettotals();
        return printerScripts;
    }

    public List _gettotals()
            throws Exception {
        List list = new List();
        list.Initialize();
        new EditTextWrapper();
        BA.IterableList editBoxes = _totaleditboxes;
        int size = editBoxes.getSize();
        for (int i = 0; i < size; i++) {
            EditTextWrapper wrapper = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),
                    (EditText) editBoxes.Get(i));
            if (!wrapper.getText().equals("")) {
                list.Add(wrapper.getText());
            }
        }
        return list;
    }
}
