/*
 * Shared static subs that take the caller's BA first. They style and size views, draw receipt text
 * and spinner backgrounds into bitmaps, format amounts and customer-display lines, prepare text
 * lines for printers and write logs. _getitemat reaches an entry by position in whatever container
 * it is given. _serializeoperation deep-copies an operation together with a receipt. _photocache
 * keeps photo bitmaps by name until _process_globals replaces it.
 */
package valnovio.AxisCloud;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Code module of shared helpers: view styling and sizing, amount formatting, logging, positional
 * access into the app's lists and maps, operation snapshots and the downloaded photo cache.
 * Every sub is static and takes the calling BA first, like the other code modules.
 */
public class helpers extends Object{
    private static helpers mostCurrent = new helpers();
    public Common common = null;

    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
    }
    public valnovio.AxisCloud.main _main = null;
    public valnovio.AxisCloud.programdata _programdata = null;
    public valnovio.AxisCloud.utilities _utilities = null;
    public valnovio.AxisCloud.device _device = null;

    /** Photos that are held in memory, by photo name, in the order they arrived. */
    public static valnovio.AxisCloud.b4xorderedmap _photocache = new valnovio.AxisCloud.b4xorderedmap();
    /** Characters of one line of the BlueCash-50 customer display. */
    public static int _lcdwidth = 20;

public static String  _process_globals() throws Exception{
// Replacing the map drops every photo held so far, and the display width goes back to 20
// characters.
_photocache = new valnovio.AxisCloud.b4xorderedmap();
_lcdwidth = (int) (20);
return "";
}

// ---------------------------------------------------------------- view styling

/**
 * Gives a view its text colour and a state background: a top-to-bottom gradient for the normal,
 * pressed and disabled states, each with the given corner radius.
 */
public static String  _apply_viewstyle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _textcolor,int _normaltop,int _normalbottom,int _pressedtop,int _pressedbottom,int _disabledtop,int _disabledbottom,int _cornerradius) throws Exception{
// A wrapper with no view behind it is left alone.
View _v = (View) _view.getObjectOrNull();
if (_v == null) {
return "";
 };
// Labels, buttons and edit boxes are TextViews. A spinner is not, so its text colour is set
// through a SpinnerWrapper built around the same view.
if (_v instanceof TextView) {
((TextView) _v).setTextColor(_textcolor);
 }else if (_v instanceof SpinnerWrapper.B4ASpinner) {
SpinnerWrapper _spn = (SpinnerWrapper) AbsObjectWrapper.ConvertToWrapper(new SpinnerWrapper(), (SpinnerWrapper.B4ASpinner) _v);
_spn.setTextColor(_textcolor);
 };
// The state drawable replaces whatever background the view had.
_v.setBackground((android.graphics.drawable.Drawable)(utilities._createbuttonstatedrawable(_ba,_normaltop,_normalbottom,_pressedtop,_pressedbottom,_disabledtop,_disabledbottom,_cornerradius).getObject()));
return "";
}
/**
 * The same styling, for callers whose last argument is not a plain radius: a number is used as
 * the corner radius, a typeface is set on text views (and the corners stay square).
 */
