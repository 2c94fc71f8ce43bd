package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.keywords.constants.Colors;
import android.graphics.Bitmap;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

/**
 * Tile object built on the B4A class runtime. Its event subs are found by name through the shared
 * htSubs table, and its fields hold the state and the colour and text-size settings for one tile.
 */
public class itemtile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public datatypes._item item = null;
    public PanelWrapper tilePanel = null;
    public int clickCount = 0;
    public LabelWrapper titleLabel = null;
    public LabelWrapper infoLabel = null;
    public LabelWrapper statusLabel = null;
    public boolean isClicked = false;
    public boolean isAnimating = false;
    public PanelWrapper bgPanel = null;
    public int _color_normal = 0;
    public int _color_clicked = 0;
    public Timer timer = null;
    public int itemId = 0;
    public Object tag = null;
    public String tileText = "";
    public Timer animTimer = null;
    public int tileIndex = 0;
    public ImageViewWrapper itemImage = null;
    public ImageViewWrapper tileImage = null;
    public int tileWidth = 0;
    public int tileHeight = 0;
    public int itemCount = 0;
    public int _textsize_small = 0;
    public int _textsize_large = 0;
    public int tileRow = 0;
    public int tileCol = 0;
    public datatypes._restable resTable = null;
    public boolean isBusy = false;
    public Object itemData = null;
    public float alpha = 0f;
    public int tileMargin = 0;
    public int _color_tile_bg = 0;
    public int _color_item_name = 0;
    public int _color_item_info = 0;
    public int _color_tile_text = 0;
    public int _color_tile_occup_text = 0;
    public int _color_tile_empty_text = 0;
    public int tileCount = 0;
    public dateutils _dateutils = null;
    public main _main = null;
    public operationfunctions _operationfunctions = null;
    public String _imageresources = "";
    public PanelWrapper _scriptmaster = null;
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
    public Object _programdata = null;
    public settings _settings = null;
    public uisizes _uisizes = null;
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;

    /**
     * Must run before any field is used, because the class_globals step sets the fields that are
     * declared here with null or zero values.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // Creates the BA context only on the first call, so later calls keep the existing one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.itemtile");
            // The sub table is static and shared by every itemtile instance, so the class is
            // scanned by reflection only once. Later instances pass the filled table straight to
            // the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                // The loaded table is cached here before class globals run, so nested or repeated
                // initialization reuses it and does not scan the class again.
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the class globals are set up by reflection, otherwise through the event system
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", itemtile.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
/**
 * Each instance draws one item tile; class_globals must run before any other method, since it
 * creates every panel, label and timer used here.
 */
    public int _dipunit = 0;

