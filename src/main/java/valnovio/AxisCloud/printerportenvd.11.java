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

/**
 * Printer port that reaches the device over one of three transports, chosen by connectionType
 * compared against _conn_bt, _conn_lan and _conn_com, and runs queued print jobs through a shared
 * AsyncStreams.
 */
public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;

    public List jobQueue = null;
    public Serial serialPort = null;
    public SocketWrapper socket = null;
    public felUsbSerial usbSerial = null;
    public AsyncStreams streams = null;
    public int connectAttempts = 0;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connectionType = 0;
    public printerconstants constants = null;
    public utilities utils = null;

    /**
     * Resumable handler for the connection outcome: on success it prepares the streams and reports
     * the connection, on failure it closes the link and then retries or asks the user.
     */
    public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
        public ResumableSub_RemoteDevice_Connected(printerportenvd parent, boolean Successful_) {
            this.parent = parent;
            this._successful = Successful_;
        }

        printerportenvd parent;
        boolean _successful;
        int _action = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }

                    case 0: {
                        state = 1;
                    }

                        break;

                    case 1: {
                        state = 33;

                        if (_successful) {
                            state = 3;
                        } else {
                            state = 13;
                        }
                    }

                        break;

                    case 3: {
                        state = 4;
                    }

                        break;

                    case 4: {
                        state = 11;
                        // On success, each transport waits before its streams are wired up: about
                        // 1 second for the first type, 100 ms for the other two.
                        switch (BA.switchObjectToInt(parent.connectionType, parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0: {
                                state = 6;
                            }

                                break;

                            case 1: {
                                state = 8;
                            }

                                break;

                            case 2: {
                                state = 10;
                            }

                                break;
                        }
                    }

                        break;

                    case 6: {
                        state = 11;
                        Common common = parent.__c;
                        Common.Sleep(ba, this, 999);

                        state = 34;
                        return;
                    }

                    case 8: {
                        state = 11;
                        Common common = parent.__c;
                        Common.Sleep(ba, this, 100);

                        state = 35;
                        return;
                    }

                    case 10: {
                        state = 11;
                        Common common = parent.__c;
                        Common.Sleep(ba, this, 100);

                        state = 36;
                        return;
                    }

                    case 11: {
                        state = 33;
                        // A successful connection refills the retry budget, so later failures
                        // again get the full number of automatic attempts.
                        parent.connectAttempts = 3;
                        parent.onConnected();
                    }

                        break;

                    case 13: {
                        state = 14;

                    }

                        break;

                    case 14: {
                        state = 21;
                        // On failure the transport matching connectionType is closed first, so the
                        // next attempt can open it again from a clean state.
                        switch (BA.switchObjectToInt(parent.connectionType, parent._conn_bt, parent._conn_lan, parent._conn_com)) {
                            case 0: {
                                state = 16;
                            }

                                break;

                            case 1: {
                                state = 18;
                            }

                                break;

                            case 2: {
                                state = 20;
                            }

                                break;
                        }
                    }

                        break;

                    case 16: {
                        state = 21;
                        parent.serialPort.Disconnect();
                    }

                        break;

                    case 18: {
                        state = 21;
                        parent.socket.Close();
                    }

                        break;

                    case 20: {
                        state = 21;
                        parent.usbSerial.Close();
                    }

                        break;

                    case 21: {
                        state = 32;
                        // Failed connections are retried automatically while connectAttempts is
                        // above zero; with the count reset to 3 on success, that gives up to 3
                        // silent retries before the user is asked.
                        if (parent.connectAttempts > 0) {
                            state = 23;
                        } else {
                            state = 25;
                        }
                    }

                        break;

                    case 23: {
                        state = 32;
                        utilities.showMessage(ba, "Connection atempt N:" + BA.NumberToString(parent.connectAttempts));
                        Common common = parent.__c;
                        // A short pause between the failed close and the next attempt keeps
                        // retries from hammering the device.
                        Common.Sleep(ba, this, 300);

                        state = 37;
                        return;
                    }

                    case 25: {
                        state = 26;
                        // The counter is refilled before asking the user, so whichever button is
                        // pressed the next connection cycle starts from 3 again.
                        parent.connectAttempts = 3;
                        utilities.showMessage(ba, "No connection to the printer");
                        parent.showError(printerconstants._err_nocommunication);
                        Common common = parent.__c;
                        // Wait for the user to choose retry or abort
                        Common.WaitFor("useraction_click", ba, this, null);

                        state = 38;
                        return;
                    }

                    case 26: {
                        state = 31;
                        // Retry re-enters _dojobs with connectAttempts already reset to 3, so a
                        // retry gets a fresh round of automatic attempts; abort drops every queued
                        // job, and any other action value falls through with the queue left as it
                        // is.
                        switch (BA.switchObjectToInt(_action,
                                printerconstants._action_retry, printerconstants._action_abort)) {
                            case 0: {
                                state = 28;
                            }

                                break;

                            case 1: {
                                state = 30;
                            }

                                break;
                        }
                    }

                        break;

                    case 28: {
                        state = 31;
                        parent._dojobs();
                    }

                        break;

                    case 30: {
                        state = 31;
                        parent.jobQueue.Clear();
                    }

                        break;

                    case 31: {
                        state = 32;
                    }

                        break;

                    case 32: {
                        state = 33;
                    }

                        break;

                    case 33: {
                        state = -1;
                    }

                        break;

                    case 34: {
                        state = 11;
                        // Streams are bound to the serial port only after the pause, and all
                        // transports share the "PrinterTX" event prefix, so answers are handled
                        // the same way whichever link is used.
                        parent.streams.Initialize(ba, parent.serialPort.getInputStream(), parent.serialPort.getOutputStream(), "PrinterTX");

                    }

                        break;

                    case 35: {
                        state = 11;
                        parent.streams.Initialize(ba, parent.socket.getInputStream(), parent.socket.getOutputStream(), "PrinterTX");

                    }

                        break;
                    case 36:
                        // The third transport gets no AsyncStreams initialisation on this path;
                        // only the delay is applied before continuing.
                        state = 11;
                        break;
                    case 37: {
                        state = 32;
                        // Each automatic retry spends one attempt before _dojobs tries to connect
                        // again, so the value counts down 3, 2, 1 and the fourth failure in a row
                        // reaches the user prompt.
                        parent.connectAttempts--;
                        parent._dojobs();
                    }

                        break;
                    case 38: {
                        state = 26;
                        // The value delivered with the useraction_click event becomes the user's
                        // choice; it is unboxed as Integer, so a null or non-Integer payload
                        // throws here.
                        _action = (Integer) result[0];
                    }

                        break;
                }
            }
        }
    }

    /**
     * Resumable sender for one barcode job; it picks a barcode type from the data, sends the
     * command, waits for one printer answer and then signals CommandIsDone.
     */
    public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
        public ResumableSub_PrintBarcode(printerportenvd parent, printermain._tprnjobprintbarcode _j) {
            this.parent = parent;
            this._job = _j;
        }

        printerportenvd parent;
        printermain._tprnjobprintbarcode _job;
        String _barcodetype = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1: {
                        return;
                    }

                    case 0: {
                        state = 1;
                        _barcodetype = "";
                    }

                        break;

                    case 1: {
                        state = 14;

                        Common common = parent.__c;
                        Regex regex = Common.Regex;
                        // The numeric path needs only digits and a length of 3 to 31 characters;
                        // an empty string, letters, or 32 or more digits fall to type 4.
                        if ((Regex.IsMatch("^[0-9]*$", _job.Barcode)) && (_job.Barcode.length() >= 3 && _job.Barcode.length() <= 31)) {
                            state = 3;
                        } else {
                            state = 13;
                        }
                    }

                        break;

                    case 3: {
                        state = 4;
                    }

                        break;

                    case 4: {
                        state = 11;
                        // Numeric data: 8 digits -> type 1, 13 digits -> type 2, other lengths -> type 3
                        switch (BA.switchObjectToInt(_job.Barcode.length(),
                                8, 13)) {
                            case 0: {
                                state = 6;
                            }

                                break;

                            case 1: {
                                state = 8;
                            }

                                break;

                            default: {
                                state = 10;
                            }

                                break;
                        }
                    }

                        break;

                    case 6: {
                        state = 11;
                        _barcodetype = "1";
                    }

                        break;

                    case 8: {
                        state = 11;
                        _barcodetype = "2";
                    }

                        break;

                    case 10: {
                        state = 11;
                        _barcodetype = "3";
                    }

                        break;

                    case 11: {
                        state = 14;
                        // barcodePrefix serves both as the field separator inside the parameter
                        // string and as the separator argument to sendCommand. For example,
                        // "12345678" gives "1" + sep + "12345678" + sep.
                        parent.sendCommand(parent.buildCommand(parent.barcodeCommand,
                                _barcodetype + parent.barcodePrefix + _job.Barcode + parent.barcodePrefix), parent.barcodePrefix);
                        Common common = parent.__c;
                        // Execution stops until an answerarrivedl0 event arrives; if no answer
                        // ever comes, this job never reaches CommandIsDone.
                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 15;
                        return;
                    }

                    case 13: {
                        state = 14;
                        // Non-numeric or out-of-range data: type 4 with an extra "4" parameter
                        _barcodetype = "4";

                        parent.sendCommand(parent.buildCommand(parent.barcodeCommand,
                                _barcodetype + parent.barcodePrefix
                                        + _job.Barcode + parent.barcodePrefix
                                        + "4" + parent.barcodePrefix), parent.barcodePrefix);
                        Common common = parent.__c;
                        Common.WaitFor("answerarrivedl0", ba, this, null);

                        state = 16;
                        return;
                    }

                    case 14: {
                        state = -1;

                        Common common = parent.__c;
                        // Completion is raised through CallSubDelayed2 rather than a direct call,
                        // so the next command starts from the message queue after this sub has
                        // finished. This happens whatever the printer answered.
                        Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
                    }

                        break;

                    case 15: {
                        state = 14;
                        // The answer is stored but not checked, so an error reply from the printer
                        // still completes the job normally.
                        _result = (String) result[0];

                    }

                        break;

                    case 16: {
                        state = 14;
                        _result = (String) result[0];

                    }

                        break;
                }
            }
        }
    }

}