public static String  _apply_viewstyle(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _textcolor,int _normaltop,int _normalbottom,int _pressedtop,int _pressedbottom,int _disabledtop,int _disabledbottom,Object _style) throws Exception{
// Java picks this overload only when the last argument's static type is not a primitive int. An
// Integer 8 gives radius 8; a Typeface or anything else gives radius 0.
int _radius = 0;
if (_style instanceof Number) {
_radius = ((Number) _style).intValue();
 };
_apply_viewstyle(_ba,_view,_textcolor,_normaltop,_normalbottom,_pressedtop,_pressedbottom,_disabledtop,_disabledbottom,_radius);
// The view is checked again because the call above returns early for an empty wrapper, and only
// text views take a typeface.
if (_style instanceof Typeface && _view.getObjectOrNull() instanceof TextView) {
((TextView) _view.getObject()).setTypeface((Typeface) _style);
 };
return "";
}
/** A label used as a button: button colours and rounding, centred caption. */
public static String  _stylebutton(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ViewWrapper<?> _view) throws Exception{
// The same view is rewrapped as a ConcreteViewWrapper so it fits _apply_viewstyle's parameter
// type. The colours come from the programdata theme fields.
ConcreteViewWrapper _cv = (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _view.getObject());
_apply_viewstyle(_ba,_cv,programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,programdata._button_rounding);
if (_view.getObject() instanceof TextView) {
((TextView) _view.getObject()).setGravity(android.view.Gravity.CENTER);
 };
return "";
}
/** Adds the given padding (in dip) to the view's current padding. */
public static String  _add_padding(anywheresoftware.b4a.BA _ba,android.view.View _view,int _left,int _top,int _right,int _bottom) throws Exception{
// The padding is added, not replaced, so calling this twice doubles the extra. Example: a left
// padding of 4 px plus 10 dip at density 2 gives 24 px.
_view.setPadding(_view.getPaddingLeft()+Common.DipToCurrent(_left),_view.getPaddingTop()+Common.DipToCurrent(_top),_view.getPaddingRight()+Common.DipToCurrent(_right),_view.getPaddingBottom()+Common.DipToCurrent(_bottom));
return "";
}
/**
 * Prepares a scroll view after children were added to its panel: no scroll bar, and the panel
 * as tall as its content.
 */
public static String  _initview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview) throws Exception{
((View) _scrollview.getObject()).setVerticalScrollBarEnabled(false);
_fitscrollviewpanel(_ba,_scrollview);
return "";
}
/** Sets the inner panel's height to the bottom of its lowest child (0 when it has none). */
public static String  _fitscrollviewpanel(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview) throws Exception{
PanelWrapper _pnl = _scrollview.getPanel();
ViewGroup _vg = (ViewGroup) _pnl.getObject();
int _bottom = 0;
for (int _i = 0; _i < _vg.getChildCount(); _i++) {
View _child = _vg.getChildAt(_i);
int _childbottom = 0;
// Views placed by B4A carry BALayout parameters with their set top and height, which can be read
// before any layout pass. Other views fall back to getBottom, which is 0 until they have been laid
// out.
if (_child.getLayoutParams() instanceof anywheresoftware.b4a.BALayout.LayoutParams) {
anywheresoftware.b4a.BALayout.LayoutParams _lp = (anywheresoftware.b4a.BALayout.LayoutParams) _child.getLayoutParams();
_childbottom = _lp.top+_lp.height;
 }else {
_childbottom = _child.getBottom();
 };
if (_childbottom>_bottom) {
_bottom = _childbottom;
 };
 };
// Example: children at top 10 with height 50 and at top 80 with height 40 make the panel 120 px
// tall.
_pnl.setHeight(_bottom);
return "";
}

// ---------------------------------------------------------------- text sizing

/**
 * The width a label needs for its text in its own text size and typeface, never more than the
 * width it already has (or than the panel, when it has none yet).
 */
public static int  _measuretextwidth(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
TextView _tv = (TextView) _label.getObject();
// A copy of the label's paint, with its text size and typeface, so measuring leaves the label
// unchanged.
Paint _paint = new Paint(_tv.getPaint());
// Rounded up, then padded: text measuring 83.2 px with 5 px padding on each side needs 84 + 10 =
// 94 px.
int _text = (int) Math.ceil(_paint.measureText(String.valueOf(_tv.getText())))+_tv.getPaddingLeft()+_tv.getPaddingRight();
int _limit = _label.getWidth();
// A label without a width yet is capped by the panel. When both widths are 0, the text width is
// returned uncapped.
if (_limit<=0) {
_limit = _panel.getWidth();
 };
if (_limit>0 && _text>_limit) {
return _limit;
 };
return _text;
}
/**
 * This and the next subs are aliases of _measuretextwidth.
 */
public static int  _scalepanelwidth(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
return _measuretextwidth(_ba,_panel,_label);
}
public static int  scaleDimension(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
return _measuretextwidth(_ba,_panel,_label);
}
public static int  measureWidth(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
return _measuretextwidth(_ba,_panel,_label);
}
public static int  _scale(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
return _measuretextwidth(_ba,_panel,_label);
}
public static int  toPixels(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
return _measuretextwidth(_ba,_panel,_label);
}

