/*
 * Static helpers shared by the app's screens, services and printer code. They cover view styling
 * (borders, icon overlays, state-dependent gradient or image backgrounds, padding), fixed-width
 * text shaping (padding, filtering, hex dumps), date and number formatting, code-page name
 * resolution, hashing, DES decryption, device identification and file logging. Every method is
 * static and takes the caller's BA, which is used to reach the process context and to record
 * caught exceptions as the last exception. Helpers build on each other: _logtofile stamps lines
 * with _formatdate, both style setters share _createbuttonstatedrawable, and the device checks all
 * go through _getdeviceserial. The alias methods at the end forward unchanged to one helper each,
 * so changing a helper changes all of its aliases.
 */
package valnovio.AxisCloud;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.agraham.encryption.Base64;
import anywheresoftware.b4a.agraham.encryption.CipherWrapper;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import com.rootsoft.oslibrary.OSLibrary;

import java.util.Arrays;

/**
 * Works as a code module. The static methods keep no instance state and reach other modules
 * through their static members, such as device._debugenabled, version._productcode and
 * version.getLogFolderName, not through the fields declared here.
 */
public class utilities extends Object{
    /**
     * A single instance is created when the class loads, and no method in this class reads it.
     */
    private static utilities mostCurrent = new utilities();
    public Common common = null;

    /**
     * Always throws, because a code module has no wrapped object to return.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
    }
    public b4a.example.dateutils _dateutils = null;
    public valnovio.AxisCloud.main _main = null;
    public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
    public valnovio.AxisCloud.imageresources _imageresources = null;
    public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
    public valnovio.AxisCloud.constants _constants = null;
    public valnovio.AxisCloud.countries _countries = null;
    public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
    public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
    public valnovio.AxisCloud.datatypes _datatypes = null;
    public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
    public valnovio.AxisCloud.datefunctions _datefunctions = null;
    public valnovio.AxisCloud.device _device = null;
    public valnovio.AxisCloud.helpers _helpers = null;
    public valnovio.AxisCloud.melodymaster _melodymaster = null;
    public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
    public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
    public valnovio.AxisCloud.printerconstants _printerconstants = null;
    public valnovio.AxisCloud.programdata _programdata = null;
    public valnovio.AxisCloud.settings _settings = null;
    public valnovio.AxisCloud.uisizes _uisizes = null;
    public valnovio.AxisCloud.version _version = null;
    public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
    public valnovio.AxisCloud.httputils2service _httputils2service = null;

/**
 * Draws a border by adding a panel with a transparent fill, whose ColorDrawable carries the corner
 * radius, border width and border colour. The control must already sit in _innerpanel at its final
 * position and size, because the border copies getLeft, getTop, getWidth and getHeight at call
 * time. If the control is moved or resized later, the border stays where it was.
 */
public static String  _addborder(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _innerpanel,anywheresoftware.b4a.objects.ConcreteViewWrapper _innercontrol,int _radius,int _uwidth,int _color) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _lpanel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_lpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_lpanel.Initialize(_ba,"");
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,_radius,_uwidth,_color);
_lpanel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lpanel.setTag((Object)("Border"));
// The panel starts 1 dip above and to the left of the control and is 2 dip taller. At density 1, a
// control at top 50 with height 40 gets a border spanning 49 to 91, so the top and bottom edges
// sit just outside the control.
_innerpanel.AddView((android.view.View)(_lpanel.getObject()),(int) (_innercontrol.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),(int) (_innercontrol.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),_innercontrol.getWidth(),(int) (_innercontrol.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// Bringing the panel to the front draws the outline over the control's own background. The
// transparent fill keeps the control visible underneath.
_lpanel.BringToFront();
return "";
}
/**
 * Overlays an asset bitmap as a square whose side is half the control's height. Its left edge is
 * the control's left plus a quarter of the control's height plus _paddingleft. When _fillwidth is
 * true, the control is widened by twice the icon width. Like _addborder, it reads the control's
 * geometry at call time, so call it only after the control is placed.
 */
public static String  _addiconavatartoview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _innerpanel,anywheresoftware.b4a.objects.ConcreteViewWrapper _innercontrol,String _icon,boolean _fillwidth,int _paddingleft) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _lpanel = null;
int _size = 0;
_lpanel = new anywheresoftware.b4a.objects.ImageViewWrapper();
_size = 0;
// Worked example: a control at top 100 with height 40 gives an icon size of 20 and a first top of
// 120, its middle line. After the shift below, the top becomes 110, so the icon covers 110 to 130
// around 120. Its left edge is the control's left plus 10 plus _paddingleft.
_size = (int) (_innercontrol.getHeight()/(double)2);
int _ltop = 0;
_ltop = (int) (_innercontrol.getTop()+_size);
int _lleft = 0;
_lleft = (int) (_innercontrol.getLeft()+(_size/(double)2)+_paddingleft);
_lpanel.Initialize(_ba,"");
// The file name must exist in the assets folder. The bitmap is loaded as it is and stretched to
// the square by the FILL gravity set next.
_lpanel.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_icon).getObject()));
_lpanel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_innerpanel.AddView((android.view.View)(_lpanel.getObject()),_lleft,_ltop,_size,_size);
// centre the icon vertically on the control's middle line
_lpanel.setTop((int) (_lpanel.getTop()-(_lpanel.getHeight()/(double)2)));
if (_fillwidth==anywheresoftware.b4a.keywords.Common.True) { 
// For the 40-high control above, the icon is 20 wide, so the control grows by 40 pixels. Each
// further call on the same control widens it again.
_innercontrol.setWidth((int) (_innercontrol.getWidth()+_lpanel.getWidth()*2));
 };
_lpanel.BringToFront();
return "";
}
/**
 * Sets padding through reflection, so it works on any view object. Left and right are passed
 * through unchanged as pixels, while top and bottom are always 2 dip converted to pixels. The four
 * "java.lang.int" type names let Reflection pick the setPadding overload that takes primitive
 * ints.
 */
public static String  _setviewpadding(anywheresoftware.b4a.BA _ba,Object _innerview,int _left,int _right) throws Exception{
int _topbottom = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_topbottom = 0;
_topbottom = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = _innerview;
_r.RunMethod4("setPadding",new Object[]{(Object)(_left),(Object)(_topbottom),(Object)(_right),(Object)(_topbottom)},new String[]{"java.lang.int","java.lang.int","java.lang.int","java.lang.int"});
return "";
}
/**
 * Adds a filled rounded panel under a control. The panel matches the control's left, top and width
 * and extends _extraheight pixels below it. Fill and outline share one colour, so _uwidth makes no
 * visible difference.
 */
