/*
 * Draws a white strip of page-indicator dots and slides a separate active-dot image onto the dot
 * of the current page. `_initialize` sets up the panel, the dot list and the active dot. That
 * happens after `innerInitialize` has run `class_globals` to allocate them. `_create` (also
 * reached through `setPageCount`) lays out one inactive dot per page, records each in `pages`, and
 * puts the active dot over the first dot. `_movetopage` (also reached through `setCurrentPage` and
 * `_setpage`) animates the active dot onto the chosen dot and re-picks its bitmap from
 * `main._dotcolor`. The panel must be sized before `_create`, since the dot size comes from its
 * height.
 */
package valnovio.AxisCloud;

import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class customanimatedpager extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; the first instance to initialize fills it, and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.customanimatedpager");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }

        }
        // Runs class_globals, by reflection in shell mode and through the event mechanism
        // otherwise, so the fields get fresh wrapper objects.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            this.getClass().getMethod("_class_globals", valnovio.AxisCloud.customanimatedpager.class).invoke(this, new Object[] {null});
        } else
            this.ba.raiseEvent2(null, true, "class_globals", false);    }

 public Common __c = null;
 public PanelWrapper panel = null;
 public int dotSize = 0;
 public int firstDotLeft = 0;
 public List pages = null;
 public int spacing = 0;
 public ImageViewWrapper activeDot = null;
 public dateutils dateUtils = null;
 public valnovio.AxisCloud.main mainModule = null;
 public valnovio.AxisCloud.operationfunctions operationFunctionsModule = null;
 public valnovio.AxisCloud.imageresources imageResourcesModule = null;
 public valnovio.AxisCloud.scriptmaster scriptMasterModule = null;
 public valnovio.AxisCloud.constants constantsModule = null;
 public valnovio.AxisCloud.countries countriesModule = null;
 public valnovio.AxisCloud.dataloadservicemicrobg dataLoadService = null;
 public valnovio.AxisCloud.datasaveservicemicrobg dataSaveService = null;
 public valnovio.AxisCloud.datatypes dataTypes = null;
 public valnovio.AxisCloud.dataverifyservicemicrobg dataVerifyService = null;
 public valnovio.AxisCloud.datefunctions dateFunctions = null;
 public valnovio.AxisCloud.device deviceModule = null;
 public valnovio.AxisCloud.helpers helpersModule = null;
 public valnovio.AxisCloud.melodymaster melodyMaster = null;
 public valnovio.AxisCloud.photosdownloadservicemicrobg photosDownloadService = null;
 public valnovio.AxisCloud.pricemathfunctions priceMathFunctions = null;
 public valnovio.AxisCloud.printerconstants printerConstants = null;
 public valnovio.AxisCloud.programdata programData = null;
 public valnovio.AxisCloud.settings settingsModule = null;
 public valnovio.AxisCloud.uisizes uiSizes = null;
 public valnovio.AxisCloud.utilities utilities = null;
 public valnovio.AxisCloud.version version = null;
 public valnovio.AxisCloud.b4xcollections b4xCollections = null;
 public valnovio.AxisCloud.httputils2service httpUtils2Service = null;
