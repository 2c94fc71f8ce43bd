/*
 * Shows a list of catalogue items or restaurant tables as a paged grid of tiles, with first,
 * previous, next and last buttons and a "current/total" page counter between them. Elements are
 * collected in _page_elements through the add and set subs or LoadItems. _setuppager then sizes
 * the tiles from the pages panel and the row and column counts in programdata, works out the page
 * count and starts the resumable Build_Pages, which adds each page through _buildpage. Item tiles
 * are reused per item object through _itemtiles, and table tiles through programdata's tile cache
 * keyed by table id. _initialize must run first; the owner then sizes the root panel and calls
 * _loaditems, and programdata._pageloadrunning keeps two page builds from overlapping.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class itemsholder extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance to initialise fills it and
     * later ones reuse that map.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Keyed by object identity rather than equals, so two item records with equal content still
     * get separate tiles; _buildpage empties it when the photo tile cache is empty.
     */
    private final java.util.IdentityHashMap<Object, valnovio.AxisCloud.itemtile> _itemtiles = new java.util.IdentityHashMap<Object, valnovio.AxisCloud.itemtile>();
    /**
     * Creates this instance's BA only once, then runs _class_globals: by reflection in shell mode,
     * otherwise as a raised event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "valnovio.AxisCloud.itemsholder");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", valnovio.AxisCloud.itemsholder.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.PanelWrapper _rootpanel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pagespanel = null;
    public anywheresoftware.b4a.objects.PanelWrapper _bottompanel = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _lastpagebutton = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _firstpagebutton = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _nextpagebutton = null;
    public anywheresoftware.b4a.objects.ButtonWrapper _previouspagebutton = null;
    public anywheresoftware.b4a.objects.LabelWrapper _pagenumberlabel = null;
    public de.qualalor.viewpager.AHPageContainer _pagecontainer = null;
    public de.qualalor.viewpager.AHViewPager _mp = null;
    /**
     * Holds _item and _restable records in display order; with x columns and y rows per page,
     * element n goes on page n / (x*y).
     */
    public anywheresoftware.b4a.objects.collections.List _page_elements = null;
    /**
     * Columns per page; the default of 5 (and 4 rows below) is replaced by programdata's values in
     * _setuppager.
     */
    public int _page_x_elements = 0;
    public int _page_y_elements = 0;
    public int _page_element_padding = 0;
    public int _page_element_height = 0;
    public int _page_element_width = 0;
    public int _page_count = 0;
    public int _top_bar_height = 0;
    /**
     * Target object whose AddToCart_ByCode and open_Table subs receive the tile clicks.
     */
    public Object _event = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _rightarrow = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _leftarrow = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _rightarrowf = null;
    public anywheresoftware.b4a.objects.ImageViewWrapper _leftarrowf = null;
    /**
     * Background of the page counter while pages are being built; Build_Pages sets it back to
     * white at the end.
     */
    public int _color_pageloading = 0;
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
     * Only appends to the list; the pages show the change only after _setuppager runs, for example
     * through buildItems.
     */
    public String  _add_itemsaslist(anywheresoftware.b4a.objects.collections.List _i) throws Exception{
_page_elements.AddAll(_i);
return "";
}
/**
 * Pages appear in the container in the order this is called, so page_id must run 0, 1, 2 and so
 * on.
 */
public String  _add_page(int _page_id) throws Exception{
_pagecontainer.AddPage((android.view.View)((_buildpage(_page_id)).getObject()),"");
return "";
}
public String  _additem(valnovio.AxisCloud.datatypes._item _i) throws Exception{
_page_elements.Add((Object)(_i));
return "";
}
public String  _addrestable(valnovio.AxisCloud.datatypes._restable _i) throws Exception{
_page_elements.Add((Object)(_i));
return "";
}
/**
 * The caller regains control at the first Sleep inside the resumable sub, so pages may still be
 * under construction when this returns.
 */
public void  _build_pages() throws Exception{
ResumableSub_Build_Pages rsub = new ResumableSub_Build_Pages(this);
rsub.resume(ba, null);
}
/**
 * State machine for Build_Pages: each case is a step, and state 21 is where execution continues
 * after the Sleep.
 */
