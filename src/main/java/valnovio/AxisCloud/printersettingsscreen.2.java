package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
	
    /**
     * Builds the BA for this instance only on the first call. The sub lookup table is shared by
     * all instances and loaded once, then the class globals are run.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printersettingsscreen");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.printersettingsscreen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.objects.collections.List _settingrows = null;
    public anywheresoftware.b4a.objects.collections.List _settingitems = null;
    public anywheresoftware.b4a.objects.collections.List _textviews = null;
    public anywheresoftware.b4a.objects.collections.List _labelviews = null;
    public anywheresoftware.b4a.objects.collections.List _panelviews = null;
    public anywheresoftware.b4a.objects.collections.List _headerviews = null;
    public String _emptytext = "";
    public boolean _isloaded = false;
    public int _scrolloffset = 0;
    public boolean _isbusy = false;
    public String _title = "";
    public anywheresoftware.b4a.objects.collections.List _detailitems = null;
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
 * Appends one single-line detail edit with the given text to the scroll panel, below its existing
 * views. It records the edit in _detailedits, resizes the panels and lays them out again. Always
 * returns "".
 */
public String  _adddetail(String _label) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _view = null;
int _btnwidth = 0;
int _gapwidth = 0;
_view = new anywheresoftware.b4a.objects.EditTextWrapper();
// One dip is used both as the side margin and as the gap between rows.
_btnwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
// top of the new row: below all existing rows, each followed by a 1dip gap
_gapwidth = (int) (_scrollpanel.getNumberOfViews()*(_rowheight+_btnwidth));
_view.Initialize(ba,"");
_view.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_view.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_view.setTextSize((float) (_programdata._textsize_large));
_view.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_view.setText(BA.ObjectToCharSequence(_label));
_view.setHint("Detail");
_view.setPadding(new int[]{0, 0, 0, 0});
// Each row sits 1dip in from the left and right edges and 1dip below the row above it. With 3 rows
// of 40px at a 1px dip, the new row's top is 3*(40+1)+1 = 124.
_scrollpanel.AddView((android.view.View)(_view.getObject()),_btnwidth,_gapwidth+_btnwidth,_scrollpanel.getWidth()-_btnwidth*2,_rowheight);
_detailedits.Add((Object)(_view.getObject()));
// The scroll panel's height tracks its last child plus a trailing 1dip gap. It is set after
// AddView so that getTop and getHeight read the new row's placement.
_scrollpanel.setHeight(_view.getTop()+_view.getHeight()+_btnwidth);
// grow the details panel and push the panels below it down by the new row
_detailspanel.setHeight(_detailspanel.getHeight()+_view.getHeight()+_btnwidth);
// The panels that follow are shifted only when they have been initialized. Calling setTop on an
// uninitialized wrapper would fail.
if ((_followingpanel.IsInitialized())) { 
_followingpanel.setTop(_followingpanel.getTop()+_view.getHeight()+_btnwidth);};
if ((_bottompanel.IsInitialized())) { 
_bottompanel.setTop(_bottompanel.getTop()+_view.getHeight()+_btnwidth);};
_arrangeviews();
// Scrolls so the bottom of the details panel, less one gap width, comes into view, which keeps the
// new row visible after the panels below it have moved.
_scrollpanel.setScrollPosition(_detailspanel.getTop()+_detailspanel.getHeight()-_uisizes.gapWidth);
return "";
}
}
