package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

public class printerportru extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	// Charset used to turn a framed command into bytes for the checksum
	public String charsetName = "";

public String sendJobComplete(printermain._tprnjobcompleteoperation _prnjco) throws Exception{
		printermain._tecrinfo _ecri = null;
		_ecri = new printermain._tecrinfo();
		_ecri.Initialize();
		_ecri.ECRID = BA.NumberToString(123);
		_ecri.LastReceipt = (long) (505);
		_ecri.RealTime = BA.NumberToString(DateTime.getNow());
		// CommandIsDone is queued before the operation is saved, but being delayed it runs only
		// after this method returns.
		Common.CallSubDelayed2(ba,this,"CommandIsDone","");
		if (Common.SubExists(ba,main.getObject(),"Print_SaveOperationToFile")) { 
			Common.CallSubNew2(ba,main.getObject(),"Print_SaveOperationToFile",(Object)(_ecri));};
		return "";
	}
public void  startConnection() throws Exception{
ResumableSub_ConnectionError rsub = new ResumableSub_ConnectionError(this);
rsub.resume(ba, null);
}
public String  processAnswers() throws Exception{
		// The first pending entry selects which answer handler gets the data
		if (pendingAnswers.getSize()>0) { 
			switch (BA.switchObjectToInt(pendingAnswers.Get((int) (0)),(Object)(0),(Object)(1),(Object)(2))) {
				case 0: {
					Common.CallSubDelayed2(ba,this,"AnswerArrivedL"+BA.NumberToString(0),answerData);
					 break; }
				case 1: {
					Common.CallSubDelayed2(ba,this,"AnswerArrivedL"+BA.NumberToString(1),answerData);
					 break; }
				case 2: {
					Common.CallSubDelayed2(ba,this,"AnswerArrivedL"+BA.NumberToString(2),answerData);
					 break; }
			}
;
			// The consumed entry is removed so the next answer is routed by the following pending
			// entry.
			pendingAnswers.RemoveAt((int) (0));
		}else {
			// With nothing pending, the answer goes to handler 0.
			Common.CallSubDelayed2(ba,this,"AnswerArrivedL"+BA.NumberToString(0),answerData);
		};
		return "";
	}
public String  formatLine(int _part,String _indata) throws Exception{
		lineIndex = _part;
		lineText = _indata;
		// The length field is the data length plus 42, so 10 characters of data are sent as 52.
		// The part number follows the separator, and the data-end character closes the part the
		// checksum covers.
		String _outputtext = BA.ObjectToString(Common.Chr(openChar))+prepNum(_indata.length()+32+10)+lineSeparator()+prepNum(_part)+_indata+BA.ObjectToString(Common.Chr(dataEndChar));
		final byte[] _storerest = _outputtext.getBytes(charsetName);
		int _checksum = (int) (0);
		// Checksum covers every byte after the opening character
		{
			// An empty encoding gives limit -1, so the loop is skipped and the checksum stays 0.
			final int limit139 = (int) (_storerest.length-1);
			for (int _i = (int) (1) ; _i <= limit139; _i++ ) {
				if (_storerest[_i]>=0) { 
					_checksum = (int) (_checksum+_storerest[_i]);
				}else {
					// Java bytes are signed, so a negative byte gets 256 added to count it as its
					// unsigned value 0 to 255.
					_checksum = (int) (_checksum+_storerest[_i]+256);
				};
			}
		};
		return _outputtext+prepNum(_checksum)+BA.ObjectToString(Common.Chr(closeChar));
	}
}
