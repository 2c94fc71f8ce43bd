/*
 * Builds a modal overlay: a half-transparent full-screen backdrop holding a white rounded panel
 * with a title, a contactless image, a message and a spinning loader image. _initialize creates
 * and styles every view once, then _layoutdialog sizes them against a host panel, attaches them
 * and fades the backdrop in. The message setters change text while it shows, _startloader turns on
 * a timer whose ticks rotate the loader, and closeDialog stops the loader, waits, fades out and
 * detaches. _initialize must run before _layoutdialog, because the views are only created and
 * initialized there.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

import flm.b4a.animationplus.AnimationPlusWrapper;

public class carddialog  extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is built by reflection only for the first instance and
     * shared by all later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA context only on the first call, then always runs _class_globals so that every
     * wrapper field exists before _initialize calls Initialize on it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.carddialog");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked directly by reflection; otherwise it is raised
        // as the "class_globals" event. Both paths reset the fields to their defaults.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.carddialog.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
	public void  closeDialog() throws Exception{
// The resumable sub starts in state 0; each Sleep returns control to the caller, and the runtime
// later resumes the same object in the next state.
ResumableSub_CloseDialog rsub = new ResumableSub_CloseDialog(this);
rsub.resume(ba, null);
	}
/**
 * State machine for closeDialog: 0 stops the loader and waits _longdelay, 1 fades the backdrop out
 * over _shortdelay, 2 detaches everything. Waits total 3300 ms with the default delays.
 */
public static class ResumableSub_CloseDialog extends BA.ResumableSub {
public ResumableSub_CloseDialog(valnovio.AxisCloud.carddialog parent) {
this.parent = parent;
}
valnovio.AxisCloud.carddialog parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Each state sets -1 first, so a resume that arrives without a newly scheduled step ends at case
// -1.
this.state = -1;
// Stop the loader and keep the dialog on screen for the long delay
parent._disableoutsidepanel();
parent.__c.Sleep(ba,this,parent._longdelay);
// The next state is stored before returning so that the Sleep callback enters case 1 rather than
// repeating the wait.
this.state = 1;
return;
case 1:
this.state = -1;
// Fade out the dialog and wait for the fade to finish
parent._outsidepanel.SetVisibleAnimated(parent._shortdelay,parent.__c.False);
parent.__c.Sleep(ba,this,parent._shortdelay);
this.state = 2;
return;
case 2:
this.state = -1;
parent._isshowing = parent.__c.False;
// Children are removed before each panel leaves its parent, which leaves both panels free to be
// attached again by a later _layoutdialog.
parent._outsidepanel.RemoveAllViews();
parent._outsidepanel.RemoveView();
parent._dialogpanel.RemoveAllViews();
parent._dialogpanel.RemoveView();
break;

            }
        }
    }
}
	/**
	 * Resets all state to defaults. Pixel sizes go through DipToCurrent, so 8 dip becomes 16 px on
	 * a density-2 screen, while the delays are plain milliseconds.
	 */
	public String  _class_globals() throws Exception{
_outsidepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_dialogpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_messagelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_contactlessimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_loaderimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Fraction of the host size left empty on each side: 0.10 of a 1000 px wide host leaves 100 px
// left and 100 px right.
_horizontalmarginratio = (float) (0.10);
_verticalmarginratio = (float) (0.10);
// Both icon sizes stay 0 until _layoutdialog computes them from the dialog width.
_cardiconsize = (int) (0);
_loadericonsize = (int) (0);
_smallpadding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8));
_gapsmall = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_shortdelay = (int) (300);
_longdelay = (int) (3000);
_largegap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12));
_shadowpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_animatortimer = new anywheresoftware.b4a.objects.Timer();
_anglestep = (int) (0);
_currentangle = (int) (0);
// Timer period in milliseconds; each tick adds one rotation step.
_animatorinterval = (int) (9);
_dialogpadding = (int) (12);
_isshowing = __c.False;
return "";
}
	public String  _animator_tick() throws Exception{
// Each tick rotates the loader by _dialogpadding (12) plus the _anglestep field (0), so 12 per
// tick; at a 9 ms interval that is roughly 1300 per second.
_rotateloader((float) (_dialogpadding),(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_loaderimage.getObject())));
return "";
}
	/**
	 * Stops the loader and detaches every view without animation, so _layoutdialog can add them
	 * again without them already having a parent.
	 */
	public String  _clearviews() throws Exception{
_isshowing = __c.False;
_disableoutsidepanel();
_outsidepanel.RemoveAllViews();
_outsidepanel.RemoveView();
_dialogpanel.RemoveAllViews();
_dialogpanel.RemoveView();
return "";
}
	public String  _disableoutsidepanel() throws Exception{
// Despite its name, this stops only the loader: the timer is disabled, and its now-false enabled
// flag fades the loader image out over _shortdelay.
_animatortimer.setEnabled(__c.False);
_loaderimage.SetVisibleAnimated(_shortdelay,_animatortimer.getEnabled());
return "";
}
	public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.drawable.ColorDrawable _dialogpanelbackground = null;