public static String  _addbackground(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _innerpanel,anywheresoftware.b4a.objects.ConcreteViewWrapper _innercontrol,int _radius,int _uwidth,int _color,int _extraheight) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _lpanel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_lpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_lpanel.Initialize(_ba,"");
// fill and border share the same colour
_cd.Initialize2(_color,_radius,_uwidth,_color);
_lpanel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_innerpanel.AddView((android.view.View)(_lpanel.getObject()),_innercontrol.getLeft(),_innercontrol.getTop(),_innercontrol.getWidth(),(int) (_innercontrol.getHeight()+_extraheight));
// The background panel is added after the control and would cover it. Bringing the control to the
// front puts it back on top.
_innercontrol.BringToFront();
return "";
}
/**
 * Styles a button with the shared three-state gradient from _createbuttonstatedrawable. It also
 * sets fixed padding of 5 dip left and right and 1 dip top and bottom, replacing any padding the
 * button had before.
 */
public static String  _setbuttonstyle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _innerbutton,int _textcolor,int _colgradstart,int _colgradend,int _pressedcolgradstart,int _pressedcolgradend,int _disabledcolgradstart,int _disabledcolgradend,int _radius) throws Exception{
_innerbutton.setTextColor(_textcolor);
_innerbutton.setBackground((android.graphics.drawable.Drawable)(_createbuttonstatedrawable(_ba,_colgradstart,_colgradend,_pressedcolgradstart,_pressedcolgradend,_disabledcolgradstart,_disabledcolgradend,_radius).getObject()));
_innerbutton.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
return "";
}
/**
 * The same styling as _setbuttonstyle, applied to any view. Only buttons, edit texts and spinners
 * get the text colour, because those are the only types tested. Every view gets the state gradient
 * background and the 5/1 dip padding. A view matching none of the checks keeps its text colour.
 */
public static String  _setviewstyle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _innerview,int _textcolor,int _colgradstart,int _colgradend,int _pressedcolgradstart,int _pressedcolgradend,int _disabledcolgradstart,int _disabledcolgradend,int _radius) throws Exception{
if (_innerview.getObjectOrNull() instanceof android.widget.Button) { 
// ConvertToWrapper wraps the existing native view instead of creating a new one, so the colour
// change reaches the view on screen.
anywheresoftware.b4a.objects.ButtonWrapper _ibutton = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(_innerview.getObject())));
_ibutton.setTextColor(_textcolor);
 };
if (_innerview.getObjectOrNull() instanceof android.widget.EditText) { 
anywheresoftware.b4a.objects.EditTextWrapper _iedittext = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_innerview.getObject())));
_iedittext.setTextColor(_textcolor);
 };
if (_innerview.getObjectOrNull() instanceof anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner) { 
anywheresoftware.b4a.objects.SpinnerWrapper _ispinner = (anywheresoftware.b4a.objects.SpinnerWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SpinnerWrapper(), (anywheresoftware.b4a.objects.SpinnerWrapper.B4ASpinner)(_innerview.getObject())));
_ispinner.setTextColor(_textcolor);
 };
_innerview.setBackground((android.graphics.drawable.Drawable)(_createbuttonstatedrawable(_ba,_colgradstart,_colgradend,_pressedcolgradstart,_pressedcolgradend,_disabledcolgradstart,_disabledcolgradend,_radius).getObject()));
_innerview.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
return "";
}
/**
 * Reads binary digits from the last character back to the first, adding the current power of two
 * for each "1". Any other character counts as zero but still doubles the power. Example: "1101"
 * read from the right adds 1, 4 and 8, giving 13. An empty string gives 0. A 32nd significant
 * digit adds a doubled power that has wrapped to a negative int.
 */
public static int  _binarystringtoint(anywheresoftware.b4a.BA _ba,String _sbinary) throws Exception{
int _i = 0;
int _iresult = 0;
int _iup = 0;
_i = 0;
_iresult = 0;
_iup = 0;
_iup = (int) (1);
{
final int step3 = -1;
final int limit3 = (int) (1);
// The generated loop counts _i down from the string length to 1 in steps of -1, so
// substring(_i-1,_i) is the character at index _i-1.
for (_i = _sbinary.length(); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
if ((_sbinary.substring((int) (_i-1),_i)).equals("1")) { 
_iresult = (int) (_iresult+_iup);
 };
_iup = (int) (_iup*2);
 }
};
return _iresult;
}
/**
 * True only when _getdeviceserial returns this exact string. On SDK 19 and later that happens only
 * through the model test there. On SDK 9 to 18 Build.SERIAL itself must equal it. Below SDK 9 the
 * result is always false.
 */