// Declared at merge time: _class_globals initialises these, but no piece declared them.
public datatypes._item _tileitem = null;
public int _tilenumber = 0;
public LabelWrapper _dataverifylabel = null;
public LabelWrapper _itemnamelabel = null;
public LabelWrapper _iteminfolabel = null;
public boolean _dataverifyservice = false;
public boolean _tileactive = false;
public Timer _clickedtimer = null;
public int _animduration = 0;
public ImageViewWrapper _imageview = null;
public ImageViewWrapper _tileimageview = null;
public int _animindex = 0;
public int _tileflag = 0;
public int _itemflag = 0;
public boolean _restableloaded = false;
public Object _lockobject = null;
public float _animscale = 0f;
public int _animsteps = 0;
public int _tileloadstate = 0;
public String  _checklayoutchanged() throws Exception{
// Reload the tile when its size no longer matches the tile panel
if (_scriptmaster.getWidth()!=tilePanel.getWidth() || _scriptmaster.getHeight()!=tilePanel.getHeight()) {
// Only the script master's size is compared, so a change of position alone never triggers a
// reload.
_reloadtile();
 };
return "";
}
public String  _class_globals() throws Exception{
_tileitem = new datatypes._item();
tilePanel = new PanelWrapper();
_tilenumber = 0;
_dataverifylabel = new LabelWrapper();
_itemnamelabel = new LabelWrapper();
_iteminfolabel = new LabelWrapper();
_dataverifyservice = anywheresoftware.b4a.keywords.Common.False;
_tileactive = anywheresoftware.b4a.keywords.Common.False;
_scriptmaster = new PanelWrapper();
_color_normal = Colors.Transparent;
// Click highlight is black at alpha 100 of 255, about 39% opacity, drawn over the tile; the normal
// state is transparent.
_color_clicked = Colors.ARGB((int) (100),(int) (0),(int) (0),(int) (0));
_clickedtimer = new Timer();
clickCount = (int) (10);
_programdata = new Object();
_imageresources = "";
animTimer = new Timer();
_animduration = (int) (200);
_imageview = new ImageViewWrapper();
_tileimageview = new ImageViewWrapper();
_animindex = 0;
tileIndex = 0;
// One dip in pixels on the current screen; for example, on a density-2 screen this is 2, so later
// sizes can be multiplied by it.
_dipunit = Common.DipToCurrent((int) (1));
_textsize_small = 0;
_textsize_large = 0;
_tileflag = 0;
_itemflag = 0;
resTable = new datatypes._restable();
_restableloaded = anywheresoftware.b4a.keywords.Common.False;
_lockobject = new Object();
_animscale = (float) (0.5);
_animsteps = (int) (3);
_color_tile_bg = Colors.LightGray;
_color_item_name = Colors.ARGB((int) (180),(int) (255),(int) (255),(int) (255));
_color_item_info = Colors.ARGB((int) (250),(int) (255),(int) (255),(int) (255));
_color_tile_text = Colors.Black;
_color_tile_occup_text = Colors.White;
_color_tile_empty_text = Colors.ARGB((int) (255),(int) (154),(int) (154),(int) (154));
_tileloadstate = (int) (0);
item = new datatypes._item();
titleLabel = new LabelWrapper();
infoLabel = new LabelWrapper();
statusLabel = new LabelWrapper();
isClicked = false;
isAnimating = false;
bgPanel = new PanelWrapper();
timer = new Timer();
itemId = 0;
tag = new Object();
tileText = "";
itemImage = new ImageViewWrapper();
tileImage = new ImageViewWrapper();
tileWidth = 0;
tileHeight = 0;
itemCount = 0;
tileRow = 0;
tileCol = 0;
isBusy = false;
itemData = new Object();
alpha = 0;
tileMargin = 0;
tileCount = 0;
_margin = 0;
_offset = 0;
dataLoadService = 0;
_data = 0;
_event_name = "";
// the tile's views and data under every name the pieces use
_overlayview = new PanelWrapper();
_scriptmaster = _overlayview;
scriptMaster = _overlayview;
_basepanel = tilePanel;
_cellpanel = tilePanel;
_tilebackground = tilePanel;
container = tilePanel;
tileView = tilePanel;
bgPanel = tilePanel;
_tileimageview = tileImage;
_imageview = tileImage;
itemImage = tileImage;
_tableimage = tileImage;
programData = tileImage;
_tileicon = new ImageViewWrapper();
imageResources = _tileicon;
_namelabel = _itemnamelabel;
_tilelabel = _itemnamelabel;
_lbltablename = _itemnamelabel;
itemLabel = _itemnamelabel;
titleLabel = _itemnamelabel;
_infoview = _iteminfolabel;
_servicelabel = _iteminfolabel;
_dataloadservice = _iteminfolabel;
_captionlabel = _iteminfolabel;
subtitleLabel = _iteminfolabel;
_label_one = _iteminfolabel;
infoLabel = _dataverifylabel;
_counterview = _dataverifylabel;
_pricelabel = _dataverifylabel;
_detaillabel = _dataverifylabel;
valueLabel = _dataverifylabel;
_label_two = _dataverifylabel;
statusLabel = _dataverifylabel;
dateUtils = new LabelWrapper();
_tiledata = item;
_tileitem = item;
_callback = new Object();
return "";
}
public String  _clickedtimer_tick() throws Exception{
// Stops the timer first so the click highlight is cleared once per start, not on every interval.
_clickedtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_scriptmaster.setColor(_color_normal);
return "";
}
    public int _margin = 0;

    public String _applylayout() throws Exception {
        tileImage.setGravity(Gravity.FILL);
        // Resets the tile before its views are added and recoloured.
        _resettile();
        // square picture, centred horizontally in the panel
        _basepanel.AddView(tileImage.getObject(), (int) (_margin + (_panelwidth - _panelheight) * 0.5),
                (int) (_margin + (_panelheight - _panelheight) * 0.5), _panelheight - _margin * 2,
                _panelheight - _margin * 2);
        _basepanel.AddView(_namelabel.getObject(), _margin,
                (int) (_panelheight - (double) _panelheight / _panelwidth), _panelwidth - _margin * 2,
                (int) ((double) _panelheight / _panelwidth - _margin));
        _captionlabel.setColor(Colors.White);
        _detaillabel.setColor(Colors.White);
        // switchObjectToInt gives the index of the first match: 0 for the rest-main screen, 1 for
        // table-open, and -1 for any other screen.
        int screen = BA.switchObjectToInt(main._screen_id, main._screen_restmain, main._screen_tableopen);
        // Any screen other than rest-main lands here, but only table-open (1) changes the tile
        // further.
        if (screen != 0) {
            if (screen == 1) {
                // The photo is set only when the item names one and the store holds it. Otherwise
                // the image keeps whatever state _resettile left.
                if (!item.itemPhoto.equals("") && programdata._photostore._containsphoto(item.itemPhoto)) {
                    tileImage.setBitmap((Bitmap) programdata._photostore._getphoto(item.itemPhoto));
                }
                if (settings._showitemphotos) {
                    // the name sits below the picture
                    _namelabel.setTop((int) (_panelheight - (double) _panelheight / _panelwidth));
                    _namelabel.setHeight((int) ((double) _panelheight / _panelwidth - _margin));
                } else {
                    // no pictures: the name fills the tile
                    _namelabel.setTop(_margin);
                    _namelabel.setHeight(_panelheight - _margin);
                    // This branch runs only when photos are off, so this always hides the image.
                    tileImage.setVisible(settings._showitemphotos);
                    _namelabel.setColor(Colors.Transparent);
                    _namelabel.setPadding(new int[]{0, 0, 0, 0});
                }
            }
        } else if (_tableinfo.iTableStat != programdata._tablestatusfree
                && _tableinfo.iTableStat != programdata._tablestatusclosed) {
            int iTableStat = _tableinfo.iTableStat;
            int busyStatus = programdata._tablestatusbusy;
        }
        // Subs return an empty string when there is no result.
        return "";
    }
public int _offset = 0;
/**
 * Rebuilds the tile for the table's current status. Only the empty, occupied and reserved statuses
 * restyle the tile; any other status keeps whatever colours it already had.
 */
