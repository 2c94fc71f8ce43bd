package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator, so the B4A runtime can call this class's subs by name as well as
 * through ordinary Java calls.
 */
public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Maps a sub name to its Method. It is static, so every instance of the class shares one map.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * This starts as null and must be assigned before any Common helper is called through it.
     */
    public Common __c = null;
    /**
     * All view and checkbox fields start as null. Code that touches them before the layout or
     * setup assigns them will throw a NullPointerException.
     */
    public PanelWrapper mainPanel = null;
    public PanelWrapper headerPanel = null;
    /**
     * This starts as false, so the item begins disabled until code sets it.
     */
    public boolean flagEnabled = false;
    public ScrollViewWrapper commentScroll = null;
    public LabelWrapper lblExtra = null;
    public LabelWrapper lblDetail1 = null;
    public LabelWrapper lblDetail2 = null;
    public LabelWrapper lblText = null;
    public LabelWrapper lblCount = null;
    public LabelWrapper lblRating = null;
    public LabelWrapper labelRating = null;
    public LabelWrapper lblStatus = null;
    public LabelWrapper lblDetail3 = null;
    public LabelWrapper lblDetail4 = null;
    public LabelWrapper lblDetail5 = null;
    public LabelWrapper lblDetail6 = null;
    public LabelWrapper lblDetail7 = null;
    public LabelWrapper lblDetail8 = null;
    public LabelWrapper lblDetail9 = null;
    public LabelWrapper lblDetail10 = null;
    public LabelWrapper lblDetail11 = null;
    public LabelWrapper lblDetail12 = null;
    public LabelWrapper lblDetail13 = null;
    public LabelWrapper lblDetail14 = null;
    public LabelWrapper lblDetail15 = null;
    public LabelWrapper lblDetail16 = null;
    public LabelWrapper lblDetail17 = null;
    public customcheckbox optionBox1 = null;
    public customcheckbox optionBox2 = null;
    public customcheckbox optionBox3 = null;
    public customcheckbox optionBox4 = null;
    public customcheckbox optionBox5 = null;
    public customcheckbox optionBox6 = null;
    public customcheckbox optionBox7 = null;
    public customcheckbox optionBox8 = null;
    public customcheckbox optionBox9 = null;
    public customcheckbox optionBox10 = null;
    public customcheckbox optionBox11 = null;
    public customcheckbox optionBox12 = null;
    public customcheckbox optionBox13 = null;
    public customcheckbox optionBox14 = null;
    public ImageViewWrapper imageView1 = null;
    public ImageViewWrapper imageView2 = null;
    public ImageViewWrapper imageView3 = null;
    public ImageViewWrapper imageView4 = null;
    public ImageViewWrapper imageView5 = null;

}
