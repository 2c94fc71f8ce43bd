/*
 * Builds and runs a modal popup that collects storno details: a UNP, a document number, a date, a
 * time and a reason picked from a spinner. A caller first calls _initialize with a callback module
 * and event name, then _buildlayout with a sized parent panel. _buildlayout adds a translucent
 * overlay and a rounded base panel holding the fields, and prefills date and time with the current
 * moment. Focusing the date or time field opens an async picker. OK validates the input, passes
 * the shared _stornodetails object to <eventname>_StornoResult and closes; closing, by OK or by
 * tapping the overlay, removes the views and raises <eventname>_Closed.
 */
package valnovio.AxisCloud;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class stornopopup extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA object only once per instance. The static htSubs table is loaded from the
     * class on the first instance and reused by later ones. The method then runs _class_globals,
     * which resets every field to its default, so anything set before this call is overwritten.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.stornopopup");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode calls _class_globals by reflection; otherwise it goes through the event
        // mechanism under the name class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", stornopopup.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    /**
     * The one result object for the popup's lifetime. It is filled in place by the field handlers,
     * OK and the spinner, and is handed to the caller as is.
     */
    public datatypes._stornodetails _stornodetails = null;
/**
 * _mmodule and _meventname form the callback target: subs named _meventname plus "_StornoResult"
 * or "_Closed" are looked up on _mmodule.
 */
public Object _mmodule = null;
public String _meventname = "";
/**
 * Overlay sized to the parent panel in _buildlayout; a tap on it closes the popup without a
 * result.
 */
public anywheresoftware.b4a.objects.PanelWrapper _backpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
/**
 * The five sizes below are pixel values converted from dip in _class_globals, so they depend on
 * screen density.
 */
public int _gap = 0;
public int _largesize = 0;
public int _mediumsize = 0;
public int _smallsize = 0;
public int _padding = 0;
public int _color_back = 0;
public int _color_base = 0;
public int _color_text = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblunp = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbln = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
public anywheresoftware.b4a.objects.SpinnerWrapper _spntype = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etunp = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etdocnumber = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etdate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _ettime = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog _datedialog = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog _timedialog = null;
public String _dateseparator = "";
public String _timeseparator = "";
public int _fieldheight = 0;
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

/**
 * Closes without calling _StornoResult, so the caller only sees _Closed.
 */
public String  _backpanel_click() throws Exception{
_closedialog();
return "";
}
/**
 * Gives the base panel its own click handler, which only returns True in string form.
 */
public String  _basepanel_click() throws Exception{
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
}
/**
 * Bottom edge of a view, used to place each row directly under the previous one; for example, a
 * top of 48 and a height of 48 give 96.
 */
public int  _getbottom(anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw) throws Exception{
return _cvw.getTop()+_cvw.getHeight();
}
/**
 * Copies the four field texts into _stornodetails, trimming each one and upper-casing the UNP.
 * Reason comes from _spntype_itemclick and Items from _setspinneritems.
 */
public String  _btnok_click() throws Exception{
_stornodetails.UNP = _etunp.getText().trim().toUpperCase();
_stornodetails.DocumentNumber = _etdocnumber.getText().trim();
_stornodetails.Date = _etdate.getText().trim();
_stornodetails.Time = _ettime.getText().trim();
// The UNP is checked first, then the document number. On either failure the popup stays open with
// the values already written. Only a UNP that is too short is caught here, because
// _etunp_textchanged clips longer input.
if (_stornodetails.UNP.length()<programdata._unplength) { 
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main._localization._translate("msgUNPStringLenght")),BA.ObjectToCharSequence(main._localization._translate("lblWarning")),ba);
anywheresoftware.b4a.keywords.Common.LogImpl("5176750599","Invalid UNP",0);
 }else if(_stornodetails.DocumentNumber.trim().equals("")) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Invalid Document Number"),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.LogImpl("5176750602","Invalid Document Number",0);
 }else {
// The result is delivered only if the caller defines the sub, but the popup closes either way.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,_meventname+"_StornoResult")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mmodule,_meventname+"_StornoResult",(Object)(_stornodetails));
 };
_closedialog();
 };
return "";
}
/**
 * Lays out the popup inside _p, which must already have its size because its width and height are
 * read here. Landscape means 100%x is greater than 100%y. Rows stack downward with _getbottom, and
 * the date and time fields are preset to now at the end.
 */