public String  _updatetile() throws Exception{
_initlayout();
// A null or empty name falls back to the localized "lblTable" text plus the table ID, so every
// tile still shows a label.
if (_table.Name!= null && _table.Name.equals("") == false) { 
_lbltablename.setText(BA.ObjectToCharSequence(_table.Name));
 }else {
_lbltablename.setText(BA.ObjectToCharSequence(main._viewhelper._findview("lblTable")+" "+BA.NumberToString(_table.ID)));
 };
_tableimage.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The case numbers follow the order of the values passed here: 0 empty, 1 occupied, 2 reserved.
switch (BA.switchObjectToInt(_table.iTableStat,programdata.statusEmpty,programdata.statusOccupied,programdata.statusReserved)) {
case 0: {
_tableimage.setBitmap(imageresources._bmp_emptytable.getObject());
tilePanel.setColor(programdata._color_table_empty);
_lbltablename.setTextColor(_color_tile_empty_text);
 break; }
case 1: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable.getObject());
tilePanel.setColor(programdata._color_table_occupied);
 // bitmap variant for the selected tile colour style
switch (BA.switchObjectToInt(main._tilecolorstyle,programdata.statusDefault,programdata.statusGray,programdata.statusRed,programdata.statusGreen,programdata.statusOrange)) {
case 0: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable.getObject());
 break; }
case 1: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable_gray.getObject());
 break; }
case 2: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable_red.getObject());
 break; }
case 3: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable_green.getObject());
 break; }
case 4: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable_orange.getObject());
 break; }
default: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable.getObject());
 break; }
}
;
_lbltablename.setTextColor(_color_tile_occup_text);
_dataloadservice.setTextColor(_color_tile_occup_text);
_tilelabel.setTextColor(_color_tile_occup_text);
_refreshoccupiedinfo();
// The info label takes the top-left quarter, inset by _offset. With tile size 200, tile height 160
// and offset 4, it is 96 wide, 36 high, at (4,4).
_dataloadservice.setWidth((int) (_tilesize*0.5-_offset));
_dataloadservice.setHeight((int) (_tileheight*0.25-_offset));
_dataloadservice.setLeft(_offset);
_dataloadservice.setTop(_offset);
_dataloadservice.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 break; }
case 2: {
tilePanel.setColor(programdata._color_tablereserved);
// The label text is set before _refreshreservedinfo runs, so that call sees the "lblReserve"
// caption.
_dataloadservice.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_dataloadservice.setText(BA.ObjectToCharSequence(main._viewhelper._findview("lblReserve")));
_refreshreservedinfo();
_dataloadservice.setWidth((int) (_tileheight-_offset*2));
_dataloadservice.setTextColor(_color_tile_occup_text);
 // bitmap variant for the selected tile colour style
switch (BA.switchObjectToInt(main._tilecolorstyle,programdata.statusDefault,programdata.statusGray,programdata.statusRed,programdata.statusGreen,programdata.statusOrange)) {
case 0: {
_tableimage.setBitmap(imageresources._bmp_reservedtable.getObject());
 break; }
case 1: {
_tableimage.setBitmap(imageresources._bmp_reservedtable_gray.getObject());
 break; }
case 2: {
_tableimage.setBitmap(imageresources._bmp_reservedtable_red.getObject());
 break; }
case 3: {
_tableimage.setBitmap(imageresources._bmp_reservedtable_green.getObject());
 break; }
case 4: {
_tableimage.setBitmap(imageresources._bmp_reservedtable_orage.getObject());
 break; }
default: {
_tableimage.setBitmap(imageresources._bmp_reservedtable.getObject());
 break; }
}
;
_lbltablename.setTextColor(_color_tile_occup_text);
// On reserved tiles the tile label is made transparent, which hides it without changing the
// layout.
_tilelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 break; }
}
;
return "";
}
    public int dataLoadService = 0;

    public String _layoutviews() throws Exception{
        int _mx = 0;
        int _wdth = container.getWidth();
        int _hght = container.getHeight();
        subtitleLabel.setVisible(settings.showIcon);
        infoLabel.setVisible(settings.showLabel);
        // Tiles that do not hold an item always show the image
        if (BA.switchObjectToInt(true,(itemData instanceof datatypes._item))!=0) {
 programData.setVisible(true);
        }else {
 programData.setVisible(settings.wide);
        };
        if (main._screen_id==main._screen_restmain) {
            // Square image centred in the tile
            if (_wdth > _hght) {
                _mx = _hght;
            } else {
                _mx = _wdth;
            }
            programData.setLeft((int) ((_wdth-_mx-dataLoadService*2)*0.5+dataLoadService));
            programData.setTop((int) ((_hght-_mx-dataLoadService*2)*0.5+dataLoadService));
            programData.setWidth((int) (_mx-dataLoadService*2));
            programData.setHeight((int) (_mx-dataLoadService*2));
        }else {
            // Otherwise the image fills the tile minus the inset on every side; for example, width
            // 200 with inset 10 gives left 10 and width 180.
            programData.setLeft(dataLoadService);
            programData.setTop(dataLoadService);
            programData.setWidth((int) (_wdth-dataLoadService*2));
            programData.setHeight((int) (_hght-dataLoadService*2));
        };
        imageResources.setLeft((int) ((_wdth-(_padding-dataLoadService*2))*0.5));
        imageResources.setTop((int) ((_hght-(_padding-dataLoadService*2))*0.5));
        // Subtitle takes the left half and info the right half of the top quarter, each shrunk by
        // the inset; width 200 and inset 10 give x 10 and 100, both 90 wide.
        subtitleLabel.SetLayout(dataLoadService,dataLoadService,(int) (_wdth*0.5-dataLoadService),(int) (_hght*0.25-dataLoadService));
        if (tableData.iTableStat==programdata.stateNone) { 
        subtitleLabel.setWidth((int) (_padding-dataLoadService*2));};
        infoLabel.SetLayout((int) (_wdth*0.5),dataLoadService,(int) (_wdth*0.5-dataLoadService),(int) (_hght*0.25-dataLoadService));
        if (settings.wide) { 
        // Title is a band across the bottom 1/titleDivisor of the tile; height 120 with divisor 4
        // starts it at 90.
        titleLabel.SetLayout(dataLoadService,(int) (_hght-(double) _hght/titleDivisor),(int) (_wdth-dataLoadService*2),(int) ((double) _hght/titleDivisor-dataLoadService));};
        if (settings.wide == false) { 
        // When not wide, the title covers the whole tile and is made transparent so the image
        // beneath stays visible.
        titleLabel.SetLayout(dataLoadService,dataLoadService,(int) (_wdth-dataLoadService*2),(int) (_hght-dataLoadService));
        titleLabel.setColor(Common.Colors.Transparent);};
        // No inset here; scriptMaster spans the full tile.
        scriptMaster.SetLayout((int) (0),(int) (0),_wdth,_hght);
        // Keeps the title above the image and the other views.
        titleLabel.BringToFront();
        return "";
    }