public static boolean  _bismsm8625(anywheresoftware.b4a.BA _ba) throws Exception{
if ((_getdeviceserial(_ba)).equals("MSM8625QSKUD")) { 
return anywheresoftware.b4a.keywords.Common.True;};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Requires both the serial check and an exact model name. OSLibrary is initialised with the
 * process BA when there is one, otherwise with the given BA; _bisv8 does the same with a different
 * model name.
 */
public static boolean  _bisqh10(anywheresoftware.b4a.BA _ba) throws Exception{
com.rootsoft.oslibrary.OSLibrary _os = null;
_os = new com.rootsoft.oslibrary.OSLibrary();
_os.Initialize(_ba.processBA == null ? _ba : _ba.processBA,"");
return _bismsm8625(_ba) && (_os.getModel()).equals("CITAQ H10");
}
/**
 * Reads the platform level from Build.VERSION.SDK_INT by reflection and chooses the source of the
 * identifier from it. From SDK 19 up, the result is a fixed string when the model name contains
 * the tested text, otherwise empty. From SDK 9 to 18, the reported Build.SERIAL is returned. Below
 * SDK 9, the result is an empty string.
 */
public static String  _getdeviceserial(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = new anywheresoftware.b4a.agraham.reflection.Reflection();
int _sdkversion = (int)(BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")));
String _serial = "";
if (_sdkversion>=19) { 
// on newer systems CITAQ terminals are recognised by their model name
com.rootsoft.oslibrary.OSLibrary _os = new com.rootsoft.oslibrary.OSLibrary();
_os.Initialize(_ba.processBA != null ? _ba.processBA : _ba,"");
if (_os.getModel().contains("CITAQ")) { 
_serial = "MSM8625QSKUD";
 };
 }else if (_sdkversion>=9) { 
_serial = BA.ObjectToString(_r.GetStaticField("android.os.Build","SERIAL"));
 };
return _serial;
}
/**
 * Same test as _bisqh10 with another exact model name, so on one device at most one of the two can
 * be true.
 */
public static boolean  _bisv8(anywheresoftware.b4a.BA _ba) throws Exception{
com.rootsoft.oslibrary.OSLibrary _os = null;
_os = new com.rootsoft.oslibrary.OSLibrary();
_os.Initialize(_ba.processBA == null ? _ba : _ba.processBA,"");
return _bismsm8625(_ba) && (_os.getModel()).equals("CITAQ V8");
}
/**
 * Parses the first six characters as hex pairs for red, green and blue. For example, "FF8000"
 * gives 255, 128 and 0, and Colors.RGB makes the colour fully opaque. The text must start directly
 * with the digits, with no "#", and be at least six characters long. Anything after the sixth
 * character is ignored.
 */
public static int  _hextocolor(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
int _red = Bit.ParseInt(_hex.substring(0,2),16);
int _green = Bit.ParseInt(_hex.substring(2,4),16);
int _blue = Bit.ParseInt(_hex.substring(4,6),16);
return Colors.RGB(_red,_green,_blue);
}
/**
 * Like _hextocolor with a leading alpha pair, so eight characters are needed. For example,
 * "80FF0000" gives alpha 128 and red 255, a half-transparent red.
 */
public static int  _hextocolorargb(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
int _alpha = Bit.ParseInt(_hex.substring(0,2),16);
int _red = Bit.ParseInt(_hex.substring(2,4),16);
int _green = Bit.ParseInt(_hex.substring(4,6),16);
int _blue = Bit.ParseInt(_hex.substring(6,8),16);
return Colors.ARGB(_alpha,_red,_green,_blue);
}
/**
 * Copies an object by writing it with RandomAccessFile into an in-memory byte array and reading a
 * new object back from position 0. The buffer starts at 256 bytes. Any exception while writing is
 * treated as "buffer too small", so the size grows to 2560, 25600 and so on. The loop ends only
 * after a write succeeds.
 */
public static Object  _copyobject(anywheresoftware.b4a.BA _ba,Object _source) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _raf = null;
Object _result = null;
int _buffersize = 256;
boolean _retry = true;
_raf = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
// serialize into a memory buffer, growing it tenfold until the object fits
while (_retry) {
byte[] _buffer = new byte[_buffersize];
try {
_raf.Initialize3(_buffer,anywheresoftware.b4a.keywords.Common.False);
_raf.WriteObject(_source,anywheresoftware.b4a.keywords.Common.True,(long) (0));
_retry = false;
 } 
       catch (Exception e11) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e11);
_buffersize = _buffersize*10;
_retry = true;
 };
if (!_retry) { 
_result = _raf.ReadObject((long) (0));
 };
// The file is closed on every pass, including failed ones, before a larger buffer is allocated.
_raf.Close();
 }
;
return _result;
}
/**
 * Formats through java.text.DecimalFormat with _mask and symbols whose decimal separator is forced
 * to '.'. For example, "0.00" with 3.456 gives "3.46" on any device locale. The symbols object is
 * created with no arguments, so the other symbols, such as the grouping separator, still follow
 * the default locale.
 */
public static String  _formatnumber(anywheresoftware.b4a.BA _ba,String _mask,Object _number) throws Exception{
anywheresoftware.b4j.object.JavaObject _dfs = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_dfs = new anywheresoftware.b4j.object.JavaObject();
_dfs.InitializeNewInstance("java.text.DecimalFormatSymbols",new Object[0]);
_dfs.RunMethod("setDecimalSeparator",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Chr((int) (46)))});
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeNewInstance("java.text.DecimalFormat",new Object[]{(Object)(_mask),_dfs.getObject()});
return BA.ObjectToString(_jo.RunMethod("format",new Object[]{_number}));
}
/**
 * Writes _full as binary digits, highest bit first, in _bitcount places; bits above _bitcount are
 * dropped. With _bitcount 0 the width is derived: for 5, the count rises while 5 exceeds 2^n−1 (0,
 * 1, 3) and stops at 3 because 5 ≤ 7, giving the digits 1, 0, 1. A value of 0 with _bitcount 0
 * gives an empty string.
 */
public static String  _full2reversebin(anywheresoftware.b4a.BA _ba,int _full,int _bitcount) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _result = null;
_result = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_result.Initialize();
if (_bitcount==0) { 
// find the number of bits needed for the value
while (_full>anywheresoftware.b4a.keywords.Common.Power(2,_bitcount)-1) {
_bitcount = (int) (_bitcount+1);
 }
;
 };
for (int _i = _bitcount-1; _i >= 0; _i--) {
// Bit.And isolates bit _i, and dividing by 2^_i reduces it to 0 or 1. Power returns a double, so
// the division is done in floating point.
_result.Append(BA.NumberToString(Bit.And(_full,(int) anywheresoftware.b4a.keywords.Common.Power(2,_i))/anywheresoftware.b4a.keywords.Common.Power(2,_i)));
 };
return BA.ObjectToString(_result);
}
/**
 * Does nothing unless device._debugenabled is set; then not even the IDE log line is written. When
 * enabled, it logs the text and appends one timestamped line to Logger.txt in the log folder under
 * the external storage root. Failures inside are caught and their message is logged instead of
 * being thrown to the caller.
 */
public static String  _logtofile(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _freader = null;
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _twriter = null;
if (device._debugenabled) { 
try {
_freader = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_twriter = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
anywheresoftware.b4a.keywords.Common.LogImpl("5185008134",_text,0);
try {
// The file is opened in append mode, so earlier lines are kept. If the folder is missing,
// OpenOutput throws and the catch creates the folder. The line that caused the folder to be
// created is not written to the file.
_freader = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),version.getLogFolderName(_ba)+"/Logger.txt",anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e10) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e10); 
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),version.getLogFolderName(_ba));
 };
// the stream stays uninitialized when the folder had to be created
if (_freader.IsInitialized()) { 
_twriter.Initialize((java.io.OutputStream)(_freader.getObject()));
// The format key must match a _formatdate case exactly; an unmatched key would give an empty
// timestamp.
_twriter.Write(_formatdate(_ba,DateTime.getNow(),"DD.MM.YYYY HH:MM:SS")+" "+_text+"\n");
_twriter.Close();
 };
 } 
       catch (Exception e15) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e15);
// Only the exception message is logged here; the line itself does not reach the file.
anywheresoftware.b4a.keywords.Common.LogImpl("5185008148",anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage(),0);
 };
 };
return "";
}
/**
 * Pads on the right with spaces in blocks of nine, then cuts the result to exactly _textlength
 * characters. For example, "ab" with 5 gives "ab   ", and "abcdefg" with 5 gives "abcde". A null
 * text is treated as empty and yields _textlength spaces.
 */
