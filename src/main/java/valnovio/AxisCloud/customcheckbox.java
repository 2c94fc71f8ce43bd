/*
 * Draws a check box from three nested panels (outer, box, mark) plus a text label, and keeps its
 * checked state in _bookchecked, with the mark panel shown only while checked. _initialize must
 * run first: it builds every view through _class_globals, picks the border and mark images from a
 * style and border flag, and stores the object and prefix that receive change callbacks.
 * _createview, _addtoparent, _layout and _layout_box then attach the views to a parent. Taps on
 * the outer panel, label or mark go to _customcheck_click, which flips the state and calls back
 * the owner. _setchecked and _expoused_spy change the state without that callback.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class customcheckbox extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so the sub table is loaded once for the first instance and then shared by all instances
 * of this class.
 */
private static HashMap<String, Method> htSubs;
/**
 * Runs again on every _initialize call, and _class_globals always runs, so a second initialize
 * replaces all views with new wrappers.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.customcheckbox");
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
// In shell mode _class_globals is reached by reflection; otherwise it is raised as the
// class_globals event.
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", valnovio.AxisCloud.customcheckbox.class).invoke(this, new Object[] {null});
} else {
this.ba.raiseEvent2(null, true, "class_globals", false);
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _outerpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _boxpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _markpanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _chklabel = null;
/**
 * Checked state; the mark panel's visibility follows it in every method that changes it.
 */
public boolean _bookchecked = false;
/**
 * Object whose "<prefix>_setChecked" sub is called after a tap; until _initialize it is a plain
 * placeholder Object.
 */
public Object _tableventcontrol = null;
public String _strchecktext = "";
public int _chkmodel = 0;
// Other spellings callers use for the same views: the outer panel (_basepanel, _mbase) and the
// text label (_label). They are set to the same objects in _class_globals.
public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.LabelWrapper _label = null;
// The whole check box as one view (the outer panel), for callers that show or hide it (_cb).
public anywheresoftware.b4a.objects.PanelWrapper _cb = null;
// The key the check box's state is kept under in programdata._item_map (a status row uses its
// printer's id).
public int _id = 0;
// The id of the printer a status row's check box stands for (printerstatussvitem writes it).
public int _printerid = 0;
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
 * Example with _height 50: the box sits at top 5 as a 40 by 40 square, the label starts at left
 * 50, and the mark fills the box.
 */
public String  _createview(anywheresoftware.b4a.objects.PanelWrapper _targetparent,int _left,int _top,int _width,int _height) throws Exception{
_targetparent.AddView((android.view.View)(_outerpanel.getObject()),_left,_top,_width,_height);
_outerpanel.AddView((android.view.View)(_boxpanel.getObject()),(int) (0),(int) (0.1*_height),(int) (0.8*_height),(int) (0.8*_height));
// The label width is read back from the outer panel after it was added, minus the box width and
// one dip, and spans the full panel height.
_outerpanel.AddView((android.view.View)(_chklabel.getObject()),_height,(int) (0),_outerpanel.getWidth()-_boxpanel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_outerpanel.getHeight());
_boxpanel.AddView((android.view.View)(_markpanel.getObject()),(int) (0),(int) (0),_boxpanel.getHeight(),_boxpanel.getHeight());
return "";
}
/**
 * Children are stripped before each container is detached, so every view is left without a parent
 * and can be added again; an Android view added while it still has a parent throws.
 */
public String  _checkbox_removeview() throws Exception{
_boxpanel.RemoveAllViews();
_boxpanel.RemoveView();
_outerpanel.RemoveAllViews();
_outerpanel.RemoveView();
return "";
}
public String  _class_globals() throws Exception{
_outerpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_boxpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_markpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_chklabel = new anywheresoftware.b4a.objects.LabelWrapper();
_basepanel = _outerpanel;
_mbase = _outerpanel;
_label = _chklabel;
_cb = _outerpanel;
_id = 0;
_printerid = 0;
_bookchecked = false;
// Placeholder until _initialize stores the real event target.
_tableventcontrol = new Object();
_strchecktext = "";
_chkmodel = 0;
return "";
}
public String  _colorize_boxes() throws Exception{
// The position of the first style constant equal to main._boxmode picks the case; a value matching
// none falls to the black border with the plain mark.
switch (BA.switchObjectToInt(main._boxmode,programdata._boxstyle0,programdata._boxstyle4,programdata._boxstyle5,programdata._boxstyle6,programdata._boxstyle7)) {
case 0: {
_boxpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_chekboxborderwhite.getObject()));
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark.getObject()));
 break; }
case 1: {
_boxpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkbox_grey.getObject()));
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmarkwhite.getObject()));
 break; }
case 2: {
_boxpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkbox_red.getObject()));
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark_red.getObject()));
 break; }
case 3: {
_boxpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_chekboxborderblack.getObject()));
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark_green.getObject()));
 break; }
case 4: {
_boxpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_chekboxborderblack.getObject()));
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark_orange.getObject()));
 break; }
default: {
_boxpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_chekboxborderblack.getObject()));
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark.getObject()));
 break; }
}
;
return "";
}
/**
 * Reached as the CustomCheck_Click event, since the outer panel, label and mark share the
 * CustomCheck prefix while the box panel has an empty one.
 */
public String  _customcheck_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("525427969","booChecked "+BA.ObjectToString(_bookchecked),0);
//Toggle the current check status
_bookchecked = anywheresoftware.b4a.keywords.Common.Not(_bookchecked);
_markpanel.setVisible(_bookchecked);
// The owner is notified only if it has a sub named from the stored prefix plus "_setChecked".
// CallSubDelayed2 runs that sub after the current event returns, passing the new state.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_tableventcontrol,_strchecktext+"_setChecked")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_tableventcontrol,_strchecktext+"_setChecked",(Object)(_bookchecked));};
return "";
}
/**
 * The visibility set from _availablemenu is replaced at once by _setchecked, so the net effect is
 * a toggle of the state with the mark matching it and no owner callback.
 */
