package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class printerexcellio extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    // Character set used to turn frames into bytes
    public String _charset = "";

    public String _printoperationdone(printermain._tprnjobcompleteoperation _varg1) throws Exception {
        printermain._tecrinfo ecrInfo = new printermain._tecrinfo();
        ecrInfo.Initialize();
        ecrInfo.ECRID = BA.NumberToString(123);
        ecrInfo.LastReceipt = 505L;
        ecrInfo.RealTime = BA.NumberToString(DateTime.getNow());
        // Completion is signalled before the save sub is checked, and the signal is delayed, so it
        // runs after this sub returns.
        Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
        if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
            Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", ecrInfo);
        }
        return "";
    }

    public void _startconnectioncheck() throws Exception {
        ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
        rsub.resume(ba, null);
    }

    public String _sendnextanswer() throws Exception {
        if (_pendinganswers.getSize() > 0) {
            // Only values 0, 1 and 2 reach a handler; any other head value is still removed with
            // no call.
            int switchNumber = BA.switchObjectToInt(_pendinganswers.Get(0), 0, 1, 2);
            switch (switchNumber) {
                case 0:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", _answerparam);
                    break;
                case 1:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL1", _answerparam);
                    break;
                case 2:
                    Common.CallSubDelayed2(ba, this, "AnswerArrivedL2", _answerparam);
                    break;
            }
            _pendinganswers.RemoveAt(0);
        } else {
            // With nothing queued, the answer goes to the level 0 handler.
            Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", _answerparam);
        }
        return "";
    }

    // Builds a frame: start, length, sequence, command, data, postamble, 4-char checksum, end
    public String _buildframe(int command, String data) throws Exception {
        ByteConverter converter = new ByteConverter();
        // Command and data are kept so the last frame can be rebuilt later.
        _lastcommand = command;
        _lastdata = data;
        String start = BA.ObjectToString(Common.Chr(_stxchar));
        // Length byte is data length plus 4, offset by 32 so it stays a printable character; e.g.
        // 10 data chars give Chr(46).
        String length = BA.ObjectToString(Common.Chr(data.length() + 4 + 32));
        String sequence = _nextsequence();
        int index = 1;
        byte[] commandBytes = new byte[1];
        int sum = 0;
        commandBytes[0] = (byte) command;
        String frame = start + length + sequence + converter.StringFromBytes(commandBytes, _charset) + data
                + BA.ObjectToString(Common.Chr(_postamblechar));
        byte[] bytes = frame.getBytes(_charset);
        int last = bytes.length - 1;
        // Sum of all bytes after the start character, taken as unsigned
        for (; index <= last; index++) {
            if (bytes[index] >= 0) {
                sum += bytes[index];
            } else {
                // Java bytes are signed; adding 256 turns -1..-128 back into 255..128.
                sum = sum + bytes[index] + 256;
            }
        }
        // Sum splits into two bytes; e.g. sum 700 gives high 2, low 188.
        int high = (int) (sum / 256.0);
        int low = sum % 256;
        // Each nibble of the checksum is sent as a character ORed with 0x30
        String checksum = BA.ObjectToString(Common.Chr(Bit.Or((int) (high / 16.0), 48)));
        checksum = checksum + BA.ObjectToString(Common.Chr(Bit.Or(high % 16, 48)));
        String lowHigh = BA.ObjectToString(Common.Chr(Bit.Or((int) (low / 16.0), 48)));
        checksum = checksum + lowHigh + BA.ObjectToString(Common.Chr(Bit.Or(low % 16, 48)));
        return frame + checksum + BA.ObjectToString(Common.Chr(_etxchar));
    }
}
