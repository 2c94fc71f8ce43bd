/*
 * Builds and runs a modal input popup over a panel supplied by the caller: a dimmed full-size
 * panel holding a bordered box with a title, a single-line text field and, optionally, Cancel and
 * OK buttons. _initialize must run first. It binds the caller module and event prefix, computes
 * the box rectangle from the parent's orientation, creates the views and applies default colours
 * and text sizes. _showpopup then attaches the views and fades the box in. OK, Cancel or a touch
 * on the dimmed area calls the caller's <prefix>_OK or <prefix>_Cancel sub if it exists, then runs
 * the resumable hide sequence, which also sets main._screen_id from main's current modes.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class inputpopup extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Sub-name-to-method table. It is static, so the first instance's innerInitialize loads it and
 * every later instance reuses it.
 */
private static HashMap<String, Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _borderpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _inputfield = null;
// Other names callers use for the input field and for the outlined border panel; the same objects,
// set in _class_globals.
public anywheresoftware.b4a.objects.EditTextWrapper _inputedit = null;
public anywheresoftware.b4a.objects.EditTextWrapper inputField = null;
public anywheresoftware.b4a.objects.PanelWrapper _outerpanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _okbutton = null;
public anywheresoftware.b4a.objects.ButtonWrapper _cancelbutton = null;
/**
 * True from the moment _showpopup attaches the views until the hide sequence has detached them,
 * which is about 300 ms after _hidepopup is called.
 */
public boolean _popupshown = false;
/**
 * Spacing and sizes in pixels, converted from dip in _class_globals; _showpopup uses _buttonwidth
 * as the button height.
 */
public int _padding = 0;
public int _buttonwidth = 0;
public int _controlheight = 0;
public int _inputheight = 0;
public int _margin = 0;
public anywheresoftware.b4a.objects.PanelWrapper _outsidepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _innerpanel = null;
/**
 * Despite their names, these four values are passed to AddView as the box's left, top, width and
 * height, in that order.
 */
public int _paneltop = 0;
public int _panelheight = 0;
public int _contenttop = 0;
public int _contentheight = 0;
public anywheresoftware.b4a.objects.PanelWrapper _rootpanel = null;
/**
 * Target module for the OK and Cancel callbacks, and the prefix of their sub names; both are set
 * by _initialize.
 */
public Object _callermodule = null;
public String _eventprefix = "";
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservice = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservice = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservice = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservice = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;