// Handles the item's name, info and value labels (text, size, gravity and colours) and the item bitmap.

    /**
     * Replaces the tile image with the bitmap's underlying object.
     */
    public String setItemBitmap(CanvasWrapper.BitmapWrapper bitmap) throws Exception{
		itemImage.setBitmap(bitmap.getObject());
		return "";
	}

    public String updateItemName() throws Exception{
		// Fall back to "<table caption> <id>" when the item has no name
		if (_table.Name != null && !(_table.Name.equals(""))){
			itemLabel.setText(BA.ObjectToCharSequence(_table.Name));
		}else{
			// A null or empty name falls back to the "lblTable" caption plus the numeric ID, so an
			// unnamed item still shows text.
			itemLabel.setText(BA.ObjectToCharSequence(main.viewFinder.findLabel("lblTable")+" "+BA.NumberToString(_table.ID)));
		}
		itemLabel.setTypeface(Common.Typeface.DEFAULT_BOLD);
		itemLabel.setTextSize((float)(_textsize_large));
		itemLabel.setGravity(Common.Gravity.CENTER_HORIZONTAL|Common.Gravity.BOTTOM);
		layoutItemLabels();
		// Info text is drawn transparent and sized small here, so it stays invisible until other
		// code sets a visible colour.
		infoLabel.setTextColor(Common.Colors.Transparent);
		infoLabel.setTextSize((float)(_textsize_small));
		// Info and value labels get the info background only on the POS screen and the open-table
		// screen; on every other screen both backgrounds stay transparent.
		if (main._screen_id!=main._screen_posscreen&&main._screen_id!=main._screen_tableopen){
			infoLabel.setColor(Common.Colors.Transparent);
			valueLabel.setColor(Common.Colors.Transparent);
		}else{
			infoLabel.setColor(_color_item_info);
			valueLabel.setColor(_color_item_info);
		}
		layoutInfoLabel();
		valueLabel.setTextColor(Common.Colors.Transparent);
		valueLabel.setTextSize((float)(_textsize_small));
		valueLabel.setGravity(Common.Gravity.RIGHT);
		layoutValueLabel();
		return "";
	}

    public String setClickCount(int count) throws Exception{
		clickCount = count;
		return "";
	}
/**
 * Fills the tile from the tile data and cart. Entry 0 of the tile's itemCodes is read when there is
 * one.
 */
public String  _bindtile() throws Exception{
 // The service label shows the first item code of the tile
datatypes._itemcode _itemcode1 = (_tiledata.itemCodes==null || Common.Not(_tiledata.itemCodes.IsInitialized()) || _tiledata.itemCodes.getSize()==0) ? null : (datatypes._itemcode)(_tiledata.itemCodes.GetValueAt((int) (0)));
_tilebackground.setColor(_color_tile_bg);
_itemnamelabel.setText(BA.ObjectToCharSequence(_tiledata.itemName));
_itemnamelabel.setTextColor(_color_tile_text);
_itemnamelabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_itemnamelabel.setColor(_color_item_name);
_itemnamelabel.setTextSize((float) (_textsize_large));
_itemnamelabel.setGravity(Gravity.CENTER);
_servicelabel.setText(BA.ObjectToCharSequence(_itemcode1==null ? "" : _itemcode1.Code));
_servicelabel.setTextColor(_color_tile_text);
_servicelabel.setTextSize((float) (_textsize_small));
_pricelabel.setTextColor(_color_tile_text);
_pricelabel.setTextSize((float) (_textsize_small));
_pricelabel.setGravity(Gravity.RIGHT);
// The summary replaces the service label's text with the cart count, so the item code set above is
// overwritten here.
_refreshsummary();
_servicelabel.setColor(_color_item_info);
_pricelabel.setColor(_color_item_info);
_transparent_labels();
return "";
}
public String  _updatevisiblelimit() throws Exception{
 // Caps the shown limit at the item count limit
if (_visiblelimit>_itemcountlimit) { 
// The result is the smaller of the two, e.g. visible 12 and count limit 10 give 10.
_shownlimit = _itemcountlimit;
 }else {
_shownlimit = _visiblelimit;
 };
return "";
}
public String  _refreshsummary() throws Exception{
_pricelabel.setText(BA.ObjectToCharSequence(Common.NumberFormat2(programdata._selectedprice,(int) (1),(int) (2),(int) (2),Common.False)));
 // Falls back to the cart's own price when the selected price is zero
if (Common.IsNumber(_pricelabel.getText()) && (double)(Double.parseDouble(_pricelabel.getText()))==0) {
_pricelabel.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_cartdata.tPrice,(int) (1),(int) (2),(int) (2),Common.False)));
 };