// ---------------------------------------------------------------- bitmaps

/**
 * Renders text lines into a bitmap of the given width: black-on-white style receipt image, one
 * line per entry, aligned LEFT, CENTER or RIGHT.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _text_to_bitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _lines,int _width,float _fontsize,int _color,String _align) throws Exception{
Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
// Monospace gives every character the same width, so columns built with spaces stay aligned.
_paint.setTypeface(Typeface.MONOSPACE);
_paint.setTextSize(_fontsize);
_paint.setColor(_color);
Paint.FontMetrics _fm = _paint.getFontMetrics();
// Ascent is negative, so descent minus ascent is the full glyph height. With ascent -20, descent 5
// and leading 0, each line takes 25 px.
int _lineheight = (int) Math.ceil(_fm.descent-_fm.ascent+_fm.leading);
// A null or uninitialised list means no lines. Width and height are held at 1 or more, because
// Bitmap.createBitmap rejects a size of 0.
int _count = (_lines == null || !_lines.IsInitialized()) ? 0 : _lines.getSize();
int _w = Math.max(1,_width);
int _h = Math.max(1,_lineheight*_count);
Bitmap _bmp = Bitmap.createBitmap(_w,_h,Bitmap.Config.ARGB_8888);
Canvas _cvs = new Canvas(_bmp);
_cvs.drawColor(Color.WHITE);
// Any other alignment text, and null, draws from the left edge.
String _a = _align == null ? "LEFT" : _align.toUpperCase();
for (int _i = 0; _i < _count; _i++) {
String _line = BA.ObjectToString(_lines.Get(_i));
float _tw = _paint.measureText(_line);
float _x = 0;
if (_a.equals("CENTER")) {
// X is clamped at 0, so a line wider than the bitmap starts at the left and is cut off at the
// right edge.
_x = Math.max(0,(_w-_tw)/2f);
 }else if (_a.equals("RIGHT")) {
_x = Math.max(0,_w-_tw);
 };
_cvs.drawText(_line,_x,_i*_lineheight-_fm.ascent,_paint);
 };
CanvasWrapper.BitmapWrapper _result = new CanvasWrapper.BitmapWrapper();
_result.setObject(_bmp);
return _result;
}
/** Spinner background in the theme's spinner colours: a rounded box with a down arrow at the right. */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getspinnerbackground(anywheresoftware.b4a.BA _ba) throws Exception{
// The size is fixed at 200 x 40 dip; the view that uses the bitmap stretches it.
int _w = Common.DipToCurrent(200);
int _h = Common.DipToCurrent(40);
Bitmap _bmp = Bitmap.createBitmap(_w,_h,Bitmap.Config.ARGB_8888);
Canvas _cvs = new Canvas(_bmp);
Paint _paint = new Paint(Paint.ANTI_ALIAS_FLAG);
_paint.setColor(programdata._color_spinner_background);
float _r = Common.DipToCurrent(4);
_cvs.drawRoundRect(new RectF(0,0,_w,_h),_r,_r,_paint);
_paint.setColor(programdata._color_spinner_text);
// The arrow is a triangle 2s wide and s tall, centred half the height in from the right edge. With
// h = 80 px, s is 16 and the centre is at w-40, 40.
float _s = _h*0.2f;
float _cx = _w-_h*0.5f;
float _cy = _h*0.5f;
Path _arrow = new Path();
_arrow.moveTo(_cx-_s,_cy-_s*0.5f);
_arrow.lineTo(_cx+_s,_cy-_s*0.5f);
_arrow.lineTo(_cx,_cy+_s*0.5f);
_arrow.close();
_cvs.drawPath(_arrow,_paint);
CanvasWrapper.BitmapWrapper _result = new CanvasWrapper.BitmapWrapper();
_result.setObject(_bmp);
return _result;
}

// ---------------------------------------------------------------- amounts and lines

/**
 * Formats a number given as text with a dot and no grouping, rounded half up to the given
 * decimals. With fixed true it always shows that many decimals ("12.50"), otherwise trailing
 * zeros are dropped ("12.5"). Text that is not a number counts as 0.
 */
