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

public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public List _jobQueue = null;
	public Serial _serial = null;
	public SocketWrapper _socket = null;
	public felUsbSerial _usbserial = null;
	public AsyncStreams _streams = null;
	public int _retries = 0;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public int _connType = 0;
	public printerconstants _constants = null;
	public utilities _utilities = null;
	
	/**
	 * Prints one barcode job: picks a type from the content, sends a single print command, waits
	 * for the printer's answer, then always signals CommandIsDone so the next queued job can run.
	 */
	public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
		public ResumableSub_PrintBarcode(valnovio.AxisCloud.printerdatecsold parent,printermain._tprnjobprintbarcode _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerdatecsold parent;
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
						break;
					}
					case 1: {
						// Default exit is state 14, so every path ends by raising CommandIsDone
						// exactly once.
						state = 14;
						// numeric barcodes of 3..31 digits use the EAN/numeric types, anything else type 4
						if (Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
							state = 3;
						}
						else {
							state = 13;
						}
						break;
					}
					case 3: {
						state = 4;
						break;
					}
					case 4: {
						state = 11;
						// Numeric length 8 gives type "1", length 13 gives type "2", any other
						// length from 3 to 31 gives type "3".
						switch (BA.switchObjectToInt(_job.Barcode.length(),8,13)) {
							case 0: {
								state = 6;
								break;
							}
							case 1: {
								state = 8;
								break;
							}
							default: {
								state = 10;
								break;
							}
						}
						break;
					}
					case 6: {
						state = 11;
						_barcodetype = "1";
						break;
					}
					case 8: {
						state = 11;
						_barcodetype = "2";
						break;
					}
					case 10: {
						state = 11;
						_barcodetype = "3";
						break;
					}
					case 11: {
						state = 14;
						parent._sendCommand(parent._buildCommand(parent._cmdPrintBarcode,_barcodetype+this.parent._prefix+_job.Barcode),this.parent._prefix);
						// The answer is stored in _result but never inspected; a printer error
						// does not stop the job from being reported as done.
						anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 15;
						return;
					}
					case 13: {
						state = 14;
						_barcodetype = "4";
						// Type "4" carries an extra trailing "4" parameter that the numeric types
						// do not send.
						parent._sendCommand(parent._buildCommand(parent._cmdPrintBarcode,_barcodetype+this.parent._prefix+_job.Barcode+this.parent._prefix+"4"),this.parent._prefix);
						anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 16;
						return;
					}
					case 14: {
						state = -1;
						anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
						break;
					}
					case 15: {
						state = 14;
						_result = (String) result[0];
						break;
					}
					case 16: {
						state = 14;
						_result = (String) result[0];
						break;
					}
				}
			}
		}
}
/**
 * Handles the result of a connection attempt: on success it opens the streams and resets the retry
 * budget; on failure it closes the link and retries, or asks the user once the budget is spent.
 */
public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
	public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printerdatecsold parent,boolean _successful) {
		this.parent = parent;
		this._successful = _successful;
	}
	valnovio.AxisCloud.printerdatecsold parent;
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
					break;
				}
				case 1: {
					state = 33;
					if (_successful) { 
						state = 3;
					}
					else {
						state = 13;
					}
					break;
				}
				case 3: {
					state = 4;
					break;
				}
				case 4: {
					state = 11;
					// If _connType matches none of the three constants, no stream setup runs, but
					// the retry reset and reconnect in state 11 still happen.
					switch (BA.switchObjectToInt(parent._connType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
						case 0: {
							state = 6;
							break;
						}
						case 1: {
							state = 8;
							break;
						}
						case 2: {
							state = 10;
							break;
						}
					}
					break;
				}
				case 6: {
					state = 11;
					// The Bluetooth link gets a 999 ms settle time before streams open, against
					// 100 ms for LAN and COM.
					anywheresoftware.b4a.keywords.Common.Sleep(ba,this,999);
					this.state = 34;
					return;
				}
				case 8: {
					state = 11;
					anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
					this.state = 35;
					return;
				}
				case 10: {
					state = 11;
					anywheresoftware.b4a.keywords.Common.Sleep(ba,this,100);
					this.state = 36;
					return;
				}
				case 11: {
					state = 33;
					// Success restores the budget to 3 so a later drop starts with a full set of
					// attempts.
					parent._retries = (int) (3);
					parent._reconnect();
					break;
				}
				case 13: {
					state = 14;
					break;
				}
				case 14: {
					state = 21;
					switch (BA.switchObjectToInt(parent._connType,parent._conn_bt,parent._conn_lan,parent._conn_com)) {
						case 0: {
							state = 16;
							break;
						}
						case 1: {
							state = 18;
							break;
						}
						case 2: {
							state = 20;
							break;
						}
					}
					break;
				}
				case 16: {
					state = 21;
					// The failed link is closed first so the next attempt or the retry prompt
					// starts from a released port or socket.
					parent._serial.Disconnect();
					break;
				}
				case 18: {
					state = 21;
					parent._socket.Close();
					break;
				}
				case 20: {
					state = 21;
					parent._usbserial.Close();
					break;
				}
				case 21: {
					state = 32;
					if (parent._retries>0) { 
						state = 23;
					}
					else {
						state = 25;
					}
					break;
				}
				case 23: {
					state = 32;
					utilities._showError(ba,"Connection atempt N:"+BA.NumberToString(parent._retries));
					// With 3 retries the user sees attempts 3, 2 and 1, each 300 ms apart, before
					// the prompt appears.
					anywheresoftware.b4a.keywords.Common.Sleep(ba,this,300);
					this.state = 37;
					return;
				}
				case 25: {
					state = 26;
					// The budget is refilled before waiting, so a Retry choice gets three fresh
					// attempts.
					parent._retries = (int) (3);
					utilities._showError(ba,"No connection to the printer");
					parent._showError(printerconstants._err_nocommunication);
					anywheresoftware.b4a.keywords.Common.WaitFor("useraction_click", ba, this, null);
					this.state = 38;
					return;
				}
				case 26: {
					state = 31;
					// Retry re-runs the queue; Abort drops every pending job; any other action
					// leaves the queue untouched.
					switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
						case 0: {
							state = 28;
							break;
						}
						case 1: {
							state = 30;
							break;
						}
					}
					break;
				}
				case 28: {
					state = 31;
					parent._dojobs();
					break;
				}
				case 30: {
					state = 31;
					parent._jobQueue.Clear();
					break;
				}
				case 31: {
					state = 32;
					break;
				}
				case 32: {
					state = 33;
					break;
				}
				case 33: {
					state = -1;
					break;
				}
				case 34: {
					state = 11;
					parent._streams.Initialize(ba,parent._serial.getInputStream(),parent._serial.getOutputStream(),"PrinterTX");
					break;
				}
				case 35: {
					state = 11;
					parent._streams.Initialize(ba,parent._socket.getInputStream(),parent._socket.getOutputStream(),"PrinterTX");
					break;
				}
				// The USB serial branch opens no streams here, unlike the Bluetooth and LAN
				// branches.
				case 36: {
					state = 11;
					break;
				}
				case 37: {
					state = 32;
					parent._retries = (int) (parent._retries-1);
					parent._dojobs();
					break;
				}
				case 38: {
					state = 26;
					_action = (Integer) result[0];
					break;
				}
			}
		}
	}
}
}
