package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import wrappers.MiScrollView;

public class restaurantcarttable extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Object holder = null;
    public PanelWrapper panel = null;
	public int _color_base=0;
public int _color_head=0;
public int _color_head_text=0;
public int _color_row=0;
public int _color_rowtext=0;
public int _color_row1=0;
public int _color_rowtext1=0;
public int _color_rowordered=0;
public int _color_roworderedtext=0;
public int rowGap=0;

    // Sets up the cart table's panels, scroll view, lists, colours and sizes.
    public String _class_globals() throws Exception{
holder = new Object();
caption = "";
panel = new PanelWrapper();
bodyPanel = new PanelWrapper();
footerPanel = new PanelWrapper();
sidePanel = new PanelWrapper();
menuPanel = new PanelWrapper();
scrollView = new MiScrollView();
items = new List();
rows = new List();
cells = new List();
headers = new List();
totals = new List();
columns = new List();
orders = new List();
icon = new ImageViewWrapper();
iconSize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
label = new LabelWrapper();
flag = 0;
// Padding and margin are not scaled, so they stay 20 and 16 pixels at every density.
padding = (int) (20);
margin = (int) (16);
offset = 0;
count = 0;
// These colours are copied from programdata when this runs, so later changes there do not reach
// this table until _class_globals runs again.
_color_base=programdata._color_uiholder_left;
_color_head=programdata._color_button_pressedheadersecundo;
_color_head_text=anywheresoftware.b4a.keywords.Common.Colors.White;
_color_row=anywheresoftware.b4a.keywords.Common.Colors.White;
_color_rowtext=anywheresoftware.b4a.keywords.Common.Colors.Black;
_color_row1=programdata._color_uiholder_left;
_color_rowtext1=anywheresoftware.b4a.keywords.Common.Colors.Black;
_color_rowordered=anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_color_roworderedtext=anywheresoftware.b4a.keywords.Common.Colors.LightGray;
// Row and header heights pass through DipToCurrent and grow with screen density; at scale 2, 50
// and 30 dip become 100 and 60 pixels.
rowHeight=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
headerHeight=anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
// The one-pixel row gap is not scaled either.
rowGap=(int) (1);
imageView = new ImageViewWrapper();
return "";
}
}
