package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;

/**
 * Each instance draws one item tile; class_globals must run before any other method, since it
 * creates every panel, label and timer used here.
 */
public class itemtile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public int _color_normal = 0;
    public int _color_clicked = 0;
    public String _imageresources = "";
    public int _dipunit = 0;
    public int _textsize_small = 0;
    public int _textsize_large = 0;
    public int _color_tile_bg = 0;
    public int _color_item_name = 0;
    public int _color_item_info = 0;
    public int _color_tile_text = 0;
    public int _color_tile_occup_text = 0;
    public int _color_tile_empty_text = 0;

public String  _checklayoutchanged() throws Exception{
// Reload the tile when its size no longer matches the tile panel
if (_scriptmaster.getWidth()!=_tilepanel.getWidth() || _scriptmaster.getHeight()!=_tilepanel.getHeight()) {
// Only the script master's size is compared, so a change of position alone never triggers a
// reload.
_reloadtile();
 };
return "";
}
public String  _class_globals() throws Exception{
_tileitem = new datatypes._item();
_tilepanel = new PanelWrapper();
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
_clickcount = (int) (10);
_programdata = new Object();
_imageresources = "";
_animtimer = new Timer();
_animduration = (int) (200);
_imageview = new ImageViewWrapper();
_tileimageview = new ImageViewWrapper();
_animindex = 0;
_tileindex = 0;
// One dip in pixels on the current screen; for example, on a density-2 screen this is 2, so later
// sizes can be multiplied by it.
_dipunit = Common.DipToCurrent((int) (1));
_textsize_small = 0;
_textsize_large = 0;
_tileflag = 0;
_itemflag = 0;
_restable = new datatypes._restable();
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
return "";
}
public String  _clickedtimer_tick() throws Exception{
// Stops the timer first so the click highlight is cleared once per start, not on every interval.
_clickedtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_scriptmaster.setColor(_color_normal);
return "";
}
}
