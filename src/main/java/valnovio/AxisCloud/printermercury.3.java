package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.Serial;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

/**
 * Each instance resets every field through _class_globals, so any field added here must also be
 * set there or it keeps its Java default.
 */
public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	public printermain mainModule = null;
	public printerstatussvitem statusItem = null;
	public Common.ResumableSubWrapper resumableSub = null;
	public int printerCommandSet = 0 ;
	public Map settingsMap = null;
	public int protocolMode = 0 ;
	public int retryCount = 0 ;
	public int timeoutMs = 0 ;
	public boolean isConnected = false ;
	public List commandList = null;
	public printermain._printerscripts scripts = null;
	public printermain._tconnectionparameters connectionParams = null;
	public printermain._tdeviceparameters deviceParams = null;
	public Map errorMap = null;
	public String statusText = "" ;
	public Serial.BluetoothAdmin bluetoothAdmin = null;
	public Serial serial = null;
	public SocketWrapper socket = null;
	public UsbManagerWrapper usbManager = null;
	public felUsbSerial usbSerial = null;
	public AsyncStreams asyncStreams = null;
    public int _conn_bt = 0 ;
    public int _conn_lan = 0 ;
    public int _conn_com = 0 ;
    public int _attr_username = 0 ;
    public int _attr_companytaxid = 0 ;
	/**
	 * Runs before any other member is used. Later code can rely on the values set here rather than
	 * on the declarations above.
	 */
	public String  _class_globals() throws Exception{
		mainModule = new printermain();
		statusItem = new printerstatussvitem();
		resumableSub = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
		printerCommandSet = 0;
		settingsMap = new anywheresoftware.b4a.objects.collections.Map();
		protocolMode = 0;
		retryCount = 0;
		timeoutMs = 0;
		isConnected = false;
		commandList = new anywheresoftware.b4a.objects.collections.List();
		scripts = new printermain._printerscripts();
		connectionParams = new printermain._tconnectionparameters();
		deviceParams = new printermain._tdeviceparameters();
		errorMap = new anywheresoftware.b4a.objects.collections.Map();
		attemptCount = 0;
		waitTimeMs = 0;
		statusText = "";
		bluetoothAdmin = new Serial.BluetoothAdmin();
		serial = new Serial();
		socket = new SocketWrapper();
		usbManager = new UsbManagerWrapper();
		usbSerial = new felUsbSerial();
		asyncStreams = new AsyncStreams();
		// maxRetries is 3 while attemptCount starts at 0, so counting up from here allows three
		// attempts.
		maxRetries = 3;
		byteConverter = new ByteConverter();
		sendBuilder = new bytesbuilder();
		// The three connection kinds get the distinct codes 1, 2 and 3. connectionType starts at
		// 0, which matches none of them until a connection is chosen.
		_conn_bt = 1;
		_conn_lan = 2;
		_conn_com = 3;
		connectionType = 0;
		recvBuilder = new bytesbuilder();
		stxByte = 0x53;
		escapeByte = 0x5C;
		ackByte = 0xA2;
		nakByte = 0xA0;
		lengthOffset = 2;
		checksumSize = 4;
		headerSize = 8;
		frameEscape = 0x5C;
		frameVersion = 2;
		frameType = 6;
		// The raw and frame buffers start as zero-length arrays rather than null, so length checks
		// on them hold before any data arrives.
		rawBuffer = new byte[(int) (0)];
		frameIndex = 0;
		bufferPos = 0;
		packetLength = 0;
		frameBuffer = new byte[(int) (0)];
		pendingList = new anywheresoftware.b4a.objects.collections.List();
		pendingCount = 0;
		sessionId = 1;
		sessionState = 2;
		// fiscal document attribute tags
		_attr_username= 1021;
		_attr_companytaxid= 1203;
		_attr_item= 1059;
		_attr_itemname= 1030;
		_attr_itemprice= 1079;
		_attr_itemqtty= 1023;
		_attr_itemvat= 901;
		_attr_paycash= 1031;
		_attr_paycard= 1081;
		_attr_operationtype= 1054;
		_attr_taxtype= 1055;
		_attr_phoneoremail= 1008;
		_attr_paymentprop= 1212;
		_attr_paymenttype= 1214;
		// Parameter and error codes are written in hex, while the attribute tags above are
		// decimal. Keep each group in its own base when adding entries.
		_param_ecrserialnumber= 0x0a;
		_param_fnstate= 0xc8;
		_err_fnwrongstate= 0x0102;
		_err_24hourslock= 0x0116;
		_err_selftest= 0x07;
		_err_nopaper= 0x20;
		return "";
	}

}