public String  _buildlayout(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
boolean _landscape = false;
int _wbp = 0;
int _labelwidth = 0;
int _fieldwidth = 0;
_landscape = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba);
_p.AddView((android.view.View)(_backpanel.getObject()),(int) (0),(int) (0),_p.getWidth(),_p.getHeight());
_backpanel.setColor(_color_back);
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd_basepanel = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Base panel background uses the base color with corners rounded by 16 dip.
_cd_basepanel.Initialize(_color_base,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_basepanel.setBackground(_cd_basepanel.getObject());
if (_landscape) { 
// With a back panel 1000 wide and a gap of 32, left = 500 - 275 = 225 and width = 650 - 64 = 586,
// so the base panel spans 225 to 811. Its height is the back panel height minus 1.5 gaps.
_backpanel.AddView((android.view.View)(_basepanel.getObject()),(int) (_backpanel.getWidth()/2.0-_backpanel.getWidth()*0.55/2.0),_gap,(int) (_backpanel.getWidth()*0.65-_gap*2),(int) (_backpanel.getHeight()-_gap*1.5));
 }else {
// Portrait insets the panel by one gap on the left, right and top, and gives it 53 percent of the
// back panel height.
_backpanel.AddView((android.view.View)(_basepanel.getObject()),_gap,_gap,_backpanel.getWidth()-_gap*2,(int) (_backpanel.getHeight()*0.53));
 };
// Read only after AddView, because the base panel width is the one set there; for example, 586 -
// 20 = 566 gives a label width of 113 and a field width of 452.
_wbp = _basepanel.getWidth()-_padding*2;
_labelwidth = (int) (0.2*_wbp);
_fieldwidth = (int) (_wbp*0.8);
_basepanel.AddView((android.view.View)(_lbltitle.getObject()),_padding,_padding,_basepanel.getWidth()-_padding*2,_smallsize);
// The first row starts at _smallsize from the top, not at padding plus title height.
_basepanel.AddView((android.view.View)(_lblunp.getObject()),_padding,_smallsize,_labelwidth,_smallsize);
_basepanel.AddView((android.view.View)(_etunp.getObject()),_lblunp.getLeft()+_lblunp.getWidth(),(int) (_lblunp.getTop()/1.23),_fieldwidth,_smallsize);
_styleedittext(_etunp);
_basepanel.AddView((android.view.View)(_lbln.getObject()),_padding,_getbottom((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblunp.getObject())))),_labelwidth,_smallsize);
_basepanel.AddView((android.view.View)(_etdocnumber.getObject()),_lbln.getLeft()+_lbln.getWidth(),(int) (_lbln.getTop()/1.2),_fieldwidth,_smallsize);
_styleedittext(_etdocnumber);
_basepanel.AddView((android.view.View)(_lbldate.getObject()),_padding,_getbottom((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbln.getObject())))),_labelwidth,_smallsize);
_basepanel.AddView((android.view.View)(_etdate.getObject()),_lbldate.getLeft()+_lbldate.getWidth(),(int) (_lbldate.getTop()/1.1),_fieldwidth,_smallsize);
_styleedittext(_etdate);
_basepanel.AddView((android.view.View)(_lbltime.getObject()),_padding,_getbottom((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbldate.getObject())))),_labelwidth,_smallsize);
_basepanel.AddView((android.view.View)(_ettime.getObject()),_lbltime.getLeft()+_lbltime.getWidth(),(int) (_lbltime.getTop()/1.1),_fieldwidth,_smallsize);
_styleedittext(_ettime);
_basepanel.AddView((android.view.View)(_spntype.getObject()),_padding,_getbottom((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbltime.getObject())))),_wbp,_smallsize);
_stylespinner(_spntype);
_basepanel.AddView((android.view.View)(_btnok.getObject()),(int) (_basepanel.getWidth()/2.0-_largesize/2.0),_getbottom((anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_spntype.getObject())))),_largesize,_mediumsize);
// Styles the OK button with text, normal, pressed and disabled colors from programdata.
helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnok.getObject()))),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,(int) (10));
_setcurrentdate();
_setcurrenttime();
return "";
}
/**
 * Runs from innerInitialize and restores every default. Views are only created as wrappers here;
 * they are initialized in _initialize.
 */