// Counts both pending and ordered items with a leading space, e.g. 3 and 2 give " 5".
_servicelabel.setText(BA.ObjectToCharSequence(" "+BA.NumberToString((_cartdata.CartItemsMap.getSize()+_cartdata.orderedCartItems.getSize()))));
return "";
}
public ConcreteViewWrapper  _gettilewrapper() throws Exception{
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _tilebackground.getObject());
}
// margin between the tile's edge and its child views
public int _data = 0;
public String _loadtile() throws Exception{
if (main._interfacemode==main._intmode_res || main._interfacemode==main._intmode_cafe) { 
// Only the restaurant main screen builds the image layout here. The table-open screen and other
// modes go through _refreshtile instead.
switch (BA.switchObjectToInt(main._screen_id,main._screen_restmain,main._screen_tableopen)) {
case 0: {
if (_tableitem.iTableStat==programdata._tablestatusempty) { 
tileImage.setBitmap(imageresources._bmp_emptytable.getObject());
_cellpanel.setColor(programdata._color_table_empty);
 }else if(_tableitem.iTableStat==programdata._tablestatusoccupied) { 
_cellpanel.setColor(programdata._color_table_occupied);
// the bitmap variant follows the table's state key
switch (BA.switchObjectToInt(main._tablestate,programdata._tablestate_normal,programdata._tablestate_gray,programdata._tablestate_red,programdata._tablestate_green,programdata._tablestate_orange)) {
case 0: {
tileImage.setBitmap(imageresources._bmp_occupiedtable.getObject());
 break; }
case 1: {
tileImage.setBitmap(imageresources._bmp_occupiedtable_gray.getObject());
 break; }
case 2: {
tileImage.setBitmap(imageresources._bmp_occupiedtable_red.getObject());
 break; }
case 3: {
tileImage.setBitmap(imageresources._bmp_occupiedtable_green.getObject());
 break; }
case 4: {
tileImage.setBitmap(imageresources._bmp_occupiedtable_orange.getObject());
 break; }
// Any unknown state key falls back to the normal occupied bitmap.
default: {
tileImage.setBitmap(imageresources._bmp_occupiedtable.getObject());
 break; }
}
;
 }else if(_tableitem.iTableStat==programdata._tablestatusreserved) { 
_cellpanel.setColor(programdata._color_tablereserved);
switch (BA.switchObjectToInt(main._tablestate,programdata._tablestate_normal,programdata._tablestate_gray,programdata._tablestate_red,programdata._tablestate_green,programdata._tablestate_orange)) {
case 0: {
tileImage.setBitmap(imageresources._bmp_reservedtable.getObject());
 break; }
case 1: {
tileImage.setBitmap(imageresources._bmp_reservedtable_gray.getObject());
 break; }
case 2: {
tileImage.setBitmap(imageresources._bmp_reservedtable_red.getObject());
 break; }
case 3: {
tileImage.setBitmap(imageresources._bmp_reservedtable_green.getObject());
 break; }
case 4: {
tileImage.setBitmap(imageresources._bmp_reservedtable_orage.getObject());
 break; }
default: {
tileImage.setBitmap(imageresources._bmp_reservedtable.getObject());
 break; }
}
;
 };
tileImage.BringToFront();
tileImage.setGravity(Common.Gravity.FILL);
_preparetile();
// The image is a square of side _tilesize-2*_data, centred in the tile. With width 200, height
// 180, size 160 and _data 4, the left edge is 4+20=24, the top is 4+10=14 and the side is 152.
_cellpanel.AddView((View)(tileImage.getObject()),(int)(_data+(_tilewidth-_tilesize)*0.5),(int)(_data+(_tileheight-_tilesize)*0.5),_tilesize-_data*2,_tilesize-_data*2);
// The icon is a square of side _tileheight-2*_data, centred on _tilewidth and _tileheight.
_cellpanel.AddView((View)(_tileicon.getObject()),(int)((_tilewidth-(_tileheight-_data*2))*0.5),(int)((_tileheight-(_tileheight-_data*2))*0.5),_tileheight-_data*2,_tileheight-_data*2);
// The label height is 35% of the tile's height (the panel is not placed yet when the tile is built).
_cellpanel.AddView((View)(_tilelabel.getObject()),_data,(int)(_data*0.9),_tilewidth-_data*2,(int)(_tileheight*0.35));
_tilelabel.setColor(Common.Colors.Transparent);
_tilelabel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
tileImage.setVisible(true);
break; }
case 1: {
_refreshtile();
break; }
}
;
 }else {
_refreshtile();
 };
// Info takes the top-left quarter and the counter the top-right quarter, each inset by _data.
_cellpanel.AddView((View)(_infoview.getObject()),_data,_data,(int)(_tilewidth/2.0-_data),(int)(_tileheight*0.25-_data));
_infoview.setVisible(settings._showinfo);
_infoview.setPadding(new int[]{Common.DipToCurrent(2),(int) (0),(int) (0),(int) (0)});
_cellpanel.AddView((View)(_counterview.getObject()),(int)(_tilewidth*0.5),_data,(int)(_tilewidth*0.5-_data),(int)(_tileheight*0.25-_data));
_counterview.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_counterview.setVisible(settings._showcounter);
// The overlay covers the whole tile. It is added after the other views, so it sits above them.
_cellpanel.AddView((View)(_overlayview.getObject()),(int) (0),(int) (0),_tilewidth,_tileheight);
// On this device in restaurant or cafe mode, info moves up 2dip and the counter stays level with
// it.
if (device._isdevice(ba,device._device_sunmiv1) && (main._interfacemode==main._intmode_res || main._interfacemode==main._intmode_cafe)) { 
_infoview.setTop((int) (-Common.DipToCurrent(2)));
_counterview.setTop(_infoview.getTop());
 };
_updatetile();
return "";
}


  public String _event_name = "";

  /**
   * Handles a touch on the tile: action 0 records the start, 2 may cancel, 1 fires the click; any
   * other action only triggers the status call below.
   */
  public String _tileevent_touch(int action,
                                 float x,
                                 float y) throws Exception {
    switch (BA.switchObjectToInt(action,
                                 0,
                                 1,
                                 2)) {
      case 0: {
        // Rounded start position is the centre of the tolerance band checked on move.
        _touch_start_y = (int) (Common.Round(y));
        _touch_cancelled = false;
        break;
      }

      case 1: {
        // Click fires on release only if no move left the band since the last down.
        if (Common.Not(_touch_cancelled)) {
          _scriptmaster.setColor(_color_clicked);
          _clickedtimer.setEnabled(true);
          // The click event is optional; the callback is only invoked when it defines
          // <event_name>_Click.
          if (Common.SubExists(ba,
                               _callback,
                               _event_name + "_Click")) {
            Common.CallSubNew(ba,
                              _callback,
                              _event_name + "_Click");
          }
        }
        break;
      }

      case 2: {
        // a vertical move beyond the tolerance cancels the click
        if (y < _touch_start_y - _touch_tolerance || y > _touch_start_y + _touch_tolerance) {
          _touch_cancelled = true;
        }
        break;
      }
    }
    // Runs after every touch action, including down and move, not only after a click.
    Common.CallSubNew(ba,
                      main.getObject(),
                      "StatusRestaurant");
    return "";
  }

  public String _transparent_labels() throws Exception {
    LabelWrapper firstLabel = _label_one;
    firstLabel.setColor(Common.Colors.Transparent);
    LabelWrapper secondLabel = _label_two;
    secondLabel.setColor(Common.Colors.Transparent);
    return "";
  }

  @Override
  public Object callSub(String sub,
                        Object sender,
                        Object[] args) throws Exception {
    BA.senderHolder.set(sender);
    return BA.SubDelegator.SubNotFound;
  }

