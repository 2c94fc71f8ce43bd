/*
 * A printer button with counter badges, built on the BA runtime: a panel shows a printer bitmap,
 * with small labels for ready and warning counts and an icon in one corner. Callers change the
 * counts through increment, decrement and reset subs, and each change runs _refreshviews, which
 * sets badge visibility, the background bitmap and the shared programdata._error_detected flag. A
 * click forwards an event to the callback and plays a three-frame icon sequence. _initialize must
 * run before _addtoparent, because _addtoparent adds and sizes views that _initialize creates and
 * names. A holder panel can slide the button partly into view or out of view.
 */
package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class buttonwithnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; the first instance to initialize fills it
     * from this class.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then resets every field through _class_globals,
     * directly in shell mode or by raising the class_globals event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.buttonwithnotifications");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.buttonwithnotifications.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public String _eventname = "";
    public Object _callback = null;
    public PanelWrapper _basepanel = null;
    public PanelWrapper _holderpanel = null;
    public LabelWrapper _warninglabel = null;
    public LabelWrapper _errorlabel = null;
    public LabelWrapper _readylabel = null;
    public CanvasWrapper.BitmapWrapper _printer1icon = null;
    public CanvasWrapper.BitmapWrapper _printer2icon = null;
    public CanvasWrapper.BitmapWrapper _printer3icon = null;
    public Timer _printingtimer = null;
    /**
     * Frame index for _printing_tick, cycling 0 to 1 to 2 and back to 0.
     */
    public int _printingstate = 0;
    public int _warningcount = 0;
    public int _errorcount = 0;
    public int _readycount = 0;
    public ImageViewWrapper _warningicon = null;
    /**
     * Packed colour ints from Colors.RGB, set in _class_globals and passed to
     * helpers._apply_viewstyle to colour the ready and warning badges.
     */
    public int _color_rdy = 0;
    public int _color_wrn = 0;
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

/**
 * Runs when the base panel is clicked, because _initialize gives that panel the event prefix
 * "Base"; the steps run as a resumable sub so the sleeps don't block the UI thread.
 */
public void  _base_click() throws Exception{
ResumableSub_Base_Click rsub = new ResumableSub_Base_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_Base_Click extends BA.ResumableSub {
public ResumableSub_Base_Click(valnovio.AxisCloud.buttonwithnotifications parent) {
this.parent = parent;
}
valnovio.AxisCloud.buttonwithnotifications parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = -1;
// Raises the owner's event first, named from the event prefix; for example, the prefix "Printer"
// calls "Printer_Click" on the callback.
parent.__c.CallSubNew(ba,parent._callback,parent._eventname+"_Click");
parent._basepanel.SetBackgroundImageNew(parent._printer1icon.getObject());
// Sleep keeps this object and returns at once; the runtime resumes it in state 1 after 80 ms, so
// the frames show as 1, then 2 after 80 ms, then 3 after a further 120 ms.
parent.__c.Sleep(ba,this,(int) (80));
this.state = 1;
return;
case 1:
this.state = -1;
parent._basepanel.SetBackgroundImageNew(parent._printer2icon.getObject());
parent.__c.Sleep(ba,this,(int) (120));
this.state = 2;
return;
case 2:
this.state = -1;
parent._basepanel.SetBackgroundImageNew(parent._printer3icon.getObject());
// Leaves the switch with state -1, so the next pass of the loop returns and ends the sub.
if (true) break;

            }
        }
    }
}
// Places the button into the given panel and lays out the icon and counter labels.
public String  _addtoparent(PanelWrapper _parent) throws Exception{
// The base panel fills the parent, so the badge size comes from the parent's width; for a width of
// 200, _size is 60.
_parent.AddView(_basepanel.getObject(),0,0,_parent.getWidth(),_parent.getHeight());
int _size = (int) (_basepanel.getWidth()*0.3);
// The three frame bitmaps load here rather than in _initialize, so clicks, ticks and refreshes
// that use them need this call to have run first.
_printer1icon.Initialize(File.getDirAssets(),"printer_1_icon.png");
_printer2icon.Initialize(File.getDirAssets(),"printer_2_icon.png");
_printer3icon.Initialize(File.getDirAssets(),"printer_3_icon.png");
_basepanel.SetBackgroundImageNew(_printer3icon.getObject());
_warningicon.SetBackgroundImageNew(imageresources._bmp_printer_warning.getObject());
_errorlabel.setTextSize(programdata._textsize_small);
_errorlabel.setGravity(Gravity.CENTER);
_warningicon.setGravity(Gravity.FILL);
// The warning icon goes in the top-right corner, the warning label top-left and the ready label
// bottom-right, each _size pixels square.
_basepanel.AddView(_warningicon.getObject(),_basepanel.getWidth()-_size,0,_size,_size);
_warninglabel.setTextSize(programdata._textsize_small);
_warninglabel.setGravity(Gravity.CENTER);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _warninglabel.getObject()),-1,_color_wrn,_color_wrn,_color_wrn,_color_wrn,_color_wrn,_color_wrn,20);
_basepanel.AddView(_warninglabel.getObject(),0,0,_size,_size);
_readylabel.setTextSize(programdata._textsize_small);
_readylabel.setGravity(Gravity.CENTER);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _readylabel.getObject()),-1,_color_rdy,_color_rdy,_color_rdy,_color_rdy,_color_rdy,_color_rdy,20);
_basepanel.AddView(_readylabel.getObject(),_basepanel.getWidth()-_size,_basepanel.getHeight()-_size,_size,_size);
// Zeroes the counts and refreshes, so the badges start hidden and the background is set from the
// counts.
_resetcounts();
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_holderpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_warninglabel = new anywheresoftware.b4a.objects.LabelWrapper();
_errorlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_readylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_printer1icon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_printer2icon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_printer3icon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_printingtimer = new anywheresoftware.b4a.objects.Timer();
_printingstate = 0;
_warningcount = 0;
_errorcount = 0;
_readycount = 0;
_warningicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Evaluated on every reset of globals, so these colours are set again whenever innerInitialize
// runs.
_color_rdy = __c.Colors.RGB((int) (3),(int) (123),(int) (0));
_color_wrn = __c.Colors.RGB((int) (255),(int) (255),(int) (0));
return "";
}
/**
 * Clamped at zero, so decrementing from 0 gives -1, which Max turns back into 0, and the badge
 * stays hidden.
 */