public String  _expoused_spy(boolean _availablemenu) throws Exception{
_markpanel.setVisible(_availablemenu);
if (_bookchecked==anywheresoftware.b4a.keywords.Common.True) { 
_bookchecked = anywheresoftware.b4a.keywords.Common.False;
 }else {
_bookchecked = anywheresoftware.b4a.keywords.Common.True;
 };
_setchecked(_bookchecked);
return "";
}
/**
 * Example: with _boxstyle equal to programdata._boxstyle5 and _darkborder true, the box keeps the
 * black border and gets the red mark. With an unmatched style and _darkborder false, the result is
 * a white border and a white mark.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _eventtarget,String _eventprefix,int _boxstyle,boolean _darkborder) throws Exception{
innerInitialize(_ba);
_outerpanel.Initialize(ba,"CustomCheck");
_chklabel.Initialize(ba,"CustomCheck");
_chklabel.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_boxpanel.Initialize(ba,"");
_markpanel.Initialize(ba,"CustomCheck");
_boxpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_chekboxborderblack.getObject()));
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark.getObject()));
// With the dark border, an unmatched style keeps the plain checkmark.
switch (BA.switchObjectToInt(_boxstyle,programdata._boxstyle0,programdata._boxstyle4,programdata._boxstyle5,programdata._boxstyle6,programdata._boxstyle7)) {
case 0: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark.getObject()));
 break; }
case 1: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmarkwhite.getObject()));
 break; }
case 2: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark_red.getObject()));
 break; }
case 3: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark_green.getObject()));
 break; }
case 4: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark_orange.getObject()));
 break; }
default: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark.getObject()));
 break; }

}
;
//Without the dark border the box gets the white border and a matching checkmark
if (anywheresoftware.b4a.keywords.Common.Not(_darkborder)) { 
_boxpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_chekboxborderwhite.getObject()));
// The same mapping as above, except that an unmatched style here gets the white checkmark.
switch (BA.switchObjectToInt(_boxstyle,programdata._boxstyle0,programdata._boxstyle4,programdata._boxstyle5,programdata._boxstyle6,programdata._boxstyle7)) {
case 0: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark.getObject()));
 break; }
case 1: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmarkwhite.getObject()));
 break; }
case 2: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark_red.getObject()));
 break; }
case 3: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark_green.getObject()));
 break; }
case 4: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmark_orange.getObject()));
 break; }
default: {
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmarkwhite.getObject()));
 break; }
}
;
 };
// On the login screen the white checkmark wins over any style or border choice.
if (main._screen_id==main._screen_login) { 
_markpanel.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_checkmarkwhite.getObject()));
 };
// Every check box starts unchecked with its mark hidden, whatever state an earlier initialize
// left.
_bookchecked = anywheresoftware.b4a.keywords.Common.False;
_markpanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_tableventcontrol = _eventtarget;
_strchecktext = _eventprefix;
return "";
}
public boolean  _is_checked() throws Exception{
return _bookchecked;
}
/**
 * Sets the state and mark directly and does not call the owner's _setChecked sub.
 */
public String  _setchecked(boolean _bookcheckedfazz) throws Exception{
_bookchecked = _bookcheckedfazz;
_markpanel.setVisible(_bookchecked);
return "";
}
/**
 * Same as _setchecked, under the name callers use without the leading underscore.
 */
public String  setChecked(boolean _value) throws Exception{
return _setchecked(_value);
}
/**
 * Places the whole check box (box, mark and text label) into a parent panel. Views left in an
 * earlier parent are taken out first, so the box can be placed again after a rebuild.
 */
public String  _addtoparent(anywheresoftware.b4a.objects.PanelWrapper _targetparent,int _left,int _top,int _width,int _height) throws Exception{
// Detaching first lets the same check box move to a new parent without a duplicate-parent error.
_checkbox_removeview();
return _createview(_targetparent,_left,_top,_width,_height);
}
/**
 * Places only the box (with its mark) straight into the parent: a square of side _size at the given
 * left, centred in a row _rowheight tall when the row is taller than the box. The caller lays out
 * its own labels beside the box, reading the box position from _boxpanel, which is then in the
 * parent's coordinates.
 */
public String  _layout_box(anywheresoftware.b4a.objects.PanelWrapper _targetparent,int _left,int _top,int _size,int _rowheight) throws Exception{
// Mark and box are detached from wherever they were, including the outer panel, so they can be
// added to the new parent.
_markpanel.RemoveView();
_boxpanel.RemoveView();
// The vertical offset is half the spare row height, truncated: size 40 in a 45 row gives top+2, in
// a 60 row top+10, and in a 30 row Max keeps it at top+0.
_targetparent.AddView((android.view.View)(_boxpanel.getObject()),_left,(int) (_top+anywheresoftware.b4a.keywords.Common.Max(0,(_rowheight-_size)/(double)2)),_size,_size);
_boxpanel.AddView((android.view.View)(_markpanel.getObject()),(int) (0),(int) (0),_size,_size);
// Reapplies the stored state so the mark shows correctly in its new place.
_markpanel.setVisible(_bookchecked);
return "";
}
/** Places the whole check box into a parent panel; the same as _addtoparent. */
public String  _layout(anywheresoftware.b4a.objects.PanelWrapper _targetparent,int _left,int _top,int _width,int _height) throws Exception{
return _addtoparent(_targetparent,_left,_top,_width,_height);
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