public String  _class_globals() throws Exception{
_stornodetails = new datatypes._stornodetails();
_mmodule = new Object();
_meventname = "";
_backpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
_largesize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128));
_mediumsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64));
_smallsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48));
_padding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// Alpha 64 of 255 gives a mostly transparent black overlay.
_color_back = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (64),(int) (0),(int) (0),(int) (0));
// DarkGray is replaced by white in _setlightcolors, which _initialize calls before any styling.
_color_base = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_color_text = anywheresoftware.b4a.keywords.Common.Colors.Black;
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblunp = new anywheresoftware.b4a.objects.LabelWrapper();
_lbln = new anywheresoftware.b4a.objects.LabelWrapper();
_lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltime = new anywheresoftware.b4a.objects.LabelWrapper();
_spntype = new anywheresoftware.b4a.objects.SpinnerWrapper();
_etunp = new anywheresoftware.b4a.objects.EditTextWrapper();
_etdocnumber = new anywheresoftware.b4a.objects.EditTextWrapper();
_etdate = new anywheresoftware.b4a.objects.EditTextWrapper();
_ettime = new anywheresoftware.b4a.objects.EditTextWrapper();
_datedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.DateDialog();
_timedialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.TimeDialog();
_dateseparator = "-";
_timeseparator = ":";
_fieldheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64));
return "";
}
/**
 * Detaches all child views, then removes the overlay from its parent, and only then notifies the
 * caller through _Closed if that sub exists.
 */
public String  _closedialog() throws Exception{
_backpanel.RemoveAllViews();
_backpanel.RemoveView();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,_meventname+"_Closed")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_mmodule,_meventname+"_Closed");
 };
return "";
}
public void  _etdate_focuschanged(boolean _hasfocus) throws Exception{
// The resumable sub runs on the caller's stack until its WaitFor, then returns. It continues later
// when the picker closes.
ResumableSub_etDate_FocusChanged rsub = new ResumableSub_etDate_FocusChanged(this,_hasfocus);
rsub.resume(ba, null);
}
/**
 * State machine: 0 goes to 1. Case 1 goes to 3 when focus was gained, otherwise to 8 and then -1,
 * which ends it. Case 3 shows the picker and suspends. Case 9 stores the response. Case 4 goes to
 * 6, which formats the date, only on POSITIVE; other responses go through 7 and 8 to the end.
 */
