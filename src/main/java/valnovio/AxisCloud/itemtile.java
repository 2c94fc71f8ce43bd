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
}