public String  _decrement_error() throws Exception{
_errorcount = (int) (_errorcount-1);
_errorcount = (int) (__c.Max(_errorcount,0));
_refreshviews();
return "";
}
public String  _decrementready() throws Exception{
_readycount = (int) (_readycount-1);
_readycount = (int) (__c.Max(_readycount,0));
_refreshviews();
return "";
}
public String  _decrementwarning() throws Exception{
_warningcount = (int) (_warningcount-1);
_warningcount = (int) (__c.Max(_warningcount,0));
_refreshviews();
return "";
}
public int  _geterror_counter() throws Exception{
return _errorcount;
}
/**
 * Clicks on the holder panel arrive here through its "HolderFakeCounterButton" prefix and do
 * nothing.
 */
public String  _holderfakecounterbutton_click() throws Exception{
return "";
}
/**
 * The reverse of _showcounterbutton: it slides the base panel to a left edge equal to the holder's
 * width, waits the same 300 ms as the animation, then hides the holder and stops the timer.
 */
public void  _hidecounterbutton() throws Exception{
ResumableSub_hideCounterButton rsub = new ResumableSub_hideCounterButton(this);
rsub.resume(ba, null);
}
public static class ResumableSub_hideCounterButton extends BA.ResumableSub {
public ResumableSub_hideCounterButton(valnovio.AxisCloud.buttonwithnotifications parent) {
this.parent = parent;
}
valnovio.AxisCloud.buttonwithnotifications parent;

@Override
public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = -1;
parent._basepanel.SetLayoutAnimated((int) (300),parent._holderpanel.getWidth(),parent._basepanel.getTop(),parent._basepanel.getWidth(),parent._basepanel.getHeight());
parent.__c.Sleep(ba,this,(int) (300));
this.state = 1;
return;
case 1:
this.state = -1;
parent._holderpanel.setVisible(parent.__c.False);
parent._stopprintingtimer();
if (true) break;

            }
        }
    }
}
/**
 * Increments have no upper bound, and each one refreshes the views at once.
 */
