/*
 * Shows a modal dialog for voiding a card transaction. The caller runs Initialize with a target
 * object and an event name, may call SetAmount, then calls LayoutPanel with a host panel.
 * LayoutPanel fills the host with a tinted backdrop and places a base panel holding a title, two
 * text fields and an OK button. OK copies the trimmed field text into a details record, passes it
 * to the target's <eventname>_Result sub if that sub exists, and then closes. Close removes the
 * views, sets the shared screen id in main according to the app mode, and raises
 * <eventname>_Closed.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cardvoiddialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share it; it is filled from this class's methods on the first
     * innerInitialize and reused after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call, but resets the globals on every call, through
     * reflection in shell mode and through the class_globals event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.cardvoiddialog");
    if (htSubs == null) {
			ba.loadHtSubs(this.getClass());
			htSubs = ba.htSubs;
		}
    
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", valnovio.AxisCloud.cardvoiddialog.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public Object _tag = null;
public String _eventname = "";
public anywheresoftware.b4a.objects.PanelWrapper _backpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnok = null;
public int _inset = 0;
public int _buttonwidth = 0;
public int _buttonheight = 0;
public int _fieldheight = 0;
public int _padding = 0;
public int _color_back = 0;
public int _color_base = 0;
public int _color_text = 0;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etrefnumber = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etauthid = null;
/**
 * Record handed to the _Result sub; _class_globals replaces it with a new instance on every
 * Initialize.
 */
public valnovio.AxisCloud.cardvoiddialog._cardvoiddetails _details = null;
public int _topoffset = 0;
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
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;
/**
 * Holds the void request. Initialize sets the amount to 0 and both strings to empty, so the fields
 * are never null after Initialize.
 */
public static class _cardvoiddetails{
public boolean IsInitialized;
public double Ammount;
public String ReferenceNumber;
public String AuthorizationID;
public void Initialize() {
IsInitialized = true;
Ammount = 0;
ReferenceNumber = "";
AuthorizationID = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A tap on the backdrop closes the dialog without calling _Result.
 */
public String  _backpanel_click() throws Exception{
_close();
return "";
}
/**
 * Has no side effect, so a tap inside the dialog does not close it, unlike a tap on BackPanel.
 */
public String  _basepanel_click() throws Exception{
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
}
/**
 * Gives the view's bottom edge in its parent; for example, a top of 96 and a height of 48 give
 * 144.
 */
public int  _bottomof(anywheresoftware.b4a.objects.ConcreteViewWrapper _cvw) throws Exception{
return (int) (_cvw.getTop()+_cvw.getHeight());
}
/**
 * The amount is the last SetAmount value, or 0 if SetAmount was not called. Close runs whether or
 * not a _Result sub exists.
 */
public String  _btnok_click() throws Exception{
_details.AuthorizationID /*String*/  = _etauthid.getText().trim();
_details.ReferenceNumber /*String*/  = _etrefnumber.getText().trim();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_Result")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_tag,_eventname+"_Result",(Object)(_details));
 };
_close();
return "";
}
/**
 * DipToCurrent scales the sizes by screen density; at a density of 2 the inset of 32 becomes 64
 * px. The backdrop is black with alpha 64 of 255, about 25% opacity.
 */
public String  _class_globals() throws Exception{
_tag = new Object();
_eventname = "";
_backpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_btnok = new anywheresoftware.b4a.objects.ButtonWrapper();
_inset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
_buttonwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128));
_buttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64));
_fieldheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48));
_padding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_color_back = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (64),(int) (0),(int) (0),(int) (0));
_color_base = anywheresoftware.b4a.keywords.Common.Colors.White;
_color_text = anywheresoftware.b4a.keywords.Common.Colors.Black;
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_etrefnumber = new anywheresoftware.b4a.objects.EditTextWrapper();
_etauthid = new anywheresoftware.b4a.objects.EditTextWrapper();
_details = new valnovio.AxisCloud.cardvoiddialog._cardvoiddetails();
_topoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64));
return "";
}
public String  _close() throws Exception{
// Clears the children first, then detaches BackPanel from its host, so the dialog's views are gone
// before _Closed runs.
_basepanel.RemoveAllViews();
_backpanel.RemoveAllViews();
_backpanel.RemoveView();
// Shop and fast-food modes go back to the POS screen, other modes to the open table
if ((_main._intmode ==_main._intmode_ffood ) || (_main._intmode ==_main._intmode_shop )) { 
_main._screen_id  = _main._screen_posscreen ;
 }else {
_main._screen_id  = _main._screen_tableopen ;
 };
// _Closed is raised on both paths, whether the dialog was confirmed or dismissed.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tag,_eventname+"_Closed")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_tag,_eventname+"_Closed");
 };
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _t,String _eventname1) throws Exception{
// Must come first, because the reset of the globals inside it would overwrite the tag and event
// name set below.
innerInitialize(_ba);
_tag = _t;
_eventname = _eventname1;
// Resets the amount to 0, so SetAmount must be called after Initialize to take effect.
_details.Initialize();
_backpanel.Initialize(ba,"BackPanel");
_basepanel.Initialize(ba,"BasePanel");
_titlelabel.Initialize(ba,"");
_titlelabel.setText(BA.ObjectToCharSequence("Нулиране на транзакция"));
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL);
_stylelabel(_titlelabel);
_etauthid.Initialize(ba,"etAuthID");
_etauthid.setHint("ID за потвърждение");
_etrefnumber.Initialize(ba,"etRefNumber");
_etrefnumber.setHint("Реф. номер");
_btnok.Initialize(ba,"btnOK");
_btnok.setText(BA.ObjectToCharSequence("OK"));
return "";
}
/**
 * Needs Initialize first, because it adds the views that Initialize sets up. It sets main's screen
 * id as its last step.
 */
