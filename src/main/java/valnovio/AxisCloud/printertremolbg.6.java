package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printertremolbg extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printerstatussvitem statusItem = null;
    public int commandSet = 0;
    public int selectedPrinter = 0;
    public boolean isFiscalDevice = false;
    public printermain._tconnectionparameters connectionParameters = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public Map settingsRequirements = null;
    public int _tremolzm_com = 0;
    public int _tremolzm_usb = 0;
    public int _tremolm20_com = 0;
    public String encoding = "";
    public felUsbSerial usbSerial = null;
    public AsyncStreams asyncStreams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    public int connectionType = 0;

    /**
     * Pushes the command id onto the front of pendingCommands and writes the encoded bytes to the
     * transport chosen by connectionType, always returning an empty string; the device reply
     * arrives later through the data-available handlers.
     */
    public String sendCommand(String command, int commandId) throws Exception {
        // With an empty queue a higher command id is preceded by the base command
        if (pendingCommands.getSize() == 0) {
            // On an empty queue, a command id above baseCommand gets baseCommand inserted first,
            // so once commandId is pushed on top the queue reads commandId, then baseCommand.
            int baseId = baseCommand;
            if (commandId > baseId) {
                pendingCommands.InsertAt(0, baseId);
            }
        }
        pendingCommands.InsertAt(0, commandId);
        // Both reply buffers are cleared before writing so text from an earlier command is not
        // read as the answer to this one.
        responseBuffer = "";
        lastResponse = "";
        // Encoding is set by _setselected_printer; called before that it is still the empty
        // string.
        byte[] bytes = command.getBytes(encoding);
        // Index 0 is Bluetooth and 1 is LAN, both sent through asyncStreams; index 2 is COM, sent
        // through usbSerial. Any other connectionType sends nothing, yet the id stays queued.
        int switchObjectToInt = BA.switchObjectToInt(connectionType, _conn_bt, _conn_lan, _conn_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    usbSerial.Write(bytes);
                }
            } else {
                asyncStreams.Write(bytes);
            }
        } else {
            asyncStreams.Write(bytes);
        }
        if (device.debugMode) {
            utilities.writeLog(ba, "-> " + command);
        }
        return "";
    }

    public void sendFooter() throws Exception {
        new ResumableSub_SendFooter(this).resume(ba, null);
    }

    public void sendHeader() throws Exception {
        new ResumableSub_SendHeader(this).resume(ba, null);
    }

    /**
     * After the increment the counter is forced into 32..111, so the character returned is always
     * printable ASCII. With the counter at 111 the next call yields 32, the space character; with
     * 0 it also yields 32.
     */
    public String nextChar() throws Exception {
        // Cycles through the printable range 32..111
        if (++charCounter < 32) {
            charCounter = 32;
        }
        if (charCounter > 111) {
            charCounter = 32;
        }
        return BA.ObjectToString(Common.Chr(charCounter));
    }

    public String _setconnection_parameters(printermain._tconnectionparameters parameters) throws Exception {
        connectionParameters = parameters;
        return "";
    }

    /**
     * Writes into the shared deviceParameters object, so deviceParameters must be assigned before
     * this is called.
     */
    public String setCharsPerLine(int fiscalChars, int nonFiscalChars) throws Exception {
        deviceParameters.FiscalChars = fiscalChars;
        deviceParameters.NonFiscalChars = nonFiscalChars;
        return "";
    }

    /**
     * All three known models get the same setup: 36 fiscal and 30 non-fiscal characters per line,
     * fiscal mode, windows-1251 text, COM connection at 9600 baud with user id 1 and password 0.
     * An unknown printer value is still stored in selectedPrinter, but the other settings keep
     * their earlier values.
     */
    public String _setselected_printer(int printer) throws Exception {
        selectedPrinter = printer;
        int switchObjectToInt = BA.switchObjectToInt(printer, _tremolzm_com, _tremolzm_usb, _tremolm20_com);
        if (switchObjectToInt != 0) {
            if (switchObjectToInt != 1) {
                if (switchObjectToInt == 2) {
                    setCharsPerLine(36, 30);
                    isFiscalDevice = true;
                    encoding = utilities.resolveEncoding(ba, "windows-1251");
                    connectionType = _conn_com;
                    // The map is cleared first so keys left from a previously selected model do
                    // not carry over.
                    settingsRequirements.Clear();
                    settingsRequirements.Put(main._ps_baudrate, "9600");
                    settingsRequirements.Put(main._ps_userid, "1");
                    settingsRequirements.Put(main._ps_password, "0");
                    commandSet = printerconstants._esc_pos_0;
                }
            } else {
                setCharsPerLine(36, 30);
                isFiscalDevice = true;
                encoding = utilities.resolveEncoding(ba, "windows-1251");
                connectionType = _conn_com;
                settingsRequirements.Clear();
                settingsRequirements.Put(main._ps_baudrate, "9600");
                settingsRequirements.Put(main._ps_userid, "1");
                settingsRequirements.Put(main._ps_password, "0");
                commandSet = printerconstants._esc_pos_0;
            }
        } else {
            setCharsPerLine(36, 30);
            isFiscalDevice = true;
            encoding = utilities.resolveEncoding(ba, "windows-1251");
            connectionType = _conn_com;
            settingsRequirements.Clear();
            settingsRequirements.Put(main._ps_baudrate, "9600");
            settingsRequirements.Put(main._ps_userid, "1");
            settingsRequirements.Put(main._ps_password, "0");
            commandSet = printerconstants._esc_pos_0;
        }
        return "";
    }

    public String _setstatus_item(printerstatussvitem item) throws Exception {
        statusItem = item;
        return "";
    }

    /**
     * Bytes arriving from the USB serial port go through the same handler as other transports.
     */
    public String _usbserial_dataavailable(byte[] data) throws Exception {
        _printertx_newdata(data);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored first so the called sub can read it through BA.senderHolder.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ADDJOB")) {
            return _addjob(args[0]);
        }
        if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS")) {
            return _assign_scripts((printermain._printerscripts) args[0]);
        }
        if (BA.fastSubCompare(sub, "DOJOBS")) {
            return _dojobs();
        }
        if (BA.fastSubCompare(sub, "GETDEVICE_PARAMETERS")) {
            return _getdevice_parameters();
        }
        if (BA.fastSubCompare(sub, "GETDEVICE_SETTINGSREQUIREMENTS")) {
            return _getdevice_settingsrequirements();
        }
        if (BA.fastSubCompare(sub, "GETFISCAL_MEMORYMODE")) {
            return _getfiscal_memorymode();
        }
        if (BA.fastSubCompare(sub, "GETPRINTER_INSTANCE")) {
            return _getprinter_instance();
        }
        if (BA.fastSubCompare(sub, "SETCONNECTION_PARAMETERS")) {
            return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
        }
        if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER")) {
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        // Any name not listed here, such as the answer and click subs below, returns SubNotFound.
        return BA.SubDelegator.SubNotFound;
    }

    public void _answerarrivedl0(String s) throws Exception {}

    public void _answerarrivedl1(String s) throws Exception {}

    public void _answerarrivedl2(String s) throws Exception {}

    public void _commandisdone(String s) throws Exception {}

    public void _complete(int i) throws Exception {}

    public void _useraction_click(int i) throws Exception {}
}