public static String  _padright(anywheresoftware.b4a.BA _ba,String _mtext,int _textlength) throws Exception{
if (_mtext== null) { 
_mtext = "";
 };
while (_mtext.length()<_textlength) {
_mtext = _mtext+"         ";
 }
;
return _mtext.substring((int) (0),_textlength);
}
/**
 * Mirror of _padright: spaces go on the left and the last _textlength characters are kept. A
 * longer text therefore loses its start: "abcdefg" with 5 gives "cdefg", and "42" with 5 gives "
 * 42".
 */
public static String  _padleft(anywheresoftware.b4a.BA _ba,String _mtext,int _textlength) throws Exception{
if (_mtext== null) { 
_mtext = "";
 };
while (_mtext.length()<_textlength) {
_mtext = "         "+_mtext;
 }
;
return _mtext.substring((int) (_mtext.length()-_textlength));
}
/**
 * Prepends single spaces until the text reaches _lengthequal characters, adding at most
 * _lengthequal spaces. For example, "42" with 5 gets three spaces. Unlike _padleft, it never cuts
 * a text.
 */
public static String  _padleftwithspaces(anywheresoftware.b4a.BA _ba,String _text,int _lengthequal) throws Exception{
String _resp = "";
int _i = 0;
_resp = "";
_i = 0;
_resp = _text;
{
final int step3 = 1;
final int limit3 = (int) (_lengthequal-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
_resp = " "+_resp;
if (_resp.length()>=_lengthequal) { 
break;
 };
 }
};
return _resp;
}
/**
 * Zero-padding counterpart of _padleft. For example, "42" with 5 gives "00042", and "1234567" with
 * 5 keeps the last five characters, "34567".
 */
public static String  _padleftwithzeros(anywheresoftware.b4a.BA _ba,String _s,int _textlength) throws Exception{
if (_s== null) { 
_s = "";
 };
while (_s.length()<_textlength) {
_s = "000000000"+_s;
 }
;
return _s.substring((int) (_s.length()-_textlength));
}
public static int  _getmaxtextlength(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _items) throws Exception{
int _size = _items.getSize();
int _maxlength = 0;
for (int _i = 0; _i < _size; _i++) {
// Each item is converted with ObjectToString first, so numbers and other objects are measured by
// their text length. An empty list returns 0.
String _item = BA.ObjectToString(_items.Get(_i));
if (_item.length()>_maxlength) { 
_maxlength = _item.length();
 };
 };
return _maxlength;
}
public static String  _cleannumberstring(anywheresoftware.b4a.BA _ba,String _value) throws Exception{
// drops spaces and non-breaking spaces and uses a dot as decimal separator
return _value.replace(" ","").replace(BA.ObjectToString(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr(160))),"").replace(",",".");
}
/**
 * Passes _format and the argument array to java.lang.String.format through JavaObject.
 * Placeholders therefore follow Java's Formatter syntax, such as %s and %d, under the default
 * locale.
 */
public static String  _stringformat(anywheresoftware.b4a.BA _ba,String _format,Object[] _args) throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
anywheresoftware.b4j.object.JavaObject _jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeStatic("java.lang.String");
_sb.Append(BA.ObjectToString(_jo.RunMethod("format",new Object[]{_format,_args})));
return _sb.ToString();
}
/**
 * Builds each supported layout by hand from DateTime's day, month, year, hour, minute and second
 * fields, each zero-padded with NumberFormat2 and without grouping. The format text is matched
 * exactly against the listed keys. Any other text, including a change of case or separator,
 * returns an empty string. Hours come from GetHour, so they are 0 to 23.
 */
public static String  _formatdate(anywheresoftware.b4a.BA _ba,long _ticks,String _format) throws Exception{
String _result;
switch (BA.switchObjectToInt(_format,"DDMMYYHHMM","YYYYMMDD","YYYYMMDD HHMMSS","YYYY-MM-DD HH:MM:SS","DD-MM-YY HH:MM:SS","DD-MM-YY HH:MM","SQL","SQLMini","DD-MM-YYYY","DD-MM-YYYY HH:MM:SS","DD-MM-YYYY HH:MM","DD.MM.YYYY HH:MM","DD.MM.YYYY HH","DD.MM.YYYY HH:MM:SS","DD.MM.YYYY","HH:MM:SS")) {
case 0: {
// The two-digit year is the year minus 2000, padded to two digits. It only reads correctly for
// years 2000 to 2099.
_result = Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+Common.NumberFormat2(DateTime.GetYear(_ticks)-2000,2,0,0,false)+Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false)+Common.NumberFormat2(DateTime.GetMinute(_ticks),2,0,0,false);
break; }
case 1: {
_result = Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false)+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false);
break; }
case 2: {
_result = Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false)+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+" "+Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false)+Common.NumberFormat2(DateTime.GetMinute(_ticks),2,0,0,false)+Common.NumberFormat2(DateTime.GetSecond(_ticks),2,0,0,false);
break; }
case 3: {
_result = Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+" "+Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetMinute(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetSecond(_ticks),2,0,0,false);
break; }
case 4: {
_result = Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetYear(_ticks)-2000,2,0,0,false)+" "+Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetMinute(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetSecond(_ticks),2,0,0,false);
break; }
case 5: {
_result = Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetYear(_ticks)-2000,2,0,0,false)+" "+Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetMinute(_ticks),2,0,0,false);
break; }
case 6: {
// quoted date and time for SQL statements
String _sqldate = Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+" "+Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetMinute(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetSecond(_ticks),2,0,0,false);
_result = "'"+_sqldate+"'";
break; }
case 7: {
// quoted date only for SQL statements
String _sqldate = Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false);
_result = "'"+_sqldate+"'";
break; }
case 8: {
_result = Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false);
break; }
case 9: {
_result = Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false)+" "+Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetMinute(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetSecond(_ticks),2,0,0,false);
break; }
case 10: {
_result = Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"-"+Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false)+" "+Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetMinute(_ticks),2,0,0,false);
break; }
case 11: {
_result = Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+"."+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"."+Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false)+" "+Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetMinute(_ticks),2,0,0,false);
break; }
case 12: {
_result = Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+"."+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"."+Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false)+" "+Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false);
break; }
case 13: {
_result = Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+"."+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"."+Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false)+" "+Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetMinute(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetSecond(_ticks),2,0,0,false);
break; }
case 14: {
_result = Common.NumberFormat2(DateTime.GetDayOfMonth(_ticks),2,0,0,false)+"."+Common.NumberFormat2(DateTime.GetMonth(_ticks),2,0,0,false)+"."+Common.NumberFormat2(DateTime.GetYear(_ticks),4,0,0,false);
break; }
case 15: {
// Time only. For example, hour 9, minute 5 and second 3 give "09:05:03".
_result = Common.NumberFormat2(DateTime.GetHour(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetMinute(_ticks),2,0,0,false)+":"+Common.NumberFormat2(DateTime.GetSecond(_ticks),2,0,0,false);
break; }
default: {
_result = "";
break; }
}
;
return _result;
}
/**
 * Keeps allowed characters in their original order. Each one-character string is tested with
 * compareTo, which compares UTF-16 code units. Spaces, accented Latin letters and any other
 * symbols are dropped. For example, "Tab. 12, room #3" becomes "Tab.12,room3".
 */