public String  _increment_error() throws Exception{
_errorcount = (int) (_errorcount+1);
_refreshviews();
return "";
}
public String  _incrementready() throws Exception{
_readycount = (int) (_readycount+1);
_refreshviews();
return "";
}
public String  _incrementwarning() throws Exception{
_warningcount = (int) (_warningcount+1);
_refreshviews();
return "";
}
/**
 * Calling this again on a live instance leaves the BA in place but resets all fields to new
 * wrappers through innerInitialize. The three labels share the "fakeLabel" event prefix, and the
 * timer raises printing_tick every 200 ms while enabled.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_callback = _callback1;
_basepanel.Initialize(ba,"Base");
_errorlabel.Initialize(ba,"fakeLabel");
_warninglabel.Initialize(ba,"fakeLabel");
_readylabel.Initialize(ba,"fakeLabel");
_holderpanel.Initialize(ba,"HolderFakeCounterButton");
_printingtimer.Initialize(ba,"printing",(long) (200));
_warningicon.Initialize(ba,"");
return "";
}
/**
 * Each tick shows the next frame, so a full three-frame cycle takes 600 ms at the 200 ms interval.
 */
public String  _printing_tick() throws Exception{
switch (_printingstate) {
case 0:
_printingstate = (int) (1);
_basepanel.SetBackgroundImageNew(_printer1icon.getObject());
 break;
case 1:
_printingstate = (int) (2);
_basepanel.SetBackgroundImageNew(_printer2icon.getObject());
 break;
case 2:
_printingstate = (int) (0);
_basepanel.SetBackgroundImageNew(_printer3icon.getObject());
 break;
}
;
return "";
}
public String  _resetcounts() throws Exception{
_readycount = (int) (0);
_errorcount = (int) (0);
_warningcount = (int) (0);
_refreshviews();
return "";
}
/**
 * Brings the holder in front before showing it, then slides the base panel to 85% of the holder's
 * width; for a holder 400 wide, the left edge moves to 340.
 */
public String  _showcounterbutton() throws Exception{
_holderpanel.BringToFront();
_holderpanel.setVisible(__c.True);
_basepanel.SetLayoutAnimated((int) (300),(int) (_holderpanel.getWidth()*0.85),_basepanel.getTop(),_basepanel.getWidth(),_basepanel.getHeight());
return "";
}
public String  _stopprintingtimer() throws Exception{
_printingtimer.setEnabled(__c.False);
return "";
}
/**
 * The checks run in order: ready, then error, then warning. When the error and warning counts are
 * both non-zero, the warning branch sets the background last, so its bitmap is the one shown. The
 * shared error flag follows only the error count.
 */
public String  _refreshviews() throws Exception{
if (_readycount==0) { 
_readylabel.setVisible(__c.False);
 }else {
_readylabel.setVisible(__c.True);
 };
if (_errorcount==0) { 
_errorlabel.setVisible(__c.False);
_warningicon.setVisible(__c.False);
_basepanel.SetBackgroundImageNew(_printer3icon.getObject());
programdata._error_detected = __c.False;
 }else {
_basepanel.SetBackgroundImageNew(imageresources._bmp_printer_warning.getObject());
programdata._error_detected = __c.True;
 };
if (_warningcount==0) { 
_warninglabel.setVisible(__c.False);
 }else {
_basepanel.SetBackgroundImageNew(imageresources._bmp_printer_error.getObject());
_warninglabel.setVisible(__c.True);
 };
return "";
}

// The names the printer status screen uses for the subs above.
public String  _attach_view(PanelWrapper _parent) throws Exception{
return _addtoparent(_parent);
}
public String  _ready_increment() throws Exception{
return _incrementready();
}
public String  _ready_decrement() throws Exception{
return _decrementready();
}
public String  _warning_increment() throws Exception{
return _incrementwarning();
}
public String  _warning_decrement() throws Exception{
return _decrementwarning();
}
public String  _reset_state() throws Exception{
return _resetcounts();
}

/**
 * Lets the runtime call subs by name; the sender is stored first so the called sub can read it.
 * Only the two error subs are matched here, and any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "DECREMENT_ERROR")) {
            return _decrement_error();
        }
        else if (BA.fastSubCompare(sub, "INCREMENT_ERROR")) {
            return _increment_error();
        }
        return BA.SubDelegator.SubNotFound;
    }
}
