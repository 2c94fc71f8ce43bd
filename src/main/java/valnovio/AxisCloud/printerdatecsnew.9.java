package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

/**
 * Printer driver that reaches the device over Bluetooth, LAN or USB; connectionType is compared
 * against _conn_bt, _conn_lan and _conn_com to pick the active link, and jobQueue holds work
 * replayed by _dojobs after a reconnect.
 */
public class printerdatecsnew extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
    public Common __c = null;
    public List jobQueue = null;
    public anywheresoftware.b4a.objects.Serial bluetoothSerial = null;
    public anywheresoftware.b4a.objects.SocketWrapper lanSocket = null;
    public felUsbSerial usbSerial = null;
    public AsyncStreams settings = null;
    public int attempts = 0;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connectionType = 0;
    public printerconstants constants = null;
    public utilities utils = null;

    /**
     * Handles the result of a connection attempt. On success it waits a link-specific delay, binds
     * settings to the link streams under the PrinterTX event prefix, and reports the printer
     * connected. On failure it closes the link, retries automatically while attempts remain, and
     * then reports the error and waits for the user to retry or abort.
     */
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
        int _action = 0;
        printerdatecsnew parent;
        boolean _successful;

        public ResumableSub_RemoteDevice_Connected(printerdatecsnew parent, boolean _successful) {
            this.parent = parent;
            this._successful = _successful;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        ;
                        break;
                    case 1:
                        // if
                        this.state = 33;
                        if (_successful) {
                            this.state = 3;
                        } else {
                            this.state = 13;
                        }
                        ;
                        break;
                    case 3:
                        this.state = 4;
                        ;
                        break;
                    case 4:
                        // select
                        this.state = 11;
                        // A connectionType matching none of the three constants skips all setup
                        // and goes straight to marking the printer connected.
                        switch (BA.switchObjectToInt(parent.connectionType, parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0:  // bluetooth
                                this.state = 6;
                                break;
                            case 1:  // lan
                                this.state = 8;
                                break;
                            case 2:  // USB
                                this.state = 10;
                                break;
                        }
                        ;
                        break;
                    // Bluetooth waits almost a second before the streams are wrapped, much longer
                    // than LAN or USB; shortening it changes when settings starts reading from the
                    // serial link.
                    case 6:
                        this.state = 11;
                        Common.Sleep(ba, this, 999);
                        this.state = 34;
                        return;
                    case 34:
                        this.state = 11;
                        parent.settings.Initialize(ba, parent.bluetoothSerial.getInputStream(), parent.bluetoothSerial.getOutputStream(), "PrinterTX");
                        ;
                        break;
                    case 8:
                        this.state = 11;
                        Common.Sleep(ba, this, 100);
                        this.state = 35;
                        return;
                    case 35:
                        this.state = 11;
                        parent.settings.Initialize(ba, parent.lanSocket.getInputStream(), parent.lanSocket.getOutputStream(), "PrinterTX");
                        ;
                        break;
                    // USB gets no stream setup here; only the 100 ms pause runs before the
                    // connected handler.
                    case 10:
                        this.state = 11;
                        Common.Sleep(ba, this, 100);
                        this.state = 36;
                        return;
                    case 36:
                        this.state = 11;
                        ;
                        break;
                    case 11:
                        this.state = 33;
                        // A successful connection restores the full attempt budget so that a later
                        // failure again gets three automatic retries.
                        parent.attempts = 3;
                        parent.onPrinterConnected();
                        ;
                        break;
                    case 13:
                        this.state = 14;
                        ;
                        break;
                    case 14:
                        // select
                        this.state = 21;
                        // The failed link is closed before any retry so that _dojobs opens a fresh
                        // connection rather than reusing a half-open one.
                        switch (BA.switchObjectToInt(parent.connectionType, parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0:  // bluetooth
                                this.state = 16;
                                break;
                            case 1:  // lan
                                this.state = 18;
                                break;
                            case 2:  // USB
                                this.state = 20;
                                break;
                        }
                        ;
                        break;
                    case 16:
                        this.state = 21;
                        parent.bluetoothSerial.Disconnect();
                        ;
                        break;
                    case 18:
                        this.state = 21;
                        parent.lanSocket.Close();
                        ;
                        break;
                    case 20:
                        this.state = 21;
                        parent.usbSerial.Close();
                        ;
                        break;
                    case 21:
                        // if
                        this.state = 32;
                        if (parent.attempts > 0) {
                            this.state = 23;
                        } else {
                            this.state = 25;
                        }
                        ;
                        break;
                    case 23:
                        this.state = 32;
                        utilities.showMessage(ba, "Connection atempt N:" + BA.NumberToString(parent.attempts));
                        Common.Sleep(ba, this, 300);
                        this.state = 37;
                        return;
                    case 37:
                        // retry the pending jobs after a short pause
                        this.state = 32;
                        // Each failed connection spends one attempt; with attempts starting at 3
                        // the driver retries three times (messages N:3, N:2, N:1) before asking
                        // the user.
                        parent.attempts = (int) (parent.attempts - 1);
                        parent._dojobs();
                        ;
                        break;
                    case 25:
                        this.state = 26;
                        // The counter is reset before the prompt so that a retry chosen by the
                        // user starts a fresh cycle of three automatic attempts.
                        parent.attempts = 3;
                        utilities.showMessage(ba, "No connection to the printer");
                        parent.reportError(printerconstants._err_nocommunication);
                        // Execution pauses here until the user answers; the jobs stay queued until
                        // then, so nothing else drains them while the prompt is open.
                        Common.WaitFor("useraction_click", ba, this, null);
                        this.state = 38;
                        return;
                    case 38:
                        this.state = 26;
                        // The useraction_click event delivers the chosen action as an Integer in
                        // the first result slot; a value matching neither retry nor abort falls
                        // through the select with nothing done.
                        _action = (Integer) result[0];
                        ;
                        break;
                    case 26:
                        // select
                        this.state = 31;
                        switch (BA.switchObjectToInt(_action, printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:  // retry
                                this.state = 28;
                                break;
                            case 1:  // abort
                                this.state = 30;
                                break;
                        }
                        ;
                        break;
                    case 28:
                        this.state = 31;
                        parent._dojobs();
                        ;
                        break;
                    case 30:
                        this.state = 31;
                        // Abort discards every pending job, not just the one that failed.
                        parent.jobQueue.Clear();
                        ;
                        break;
                    case 31:
                        this.state = 32;
                        ;
                        break;
                    case 32:
                        this.state = 33;
                        ;
                        break;
                    case 33:
                        this.state = -1;
                        ;
                        break;
                }
            }
        }
    }

    /**
     * Sends one barcode job and waits for the printer's answer before signalling CommandIsDone.
     * Type is chosen from the content: all-digit codes of 3 to 31 characters get "1" for length 8,
     * "2" for length 13 and "3" otherwise, and any other code gets "4" with an extra "4"
     * parameter.
     */
    public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
        String _barcodetype = "";
        String _result = "";
        printerdatecsnew parent;
        printermain._tprnjobprintbarcode _job;

        public ResumableSub_PrintBarcode(printerdatecsnew parent, printermain._tprnjobprintbarcode _job) {
            this.parent = parent;
            this._job = _job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        ;
                        _barcodetype = "";
                        break;
                    case 1:
                        // if: numeric codes of 3 to 31 digits get a type by length, anything else type "4"
                        this.state = 14;
                        // The pattern also matches an empty string, so the length bounds are what
                        // keep empty or short codes out of the numeric branch; a 2-digit code such
                        // as "42" goes to type "4".
                        if (Regex.IsMatch("^[0-9]*$", _job.Barcode) && _job.Barcode.length() >= 3 && _job.Barcode.length() <= 31) {
                            this.state = 3;
                        } else {
                            this.state = 13;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        ;
                        break;
                    case 4:
                        // select
                        this.state = 11;
                        switch (BA.switchObjectToInt(_job.Barcode.length(), 8, 13)) {
                            case 0:  // EAN-8
                                this.state = 6;
                                break;
                            case 1:  // EAN-13
                                this.state = 8;
                                break;
                            default:
                                this.state = 10;
                                break;
                        }
                        break;
                    case 6:
                        this.state = 11;
                        _barcodetype = "1";
                        break;
                    case 8:
                        this.state = 11;
                        _barcodetype = "2";
                        break;
                    case 10:
                        this.state = 11;
                        _barcodetype = "3";
                        break;
                    case 11:
                        this.state = 14;
                        ;
                        // The parameters are joined with separator after each field, including the
                        // last one, and the same separator is handed to sendCommand.
                        parent.sendCommand(parent.buildCommand(parent.barcodeCommand, _barcodetype + parent.separator + _job.Barcode + parent.separator), parent.separator);
                        // The answer arrives through the answerarrivedl0 event; the sub stays
                        // suspended until it fires, so a printer that never replies leaves
                        // CommandIsDone unsent.
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 15;
                        return;
                    case 15:
                        this.state = 14;
                        _result = (String) result[0];
                        ;
                        break;
                    case 13:
                        this.state = 14;
                        ;
                        _barcodetype = "4";
                        parent.sendCommand(parent.buildCommand(parent.barcodeCommand, _barcodetype + parent.separator + _job.Barcode + parent.separator + "4" + parent.separator), parent.separator);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        this.state = 16;
                        return;
                    case 16:
                        this.state = 14;
                        _result = (String) result[0];
                        ;
                        break;
                    case 14:
                        this.state = -1;
                        ;
                        // CommandIsDone is raised through the message queue with an empty argument
                        // on both branches, after the answer has been stored in _result.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                        break;
                }
            }
        }
    }
}
