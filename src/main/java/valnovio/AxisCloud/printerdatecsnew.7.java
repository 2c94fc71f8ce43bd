package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	public Common __c = null;
	public printerstatussvitem statusItem = null;
	public int counter = 0;
	public scriptmaster scriptMaster = null;
	public printermain._printerscripts scripts = null;
    public printermain._tdeviceparameters deviceParameters = null;

	public String _setstatus_item(printerstatussvitem statusItem2) throws Exception {
		this.statusItem = statusItem2;
		return "";
	}
	// Event subs that the resumable senders wait for.
	public void _useraction_click(int action) throws Exception {
	}
	public void _commandisdone(String answer) throws Exception {
	}
	public void _complete(int errorcode) throws Exception {
	}
     public void _answerarrivedl0(String answer) throws Exception{
                    }
    public void _answerarrivedl1(String answer) throws Exception{
                    }
    public void _answerarrivedl2(String answer) throws Exception{
                    }
	public String _usbserial_dataavailable(byte[] buffer) throws Exception {
		// Raw bytes from the USB serial port are passed on unchanged to the printer receive
		// handler.
		_printertx_newdata(buffer);
		return "";
	}
    // Sends each header line to the printer, waiting for its answer before the next one.
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        public ResumableSub_SendHeader(printerdatecsnew parent) {
            this.parent = parent;
        }
        printerdatecsnew parent;
        int groupLen1;
        BA.IterableList group1;
        int index1;
        String _text = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        if (true) break;

                    case 1:
                        // The state is set to 4 first, so if buildGroup throws, the sub is already
                        // marked to end with finishSend on the next step.
                        state = 4;
                        group1 = parent.scriptMaster.buildGroup(ba, parent.scripts.Headers, parent.deviceParameters.FiscalChars, parent.counter);
index1= 0;
groupLen1 = group1.getSize();
state = 5;
 if (true) break;

                    case 3:
                        state = 6;
// Each line is padded to the non-fiscal width and then gets all six separators appended, in order.
_text = parent.padText(_text,parent.deviceParameters.NonFiscalChars)+parent.separator1+parent.separator2+parent.separator3+parent.separator4+parent.separator5+parent.separator6;
parent.sendLine(parent.wrapText(parent.prefix,_text),parent.suffix);
// The sub suspends here until an answerarrivedl1 event arrives, so at most one header line is
// waiting for its answer at a time.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
// When the answer arrives, resume is called again in state 7, with the answer text as the first
// element of result.
state = 7;
return;
case 7:
state = 6;
// The answer is stored but not checked, so the loop moves to the next line whatever the printer
// replied.
_result = (String) result[0];
;
 if (true) break;

case 4:
state = -1;
;
// finishSend runs once, after the last line or at once when the group is empty.
parent.finishSend();
 if (true) return;

case 5:
state = 4;
// When index1 reaches groupLen1, state stays 4 and the loop leaves through finishSend.
if (index1 < groupLen1) {
state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 6:
state = 5;
index1 = index1 + 1 ;
 if (true) break;
                }
            }
        }
    }

    // Sends each footer line to the printer, waiting for its answer before the next one.
    public static class ResumableSub_SendFooter extends BA.ResumableSub {
        public ResumableSub_SendFooter(printerdatecsnew parent) {
            this.parent = parent;
        }
        printerdatecsnew parent;
        int groupLen1;
        BA.IterableList group1;
        int index1;
        String _text = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
                        if (true) break;

                    case 1:
                        state = 4;
                        group1 = parent.scriptMaster.buildGroup(ba, parent.scripts.Footers, parent.deviceParameters.FiscalChars, parent.counter);
index1= 0;
groupLen1 = group1.getSize();
state = 5;
 if (true) break;

                    case 3:
                        state = 6;
_text = parent.padText(_text,parent.deviceParameters.NonFiscalChars)+parent.separator1+parent.separator2+parent.separator3+parent.separator4+parent.separator5+parent.separator6;
parent.sendLine(parent.wrapText(parent.prefix,_text),parent.suffix);
// Like the header loop, each footer line waits for its own answerarrivedl1 event before the next
// line is sent.
anywheresoftware.b4a.keywords.Common.WaitFor("answerarrivedl1", ba, this, null);
state = 7;
return;
case 7:
state = 6;
_result = (String) result[0];
;
 if (true) break;

case 4:
state = -1;
;
// finishSend runs once, after the last footer line or at once when the group is empty.
parent.finishSend();
 if (true) return;

case 5:
state = 4;
if (index1 < groupLen1) {
state = 3;
_text = BA.ObjectToString(group1.Get(index1));}
if (true) break;

case 6:
state = 5;
index1 = index1 + 1 ;
 if (true) break;
                }
            }
        }
    }


			@Override
            public java.lang.Object callSub(java.lang.String sub, java.lang.Object sender, java.lang.Object[] args) throws java.lang.Exception {
				// The sender is stored before dispatch so the called sub can read it.
				BA.senderHolder.set(sender);
				// Sub names are compared in upper case; any name not listed returns SubNotFound.
				if (BA.fastSubCompare(sub, "ADDJOB"))
					return _addjob(args[0]);
				if (BA.fastSubCompare(sub, "ASSIGN_SCRIPTS"))
					return _assign_scripts((printermain._printerscripts) args[0]);
				if (BA.fastSubCompare(sub, "DOJOBS"))
					return _dojobs();
				if (BA.fastSubCompare(sub, "GETDEVICE_PARAMETERS"))
					return _getdevice_parameters();
				if (BA.fastSubCompare(sub, "GETDEVICE_SETTINGSREQUIREMENTS"))
					return _getdevice_settingsrequirements();
				if (BA.fastSubCompare(sub, "GETFISCAL_MEMORYMODE"))
					return _getfiscal_memorymode();
				if (BA.fastSubCompare(sub, "GETPRINTER_INSTANCE"))
					return _getprinter_instance();
				if (BA.fastSubCompare(sub, "SETCONNECTION_PARAMETERS"))
					return _setconnection_parameters((printermain._tconnectionparameters) args[0]);
				// The index may arrive as any Number type, so it is converted with intValue.
				if (BA.fastSubCompare(sub, "SETSELECTED_PRINTER"))
					return _setselected_printer(((Number) args[0]).intValue());
				if (BA.fastSubCompare(sub, "SETSTATUS_ITEM"))
					return _setstatus_item((printerstatussvitem) args[0]);
return BA.SubDelegator.SubNotFound;
			}
}