public PanelWrapper  _getpanel() throws Exception{
return panel;
}
public String  _class_globals() throws Exception{
panel = new PanelWrapper();
dotSize = 0;
firstDotLeft = 0;
pages = new List();
spacing = Common.DipToCurrent(2);
activeDot = new ImageViewWrapper();
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// These calls come after innerInitialize because class_globals has just replaced these fields with
// new, uninitialized wrappers.
pages.Initialize();
panel.Initialize(ba,"");
panel.setColor(Colors.White);
activeDot.Initialize(ba,"");
_updateactivedot();
activeDot.setGravity(Gravity.FILL);
return "";
}
public String  _clear() throws Exception{
panel.RemoveAllViews();
// After emptying the panel, this also detaches the panel itself from whatever view holds it.
panel.RemoveView();
return "";
}
public String  _create(int _objectcount) throws Exception{
ImageViewWrapper _prevdot = new ImageViewWrapper();
ImageViewWrapper _dot = null;
ImageViewWrapper _firstpage = null;
int _i = 0;
// Dots take 60% of the panel height, e.g. height 20 gives 12; a panel not yet laid out gives size
// 0.
dotSize = (int) (panel.getHeight()*0.6);
// Clearing both the views and the list lets `_create` be called again with a new count; this also
// removes the active dot, which is re-added below.
panel.RemoveAllViews();
pages.Clear();
// center the row of dots horizontally
firstDotLeft = (int) (((panel.getWidth()-dotSize*_objectcount)-spacing*(_objectcount-1))*0.5);
for (_i = 0; _i <= _objectcount-1; _i++) {
_dot = new ImageViewWrapper();
_dot.Initialize(ba,"");
_dot.setBitmap(imageresources._bmp_inactivedot.getObject());
_dot.setGravity(Gravity.FILL);
// `_prevdot` starts uninitialized, so only the first dot goes at `firstDotLeft`. Each later dot
// starts one spacing past the previous right edge: 30, 44, 58. Vertically, (20-12)*0.5 = 4 centres
// it.
if (_prevdot.IsInitialized()) { 
_panel_addview_hint:
panel.AddView(_dot.getObject(),_prevdot.getLeft()+_prevdot.getWidth()+spacing,(int) ((panel.getHeight()-dotSize)*0.5),dotSize,dotSize);
 }else {
panel.AddView(_dot.getObject(),firstDotLeft,(int) ((panel.getHeight()-dotSize)/(double)2),dotSize,dotSize);
 };
// Index in `pages` equals page index, which is what `_movetopage` relies on.
pages.Add(_dot.getObject());
_prevdot = _dot;
 }
// place the active dot over the first page
if (pages.getSize()>0) { 
_firstpage = new ImageViewWrapper();
_firstpage = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) pages.Get(0));
// Added after all inactive dots so it is drawn on top of the first one.
panel.AddView(activeDot.getObject(),_firstpage.getLeft(),_firstpage.getTop(),_firstpage.getWidth(),_firstpage.getHeight());
 };
return "";
}
public String  _movetopage(int _pageindex) throws Exception{
ImageViewWrapper _currentdot = null;
// An index past the last dot, or any index when there are no dots, leaves the active dot where it
// is.
if (pages.getSize()-1<_pageindex) { 
return "";};
_currentdot = new ImageViewWrapper();
_currentdot = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView) pages.Get(_pageindex));
// Slides over 200 ms to the target dot's exact bounds.
activeDot.SetLayoutAnimated(200,_currentdot.getLeft(),_currentdot.getTop(),_currentdot.getWidth(),_currentdot.getHeight());
// Re-reading the colour here means a changed setting shows at the next page move.
_updateactivedot();
return "";
}
public String  _updateactivedot() throws Exception{
// Maps `main._dotcolor` to 0, 1 or 2 by matching the gray, default and red constants in that
// order. No match gives the default bitmap, as case 1 does.
switch (BA.switchObjectToInt(main._dotcolor,programdata._dotcolor_gray,programdata._dotcolor_default,programdata._dotcolor_red)) {
case 0:
activeDot.setBitmap(imageresources._bmp_activedot_gray.getObject());
break;
case 1:
activeDot.setBitmap(imageresources._bmp_activedot.getObject());
break;
case 2:
activeDot.setBitmap(imageresources._bmp_activedot_red.getObject());
break;
default:
activeDot.setBitmap(imageresources._bmp_activedot.getObject());
break;
}
return "";
}
/**
 * The row of page dots, for the owner to place (the footer view under a pager).
 */
public PanelWrapper  getFooterView() throws Exception{
return panel;
}
/**
 * Rebuilds the dots for the given number of pages; the panel must already have its size.
 */
public String  setPageCount(int _count) throws Exception{
return _create(_count);
}
/**
 * Moves the active dot to the page the pager shows now.
 */
public String  setCurrentPage(int _pageindex) throws Exception{
return _movetopage(_pageindex);
}
public String  _setpage(int _pageindex) throws Exception{
return _movetopage(_pageindex);
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only records the sender, then reports every sub as not found, so no sub is dispatched through
// this delegator.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
