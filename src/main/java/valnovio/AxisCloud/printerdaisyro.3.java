package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class printerdaisyro extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	// Character set used to turn frame text into bytes and back
	public String _encoding = "";

	public String _jobcompleted(printermain._tprnjobcompleteoperation _operation) throws Exception {
		printermain._tecrinfo _ecrinfo = new printermain._tecrinfo();
		_ecrinfo.Initialize();
		_ecrinfo.ECRID = BA.NumberToString(123);
		_ecrinfo.LastReceipt = 505L;
		_ecrinfo.RealTime = BA.NumberToString(DateTime.getNow());
		// CommandIsDone is raised with a delay, so it runs after the save call below.
		Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
		if (Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
			Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", _ecrinfo);
		}
		return "";
	}

	public void _connectionerror() throws Exception {
		new ResumableSub_ConnectionError(this).resume(ba, null);
	}

	// Hands the received answer to the handler of the level queued first
	public String _dispatchanswer() throws Exception {
		if (_answerlevels.getSize() > 0) {
			// Any level other than 0, 1 or 2 dispatches nothing, yet is still removed from the
			// queue.
			int level = BA.switchObjectToInt(_answerlevels.Get(0), 0, 1, 2);
			if (level != 0) {
				if (level != 1) {
					if (level == 2) {
						Common.CallSubDelayed2(ba, this, "AnswerArrivedL2", _answer);
					}
				} else {
					Common.CallSubDelayed2(ba, this, "AnswerArrivedL1", _answer);
				}
			} else {
				Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", _answer);
			}
			_answerlevels.RemoveAt(0);
		} else {
			// With nothing queued, the answer goes to the level 0 handler.
			Common.CallSubDelayed2(ba, this, "AnswerArrivedL0", _answer);
		}
		return "";
	}

	// Builds a command frame: preamble, length, sequence, command, data, postamble, checksum, terminator
	public String _buildframe(int _command, String _data) throws Exception {
		ByteConverter converter = new ByteConverter();
		_lastcommand = _command;
		_lastdata = _data;
		String preamble = BA.ObjectToString(Common.Chr(_preamble));
		// The length byte counts the data plus 4 fixed bytes, offset by 32; e.g. 10 data bytes
		// give Chr(46).
		String length = BA.ObjectToString(Common.Chr(_data.length() + 4 + 32));
		String sequence = _nextsequence();
		int index = 1;
		byte[] commandBytes = new byte[1];
		int sum = 0;
		commandBytes[0] = (byte) _command;
		String frame = preamble + length + sequence + converter.StringFromBytes(commandBytes, _encoding) + _data
				+ BA.ObjectToString(Common.Chr(_postamble));
		// Byte positions, and so the checksum, depend on _encoding; a character that encodes to
		// several bytes shifts every later index.
		byte[] bytes = frame.getBytes(_encoding);
		int last = bytes.length - 1;
		// The checksum covers every byte after the preamble, taken as unsigned
		for (; index <= last; index++) {
			if (bytes[index] >= 0) {
				sum += bytes[index];
			} else {
				sum = sum + bytes[index] + 256;
			}
		}
		// The sum is split into two bytes, so it is only fully represented while it stays below
		// 65536.
		int high = (int) (sum / 256.0);
		int low = sum % 256;
		// Each checksum nibble is ORed with 48, so it is sent as one of '0'..'?'; a sum of 1000
		// (high 3, low 232) gives "03>8".
		String checksum = BA.ObjectToString(Common.Chr(Bit.Or((int) (high / 16.0), 48)));
		checksum = checksum + BA.ObjectToString(Common.Chr(Bit.Or(high % 16, 48)));
		String lowHigh = BA.ObjectToString(Common.Chr(Bit.Or((int) (low / 16.0), 48)));
		checksum = checksum + lowHigh + BA.ObjectToString(Common.Chr(Bit.Or(low % 16, 48)));
		return frame + checksum + BA.ObjectToString(Common.Chr(_terminator));
	}
}
