package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/*
 * Printer port helpers that start the header and footer send routines, build the next
 * output character, store the connection parameters and set the fiscal character counts.
 */
public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain._tconnectionparameters _connectionparameters = null;
    public printermain._tdeviceparameters _deviceparameters = null;

    public void _sendfooter() throws Exception {
        // Starts the resumable routine and returns to the caller without waiting for the footer to
        // finish sending.
        new ResumableSub_SendFooter(this).resume(ba, null);
    }

    public void _sendheader() throws Exception {
        new ResumableSub_SendHeader(this).resume(ba, null);
    }

    // Advances the character code, wrapping it back to 32 so it stays within 32..111.
    public String _nextchar() throws Exception {
        // Pre-increments before testing, so the first call on a code of 31 or below yields 32; any
        // code below 32 is lifted to 32.
        if (++_charcode < 32) {
            _charcode = 32;
        }
        // Wraps 111 back to 32, so the cycle repeats every 80 characters: 110 gives 111, then 111
        // gives 32.
        if (_charcode > 111) {
            _charcode = 32;
        }
        return BA.ObjectToString(Common.Chr(_charcode));
    }

    public String _setconnection_parameters(printermain._tconnectionparameters _tconnectionparameters1) throws Exception {
        _connectionparameters = _tconnectionparameters1;
        return "";
    }

    public String _setchars(int _fiscalchars, int _nonfiscalchars) throws Exception {
        // Writes into the existing device parameters object, so _deviceparameters must be assigned
        // before this is called.
        _deviceparameters.FiscalChars = _fiscalchars;
        _deviceparameters.NonFiscalChars = _nonfiscalchars;
        return "";
    }
}
