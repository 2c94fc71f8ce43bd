package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Per-instance state for one item in the printer status list, with views, layout sizes and module
 * references. All fields start null, zero or false, so nothing is usable until the class is
 * initialized.
 */
public class printerstatussvitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one lookup table of sub names to methods is shared by every instance of this
     * class.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public Object tag = null;
    /**
     * Starts false, so a new item counts as not ready until its status is set.
     */
    public boolean printerReady = false;
    public PanelWrapper headPanel = null;
    public PanelWrapper footPanel = null;
    public PanelWrapper contentPanel = null;
    public PanelWrapper itemPanel = null;
    public PanelWrapper rowPanel = null;
    public PanelWrapper statusPanel = null;
    public PanelWrapper labelPanel = null;
    public PanelWrapper iconPanel = null;
    public ImageViewWrapper logoImage = null;
    public LabelWrapper titleLabel = null;
    /**
     * Heights of the head, foot and content areas. All start at 0, so any layout using them before
     * they are assigned gets zero-height areas.
     */
    public int _height_head = 0;
    public int _height_foot = 0;
    public int _height_content = 0;
    public int marginLeft = 0;
    public int itemSpacing = 0;
    public Object itemData = null;
    public int pageNumber = 0;
    public boolean isVisible = false;
    public boolean isEnabled = false;
    public ButtonWrapper printButton = null;
    public ButtonWrapper cancelButton = null;
    public ButtonWrapper previewButton = null;
    public ButtonWrapper nextButton = null;
    public ButtonWrapper prevButton = null;
    public ButtonWrapper closeButton = null;
    public LabelWrapper footerLabel = null;
    public int copies = 0;
    public ImageViewWrapper previewImage = null;
    public List statusItems = null;
    public boolean isDirty = false;
    public int retryCount = 0;
    /**
     * Two status codes, one for error and one for no error. Both start at 0 and are equal until
     * assigned, so they cannot be told apart before that.
     */
    public int _internalstatus_err = 0;
    public int _internalstatus_noerr = 0;
    public customcheckbox selectBox = null;
    public dateutils dateUtilsModule = null;
    public main mainModule = null;
    public operationfunctions operationFunctionsModule = null;
    public imageresources imageResourcesModule = null;
    public scriptmaster scriptMasterModule = null;
    public constants constantsModule = null;
    public countries countriesModule = null;
    public dataloadservicemicrobg dataLoadServiceModule = null;
    public datasaveservicemicrobg dataSaveServiceModule = null;
    public datatypes dataTypesModule = null;
    public dataverifyservicemicrobg dataVerifyServiceModule = null;
    public datefunctions dateFunctionsModule = null;
    public device deviceModule = null;
    public helpers helpersModule = null;
    public melodymaster melodyMasterModule = null;
}
