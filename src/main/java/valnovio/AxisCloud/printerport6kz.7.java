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

public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public List responseMap = null;
	public Serial serial = null;
	public SocketWrapper socket = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams asyncStreams = null;
	public int connectionType = 0;
	public int retryCount = 0;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	public printerconstants constants = null;
	public utilities utils = null;

	// Reacts to the outcome of a connection attempt: opens the streams on success,
	// otherwise retries a few times and then asks the user whether to retry or abort.
	public static class ResumableSub_RemoteDevice_Connected extends BA.ResumableSub {
		public ResumableSub_RemoteDevice_Connected(valnovio.AxisCloud.printerport6kz parent,boolean _successful) {
			this.parent = parent;
			this._successful = _successful;
		}
		valnovio.AxisCloud.printerport6kz parent;
		boolean _successful;
		int _action = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					// Each case is one resume point; a state that ends in return waits on Sleep or
					// WaitFor and continues at the state set just before the return.
					case -1:
						return;

					case 0:
						this.state = 1;
						break;
					case 1:
						this.state = 33;
						if (_successful) {
							this.state = 3;
						}
						else {
							this.state = 13;
						}
						break;
					case 3:
						this.state = 4;
						break;
					case 4:
						this.state = 11;
						// connectionType must equal one of _conn_bt, _conn_lan or _conn_com; any
						// other value skips stream setup but still reaches onConnected.
						switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com )) {
							case 0:
								this.state = 6;
								break;
							case 1:
								this.state = 8;
								break;
							case 2:
								this.state = 10;
								break;
						}
						break;
					case 6:
						this.state = 11;
						// Bluetooth gets a longer pause (999 ms) than LAN and USB (100 ms) before
						// the streams are opened.
						Common.Sleep(ba,this,999);
						this.state = 34;
						return;
					case 34:
						this.state = 11;
						parent.asyncStreams.Initialize(ba,parent.serial.getInputStream() , parent.serial.getOutputStream(),"PrinterTX");
						break;
					case 8:
						this.state = 11;
						Common.Sleep(ba,this,100);
						this.state = 35;
						return;
					case 35:
						this.state = 11;
						parent.asyncStreams.Initialize(ba,parent.socket.getInputStream() , parent.socket.getOutputStream(),"PrinterTX");
						break;
					case 10:
						this.state = 11;
						Common.Sleep(ba,this,100);
						this.state = 36;
						return;
					// The USB branch opens no AsyncStreams here; it only waits before onConnected.
					case 36:
						this.state = 11;
						break;
					case 11:
						this.state = 33;
						// A successful connection also restores the retry budget to 3.
						parent.retryCount = 3;
						parent.onConnected();
						break;
					case 13:
						this.state = 14;
						break;
					case 14:
						this.state = 21;
						// An unknown connectionType closes nothing but still goes through the
						// retry logic.
						switch (BA.switchObjectToInt(parent.connectionType,parent._conn_bt,parent._conn_lan,parent._conn_com )) {
							case 0:
								this.state = 16;
								break;
							case 1:
								this.state = 18;
								break;
							case 2:
								this.state = 20;
								break;
						}
						break;
					case 16:
						this.state = 21;
						// Each failed transport is closed before any retry so the next attempt
						// starts from a closed port.
						parent.serial.Disconnect();
						break;
					case 18:
						this.state = 21;
						parent.socket.Close();
						break;
					case 20:
						this.state = 21;
						parent.usbSerial.Close();
						break;
					case 21:
						this.state = 32;
						if (parent.retryCount>0) { 
							this.state = 23;
						}
						else {
							this.state = 25;
						}
						break;
					case 23:
						this.state = 32;
						// Each failed attempt logs the remaining count, then waits 300 ms before
						// calling _dojobs again; starting from 3 that gives three retries before
						// the user is asked.
						utilities.logMessage(ba,"Connection atempt N:"+BA.NumberToString(parent.retryCount));
						Common.Sleep(ba,this,(int) (300));
						this.state = 37;
						return;
					case 37:
						this.state = 32;
						parent.retryCount = (int) (parent.retryCount-1);
						parent._dojobs();
						break;
					case 25:
						this.state = 26;
						// The counter is refilled before the prompt, so a later retry gets another
						// three automatic attempts.
						parent.retryCount = (int) (3);
						utilities.logMessage(ba,"No connection to the printer");
						parent.reportError(printerconstants._err_nocommunication);
						Common.WaitFor("useraction_click", ba, this, null);
						this.state = 38;
						return;
					case 38:
						this.state = 26;
						// The value delivered with the useraction_click event is cast to Integer,
						// so the raiser must pass an int action code.
						_action = (Integer) result[0];
						break;
					case 26:
						this.state = 31;
						// An action matching neither retry nor abort falls through to the end with
						// nothing done; the job queue stays and retryCount is already back at 3.
						switch (BA.switchObjectToInt(_action,printerconstants._action_retry,printerconstants._action_abort)) {
							case 0:
								this.state = 28;
								break;
							case 1:
								this.state = 30;
								break;
						}
						break;
					case 28:
						this.state = 31;
						parent._dojobs();
						break;
					case 30:
						this.state = 31;
						// Abort drops every pending response entry instead of retrying.
						parent.responseMap.Clear();
						break;
					case 31:
						this.state = 32;
						break;
					case 32:
						this.state = 33;
						break;
					case 33:
						this.state = -1;
						return;
				}
			}
		}
	}
	/**
	 * Sends one barcode print command, waits for the printer's answer, then posts CommandIsDone.
	 */
	public static class ResumableSub_PrintBarcode extends BA.ResumableSub {
		public ResumableSub_PrintBarcode(valnovio.AxisCloud.printerport6kz parent,valnovio.AxisCloud.printermain._tprnjobprintbarcode _job) {
			this.parent = parent;
			this._job = _job;
		}
		valnovio.AxisCloud.printerport6kz parent;
		valnovio.AxisCloud.printermain._tprnjobprintbarcode _job;
		String _barcodetype = "";
		String _result = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						this.state = 1;
						_barcodetype = "";
						break;
					case 1:
						this.state = 14;
						// Digits only, 3 to 31 characters long, gets a numeric type; for example
						// "12345678" is type 1, while "ABC" or a 2-digit code goes to the
						// fallback.
						if (Regex.IsMatch("^[0-9]*$",_job.Barcode) && _job.Barcode.length()>=3 && _job.Barcode.length()<=31) { 
							this.state = 3;
						}
						else {
							this.state = 13;
						}
						break;
					case 3:
						this.state = 4;
						break;
					case 4:
						// 8 digits -> type 1, 13 digits -> type 2, any other numeric length -> type 3
						this.state = 11;
						switch (BA.switchObjectToInt(_job.Barcode.length(),8,13)) {
							case 0:
								this.state = 6;
								break;
							case 1:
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
						parent.sendCommand(parent.buildCommand(parent.cmdPrintBarcode,_barcodetype+parent.fieldSeparator+_job.Barcode+parent.fieldSeparator),parent.sendMode);
						// Resumes when answerarrivedl0 is raised; its first argument is taken as
						// the reply string.
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 15;
						return;
					case 15:
						this.state = 14;
						_result = (String) result[0];
						break;
					case 13:
						// non-numeric or out-of-range data is printed as type 4 with an extra "4" field
						this.state = 14;
						_barcodetype = "4";
						parent.sendCommand(parent.buildCommand(parent.cmdPrintBarcode,_barcodetype+parent.fieldSeparator+_job.Barcode+parent.fieldSeparator+"4"+parent.fieldSeparator),parent.sendMode);
						Common.WaitFor("answerarrivedl0", ba, this, null);
						this.state = 16;
						return;
					case 16:
						this.state = 14;
						_result = (String) result[0];
						break;
					case 14:
						this.state = -1;
						// CommandIsDone is posted on both paths, so the caller is always told the
						// job ended, whatever the reply was.
						Common.CallSubDelayed2(ba,parent,"CommandIsDone","");
						break;
				}
			}
		}
	}
}