public static String  _filtertext(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
int _last = _text.length()-1;
String _result = "";
// keeps digits, Latin and Cyrillic letters and the characters . , : / \ @ _
for (int _i = 0; _i <= _last; _i++) {
String _ch = _text.substring(_i,_i+1);
if (_ch.compareTo("0")>=0 && _ch.compareTo("9")<=0) { 
_result = _result+_ch;
 };
if (_ch.compareTo("a")>=0 && _ch.compareTo("z")<=0) { 
_result = _result+_ch;
 };
if (_ch.compareTo("A")>=0 && _ch.compareTo("Z")<=0) { 
_result = _result+_ch;
 };
// The Cyrillic ranges are the contiguous basic lowercase and uppercase blocks; other letters of
// the Cyrillic block fall outside them and are dropped.
if (_ch.compareTo("\u0430")>=0 && _ch.compareTo("\u044f")<=0) { 
_result = _result+_ch;
 };
if (_ch.compareTo("\u0410")>=0 && _ch.compareTo("\u042f")<=0) { 
_result = _result+_ch;
 };
if (_ch.compareTo(".")==0) { 
_result = _result+_ch;
 };
if (_ch.compareTo(",")==0) { 
_result = _result+_ch;
 };
if (_ch.compareTo(":")==0) { 
_result = _result+_ch;
 };
if (_ch.compareTo("/")==0) { 
_result = _result+_ch;
 };
if (_ch.compareTo("\\")==0) { 
_result = _result+_ch;
 };
if (_ch.compareTo("@")==0) { 
_result = _result+_ch;
 };
if (_ch.compareTo("_")==0) { 
_result = _result+_ch;
 };
 };
return _result;
}
/**
 * Keeps only the ASCII digits 0 to 9, so signs, decimal points and spaces all go. For example,
 * "a-1b2 3" becomes "123".
 */
public static String  _digitsonly(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
int _last = _text.length()-1;
String _result = "";
for (int _i = 0; _i <= _last; _i++) {
String _ch = _text.substring(_i,_i+1);
if (_ch.compareTo("0")>=0 && _ch.compareTo("9")<=0) { 
_result = _result+_ch;
 };
 };
return _result;
}
/**
 * Returns the device's own IP address as text. The Wi-Fi address is tried first; if it is the
 * loopback address or empty, any interface's address is tried. Errors in either look-up are
 * recorded and turn into an empty value. A final loopback answer also becomes "", so callers only
 * need to test for an empty string. The server socket wrapper is closed before returning.
 */
public static String  _getipaddress(anywheresoftware.b4a.BA _ba) throws Exception{
String _empty = "";
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _server = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
String _ip;
try {
_ip = _server.GetMyWifiIP();
 } 
       catch (Exception e1) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e1);
_ip = "";
 };
// fall back to any network interface when there is no Wi-Fi address
if (_ip.equals("127.0.0.1") || _ip.equals("")) { 
try {
_ip = _server.GetMyIP();
 } 
       catch (Exception e2) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e2);
_ip = "";
 };
 };
String _result = !_ip.equals("127.0.0.1") ? _ip : _empty;
_server.Close();
return _result;
}
/**
 * Computes the local offset from GMT in whole hours. It formats the current instant as local time,
 * appends " GMT" and parses that text back as if it were GMT. The process-wide DateTime format is
 * changed twice and the saved format is restored at the end.
 */
public static int  _gettimezoneoffset(anywheresoftware.b4a.BA _ba) throws Exception{
String _oldformat = DateTime.getDateFormat();
DateTime.setDateFormat("MM/dd/yyyy HH:mm:ss");
long _now = DateTime.getNow();
// the local time read back as GMT differs from now by the zone offset
String _gmt = DateTime.Date(_now)+" GMT";
DateTime.setDateFormat("MM/dd/yyyy HH:mm:ss z");
// Worked example at GMT+3: the local text reads three hours ahead, so parsing it as GMT gives an
// instant 10 800 000 ms after now. _diff is then −10 800 000, and the result is +3. Half-hour
// zones are rounded: +5:30 gives 5.
double _diff = _now-DateTime.DateParse(_gmt);
int _hours = (int) -Common.Round(_diff/3.6E06);
DateTime.setDateFormat(_oldformat);
return _hours;
}
/**
 * Returns a StateListDrawable holding three top-to-bottom two-colour gradients with one corner
 * radius. A StateListDrawable uses the first entry whose states all match, so the order decides
 * the outcome. An enabled view that is pressed fails the first entry, which requires "not
 * pressed", and takes the second. A disabled view fails the first entry and falls through to the
 * third.
 */
public static anywheresoftware.b4a.objects.drawable.StateListDrawable  _createbuttonstatedrawable(anywheresoftware.b4a.BA _ba,int _colgradstart,int _colgradend,int _pressedcolgradstart,int _pressedcolgradend,int _disabledcolgradstart,int _disabledcolgradend,int _radius) throws Exception{
int[] _colors = {_colgradstart,_colgradend};
GradientDrawable _enabled = new GradientDrawable();
_enabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
// The int radius is used directly as a float in pixels, with no dip conversion, so callers wanting
// a density-independent radius must convert it first.
float _cornerradius = _radius;
_enabled.setCornerRadius(_cornerradius);
int[] _pressedcolors = {_pressedcolgradstart,_pressedcolgradend};
GradientDrawable _pressed = new GradientDrawable();
_pressed.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_pressedcolors);
_pressed.setCornerRadius(_cornerradius);
int[] _disabledcolors = {_disabledcolgradstart,_disabledcolgradend};
GradientDrawable _disabled = new GradientDrawable();
_disabled.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_disabledcolors);
_disabled.setCornerRadius(_cornerradius);
StateListDrawable _states = new StateListDrawable();
_states.Initialize();
// A negative attribute id means that state must be absent, so this entry requires enabled and not
// pressed.
_states.AddState2(new int[]{android.R.attr.state_enabled,-android.R.attr.state_pressed},_enabled.getObject());
_states.AddState2(new int[]{android.R.attr.state_pressed},_pressed.getObject());
_states.AddState2(new int[]{-android.R.attr.state_enabled},_disabled.getObject());
return _states;
}
/**
 * Splits hex text into space-separated pairs. The loop bound is (length − 1) / 2, truncated. For
 * "80A0C0" that gives 2, so pairs 0 to 2 are read, giving "80 A0 C0" once the trailing space is
 * trimmed. Only even lengths of at least 2 work: an odd length or an empty string makes the last
 * substring run past the end and throw.
 */
