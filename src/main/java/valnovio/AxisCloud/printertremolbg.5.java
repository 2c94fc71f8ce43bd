package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;

public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _main = null;
    public Map _settings = null;
    public int _printerid = 0;
    public boolean _fiscalmode = false;
    public List _items = null;
    public printermain._tconnectionparameters _connectionparams = null;
    public printermain._tdeviceparameters _deviceparameters = null;
    public Map _devicesettingsrequirements = null;
    public int _tremolzm_com = 0;
    public int _tremolzm_usb = 0;
    public int _tremolm20_com = 0;
    public String _charset = "";
    public UsbManagerWrapper _usbmanager = null;

    // Pads the text with spaces and cuts it to exactly the given length.
    public String _padtolength(String s, int i) throws Exception {
        if (s == null) {
            s = "";
        }
        // Each pass adds nine spaces, so "ab" with length 5 becomes "ab" plus nine spaces, cut to
        // "ab   ". A null text gives a result of only spaces, and a length of 0 gives "".
        for (; s.length() < i; s = s + "         ") {}
        return s.substring(0, i);
    }

    public String _registermodels() throws Exception {
        // The ids returned by _registermodel are kept so later code can tell which of the three
        // models is in use. All three are registered for Bulgaria.
        _tremolzm_com = _registermodel("Tremol ZM-KL Serial",
                countries._bulgaria);
        _tremolzm_usb = _registermodel("Tremol ZM-KL USB",
                countries._bulgaria);
        _tremolm20_com = _registermodel("Tremol M20 USB",
                countries._bulgaria);
        return "";
    }

    public void _fiscalclose(printermain._tprnjobfiscalclose job)
            throws Exception {
        new ResumableSub_FiscalClose(this, job).resume(ba, null);
    }

    public void _fiscalopen(printermain._tprnjobfiscalopen job)
            throws Exception {
        new ResumableSub_FiscalOpen(this, job).resume(ba, null);
    }

    public void _fiscalpayment(printermain._tprnjobfiscalpayment job)
            throws Exception {
        new ResumableSub_FiscalPayment(this, job).resume(ba, null);
    }

    public void _fiscalprinttext(printermain._tprnjobfiscalprinttext job)
            throws Exception {
        new ResumableSub_FiscalPrintText(this, job).resume(ba, null);
    }

    public void _fiscalsellitem(printermain._tprnjobfiscalsellitem job)
            throws Exception {
        new ResumableSub_FiscalSellItem(this, job).resume(ba, null);
    }

    public void _getanswer(String s) throws Exception {
        new ResumableSub_GetAnswer(this, s).resume(ba, null);
    }

    public printermain._tconnectionparameters _getconnection_parameters() throws Exception {
        return _connectionparams;
    }

    public printermain._tdeviceparameters _getdevice_parameters() throws Exception {
        return _deviceparameters;
    }

    public Map _getdevice_settingsrequirements() throws Exception {
        return _devicesettingsrequirements;
    }

    public boolean _getfiscal_memorymode() throws Exception {
        return _fiscalmode;
    }

    public printertremolbg _getprinter_instance() throws Exception {
        // Returns a fresh instance with the same main object and printer id. Settings, items and
        // buffers are not carried over; the new instance initializes its own.
        printertremolbg instance = new printertremolbg();
        instance._initialize(ba, _main, _printerid);
        return instance;
    }

    public Map _getsettings() throws Exception {
        return _settings;
    }

    public void _handleuseraction(int action) throws Exception {
        new ResumableSub_handleUserAction(this, action).resume(ba, null);
    }

    public String _initialize(BA ba, printermain mainObject, int printerId) throws Exception {
        // innerInitialize must run before any field is used, since the fields are set up through
        // it.
        innerInitialize(ba);
        _printerid = printerId;
        _main = mainObject;
        _settings.Initialize();
        _registermodels();
        _deviceparameters.Initialize();
        _devicesettingsrequirements.Initialize();
        _items.Initialize();
        _answerbuffer.Initialize();
        _statusbuffer.Initialize();
        _usbmanager.Initialize();
        return "";
    }

    public void _nonfiscalclose(printermain._tprnjobnonfiscalclose job)
            throws Exception {
        new ResumableSub_NonFiscalClose(this, job).resume(ba, null);
    }

    public void _nonfiscalopen(printermain._tprnjobnonfiscalopen job)
            throws Exception {
        new ResumableSub_NonFiscalOpen(this, job).resume(ba, null);
    }

    public void _nonfiscalprinttext(printermain._tprnjobnonfiscalprinttext job)
            throws Exception {
        new ResumableSub_NonFiscalPrintText(this, job).resume(ba, null);
    }

    public void _payinout(printermain._tprnjobpayinout job)
            throws Exception {
        new ResumableSub_PayInOut(this, job).resume(ba, null);
    }

    public void _printbarcode(printermain._tprnjobprintbarcode job)
            throws Exception {
        new ResumableSub_PrintBarcode(this, job).resume(ba, null);
    }

    public String _printertx_error() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        return "";
    }

    public String _printertx_newdata(byte[] bs) throws Exception {
        // An empty read leaves the buffer untouched.
        if (bs.length == 0) {
            return "";
        }
        // Only the newly appended characters are scanned; complete answers are
        // passed to GetAnswer and removed from the buffer afterwards.
        int index = _answerbuffer.getLength();
        _answerbuffer.Append(Common.BytesToString(bs, 0, bs.length, _charset));
        String s = _answerbuffer.ToString();
        // Scanning starts at the old buffer length, but consumed starts at 0. An answer ended by
        // ETX therefore also includes unterminated text kept from earlier reads.
        int last = s.length() - 1;
        int consumed = 0;
        for (; index <= last; index++) {
            char c = s.charAt(index);
            // ACK and NAK are single-character answers. Any unterminated text before them is
            // dropped, because consumed jumps past them.
            if (c != Common.Chr(_ackchar) && c != Common.Chr(_nakchar)) {
                if (c == Common.Chr(_etxchar)) {
                    // The ETX itself is left out of the answer. GetAnswer runs later through the
                    // message queue, not inside this loop, and calls are queued in arrival order.
                    Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(consumed, index));
                    consumed = index + 1;
                }
            } else {
                consumed = index + 1;
                Common.CallSubDelayed2(ba, this, "GetAnswer", s.substring(index, consumed));
            }
        }
        // Text after the last ETX, ACK or NAK stays in the buffer until more bytes complete it.
        if (consumed > 0) {
            _answerbuffer.Remove(0, consumed);
        }
        return "";
    }

    public void _remotedevice_connected(boolean connected) throws Exception {
        new ResumableSub_RemoteDevice_Connected(this, connected).resume(ba, null);
    }

    public void _reports(printermain._tprnjobreport job)
            throws Exception {
        new ResumableSub_Reports(this, job).resume(ba, null);
    }
}
