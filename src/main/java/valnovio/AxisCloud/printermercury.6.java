package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;

public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain printerMain = null;

    public int printerCommandSet = 0;

    @SuppressWarnings("WeakerAccess")
    public Map commandMap = null;

    public int deviceIndex = 0;

    public boolean fiscalMemoryMode = false;

    public List jobList = null;

    public printermain._tdeviceparameters deviceParameters = null;

    public Map deviceSettingsRequirements = null;

    public String encodingName = "";

    public UsbManagerWrapper usbManager = null;

    public ByteConverter protocolMode = null;

    // ---------------------- Technical properties of devices ----------------------

    public Map _getdevice_settingsrequirements() throws Exception {
        return deviceSettingsRequirements;
    }

    public boolean _getfiscal_memorymode() throws Exception {
        return fiscalMemoryMode;
    }

    public printermercury _getprinter_instance() throws Exception {
        // A fresh instance is built with the same owner and device index, so it shares settings
        // but none of this object's job or buffer state.
        printermercury i = new printermercury();
        i._initialize(ba, printerMain, deviceIndex);
        return i;
    }

    @SuppressWarnings({"WeakerAccess", "unchecked"})
    public Map getCommandMap() throws Exception {
        return commandMap;
    }

    @SuppressWarnings("ConstantConditions")
    public void handleUserAction(int i) throws Exception {
        new ResumableSub_handleUserAction(this, i).resume(ba, null);
    }

    @SuppressWarnings("ConstantConditions")
    public String _initialize(BA ba, printermain printermain1, int index) throws Exception {
        innerInitialize(ba);
        deviceIndex = index;
        printerMain = printermain1;
        // These collections are initialized in place on the current fields, so each must already
        // be non-null when this runs.
        commandMap.Initialize();
        // Settings load before deviceParameters is initialized, so nothing read there may depend
        // on later steps.
        loadSettings();
        @SuppressWarnings("ConstantConditions")
        printermain._tdeviceparameters local = deviceParameters;
        local.Initialize();
        deviceSettingsRequirements.Initialize();
        jobList.Initialize();
        fiscalHelper._initialize(this.ba);
        printerTxHelper._initialize(this.ba);
        commandBuffer.Initialize();
        usbManager.Initialize();
        return "";
    }

    /**
     * Merges byte arrays.
     */
    @SuppressWarnings("ConstantConditions")
    public byte[] concatBytes(List bytesList) throws Exception {
        int fullLength = 0;
        // The first pass sizes the result exactly so the copy pass never overflows; every element
        // must be a byte array, and an empty list yields an empty array.
        for (int i = 0; i < bytesList.getSize(); i++) {
            byte[] data = (byte[]) bytesList.Get(i);
            fullLength += data.length;
        }
        byte[] fullArray = new byte[fullLength];
        int offset = 0;
        for (int i = 0; i < bytesList.getSize(); i++) {
            byte[] data = (byte[]) bytesList.Get(i);
            // This relies on protocolMode being already assigned, as doubleToBytes does.
            protocolMode.ArrayCopy(data, 0, fullArray, offset, data.length);
            offset += data.length;
        }
        return fullArray;
    }

    /**
     * Splits integer into two bytes in little endian order.
     */
    @SuppressWarnings("ConstantConditions")
    public byte[] intToBytes(int i) throws Exception {
        int a;
        // Only the low byte is masked; the high byte is the value shifted right by 8 and then
        // narrowed, so input above 65535 loses its upper bits, e.g. 0x1234 gives {0x34, 0x12}.
        a = (int) Bit.And(i, 0xFF);
        return new byte[] { (byte) a, (byte) Bit.ShiftRight(i, 8) };
    }

    /**
     * Converts the integer part of a number into byte array in little endian order.
     *
     * @param number    Number to convert.
     * @param byteCount Required count of bytes. If byteCount is negative then minimal required count is calculated automatically (from 0 to 8 bytes).
     */
    @SuppressWarnings("ConstantConditions")
    public byte[] doubleToBytes(double number, byte byteCount) throws Exception {
        long a;
        // The 0.00001 offset absorbs binary rounding so a value like 2.9999999 stored for 3
        // truncates to 3; the cast then drops any fraction, and negative values truncate toward
        // zero.
        a = (long) (number + 0.00001);
        // The converter is replaced here and set to little endian, so later callers of
        // protocolMode also get little-endian conversion.
        protocolMode = new ByteConverter();
        protocolMode.setLittleEndian(true);
        byte[] buff = protocolMode.LongsToBytes(new long[] { a });
        if (byteCount < 0) {
            // Auto size picks the smallest i with a < 256^i, so 0 gives zero bytes, 255 gives one,
            // 256 gives two; if a needs all eight bytes the loop stops at i = 8 without a match
            // and byteCount stays negative.
            for (int i = 0; i <= 8; i++) {
                if (a < Common.Power(256, i)) {
                    byteCount = (byte) (i);
                    break;
                }
            }
        }
        // A byteCount above 8 reads past the eight-byte buffer and throws; a shorter count keeps
        // only the low-order bytes, so the value is silently cut off.
        byte[] buff2 = new byte[byteCount];
        for (int i = 0; i <= byteCount - 1; i++) {
            buff2[i] = buff[i];
        }
        return buff2;
    }

    /**
     * Converts the first two bytes of an array in little endian order into an unsigned integer.
     */
    @SuppressWarnings("ConstantConditions")
    public int bytesToInt(byte[] bytes) throws Exception {
        int low = bytes[0];
        int high = bytes[1];
        // Java bytes are signed, so negative values are lifted by 256; for bytes {0x34, 0x12} the
        // result is 0x12 * 256 + 0x34 = 4660. The array must hold at least two bytes.
        return (high < 0 ? high + 256 : high) * 256 + (low < 0 ? low + 256 : low);
    }

    // ---------------------- Non-fiscal commands ----------------------

    /**
     * Non-fiscal. Close receipt.
     */
    public void nonFiscalClose(printermain._tprnjobnonfiscalclose job) throws Exception {
        new ResumableSub_NonFiscalClose(this, job).resume(ba, null);
    }

    /**
     * Non-fiscal. Open receipt.
     */
    public void nonFiscalOpen(printermain._tprnjobnonfiscalopen job) throws Exception {
        new ResumableSub_NonFiscalOpen(this, job).resume(ba, null);
    }

    /**
     * Non-fiscal. Prints a line of text.
     */
    @SuppressWarnings("RedundantIfStatement")
    public String nonFiscalPrintText(printermain._tprnjobnonfiscalprinttext job) throws Exception {
        String text;
        text = job.Text;
        printerconstants._commandset cs;
        cs = (printerconstants._commandset) printerconstants.commandSets.Get(printerCommandSet);
        text = scriptmaster.prepareText(ba, text, cs, deviceParameters.NonFiscalChars);
        // A line feed is appended so each call prints one line; the text is first adapted to the
        // command set and the device's non-fiscal character set.
        printerTxHelper.sendData(
                protocolMode.StringToBytes(encodeText(text, deviceParameters.NonFiscalChars) + BA.ObjectToString(Common.Chr(10)), encodingName));
        // Completion is posted as a delayed call, so the caller sees CommandIsDone only after this
        // method returns.
        Common.CallSubDelayed2(ba, (Object) this, "CommandIsDone", (Object) (""));
        return "";
    }

    /**
     * Pay-in/Pay-out job; only reports completion.
     */
    @SuppressWarnings("RedundantIfStatement")
    public String payInOut(printermain._tprnjobpayinout job) throws Exception {
        // No data goes to the printer; the job is reported done at once.
        Common.CallSubDelayed2(ba, (Object) this, "CommandIsDone", (Object) (""));
        return "";
    }

    /**
     * Prints a barcode.
     */
    public void printBarcode(printermain._tprnjobprintbarcode job) throws Exception {
        new ResumableSub_PrintBarcode(this, job).resume(ba, null);
    }

    /**
     * Outputs error description to user.
     */
    public String _printertx_error() throws Exception {
        Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()), true);
        return "";
    }

    /**
     * Handles data received from the printer.
     */
    public void _printertx_newdata(byte[] data) throws Exception {
        new ResumableSub_PrinterTX_NewData(this, data).resume(ba, null);
    }

    public void _remotedevice_connected(boolean isConnected) throws Exception {
        new ResumableSub_RemoteDevice_Connected(this, isConnected).resume(ba, null);
    }

    /**
     * Runs a report job.
     */
    public void reports(printermain._tprnjobreport data) throws Exception {
        new ResumableSub_Reports(this, data).resume(ba, null);
    }

}