public static String  _spacehexpairs(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
int _pairs = 0;
String _return = "";
int _i = 0;
_pairs = 0;
_return = "";
_i = 0;
_pairs = (int) ((_text.length()-1)/(double)2);
{
final int step3 = 1;
final int limit3 = _pairs;
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
_return = _return+_text.substring((int) (_i*2),(int) (_i*2+2))+" ";
 }
};
return _return.trim();
}
/**
 * Compares the pixel width and height reported by OSLibrary; a square screen counts as portrait.
 */
public static boolean  _isportrait(anywheresoftware.b4a.BA _ba) throws Exception{
com.rootsoft.oslibrary.OSLibrary _os = new com.rootsoft.oslibrary.OSLibrary();
_os.Initialize(_ba.processBA != null ? _ba.processBA : _ba,"");
return _os.widthPixels()<=_os.heightPixels();
}
/**
 * Writes every encoding name that ByteConverter reports as supported to the log, one per line.
 * These are the names _findencoding matches aliases against.
 */
public static String  _logsupportedencodings(anywheresoftware.b4a.BA _ba) throws Exception{
Arrays.fill(new String[0],"");
String[] _encodings = new ByteConverter().SupportedEncodings();
int _last = _encodings.length-1;
for (int _i = 0; _i <= _last; _i++) {
anywheresoftware.b4a.keywords.Common.LogImpl("5185139206",_encodings[_i],0);
 };
return "";
}
/**
 * Encodes the text as UTF-8, digests it with MD5 and returns the 16-byte digest as 32 hex
 * characters.
 */
public static String  _md5(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
ByteConverter _bc = new ByteConverter();
return _bc.HexFromBytes(new CipherWrapper.MessageDigestWrapper().GetMessageDigest(_bc.StringToBytes(_text,"UTF8"),"MD5"));
}
/**
 * The 1-dip mutable bitmap only gives the canvas something to attach to; the measurement does not
 * depend on its size. Height is measured in the monospace typeface, while _measuretextwidth uses
 * the default one, so the two results describe different fonts.
 */
public static float  _measuretextheight(anywheresoftware.b4a.BA _ba,String _text,float _textsize) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bw.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_cvs.Initialize2((android.graphics.Bitmap)(_bw.getObject()));
return (float) (_cvs.MeasureStringHeight(_text,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.MONOSPACE,_textsize));
}
/**
 * Text width at _textsize in the default typeface, in pixels, measured on the same throwaway 1-dip
 * canvas as _measuretextheight.
 */
public static float  _measuretextwidth(anywheresoftware.b4a.BA _ba,String _text,float _textsize) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bw = null;
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bw.InitializeMutable(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_cvs.Initialize2((android.graphics.Bitmap)(_bw.getObject()));
return (float) (_cvs.MeasureStringWidth(_text,anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT,_textsize));
}
/**
 * Decodes Base64 text, decrypts it with DES in CBC mode with PKCS5 padding and a fixed vector, and
 * reads the plaintext as UTF-8. Empty input returns an empty string. A Base64 or decryption
 * failure returns the literal text "Invalid decryption!" instead of throwing, so callers must
 * compare against it. A key shorter than eight characters makes the substring throw before
 * decoding starts.
 */
public static String  _decryptdes(anywheresoftware.b4a.BA _ba,String _txt,String _shortkey) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bc = null;
byte[] _keybytes = null;
byte[] _ec = null;
byte[] _ib = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper _kg = null;
anywheresoftware.b4a.agraham.encryption.CipherWrapper _c = null;
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
_bc = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
if ((_txt).equals("")) { 
return "";};
// the first 8 characters of the key string form the DES key
_keybytes = _bc.StringToBytes(_shortkey.substring((int) (0),(int) (8)),"UTF8");
try {
_ec = _b64.DecodeStoB(_txt);
 } 
       catch (Exception e10) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e10);
return "Invalid decryption!";
 };
_kg = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.KeyGeneratorWrapper();
_c = new anywheresoftware.b4a.agraham.encryption.CipherWrapper();
_c.Initialize("DES/CBC/PKCS5Padding");
// Encryption must use the same vector: in CBC mode a different vector garbles the first 8-byte
// block of plaintext.
_c.setInitialisationVector(new byte[]{(byte) (18),(byte) (52),(byte) (86),(byte) (120),(byte) (-112),(byte) (-85),(byte) (-51),(byte) (-17)});
_kg.Initialize("DES");
_kg.KeyFromBytes(_keybytes);
try {
// The True argument makes Decrypt use the initialisation vector set above.
_ib = _c.Decrypt(_ec,_kg.getKey(),anywheresoftware.b4a.keywords.Common.True);
 } 
       catch (Exception e15) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e15);
return "Invalid decryption!";
 };
return _bc.StringFromBytes(_ib,"UTF8");
}
/**
 * Maps version._productcode to a display name by testing the codes 130, 131, 137, 138 and 201; any
 * other code gives an empty name. With _forandroid, a second line "For Android" is appended, even
 * when the name is empty.
 */
public static String  _getproductname(anywheresoftware.b4a.BA _ba,boolean _forandroid) throws Exception{
String _name;
switch (BA.switchObjectToInt(version._productcode,130,131,137,138,201)) {
case 0: {
_name = "Examplesoft Restaurant";
break; }
case 1: {
_name = "Examplesoft FastPOS";
break; }
case 2: {
_name = "Examplesoft FastMSPOS";
break; }
case 3: {
_name = "Examplesoft \u041d\u04b0\u0420 \u041a\u0430\u0441\u0441\u0430";
break; }
case 4: {
_name = "Samplesoft MSPOS-K";
break; }
default: {
_name = "";
break; }
}
;
return _forandroid ? _name+"\nFor Android" : _name;
}
/**
 * Replaces every match by calling Matcher.replaceAll through reflection on the matcher that
 * Regex.Matcher2 builds. In _replace, "$1" refers to a capture group, and a literal "$" or "\"
 * must be escaped. For example, value "A-b-C" with regex "[a-c]" and replacement "x" gives
 * "x-x-x".
 */
public static String  _regexreplace(anywheresoftware.b4a.BA _ba,String _value,String _regex,String _replace) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// flag 2 makes the pattern case-insensitive
_r.Target = (Object)(Regex.Matcher2(_regex,(int) (2),_value).getObject());
return BA.ObjectToString(_r.RunMethod2("replaceAll",_replace,"java.lang.String"));
}
/**
 * Trace for "a-b-c", "-", "+" and occurrence 1: the first pass finds index 1, the second searches
 * from 2 and finds 3, so the result is "a-b+c". With fewer occurrences than requested, the text
 * comes back unchanged. _occurrence must not be negative, otherwise the loop never runs and the -1
 * position reaches substring.
 */