// ================================================================
// Members the pieces use but none declared (filled in). Several spellings
// name one view or value: _class_globals points them at the same object.
// ================================================================
/** The tile's root panel (tilePanel) under its other names. */
public PanelWrapper _basepanel = null;
public PanelWrapper _cellpanel = null;
public PanelWrapper _tilebackground = null;
public PanelWrapper container = null;
public PanelWrapper tileView = null;
/** The click overlay over the whole tile (also _scriptmaster, scriptMaster). */
public PanelWrapper _overlayview = null;
public PanelWrapper scriptMaster = null;
/** The picture (tileImage) under its other names. */
public ImageViewWrapper _tableimage = null;
public ImageViewWrapper programData = null;
/** The centred icon of a table tile (also imageResources). */
public ImageViewWrapper _tileicon = null;
public ImageViewWrapper imageResources = null;
/** The name label: item name or table name. */
public LabelWrapper _namelabel = null;
public LabelWrapper _tilelabel = null;
public LabelWrapper _lbltablename = null;
public LabelWrapper itemLabel = null;
/** The top-left info label (code / item count / table sum). */
public LabelWrapper _infoview = null;
public LabelWrapper _servicelabel = null;
public LabelWrapper _dataloadservice = null;
public LabelWrapper _captionlabel = null;
public LabelWrapper subtitleLabel = null;
public LabelWrapper _label_one = null;
/** The top-right value label (price / counter). */
public LabelWrapper _counterview = null;
public LabelWrapper _pricelabel = null;
public LabelWrapper _detaillabel = null;
public LabelWrapper valueLabel = null;
public LabelWrapper _label_two = null;
/** Holds the item's primary code (read by itemsholder when the tile is tapped); never shown. */
public LabelWrapper dateUtils = null;
/** The table shown (resTable) under its other names. */
public datatypes._restable _table = null;
public datatypes._restable _tableinfo = null;
public datatypes._restable _tableitem = null;
public datatypes._restable tableData = null;
public datatypes._restable _cartdata = null;
/** The item shown (item) under its other name. */
public datatypes._item _tiledata = null;
/** Tile size: width, height (each under three names) and the square side. */
public int _panelwidth = 0;
public int _tilewidth = 0;
public int _panelheight = 0;
public int _tileheight = 0;
public int _tilesize = 0;
/** Side of the centred icon. */
public int _padding = 0;
/** The name band is 1/titleDivisor of the tile height. */
public int titleDivisor = 4;
/** The owner (itemsholder) that gets <event>_Click. */
public Object _callback = null;
/** Touch tracking: a vertical move past the tolerance cancels the click. */
public int _touch_start_y = 0;
public boolean _touch_cancelled = false;
public int _touch_tolerance = 0;
/** Item count shown on the tile at most. */
public int _visiblelimit = 0;
public int _itemcountlimit = 0;
public int _shownlimit = 0;

