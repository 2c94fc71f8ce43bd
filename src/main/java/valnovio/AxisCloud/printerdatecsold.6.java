package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class printerdatecsold extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public printerstatussvitem statusItem = null;
    public int printerCommandSet = 0;
    public int selectedPrinter = 0;
    public boolean windows1251Mode = false;
    public printermain._tconnectionparameters connectionParameters = null;
    public printermain._tdeviceparameters programData = null;
    public Map settings = null;
    public String windows1251Text = "";
    
    public int _conn_bt = 0;
    public int _conn_com = 0;
    public int connectionIndex = 0;

    public void _answerarrivedl0 (String buffer) throws Exception {}

    public void _answerarrivedl1 (String buffer) throws Exception {}

    public void _answerarrivedl2 (String buffer) throws Exception {}

    public void _commandisdone (String currentLine) throws Exception {}

    public void _complete (int lastError) throws Exception {}

    public void _useraction_click (int taskNumber) throws Exception {}

    /**Method used to set external connection details.
     *@Title Assign external connection
     */
    public String  _setconnection_parameters (printermain._tconnectionparameters newConnection) throws Exception{
        this.connectionParameters = newConnection;
        return "";
    }

    /**External request for character limits
     *ProgramData variable
     *@Title Define number of characters per line
     */
    public String  setCharLimits (int fiscalCharNumber,int nonFiscalCharNumber) throws Exception{
        this.programData.FiscalChars = fiscalCharNumber;
        this.programData.NonFiscalChars = nonFiscalCharNumber;
        return "";
    }

    /**Applies line widths, encoding, connection type and default settings for the selected printer model.
     */
    public String  _setselected_printer (int printer) throws Exception{
        this.selectedPrinter = printer;
        
        // Maps the model id to a case index in argument order; a model matching none of the six
        // listed constants changes only selectedPrinter, leaving char limits, encoding, connection
        // type, settings and command set at their previous values.
        switch (BA.switchObjectToInt(printer,printerModelBt36x36,printerModelCom36x36,printerModelBt30x26,printerModelBt22x36,printerModelCom22x36,printerModelBt32x48)) {
            case 0: {
                // Fiscal width first, non-fiscal second; setCharLimits writes into programData, so
                // programData must be assigned before a model is selected.
                setCharLimits((int) (36),(int) (36));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_bt;
                // Clearing first means the map holds only the keys this model needs, so keys left
                // over from a previously selected model never reach the connection setup.
                settings.Clear();
                // Bluetooth models start with an empty device address; the address has to be
                // filled in before a connection can be made.
                settings.Put(main._ps_devicemac,"");
                settings.Put(main._ps_userid,"1");
                settings.Put(main._ps_password,"1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
            case 1: {
                setCharLimits((int) (36),(int) (36));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_com;
                settings.Clear();
                // Serial models store a baud rate instead of a device address; the value is kept
                // as a string like the other settings.
                settings.Put(main._ps_baudrate,"38400");
                settings.Put(main._ps_userid,"1");
                settings.Put(main._ps_password,"1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
            case 2: {
                // This model is the only one whose fiscal width (30) exceeds its non-fiscal width
                // (26).
                setCharLimits((int) (30),(int) (26));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_bt;
                settings.Clear();
                settings.Put(main._ps_devicemac,"");
                settings.Put(main._ps_userid,"1");
                // User and password defaults differ per model, so copying a case block to add a
                // model needs these values checked.
                settings.Put(main._ps_password,"0000");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
            case 3: {
                // Fiscal lines here are narrower than non-fiscal ones, 22 against 36 characters.
                setCharLimits((int) (22),(int) (36));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_bt;
                settings.Clear();
                settings.Put(main._ps_devicemac,"");
                settings.Put(main._ps_userid,"1");
                settings.Put(main._ps_password,"1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
            case 4: {
                setCharLimits((int) (22),(int) (36));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_com;
                settings.Clear();
                settings.Put(main._ps_baudrate,"38400");
                settings.Put(main._ps_userid,"1");
                settings.Put(main._ps_password,"1");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
            case 5: {
                setCharLimits((int) (32),(int) (48));
                windows1251Mode = true;
                windows1251Text = utilities.convertToString(ba, "windows-1251");
                connectionIndex = _conn_bt;
                settings.Clear();
                settings.Put(main._ps_devicemac,"");
                settings.Put(main._ps_userid,"1");
                settings.Put(main._ps_password,"0");
                this.printerCommandSet = printerconstants._esc_pos_0;
                break; }
        }
        return "";
    }

    /**
     *@Title Setting status bar item.
     *@MethodName SETSTATUS_ITEM
     *@Param statusItem
     */
    public String  _setstatus_item (printerstatussvitem Param1) throws Exception{
        this.statusItem = Param1;
        return "";
    }

    public String  _usbserial_dataavailable (byte[] Buffer) throws Exception{
        // Incoming USB serial bytes are passed unchanged to the shared receive handler.
        _printertx_newdata(Buffer);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so the called sub can read it through the
        // framework.
        BA.senderHolder.set(sender);
        // Names are matched by string in this order; an unmatched name returns SubNotFound instead
        // of throwing.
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
            // The argument is unboxed through Number, so any numeric box is accepted, not only
            // Integer.
            return _setselected_printer(((Number) args[0]).intValue());
        }
        if (BA.fastSubCompare(sub, "SETSTATUS_ITEM")) {
            return _setstatus_item((printerstatussvitem) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
