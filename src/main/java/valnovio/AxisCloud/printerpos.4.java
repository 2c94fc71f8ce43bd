package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;

public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public printerstatussvitem _statusitem = null;
	public printermain._tconnectionparameters _connectionparams = null;
	public String _printdata = "";
	public Serial.BluetoothAdmin _btadmin = null;
	public Serial _serial = null;
	public SocketWrapper _socket = null;
	public UsbManagerWrapper _usbmanager = null;
	public felUsbSerial _usbserial = null;
	public int _conn_bt = 0;
	public int _conn_lan = 0;
	public int _conn_com = 0;
	// One of _conn_bt, _conn_lan, _conn_com
	public int _connectiontype = 0;

	public String _onjobcomplete(printermain._tprnjobcompleteoperation operation) throws Exception {
		printermain._tecrinfo ecrInfo = new printermain._tecrinfo();
		ecrInfo.Initialize();
		ecrInfo.ECRID = BA.NumberToString(123);
		ecrInfo.LastReceipt = 505L;
		DateTime time = Common.DateTime_2;
		ecrInfo.RealTime = BA.NumberToString(DateTime.getNow());
		// The completion notice is queued, so it runs after this method returns.
		Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
		if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
			Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", ecrInfo);
		}
		return "";
	}

	public void _connectionerror() throws Exception {
		new ResumableSub_ConnectionError(this).resume(ba, null);
	}

	public String _writeprintdata() throws Exception {
		_writedata(_printdata);
		return "";
	}

	// Opens the connection of the configured type (Bluetooth, LAN or USB serial)
	public String _dojobs() throws Exception {
		// Status is set to printing before any connection attempt, so a failed connect still
		// leaves it as printing until the error path updates it.
		_statusitem._setstatus(printerconstants._printingstatus);
		// The index follows argument order: 0 is Bluetooth, 1 is LAN, 2 is USB serial; any other
		// value does nothing.
		int switchObjectToInt = BA.switchObjectToInt(_connectiontype,
				_conn_bt, _conn_lan, _conn_com);
		if (switchObjectToInt != 0) {
			if (switchObjectToInt != 1) {
				if (switchObjectToInt == 2) {
					if (_usbmanager.GetDevices().length > 0) {
						new UsbManagerWrapper.UsbDeviceWrapper();
						// Only the first attached USB device is used; others are ignored.
						UsbManagerWrapper.UsbDeviceWrapper wrapper = _usbmanager.GetDevices()[0];
						if (Common.Not(_usbmanager.HasPermission(wrapper.getObject()))) {
							Common.ToastMessageShow(BA.ObjectToCharSequence(main._msg._getmessage("msgAllowUsbConnection")),
									true);
							// Permission is asked for asynchronously, so this attempt is reported
							// as a connection error and the job must be retried after the user
							// grants it.
							_usbmanager.RequestPermission(wrapper.getObject());
							_connectionerror();
						} else {
							_usbserial.Initialize("USBSerial", wrapper.getObject(), -1);
							_usbserial.setBaudRate((int) _connectionparams.BaudRate);
							// Line settings are fixed at 8 data bits, no parity, 1 stop bit; only
							// the baud rate comes from the connection parameters.
							_usbserial.setDataBits(8);
							_usbserial.setParity(0);
							_usbserial.setStopBits(1);
							try {
								// If reading cannot start, the port is closed before reporting the
								// error so the next attempt can open it again.
								_usbserial.StartReading(ba);
							} catch (Exception e) {
								ba.setLastException(e);
								_usbserial.Close();
								_connectionerror();
								return "";
							}
							_executetask();
						}
					} else {
						Common.ToastMessageShow(BA.ObjectToCharSequence(main._msg._getmessage("msgNoDevice")),
								false);
						_connectionerror();
					}
				}
			} else {
				if (Common.Not(_socket.IsInitialized())) {
					_socket.Initialize("RemoteDevice");
				}
				// Connection result arrives later through the "RemoteDevice" events; the timeout
				// is 1500 ms.
				_socket.Connect(ba,
						_connectionparams.IPAddress,
						(int) _connectionparams.IPPort,
						1500);
			}
		} else {
			if (Common.Not(_btadmin.IsInitialized())) {
				_btadmin.Initialize(ba, "BluetoothAdmin");
			}
			if (Common.Not(_serial.IsInitialized())) {
				_serial.Initialize("RemoteDevice");
			}
			// With Bluetooth switched off no connect is attempted and the error path runs at once.
			if (_serial.IsEnabled()) {
				_serial.Connect(ba, _connectionparams.DeviceMAC);
			} else {
				_connectionerror();
			}
		}
		return "";
	}

	public void _executetask() throws Exception {
		new ResumableSub_ExecuteTask(this).resume(ba, null);
	}
}
