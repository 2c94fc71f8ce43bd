package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;
import anywheresoftware.b4a.objects.usb.felUsbSerial;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;

public class printerportenvd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain _printer = null;
    public Map _codemap = null;
    public int _portindex = 0;
    public List _itemlist = null;
    public printermain._tdeviceparameters _deviceparams = null;
    public Map _settingsmap = null;
    public String _charset = "";
    public UsbManagerWrapper _usbmanager = null;
    public felUsbSerial _usbserial = null;
    public AsyncStreams _streams = null;
    public int _conn_bt = 0;
    public int _conn_lan = 0;
    public int _conn_com = 0;
    // One of _conn_bt, _conn_lan or _conn_com
    public int _conntype = 0;

    public printerportenvd _getprinter_instance() throws Exception {
        printerportenvd instance = new printerportenvd();
        instance._initialize(ba, _printer, _portindex);
        return instance;
    }

    public Map _getcodemap() throws Exception {
        return _codemap;
    }

    public void _handleuseraction(int action) throws Exception {
        new ResumableSub_handleUserAction(this, action).resume(ba, null);
    }

    // Turns a 16-bit value into four characters, one per hex digit, each offset from '0'
    public String _encodeword(int value) throws Exception {
        ByteConverter converter = new ByteConverter();
        byte[] highByte = new byte[1];
        // The high byte is taken by dividing first, so only the low 16 bits of value are encoded.
        highByte[0] = (byte) (int) (value / 256.0);
        String padded = "0000" + converter.HexFromBytes(highByte) + converter.HexFromBytes(new byte[]{(byte) value});
        // Padding with "0000" and keeping the last four characters always yields exactly four hex
        // digits.
        String hex = padded.substring(padded.length() - 4, padded.length());
        String result = "";
        for (int position = 0; position <= 3; position++) {
            result = result + BA.ObjectToString(Common.Chr(converter.HexToBytes("0x0" + hex.substring(position, position + 1))[1] + 48));
        }
        return result;
    }

    /**
     * Only the first two bytes count: the first is the high byte and the second the low byte.
     */
    public long _hextoword(String hex) throws Exception {
        byte[] bytes = new ByteConverter().HexToBytes(hex);
        return bytes[0] * 256 + bytes[1];
    }

    public String _initialize(BA ba, printermain printer, int portIndex) throws Exception {
        innerInitialize(ba);
        _portindex = portIndex;
        _printer = printer;
        _codemap.Initialize();
        _setupdefaults();
        _deviceparams.Initialize();
        _settingsmap.Initialize();
        _itemlist.Initialize();
        _rxbuffer.Initialize();
        _commandstack.Initialize();
        _usbmanager.Initialize();
        return "";
    }

    public void _nonfiscalclose(printermain._tprnjobnonfiscalclose job)
            throws Exception {
        new ResumableSub_NonFiscalClose(this, job).resume(ba, null);
    }

    public void _nonfiscalopen(printermain._tprnjobnonfiscalopen job)
            throws Exception {
        new ResumableSub_NonFiscalOpen(this, job).resume(ba, null);
    }

    public void _nonfiscalprinttext(printermain._tprnjobnonfiscalprinttext job)
            throws Exception {
        new ResumableSub_NonFiscalPrintText(this, job).resume(ba, null);
    }

    public void _payinout(printermain._tprnjobpayinout job)
            throws Exception {
        new ResumableSub_PayInOut(this, job).resume(ba, null);
    }

    public void _playmusic(String music,
            int repeat) throws Exception {
        new ResumableSub_PlayMusic(this, music, repeat).resume(ba, null);
    }

    public void _printbarcode(printermain._tprnjobprintbarcode job)
            throws Exception {
        new ResumableSub_PrintBarcode(this, job).resume(ba, null);
    }

    public String _printertx_error() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        return "";
    }

    // Appends the received bytes and raises GetAnswer for each complete answer found in the new data
    public String _printertx_newdata(byte[] data) throws Exception {
        if (data.length == 0) {
            return "";
        }
        // Scanning starts where the previous data ended, so characters already checked are not
        // looked at again.
        int position = _rxbuffer.getLength();
        // Each chunk is decoded on its own with _charset before it is appended.
        _rxbuffer.Append(Common.BytesToString(data,
                0, data.length, _charset));
        String text = _rxbuffer.ToString();
        int lastIndex = text.length() - 1;
        int consumed = 0;
        for (; position <= lastIndex; position++) {
            char current = text.charAt(position);
            // A signal character is reported by itself as a one-character answer, and everything
            // before it is dropped.
            if (current
                    == Common.Chr(_signalchar)) {
                consumed = position + 1;
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", text.substring(position, consumed));
            } else if (current
                    == Common.Chr(_terminatorchar)) {
                Common.CallSubDelayed2(this.ba, this, "GetAnswer", text.substring(consumed, position));
                consumed = position + 1;
            }
        }
        // Only handled text is removed. An unfinished answer stays at the start of the buffer for
        // the next chunk.
        if (consumed > 0) {
            _rxbuffer.Remove(0,
                    consumed);
        }
        return "";
    }

    public void _remotedevice_connected(boolean connected) throws Exception {
        new ResumableSub_RemoteDevice_Connected(this, connected).resume(ba, null);
    }

    public void _reports(printermain._tprnjobreport job)
            throws Exception {
        new ResumableSub_Reports(this, job).resume(ba, null);
    }

    public String _sendcommand(String command,
            int commandCode) throws Exception {
        // When the stack is empty and the code is above _basecommand, the base code goes in first
        // so it lies below the new code.
        if (_commandstack.getSize()
                == 0) {
            int baseCommand = _basecommand;
            if (commandCode > baseCommand) {
                _commandstack.InsertAt(0,
                        baseCommand);
            }
        }
        _commandstack.InsertAt(0,
                commandCode);
        // Earlier response fields are cleared before writing, so the answer to this command does
        // not mix with stale values.
        _responsetext = "";
        _responsenumber = 0L;
        _responseparts = (String[]) Common.Null;
        _responseextra = "";
        byte[] bytes = command.getBytes(_charset);
        // The index follows the order bt, lan, com. Bluetooth and LAN both write to _streams, and
        // COM writes to the USB serial port.
        int connection = BA.switchObjectToInt(_conntype,
                _conn_bt, _conn_lan, _conn_com);
        switch (connection) {
            case 0:
                _streams.Write(bytes);
                break;
            case 1:
                _streams.Write(bytes);
                break;
            case 2:
                _usbserial.Write(bytes);
                break;
        }
        // The command is logged only after it has been written.
        if (device._logenabled) {
            utilities._writelog(ba, "-> " + command);
        }
        return "";
    }
}
