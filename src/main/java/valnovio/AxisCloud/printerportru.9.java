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

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public List jobQueue = null;
	public Serial serialPort = null;
	public SocketWrapper lanSocket = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams asyncStreams = null;
	public int connectAttempts = 0;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int connType = 0;
	public printerconstants printerConstants = null;
	public utilities helpers = null;

	/**
	 * Resumable state machine run when the remote device connect attempt finishes; on success it
	 * opens the streams for the active connection type, on failure it closes the port and retries
	 * or asks the user.
	 */
	public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
		int _action = 0;
		printerportru parent;
		boolean _successful;

		public ResumableSub_RemoteDevice_Connected(printerportru parent, boolean _successful) {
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
					case 4: {
						// choose how to open the streams for the connection type
						state = 11;
						// connType is matched against _conn_bt, _conn_lan and _conn_com in that
						// order; if it equals none of them, state stays 11 and streams are never
						// opened, yet the attempt counter is still reset.
						int connIndex = BA.switchObjectToInt(parent.connType,
								parent._conn_bt, parent._conn_lan, parent._conn_com);
						if (connIndex == 0) {
							state = 6;
						} else if (connIndex == 1) {
							state = 8;
						} else if (connIndex == 2) {
							state = 10;
						}
						continue;
					}
					case 6:
						// bluetooth
						state = 11;
						// Bluetooth waits 999 ms before opening streams, the LAN and COM branches
						// only 100 ms.
						Common.Sleep(ba, this, 999);
						state = 34;
						return;
					case 8:
						// lan
						state = 11;
						Common.Sleep(ba, this, 100);
						state = 35;
						return;
					case 10:
						// com
						state = 11;
						Common.Sleep(ba, this, 100);
						state = 36;
						return;
					case 11:
						state = 33;
						// A successful connection restores the attempt budget to 3 for the next
						// failure sequence.
						parent.connectAttempts = 3;
						parent.resetConnection();
						continue;
					case 13:
						// not successful
						state = 14;
						continue;
					case 14: {
						state = 21;
						int connIndex = BA.switchObjectToInt(parent.connType,
								parent._conn_bt, parent._conn_lan, parent._conn_com);
						if (connIndex == 0) {
							state = 16;
						} else if (connIndex == 1) {
							state = 18;
						} else if (connIndex == 2) {
							state = 20;
						}
						continue;
					}
					case 16:
						state = 21;
						parent.serialPort.Disconnect();
						continue;
					case 18:
						state = 21;
						parent.lanSocket.Close();
						continue;
					case 20:
						state = 21;
						parent.usbSerial.Close();
						continue;
					case 21:
						state = 32;
						// Each failure with attempts left shows the attempt number, waits 300 ms,
						// decrements and reruns the jobs, so a budget of 3 gives three retries
						// before the user is asked.
						if (parent.connectAttempts > 0) {
							state = 23;
						} else {
							state = 25;
						}
						continue;
					case 23:
						state = 32;
						utilities.showMessage(ba, "Connection atempt N:" + BA.NumberToString(parent.connectAttempts));
						// delay before the next attempt
						Common.Sleep(ba, this, 300);
						state = 37;
						return;
					case 25:
						state = 26;
						// Budget is reset before waiting so that a user retry starts again with
						// three attempts.
						parent.connectAttempts = 3;
						utilities.showMessage(ba, "No connection to the printer");
						parent.showError(printerconstants._err_nocommunication);
						// Suspends until a useraction_click event delivers the chosen action as an
						// Integer in result[0].
						Common.WaitFor("useraction_click", ba, this, null);
						state = 38;
						return;
					case 26: {
						state = 31;
						// Retry reruns the queued jobs; abort drops every queued job; any other
						// action value does nothing.
						int actionIndex = BA.switchObjectToInt(_action,
								printerconstants._action_retry, printerconstants._action_abort);
						if (actionIndex == 0) {
							state = 28;
						} else if (actionIndex == 1) {
							state = 30;
						}
						continue;
					}
					case 28:
						state = 31;
						parent._dojobs();
						continue;
					case 30:
						state = 31;
						parent.jobQueue.Clear();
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
						parent.asyncStreams.Initialize(ba, parent.serialPort.getInputStream(),
								parent.serialPort.getOutputStream(), "PrinterTX");
						continue;
					case 35:
						state = 11;
						parent.asyncStreams.Initialize(ba, parent.lanSocket.getInputStream(),
								parent.lanSocket.getOutputStream(), "PrinterTX");
						continue;
					case 36:
						// The COM branch opens no streams here, it only passes on to the common
						// reset step.
						state = 11;
						continue;
					case 37:
						state = 32;
						parent.connectAttempts--;
						parent._dojobs();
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
	 * Sends one barcode job and signals CommandIsDone once the printer answer arrives, whichever
	 * branch was taken.
	 */
	public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
		String _barcodetype = "";
		String _result = "";
		printerportru parent;
		printermain._tprnjobprintbarcode _job;

		public ResumableSub_PrintBarcode(printerportru parent, printermain._tprnjobprintbarcode _job) {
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
						state = 1;
						_barcodetype = "";
						continue;
					case 1:
						state = 14;
						// Only all-digit barcodes of 3 to 31 characters take the numeric path; for
						// example "12345678" (length 8) gets type "1", a 13-digit code gets type
						// "2", and other lengths get "3".
						if (Regex.IsMatch("^[0-9]*$", _job.Barcode) && _job.Barcode.length() >= 3
								&& _job.Barcode.length() <= 31) {
							// can be sent as number
							state = 3;
							continue;
						}
						// print as string
						state = 13;
						continue;
					case 3:
						state = 4;
						continue;
					case 4: {
						state = 11;
						int lengthIndex = BA.switchObjectToInt(_job.Barcode.length(), 8, 13);
						if (lengthIndex == 0) {
							state = 6;
						} else if (lengthIndex == 1) {
							state = 8;
						} else {
							state = 10;
						}
						continue;
					}
					case 6:
						state = 11;
						_barcodetype = "1";
						continue;
					case 8:
						state = 11;
						_barcodetype = "2";
						continue;
					case 10:
						state = 11;
						_barcodetype = "3";
						continue;
					case 11:
						state = 14;
						parent.sendCommand(parent.buildCommand(parent.printBarcodeCommand,
								_barcodetype + parent.commandPrefix + _job.Barcode + parent.commandPrefix),
								parent.commandPrefix);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						state = 15;
						return;
					case 13:
						state = 14;
						// Non-numeric or out-of-range barcodes are sent as type "4" with an extra
						// "4" field, each field ended by commandPrefix.
						_barcodetype = "4";
						parent.sendCommand(parent.buildCommand(parent.printBarcodeCommand,
								_barcodetype + parent.commandPrefix + _job.Barcode + parent.commandPrefix
										+ "4" + parent.commandPrefix),
								parent.commandPrefix);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						state = 16;
						return;
					case 14:
						state = -1;
						// Queued through CallSubDelayed2 so the done event runs after this sub has
						// returned rather than inside it.
						Common.CallSubDelayed2(ba, parent, "CommandIsDone", "");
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
