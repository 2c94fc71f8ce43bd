/*
 * Dim overlay with a centred message box telling the user about a demo limit. _initialize creates
 * the views and hides the base panel. The owner adds the panel from _getpanel to its layout, and
 * the first showScreen lays out the box from that panel's size. showScreen fills the texts from
 * main._translations and shows the overlay on top; a click on the close button or the base panel
 * runs _hidescreen. callSub lets other modules reach showScreen and _hidescreen by name.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Full-screen helper shown on the sale screen in demo mode (posscreen builds it only when
 * programdata._demomode is set). It starts hidden; the settings button shows it instead of the
 * settings, which cannot be changed in the demo (printers, for example, cannot be added). A tap on
 * the close button or outside the message box hides it again.
 */
public class demohelperscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by all instances: filled from the first instance's class and reused by
     * later ones.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.demohelperscreen");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both branches run _class_globals, which re-creates every view wrapper and clears
        // _isbuilt. That is why _initialize calls this before it sets up the views.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.demohelperscreen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public Object _callback = null;
public PanelWrapper _basepanel = null;
public PanelWrapper _boxpanel = null;
public LabelWrapper _titlelabel = null;
public LabelWrapper _messagelabel = null;
public ButtonWrapper _btnclose = null;
/**
 * True once _build has added the box and its children; it keeps a second showScreen from adding
 * the same views again.
 */
public boolean _isbuilt = false;
public dateutils _dateutils = null;
public main _main = null;
public operationfunctions _operationfunctions = null;
public imageresources _imageresources = null;
public scriptmaster _scriptmaster = null;
public constants _constants = null;
public countries _countries = null;
public dataloadservicemicrobg _dataloadservicemicrobg = null;
public datasaveservicemicrobg _datasaveservicemicrobg = null;
public datatypes _datatypes = null;
public dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public datefunctions _datefunctions = null;
public device _device = null;
public helpers _helpers = null;
public melodymaster _melodymaster = null;
public photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public pricemathfunctions _pricemathfunctions = null;
public printerconstants _printerconstants = null;
public programdata _programdata = null;
public settings _settings = null;
public uisizes _uisizes = null;
public utilities _utilities = null;
public version _version = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;

public String  _class_globals() throws Exception{
_callback = new Object();
_basepanel = new PanelWrapper();
_boxpanel = new PanelWrapper();
_titlelabel = new LabelWrapper();
_messagelabel = new LabelWrapper();
_btnclose = new ButtonWrapper();
_isbuilt = false;
return "";
}
/** _callback is the sale screen that owns the helper. */
public String  _initialize(BA _ba,Object _callbackmodule) throws Exception{
innerInitialize(_ba);
_callback = _callbackmodule;
// The base panel takes the clicks, so the sale screen under it is not touched while it is shown.
_basepanel.Initialize(ba,"BasePanel");
// Alpha 160 of 255 gives a black veil through which the sale screen stays faintly visible.
_basepanel.setColor(Colors.ARGB(160,0,0,0));
// Hidden from the start; only showScreen makes it visible.
_basepanel.setVisible(false);
_boxpanel.Initialize(ba,"BoxPanel");
_boxpanel.setColor(programdata._color_panel_slide_base);
_titlelabel.Initialize(ba,"");
_titlelabel.setTextColor(Colors.White);
_titlelabel.setColor(programdata._color_header);
_titlelabel.setGravity(Gravity.CENTER);
_titlelabel.setTextSize((float) (programdata._textsize_large));
_messagelabel.Initialize(ba,"");
_messagelabel.setTextColor(programdata._color_label_first);
_messagelabel.setGravity(Gravity.CENTER);
_messagelabel.setTextSize((float) (programdata._textsize_large));
_btnclose.Initialize(ba,"btnClose");
_btnclose.setTextColor(programdata._color_button_text);
_btnclose.setColor(programdata._color_button_normal);
_btnclose.setTextSize((float) (programdata._textsize_large));
return "";
}
/**
 * The owner must add this panel to its layout with its final size before the first showScreen,
 * because _build reads its width and height.
 */
public PanelWrapper  _getpanel() throws Exception{
return _basepanel;
}
public PanelWrapper  getPanel() throws Exception{
return _getpanel();
}
// The message box is laid out on first show, when the panel has its size on the sale screen.
private String  _build() throws Exception{
int _w = _basepanel.getWidth();
int _h = _basepanel.getHeight();
// Example: a 1000 x 800 base panel gives a 700 x 400 box placed at 150, 200.
int _boxw = (int) (_w*0.7);
int _boxh = (int) (_h*0.5);
_basepanel.AddView(_boxpanel.getObject(),(_w-_boxw)/2,(_h-_boxh)/2,_boxw,_boxh);
int _titleh = (int) (_boxh*0.2);
int _buttonh = (int) (_boxh*0.2);
int _pad = Common.DipToCurrent(10);
_boxpanel.AddView(_titlelabel.getObject(),0,0,_boxw,_titleh);
// The message fills the space between the 20% title strip and the 20% button strip, with one
// padding on every side. With a 400 px box and 20 px padding it is 400-80-80-60 = 180 px tall.
_boxpanel.AddView(_messagelabel.getObject(),_pad,_titleh+_pad,_boxw-2*_pad,_boxh-_titleh-_buttonh-3*_pad);
// The button is 40% of the box wide and starts at 30%, so it sits centred, one padding above the
// bottom edge.
_boxpanel.AddView(_btnclose.getObject(),(int) (_boxw*0.3),_boxh-_buttonh-_pad,(int) (_boxw*0.4),_buttonh);
_isbuilt = true;
return "";
}
/** Shows the helper over the sale screen. */
public String  showScreen() throws Exception{
// Before _initialize the base panel wrapper is not initialized, so the call does nothing.
if (!_basepanel.IsInitialized()) {
return "";
}
// Built only once, so a later resize of the base panel does not move the box.
if (!_isbuilt) {
_build();
}
// The texts are looked up on every show, so a language change made since the last show is picked
// up.
_titlelabel.setText(BA.ObjectToCharSequence(main._translations.Translate("btnDemo")));
_messagelabel.setText(BA.ObjectToCharSequence(main._translations.Translate("msgCantAddPrinterInDemo")));
_btnclose.setText(BA.ObjectToCharSequence(main._translations.Translate("strOkButton")));
// Brought to the front so it covers views the sale screen added after this panel.
_basepanel.BringToFront();
_basepanel.setVisible(true);
return "";
}
public String  _hidescreen() throws Exception{
_basepanel.setVisible(false);
return "";
}
public String  _btnclose_click() throws Exception{
return _hidescreen();
}
public String  _basepanel_click() throws Exception{
return _hidescreen();
}
// Clicks on the message box itself are consumed and keep it open.
public String  _boxpanel_click() throws Exception{
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch. Only SHOWSCREEN and HIDESCREEN are answered here; any
// other name gets SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOWSCREEN")) {
return showScreen();
}
if (BA.fastSubCompare(sub, "HIDESCREEN")) {
return _hidescreen();
}
return BA.SubDelegator.SubNotFound;
}
}
