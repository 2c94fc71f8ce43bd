package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

/**
 * One instance backs one comment item view; its public fields are assigned in _class_globals, so
 * they are null until that method has run.
 */
public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public PanelWrapper _mainpanel = null;
    public PanelWrapper _headerpanel = null;
    public boolean _flagenabled = false;
    public ScrollViewWrapper _commentscroll = null;
    public LabelWrapper _lblextra = null;
    public LabelWrapper _lbldetail = null;
    public LabelWrapper _lblnote = null;
    public LabelWrapper _lbltext = null;
    public LabelWrapper _lblcount = null;
    public LabelWrapper _lblrating = null;
    public LabelWrapper _labelrating = null;
    public LabelWrapper _lblstatus = null;
    public LabelWrapper _lbltitle = null;

/**
 * Resets every field to a fresh, unattached wrapper and returns an empty string; calling it again
 * discards any views previously held, so it must run before layout loading or field access, not
 * after.
 */
public String _class_globals() throws Exception{
_mainpanel = new PanelWrapper();
_headerpanel = new PanelWrapper();
// Starts disabled on every reset, whatever value the flag held before.
_flagenabled = false;
_commentscroll = new ScrollViewWrapper();
_lblextra = new LabelWrapper();
_lbldetail = new LabelWrapper();
_lblnote = new LabelWrapper();
_lbltext = new LabelWrapper();
_lblcount = new LabelWrapper();
_lblrating = new LabelWrapper();
_labelrating = new LabelWrapper();
_lblstatus = new LabelWrapper();
_lbltitle = new LabelWrapper();
// Fourteen comment labels, numbered from 1; code that loops over them must stop at 14.
_lblcomment1 = new LabelWrapper();
_lblcomment2 = new LabelWrapper();
_lblcomment3 = new LabelWrapper();
_lblcomment4 = new LabelWrapper();
_lblcomment5 = new LabelWrapper();
_lblcomment6 = new LabelWrapper();
_lblcomment7 = new LabelWrapper();
_lblcomment8 = new LabelWrapper();
_lblcomment9 = new LabelWrapper();
_lblcomment10 = new LabelWrapper();
_lblcomment11 = new LabelWrapper();
_lblcomment12 = new LabelWrapper();
_lblcomment13 = new LabelWrapper();
_lblcomment14 = new LabelWrapper();
// Twenty-two checkboxes, matching the twenty-two icon images and the twenty-two level values 0 to
// 21, so index n pairs checkbox n+1 and icon n+1 with level n.
_modifiercheckbox1 = new customcheckbox();
_modifiercheckbox2 = new customcheckbox();
_modifiercheckbox3 = new customcheckbox();
_modifiercheckbox4 = new customcheckbox();
_modifiercheckbox5 = new customcheckbox();
_modifiercheckbox6 = new customcheckbox();
_modifiercheckbox7 = new customcheckbox();
_modifiercheckbox8 = new customcheckbox();
_modifiercheckbox9 = new customcheckbox();
_modifiercheckbox10 = new customcheckbox();
_modifiercheckbox11 = new customcheckbox();
_modifiercheckbox12 = new customcheckbox();
_modifiercheckbox13 = new customcheckbox();
_modifiercheckbox14 = new customcheckbox();
_modifiercheckbox15 = new customcheckbox();
_modifiercheckbox16 = new customcheckbox();
_modifiercheckbox17 = new customcheckbox();
_modifiercheckbox18 = new customcheckbox();
_modifiercheckbox19 = new customcheckbox();
_modifiercheckbox20 = new customcheckbox();
_modifiercheckbox21 = new customcheckbox();
_modifiercheckbox22 = new customcheckbox();
// Each ImageViewWrapper here wraps no view yet, so setting an image on it before a layout binds it
// will fail.
_iconimage1 = new ImageViewWrapper();
_iconimage2 = new ImageViewWrapper();
_iconimage3 = new ImageViewWrapper();
_iconimage4 = new ImageViewWrapper();
_iconimage5 = new ImageViewWrapper();
_iconimage6 = new ImageViewWrapper();
_iconimage7 = new ImageViewWrapper();
_iconimage8 = new ImageViewWrapper();
_iconimage9 = new ImageViewWrapper();
_iconimage10 = new ImageViewWrapper();
_iconimage11 = new ImageViewWrapper();
_iconimage12 = new ImageViewWrapper();
_iconimage13 = new ImageViewWrapper();
_iconimage14 = new ImageViewWrapper();
_iconimage15 = new ImageViewWrapper();
_iconimage16 = new ImageViewWrapper();
_iconimage17 = new ImageViewWrapper();
_iconimage18 = new ImageViewWrapper();
_iconimage19 = new ImageViewWrapper();
_iconimage20 = new ImageViewWrapper();
_iconimage21 = new ImageViewWrapper();
_iconimage22 = new ImageViewWrapper();
 // constant levels 0 to 21
_level0 = (int) (0);
_level1 = (int) (1);
_level2 = (int) (2);
_level3 = (int) (3);
_level4 = (int) (4);
_level5 = (int) (5);
_level6 = (int) (6);
_level7 = (int) (7);
_level8 = (int) (8);
_level9 = (int) (9);
_level10 = (int) (10);
_level11 = (int) (11);
_level12 = (int) (12);
_level13 = (int) (13);
_level14 = (int) (14);
_level15 = (int) (15);
_level16 = (int) (16);
_level17 = (int) (17);
_level18 = (int) (18);
_level19 = (int) (19);
_level20 = (int) (20);
_level21 = (int) (21);
return "";
}
}