public static class ResumableSub_Build_Pages extends BA.ResumableSub {
public ResumableSub_Build_Pages(valnovio.AxisCloud.itemsholder parent) {
this.parent = parent;
}
valnovio.AxisCloud.itemsholder parent;
int limit3;
int step3;
int _elements = 0;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Progress step: with 5 columns and 4 rows it is 40, so the counter is refreshed and the UI yields
// at pages 0, 40, 80 and so on.
_elements = (int) (parent._page_y_elements*parent._page_x_elements*2);
// the page counter shows the loading colour while pages are being built
parent._pagenumberlabel.setColor(parent._color_pageloading);
if (true) break;

case 1:
this.state = 12;
step3 = 1;
// With _page_count 0 the limit is -1, the loop body never runs and control goes straight to the
// closing state 12.
limit3 = (int) (parent._page_count-1);
_i = (int) (0) ;
this.state = 19;
if (true) break;
case 19:
this.state = 12;
// Loop test: while _i is within the limit the next page is built (state 3), otherwise the loop
// ends (state 12).
if (step3 > 0 && _i <= limit3) this.state = 3;
else if (step3 < 0 && _i >= limit3) this.state = 3;
if (true) break;

case 20:
this.state = 19;
_i = _i + step3 ;
if (true) break;

case 3:
this.state = 4;
parent._add_page(_i);
if (true) break;

case 4:
this.state = 11;
// Progress updates and yielding happen only for the neo connection type; for any other type every
// page is built without pausing.
if (parent._programdata._connection_type==parent._programdata._connection_neo) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
if (_i%_elements==0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// Shows the current page over the number of pages built so far; at _i = 40 and page 0 this reads
// "1/40".
parent._pagenumberlabel.setText(BA.ObjectToCharSequence(BA.NumberToString(parent._mp.getCurrentPage()+1)+"/"+BA.NumberToString(_i)));
// give the UI a chance to redraw before building further pages
parent.__c.Sleep(ba,this,(int) (0));
// State 21 is where the resumable sub continues once the Sleep returns.
this.state = 21;
return;
case 21:
this.state = 10;
if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 20;
if (true) break;

case 12:
this.state = 13;
parent._pagenumberlabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Clearing the flag lets the next _setuppager call rebuild; until then _setuppager returns without
// doing anything.
parent._programdata._pageloadrunning = parent.__c.False;
if (true) break;

case 13:
this.state = 18;
// A non-empty grid shows "current/total"; an empty one shows "0/0".
if (parent._page_count!=0) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
parent._pagenumberlabel.setText(BA.ObjectToCharSequence(BA.NumberToString(parent._mp.getCurrentPage()+1)+"/"+BA.NumberToString(parent._page_count)));
if (true) break;

case 17:
this.state = 18;
parent._pagenumberlabel.setText(BA.ObjectToCharSequence("0/"+BA.NumberToString(parent._page_count)));
if (true) break;

case 18:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Defaults before _initialize: 5 columns, 4 rows, 3 dip padding, and tile sizes and page count at
 * 0 until _setuppager computes them.
 */
public String  _class_globals() throws Exception{
_rootpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_pagespanel = new anywheresoftware.b4a.objects.PanelWrapper();
_bottompanel = new anywheresoftware.b4a.objects.PanelWrapper();
_lastpagebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_firstpagebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_nextpagebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_previouspagebutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_pagenumberlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_pagecontainer = new de.qualalor.viewpager.AHPageContainer();
_mp = new de.qualalor.viewpager.AHViewPager();
_page_elements = new anywheresoftware.b4a.objects.collections.List();
_page_x_elements = (int) (5);
_page_y_elements = (int) (4);
_page_element_padding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3));
_page_element_height = (int) (0);
_page_element_width = (int) (0);
_page_count = (int) (0);
_top_bar_height = (int) (0);
_event = new Object();
_rightarrow = new anywheresoftware.b4a.objects.ImageViewWrapper();
_leftarrow = new anywheresoftware.b4a.objects.ImageViewWrapper();
_rightarrowf = new anywheresoftware.b4a.objects.ImageViewWrapper();
_leftarrowf = new anywheresoftware.b4a.objects.ImageViewWrapper();
_color_pageloading = anywheresoftware.b4a.keywords.Common.Colors.Yellow;
return "";
}
/**
 * Clears only; ClearItems also rebuilds the pages.
 */
