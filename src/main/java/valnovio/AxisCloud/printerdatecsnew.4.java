package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;

public class printerdatecsnew extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public printermain parentPrinter=null;
public Map deviceSettings=null;
public int printerIndex=0;
public boolean fiscalMemoryMode=false;
public List deviceList=null;
public printermain._tconnectionparameters connectionParameters=null;
public printermain._tdeviceparameters deviceParameters=null;
public Map deviceSettingsRequirements=null;
//----------------------------------------------------------
   
    public UsbManagerWrapper usbManager=null;
    //==========================================
    public void executeTask() throws Exception{
     // Each job starts a resumable sub and returns at its first wait, so the caller does not get
     // the finished result from this call.
     new ResumableSub_ExecuteTask(this).resume(ba, null);
    }//executeTask
   
//------------------------------------------------------------------------------------
//================= useful routine===========================
 public String padRight (String value , int len) throws Exception{
	String s;
  s = value;
 if (s == null)
    {s = "";}
 // Appends nine spaces at a time until the string is long enough, then cuts to exactly len. A null
 // value becomes all spaces and a longer value is truncated.
 for(; s.length()<len; ){
	 s += "         ";
 }
 return(s.substring(0,len));
}//padRight
//---------------------------------------
public String initDeviceList() throws Exception{
 //=======dp25x===========
 dp25xBluetoothSettings=findDeviceSetting("Mirivo DP-25X Bluetooth",countries.bulgariaIndex);
 dp25xSerialSettings=findDeviceSetting("Mirivo DP-25X Serial",countries.bulgariaIndex);
 dp25xLanSettings=findDeviceSetting("Mirivo DP-25X LAN",countries.bulgariaIndex);
 
 fp705klBluetoothSettings=findDeviceSetting("Mirivo FP-705KL Bluetooth",countries.bulgariaIndex);
 fp705klSerialSettings=findDeviceSetting("Mirivo FP-705KL Serial",countries.bulgariaIndex);
 
//----------WP-------
 wp50xBluetoothSettings=findDeviceSetting("Mirivo WP-50X Bluetooth",countries.bulgariaIndex);
 wp50xSerialSettings=findDeviceSetting("Mirivo WP-50X Serial",countries.bulgariaIndex);
 wp50xLanSettings=findDeviceSetting("Mirivo WP-50X LAN",countries.bulgariaIndex);
 
 
 return "";
}//initDeviceList
//-----------------------------
public void fiscalClose (printermain._tprnjobfiscalclose fTask)throws Exception{
	new ResumableSub_FiscalClose(this,fTask).resume(ba, null);
}//------------fiscalclose()
public void fiscalOpen (printermain._tprnjobfiscalopen fTask)throws Exception{
	new ResumableSub_FiscalOpen(this,fTask).resume(ba, null);
}//------------fiscalopen()
public void fiscalPayment (printermain._tprnjobfiscalpayment fTask)throws Exception{
	new ResumableSub_FiscalPayment(this,fTask).resume(ba, null);
}//------------fiscalPayment()
public void fiscalPrintText (printermain._tprnjobfiscalprinttext fTask)throws Exception{
	new ResumableSub_FiscalPrintText(this,fTask).resume(ba, null);
}//------------FiscalPrintText()
public void fiscalSellItem (printermain._tprnjobfiscalsellitem fTask)throws Exception{
	new ResumableSub_FiscalSellItem(this,fTask).resume(ba, null);
}//------------FiscalSellItem()
public void _getanswer (String command)throws Exception{
	new ResumableSub_GetAnswer(this,command).resume(ba, null);
}//-----------------_getanswer
public printermain._tconnectionparameters _getconnection_parameters () throws Exception{
return connectionParameters;
}
public printermain._tdeviceparameters _getdevice_parameters () throws Exception{
return deviceParameters;
}
public Map _getdevice_settingsrequirements () throws Exception{
return deviceSettingsRequirements;
}
public boolean _getfiscal_memorymode () throws Exception{
return fiscalMemoryMode;
}
public printerdatecsnew _getprinter_instance () throws Exception{
// Builds a fresh object with the same parent and index. None of this object's settings, buffers or
// connection state are carried over.
printerdatecsnew p=new printerdatecsnew();
p._initialize(ba,parentPrinter,printerIndex);
return p;
}
public Map getDeviceSettings () throws Exception{
return deviceSettings;
}//-------getDeviceSettings()
public void handleUserAction (int action)throws Exception{
	new ResumableSub_handleUserAction(this,action).resume(ba, null);
}//------------handleUserAction()
public String encodeDigits (int inputValue)throws Exception{
int i;
String result,dig1,dig0,s;
byte[] bArr0,bArr1;
ByteConverter byteConverter=new ByteConverter();

result="";
// Only the low 16 bits survive: the high byte comes from inputValue/256 cast to a byte and the low
// byte from the cast itself, so 70000 encodes the same as 4464.
bArr0=new byte[] {(byte) (inputValue/256)};
dig1=byteConverter.HexFromBytes(bArr0);
bArr1=new byte[] {(byte) inputValue};
dig0=byteConverter.HexFromBytes(bArr1);
// Left-pad with zeros and keep the last four hex characters, e.g. 300 gives "01" and "2C", so s is
// "012C".
s="0000"+dig1+dig0;
s=s.substring(s.length()-4,s.length());
// ----------
 for(i=0;i<=3;i++) {
  bArr0=byteConverter.HexToBytes("0x"+"0"+s.substring(i,i+1));
  result=result+BA.ObjectToString(Common.Chr(bArr0[1]+0x30));
}//for(i=0;i<=3;i++)
return result;


}//------------encodeDigits()
//-------------------------------------
public long hexToWord (String input0) throws Exception{

long max_byte,ret;
byte[] ptrs;
max_byte=256;
ByteConverter binaryP=new ByteConverter();
ptrs=binaryP.HexToBytes(input0);
// Java bytes are signed, so a byte of 0x80 or more adds a negative amount. "0102" gives 258, but
// "00FF" gives -1. The input must decode to at least two bytes.
ret=max_byte*ptrs[0]+ptrs[1];
return ret;


}//------------hexToWord()
public String _initialize(BA ba, printermain parent,int index )throws Exception{
innerInitialize(ba);
printerIndex=index;
parentPrinter=parent;
// deviceSettings is initialized before initDeviceList runs, which fills the per-model settings
// through findDeviceSetting.
deviceSettings.Initialize();
this.initDeviceList();
deviceParameters.Initialize();
deviceSettingsRequirements.Initialize();
deviceList.Initialize();
cmdBuffer.Initialize();
nra.Initialize();
usbManager.Initialize();
return "";
}//------------_initialize()
public void nonFiscalClose(printermain._tprnjobnonfiscalclose task) throws Exception{
new ResumableSub_NonFiscalClose(this,task).resume(ba, null);
}//------------nonFiscalClose()
public void nonFiscalOpen(printermain._tprnjobnonfiscalopen task) throws Exception{
new ResumableSub_NonFiscalOpen(this,task).resume(ba, null);
}//------------nonFiscalOpen()
public void nonFiscalPrintText(printermain._tprnjobnonfiscalprinttext task) throws Exception{
new ResumableSub_NonFiscalPrintText(this,task).resume(ba, null);
}//------------nonFiscalPrintText()
public void payInOut(printermain._tprnjobpayinout task) throws Exception{
new ResumableSub_PayInOut(this,task).resume(ba, null);
}//------------payInOut()
public void playMusic(String melody,int duration) throws Exception{
new ResumableSub_PlayMusic(this,melody,duration).resume(ba, null);
}//------------playMusic()
public void printBarcode(printermain._tprnjobprintbarcode values) throws Exception{
new ResumableSub_PrintBarcode(this,values).resume(ba, null);
}//------------printBarcode()
public String _printertx_error() throws Exception{
// Shows the message of the last caught exception as a long toast. It reports the error but does
// not retry or rethrow it.
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()),true);
return "";
}//------------_printertx_error()


}
