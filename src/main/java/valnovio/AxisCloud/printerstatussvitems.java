/*
 * Keeps a scrollable list of printer status rows, one per active printer driver, inside a base
 * panel. After _initialize, _set_parent_view attaches the base panel and scroll view to a parent
 * panel through _addtopanel. Printer reports that reach _update_printer_status before that point
 * are queued in _waitingprinters and replayed once the panel is attached. After that, each report
 * either resets the row that already holds that driver or builds a new row, which is appended to
 * _printerstatusitems.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

import wrappers.MiScrollView;

public class printerstatussvitems extends B4AClass.ImplB4AClass implements BA.SubDelegator {
       /**
        * Sub table shared by every instance; the first instance fills it by reflection on the
        * class, and later instances reuse it.
        */
       private static HashMap<String, Method> htSubs;
    	private void innerInitialize(BA _ba) throws Exception {
	    if (ba == null) {
		    ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerstatussvitems");
	        if (htSubs == null) {
			    ba.loadHtSubs(this.getClass());
		        htSubs = ba.htSubs;
		    }
	    }
	    
		// Runs _class_globals, which replaces the owner, base panel, scroll view and row list with
		// fresh objects; in shell mode it is called directly by reflection, otherwise it is raised
		// as an event.
		if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", printerstatussvitems.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public Object _owner = null;
public Object _basepanelobject = null;
public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
public MiScrollView _scrollview = null;
/**
 * Rows in the order they were added, so a row's position here is the key that _removeitem takes.
 */
public anywheresoftware.b4a.objects.collections.List _printerstatusitems = null;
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
 * Builds a row for the printer with the shared owner, places it in the scroll view at the base
 * panel's current size, and appends it at the end of the row list.
 */
public String  _addprinterstatus(valnovio.AxisCloud.printermain._tactiveprinter _activeprinter) throws Exception{
boolean _isfiscalmemorymode = false;
valnovio.AxisCloud.printerstatussvitem _printerstatus = null;
 // Reads the driver's Fiscal_MemoryMode property through its getter
_isfiscalmemorymode = BA.ObjectToBoolean(anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_activeprinter.driver,"getFiscal_MemoryMode"));
_printerstatus = new valnovio.AxisCloud.printerstatussvitem();
_printerstatus._initialize(ba,_owner,_activeprinter,_isfiscalmemorymode,anywheresoftware.b4a.keywords.Common.False);
_printerstatus._addtoscrollview(_scrollview,_basepanel.getWidth(),_basepanel.getHeight());
_printerstatusitems.Add((Object)(_printerstatus));
return "";
}
/**
 * Stretches the base panel over the whole parent panel, then initializes the scroll view and
 * stretches it over the base panel; _update_printer_status checks the scroll view to tell whether
 * this has run.
 */
public String  _addtopanel(anywheresoftware.b4a.objects.PanelWrapper _printerstatussvpanel) throws Exception{
_printerstatussvpanel.AddView((android.view.View)(_basepanel.getObject()),(int) (0),(int) (0),_printerstatussvpanel.getWidth(),_printerstatussvpanel.getHeight());
_scrollview.Initialize(ba);
_basepanel.AddView((android.view.View)(_scrollview.getScrollView()),(int) (0),(int) (0),_basepanel.getWidth(),_basepanel.getHeight());
return "";
}
public String  _class_globals() throws Exception{
_owner = new Object();
_basepanelobject = new Object();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_scrollview = new MiScrollView();
_printerstatusitems = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * innerInitialize must come first, because it reruns _class_globals, which would replace any owner
 * or panel assigned before it.
 */
public String  _initialize(anywheresoftware.b4a.BA _mba,Object _mowner,Object _mbasepanel) throws Exception{
innerInitialize(_mba);
_basepanelobject = _mbasepanel;
_owner = _mowner;
_basepanel.Initialize(ba,"basePanel");
_printerstatusitems.Initialize();
return "";
}
/**
 * Key is a position in the row list, not a driver; with no rows the call returns without changing
 * anything, otherwise the row's views are removed before the row leaves the list.
 */
public String  _removeitem(int _key) throws Exception{
valnovio.AxisCloud.printerstatussvitem _printerstatus = null;
if (_printerstatusitems.getSize()==0) { 
if (true) return "";
 };
_printerstatus = (valnovio.AxisCloud.printerstatussvitem)(_printerstatusitems.Get(_key));
_printerstatus._removeviews();
_printerstatusitems.RemoveAt(_key);
return "";
}
/**
 * Drops every row from the list and every child view from the scroll view.
 */
public String  _clearitems() throws Exception{
_printerstatusitems.Clear();
_scrollview.removeAllViews();
return "";
}
/**
 * Printers reported before the list has its panel; they get their rows in _set_parent_view. Not
 * reset by _class_globals, since printermain may report printers before this object is initialized.
 */
public anywheresoftware.b4a.objects.collections.List _waitingprinters = null;
public int _margin = 0;
/**
 * A printer became active: it gets a row, unless it has one already (same driver), which then shows
 * the no-error state again.
 */
public String  _update_printer_status(valnovio.AxisCloud.printermain._tactiveprinter _aprinter) throws Exception{
// Queues the printer while the class has no BA yet or the scroll view has not been set up; the
// queue is created on first use.
if (ba == null || _scrollview == null || _scrollview.getScrollView() == null) {
if (_waitingprinters == null) {
_waitingprinters = new anywheresoftware.b4a.objects.collections.List();
_waitingprinters.Initialize();
}
_waitingprinters.Add((Object)(_aprinter));
return "";
}
for (int i = 0; i < _printerstatusitems.getSize(); i++) {
valnovio.AxisCloud.printerstatussvitem _item = (valnovio.AxisCloud.printerstatussvitem)(_printerstatusitems.Get(i));
// Drivers match by reference; if the same driver is reported twice before the panel exists, the
// replay adds a row for the first report, and the second report finds that row and only sets the
// no-error status.
if (_item._driver == _aprinter.driver) {
_item._setstatus(valnovio.AxisCloud.printerconstants._err_noerror);
return "";
}
}
_addprinterstatus(_aprinter);
return "";
}
/** Places the list on its panel, then gives the printers reported so far their rows. */
public String  _set_parent_view(anywheresoftware.b4a.objects.PanelWrapper _parentpanel) throws Exception{
_addtopanel(_parentpanel);
// Replays queued printers in arrival order, then clears the queue so that a later call does not
// add them again.
if (_waitingprinters != null) {
for (int i = 0; i < _waitingprinters.getSize(); i++) {
_update_printer_status((valnovio.AxisCloud.printermain._tactiveprinter)(_waitingprinters.Get(i)));
}
_waitingprinters.Clear();
}
return "";
}
/** Left margin of the rows. */
public String  _set_margin(int _amargin) throws Exception{
_margin = _amargin;
// Applies the new margin to the rows already present; _margin keeps the value.
for (int i = 0; i < _printerstatusitems.getSize(); i++) {
((valnovio.AxisCloud.printerstatussvitem)(_printerstatusitems.Get(i))).marginLeft = _amargin;
}
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
