package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class printerstatussvitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public PanelWrapper pnlItem = null;
    public int _height_head = 0;
    public int _height_foot = 0;
    public int _height_content = 0;
    public int itemSpacing = 0;
    public LabelWrapper lblMessage = null;
    public int _internalstatus_err = 0;
    public int _internalstatus_noerr = 0;

    // Shows the success or the error icon for the print item
    public String _setstatusicon(boolean _bsuccess) throws Exception{
        // Only the image bitmap changes here; any text on the item is left untouched.
        if (_bsuccess) {
            imgStatus.setBitmap(imageresources._bmp_printitemiconsuccess.getObject());
        } else {
            imgStatus.setBitmap(imageresources._bmp_printitemiconerror.getObject());
        }
        return "";
    }
    /**
     * Creates every view and lock and resets every field, so it must run before any other method
     * here touches them; a field it does not reset keeps its old value.
     */
    public String  _class_globals() throws Exception{
        mLock = new Object();
        flagEnabled = false;
        pnlItem = new PanelWrapper();
        pnlHead = new PanelWrapper();
        pnlFoot = new PanelWrapper();
        pnlContent = new PanelWrapper();
        pnlSpacer = new PanelWrapper();
        pnlIconHolder = new PanelWrapper();
        pnlBody = new PanelWrapper();
        pnlStatus = new PanelWrapper();
        imgStatus = new ImageViewWrapper();
        lblCaption = new LabelWrapper();
        _height_head = 0;
        _height_foot = 0;
        _height_content = 0;
        rowOffset = 0;
        // Spacing of 2 dip, so the pixel count grows with screen density, for example 4 px at a
        // density scale of 2.
        itemSpacing = Common.DipToCurrent(2);
        mSync2 = new Object();
        // light gray
        colorGray = -3355444;
        flagHidden = false;
        flagSelected = false;
        btnRetry = new ButtonWrapper();
        btnCancel = new ButtonWrapper();
        btnInfo = new ButtonWrapper();
        btnClose = new ButtonWrapper();
        btnAction = new ButtonWrapper();
        btnDetails = new ButtonWrapper();
        lblMessage = new LabelWrapper();
        messageCount = 0;
        imgIcon = new ImageViewWrapper();
        itemList = new List();
        isBusy = false;
        retryCount = 0;
        // Error and no-error codes are 0 and 1, and status checks compare against these fields, so
        // the two values must stay distinct.
        _internalstatus_err = 0;
        _internalstatus_noerr = 1;
        chkSelect = new customcheckbox();
        return "";
    }
}