innerInitialize(_ba);
_outsidepanel.Initialize(ba,"Outside");
// Alpha 128 of 255 gives a roughly half-transparent black backdrop over the host.
_outsidepanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (128),(int) (0),(int) (0),(int) (0)));
_dialogpanelbackground = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White background with rounded corners
_dialogpanelbackground.Initialize(anywheresoftware.b4a.keywords.Common.Colors.White,_largegap);
_dialogpanel.Initialize(ba,"DialogBase");
_dialogpanel.setBackground((android.graphics.drawable.Drawable)(_dialogpanelbackground.getObject()));
_titlelabel.Initialize(ba,"");
_titlelabel.setText(BA.ObjectToCharSequence(""));
_titlelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_titlelabel.setTextSize((float) (26));
_titlelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_contactlessimage.Initialize(ba,"");
_contactlessimage.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"CardContactless.png").getObject()));
_contactlessimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_messagelabel.Initialize(ba,"");
_messagelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_messagelabel.setTextSize((float) (20));
_messagelabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The "Animator" event name routes each tick to _animator_tick.
_animatortimer.Initialize(ba,"Animator",(long) (_animatorinterval));
_loaderimage.Initialize(ba,"");
_loaderimage.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"CardLoader.png").getObject()));
_loaderimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_loaderimage.setVisible(__c.False);
_shadowpanel.Initialize(ba,"");
_shadowpanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (16),(int) (0),(int) (0),(int) (0)));
// Backdrop and loader start hidden; _showdialog and _startloader fade them in later.
_outsidepanel.setVisible(__c.False);
return "";
}
	/**
	 * Example with a 1000x2000 host: margins 100 and 200, dialog 800x1600 at (100,200), title top
	 * 128, icons 266 px wide, contactless left 267. Each later view's top is derived from the
	 * previous view's bottom plus _gapsmall.
	 */
	public String  _layoutdialog(anywheresoftware.b4a.objects.PanelWrapper _destinationpanel) throws Exception{
int _horizontalmargin = 0;
int _verticalmargin = 0;
_clearviews();
// Truncating casts drop fractions, so 1005 * 0.10 gives a 100 px margin.
_horizontalmargin = (int) (_destinationpanel.getWidth()*_horizontalmarginratio);
_verticalmargin = (int) (_destinationpanel.getHeight()*_verticalmarginratio);
_destinationpanel.AddView((android.view.View)(_outsidepanel.getObject()),(int) (0),(int) (0),_destinationpanel.getWidth(),_destinationpanel.getHeight());
_outsidepanel.AddView((android.view.View)(_dialogpanel.getObject()),_horizontalmargin,_verticalmargin,(int) (_destinationpanel.getWidth()-_horizontalmargin*2),(int) (_destinationpanel.getHeight()-_verticalmargin*2));
// The shadow strip starts at twice _largegap from the left and is 10 percent of the dialog width,
// and stays hidden until something makes it visible.
_dialogpanel.AddView((android.view.View)(_shadowpanel.getObject()),(int) (_largegap*2),(int) (0),(int) (_dialogpanel.getWidth()*0.1),_dialogpanel.getHeight());
_shadowpanel.setVisible(__c.False);
_cardiconsize = (int) (_dialogpanel.getWidth()/(double)3);
_dialogpanel.AddView((android.view.View)(_titlelabel.getObject()),(int) (0),(int) (0.08*_dialogpanel.getHeight()),_dialogpanel.getWidth(),__c.DipToCurrent((int) (64)));
// Icons are centered horizontally, stacked below the previous view
_dialogpanel.AddView((android.view.View)(_contactlessimage.getObject()),(int) (_dialogpanel.getWidth()/(double)2-_cardiconsize/(double)2),(int) (_titlelabel.getTop()+_titlelabel.getHeight()+_gapsmall),_cardiconsize,_cardiconsize);
// The message takes half of the height left below the contactless image, leaving the lower half
// for the loader.
_dialogpanel.AddView((android.view.View)(_messagelabel.getObject()),_smallpadding,_contactlessimage.getTop()+_contactlessimage.getHeight()+_gapsmall,(int) (_dialogpanel.getWidth()-_smallpadding*2),(int) ((_dialogpanel.getHeight()-(_contactlessimage.getTop()+_contactlessimage.getHeight()+_gapsmall)-_gapsmall)/(double)2));
_loadericonsize = (int) (_dialogpanel.getWidth()/(double)3);
_dialogpanel.AddView((android.view.View)(_loaderimage.getObject()),(int) (_dialogpanel.getWidth()/(double)2-_loadericonsize/(double)2),(int) (_messagelabel.getTop()+_messagelabel.getHeight()+_gapsmall),_loadericonsize,_loadericonsize);
// A fresh layout always resets the message to the translated start-up text and clears the title
// before fading in.
_messagelabel.setText(BA.ObjectToCharSequence(main._translations.translate("msgStartingUp")));
_settitle("");
_showdialog();
return "";
}
	/**
	 * Taps on the backdrop arrive here through the "Outside" event name and are ignored.
	 */
	public String  _outside_click() throws Exception{
return "";
}
	/**
	 * The parameter shadows the _anglestep field, so this.\_anglestep refers to the field. Each
	 * call animates from _currentangle to _currentangle plus the step, then stores the new angle
	 * so that the next tick continues from there.
	 */
	public String  _rotateloader(float _anglestep,anywheresoftware.b4a.objects.ConcreteViewWrapper _targetview) throws Exception{
AnimationPlusWrapper _apw = null;
float _newangle = 0f;
_apw = new AnimationPlusWrapper();
_newangle = (float) (_anglestep+this._anglestep);
_apw.InitializeRotateCenter(ba,"TargetView",_currentangle,_currentangle+_newangle,(android.view.View)(_targetview.getObject()));
// The angle is truncated to an int, so fractional steps are lost on each tick.
_currentangle = (int) (_currentangle+_newangle);
// A 1 ms duration makes each step effectively instant; smooth motion comes from the timer firing
// every 9 ms.
_apw.setDuration((long) (1));
_apw.Start((android.view.View)(_targetview.getObject()));
_apw.setPersistAfter(__c.False);
return "";
}
	public String  _setmessage(String _messageedittext) throws Exception{
_messagelabel.setText(BA.ObjectToCharSequence(_messageedittext));
return "";
}
	public String  _settitle(String _titletext) throws Exception{
_titlelabel.setText(BA.ObjectToCharSequence(_titletext));
return "";
}
	/**
	 * Mirrors _disableoutsidepanel: enabling the timer starts rotation and its true flag fades the
	 * loader in.
	 */
	public String  _startloader() throws Exception{
_animatortimer.setEnabled(__c.True);
_loaderimage.SetVisibleAnimated(_shortdelay,_animatortimer.getEnabled());
return "";
}
	public String  _settrycardagainmessage() throws Exception{
_messagelabel.setText(BA.ObjectToCharSequence(main._translations.translate("strTryAgain")));
return "";
}
	public String  _showdialog() throws Exception{
_outsidepanel.SetVisibleAnimated(_shortdelay,__c.True);
// _isshowing is set here and cleared by _clearviews and by the last step of closeDialog.
_isshowing = __c.True;
return "";
}
	public String  _setcarddetailmessage() throws Exception{
_messagelabel.setText(BA.ObjectToCharSequence(main._translations.translate("msgCardDetail1")));
return "";
}
	/**
	 * No subs are dispatched by name here: the sender is recorded and SubNotFound is always
	 * returned.
	 */
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
	public anywheresoftware.b4a.objects.PanelWrapper _outsidepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _dialogpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public anywheresoftware.b4a.objects.LabelWrapper _messagelabel = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _contactlessimage = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _loaderimage = null;
public float _horizontalmarginratio = 0f;
public float _verticalmarginratio = 0f;
/**
 * Side length in pixels of the square contactless image, one third of the dialog width.
 */
public int _cardiconsize = 0;
public int _loadericonsize = 0;
public int _smallpadding = 0;
public int _gapsmall = 0;
public int _shortdelay = 0;
public int _longdelay = 0;
public int _largegap = 0;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpanel = null;
public anywheresoftware.b4a.objects.Timer _animatortimer = null;
public int _anglestep = 0;
/**
 * Running rotation of the loader, accumulated across ticks and never reset within the shown code.
 */
public int _currentangle = 0;
public int _animatorinterval = 0;
public int _dialogpadding = 0;
public boolean _isshowing = false;
public dateutils _dateutils = null;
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
}
