package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.objects.usb.UsbManagerWrapper;

import net.valnovio.imgposprint.MainActivity;

public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public printermain _mainmodule = null;
public int _commandkey = 0;
public Map _pendingmap = null;
public int _printerid = 0;
public List _printjobs = null;
public printerpricecalculator _pricecalculator = null;
public printermain._tdeviceparameters _deviceparams = null;
public Map _settingsmap = null;
public String _encodedtext = "";
public String _statustext = "";
public UsbManagerWrapper _usbmanager = null;
public StringBuilderWrapper _builder = null;
public String _commandprefix = "";
public MainActivity _imgpos = null;
public int _maxwidth = 0;
public int _maxheight = 0;


/**
 * Only references that contain "<image>" become printer image commands. Any other text is returned
 * as is.
 */
public String  _processimagetag(String _imagereference) throws Exception{
ByteConverter _original = null;
StringBuilderWrapper _imagestr = null;
CanvasWrapper.BitmapWrapper _bmp = null;
String _img = "";
CanvasWrapper.BitmapWrapper _resizedbmp = null;
int _height = 0;
int _width = 0;
try {
if (_imagereference.toLowerCase().contains("<image>")) { 
_original = new ByteConverter();
_imagestr = new StringBuilderWrapper();
_bmp = new CanvasWrapper.BitmapWrapper();
_img = "";
_img = _imagereference.toLowerCase().replace("<image>","");
_imagestr.Initialize();
// A tag with no file name yields an empty string, while an unknown file name also yields empty
// text with nothing printed.
if ((_img).equals("")) { 
return BA.ObjectToString(_imagestr);}
if (File.Exists(main._imagedir,_img)) { 
_resizedbmp = new CanvasWrapper.BitmapWrapper();
_height = 0;
_width = 0;
_bmp = Common.LoadBitmap(main._imagedir,_img);
_height = _bmp.getHeight();
_width = _bmp.getWidth();
// keep the image within the printable area
_height = _height>_maxheight ? _maxheight : _height;
_width = _width>_maxwidth ? _maxwidth : _width;
_resizedbmp = _bmp.Resize(_width,_height,Common.True);
// switch the printer's character code table before and after the image
if (countries._selectedcountryindex==countries._saudiarabiaindex) { 
_encodedtext = utilities._getencoding(ba,"windows-1251");
_imagestr.Append(_commandprefix+"t"+BA.ObjectToString(Common.Chr((int) (0x6))));
 };
// The printer byte arrays go into the string through the current encoding. Anything that reads
// this result has to use the same encoding to get the bytes back.
_imagestr.Append(_original.StringFromBytes(_imgpos.AlignCenter(),_encodedtext));
_imagestr.Append(_original.StringFromBytes(_imgpos.PrintPhoto((_resizedbmp.getObject())),_encodedtext));
_imagestr.Append(_original.StringFromBytes(_imgpos.AlignLeft(),_encodedtext));
// On the Saudi Arabia path this sets the encoding and code table that apply after the image,
// replacing the windows-1251 setting chosen just above.
if (countries._selectedcountryindex==countries._saudiarabiaindex) { 
_encodedtext = utilities._getencoding(ba,"ISO-8859-6");
_imagestr.Append(_commandprefix+"t"+BA.ObjectToString(Common.Chr((int) (0x16))));
 };
 };
return BA.ObjectToString(_imagestr);
 };
return _imagereference;
} catch (Exception e) {
ba.setLastException(e);
return _imagereference;
}
}
public void  _handleuseraction(int _imgposcommand) throws Exception{
ResumableSub_handleUserAction rsub = new ResumableSub_handleUserAction(this,_imgposcommand);
rsub.resume(ba, null);
}
public String  _initialize(BA _ba,printermain _main,int _myprinterid) throws Exception{
innerInitialize(_ba);
_printerid = _myprinterid;
_mainmodule = _main;
// The maps and lists must be initialized here, before _reset and the job handlers use them.
_pendingmap.Initialize();
_reset();
_deviceparams.Initialize();
_settingsmap.Initialize();
_pricecalculator._initialize(this.ba);
// The script formatter shares this printer's calculator, so the last printer initialized is the
// one it uses.
scriptmaster._pricecalculator = _pricecalculator;
_printjobs.Initialize();
_usbmanager.Initialize();
_builder.Initialize();
_imgpos.Initialize(this.ba,"IMGPOS");
_imgpos.EnableDebug = true;
return "";
}
public String  _printnonfiscalclose(printermain._tprnjobnonfiscalclose _job) throws Exception{
_resetjob();
_startreceipt();
_flushbuffer();
return "";
}
public String  _printnonfiscalopen(printermain._tprnjobnonfiscalopen _job) throws Exception{
_pricecalculator._endreceipt();
_sendcommand(_statustext);
_endreceipt();
return "";
}
public String  _printtext(printermain._tprnjobnonfiscalprinttext _printjob) throws Exception{
String _text = "";
printerconstants._commandset _cs = null;
_text = _printjob.Text;
_cs = (printerconstants._commandset)(printerconstants._commandsets.Get(_commandkey));
_sendcommand(scriptmaster._formattext(ba,_text,_cs,_deviceparams.NonFiscalChars));
return "";
}
public String  _payinout(printermain._tprnjobpayinout _printjob) throws Exception{
if (_printjob.PayType==1) { 
Common.LogImpl("512451841","PayIn",0);
 };
if (_printjob.PayType==2) { 
Common.LogImpl("512451842","PayOut",0);
 };
return "";
}
public String  _printbarcode(printermain._tprnjobprintbarcode _printjob) throws Exception{
// Anything that is not 3 to 31 digits is printed as plain text, so a letter or an over-long code
// never reaches the barcode commands.
if (Regex.IsMatch("^[0-9]*$",_printjob.Barcode)==Common.False || _printjob.Barcode.length()<3 || _printjob.Barcode.length()>31) { 
_printline(_printjob.Barcode);
 }else {
// GS h: barcode height
_sendcommand(BA.ObjectToString(Common.Chr((int) (0x1d)))+BA.ObjectToString(Common.Chr((int) (0x68)))+BA.ObjectToString(Common.Chr((int) (0x3f))));
// GS k m: barcode system chosen by the number of digits
switch (BA.switchObjectToInt(_printjob.Barcode.length(),(int) (8),(int) (12),(int) (13))) {
case 0:
// Length 8 is sent with barcode system 3 and NUL-terminated; any other digit count from 3 to 31
// falls to the default system 4.
_sendcommand(BA.ObjectToString(Common.Chr((int) (0x1d)))+"k"+BA.ObjectToString(Common.Chr((int) (0x3)))+_printjob.Barcode+BA.ObjectToString(Common.Chr((int) (0x0))));
 break;
case 1:
// A 12-digit code is cut to its first 11 digits before sending with system 0, so the printer works
// out the last digit itself.
_sendcommand(BA.ObjectToString(Common.Chr((int) (0x1d)))+"k"+BA.ObjectToString(Common.Chr((int) (0x0)))+_printjob.Barcode.substring((int) (0),(int) (11))+BA.ObjectToString(Common.Chr((int) (0x0))));
 break;
case 2:
_sendcommand(BA.ObjectToString(Common.Chr((int) (0x1d)))+"k"+BA.ObjectToString(Common.Chr((int) (0x2)))+_printjob.Barcode+BA.ObjectToString(Common.Chr((int) (0x0))));
 break;
default:
_sendcommand(BA.ObjectToString(Common.Chr((int) (0x1d)))+"k"+BA.ObjectToString(Common.Chr((int) (0x4)))+_printjob.Barcode+BA.ObjectToString(Common.Chr((int) (0x0))));
 break;
}
;
 };
return "";
}
public String  _printertx_error() throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence(Common.LastException(ba).getMessage()),Common.True);
return "";
}
public String  _printertx_newdata(byte[] _data) throws Exception{
// Incoming printer data is ignored, empty or not.
if (_data.length==0) { 
 };
return "";
}
}
