package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import net.valnovio.b4ahttplib.MainActivity;

/**
 * B4A class holding a printer's connection, device and script state; every field is set in
 * _class_globals, which must run before any other member is used.
 */
public class printermeshtera extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public printermain printerMain = null;
    public printerstatussvitem statusItem = null;
    public Common.ResumableSubWrapper resumableSub = null;
    public int printerCommandSet = 0;
    public Map stateMap = null;
    public int pendingCount = 0;
    public int retryCount = 0;
    public int slotIndex = 0;
    public boolean isReady = false;
    public List scriptList = null;
    public printermain._printerscripts printerScripts = null;
    public printerpricecalculator priceCalculator = null;
    public int scriptCount = 0;
    public printermain._tconnectionparameters connectionParameters = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public Map deviceSettingsRequirements = null;
    public String fiscalMemoryMode = "";
    public String textA = "";
    public String textB = "";
    public StringBuilderWrapper outputBuilder = null;
    public int intB = 0;
    public int _conn_internal = 0;
    public String baseUrl = "";

    /**
     * Resets every field to its starting value and returns an empty string; calling it again
     * replaces any map, list or builder built up earlier with a fresh empty one.
     */
    public String _class_globals() throws Exception{
        printerMain = new printermain();
        statusItem = new printerstatussvitem();
        resumableSub = new Common.ResumableSubWrapper();
        printerCommandSet = 0;
        stateMap = new Map();
        pendingCount = 0;
        retryCount = 0;
        slotIndex = 0;
        isReady = false;
        scriptList = new List();
        printerScripts = new printermain._printerscripts();
        priceCalculator = new printerpricecalculator();
        // The script count starts at 3 here, not 0, so code that reads it before any script is
        // loaded sees 3.
        scriptCount = 3;
        connectionParameters = new printermain._tconnectionparameters();
        deviceParameters = new printermain._tdeviceparameters();
        deviceSettingsRequirements = new Map();
        fiscalMemoryMode = "";
        textA = "";
        textB = "";
        outputBuilder = new StringBuilderWrapper();
        extraList = new List();
        // intB also starts at 3 rather than 0.
        intB = 3;
        countD = 0;
        countE = 0;
        _conn_internal = 0;
        countF = 0;
        // ESC control character
        escapeText = BA.ObjectToString(Common.Chr(27));
        textF = "";
        textG = "";
        textH = "";
        textI = "";
        textJ = "";
        textK = "";
        textL = "";
        textM = "";
        textN = "";
        textO = "";
        textP = "";
        mainActivity = new MainActivity();
        textQ = "";
        baseUrl = "";
        textR = "";
        flagA = false;
        // limitA starts at 100, the only nonzero limit set here.
        limitA = 100;
        return "";
    }
}
