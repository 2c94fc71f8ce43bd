package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerdaisybg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public List helpers = null;
    public Serial serial = null;
    public SocketWrapper socket = null;
    public felUsbSerial usbSerial = null;
    public AsyncStreams streams = null;
    public int connectionAttempts = 0;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connectionType = 0;
    public printerconstants constants = null;
    public utilities utils = null;

    /**
     * Resumes after a connect attempt on the current transport. On success it waits, wires the
     * streams and resends the queued jobs. On failure it closes the transport and retries until
     * connectionAttempts reaches 0, then asks the user whether to retry or abort.
     */
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
        int _action = 0;
        printerdaisybg parent;
        boolean _successful;

        public ResumableSub_RemoteDevice_Connected(printerdaisybg parent, boolean successful) {
            this.parent = parent;
            this._successful = successful;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Compiled Wait For / Sleep state machine
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 33;
                        if (_successful) {
                            state = 3;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        // connectionType is matched against _conn_bt, _conn_lan and _conn_com in
                        // that order. Any other value skips both the pause and the stream setup
                        // but still reaches state 11.
                        switch (BA.switchObjectToInt(this.parent.connectionType,
                                this.parent._conn_bt, this.parent._conn_lan, this.parent._conn_com)) {
                            case 0:
                                state = 6;
                                break;
                            case 1:
                                state = 8;
                                break;
                            case 2:
                                state = 10;
                                break;
                        }
                        continue;
                    case 6:
                        state = 11;
                        // The Bluetooth path pauses 999 ms before opening streams, against 100 ms
                        // for the other transports.
                        Common.Sleep(ba, this, 999);
                        state = 34;
                        return;
                    case 8:
                        state = 11;
                        Common.Sleep(ba, this, 100);
                        state = 35;
                        return;
                    case 10:
                        state = 11;
                        // The USB serial path only pauses. It does not initialize streams here,
                        // unlike the Bluetooth and LAN paths.
                        Common.Sleep(ba, this, 100);
                        state = 36;
                        return;
                    case 11:
                        state = 33;
                        // Resets the retry budget to 3 after a successful connect, so a later drop
                        // gets a fresh set of retries.
                        this.parent.connectionAttempts = 3;
                        // Runs after the streams are set up, so jobs sent from here go through the
                        // new streams.
                        this.parent.connectToPrinter();
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 21;
                        switch (BA.switchObjectToInt(this.parent.connectionType,
                                this.parent._conn_bt, this.parent._conn_lan, this.parent._conn_com)) {
                            case 0:
                                state = 16;
                                break;
                            case 1:
                                state = 18;
                                break;
                            case 2:
                                state = 20;
                                break;
                        }
                        continue;
                    case 16:
                        state = 21;
                        // The transport that failed is closed before any retry, so the next
                        // attempt starts from a closed handle.
                        this.parent.serial.Disconnect();
                        continue;
                    case 18:
                        state = 21;
                        this.parent.socket.Close();
                        continue;
                    case 20:
                        state = 21;
                        this.parent.usbSerial.Close();
                        continue;
                    case 21:
                        state = 32;
                        // Retries while attempts remain. With the budget at 3, the messages show
                        // N:3, N:2 and N:1, and then the user prompt appears.
                        if (this.parent.connectionAttempts > 0) {
                            state = 23;
                            continue;
                        }
                        state = 25;
                        continue;
                    case 23:
                        state = 32;
                        utilities.showMessage(ba,
                                "Connection atempt N:" + BA.NumberToString(this.parent.connectionAttempts));
                        Common.Sleep(ba, this, 300);
                        state = 37;
                        return;
                    case 25:
                        state = 26;
                        // Refills the budget before prompting, so a Retry from the user gets three
                        // more attempts.
                        this.parent.connectionAttempts = 3;
                        utilities.showMessage(ba, "No connection to the printer");
                        this.parent.reportError(printerconstants._err_nocommunication);
                        // Suspends until a useraction_click event arrives. Its first argument is
                        // read as an Integer action code in state 38.
                        Common.WaitFor("useraction_click", ba, this, null);
                        state = 38;
                        return;
                    case 26:
                        state = 31;
                        // An action that is neither retry nor abort falls through and does
                        // nothing. The queue is left as it is.
                        switch (BA.switchObjectToInt(_action,
                                printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0:
                                state = 28;
                                break;
                            case 1:
                                state = 30;
                                break;
                        }
                        continue;
                    case 28:
                        state = 31;
                        this.parent._dojobs();
                        continue;
                    case 30:
                        state = 31;
                        // Abort drops every pending job.
                        this.parent.helpers.Clear();
                        continue;
                    case 31:
                        state = 32;
                        continue;
                    case 32:
                        state = 33;
                        continue;
                    case 33:
                        state = -1;
                        continue;
                    case 34:
                        state = 11;
                        // Both streams are named "PrinterTX", so received data goes to the same
                        // event prefix whatever the transport.
                        this.parent.streams.Initialize(ba,
                                this.parent.serial.getInputStream(),
                                this.parent.serial.getOutputStream(),
                                "PrinterTX");
                        continue;
                    case 35:
                        state = 11;
                        this.parent.streams.Initialize(ba,
                                this.parent.socket.getInputStream(),
                                this.parent.socket.getOutputStream(),
                                "PrinterTX");
                        continue;
                    case 36:
                        state = 11;
                        continue;
                    case 37:
                        state = 32;
                        // The counter is decremented only after the 300 ms pause, then the jobs
                        // are run again. The attempt number shown is the value before this
                        // decrement.
                        this.parent.connectionAttempts--;
                        this.parent._dojobs();
                        continue;
                    case 38:
                        state = 26;
                        _action = (Integer) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Sends one barcode print command and waits for the answer. CommandIsDone is always posted at
     * the end, whichever branch ran.
     */
    public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
        String _barcodetype = "";
        String _result = "";
        printerdaisybg parent;
        printermain._tprnjobprintbarcode _job;

        public ResumableSub_PrintBarcode(printerdaisybg parent, printermain._tprnjobprintbarcode job) {
            this.parent = parent;
            this._job = job;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Compiled Wait For state machine
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _barcodetype = "";
                        continue;
                    case 1:
                        state = 14;
                        // Only all-digit data 3 to 31 characters long uses the numeric types 1 to
                        // 3. Anything else, including letters or an empty string, is sent as type
                        // "4". For example, "12345678" is type 1, "ABC" is type 4, and a 32-digit
                        // string is type 4.
                        if (Regex.IsMatch("^[0-9]*$", _job.Barcode) && _job.Barcode.length() >= 3
                                && _job.Barcode.length() <= 31) {
                            state = 3;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        // The type comes only from the length: 8 digits gives "1", 13 digits gives
                        // "2", and any other accepted length gives "3". Check digits are not
                        // validated.
                        switch (BA.switchObjectToInt(_job.Barcode.length(), 8, 13)) {
                            case 0:
                                state = 6;
                                break;
                            case 1:
                                state = 8;
                                break;
                            default:
                                state = 10;
                                break;
                        }
                        continue;
                    case 6:
                        // EAN8
                        state = 11;
                        _barcodetype = "1";
                        continue;
                    case 8:
                        // EAN13
                        state = 11;
                        _barcodetype = "2";
                        continue;
                    case 10:
                        state = 11;
                        _barcodetype = "3";
                        continue;
                    case 11:
                        state = 14;
                        this.parent.sendCommand(
                                this.parent.buildCommand(this.parent.commandCode,
                                        _barcodetype + this.parent.commandPrefix + _job.Barcode),
                                this.parent.commandPrefix);
                        // Waits for the answerarrivedl0 event. The answer text is stored in
                        // _result but nothing here reads it.
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 15;
                        return;
                    case 13:
                        state = 14;
                        _barcodetype = "4";
                        this.parent.sendCommand(
                                this.parent.buildCommand(this.parent.commandCode,
                                        _barcodetype + this.parent.commandPrefix + _job.Barcode
                                                + this.parent.commandPrefix + "4"),
                                this.parent.commandPrefix);
                        Common.WaitFor("answerarrivedl0", ba, this, null);
                        state = 16;
                        return;
                    case 14:
                        state = -1;
                        // Posted as a delayed call, so it runs after this sub has finished and not
                        // inside it.
                        Common.CallSubDelayed2(ba, this.parent, "CommandIsDone", "");
                        continue;
                    case 15:
                        state = 14;
                        _result = (String) result[0];
                        continue;
                    case 16:
                        state = 14;
                        _result = (String) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
