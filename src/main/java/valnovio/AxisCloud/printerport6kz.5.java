package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

public class printerport6kz extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public printerstatussvitem statusItem = null;
    public int printerCommandSet = 0;
    public int selectedPrinter = 0;
    public boolean isConnected = false;
    public printermain._printerscripts scripts = null;
    public printermain._tconnectionparameters connectionParameters = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public Map settingsMap = null;
     public String encodedText = "";
    public int _conn_bt = 0;
    public int _conn_com = 0;
     public int connectionType = 0;
    public scriptmaster scriptMaster = null;
    
    public String _setconnection_parameters(printermain._tconnectionparameters params) throws Exception{
        this.connectionParameters = params;
        
        return "";
    }
    public String setCharWidths(int fiscalChars, int nonFiscalChars) throws Exception{
        this.deviceParameters.FiscalChars = fiscalChars;
        this.deviceParameters.NonFiscalChars = nonFiscalChars;
        return "";
    }
    
    
    
    public String _setselected_printer(int prn) throws Exception{
        this.selectedPrinter = prn;
        // The value of prn is matched against printerModelBt (0) and printerModelCom (1). Any
        // other value only updates selectedPrinter and leaves widths, connection type, settings
        // and command set as they were.
        switch(BA.switchObjectToInt(prn,this.printerModelBt,this.printerModelCom)) {
            case 0:
                // This dereferences deviceParameters, so it must be set before a printer is
                // selected.
                this.setCharWidths(64, 32);
                this.isConnected = true;
                this.encodedText = utilities.resolveCodepage(ba, "windows-1251");
                this.connectionType = this._conn_bt;
                // The map is cleared first so that keys from a previously selected model, such as
                // the MAC or the baud rate, do not carry over.
                this.settingsMap.Clear();
                this.settingsMap.Put(main._ps_devicemac, "");
                this.settingsMap.Put(main._ps_userid, "1");
                this.settingsMap.Put(main._ps_password, "1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break;
            case 1:
                this.setCharWidths(64, 32);
                this.isConnected = true;
                this.encodedText = utilities.resolveCodepage(ba, "windows-1251");
                // Both models share widths, codepage, credentials and command set. Only the
                // connection type and its one connection-specific setting differ.
                this.connectionType = this._conn_com;
                this.settingsMap.Clear();
                this.settingsMap.Put(main._ps_baudrate, "115200");
                this.settingsMap.Put(main._ps_userid, "1");
                this.settingsMap.Put(main._ps_password, "1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break;
        }
        return "";
    }
    
    public String _setstatus_item(printerstatussvitem item) throws Exception{
        this.statusItem = item;
        return "";
    }
    
    public String _usbserial_dataavailable(byte[] data) throws Exception{
         // Incoming serial bytes are passed on unchanged to the common receive handler.
         this._printertx_newdata(data);
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        // The sender is stored before dispatch so the called sub can read it. Names with no match
        // fall through to SubNotFound.
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "ADDJOB")) {
            return _addjob(os[0]);
        }
        if (BA.fastSubCompare(s, "ASSIGN_SCRIPTS")) {
            return _assign_scripts((printermain._printerscripts) os[0]);
        }
        if (BA.fastSubCompare(s, "DOJOBS")) {
            return _dojobs();
        }
        if (BA.fastSubCompare(s, "GETDEVICE_PARAMETERS")) {
            return _getdevice_parameters();
        }
        if (BA.fastSubCompare(s, "GETDEVICE_SETTINGSREQUIREMENTS")) {
            return _getdevice_settingsrequirements();
        }
        if (BA.fastSubCompare(s, "GETFISCAL_MEMORYMODE")) {
            return _getfiscal_memorymode();
        }
        if (BA.fastSubCompare(s, "GETPRINTER_INSTANCE")) {
            return _getprinter_instance();
        }
        if (BA.fastSubCompare(s, "SETCONNECTION_PARAMETERS")) {
            return _setconnection_parameters((printermain._tconnectionparameters) os[0]);
        }
        if (BA.fastSubCompare(s, "SETSELECTED_PRINTER")) {
            // Numeric arguments may arrive as any Number subtype, so the value is narrowed through
            // intValue rather than cast.
            return _setselected_printer(((Number) os[0]).intValue());
        }
        if (BA.fastSubCompare(s, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) os[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    // Event subs that the resumable subs wait for
    public void _answerarrivedl0(String s) throws Exception {}

    public void _answerarrivedl1(String s) throws Exception {}

    public void _answerarrivedl2(String s) throws Exception {}

    public void _commandisdone(String s) throws Exception {}

    public void _complete(int i) throws Exception {}

    public void _useraction_click(int i) throws Exception {}
    
    // Sends each header line to the printer, waiting for its answer after every line
    public static class ResumableSub_SendHeader extends BA.ResumableSub {
        public ResumableSub_SendHeader(printerport6kz parent) {
            this.parent = parent;
        }
        printerport6kz parent;
        BA.IterableList group;
        int index;
        int groupLength;
        String _text = "";
        String _result = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
state = 1;
if (true) break;

case 1:
state = 4;
// The header lines are formatted for FiscalChars once, before the loop. An empty list goes
// straight to state 5 and then to 4, so the connection is still closed.
group = parent.scriptMaster.formatLines(ba, parent.scripts.Headers, parent.deviceParameters.FiscalChars, parent.printerCommandSet);
index = 0;
groupLength = group.getSize();
state = 5;
if (true) break;

case 3:
state = 6;
_text = parent.fitToWidth(_text,parent.deviceParameters.NonFiscalChars)+parent.lineSuffix1+parent.lineSuffix2+parent.lineSuffix3+parent.lineSuffix4+parent.lineSuffix5+parent.lineSuffix6+parent.lineSuffix7+parent.lineSuffix8;
parent.sendCommand(parent.buildCommand(parent.textCommand,_text),parent.commandFlags);
// The wait is keyed on the event name "answerarrivedl1", which matches _answerarrivedl1. The next
// line is sent only after that answer arrives, so commands never overlap.
parent.__c.WaitFor("answerarrivedl1", ba, this, null);
this.state = 7;
// Returning here suspends the loop. It resumes in state 7, with the answer in result[0].
return;
case 7:
this.state = 6;
_result = (String) result[0];
if (true) break;

case 4:
this.state = -1;
// Closing happens once, after every line has been answered. It is also the only exit to state -1.
parent.closeConnection();
if (true) break;

case 5:
this.state = 4;
// This is the loop test. The index grows by one in state 6 after each answered line, until it
// reaches groupLength.
if (index<groupLength) {
this.state = 3;
_text = BA.ObjectToString(group.Get(index));}
if (true) break;

case 6:
this.state = 5;
index = index+1 ;
if (true) break;
}
            }
        }
    }
}