public static class ResumableSub_etDate_FocusChanged extends BA.ResumableSub {
public ResumableSub_etDate_FocusChanged(valnovio.AxisCloud.stornopopup parent,boolean _hasfocus) {
this.parent = parent;
this._hasfocus = _hasfocus;
}
valnovio.AxisCloud.stornopopup parent;
boolean _hasfocus;
String _sselect = "";
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
if (_hasfocus) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The prompt joins two translated strings with a space.
_sselect = main._localization._translate("strSelect")+" "+main._localization._translate("lblDate");
// show the date dialog and resume in state 9 once it is closed
_sf = parent._datedialog.ShowAsync(_sselect,BA.ObjectToString(parent._lbldate.getText().equals(main._localization._translate("lblDate"))),"OK","","",ba,(Bitmap)(parent.__c.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
// Setting the state after WaitFor makes the next resume call enter case 9.
this.state = 9;
return;
case 9:
this.state = 4;
// result[0] holds the dialog response code delivered with the dialog_result event.
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 7;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// _formatdate reads the date the picker now holds.
parent._formatdate();
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Same flow as the date field, but with the time picker and _formattime.
 */
public void  _ettime_focuschanged(boolean _hasfocus) throws Exception{
ResumableSub_etTime_FocusChanged rsub = new ResumableSub_etTime_FocusChanged(this,_hasfocus);
rsub.resume(ba, null);
}
public static class ResumableSub_etTime_FocusChanged extends BA.ResumableSub {
public ResumableSub_etTime_FocusChanged(valnovio.AxisCloud.stornopopup parent,boolean _hasfocus) {
this.parent = parent;
this._hasfocus = _hasfocus;
}
valnovio.AxisCloud.stornopopup parent;
boolean _hasfocus;
String _sselect = "";
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
if (_hasfocus) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The prompt is built from strSelect and msgTime.
_sselect = main._localization._translate("strSelect")+" "+main._localization._translate("msgTime");
// show the time dialog and resume in state 9 once it is closed
_sf = parent._timedialog.ShowAsync(_sselect,BA.ObjectToString(parent._lbldate.getText().equals(main._localization._translate("msgTime"))),"OK","","",ba,(Bitmap)(parent.__c.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", ba, this, _sf);
this.state = 9;
return;
case 9:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 7;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Runs only after a POSITIVE response, so a cancelled picker leaves the field text unchanged.
parent._formattime();
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Keeps the UNP at no more than programdata._unplength characters. With a limit of 5, typing a
 * sixth character restores the previous five, moves the cursor to the end and shows a warning. The
 * restored text is within the limit, so the TextChanged event this raises takes no action.
 */
public String  _etunp_textchanged(String _oldtext,String _newtext) throws Exception{
if (_newtext.length()>programdata._unplength) { 
// too long: restore the previous text and warn the user
_etunp.setText(BA.ObjectToCharSequence(_oldtext.substring((int) (0),Math.min(_oldtext.length(),programdata._unplength))));
_etunp.setSelectionStart(_etunp.getText().length());
_etunp.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main._localization._translate("msgUNPStringLenght")),BA.ObjectToCharSequence(main._localization._translate("lblWarning")),ba);
 }else if(_newtext.length()==programdata._unplength) { 
 };
return "";
}
/**
 * Must be the first call. innerInitialize resets the fields, so the callback target is stored only
 * after it. Event names such as "etUNP" and "spnType" bind the views to the handlers named with
 * that prefix; labels get an empty name and raise no events.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _eventname) throws Exception{
innerInitialize(_ba);
_mmodule = _module;
_meventname = _eventname;
_stornodetails.Initialize();
_stornodetails.Items.Initialize();
_backpanel.Initialize(ba,"BackPanel");
_basepanel.Initialize(ba,"BasePanel");
// Colors are set before _stylelabel and _styleedittext read them, so the text is black on white.
_setlightcolors();
_lbltitle.Initialize(ba,"");
// The title is a fixed string and is not run through localization.
_lbltitle.setText(BA.ObjectToCharSequence("Сторниране на бележка"));
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_stylelabel(_lbltitle);
_lblunp.Initialize(ba,"");
_lblunp.setText(BA.ObjectToCharSequence(main._localization._translate("lblUNP")));
_stylelabel(_lblunp);
_etunp.Initialize(ba,"etUNP");
_etunp.setInputType(_etunp.INPUT_TYPE_TEXT);
_lbln.Initialize(ba,"");
_lbln.setText(BA.ObjectToCharSequence("N:"));
_stylelabel(_lbln);
_etdocnumber.Initialize(ba,"etDocNumber");
// The document number field accepts numeric input only.
_etdocnumber.setInputType(_etdocnumber.INPUT_TYPE_NUMBERS);
_lbldate.Initialize(ba,"");
_lbldate.setText(BA.ObjectToCharSequence(main._localization._translate("lblDate")));
_stylelabel(_lbldate);
_etdate.Initialize(ba,"etDate");
_lbltime.Initialize(ba,"");
_lbltime.setText(BA.ObjectToCharSequence(main._localization._translate("msgTime")));
_stylelabel(_lbltime);
_ettime.Initialize(ba,"etTime");
_spntype.Initialize(ba,"spnType");
// Spinner positions are 0 for the first entry and 1 for the second; that index becomes Reason.
_spntype.Add(main._localization._translate("lblRefund"));
_spntype.Add(main._localization._translate("msgError")+" "+main._localization._translate("lblOperator").toLowerCase());
_btnok.Initialize(ba,"btnOK");
_btnok.setText(BA.ObjectToCharSequence("OK"));
return "";
}
/**
 * Builds day-month-year text from the picker's ticks and writes it to both _stornodetails.Date and
 * the field. OK later overwrites Date from the field text.
 */
public String  _formatdate() throws Exception{
long _javadate = 0L;
_javadate = _datedialog.getDateTicks();
// day-month-year with a two digit year
_stornodetails.Date = _formatint(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_javadate))+_dateseparator+_formatint(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_javadate))+_dateseparator+_formatint(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_javadate)).substring((int) (2));
_etdate.setText(BA.ObjectToCharSequence(_stornodetails.Date));
return "";
}
public String  _formattime() throws Exception{
long _javatime = 0L;
_javatime = _timedialog.getTimeTicks();
// Hour 9, minute 5 and second 0 give "09:05:00".
_stornodetails.Time = _formatint(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_javatime))+_timeseparator+_formatint(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_javatime))+_timeseparator+_formatint(anywheresoftware.b4a.keywords.Common.DateTime.GetSecond(_javatime));
_ettime.setText(BA.ObjectToCharSequence(_stornodetails.Time));
return "";
}
/**
 * Prefills the UNP field, not the document number field, with the given code, the currency rate
 * code and two dashes. The rate code is parsed as a double, so non-numeric text throws. It is
 * padded to at least four integer digits with no fraction or grouping; for example, "12" with code
 * "AB" gives "AB-0012-".
 */