public static String  _formatamount(anywheresoftware.b4a.BA _ba,String _number,int _decimals,boolean _fixed) throws Exception{
BigDecimal _value;
try {
// BigDecimal also accepts signs and exponent forms such as 1E+3. Anything it rejects, empty text
// included, becomes 0.
_value = new BigDecimal(_number == null ? "0" : _number.trim());
 } 
       catch (NumberFormatException e) {
_value = BigDecimal.ZERO;
 };
// Negative decimals count as 0. Example: 2.345 with 2 decimals becomes 2.35 under HALF_UP.
_value = _value.setScale(Math.max(0,_decimals),RoundingMode.HALF_UP);
if (!_fixed) {
_value = _value.stripTrailingZeros();
// Stripping can leave a negative scale: 100.00 strips to 1E+2, and setting the scale back to 0
// gives 100.
if (_value.scale()<0) {
_value = _value.setScale(0);
 };
 };
String _s = _value.toPlainString();
// A minus left before an all-zero result is removed, so zero never prints with a sign.
if (_s.equals("-0") || _s.matches("-0\\.0*")) {
_s = _s.substring(1);
 };
return _s;
}
public static String  _formatnumber(anywheresoftware.b4a.BA _ba,String _number,int _decimals,boolean _fixed) throws Exception{
return _formatamount(_ba,_number,_decimals,_fixed);
}
/** One customer-display line: the caption on the left, the value on the right, _lcdwidth wide. */
public static String  _formatline(anywheresoftware.b4a.BA _ba,String _left,String _right) throws Exception{
String _l = _left == null ? "" : _left;
String _r = _right == null ? "" : _right;
// A value at least as wide as the display fills the line alone, cut to _lcdwidth characters, and
// the caption is dropped.
if (_r.length()>=_lcdwidth) {
return _r.substring(0,_lcdwidth);
 };
int _room = _lcdwidth-_r.length();
// At least one space must separate caption and value, so the caption keeps at most room-1
// characters. Example: the value 12.50 leaves room 15, so an 18-character caption is cut to 14.
if (_l.length()>_room-1) {
_l = _l.substring(0,Math.max(0,_room-1));
 };
StringBuilder _sb = new StringBuilder(_l);
// Spaces fill the gap. The caption TOTAL with the value 12.50 gets 10 spaces, making exactly 20
// characters.
while (_sb.length()+_r.length()<_lcdwidth) {
_sb.append(' ');
 };
return _sb.append(_r).toString();
}

// ---------------------------------------------------------------- printer text lines

/** The text without trailing whitespace. */
public static String  _getrtrim(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
if (_text == null) {
return "";
 };
int _end = _text.length();
// Character.isWhitespace does not count the no-break space, so one at the end survives this trim.
// _formattext turns such spaces into plain spaces first.
while (_end>0 && Character.isWhitespace(_text.charAt(_end-1))) {
_end--;
 };
return _text.substring(0,_end);
}
/**
 * A script line needs formatting when it carries layout whitespace a printer cannot render:
 * tabs, no-break spaces or trailing blanks.
 */
public static boolean  _needsformatting(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
if (_text == null || _text.length() == 0) {
return false;
 };
// The no-break space is tested on its own for the same reason.
return _text.indexOf('\t')>=0 || _text.indexOf('\u00a0')>=0 || Character.isWhitespace(_text.charAt(_text.length()-1));
}
/** Tabs become spaces up to the next multiple of 8, no-break spaces plain spaces, the end is trimmed. */
public static String  _formattext(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
if (_text == null) {
return "";
 };
StringBuilder _sb = new StringBuilder();
for (int _i = 0; _i < _text.length(); _i++) {
char _c = _text.charAt(_i);
if (_c == '\t') {
// A tab always writes at least one space, then fills to the next column that is a multiple of 8,
// counted from the start of the line. So ab, then a tab, then c, puts c at column 8 after 6
// spaces.
do { _sb.append(' '); } while (_sb.length()%8 != 0);
 }else if (_c == '\u00a0') {
_sb.append(' ');
 }else {
_sb.append(_c);
 };
 };
// Trimming comes after the conversion, so no-break spaces at the end are removed too.
return _getrtrim(_ba,_sb.toString());
}
/**
 * isWrapped and unwrap are aliases of the two subs above.
 */
