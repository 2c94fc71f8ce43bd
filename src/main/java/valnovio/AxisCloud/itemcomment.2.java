package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One instance backs one item-comment view, and its fields stay null or zero until the globals sub
 * and the designer layout assign them.
 */
public class itemcomment extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances so the sub lookup table is built once per class rather than once per
     * object.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // Guards against re-running setup, which would replace the BA and drop its event wiring.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.itemcomment");
            // Only the first instance to initialize fills the table, and later instances reuse it
            // through the static field.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked reflectively, otherwise it is raised as an event
        if (BA.isShellModeRuntimeCheck(ba)) {
			// The single null argument fills the one parameter slot of the reflectively called
			// sub.
			this.getClass().getMethod("_class_globals", valnovio.AxisCloud.itemcomment.class).invoke(this, new Object[] {null});
        } else {
            // The true flag lets the event be raised even if no handler is bound, so a missing sub
            // does not stop initialization.
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper modifierCheckbox7 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper modifierCheckbox8 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper modifierCheckbox1 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView7 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView8 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView9 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView10 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView11 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView12 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView13 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView14 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView15 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView16 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper ImageView17 = null;
/**
 * Each flag starts at 0 and keeps that value until the globals sub or later code assigns it.
 */
public int CommentFlag1 = 0;
public int CommentFlag2 = 0;
public int CommentFlag3 = 0;
public int CommentFlag4 = 0;
public int CommentFlag5 = 0;
public int CommentFlag6 = 0;
public int CommentFlag7 = 0;
public int CommentFlag8 = 0;
public int CommentFlag9 = 0;
public int CommentFlag10 = 0;
public int CommentFlag11 = 0;
public int CommentFlag12 = 0;
public int CommentFlag13 = 0;
public int CommentFlag14 = 0;
public int CommentFlag15 = 0;
public int CommentFlag16 = 0;
public int CommentFlag17 = 0;
public int CommentFlag18 = 0;
public int CommentFlag19 = 0;
public int CommentFlag20 = 0;
public int CommentFlag21 = 0;
public int CommentFlag22 = 0;
/**
 * These module references start as null and are only usable after the globals sub has assigned
 * them.
 */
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
}