public String  _formatdocnumber(String _cashboxcode) throws Exception{
String _savecurrencyrate = "";
_savecurrencyrate = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(programdata._currencyrate.Code),(int) (4),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
_etunp.setText(BA.ObjectToCharSequence(_cashboxcode+"-"+_savecurrencyrate+"-"));
return "";
}
/**
 * Sets white base and black text; it runs in _initialize before styling.
 */
public String  _setlightcolors() throws Exception{
_color_base = anywheresoftware.b4a.keywords.Common.Colors.White;
_color_text = anywheresoftware.b4a.keywords.Common.Colors.Black;
return "";
}
public String  _spntype_itemclick(int _position,Object _value) throws Exception{
// Stores the clicked entry's index; if no item is ever clicked, Reason keeps the value it had
// after _initialize.
_stornodetails.Reason = _position;
return "";
}
/**
 * Seeds the time picker with the current hour and minute in 24-hour mode, then formats from the
 * picker, so the field and _stornodetails.Time match it.
 */
public String  _setcurrenttime() throws Exception{
long _javatime = 0L;
_javatime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_timedialog.SetTime(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_javatime),anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_javatime),anywheresoftware.b4a.keywords.Common.True);
_formattime();
return "";
}
/**
 * Seeds the date picker with today's day, month and year, then formats from the picker rather than
 * from now directly.
 */
public String  _setcurrentdate() throws Exception{
long _javadate = 0L;
_javadate = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_datedialog.SetDate(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_javadate),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_javadate),anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_javadate));
_formatdate();
return "";
}
/**
 * Clears _stornodetails.Items, then copies every entry of _items into it; the spinner's own
 * entries are not touched.
 */
public String  _setspinneritems(anywheresoftware.b4a.objects.collections.List _items) throws Exception{
_stornodetails.Items.Clear();
_stornodetails.Items.AddAll(_items);
return "";
}
/**
 * Applies the shared text color, light gray hints, size 16 and the edit box background bitmap.
 */
public String  _styleedittext(anywheresoftware.b4a.objects.EditTextWrapper _et) throws Exception{
_et.setTextColor(_color_text);
_et.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_et.setTextSize((float) (16));
_et.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_edittext_bg.getObject()));
return "";
}
public String  _stylelabel(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
_lbl.setTextColor(_color_text);
_lbl.setTextSize((float) (16));
return "";
}
/**
 * Spinner colors and background come from programdata and helpers rather than the popup's own
 * color fields.
 */
public String  _stylespinner(anywheresoftware.b4a.objects.SpinnerWrapper _spn) throws Exception{
_spn.setTextSize((float) (16));
_spn.setTextColor(programdata._color_spinner_text);
_spn.setDropdownTextColor(programdata._color_label_second);
_spn.setDropdownBackgroundColor(programdata._color_spinner_background);
_spn.SetBackgroundImageNew((android.graphics.Bitmap)(helpers._getspinnerbackground(ba).getObject()));
return "";
}
public void  _dialog_result(int _result) throws Exception{
}
/**
 * Pads to at least two integer digits without grouping: 5 gives "05", 12 gives "12", and longer
 * numbers are kept whole.
 */
public String  _formatint(int _number) throws Exception{
return anywheresoftware.b4a.keywords.Common.NumberFormat2(_number,(int) (2),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False);
}

/**
 * Records the sender for the handler and returns SubNotFound for every name, leaving dispatch to
 * the method table loaded in innerInitialize.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