public static String  _replaceoccurrence(anywheresoftware.b4a.BA _ba,String _text,String _search,String _replacement,int _occurrence) throws Exception{
int _position = -1;
// replaces only the occurrence with the given zero-based index
for (int _i = 0; _i <= _occurrence; _i++) {
// Searching from one past the previous hit keeps the same occurrence from being found twice.
// Matches can still overlap: for "aa" in "aaa" the hits are at 0 and 1.
_position++;
_position = _text.indexOf(_search,_position);
if (_position == -1) { 
return _text;
 };
 };
return _text.substring(0,_position)+_replacement+_text.substring(_position+_search.length());
}
/**
 * Resolves a code page name to one that ByteConverter supports. Ten alias groups are tried in
 * order, and a group applies when its comma text contains _name as a substring, case-sensitively.
 * Within a group, the first alias equal to a supported name wins, and that supported name is
 * returned, so "cp866" may come back as "IBM866". Because of the substring test, "IBM86" is
 * claimed by the IBM864 group. When nothing matches, the result is "windows-1251".
 */
public static String  _findencoding(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
String[] _names = new String[0];
String _aliases = "";
Arrays.fill(_names,"");
Arrays.fill(new String[0],"");
String[] _supported = new ByteConverter().SupportedEncodings();
// looks for a supported alias of the requested code page
// the loop runs through case 10 so that "UTF-8" is found as well
for (int _i = 1; _i <= 10; _i++) {
switch (_i) {
case 1:
_aliases = "IBM855,cp855,csIBM855";
break;
case 2:
_aliases = "IBM864,cp864,csIBM864";
break;
case 3:
_aliases = "IBM865,cp865,csIBM865";
break;
case 4:
_aliases = "IBM866,cp866,csIBM866";
break;
case 5:
_aliases = "IBM850,cp850,csPC850Multilingual";
break;
case 6:
_aliases = "windows-1251,cswindows1251,cp-1251,cp1251";
break;
case 7:
_aliases = "windows-1256,cswindows1256,cp-1256,cp1256";
break;
case 8:
_aliases = "IBM720,x-IBM720";
break;
case 9:
_aliases = "ISO-8859-6";
break;
case 10:
_aliases = "UTF-8";
break;
default:
break;
}
// A matching group with no supported alias does not end the search, so a later group can still
// supply the result.
if (_aliases.contains(_name)) { 
String[] _parts = Regex.Split(",",_aliases);
int _lastpart = _parts.length-1;
for (int _j = 0; _j <= _lastpart; _j++) {
int _lastsupported = _supported.length-1;
for (int _k = 0; _k <= _lastsupported; _k++) {
if (_parts[_j].equals(_supported[_k])) { 
return _supported[_k];
 };
 };
 };
 };
 };
return "windows-1251";
}
/**
 * Formats the current time shifted by _houroffset hours (3 600 000 ms each) as "DD.MM.YYYY HH" and
 * keeps the first eight digits. The hour only matters through the offset, which can move the date
 * across midnight. For example, an offset of −2 at 01:00 gives the previous day's digits.
 */
public static String  _getdatedigits(anywheresoftware.b4a.BA _ba,int _houroffset) throws Exception{
String _date = _formatdate(_ba,DateTime.getNow()+_houroffset*3600000,"DD.MM.YYYY HH");
int _last = _date.length()-1;
String _result = "";
String _separated = "";
for (int _i = 0; _i <= _last; _i++) {
_separated = _separated+_date.substring(_i,_i+1)+BA.ObjectToString(Common.Chr(0));
 };
int _lastdigit = _date.length()-1;
// collects the first eight digits, i.e. DDMMYYYY
for (int _i = 0; _i <= _lastdigit; _i++) {
if (Common.IsNumber(_date.substring(_i,_i+1))) { 
_result = _result+_date.substring(_i,_i+1);
 };
if (_result.length()==8) { 
break;
 };
 };
return _result;
}
/**
 * Builds a three-state button background from drawable resource entry names. The names are looked
 * up by reflection in the app's R$drawable class under BA.packageName. Entries go in as pressed,
 * then disabled, then a catch-all with the normal image. Any state not matched by the first two
 * entries shows the normal image.
 */
public static String  _setbuttonimages(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ButtonWrapper _innerbutton,String _normalimagefile,String _pressedimagefile,String _disabledimagefile) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _p = "";
int _idn = 0;
int _idp = 0;
int _idd = 0;
anywheresoftware.b4a.objects.drawable.StateListDrawable _s = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_p = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_idn = 0;
_idp = 0;
_idd = 0;
// Each name must exist as a static field of R$drawable. The numeric id read from it is passed to
// Resources.getDrawable as an int.
_idn = (int)(BA.ObjectToNumber(_r.GetStaticField(_p+".R$drawable",_normalimagefile)));
_idp = (int)(BA.ObjectToNumber(_r.GetStaticField(_p+".R$drawable",_pressedimagefile)));
_idd = (int)(BA.ObjectToNumber(_r.GetStaticField(_p+".R$drawable",_disabledimagefile)));
_r.Target = (Object)(_r.GetContext(_ba.processBA != null ? _ba.processBA : _ba));
_r.Target = _r.RunMethod("getResources");
_s = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_s.Initialize();
_s.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_idp),"java.lang.int")));
_s.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_idd),"java.lang.int")));
_s.AddCatchAllState((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_idn),"java.lang.int")));
_innerbutton.setBackground((android.graphics.drawable.Drawable)(_s.getObject()));
return "";
}
/**
 * Single-image variant of _setbuttonimages: it looks up one drawable by entry name the same way
 * and sets it as the view's background, with no state handling.
 */
public static String  _setviewdrawable(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _innerview,String _resname) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
String _p = "";
int _id = 0;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_p = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
_id = 0;
_id = (int)(BA.ObjectToNumber(_r.GetStaticField(_p+".R$drawable",_resname)));
_r.Target = (Object)(_r.GetContext(_ba.processBA != null ? _ba.processBA : _ba));
_r.Target = _r.RunMethod("getResources");
_innerview.setBackground((android.graphics.drawable.Drawable)(_r.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int")));
return "";
}
/**
 * SHA-1 of the UTF-8 bytes as 40 hex characters, built the same way as _md5.
 */
public static String  _sha1(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
ByteConverter _bc = new ByteConverter();
return _bc.HexFromBytes(new CipherWrapper.MessageDigestWrapper().GetMessageDigest(_bc.StringToBytes(_text,"UTF8"),"SHA-1"));
}
/**
 * Busy-waits instead of sleeping. The loop keeps calling DoEvents until the time has passed, so
 * queued messages are still processed but the caller does not continue until then.
 */
public static String  _secuwaitforasecond(anywheresoftware.b4a.BA _ba) throws Exception{
long _lasttime = 0L;
_lasttime = 0L;
_lasttime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// keeps processing events for half a second
while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<=_lasttime+500) {
anywheresoftware.b4a.keywords.Common.DoEvents();
 }
;
return "";
}
/**
 * Cuts the text at fixed positions: characters 8–9 give the day, 5–6 the month and 0–3 the year.
 * The input must be at least ten characters long. Separators are not checked, and anything after
 * position 10 is ignored.
 */