public String  _layoutpanel(anywheresoftware.b4a.objects.PanelWrapper _ppanel) throws Exception{
int _wdth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba);
int _hgth = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba);
// Landscape means the full activity width is greater than its height.
boolean _landscape = _wdth>_hgth;
_ppanel.AddView((android.view.View)(_backpanel.getObject()),(int) (0),(int) (0),_ppanel.getWidth(),_ppanel.getHeight());
_backpanel.setColor(_color_back);
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded corners only in landscape
_cd.Initialize(_color_base,_landscape ? anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)) : 0);
_basepanel.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
if (_landscape) { 
// For a 1000x600 backdrop with an inset of 32: left = 500 - 275 = 225, top = 32, width = 650 - 64
// = 586, height = 330.
_backpanel.AddView((android.view.View)(_basepanel.getObject()),(int) (_backpanel.getWidth()/(double)2-_backpanel.getWidth()*0.55/(double)2),_inset,(int) (_backpanel.getWidth()*0.65-_inset*2),(int) (_backpanel.getHeight()*0.55));
 }else {
// In portrait the base panel spans the full width, starts at the small row height, and is 42% of
// the backdrop's height.
_backpanel.AddView((android.view.View)(_basepanel.getObject()),(int) (0),_uisizes._rowheightsmall /*int*/ ,_backpanel.getWidth(),(int) (_backpanel.getHeight()*0.42));
 };
// Reads the base panel's width after the AddView above, so it uses the size just assigned.
int _len = (int) (_basepanel.getWidth()-_padding*2);
_basepanel.AddView((android.view.View)(_titlelabel.getObject()),_padding,_padding,(int) (_basepanel.getWidth()-_padding*2),_fieldheight);
_basepanel.AddView((android.view.View)(_etauthid.getObject()),_padding,_fieldheight,_len,_fieldheight);
_styleedittext(_etauthid);
// Placed directly under the auth ID field, using that field's top and height.
_basepanel.AddView((android.view.View)(_etrefnumber.getObject()),_padding,(int) (_etauthid.getTop()+_etauthid.getHeight()),_len,_fieldheight);
_styleedittext(_etrefnumber);
// Centered horizontally. Its top is the reference field's bottom plus a quarter of the button
// height; for example, a bottom of 96 plus 16 gives 112 at density 1.
_basepanel.AddView((android.view.View)(_btnok.getObject()),(int) (_basepanel.getWidth()/(double)2-_buttonwidth/(double)2),(int) (_bottomof((anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_etrefnumber.getObject())))+_buttonheight/(double)4),_buttonwidth,_buttonheight);
// Styles the button with the shared button colors from programdata.
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_btnok.getObject())),_programdata._color_button_text ,_programdata._color_button_normal ,_programdata._color_button_normal ,_programdata._color_button_pressed ,_programdata._color_button_pressed ,_programdata._color_button_disabled ,_programdata._color_button_disabled ,(int) (10));
_main._screen_id  = _main._screen_cardvoid ;
return "";
}
public String  _setamount(double _amt) throws Exception{
// Stores the value only. Initialize resets it to 0, so call this after Initialize.
_details.Ammount /*double*/  = _amt;
return "";
}
public String  _styleedittext(anywheresoftware.b4a.objects.EditTextWrapper _edt) throws Exception{
_edt.setTextColor(_color_text);
_edt.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_edt.setTextSize((float) (16));
// Every edit field gets the same bitmap background from imageresources.
_edt.SetBackgroundImageNew((android.graphics.Bitmap)(_imageresources._bmp_edittext_bg.getObject()));
return "";
}
public String  _stylelabel(anywheresoftware.b4a.objects.LabelWrapper _label) throws Exception{
_label.setTextColor(_color_text);
_label.setTextSize((float) (16));
return "";
}
/**
 * Records the sender and returns SubNotFound, so this class never handles a sub call directly
 * here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
}
}