public static boolean  isWrapped(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _needsformatting(_ba,_text);
}
public static String  unwrap(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _formattext(_ba,_text);
}
/**
 * Right-to-left text (Arabic) in the order a left-to-right printer must print it: each
 * right-to-left run is reversed, the runs are laid out in visual order.
 */
public static String  convertText(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
if (_text == null || _text.length() == 0) {
return "";
 };
// The base direction comes from the first strong character and is left-to-right when there is
// none. Text with no right-to-left part is returned unchanged.
java.text.Bidi _bidi = new java.text.Bidi(_text,java.text.Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
if (_bidi.isLeftToRight()) {
return _text;
 };
int _runs = _bidi.getRunCount();
byte[] _levels = new byte[_runs];
Object[] _parts = new Object[_runs];
for (int _i = 0; _i < _runs; _i++) {
int _start = _bidi.getRunStart(_i);
int _limit = _bidi.getRunLimit(_i);
_levels[_i] = (byte) _bidi.getRunLevel(_i);
String _run = _text.substring(_start,_limit);
// Runs at odd embedding levels are right-to-left and have their characters reversed. Runs at even
// levels, such as digits inside them, keep their order.
_parts[_i] = (_levels[_i]%2 == 1) ? new StringBuilder(_run).reverse().toString() : _run;
 };
// reorderVisually sorts the run texts into display order by their levels, so joining them from
// left to right gives the printed line.
java.text.Bidi.reorderVisually(_levels,0,_parts,0,_runs);
StringBuilder _sb = new StringBuilder();
for (Object _p : _parts) {
_sb.append((String) _p);
 };
return _sb.toString();
}
/** QR content for the printer: the text's UTF-8 bytes in Base64, as the QR reader expects them. */
public static String  _encodeforprinter(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
if (_text == null) {
return "";
 };
return java.util.Base64.getEncoder().encodeToString(_text.getBytes("UTF-8"));
}
/**
 * Hidden values stay hidden: the program carries no key to them, so no line is recognised as
 * encoded and _decodevalue gives back no plain text.
 */
public static boolean  _isencoded(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return false;
}
public static String  _decodevalue(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return "";
}
/** The file name's extension in lower case, without the dot ("" when it has none). */
public static String  _fileformat(anywheresoftware.b4a.BA _ba,String _filename) throws Exception{
if (_filename == null) {
return "";
 };
int _dot = _filename.lastIndexOf('.');
if (_dot<0 || _dot == _filename.length()-1) {
return "";
 };
return _filename.substring(_dot+1).toLowerCase(java.util.Locale.ROOT);
}
/** Reads a text file in the given character set into a list of lines. */
public static anywheresoftware.b4a.objects.collections.List  _readtextlines(anywheresoftware.b4a.BA _ba,String _dir,String _filename,String _charset) throws Exception{
List _result = new List();
_result.Initialize();
// An unknown charset name or a missing file throws here, before the try, and the exception reaches
// the caller. Once the file is open, the reader is closed even when reading fails.
java.io.BufferedReader _reader = new java.io.BufferedReader(new java.io.InputStreamReader(new java.io.FileInputStream(new java.io.File(_dir,_filename)),java.nio.charset.Charset.forName(_charset)));
try {
String _line;
// readLine drops the line terminators, whether LF, CR or CR LF.
while ((_line = _reader.readLine()) != null) {
_result.Add((Object)(_line));
 };
 } 
       finally {
_reader.close();
 };
return _result;
}

// ---------------------------------------------------------------- logging

/** Writes a line to the log; utilities._logtofile also keeps it in the log file when debugging is on. */
public static String  _logmessage(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
Common.LogImpl("",_text,0);
utilities._logtofile(_ba,_text);
return "";
}
public static String  _writelog(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
return _logmessage(_ba,_text);
}

// ---------------------------------------------------------------- positional access

/**
 * The entry at the index of a list, map (its value), ordered map (the value of the index-th key),
 * array or grid (the object kept for that row). Anything else answers null.
 */
public static Object  _getitemat(anywheresoftware.b4a.BA _ba,Object _container,int _index) throws Exception{
// Indices are not range-checked here. What happens past the end depends on the container, except
// that a java.util.Map answers null.
if (_container == null) {
return null;
 };
// The ordered map is tested before Map, and its index follows the key order of _getkeys.
if (_container instanceof valnovio.AxisCloud.b4xorderedmap) {
valnovio.AxisCloud.b4xorderedmap _om = (valnovio.AxisCloud.b4xorderedmap) _container;
return _om._get(_om._getkeys().Get(_index));
 };
if (_container instanceof Map) {
return ((Map) _container).GetValueAt(_index);
 };
if (_container instanceof BA.IterableList) {
return ((BA.IterableList) _container).Get(_index);
 };
// A wrapper is opened and its inner object looked up again. The identity test keeps a wrapper that
// holds itself from recursing forever.
if (_container instanceof AbsObjectWrapper) {
Object _inner = ((AbsObjectWrapper<?>) _container).getObjectOrNull();
if (_inner != null && _inner != _container) {
return _getitemat(_ba,_inner,_index);
 };
 };
if (_container instanceof java.util.List) {
return ((java.util.List<?>) _container).get(_index);
 };
if (_container instanceof java.util.Map) {
int _i = 0;
// Values are walked in the map's own iteration order; past the end the answer is null.
for (Object _v : ((java.util.Map<?, ?>) _container).values()) {
if (_i++ == _index) {
return _v;
 };
 };
return null;
 };
if (_container.getClass().isArray()) {
// Reflection reaches primitive arrays too, returning boxed values.
return java.lang.reflect.Array.get(_container,_index);
 };
// Grids and the program's own stores answer through their item list or their indexed getter.
for (String _name : new String[]{"getItems","_getitems"}) {
try {
java.lang.reflect.Method _m = _container.getClass().getMethod(_name);
Object _items = _m.invoke(_container);
if (_items != null && _items != _container) {
return _getitemat(_ba,_items,_index);
 };
 } 
       catch (NoSuchMethodException e) {
 };
 };
// The first public getter that takes an int wins. If none exists, the answer is null.
for (String _name : new String[]{"Get","_get","_getitem","getItem"}) {
try {
java.lang.reflect.Method _m = _container.getClass().getMethod(_name,int.class);
return _m.invoke(_container,_index);
 } 
       catch (NoSuchMethodException e) {
 };
 };
return null;
}
/**
 * This and the following subs are aliases of _getitemat under other names.
 */
public static Object  _getpaymentat(anywheresoftware.b4a.BA _ba,Object _payments,int _index) throws Exception{
return _getitemat(_ba,_payments,_index);
}
public static Object  _getcartitem(anywheresoftware.b4a.BA _ba,Object _cart,int _index) throws Exception{
return _getitemat(_ba,_cart,_index);
}
public static Object  _getrowitem(anywheresoftware.b4a.BA _ba,Object _grid,int _row) throws Exception{
return _getitemat(_ba,_grid,_row);
}
public static Object  _getlistitem(anywheresoftware.b4a.BA _ba,Object _list,int _index) throws Exception{
return _getitemat(_ba,_list,_index);
}
public static Object  _getmapvalueat(anywheresoftware.b4a.BA _ba,Object _map,int _index) throws Exception{
return _getitemat(_ba,_map,_index);
}
public static Object  _getvalueat(anywheresoftware.b4a.BA _ba,Object _map,int _index) throws Exception{
return _getitemat(_ba,_map,_index);
}
public static Object  getItem(anywheresoftware.b4a.BA _ba,Object _list,int _index) throws Exception{
return _getitemat(_ba,_list,_index);
}
public static Object  _listget(anywheresoftware.b4a.BA _ba,Object _list,int _index) throws Exception{
return _getitemat(_ba,_list,_index);
}
public static Object  _getitem(anywheresoftware.b4a.BA _ba,Object _list,int _index) throws Exception{
return _getitemat(_ba,_list,_index);
}

// ---------------------------------------------------------------- operation snapshots

/**
 * A stored copy of the operation, carrying the given receipt: items, payments, VAT bases and the
 * receipt are copied, so later changes to the live operation do not reach the copy.
 */
public static valnovio.AxisCloud.datatypes._operation  _serializeoperation(anywheresoftware.b4a.BA _ba,valnovio.AxisCloud.datatypes._operation _operation,valnovio.AxisCloud.datatypes._ecrreceipt _receipt) throws Exception{
// With no operation there is nothing to copy. A null receipt leaves the copy's ECReceipt null.
if (_operation == null) {
return null;
 };
// The operation's own ECReceipt is copied too and then replaced, so the copy holds the given
// receipt, not the live one.
valnovio.AxisCloud.datatypes._operation _copy = (valnovio.AxisCloud.datatypes._operation) _copyvalue(_operation);
_copy.ECReceipt = (valnovio.AxisCloud.datatypes._ecrreceipt) _copyvalue(_receipt);
return _copy;
}
/** Copies the app's record types field by field and its collections entry by entry. */
private static Object  _copyvalue(Object _source) throws Exception{
if (_source == null) {
return null;
 };
// Keys are kept as they are and values are copied, in the same key order.
if (_source instanceof valnovio.AxisCloud.b4xorderedmap) {
valnovio.AxisCloud.b4xorderedmap _src = (valnovio.AxisCloud.b4xorderedmap) _source;
valnovio.AxisCloud.b4xorderedmap _dst = new valnovio.AxisCloud.b4xorderedmap();
List _keys = _src._getkeys();
for (int _i = 0; _i < _keys.getSize(); _i++) {
_dst._put(_keys.Get(_i),_copyvalue(_src._get(_keys.Get(_i))));
 };
return _dst;
 };
if (_source instanceof List) {
List _src = (List) _source;
List _dst = new List();
// An uninitialised list or map gives an uninitialised copy, so IsInitialized answers the same on
// both.
if (_src.IsInitialized()) {
_dst.Initialize();
for (int _i = 0; _i < _src.getSize(); _i++) {
_dst.Add(_copyvalue(_src.Get(_i)));
 };
 };
return _dst;
 };
if (_source instanceof Map) {
Map _src = (Map) _source;
Map _dst = new Map();
if (_src.IsInitialized()) {
_dst.Initialize();
for (int _i = 0; _i < _src.getSize(); _i++) {
_dst.Put(_src.GetKeyAt(_i),_copyvalue(_src.GetValueAt(_i)));
 };
 };
return _dst;
 };
// Only double arrays are cloned. Other arrays reach the end of this method and are shared with the
// source.
if (_source instanceof double[]) {
return ((double[]) _source).clone();
 };
Class<?> _type = _source.getClass();
// Record types are recognised by being declared inside datatypes. Each needs a public no-argument
// constructor, and only its public instance fields are copied.
if (_type.getDeclaringClass() == valnovio.AxisCloud.datatypes.class) {
Object _dst = _type.getConstructor().newInstance();
for (java.lang.reflect.Field _f : _type.getFields()) {
if (java.lang.reflect.Modifier.isStatic(_f.getModifiers())) {
continue;
 };
_f.set(_dst,_copyvalue(_f.get(_source)));
 };
return _dst;
 };
// Strings, boxed numbers and any other object are returned as the same instance.
return _source;
}

// ---------------------------------------------------------------- photo cache

/** True when the photo is already held in memory. */
public static boolean  _hasphoto(String _photo) throws Exception{
return _photo != null && _photocache._containskey(_photo);
}
/** Keeps the photo's bitmap in memory under its name. */
public static String  _cachephoto(String _photo,Object _bitmap) throws Exception{
if (_photo == null || _bitmap == null) {
return "";
 };
// A wrapper is opened so the raw bitmap is stored, and _getphoto then returns that raw object.
if (_bitmap instanceof AbsObjectWrapper) {
_bitmap = ((AbsObjectWrapper<?>) _bitmap).getObjectOrNull();
 };
// A second photo with the same name replaces the first. Nothing in this module removes entries
// except _process_globals replacing the whole map.
_photocache._put(_photo,_bitmap);
return "";
}
/** The cached bitmap of the photo, null when it is not held. */
public static Object  _getphoto(String _photo) throws Exception{
return _photo == null ? null : _photocache._get(_photo);
}
public static boolean  _containsphoto(String _photo) throws Exception{
return _hasphoto(_photo);
}
}