public static String  _sqldatetodisplay(anywheresoftware.b4a.BA _ba,String _sqldate) throws Exception{
// YYYY-MM-DD... to DD.MM.YYYY
return _sqldate.substring(8,10)+"."+_sqldate.substring(5,7)+"."+_sqldate.substring(0,4);
}
// ---------------------------------------------------------------------------------------------
// Members the callers use under other spellings. Each spelling is a thin alias of one real sub.
// ---------------------------------------------------------------------------------------------
// MD5 of the text as hex (dataloadservicemicrobg builds the login key with it).
public static String  _md5hash(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _md5(_ba,_text);
}
// Date formatting under the printers' name; same formats as _formatdate.
public static String  formatDateTime(anywheresoftware.b4a.BA _ba,long _ticks,String _format) throws Exception{
return _formatdate(_ba,_ticks,_format);
}
// Code page look-up: every printer driver asks for the supported name of the code page it prints
// in ("windows-1251", "IBM866", "ISO-8859-6", "UTF-8"), each under its own name. All of them are
// _findencoding.
public static String  _encodewithcharset(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
// Every alias in this group returns exactly what _findencoding returns, including the
// "windows-1251" fallback. Despite their names, none of them encodes, decodes or reads text.
return _findencoding(_ba,_name);
}
public static String  _resolve_codepage(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  _getcharsetname(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  _tocharset(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  _converttocp(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  readText(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  convertToString(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  _getcodepagestring(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  getencodedtext(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  _resolve_charset(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  _getcharset(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  resolveCodepage(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  _decodetext(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  charsetPrefix(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  _setencoding(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  _getencoding(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  _encodetext(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
public static String  resolveEncoding(anywheresoftware.b4a.BA _ba,String _name) throws Exception{
return _findencoding(_ba,_name);
}
// Log lines ("-> command", "<- answer", "Status Bytes: ..."): all of them go to _logtofile, which
// logs and, with device debugging on, appends to Logger.txt.
public static String  _log(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
// All log aliases inherit _logtofile's check of device._debugenabled. With debugging off, they
// produce no output at all.
return _logtofile(_ba,_text);
}
public static String  log(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _logtofile(_ba,_text);
}
public static String  _writelog(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _logtofile(_ba,_text);
}
public static String  writeLog(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _logtofile(_ba,_text);
}
public static String  _logmessage(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _logtofile(_ba,_text);
}
public static String  logMessage(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _logtofile(_ba,_text);
}
public static String  _logline(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _logtofile(_ba,_text);
}
public static String  logLine(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _logtofile(_ba,_text);
}
public static String  _loginfo(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _logtofile(_ba,_text);
}
public static String  _logdebug(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _logtofile(_ba,_text);
}
public static String  _logit(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _logtofile(_ba,_text);
}
// Short notice to the user ("Connection atempt N:..", "No connection to the printer"): a toast,
// and the same line in the log.
public static String  _showmessage(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_text),anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e1) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e1);
// a toast needs a UI thread; off it the line is only logged
 };
// The text goes to _logtofile whether or not the toast appeared, so it reaches the log only while
// debugging is enabled.
_logtofile(_ba,_text);
return "";
}
public static String  showMessage(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _showmessage(_ba,_text);
}
public static String  _showError(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _showmessage(_ba,_text);
}
public static String  _msg(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _showmessage(_ba,_text);
}
// Hex dump of status/answer bytes (ByteConverter.HexFromBytes text) split into spaced pairs:
// "80A0C0" -> "80 A0 C0". A text shorter than one pair is given back as it is.
public static String  _formathex(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
if (_hex== null) { 
return "";};
if (_hex.length()<2) { 
return _hex;};
// _spacehexpairs reads whole pairs only, so an odd trailing digit is appended after them
String _result = _spacehexpairs(_ba,_hex.substring(0,_hex.length()-(_hex.length()%2)));
if (_hex.length()%2==1) { 
_result = _result+" "+_hex.substring(_hex.length()-1);};
return _result;
}
/**
 * This and the aliases below forward to _formathex unchanged and share its null, short-text and
 * odd-length handling.
 */
public static String  formatHex(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
return _formathex(_ba,_hex);
}
public static String  _formatText(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
return _formathex(_ba,_hex);
}
public static String  _formatstatus(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
return _formathex(_ba,_hex);
}
public static String  formatStatus(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
return _formathex(_ba,_hex);
}
public static String  formatBytes(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
return _formathex(_ba,_hex);
}
public static String  describeBytes(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
return _formathex(_ba,_hex);
}
public static String  describe(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
return _formathex(_ba,_hex);
}
public static String  _quote(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
return _formathex(_ba,_hex);
}
public static String  _hextext(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
return _formathex(_ba,_hex);
}
public static String  hexStatus(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
return _formathex(_ba,_hex);
}
public static String  toDisplay(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
return _formathex(_ba,_hex);
}
// Fits a receipt column to exactly _width characters: shorter values are padded with spaces on the
// left (the columns are right aligned), longer ones are cut to their first _width characters.
public static String  _fixwidth(anywheresoftware.b4a.BA _ba,String _text,int _width) throws Exception{
if (_text== null) { 
_text = "";};
if (_width<=0) { 
return "";};
if (_text.length()>=_width) { 
return _text.substring(0,_width);};
StringBuilder _sb = new StringBuilder();
for (int _i = _text.length(); _i < _width; _i++) {
_sb.append(' ');
 };
return _sb.toString()+_text;
}
// Replaces every occurrence of _search in _text (printer tags such as "<FontBoldOn>" by their
// command bytes). An empty search text leaves the text unchanged.
public static String  _replacesubstring(anywheresoftware.b4a.BA _ba,String _text,String _search,String _replacement) throws Exception{
if (_text== null) { 
return "";};
if (_search== null || _search.length()==0) { 
return _text;};
// The replacement is literal, unlike _regexreplace, so "$" has no special meaning. A null
// replacement removes every match.
return _text.replace(_search,_replacement== null ? "" : _replacement);
}
/**
 * There are no process globals to set up here, so it only returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
