package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public String settingsMap = "";
	//
	public String saveOperation(final printermain._tprnjobcompleteoperation operation) throws Exception {
		printermain._tecrinfo ecrinfo = new printermain._tecrinfo();
		ecrinfo.Initialize();
		ecrinfo.ECRID = BA.NumberToString(123);
		ecrinfo.LastReceipt = 505L;
		ecrinfo.RealTime = BA.NumberToString(DateTime.getNow());
		//
		Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
		//
		if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
			Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", ecrinfo);
		}
		//
		return "";
	}
	
	public void runConnectionCheck() throws Exception {
		new ResumableSub_ConnectionError(this).resume(ba, null);
	}
	//
	public String dispatchAnswers() throws Exception {
		if (answerQueue.getSize() > 0) {
			// Only the head entry picks the handler; it is removed after dispatch, so entries are
			// handled one per call, in order.
			int answerType = BA.switchObjectToInt(answerQueue.Get(0), 0, 1, 2);
			if (answerType == 0) {
				Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", answerPayload);
			}
			else if (answerType == 1) {
				Common.CallSubDelayed2(ba, this, "AnswerArrivedL1", answerPayload);
			}
			else if (answerType == 2) {
				Common.CallSubDelayed2(ba, this, "AnswerArrivedL2", answerPayload);
			}
			//
			answerQueue.RemoveAt(0);
		} else {
			// With the queue empty, the answer still goes out as type 0.
			Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", answerPayload);
		}
		//
		return "";
	}
	public String buildFrame(final int cmdIndex, final String payload) throws Exception {
		ByteConverter bc = new ByteConverter();
		//
		frameIndex = cmdIndex;
		frameText = payload;
		//
		String toSend = BA.ObjectToString(Common.Chr(startCode));
		// The length byte is the payload length plus 4, offset by 32. A 10-character payload gives
		// Chr(46).
		toSend = toSend+BA.ObjectToString(Common.Chr(payload.length()+4+32));// length byte
		toSend = toSend+buildHeader(); // header
		byte[] cmdByte = new byte[1];
		cmdByte[0] = (byte) cmdIndex;
		toSend = toSend+bc.StringFromBytes(cmdByte, settingsMap); // cmd index byte
		toSend = toSend+payload; // payload n bytes
		toSend = toSend+BA.ObjectToString(Common.Chr(endCode)); // end byte
		//
		byte[] frameBytes = toSend.getBytes(settingsMap);
		//
		// sum of all bytes after the start byte, taken as unsigned
		int checksum = 0;
		// Bytes are summed from index 1 through the end byte. The checksum and terminator are
		// appended afterwards, so they are not part of the sum.
		for (int byte_ = 1; byte_ <= frameBytes.length-1; byte_++) {
			if (frameBytes[byte_]>=0) {
				checksum = checksum + frameBytes[byte_];
			}
			else {
				// Java bytes are signed, so adding 256 turns a negative value back into its 0..255
				// value.
				checksum = checksum + frameBytes[byte_] + 256;
			}
		}
		int checksum8 = (int) (checksum/256);
		checksum = (int) (checksum%256);
		// Each nibble is ORed with 48, so it goes out as a character from 0x30 to 0x3F. For a sum
		// of 419, checksum8 is 1 and checksum is 163, so the nibbles 0, 1, 10, 3 are sent as
		// "01:3".
		String crchsb = BA.ObjectToString(Common.Chr(Bit.Or((int) (checksum8/16),48))) + BA.ObjectToString(Common.Chr(Bit.Or((int) (checksum8%16),48))) + BA.ObjectToString(Common.Chr(Bit.Or((int) (checksum/16),48))) + BA.ObjectToString(Common.Chr(Bit.Or((int) (checksum%16),48)));
		toSend = toSend+crchsb; // checksum 4 bytes
		//
		toSend = toSend+BA.ObjectToString(Common.Chr(terminatorCode)); // end byte
		//
		return toSend;
	}
}