public String  _clearitemslist() throws Exception{
_page_elements.Clear();
return "";
}
public String  _firstpage_click() throws Exception{
_mp.GotoPage((int) (0),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Must run before any other sub, because it creates every view and initialises _page_elements.
 * Click events route by name: LastPage, FirstPage, nextPage and PreviousPage go to the matching
 * _click subs, and the three panels go to _fakeholderitemholder_click.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _event) throws Exception{
innerInitialize(_ba);
this._event = _event;
_pagespanel.Initialize(ba,"FakeHolderItemHolder");
_rootpanel.Initialize(ba,"FakeHolderItemHolder");
_bottompanel.Initialize(ba,"FakeHolderItemHolder");
_lastpagebutton.Initialize(ba,"LastPage");
_rightarrowf.Initialize(ba,"");
_leftarrowf.Initialize(ba,"");
_rightarrow.Initialize(ba,"");
_leftarrow.Initialize(ba,"");
_leftarrowf.SetBackgroundImageNew((android.graphics.Bitmap)(_imageresources._bmp_letarrowl.getObject()));
_rightarrowf.SetBackgroundImageNew((android.graphics.Bitmap)(_imageresources._bmp_rightarrowf.getObject()));
_rightarrow.SetBackgroundImageNew((android.graphics.Bitmap)(_imageresources._bmp_rightarrow.getObject()));
_leftarrow.SetBackgroundImageNew((android.graphics.Bitmap)(_imageresources._bmp_leftarrow.getObject()));
_leftarrowf.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_rightarrowf.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_leftarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_rightarrow.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The translated captions set here are later made transparent, so the arrow images are what is
// shown.
_lastpagebutton.setText(BA.ObjectToCharSequence(_main._maintranslator.translate("btnLastPage")));
_lastpagebutton.setTextSize((float) (_programdata._textsize_large));
_lastpagebutton.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_firstpagebutton.Initialize(ba,"FirstPage");
_firstpagebutton.setText(BA.ObjectToCharSequence(_main._maintranslator.translate("btnFirstPage")));
_firstpagebutton.setTextSize((float) (_programdata._textsize_large));
_firstpagebutton.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_nextpagebutton.Initialize(ba,"nextPage");
_nextpagebutton.setText(BA.ObjectToCharSequence(_main._maintranslator.translate("btnNextPage")));
_nextpagebutton.setTextSize((float) (_programdata._textsize_large));
_nextpagebutton.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_pagenumberlabel.Initialize(ba,"");
_pagenumberlabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pagenumberlabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_pagenumberlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_previouspagebutton.Initialize(ba,"PreviousPage");
_previouspagebutton.setText(BA.ObjectToCharSequence(_main._maintranslator.translate("btnPreviousPage")));
_previouspagebutton.setTextSize((float) (_programdata._textsize_large));
_previouspagebutton.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
// Until this runs the add and set subs cannot use the list.
_page_elements.Initialize();
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lastpagebutton.getObject()))),_programdata._color_button_text,_programdata._color_button_normal,_programdata._color_button_normal,_programdata._color_button_pressed,_programdata._color_button_pressed,_programdata._color_button_disabled,_programdata._color_button_disabled,_programdata._button_rounding);
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_firstpagebutton.getObject()))),_programdata._color_button_text,_programdata._color_button_normal,_programdata._color_button_normal,_programdata._color_button_pressed,_programdata._color_button_pressed,_programdata._color_button_disabled,_programdata._color_button_disabled,_programdata._button_rounding);
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_nextpagebutton.getObject()))),_programdata._color_button_text,_programdata._color_button_normal,_programdata._color_button_normal,_programdata._color_button_pressed,_programdata._color_button_pressed,_programdata._color_button_disabled,_programdata._color_button_disabled,_programdata._button_rounding);
_helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_previouspagebutton.getObject()))),_programdata._color_button_text,_programdata._color_button_normal,_programdata._color_button_normal,_programdata._color_button_pressed,_programdata._color_button_pressed,_programdata._color_button_disabled,_programdata._color_button_disabled,_programdata._button_rounding);
// the arrow images drawn over the buttons replace their text
_nextpagebutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_firstpagebutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_previouspagebutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lastpagebutton.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// When memory checking is on and the reported free memory is at least 10000, fast mode is switched
// on; nothing here switches it off again.
if (_programdata._memorycheckenabled) {
_programdata._checkmemory(ba);
if (_programdata._memorymonitor._getfreememory()>=10000) {
_programdata._fastmodeenabled = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
/**
 * The owner adds this panel to its own layout and sizes it before _loaditems, because
 * _layoutpanels reads its width and height.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _rootpanel;
}
/**
 * Builds one page panel holding up to x*y tiles, filled row by row from _page_elements starting at
 * this page's offset.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _buildpage(int _page_id) throws Exception{
valnovio.AxisCloud.itemtile _elementtile = null;
Object _o = null;
valnovio.AxisCloud.datatypes._item _it = null;
valnovio.AxisCloud.datatypes._restable _rt = null;
anywheresoftware.b4a.objects.PanelWrapper _sp = null;
int _offset = 0;
int _ey = 0;
int _ex = 0;
_sp = new anywheresoftware.b4a.objects.PanelWrapper();
// index of the first element shown on this page
_offset = (int) (_page_id*(_page_y_elements*_page_x_elements));
_sp.Initialize(ba,"");
// an emptied photo tile cache (settings closed, memory freed) means every item tile is built again
if (_programdata._phototilecache._getsize()==0) { 
_itemtiles.clear();};
{
final int step13 = 1;
// Rows are the outer loop and columns the inner, so the list fills each row left to right before
// moving down.
final int limit13 = (int) (_page_y_elements-1);
_ey = (int) (0) ;
for (;_ey <= limit13 ;_ey = _ey + step13 ) {
{
final int step14 = 1;
final int limit14 = (int) (_page_x_elements-1);
_ex = (int) (0) ;
for (;_ex <= limit14 ;_ex = _ex + step14 ) {
// Element index is offset + ex + ey*x. Once it passes the list end, the rest of the page would be
// empty too, so the partial page is returned at once. With 43 elements and 20 per page, page 2
// fills cells 40 to 42 and returns at index 43.
if (__c.Not(_page_elements.getSize()-1<_offset+_ex+(_ey*_page_x_elements))) { 
_elementtile = new valnovio.AxisCloud.itemtile();
_o = _page_elements.Get((int) (_offset+_ex+(_ey*_page_x_elements)));
// switchObjectToInt gives the position of the first true test: 0 for an item record, 1 for a table
// record.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_o instanceof valnovio.AxisCloud.datatypes._item),(_o instanceof valnovio.AxisCloud.datatypes._restable))) {
case 0: {
_it = (valnovio.AxisCloud.datatypes._item)(_o);
// item tiles are cached per item so they are built only once
if (_itemtiles.containsKey(_it)) {
_elementtile = _itemtiles.get(_it);
 }else {
_elementtile._initialize(ba,_it,"TileItemEvent",this,_page_element_width,_page_element_height);
_itemtiles.put(_it,_elementtile);
// A new item tile is also registered in the photo tile cache under its photo key, and it gets its
// bitmap straight away if that bitmap is already in the bitmap cache.
_programdata._phototilecache._put((Object)(_it.itemPhoto),(Object)(_elementtile));
if (_programdata._photobitmapcache._containskey(_it.itemPhoto)) {
_elementtile.SetImage((anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_programdata._photobitmapcache._get(_it.itemPhoto)))));
 };
 };
 break; }
case 1: {
_rt = (valnovio.AxisCloud.datatypes._restable)(_o);
// table tiles are cached by table id
if (_programdata._tilecache._containskey((Object)(_rt.ID))) {
_elementtile = (valnovio.AxisCloud.itemtile)(_programdata._tilecache._get((Object)(_rt.ID)));
// The table id is set again on a cached tile as well as on a new one.
_elementtile.setTableId(_rt.ID);
 }else {
_elementtile._initialize(ba,_rt,"TileTableEvent",this,_page_element_width,_page_element_height);
_elementtile.setTableId(_rt.ID);
_programdata._tilecache._put((Object)(_rt.ID),_elementtile);
 };
 break; }
}
;
// a cached tile may still be attached to an earlier page
_elementtile.getView().RemoveView();
// All four branches place the tile at x = ex*w + (ex+1)*pad and y = ey*h + (ey+1)*pad; the first
// column and row reduce to pad. With w = 197 and pad = 3, ex = 2 gives 2*197 + 3*3 = 403.
if (_ex==0) { 
if (_ey==0) { 
_sp.AddView((android.view.View)(_elementtile.getView().getObject()),_page_element_padding,_page_element_padding,_page_element_width,_page_element_height);
 }else {
_sp.AddView((android.view.View)(_elementtile.getView().getObject()),_page_element_padding,(int) (_ey*_page_element_height+(_ey+1)*_page_element_padding),_page_element_width,_page_element_height);
 };
 }else {
if (_ey==0) { 
_sp.AddView((android.view.View)(_elementtile.getView().getObject()),(int) (_ex*_page_element_width+(_ex+1)*_page_element_padding),_page_element_padding,_page_element_width,_page_element_height);
 }else {
_sp.AddView((android.view.View)(_elementtile.getView().getObject()),(int) (_ex*_page_element_width+(_ex+1)*_page_element_padding),(int) (_page_element_padding*(_ey+1)+_ey*_page_element_height),_page_element_width,_page_element_height);
 };
 };
_elementtile.recycle();
 }else {
return _sp;
 };
 }
};
 }
};
// Reached only when every cell of the page had an element.
return _sp;
}
/**
 * Rebuilds the whole pager from _page_elements. While a build is running the call returns at once,
 * so it is dropped, not queued.
 */
public String  _setuppager() throws Exception{
if (_programdata._pageloadrunning) { 
return "";};
_programdata._pageloadrunning = anywheresoftware.b4a.keywords.Common.True;
_pagespanel.RemoveAllViews();
// A fresh container each time, so pages from the previous build are not kept.
_pagecontainer.Initialize(ba);
_page_x_elements = _programdata._page_x_elements;
_page_y_elements = _programdata._page_y_elements;
// Tile size is the panel size split per row or column minus one padding: an 800 px high panel with
// 4 rows gives 800/4 - 3 = 197.
_page_element_height = (int) ((_pagespanel.getHeight()/(double)_page_y_elements)-_page_element_padding);
_page_element_width = (int) ((_pagespanel.getWidth()/(double)_page_x_elements)-_page_element_padding);
// Rounded up so that a partly filled last page counts: 43 elements at 20 per page gives ceil(2.15)
// = 3 pages, and an empty list gives 0.
_page_count = (int) (__c.Ceil(_page_elements.getSize()/(double)(_page_y_elements*_page_x_elements)));
// The "MP" event prefix routes page changes to _mp_pagechanged.
_mp.Initialize(ba,"MP");
_mp.setPageContainer(_pagecontainer);
_pagespanel.AddView((android.view.View)(_mp.getObject()),(int) (0),(int) (0),_pagespanel.getWidth(),_pagespanel.getHeight());
// Clears _pageloadrunning only at its end, which may come after this sub has returned.
_build_pages();
return "";
}
/**
 * Reads the size of _rootpanel, so the owner must have sized it first. The bottom bar is
 * uisizes.strokewidth high at the bottom, and the pages panel fills the rest above it.
 */
public String  _layoutpanels() throws Exception{
_top_bar_height = (int) (_bottompanel.getHeight()*0.33);
_rootpanel.AddView((android.view.View)(_pagespanel.getObject()),(int) (0),(int) (0),_rootpanel.getWidth(),(int) (_rootpanel.getHeight()-_uisizes.strokewidth));
_rootpanel.AddView((android.view.View)(_bottompanel.getObject()),(int) (0),(int) (_rootpanel.getHeight()-_uisizes.strokewidth),_rootpanel.getWidth(),_uisizes.strokewidth);
// page counter in the middle, navigation buttons on both sides
_bottompanel.AddView((android.view.View)(_pagenumberlabel.getObject()),(int) (_bottompanel.getWidth()*0.4),(int) (0),(int) (_bottompanel.getWidth()*0.2),_bottompanel.getHeight());
// Each button and the label is 20% of the bar width: first starts 1 dip from the left, previous at
// 20.5%, the label at 40%, next at the label's right edge and last 20.5% further on.
_bottompanel.AddView((android.view.View)(_firstpagebutton.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (0),(int) (_bottompanel.getWidth()*0.2),_bottompanel.getHeight());
_bottompanel.AddView((android.view.View)(_previouspagebutton.getObject()),(int) (_bottompanel.getWidth()*0.205),(int) (0),(int) (_bottompanel.getWidth()*0.2),_bottompanel.getHeight());
// Positioned from the label's left and width, so the label must be added before these two buttons.
_bottompanel.AddView((android.view.View)(_nextpagebutton.getObject()),(int) (_pagenumberlabel.getLeft()+_pagenumberlabel.getWidth()),(int) (0),(int) (_bottompanel.getWidth()*0.2),_bottompanel.getHeight());
_bottompanel.AddView((android.view.View)(_lastpagebutton.getObject()),(int) (_pagenumberlabel.getLeft()+_pagenumberlabel.getWidth()+_bottompanel.getWidth()*0.205),(int) (0),(int) (_bottompanel.getWidth()*0.2),_bottompanel.getHeight());
// arrow images centred over their buttons
_bottompanel.AddView((android.view.View)(_leftarrowf.getObject()),(int) ((_firstpagebutton.getWidth()-_bottompanel.getHeight()*0.5)*0.5),(int) ((_firstpagebutton.getHeight()-_bottompanel.getHeight()*0.5)*0.5),(int) (_bottompanel.getHeight()*0.5),(int) (_bottompanel.getHeight()*0.5));
_bottompanel.AddView((android.view.View)(_leftarrow.getObject()),(int) (_previouspagebutton.getLeft()+(_previouspagebutton.getWidth()-_bottompanel.getHeight()*0.5)*0.5),(int) ((_previouspagebutton.getHeight()-_bottompanel.getHeight()*0.5)*0.5),(int) (_bottompanel.getHeight()*0.5),(int) (_bottompanel.getHeight()*0.5));
_bottompanel.AddView((android.view.View)(_rightarrow.getObject()),(int) (_nextpagebutton.getLeft()+(_nextpagebutton.getWidth()-_bottompanel.getHeight()*0.5)*0.5),(int) ((_nextpagebutton.getHeight()-_bottompanel.getHeight()*0.5)*0.5),(int) (_bottompanel.getHeight()*0.5),(int) (_bottompanel.getHeight()*0.5));
_bottompanel.AddView((android.view.View)(_rightarrowf.getObject()),(int) (_lastpagebutton.getLeft()+(_lastpagebutton.getWidth()-_bottompanel.getHeight()*0.5)*0.5),(int) ((_lastpagebutton.getHeight()-_bottompanel.getHeight()*0.5)*0.5),(int) (_bottompanel.getHeight()*0.5),(int) (_bottompanel.getHeight()*0.5));
return "";
}
public String  _lastpage_click() throws Exception{
_mp.GotoPage((int) (_page_count-1),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Position is 0-based, so the first page reads "1/total".
 */
public String  _mp_pagechanged(int _position) throws Exception{
_pagenumberlabel.setText(BA.ObjectToCharSequence(BA.NumberToString(_position+1)+"/"+BA.NumberToString(_page_count)));
return "";
}
/**
 * Does nothing on the last page; there is no wrap-around.
 */
public String  _nextpage_click() throws Exception{
int _currentpage = 0;
_currentpage = _mp.getCurrentPage();
if (_currentpage<(_page_count-1)) { 
_mp.GotoPage((int) (_currentpage+1),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Does nothing on the first page.
 */
public String  _previouspage_click() throws Exception{
int _currentpage = 0;
_currentpage = _mp.getCurrentPage();
if (_currentpage>0) { 
_mp.GotoPage((int) (_currentpage-1),anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * Replaces the list contents but does not rebuild; buildItems shows the new list.
 */
public String  _setitem_list(anywheresoftware.b4a.objects.collections.List _i) throws Exception{
_page_elements.Clear();
_page_elements.AddAll(_i);
return "";
}
/**
 * Sender is the tile that raised the click. Outside read-only mode the text of that tile's
 * dateUtils view is passed to AddToCart_ByCode on the event target.
 */
public String  _tileitemevent_click() throws Exception{
valnovio.AxisCloud.itemtile _it = null;
_it = (valnovio.AxisCloud.itemtile)(__c.Sender(ba));
if (__c.Not(_programdata._readonlymode)) { 
__c.CallSubNew2(ba,_event,"AddToCart_ByCode",(Object)(_it.dateUtils.getText()));
 };
return "";
}
public String  _tiletableevent_click() throws Exception{
valnovio.AxisCloud.itemtile _it = null;
_it = (valnovio.AxisCloud.itemtile)(__c.Sender(ba));
// The table id is read from the tile's clickCount field and stored as the selected table.
_programdata._selectedtableid = _it.clickCount;
// The screen id is switched before open_Table is called, so the target already sees the table-open
// screen.
_main._screen_id = _main._screen_tableopen;
__c.CallSubNew2(ba,_event,"open_Table",(Object)(_programdata._selectedtableid));
return "";
}
/**
 * Fills the grid from the loaded data and rebuilds the pages: on the restaurant hall screen one
 * tile per table of programdata's table map, otherwise one tile per catalogue item that is not
 * deleted.
 */
public String  LoadItems() throws Exception{
int _i = 0;
Object _o = null;
anywheresoftware.b4a.objects.collections.List _values = null;
// The list is replaced even if the rebuild at the end is skipped because a build is still running.
_page_elements.Clear();
if (_main._screen_id==_main._screen_restmain) { 
// A missing or uninitialised table map leaves the list empty, so the rebuilt grid shows "0/0".
if (_programdata._tablemap!=null && _programdata._tablemap.IsInitialized()) { 
for (_i = 0; _i <= _programdata._tablemap.getSize()-1; _i++) {
_o = _programdata._tablemap.GetValueAt(_i);
// Values of any other type in the table map are skipped.
if (_o instanceof valnovio.AxisCloud.datatypes._restable) { 
_addrestable((valnovio.AxisCloud.datatypes._restable)(_o));};
 }
 };
 }else {
if (_programdata._itemscache!=null) { 
_values = _programdata._itemscache._getvalues();
for (_i = 0; _i <= _values.getSize()-1; _i++) {
_o = _values.Get(_i);
// Only item records whose Deleted flag is 0 are shown; a null items cache leaves the grid empty.
if (_o instanceof valnovio.AxisCloud.datatypes._item && ((valnovio.AxisCloud.datatypes._item)(_o)).Deleted==0) { 
_additem((valnovio.AxisCloud.datatypes._item)(_o));};
 }
 };
 };
return _setuppager();
}
/**
 * First load, right after the owner has added and sized the root panel: lays the panels out,
 * then loads the items.
 */
public String  _loaditems() throws Exception{
buildLayout();
return LoadItems();
}
/**
 * Builds the pages from the list set with _setitem_list (or the add subs).
 */
public String  buildItems() throws Exception{
return _setuppager();
}
/**
 * Empties the grid: the list is cleared and the pages rebuilt, so no tile stays on screen.
 */
public String  ClearItems() throws Exception{
_clearitemslist();
return _setuppager();
}
/**
 * Lays the panels out again for the current size of _rootpanel. Views placed by an earlier layout
 * are taken out first, so a second layout does not add them twice.
 */
public String  buildLayout() throws Exception{
_bottompanel.RemoveAllViews();
_rootpanel.RemoveAllViews();
return _layoutpanels();
}
/**
 * Stores the sender so that Sender(ba) in the tile click subs returns the clicked tile; returning
 * SubNotFound makes BA find the sub through htSubs instead.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Handler for the event name given to the three panels; it does nothing.
 */
public String  _fakeholderitemholder_click() throws Exception{
return "";
}
}