private void innerInitialize(BA _ba) throws Exception {
// The BA and the sub table are created only on the first call, so initializing an instance again
// keeps its existing BA.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.inputpopup");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// Either path runs _class_globals, which recreates every view wrapper and resets sizes and flags,
// so it must come before _initialize sets anything.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", valnovio.AxisCloud.inputpopup.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public anywheresoftware.b4a.objects.ConcreteViewWrapper _getview() throws Exception{
 // Returns the dimmed outside panel, the same view _getrootpanel returns, wrapped as a generic
 // view.
 return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_outsidepanel.getObject()));
}
public String  _border_touch(int _action,float _x,float _y) throws Exception{
 // Handler for the "Border" panel's touch events; it only writes a log entry and changes nothing.
 Common.LogImpl("545613057", "", 0);
 return "";
}
public String  _btncancel_click() throws Exception{
 // The callback is optional: without a <prefix>_Cancel sub the popup still closes. For prefix
 // "Qty" the sub called is Qty_Cancel.
 if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callermodule,_eventprefix+"_Cancel")) { 
 anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callermodule,_eventprefix+"_Cancel");};
 _hidepopup();
 return "";
}
public String  _btnok_click() throws Exception{
 // The hide runs after the callback, so the caller's <prefix>_OK sub can still read the typed text
 // through _getinputtext.
 if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_callermodule,_eventprefix+"_OK")) { 
 anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callermodule,_eventprefix+"_OK");};
 _hidepopup();
 return "";
}
public String  _class_globals() throws Exception{
_borderpanel = new anywheresoftware.b4a.objects.PanelWrapper();
// Aliases share the instances created here, so assigning a new object to _borderpanel or
// _inputfield later does not update them.
_outerpanel = _borderpanel;
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_inputfield = new anywheresoftware.b4a.objects.EditTextWrapper();
_inputedit = _inputfield;
inputField = _inputfield;
_okbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_cancelbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_popupshown = false;
// DipToCurrent scales by display density; at a density factor of 2, 52 dip becomes 104 pixels.
_padding = __c.DipToCurrent((int) (4));
_buttonwidth = __c.DipToCurrent((int) (52));
_controlheight = __c.DipToCurrent((int) (52));
_inputheight = __c.DipToCurrent((int) (36));
_margin = __c.DipToCurrent((int) (6));
_outsidepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_innerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_paneltop = 0;
_panelheight = 0;
_contenttop = 0;
_contentheight = 0;
_rootpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_callermodule = new Object();
_eventprefix = "";
return "";
}
public String  _setcolors() throws Exception{
// Defaults applied at the end of _initialize; calling _setfieldcolors afterwards replaces them.
_setfieldcolors(__c.Colors.White,__c.Colors.White,__c.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)),__c.Colors.White,__c.Colors.RGB((int) (255),(int) (0),(int) (255)));
return "";
}
public String  _setsizes() throws Exception{
// Default sizes for title, input, OK and Cancel, in that order.
_settextsizes((int) (18),(int) (18),(int) (22),(int) (22));
return "";
}
public String  _getinputtext() throws Exception{
return _inputfield.getText();
}
public void _hidepopup() throws Exception{
// Starts the hide sequence and returns once it reaches its first Sleep, so the caller continues
// while the fade-out runs.
ResumableSub_HidePopup rsub = new ResumableSub_HidePopup(this);
rsub.resume(ba, null);
}
public static class ResumableSub_HidePopup extends BA.ResumableSub {
public ResumableSub_HidePopup(valnovio.AxisCloud.inputpopup parent) {
this.parent = parent;
}
valnovio.AxisCloud.inputpopup parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Both panels fade out together over 300 ms; the Sleep of the same length resumes at state 7 once
// the fade has finished.
parent._outsidepanel.SetVisibleAnimated((int) (300),Common.False);
parent._borderpanel.SetVisibleAnimated((int) (300),Common.False);
// wait for the fade-out before detaching the views
Common.Sleep(ba,this,(int) (300));
this.state = 7;
return;
case 7:
this.state = 1;
// Children are detached innermost first, then the outside panel leaves the parent, so the next
// _showpopup can add the same view objects again.
parent._innerpanel.RemoveAllViews();
parent._borderpanel.RemoveAllViews();
parent._outsidepanel.RemoveAllViews();
parent._outsidepanel.RemoveView();
// The flag is cleared only here, so a _showpopup call during the fade-out just updates the title
// and returns.
parent._popupshown = Common.False;
break;

case 1:
this.state = 6;
// After closing, main._screen_id becomes the POS screen in shop mode or fast-food mode, otherwise
// the table-open screen.
if (main._currentmode==main._intmode_shop || main._currentfoodmode==main._intmode_ffood) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
main._screen_id = main._screen_posscreen;
break;

case 5:
this.state = 6;
main._screen_id = main._screen_tableopen;
break;

case 6:
this.state = -1;
break;
}
}
}
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parentpanel,Object _callingmodule,String _prefix,String _oktitle,String _canceltitle) throws Exception{
innerInitialize(_ba);
_callermodule = _callingmodule;
_eventprefix = _prefix;
// The fresh wrapper is replaced at once by the caller's panel, so the popup is always added to
// _parentpanel.
_rootpanel.Initialize(ba,"");
_rootpanel = _parentpanel;
// landscape
if (_parentpanel.getWidth()>_rootpanel.getHeight()) { 
_paneltop = (int) (_rootpanel.getWidth()/(double)4);
_panelheight = (int) (_rootpanel.getHeight()/(double)6);
_contenttop = (int) ((_controlheight+_rootpanel.getWidth())/(double)2);
_contentheight = (int) ((_controlheight+_rootpanel.getHeight())/(double)2);
 }else {
// The portrait box spans the full width. Example at density 1, 720x1280: left 0, top 213, width
// 720, height (36+1280)/3 = 438.
_paneltop = (int) (0);
_panelheight = (int) (_rootpanel.getHeight()/(double)6);
_contenttop = _rootpanel.getWidth();
_contentheight = (int) ((_inputheight+_rootpanel.getHeight())/(double)3);
 };
// Event names pair with this class's handlers, such as "Outside" with _outside_touch and "btnOk"
// with _btnok_click; alpha 138 black dims whatever lies beneath.
_outsidepanel.Initialize(ba,"Outside");
_outsidepanel.setColor(__c.Colors.ARGB((int) (138),(int) (0),(int) (0),(int) (0)));
_borderpanel.Initialize(ba,"Border");
_innerpanel.Initialize(ba,"Inner");
_titlelabel.Initialize(ba,"");
_titlelabel.setText(BA.ObjectToCharSequence("Title"));
_titlelabel.setGravity(__c.Gravity.CENTER);
_inputfield.Initialize(ba,"etInputField");
_inputfield.setSingleLine(__c.True);
_inputfield.setForceDoneButton(__c.True);
_inputfield.setHint("");
_okbutton.Initialize(ba,"btnOk");
_okbutton.setText(BA.ObjectToCharSequence(_oktitle));
_cancelbutton.Initialize(ba,"btnCancel");
_cancelbutton.setText(BA.ObjectToCharSequence(_canceltitle));
_setcolors();
_setsizes();
return "";
}
public String  _outside_touch(int _action,float _x,float _y) throws Exception{
// Only the down event of a touch on the outside panel counts as Cancel; move and up events are ignored.
if (_action==android.view.MotionEvent.ACTION_DOWN) {
_btncancel_click();};
return "";
}
public String  _setfieldcolors(int _fill,int _textcolor,int _titlecolor,int _bgcolor,int _bordercolor) throws Exception{
_borderpanel.setColor(_bordercolor);
_innerpanel.setColor(_fill);
_titlelabel.setTextColor(_textcolor);
_titlelabel.setColor(_titlecolor);
// Input text and hint colours are fixed here, whatever arguments are passed.
_inputfield.setTextColor(__c.Colors.Black);
_inputfield.setHintColor(__c.Colors.DarkGray);
return "";
}
public String  _setinputtext(String _value) throws Exception{
_inputfield.setText(BA.ObjectToCharSequence(_value));
return "";
}
public String  _settextsizes(int _titlesize,int _inputsize,int _oksize,int _cancelsize) throws Exception{
// Each size gets DipToCurrent(1) added, so at density 2 a size of 18 becomes 20.
_titlelabel.setTextSize((float) (_titlesize+__c.DipToCurrent((int) (1))));
_inputfield.setTextSize((float) (_inputsize+__c.DipToCurrent((int) (1))));
_okbutton.setTextSize((float) (_oksize+__c.DipToCurrent((int) (1))));
_cancelbutton.setTextSize((float) (_cancelsize+__c.DipToCurrent((int) (1))));
return "";
}
public String  _showpopup(String _title,boolean _isinputdialog) throws Exception{
_titlelabel.setText(BA.ObjectToCharSequence(_title));
// The title changes even when the popup is already shown; the guard only stops the views from
// being added a second time.
if (_popupshown) { 
return "";};
_popupshown = __c.True;
// Hidden first so the border can fade in over 500 ms at the end, after its content is laid out.
_borderpanel.setVisible(__c.False);
_rootpanel.AddView((android.view.View)(_outsidepanel.getObject()),(int) (0),(int) (0),_rootpanel.getWidth(),_rootpanel.getHeight());
_outsidepanel.setVisible(__c.True);
_outsidepanel.AddView((android.view.View)(_borderpanel.getObject()),_paneltop,_panelheight,_contenttop,_contentheight);
// Child sizes are read from the sizes the preceding AddView calls gave their parents; the inner
// panel sits _padding inside the border.
_borderpanel.AddView((android.view.View)(_innerpanel.getObject()),_padding,_padding,_borderpanel.getWidth()-_padding*2,_borderpanel.getHeight()-_padding*2);
_innerpanel.AddView((android.view.View)(_titlelabel.getObject()),(int) (0),(int) (0),_innerpanel.getWidth(),__c.DipToCurrent((int) (48)));
_innerpanel.AddView((android.view.View)(_inputfield.getObject()),_margin,_titlelabel.getTop()+_titlelabel.getHeight()+_margin,_innerpanel.getWidth()-_margin*2,__c.DipToCurrent((int) (48)));
// Without buttons the box keeps its computed height, and only a touch on the dimmed area closes
// it. With buttons at density 1: input top 48+6 = 54, buttons top 54+48+6 = 108, inner height
// 108+52+6 = 166, border height 174.
if (_isinputdialog) { 
// Cancel takes the left half less two margins and OK starts one margin after it; with inner width
// 650 they span 6 to 319 and 325 to 644, leaving a margin at each edge.
_innerpanel.AddView((android.view.View)(_cancelbutton.getObject()),_margin,_inputfield.getTop()+_inputfield.getHeight()+_margin,(int) (_innerpanel.getWidth()/(double)2-_margin*2),_buttonwidth);
_innerpanel.AddView((android.view.View)(_okbutton.getObject()),_cancelbutton.getLeft()+_cancelbutton.getWidth()+_margin,_inputfield.getTop()+_inputfield.getHeight()+_margin,(int) (_innerpanel.getWidth()/(double)2-_margin),_buttonwidth);
_innerpanel.setHeight(_cancelbutton.getTop()+_cancelbutton.getHeight()+_margin);
_borderpanel.setHeight(_innerpanel.getHeight()+_padding*2);
 };
_borderpanel.SetVisibleAnimated((int) (500),__c.True);
return "";
}
public String  _settitle(String _title) throws Exception{
_titlelabel.setText(BA.ObjectToCharSequence(_title));
return "";
}
public String  setTextSizes(int _titlesize,int _inputsize,int _oksize,int _cancelsize) throws Exception{
// Public alias of _settextsizes with the same argument order.
return _settextsizes(_titlesize,_inputsize,_oksize,_cancelsize);
}
/**
 * Shows the popup under the title already set with _settitle. A non-empty message becomes the
 * input field's hint.
 */
public String  _showmessage(String _message,boolean _isinputdialog) throws Exception{
// An empty message leaves the earlier hint in place; a null message throws NullPointerException.
if (_message.length()>0) { 
_inputfield.setHint(_message);};
return _showpopup(BA.ObjectToString(_titlelabel.getText()),_isinputdialog);
}
/**
 * The popup's own root view: the dimmed panel that holds the border panel, added over the whole
 * parent panel by _showpopup.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getrootpanel() throws Exception{
return _outsidepanel;
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and reports every sub as not found by this delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