/** Points every spelling of the table at _t. */
public String _settable(datatypes._restable _t) throws Exception{
resTable = _t;
_table = _t;
_tableinfo = _t;
_tableitem = _t;
tableData = _t;
_cartdata = _t;
return "";
}

/**
 * Builds the tile for an item (datatypes._item) or a table (datatypes._restable). _eventname is the
 * prefix of the owner's click sub (TileItemEvent_Click / TileTableEvent_Click); the tile is
 * _width x _height.
 */
public String _initialize(BA _ba,Object _data,String _eventname,Object _callbackmodule,int _width,int _height) throws Exception{
innerInitialize(_ba);
_callback = _callbackmodule;
_event_name = _eventname;
itemData = _data;
_panelwidth = _width;
_tilewidth = _width;
tileWidth = _width;
_panelheight = _height;
_tileheight = _height;
tileHeight = _height;
_tilesize = Math.min(_width,_height);
// one inset between the tile's edge and its views, under each of its names
_margin = (int) (_dipunit*2);
_offset = _margin;
this._data = _margin; // the field: the parameter _data still holds the item or table read below
dataLoadService = _margin;
_padding = (int) (_tilesize*0.5);
_touch_tolerance = Common.DipToCurrent((int) (10));
_textsize_small = (int) (Math.max(8,uisizes._textsize_base-2));
_textsize_large = (int) (Math.max(10,uisizes._textsize_base));
_itemcountlimit = (int) (999);
_visiblelimit = (int) (99);
_updatevisiblelimit();
resTable.Initialize();
resTable.CartItemsMap.Initialize(); resTable.orderedCartItems.Initialize(); // an item tile's own table: empty, counted by _refreshsummary
_settable(resTable);
_initlayout(); // the views first: the item branch below writes its code into dateUtils
if (_data instanceof datatypes._item) {
item = (datatypes._item) _data;
_tiledata = item;
_tileitem = item;
itemId = item.ID;
dateUtils.setText(BA.ObjectToCharSequence(_primarycode()));
}else if (_data instanceof datatypes._restable) {
_settable((datatypes._restable) _data);
itemId = _table.ID;
clickCount = _table.ID;
_tilenumber = _table.ID;
}
_reloadtile();
return "";
}

/** The item's primary code, else its first code, else "". */
public String _primarycode() throws Exception{
if (item.itemCodes==null || Common.Not(item.itemCodes.IsInitialized()) || item.itemCodes.getSize()==0) {
return "";
}
for (int _i = 0; _i < item.itemCodes.getSize(); _i++) {
datatypes._itemcode _c = (datatypes._itemcode)(item.itemCodes.GetValueAt(_i));
if (_c.IsPrimary==1) {
return _c.Code;
}
}
return BA.ObjectToString(item.itemCodes.GetKeyAt((int) (0)));
}

public boolean _istabletile() throws Exception{
return itemData instanceof datatypes._restable;
}

/** Creates the tile's views once; later calls keep them. */
public String _initlayout() throws Exception{
if (Common.Not(tilePanel.IsInitialized())) {
tilePanel.Initialize(ba,"TileEvent");
tileImage.Initialize(ba,"");
_tileicon.Initialize(ba,"");
_namelabel.Initialize(ba,"");
_infoview.Initialize(ba,"");
_counterview.Initialize(ba,"");
_overlayview.Initialize(ba,"");
dateUtils.Initialize(ba,"");
_clickedtimer.Initialize(ba,"ClickedTimer",(long) (_animduration));
}
_namelabel.setGravity(Gravity.CENTER);
_namelabel.setTextColor(_color_tile_text);
_infoview.setSingleLine(Common.True);
_counterview.setSingleLine(Common.True);
_counterview.setGravity(Gravity.RIGHT);
_overlayview.setColor(_color_normal);
return "";
}

/** Takes every view off the tile and gives it its plain background. */
public String _resettile() throws Exception{
_initlayout();
tilePanel.RemoveAllViews();
tilePanel.setColor(_color_tile_bg);
tileImage.setVisible(Common.True);
_namelabel.setText(BA.ObjectToCharSequence(""));
_infoview.setText(BA.ObjectToCharSequence(""));
_counterview.setText(BA.ObjectToCharSequence(""));
return "";
}

/** Builds the tile again from its data: a table on the tables screen, an item otherwise. */
public String _reloadtile() throws Exception{
_resettile();
if (_istabletile()) {
_loadtile();
}else {
_refreshtile();
_addcornerviews();
_bindtile();
recalculatePrice();
}
return "";
}

/** An item tile: picture and name (a table tile off the tables screen only gets its labels styled). */
public String _refreshtile() throws Exception{
if (Common.Not(itemData instanceof datatypes._item)) {
_preparetile();
return "";
}
_applylayout();
_preparetile();
if (main._screen_id!=main._screen_tableopen || settings._showitemphotos) {
layoutItemLabels();
}
return "";
}

