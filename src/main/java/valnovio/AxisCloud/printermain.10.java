package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class printermain extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    // Dispatches subs invoked by name through CallSub.
    @Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is stored before dispatch so the called sub can read it back through Sender;
        // this is done even when the name matches nothing.
        BA.senderHolder.set(sender);
        // Only ADDJOB and DOJOBS can be reached by name, and ADDJOB reads args[0] without checking
        // the length, so a call with no arguments throws.
        if (BA.fastSubCompare(sub, "ADDJOB"))
            return _addjob(args[0]);
        if (BA.fastSubCompare(sub, "DOJOBS"))
            return _dojobs();
        // Any other name returns the SubNotFound marker instead of throwing, so the caller can
        // tell the sub is unknown here.
        return BA.SubDelegator.SubNotFound;
	}
/**
 * Each record type starts with IsInitialized false and null strings until Initialize runs, which
 * sets every string to "" and every number to 0.
 */
public static class _tecrinfo{
public boolean IsInitialized;
public String ECRID;
public long LastReceipt;
public String RealTime;
public void Initialize() {
IsInitialized = true;
ECRID = "";
LastReceipt = 0;
RealTime = "";
}
@Override
		public String toString() {
			// TypeToString lists the fields without hiding any, so for _tconnectionparameters the
			// Password is shown in plain text wherever the value is printed or logged.
			return BA.TypeToString(this, false);
		}}
public static class _tconnectionparameters{
public boolean IsInitialized;
public String UserID;
public String Password;
public String SerialPort;
public long BaudRate;
public String IPAddress;
public long IPPort;
public String DeviceMAC;
public void Initialize() {
IsInitialized = true;
UserID = "";
Password = "";
SerialPort = "";
BaudRate = 0;
IPAddress = "";
IPPort = 0;
DeviceMAC = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tdeviceparameters{
public boolean IsInitialized;
public int NonFiscalChars;
public int FiscalChars;
public void Initialize() {
IsInitialized = true;
NonFiscalChars = 0;
FiscalChars = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobcompleteoperation{
public boolean IsInitialized;
public int Result;
public void Initialize() {
IsInitialized = true;
Result = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobdelay{
public boolean IsInitialized;
public int Time;
public void Initialize() {
IsInitialized = true;
Time = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobcashdraweropen{
public boolean IsInitialized;
public int Result;
public void Initialize() {
IsInitialized = true;
Result = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobpayinout{
public boolean IsInitialized;
public int PayType;
public double PaySum;
public void Initialize() {
IsInitialized = true;
PayType = 0;
PaySum = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobreport{
public boolean IsInitialized;
public int ReportType;
public String ParamFrom;
public String ParamTo;
public void Initialize() {
IsInitialized = true;
ReportType = 0;
ParamFrom = "";
ParamTo = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobprintbarcode{
public boolean IsInitialized;
public String Barcode;
public void Initialize() {
IsInitialized = true;
Barcode = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobnonfiscalclose{
public boolean IsInitialized;
public int Result;
public void Initialize() {
IsInitialized = true;
Result = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobnonfiscalprinttext{
public boolean IsInitialized;
public String Text;
public void Initialize() {
IsInitialized = true;
Text = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobnonfiscalopen{
public boolean IsInitialized;
public int Result;
public void Initialize() {
IsInitialized = true;
Result = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobfiscalclose{
public boolean IsInitialized;
public int Result;
public void Initialize() {
IsInitialized = true;
Result = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobfiscalpayment{
public boolean IsInitialized;
public int PayType;
public double PaySum;
public void Initialize() {
IsInitialized = true;
PayType = 0;
PaySum = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobfiscalprinttext{
public boolean IsInitialized;
public String Text;
public void Initialize() {
IsInitialized = true;
Text = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Price, Quantity, VATPercent and Discount are doubles, so sums built from them can carry binary
 * rounding error, such as 0.1 + 0.2 giving 0.30000000000000004.
 */
public static class _tprnjobfiscalsellitem{
public boolean IsInitialized;
public String ItemName;
public double Price;
public double Quantity;
public String Description;
public long PLU;
public String ItemMeasure;
public int ItemType;
public int VATIndex;
public double VATPercent;
public double Discount;
public String GroupPath;
public void Initialize() {
IsInitialized = true;
ItemName = "";
Price = 0;
Quantity = 0;
Description = "";
PLU = 0;
ItemMeasure = "";
ItemType = 0;
VATIndex = 0;
VATPercent = 0;
Discount = 0;
GroupPath = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _tprnjobfiscalopen{
public boolean IsInitialized;
public int ReceiptType;
public int ParamType;
public String Param;
public int TaxSystem;
public void Initialize() {
IsInitialized = true;
ReceiptType = 0;
ParamType = 0;
Param = "";
TaxSystem = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Initialize creates the nested connection and script objects but does not initialize them, so
 * their IsInitialized stays false and their strings stay null until their own Initialize is
 * called.
 */
public static class _tactiveprinter{
public boolean IsInitialized;
public int id;
public Object driver;
public String name;
public _tconnectionparameters connectionParams;
public _printerscripts ScriptsTemplate;
public String SerialNumber;
public String FiscalMemorySN;
/**
 * Groups is created but not initialized here; it cannot be used as a map until Initialize is
 * called on it.
 */
public Map Groups;
public void Initialize() {
IsInitialized = true;
id = 0;
// driver starts as a plain Object placeholder and must be replaced before it can be used as a
// driver.
driver = new Object();
name = "";
connectionParams = new _tconnectionparameters();
ScriptsTemplate = new _printerscripts();
SerialNumber = "";
FiscalMemorySN = "";
Groups = new Map();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _printerscripts{
public boolean IsInitialized;
public List Headers;
public List Details;
public List Totals;
public List Footers;
/**
 * The four script lists are only created here; each one needs its own Initialize before items can
 * be added.
 */
public void Initialize() {
IsInitialized = true;
Headers = new List();
Details = new List();
Totals = new List();
Footers = new List();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _printer{
public boolean IsInitialized;
public int id;
public String name;
/**
 * ref starts as a plain Object and holds nothing useful until it is assigned.
 */
public Object ref;
public void Initialize() {
IsInitialized = true;
id = 0;
name = "";
ref = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}

}