/** The info, counter and click overlay views of an item tile. */
public String _addcornerviews() throws Exception{
_infoview.RemoveView();
_counterview.RemoveView();
_overlayview.RemoveView();
tilePanel.AddView((View)(_infoview.getObject()),_data,_data,(int)(_tilewidth/2.0-_data),(int)(_tileheight*0.25-_data));
tilePanel.AddView((View)(_counterview.getObject()),(int)(_tilewidth*0.5),_data,(int)(_tilewidth*0.5-_data),(int)(_tileheight*0.25-_data));
tilePanel.AddView((View)(_overlayview.getObject()),(int) (0),(int) (0),_tilewidth,_tileheight);
_infoview.setVisible(settings._showinfo);
_counterview.setVisible(settings._showcounter);
return "";
}

/** Text sizes and colours of the labels before they are placed. */
public String _preparetile() throws Exception{
_tilelabel.setTextSize((float) (_textsize_large));
_tilelabel.setTypeface(TypefaceWrapper.DEFAULT_BOLD);
_tilelabel.setGravity(Gravity.CENTER);
_tilelabel.setTextColor(_color_tile_text);
_infoview.setTextSize((float) (_textsize_small));
_infoview.setTextColor(_color_tile_text);
_counterview.setTextSize((float) (_textsize_small));
_counterview.setTextColor(_color_tile_text);
_tileicon.setGravity(Gravity.FILL);
_overlayview.setColor(_color_normal);
return "";
}

/** An occupied table shows its sum (top left) and how many items it holds (top right). */
public String _refreshoccupiedinfo() throws Exception{
int _count = 0;
if (_table.CartItemsMap!=null && _table.CartItemsMap.IsInitialized()) {
_count = _count+_table.CartItemsMap.getSize();
}
if (_table.orderedCartItems!=null && _table.orderedCartItems.IsInitialized()) {
_count = _count+_table.orderedCartItems.getSize();
}
_dataloadservice.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_table.tPrice,(int) (1),(int) (2),(int) (2),Common.False)));
_counterview.setText(BA.ObjectToCharSequence(BA.NumberToString(Math.min(_count,_shownlimit))));
_counterview.setTextColor(_color_tile_occup_text);
_counterview.setVisible(Common.True);
return "";
}

/** A reserved table shows the reserve caption across the middle and no counter. */
public String _refreshreservedinfo() throws Exception{
_counterview.setText(BA.ObjectToCharSequence(""));
_dataloadservice.SetLayout(_offset,(int) (_tileheight*0.5-_tileheight*0.125),_tilewidth-_offset*2,(int) (_tileheight*0.25));
return "";
}

/** The name band across the bottom of the tile. */
public String layoutItemLabels() throws Exception{
itemLabel.SetLayout(_margin,(int) (_panelheight-(double) _panelheight/titleDivisor),_panelwidth-_margin*2,(int) ((double) _panelheight/titleDivisor-_margin));
return "";
}

/** The info label in the top-right quarter, as _layoutviews places it. */
public String layoutInfoLabel() throws Exception{
infoLabel.SetLayout((int) (_tilewidth*0.5),_data,(int) (_tilewidth*0.5-_data),(int) (_tileheight*0.25-_data));
return "";
}

/** The value label in the top-right quarter. */
public String layoutValueLabel() throws Exception{
valueLabel.SetLayout((int) (_tilewidth*0.5),_data,(int) (_tilewidth*0.5-_data),(int) (_tileheight*0.25-_data));
return "";
}

/** The tile's view, as the owner places it on a page. */
public PanelWrapper getView() throws Exception{
return tilePanel;
}

/** The item's photo. */
public String SetImage(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
setItemBitmap(_bmp);
tileImage.setVisible(settings._showitemphotos);
return "";
}

public String _setbitmap(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
return SetImage(_bmp);
}

/** The table the tile stands for (its id is also what a tap reports); picks up the current table object. */
public String setTableId(int _id) throws Exception{
clickCount = _id;
itemId = _id;
_tilenumber = _id;
if (programdata._tablemap!=null && programdata._tablemap.IsInitialized() && programdata._tablemap.ContainsKey((Object)(_id))) {
itemData = programdata._tablemap.Get((Object)(_id));
_settable((datatypes._restable) itemData);
}
if (_istabletile()) {
_reloadtile();
}
return "";
}

/** After the owner placed the tile again: rebuilt when its size changed. */
public String recycle() throws Exception{
_checklayoutchanged();
return "";
}

/** Price of the item in the current price group (the partner's group when one is set). */
public String recalculatePrice() throws Exception{
if (Common.Not(itemData instanceof datatypes._item)) {
return "";
}
int _index = programdata._priceindex;
if (programdata._ispartnerset && programdata._partner!=null && programdata._partner.PriceGroup>0) {
_index = programdata._partner.PriceGroup-1;
}
double _price = 0;
if (item.Price!=null && _index>=0 && _index<item.Price.length) {
_price = Math.max(0,item.Price[_index]);
}
_pricelabel.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_price,(int) (1),(int) (2),(int) (2),Common.False)));
_pricelabel.setVisible(settings.showLabel);
return "";
}

public String updateLayout() throws Exception{
return _reloadtile();
}

public String resetLayout() throws Exception{
return _reloadtile();
}

public String _refresh() throws Exception{
return _reloadtile();
}

/** The table object may have been replaced: look it up again by id. */
public String _refreshtablereferences() throws Exception{
if (_istabletile()) {
setTableId(clickCount);
}
return "";
}
}
