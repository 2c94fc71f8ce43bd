/*
 * Builds and drives one collapsible row of a printer status list: a head with the printer icon,
 * name, error mark and select box, and a content area with a status message, retry/abort buttons,
 * X/Z report buttons and a "..." options list. _initialize links the row to its printer driver and
 * creates the views, and _addtoscrollview (_buildrow) lays them out. The driver then pushes status
 * codes through _setstatus or one of its many alias names. _setstatus sorts each code into
 * printing, no error, error or warning, swaps icons, opens or closes the content and keeps the
 * owning screen's error count. A driver that needs a decision calls _getuseraction, which waits
 * for Retry or Abort. Many fields are two names for one object, tied together in _class_globals,
 * so that sub must run before any other.
 */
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
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import wrappers.MiScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import android.widget.Button;

public class printerstatussvitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every row; it is filled once from this class's subs on the first
     * innerInitialize and reused by later rows.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public Object tag = null;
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
     * Values for _currentstatus: _class_globals sets err to 0 and noerr to 1, and the status subs
     * compare _currentstatus only against these two.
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
    /**
     * Creates the BA only on the first call, then runs _class_globals (by reflection in shell
     * mode, by event otherwise), so every wrapper and alias field exists before _initialize
     * touches them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerstatussvitem");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", printerstatussvitem.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Gap used by the layout math (_buildrow, _getitemlabel); _class_globals sets it to 2 dip, like
 * itemSpacing, but it is a separate field.
 */
public int _itemspacing = 0;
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
    // Views and state of the row, under the names the subs use. Where two names mean one view or
    // list they are the same object (assigned together in _class_globals).
    public ImageViewWrapper _head_icon = null, _headicon = null, _head_indicator = null, _statusicon = null, _resulticon = null;
    public ImageViewWrapper iconView = null, warningIcon = null, imgStatus = null, imgIcon = null;
    public LabelWrapper _head_label = null, nameLabel = null, headerLabel = null, infoView = null, messageView = null;
    public LabelWrapper _ellipsis_label = null, actionsLabel = null, _copy_receipt_label = null, printCopyView = null, copyButton = null;
    public ButtonWrapper _re_job_button = null, actionIcon = null, btnRetry = null, _abort_button = null, actionLabel = null;
    public ButtonWrapper _xreport_button = null, reportLabel = null, _zreport_button = null, reportView = null;
    public ButtonWrapper btnInfo = null, btnAction = null, btnDetails = null;
    public PanelWrapper _button_panel = null, bodyView = null, _copy_receipt_panel = null, detailView = null;
    public PanelWrapper _separator_panel = null, extraView = null, _panel = null, stateView = null, statusView = null;
    public PanelWrapper reportButton = null, textPanel = null, listPanel = null, pnlSpacer = null, pnlBody = null;
    public customcheckbox _item_checkbox = null, _printerview = null;
    public List _lstitems = null, printerOptions = null, itemList = null;
    /** The driver of this row's printer; report and pay in/out jobs go to it (AddJob, doJobs). */
    public Object _driver = null, printerService = null, selfModule = null;
    /** The owning screen, told when an error starts or ends (increment_Error, decrement_Error). */
    public Object _module = null;
    public Object mLock = null, mSync2 = null;
    /**
     * _currentstatus is either _internalstatus_err or _internalstatus_noerr; _statuscode is the
     * last code given to _updatestatus; _pendingstatus is the code shown again after the head
     * animation.
     */
    public int _currentstatus = 0, _statuscode = 0, _pendingstatus = 0, _internalstatus = 0;
    /**
     * All three are written together by _seterrorcode; updateButtons reads printerError to decide
     * whether the print controls may show.
     */
    public int _errorcode = 0, _err_code = 0, printerError = 0;
    public int _message_height = 0, _itemheight = 0, _colorgroupheader = 0, colorGray = 0, rowOffset = 0, messageCount = 0;
    /**
     * _needsupdate carries _updatestatus's open/close decision and keeps its old value when no
     * branch matches; _statuslocked turns _updatestatus into a toast only; _animating is set by a
     * head tap; _noninteractive makes _getuseraction abort without asking.
     */
    public boolean _needsupdate = false, _statuslocked = false, _locked = false, _animating = false, _noninteractive = false;
    public boolean flagHidden = false, flagSelected = false, isBusy = false;
    public MiScrollView _scrollview = null;

// Adds a label with the status message for the given index below the existing views and grows the panel by one item.
public String  _getitemlabel(int _index) throws Exception{
// The items panel's height grows by _itemheight only, while the top offset also counts the
// spacing. Example: with 2 labels already added, _itemheight 30 dip and _itemspacing 2 dip, the
// new label sits at 2*32 = 64 dip.
LabelWrapper _itemtxt = null;
int _top = 0;
_itemtxt = new LabelWrapper();
_itemtxt.Initialize(ba,"");
_itemtxt.setTextSize(programdata._textsize_small);
_itemtxt.setText(BA.ObjectToCharSequence(printerconstants._getstatusmessage(ba,_index)));
_itemtxt.setTextColor(Colors.Black);
_itemtxt.setGravity(Gravity.CENTER_VERTICAL);
_top = _panel.getNumberOfViews()*(_itemheight+_itemspacing);
_panel.AddView(_itemtxt.getObject(),0,_top,_panel.getWidth(),_itemheight);
PanelWrapper _itemspanel = _panel;
_itemspanel.setHeight(_itemspanel.getHeight()+_itemheight);
// Recomputes _height_content from the grown items panel, so an open row takes the extra height at
// once.
_refreshlayout();
return "";
}
/**
 * Starts the options dialog as a resumable sub; this handler returns as soon as the sub first
 * waits for the list result.
 */
public void  _aditionalactions_click() throws Exception{
ResumableSub_AditionalActions_Click rsub = new ResumableSub_AditionalActions_Click(this);
rsub.resume(ba, null);
}
    
	/**
	 * The message strip at the top of the content panel; _seterrorcode writes the text for the
	 * current error code into it.
	 */
	public LabelWrapper _label_message = null;

public String  _buildrow(MiScrollView _msv,int _panel_w,int _panel_h) throws Exception{
int _padding_size = 0;
int _icon_size = 0;
int _ellips_label_padding = 0;
int _ellipsis_label_button_panel_w = 0;
 // row heights are fractions of the available panel height
_height_head = (int) (_panel_h*.20);
_height_foot = (int) (.15*_panel_h);
_message_height = (int) (_panel_h*.08);
_height_content = _height_foot+_message_height;
contentPanel.setVisible(false);
_item_checkbox._cb.setVisible(true);
// The select box is hidden in the done state and for the country index checked below, whatever its
// stored value.
if (programdata._current_state==programdata._state_done) { 
_item_checkbox._cb.setVisible(false);};
if (countries._selectedcountryindex==countries._saudiarabiaindex) { 
_item_checkbox._cb.setVisible(false);};
// A new row starts checked; if programdata._item_map holds an entry for this checkbox id, that
// stored value wins.
if (_item_checkbox.IsInitialized()) { 
_item_checkbox._setchecked(true);
 // restore the stored checked state of this item, if any
if (programdata._item_map.getSize()>0) { 
if (programdata._item_map.ContainsKey(_item_checkbox._id)) { 
_item_checkbox._setchecked(BA.ObjectToBoolean(programdata._item_map.Get(_item_checkbox._id)));
 };
 };
 };
// The head is added before the content, so the content panel follows the head in the scroll view.
_msv.addView(headPanel.getObject(),_panel_w,_height_head,0,1,0,0);
_msv.addView(contentPanel.getObject(),_panel_w,_height_content,0,0,0,0);
// The foot starts below the message strip (top = _message_height); the separator has zero height
// at the same top.
contentPanel.AddView(footPanel.getObject(),(int) (0),(int) (_message_height),(int) (contentPanel.getWidth()),(int) (_height_foot));
contentPanel.AddView(_separator_panel.getObject(),(int) (0),(int) (_message_height),(int) (contentPanel.getWidth()),(int) (0));
_label_message.setText(BA.ObjectToCharSequence(printerconstants._getstatusmessage(ba,_err_code)));
_label_message.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_label_message.setTextSize(programdata._textsize_small);
_label_message.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
contentPanel.AddView(_label_message.getObject(),(int) (0),(int) (0),(int) (contentPanel.getWidth()),(int) (_message_height));
_padding_size = (int) (_itemspacing*3);
 // square size for the icons of the head row
_icon_size = (int) (headPanel.getHeight()-_padding_size*2);
// Example: a 100 px head with _itemspacing 4 px gives padding 12 and icon side 100 - 24 = 76.
headPanel.AddView(_head_icon.getObject(),_padding_size,_padding_size,_icon_size,_icon_size);
// The name label starts one padding right of the icon; its width is the head width minus the head
// height.
headPanel.AddView(_head_label.getObject(),(int) (_head_icon.getLeft()+_head_icon.getWidth()+_padding_size),(int) (0),(int) (headPanel.getWidth()-headPanel.getHeight()),(int) (headPanel.getHeight()));
headPanel.AddView(_head_indicator.getObject(),(int) (headPanel.getWidth()-_icon_size),_padding_size,_icon_size,_icon_size);
// The checkbox sits one icon-plus-padding in from the right edge, while the indicator sits one
// icon width in from that edge.
_item_checkbox._layout(headPanel,(int) (headPanel.getWidth()-(_icon_size+_padding_size)),_padding_size,_icon_size,_icon_size);
_re_job_button.setText(BA.ObjectToCharSequence(main._strings.GetString("strRetry")));
// The retry and abort tags are the action constants that _getuseraction switches on to tell the
// two buttons apart.
_re_job_button.setTag(printerconstants._action_retry);
_re_job_button.setColor(programdata._color_button_normal);
_re_job_button.setPadding(new int[]{0,0,0,0});
_abort_button.setText(BA.ObjectToCharSequence(main._strings.GetString("strAbort")));
_abort_button.setTag(printerconstants._action_abort);
_abort_button.setColor(programdata._color_button_normal);
_abort_button.setPadding(new int[]{0,0,0,0});
_xreport_button.setText(BA.ObjectToCharSequence(main._strings.GetString("strXReport")));
// The X and Z report buttons carry the report type in their tag; _reportaction_click reads it back
// from the sender.
_xreport_button.setTag(constants._rpt_xreport);
_xreport_button.setColor(programdata._color_button_normal);
_xreport_button.setPadding(new int[]{0,0,0,0});
_zreport_button.setText(BA.ObjectToCharSequence(main._strings.GetString("strZReport")));
_zreport_button.setTag(constants._rpt_zreport);
_zreport_button.setColor(programdata._color_button_normal);
_zreport_button.setPadding(new int[]{0,0,0,0});
_copy_receipt_label.setText(BA.ObjectToCharSequence(main._strings.GetString("lblCopyReceipt")));
_ellipsis_label.setText(BA.ObjectToCharSequence("..."));
_ellipsis_label.setPadding(new int[]{0,0,0,0});
_ellipsis_label.setColor(programdata._color_button_normal);
helpers._stylebutton(ba,_ellipsis_label);
_ellipsis_label.setPadding(new int[]{0,0,0,0});
_ellipsis_label.setPadding(new int[]{0,0,0,0});
contentPanel.setColor(_colorgroupheader);
_zreport_button.setColor(programdata._color_button_normal);
_copy_receipt_label.setColor(programdata._color_button_normal);
_copy_receipt_label.setPadding(new int[]{0,0,0,0});
// Example: a 400 px foot with 2 px spacing gives an ellipsis width of 80 and report buttons of
// (400 - 2 - 80) / 2 = 159 each.
_ellips_label_padding = (int) (footPanel.getWidth()*.20);
 // two report buttons share the width left beside the ellipsis button
_ellipsis_label_button_panel_w = (int) ((footPanel.getWidth()-_itemspacing-_ellips_label_padding)*.50);
// The button, row and copy-receipt panels all cover the same area; the row and copy-receipt panels
// are hidden, and the retry/abort buttons show only while there is an error (_seterrorcode).
footPanel.AddView(_button_panel.getObject(),(int) (0),(int) (0),(int) (footPanel.getWidth()),(int) (footPanel.getHeight()));
footPanel.AddView(rowPanel.getObject(),(int) (0),(int) (0),(int) (footPanel.getWidth()),(int) (footPanel.getHeight()));
footPanel.AddView(_copy_receipt_panel.getObject(),(int) (0),(int) (0),(int) (footPanel.getWidth()),(int) (footPanel.getHeight()));
// Retry takes 60% of the width; abort starts one spacing after retry's right edge and takes 40%.
_button_panel.AddView(_re_job_button.getObject(),(int) (0),(int) (0),(int) (_button_panel.getWidth()*.60),(int) (footPanel.getHeight()));
_button_panel.AddView(_abort_button.getObject(),(int) (_itemspacing+_re_job_button.getWidth()),(int) (0),(int) (_button_panel.getWidth()*.40),(int) (footPanel.getHeight()));
rowPanel.setVisible(false);
rowPanel.AddView(_zreport_button.getObject(),(int) (0),(int) (0),(int) (_ellipsis_label_button_panel_w),(int) (rowPanel.getHeight()));
rowPanel.AddView(_xreport_button.getObject(),(int) (_ellipsis_label_button_panel_w+_itemspacing),(int) (0),(int) (_ellipsis_label_button_panel_w),(int) (rowPanel.getHeight()));
rowPanel.AddView(_ellipsis_label.getObject(),(int) (_xreport_button.getLeft()+_xreport_button.getWidth()+_itemspacing),(int) (0),(int) (_ellips_label_padding),(int) (rowPanel.getHeight()));
_copy_receipt_panel.setVisible(false);
_copy_receipt_panel.AddView(_copy_receipt_label.getObject(),(int) (0),(int) (0),(int) (_copy_receipt_panel.getWidth()),(int) (_copy_receipt_panel.getHeight()));
// Starts with no error, so the retry/abort panel is hidden and the message shows the no-error
// text.
_seterrorcode(printerconstants._err_noerror);
// Runs last, so the freshly built row is shown closed (content height 0) until a status or a tap
// opens it.
_finishlayout();
return "";
}
    /**
     * Holds the current status text; _updatestatus, _finishlayout and _showstatus write it.
     */
    public LabelWrapper _statuslabel = null;

    public String  _updatestatus(int _newstatus) throws Exception{
// While locked, only the current status message is shown again
if (_statuslocked) { 
Common.ToastMessageShow(BA.ObjectToCharSequence(printerconstants._getstatusmessage(ba,_statuscode)),false);
return "";
 };
// Printing ends an error state: _clearerrorstate lowers the screen's error count and hides the
// retry/abort buttons before the status moves to noerr.
if (_newstatus==printerconstants._printingstatus) { 
if (_currentstatus==_internalstatus_err) { 
_clearerrorstate();
_currentstatus = _internalstatus_noerr;
 };
// _needsupdate true makes _refreshstate close the content; printing and no-error both collapse the
// row.
_statusicon.setVisible(false);
_needsupdate = true;
 };
if (_newstatus==printerconstants._err_noerror) { 
if (_currentstatus==_internalstatus_err) { 
_clearerrorstate();
_currentstatus = _internalstatus_noerr;
 };
_resulticon.setBitmap(imageresources._bmp_printitemiconsuccess.getObject());
_statusicon.setBitmap(imageresources._bmp_printitemiconsuccess.getObject());
_statusicon.setVisible(false);
_needsupdate = true;
 };
// Non-resumable errors
if (_newstatus>=printerconstants._err_firsterror && _newstatus<printerconstants._err_firstresumableerror) { 
// Only the step from noerr to err refreshes the icons and flips the state; a second error in a row
// keeps the state as it is.
if (_currentstatus==_internalstatus_noerr) { 
_reseticonstate();
_currentstatus = _internalstatus_err;
 };
_resulticon.setBitmap(imageresources._bmp_printitemiconerror.getObject());
_statusicon.setVisible(false);
// False makes _refreshstate open the content, so the error message and the retry/abort buttons are
// visible. Example: a resumable error while in noerr moves the state to err and opens the row; a
// later err_noerror clears the error and closes it.
_needsupdate = false;
 };
// Resumable errors
if (_newstatus>=printerconstants._err_firstresumableerror && _newstatus<printerconstants._wrn_firstwarning) { 
if (_currentstatus==_internalstatus_noerr) { 
_reseticonstate();
_currentstatus = _internalstatus_err;
 };
_resulticon.setBitmap(imageresources._bmp_printitemiconerror.getObject());
_statusicon.setVisible(false);
_needsupdate = false;
 };
// Warnings
if (_newstatus>=printerconstants._wrn_firstwarning) { 
// Warnings only close the content; _currentstatus and the icons are left as they are.
_needsupdate = true;
 };
_statuscode = _newstatus;
// Opens or closes the content from the flag set above, or from its old value when the code matched
// no branch.
_refreshstate(_needsupdate);
_statuslabel.setText(BA.ObjectToCharSequence(printerconstants._getstatusmessage(ba,_statuscode)));
// Shows or hides the head's error mark from the state that was just settled.
_reseticonstate();
// Restores the height after _refreshstate may have set it to 0; the visibility chosen there stays.
contentPanel.setHeight(_height_content);
return "";
}
    public PanelWrapper pnlItem = null;
    public LabelWrapper lblMessage = null;

    // Shows the success or the error icon for the print item
    public String _setstatusicon(boolean _bsuccess) throws Exception{
        if (_bsuccess) {
            imgStatus.setBitmap(imageresources._bmp_printitemiconsuccess.getObject());
        } else {
            imgStatus.setBitmap(imageresources._bmp_printitemiconerror.getObject());
        }
        return "";
    }
    /**
     * Creates every wrapper and then ties the alias names together, so each alias must come after
     * the object it points to. Status starts as noerr with no error code, and _driver/_module are
     * placeholders until _initialize sets them.
     */
    public String  _class_globals() throws Exception{
        mLock = new Object();
        isEnabled = false;
        pnlItem = new PanelWrapper();
        headPanel = new PanelWrapper();
        footPanel = new PanelWrapper();
        contentPanel = new PanelWrapper();
        pnlSpacer = new PanelWrapper();
        iconPanel = new PanelWrapper();
        pnlBody = new PanelWrapper();
        statusPanel = new PanelWrapper();
        imgStatus = new ImageViewWrapper();
        titleLabel = new LabelWrapper();
        _height_head = 0;
        _height_foot = 0;
        _height_content = 0;
        rowOffset = 0;
        itemSpacing = Common.DipToCurrent(2);
        mSync2 = new Object();
        // light gray
        colorGray = -3355444;
        flagHidden = false;
        flagSelected = false;
        btnRetry = new ButtonWrapper();
        cancelButton = new ButtonWrapper();
        btnInfo = new ButtonWrapper();
        closeButton = new ButtonWrapper();
        btnAction = new ButtonWrapper();
        btnDetails = new ButtonWrapper();
        lblMessage = new LabelWrapper();
        messageCount = 0;
        imgIcon = new ImageViewWrapper();
        itemList = new List();
        isBusy = false;
        retryCount = 0;
        _internalstatus_err = 0;
        // Must come before _currentstatus is set at the end of this sub, or the row would start in
        // the error value 0.
        _internalstatus_noerr = 1;
        selectBox = new customcheckbox();
        tag = new Object();
        printerReady = false;
        itemPanel = new PanelWrapper();
        rowPanel = new PanelWrapper();
        labelPanel = new PanelWrapper();
        logoImage = new ImageViewWrapper();
        marginLeft = 0;
        _itemspacing = Common.DipToCurrent(2);
        itemData = new Object();
        pageNumber = 0;
        isVisible = false;
        printButton = new ButtonWrapper();
        previewButton = new ButtonWrapper();
        nextButton = new ButtonWrapper();
        prevButton = new ButtonWrapper();
        footerLabel = new LabelWrapper();
        copies = 0;
        previewImage = new ImageViewWrapper();
        statusItems = new List();
        isDirty = false;
        _label_message = new LabelWrapper();
        _statuslabel = new LabelWrapper();
        // Created here so that _panel can point to it further down.
        panel = new PanelWrapper();
        statusLabel = new LabelWrapper();
        _head_icon = new ImageViewWrapper();
        _headicon = _head_icon;
        _head_indicator = new ImageViewWrapper();
        iconView = new ImageViewWrapper();
        _statusicon = iconView;
        warningIcon = new ImageViewWrapper();
        _resulticon = warningIcon;
        imgStatus = _resulticon;
        _head_label = new LabelWrapper();
        nameLabel = _head_label;
        // the row's title (the printer's name, read by pay in / pay out) is its head label
        titleLabel = _head_label;
        headerLabel = new LabelWrapper();
        infoView = new LabelWrapper();
        messageView = _label_message;
        actionsLabel = new LabelWrapper();
        _ellipsis_label = actionsLabel;
        printCopyView = new LabelWrapper();
        _copy_receipt_label = printCopyView;
        actionIcon = new ButtonWrapper();
        _re_job_button = actionIcon;
        // btnRetry is set again, dropping the earlier wrapper, so it names the retry button.
        btnRetry = actionIcon;
        actionLabel = new ButtonWrapper();
        _abort_button = actionLabel;
        reportLabel = new ButtonWrapper();
        _xreport_button = reportLabel;
        reportView = new ButtonWrapper();
        _zreport_button = reportView;
        bodyView = new PanelWrapper();
        _button_panel = bodyView;
        detailView = new PanelWrapper();
        _copy_receipt_panel = detailView;
        // copyButton is the copy-receipt label, so updateButtons toggles that label.
        copyButton = _copy_receipt_label;
        extraView = new PanelWrapper();
        _separator_panel = extraView;
        _panel = panel;
        stateView = new PanelWrapper();
        statusView = stateView;
        // reportButton is the X/Z report row, so updateButtons shows or hides both report buttons
        // and the ellipsis at once.
        reportButton = rowPanel;
        textPanel = headPanel;
        listPanel = contentPanel;
        // Both checkbox names point to selectBox; _buildrow uses one and _initialize the other.
        _item_checkbox = selectBox;
        _printerview = selectBox;
        _lstitems = new List();
        printerOptions = _lstitems;
        // Placeholder; _initialize replaces it with the driver from the active printer record.
        _driver = new Object();
        printerService = _driver;
        selfModule = _driver;
        _module = new Object();
        // Runs after _internalstatus_noerr is set to 1, so a new row starts out of the error
        // state.
        _currentstatus = _internalstatus_noerr;
        _internalstatus = _internalstatus_noerr;
        _statuscode = printerconstants._err_noerror;
        _pendingstatus = printerconstants._err_noerror;
        _errorcode = printerconstants._err_noerror;
        _err_code = printerconstants._err_noerror;
        printerError = printerconstants._err_noerror;
        _message_height = 0;
        _itemheight = Common.DipToCurrent(30);
        // light blue-grey behind the message and buttons
        _colorgroupheader = -1510918;
        _needsupdate = false;
        _statuslocked = false;
        _locked = false;
        _animating = false;
        _noninteractive = false;
        _scrollview = new MiScrollView();
        return "";
    }

/**
 * Returns a wrapper around the running sub, so the driver can wait for it and receive the tag of
 * the button that was pressed.
 */
public Common.ResumableSubWrapper _getuseraction(int _value) throws Exception{
ResumableSub_getUserAction rsub = new ResumableSub_getUserAction(this,_value);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Starts the head tap sequence (animation or stop) in a resumable sub.
 */
public void _head_click() throws Exception{
new ResumableSub_head_Click(this).resume(ba, null);
}
/**
 * Called by _setstatus when the row first enters an error; _calldecrementerror, called from
 * _clearerrorstate, balances it.
 */
public String _callincrementerror() throws Exception{
 // notify the owning module only if it handles the event
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_module,"increment_Error")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"increment_Error");
 };
return "";
}
public String _calldecrementerror() throws Exception{
 // notify the owning module only if it handles the event
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_module,"decrement_Error")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_module,"decrement_Error");
 };
return "";
}
public String _showcontent() throws Exception{
contentPanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Height is restored from _height_content because _hidecontent sets it to 0.
contentPanel.setHeight(_height_content);
return "";
}
public String _hidecontent() throws Exception{
// Height is set to 0 as well as hidden, and _showcontent, _updatestatus and _refreshlayout restore
// it from _height_content.
contentPanel.setHeight((int) (0));
contentPanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String _filllist() throws Exception{
// The order sets the indexes that ResumableSub_AditionalActions_Click switches on: 0 pay in, 1 pay
// out, then 2-5 for the reports. Without the reports only indexes 0 and 1 exist.
_lstitems.Initialize();
_lstitems.Add(main._lang._getstring("strPayin"));
_lstitems.Add(main._lang._getstring("strPayout"));
 // report entries are only offered on the Mirivo BlueCash 50 device
if (device._getdevicetype(ba)==device._device_datecsbluecash50) { 
_lstitems.Add(main._lang._getstring("strReportMonthly"));
_lstitems.Add(main._lang._getstring("strReportMonthlyPrev"));
_lstitems.Add(main._lang._getstring("strReportYearly"));
_lstitems.Add(main._lang._getstring("strReportYearlyPrev"));
 };
return "";
}
    public PanelWrapper panel = null;
    public LabelWrapper statusLabel = null;

	/**
	 * _tag is both the row's tag and the owning screen told about errors; _prev supplies the
	 * driver, the name shown in the head and the printer id.
	 */
	public String  _initialize(BA ba,Object _tag,printermain._tactiveprinter _prev,boolean _binitstatus,boolean _bvisible) throws Exception{
innerInitialize(ba);
tag = _tag;
_errorcode = printerconstants._err_noerror;
isVisible = _bvisible;
_locked = _binitstatus;
_driver = _prev.driver;
printerService = _driver;
selfModule = _driver;
_module = _tag;
// Hands this row to the driver through the driver's setStatus_Item sub before any view is created.
Common.CallSubNew2(this.ba,_driver,"setStatus_Item",this);
iconView.Initialize(this.ba,"");
iconView.setGravity(Gravity.FILL);
iconView.setBitmap(imageresources._bmp_printitemiconerror.getObject());
iconView.setVisible(Common.False);
panel.Initialize(this.ba,"");
// Shares the "head" event name with the head panel and icon, so a tap on any of them raises
// head_Click.
headerLabel.Initialize(this.ba,"head");
bodyView.Initialize(this.ba,"");
detailView.Initialize(this.ba,"");
extraView.Initialize(this.ba,"");
stateView.Initialize(this.ba,"");
infoView.Initialize(this.ba,"");
messageView.Initialize(this.ba,"");
warningIcon.Initialize(this.ba,"");
warningIcon.setBitmap(imageresources._bmp_printitemiconerror.getObject());
warningIcon.setGravity(Gravity.FILL);
nameLabel.Initialize(this.ba,"");
nameLabel.setTextColor(Colors.White);
nameLabel.setGravity(Gravity.CENTER_VERTICAL);
nameLabel.setText(BA.ObjectToCharSequence(_prev.name));
_statuslabel.Initialize(this.ba,"");
// Event names route the clicks: ReportAction to _reportaction_click, AditionalActions to the
// options dialog, Action to the wait in _getuseraction, Print_Copy to _print_copy_click.
reportView.Initialize(this.ba,"ReportAction");
reportLabel.Initialize(this.ba,"ReportAction");
actionsLabel.Initialize(this.ba,"AditionalActions");
actionIcon.Initialize(this.ba,"Action");
actionLabel.Initialize(this.ba,"Action");
printCopyView.Initialize(this.ba,"Print_Copy");
// Runs after the wrappers above are initialized; it initializes the remaining panels and fills the
// options list.
_layoutviews();
// the printer view starts in the current program mode; the base mode and any other value use the default one
switch (BA.switchObjectToInt(main._programmode,programdata._modebase,programdata._modeprimary,programdata._modesecondary,programdata._modetertiary,programdata._modequaternary)) {
case 0: 
_printerview._initialize(this.ba,this,"ccActivePrinter",programdata._modedefault,false);
 break;
case 1: 
_printerview._initialize(this.ba,this,"ccActivePrinter",programdata._modeprimary,false);
 break;
case 2: 
_printerview._initialize(this.ba,this,"ccActivePrinter",programdata._modesecondary,false);
 break;
case 3: 
_printerview._initialize(this.ba,this,"ccActivePrinter",programdata._modetertiary,false);
 break;
case 4: 
_printerview._initialize(this.ba,this,"ccActivePrinter",programdata._modequaternary,false);
 break;
default: 
_printerview._initialize(this.ba,this,"ccActivePrinter",programdata._modedefault,false);
 break;
}
;
// Set after the printer view's _initialize has run.
_printerview._printerid = _prev.id;
_internalstatus = _internalstatus_noerr;
return "";
}

	/**
	 * Initializes the row's own views (head, message, buttons, option list) before the row is laid
	 * out by _buildrow (_addtoscrollview). Button events: Action (retry/abort, read by getUserAction),
	 * ReportAction (X/Z report), AditionalActions (the "..." list), Print_Copy.
	 */
	public String _layoutviews() throws Exception{
		headPanel.Initialize(ba,"head");
		headPanel.setColor(programdata._color_header);
		contentPanel.Initialize(ba,"");
		footPanel.Initialize(ba,"");
		rowPanel.Initialize(ba,"");
		_button_panel.Initialize(ba,"");
		_copy_receipt_panel.Initialize(ba,"");
		_separator_panel.Initialize(ba,"");
		_label_message.Initialize(ba,"");
		_head_icon.Initialize(ba,"head");
		_head_icon.setGravity(Gravity.FILL);
		_head_icon.setBitmap(imageresources._bmp_printericon1.getObject());
		_head_indicator.Initialize(ba,"");
		_head_indicator.setGravity(Gravity.FILL);
		_head_indicator.setVisible(false);
		_re_job_button.Initialize(ba,"Action");
		_abort_button.Initialize(ba,"Action");
		_xreport_button.Initialize(ba,"ReportAction");
		_zreport_button.Initialize(ba,"ReportAction");
		// updateButtons shows and hides it with the other buttons; the row does not place it.
		printButton.Initialize(ba,"");
		// _initialize sets tag before calling this sub, so this repeats the owning module it
		// already stored.
		_module = tag;
		_filllist();
		return "";
	}
	/** Puts the row (head, then content) into the status list; the same as _buildrow. */
	public String _addtoscrollview(MiScrollView _msv,int _panel_w,int _panel_h) throws Exception{
		// Remembers the scroll view the row was added to.
		_scrollview = _msv;
		return _buildrow(_msv,_panel_w,_panel_h);
	}
	/** Takes the row's views off the status list. */
	public String _removeviews() throws Exception{
		headPanel.RemoveView();
		contentPanel.RemoveView();
		return "";
	}
	/** The content is shown closed at first; the message shows the current code. */
	public String _finishlayout() throws Exception{
		_hidecontent();
		_statuslabel.setText(BA.ObjectToCharSequence(printerconstants._getstatusmessage(ba,_statuscode)));
		return "";
	}
	/** The items panel grew: the content takes its new height. */
	public String _refreshlayout() throws Exception{
		// Example: foot 75, message 40 and an items panel of 64 give a content height of 179.
		_height_content = _height_foot+_message_height+_panel.getHeight();
		// A closed row keeps height 0; the new height is used the next time _showcontent opens it.
		if (contentPanel.getVisible()) contentPanel.setHeight(_height_content);
		return "";
	}
	/** Stores the error code and shows its message; the retry/abort buttons show while it is an error. */
	public String _seterrorcode(int _code) throws Exception{
		_errorcode = _code;
		_err_code = _code;
		printerError = _code;
		// The retry/abort panel is visible exactly when the code is not err_noerror.
		_button_panel.setVisible(_code!=printerconstants._err_noerror);
		_label_message.setText(BA.ObjectToCharSequence(printerconstants._getstatusmessage(ba,_code)));
		return "";
	}
	/** Leaving the error state: the screen's error counter goes down, the error icon goes away. */
	public String _clearerrorstate() throws Exception{
		// Lowers the count that _setstatus raised when the error began.
		_calldecrementerror();
		_seterrorcode(printerconstants._err_noerror);
		_head_indicator.setVisible(false);
		return "";
	}
	/** The head shows the state: the error mark while in error, the printer icon otherwise. */
	public String _reseticonstate() throws Exception{
		_stopanimation();
		// Stops a running head animation first, so the indicator is not left beside a half-played
		// frame.
		if (_currentstatus==_internalstatus_err) {
			_head_indicator.setBitmap(imageresources._bmp_printitemiconerror.getObject());
			_head_indicator.setVisible(true);
		} else {
			_head_indicator.setVisible(false);
		}
		return "";
	}
	public String _resetheadicon() throws Exception{
		_headicon.setBitmap(imageresources._bmp_printericon1.getObject());
		return "";
	}
	public String _showrunningicon() throws Exception{
		_head_indicator.setVisible(false);
		return "";
	}
	public String _stopanimation() throws Exception{
		// Resets the icon only while the flag is set; it does not clear the flag, which head_Click
		// does.
		if (_animating) _resetheadicon();
		return "";
	}
	/** Which status the head shows again after its animation; a tap on the head opens or closes the row's message and buttons. */
	public String _showstatus(int _status) throws Exception{
		_pendingstatus = _status;
		_statuslabel.setText(BA.ObjectToCharSequence(printerconstants._getstatusmessage(ba,_status)));
		// Passing the current visibility as "needs update" makes _refreshstate invert it: an open
		// row closes and a closed row opens.
		_refreshstate(contentPanel.getVisible());
		return "";
	}
	/** The message area opens while there is something to read (an error), and closes when it needs no update. */
	public String _refreshstate(boolean _bneedsupdate) throws Exception{
		// True closes the content and false opens it.
		if (_bneedsupdate) { _hidecontent(); } else { _showcontent(); }
		return "";
	}
	/**
	 * The status the driver reports: printing, no error, an error or a warning (printerconstants).
	 * An error that was not shown before is counted on the screen.
	 */
	public String _setstatus(int _newstatus) throws Exception{
		// Checked before _updatestatus, because _updatestatus moves _currentstatus to err and the
		// new-error test would then fail. The range covers both kinds of error but not warnings.
		if (_newstatus>=printerconstants._err_firsterror && _newstatus<printerconstants._wrn_firstwarning && _currentstatus==_internalstatus_noerr) {
			_callincrementerror();
		}
		_pendingstatus = _newstatus;
		_updatestatus(_newstatus);
		// Only error codes reach _seterrorcode; printing, no-error and warnings leave the stored
		// error code and the retry/abort panel as they were.
		if (_newstatus>=printerconstants._err_firsterror && _newstatus<printerconstants._wrn_firstwarning) _seterrorcode(_newstatus);
		updateButtons(_newstatus);
		return "";
	}
	/** updateButtons for a status code: the printing layout while printing. */
	public String updateButtons(int _status) throws Exception{
		// Any code other than _printingstatus, errors included, takes the not-printing layout.
		return updateButtons(_status==printerconstants._printingstatus);
	}
	// The drivers' spellings of _setstatus.
	public String setStatus(int _s) throws Exception{ return _setstatus(_s); }
	public String SetStatus(int _s) throws Exception{ return _setstatus(_s); }
	public String SetPrintingStatus(int _s) throws Exception{ return _setstatus(_s); }
	public String PrintingStatus(int _s) throws Exception{ return _setstatus(_s); }
	public String _setprintingstatus(int _s) throws Exception{ return _setstatus(_s); }
	public String _setstatusflag(int _s) throws Exception{ return _setstatus(_s); }
	public String _setprinterstatusflags(int _s) throws Exception{ return _setstatus(_s); }
	public String _seterror(int _s) throws Exception{ return _setstatus(_s); }
	public String _seterrcode(int _s) throws Exception{ return _setstatus(_s); }
	public String setError(int _s) throws Exception{ return _setstatus(_s); }
	public String setErrorCode(int _s) throws Exception{ return _setstatus(_s); }
	public String setStatusCode(int _s) throws Exception{ return _setstatus(_s); }
	public String _set(int _s) throws Exception{ return _setstatus(_s); }
	public String _showmessageformatid(int _s) throws Exception{ return _setstatus(_s); }
	// The drivers' spellings of _getuseraction: show the error, wait for Retry/Abort, give back the action.
	public Common.ResumableSubWrapper _askuseraction(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper askUserAction(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper createWait(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper createWaiter(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper makeWaiter(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper GetWaitWrapper(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper _createerrorwrapper(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper _createuseractionwait(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper createStatusSub(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper startCompleteWait(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper startTask(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper startUserAction(int _e) throws Exception{ return _getuseraction(_e); }
	public Common.ResumableSubWrapper buildCommand(int _e) throws Exception{ return _getuseraction(_e); }
	public void clearViews() throws Exception{
		// textPanel and listPanel are the head and content panels, so this empties both and takes
		// them off the list.
		textPanel.RemoveAllViews();
		textPanel.RemoveView();
		listPanel.RemoveAllViews();
		listPanel.RemoveView();
	}
	public String _print_copy_click() throws Exception{
		// Asks the main printer status screen to refresh.
		main._printerstatus._refresh(true);
		return "";
	}
	public String _reportaction_click() throws Exception{
		ButtonWrapper btn = new ButtonWrapper();
        // The sender is the X or Z report button; its tag, set in _buildrow, is the report type.
        btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(btn, (Button) Common.Sender(ba));
        // Passes this status through the int overload, which compares it with _printingstatus.
        updateButtons(printerconstants.printingStatus);
		printermain._tprnjobreport jobreport = new printermain._tprnjobreport();
		jobreport.Initialize();
		jobreport.ReportType = (int)BA.ObjectToNumber(btn.getTag());

		// Empty from/to parameters: X and Z reports go to the driver without a date range.
		jobreport.ParamFrom = "";
		jobreport.ParamTo = "";
		// The job is queued at once, while doJobs is posted to run after the current event has
		// finished.
		Common.CallSubNew2(ba, printerService, "AddJob", jobreport);
        Common.CallSubDelayed(ba, printerService, "doJobs");

		return "";
	}
	// Shows the buttons that fit the printing state and the printer type
	public String updateButtons(boolean printing) throws Exception{
        if(printing) {
            // While printing, the status view, print button and copy button all hide if the
            // printer is not ready or an error is stored.
            if (!printerReady || printerError!=printerconstants._err_noerror){
                statusView.setVisible(false );
                printButton.setVisible(false );
                copyButton.setVisible(false );
            }
            else
            {
                statusView.setVisible(true );
                printButton.setVisible(true );
                copyButton.setVisible(false );
            }
        } else {
            // When not printing, the copy-receipt label shows and the report row hides.
            statusView.setVisible(true );
            reportButton.setVisible(false );
            printButton.setVisible(false );
            copyButton.setVisible(true );
        }
        // Overrides the above: the report row shows only when the head name equals one fixed name
        // (case ignored), and then the status view shows too.
        if(!nameLabel.getText().equalsIgnoreCase("MyPos") )
            reportButton.setVisible(false );
        else
        {
            statusView.setVisible(true );
            reportButton.setVisible(true );
        }
		return "";
	}

	/**
	 * Empty: the resumable subs that wait on these event names do the work.
	 */
	public void _action_click() throws Exception{   }
	public void _keyboardacceptclick_printer(String value)throws Exception{   }
	public void _inputlist_result(int result) throws Exception{    }

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender so Sender(ba) can read it, and reports every sub name as not handled
		// here.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
	public valnovio.AxisCloud.imageresources  _imageres = null;
	public valnovio.AxisCloud.printerconstants  _printc = null;
	public valnovio.AxisCloud.programdata  _pdata = null;
public static class ResumableSub_head_Click extends BA.ResumableSub {
public ResumableSub_head_Click(valnovio.AxisCloud.printerstatussvitem parent) {
this.parent = parent;
}
valnovio.AxisCloud.printerstatussvitem parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Resets the icon if a run is active; the flag stays set, so the test below still sees it.
parent._stopanimation();
 if (true) break;

case 1:
this.state = 6;
// A finished animation leaves _animating true, so the next tap takes the stop branch: icon reset,
// flag cleared, status shown.
if (parent._animating) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
// a running animation is stopped and the pending status shown
this.state = 6;
// Stops the running animation, clears the flag and shows the pending status, which toggles the
// content open or closed.
parent._resetheadicon();
parent._animating = parent.__c.False;
parent._showstatus(parent._pendingstatus);
 if (true) break;

case 5:
// plays the printer icon animation frame by frame
this.state = 6;
parent._showrunningicon();
parent._animating = parent.__c.True;
parent._headicon.setBitmap(parent.imageResourcesModule._bmp_printericon1.getObject());
// Three frames of 80, 120 and 50 ms, about 250 ms in all, after which the pending status is shown
// and the content toggles.
parent.__c.Sleep(ba,this,(int) (80));
this.state = 7;
return;
case 7:
this.state = 6;
parent._headicon.setBitmap(parent.imageResourcesModule._bmp_printericon2.getObject());
parent.__c.Sleep(ba,this,(int) (120));
this.state = 8;
return;
case 8:
this.state = 6;
parent._headicon.setBitmap(parent.imageResourcesModule._bmp_printericon3.getObject());
parent.__c.Sleep(ba,this,(int) (50));
this.state = 9;
return;
case 9:
this.state = 6;
parent._showstatus(parent._pendingstatus);
 if (true) break;

case 6:
this.state = -1;
// Yields once more before the sub ends.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 10;
return;

case 10:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Waits for a Retry or Abort click for one error code, updates the row from the choice and returns
 * the clicked button's tag.
 */
public static class ResumableSub_getUserAction extends BA.ResumableSub {
public ResumableSub_getUserAction(valnovio.AxisCloud.printerstatussvitem parent,int _error) {
this.parent = parent;
this._error = _error;
}
valnovio.AxisCloud.printerstatussvitem parent;
int _error;
ButtonWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// In noninteractive mode the row shows no buttons and waits for no click.
if (parent._noninteractive) { 
this.state = 3;
}if (true) break;

case 3:
// without user interaction the error is only shown and the job aborted
this.state = 4;
parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._printerconstants._getstatusmessage(ba,_error)),parent.__c.False);
// Returns the abort action at once, without calling _setstatus, so the error is neither counted
// nor shown in the row.
parent.__c.ReturnFromResumableSub(this, parent._printerconstants._action_abort);
return;

case 4:
this.state = 5;
// Shows the error in the row (counting it if it is new) and opens the retry/abort buttons before
// waiting for a click.
parent._setstatus(_error);
parent.__c.WaitFor("action_click", ba, this, null);
this.state = 13;
return;
case 13:
// the button that raised Action_Click
this.state = 5;
_btn = new ButtonWrapper();
// The clicked button is read from the sender of the Action click that resumed the wait.
_btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(new ButtonWrapper(), (Button) (parent.__c.Sender(ba)));
 if (true) break;

case 5:
this.state = 12;
// The tag is matched against the retry and abort constants set in _buildrow; any other tag takes
// the default case.
switch (BA.switchObjectToInt(_btn.getTag(),parent._printerconstants._action_retry,parent._printerconstants._action_abort)) {
case 0:
this.state = 7;
break;
case 1:
this.state = 9;
break;
default:
this.state = 11;
break;
}
if (true) break;

case 7:
this.state = 12;
// Retry moves the row to printing, which clears the error state and lowers the screen's error
// count.
parent._setstatus(parent._printerconstants._printingstatus);
 if (true) break;

case 9:
this.state = 12;
// Abort empties programdata._dataitems before clearing the error.
parent._programdata._dataitems.Clear();
parent._setstatus(parent._printerconstants._err_noerror);
 if (true) break;

case 11:
this.state = 12;
parent._setstatus(parent._printerconstants._err_noerror);
 if (true) break;

case 12:
this.state = -1;
// The caller gets the raw tag and compares it with the action constants.
parent.__c.ReturnFromResumableSub(this, _btn.getTag());
return;

            }
        }
    }
}

    // Handles the "additional actions" button: lets the user pick a printer option and queues the matching job.
    public static class ResumableSub_AditionalActions_Click extends BA.ResumableSub {
        public ResumableSub_AditionalActions_Click(valnovio.AxisCloud.printerstatussvitem parent) {
            this.parent = parent;
        }
        valnovio.AxisCloud.printerstatussvitem parent;
        int _optionid = 0;
        String _input = "";
        printermain._tprnjobpayinout _job = null;
        printermain._tprnjobreport _jobrep = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // show the option list and wait for the user's choice
                        state = 1;
                        // -1 preselects no item.
                        parent.__c.InputListAsync(parent.printerOptions,
                                BA.ObjectToCharSequence(main.translator.translate("strAdditionalPrinterOptions")),
                                -1, ba, true);
                        parent.__c.WaitFor("inputlist_result", ba, this, null);
                        state = 27;
                        return;

                    case 1:
                        state = 26;
                        // Indexes follow _filllist: 0 pay in, 1 pay out, 2 monthly current, 3
                        // monthly previous, 4 yearly current, 5 yearly previous.
                        switch (_optionid) {
                            case 0:
                                state = 3;
                                break;
                            case 1:
                                state = 11;
                                break;
                            case 2:
                                state = 19;
                                break;
                            case 3:
                                state = 21;
                                break;
                            case 4:
                                state = 23;
                                break;
                            case 5:
                                state = 25;
                                break;
                        }
                        break;

                    case 3:
                        // ask for the amount on the keyboard
                        state = 4;
                        // Passes the printer name, the chosen option's text and this row to main's
                        // keyboard sub, then waits for the keyboard accept event.
                        parent.__c.CallSubNew2(ba, main.getObject(), "show_KeyboardForPrinterOption",
                                new Object[]{parent.titleLabel.getText(), parent.printerOptions.Get(_optionid), parent});
                        parent.__c.WaitFor("keyboardacceptclick_printer", ba, this, null);
                        state = 28;
                        return;

                    case 4:
                        state = 9;
                        // An input of "0" goes to state 6, which returns from resume before any
                        // job is built.
                        if (_input.equals(BA.NumberToString(0))) {
                            state = 6;
                        }
                        break;

                    case 6:
                        state = 9;
                        return;

                    case 9:
                        state = 26;
                        _job = new printermain._tprnjobpayinout();
                        // Double.parseDouble throws on input that is not a number, and the
                        // exception leaves resume without a job queued.
                        _job.PaySum = Double.parseDouble(_input);
                        // PayType 1 marks pay in (option 0); the pay out branch uses 2.
                        _job.PayType = 1;
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _job);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 11:
                        // ask for the amount on the keyboard
                        state = 12;
                        parent.__c.CallSubNew2(ba, main.getObject(), "show_KeyboardForPrinterOption",
                                new Object[]{parent.titleLabel.getText(), parent.printerOptions.Get(_optionid), parent});
                        parent.__c.WaitFor("keyboardacceptclick_printer", ba, this, null);
                        state = 29;
                        return;

                    case 12:
                        state = 17;
                        if (_input.equals(BA.NumberToString(0))) {
                            state = 14;
                        }
                        break;

                    case 14:
                        state = 17;
                        return;

                    case 17:
                        state = 26;
                        _job = new printermain._tprnjobpayinout();
                        _job.PaySum = Double.parseDouble(_input);
                        // PayType 2 marks pay out (option 1).
                        _job.PayType = 2;
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _job);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 19:
                        state = 26;
                        _jobrep = new printermain._tprnjobreport();
                        _jobrep.Initialize();
                        // Report jobs take their range from datefunctions; the upper bound comes
                        // from the sub named "toexclusive".
                        _jobrep.ReportType = parent.constantsModule._rpt_monthly_current;
                        _jobrep.ParamFrom = parent.dateFunctionsModule._monthlycurrentfrom(ba);
                        _jobrep.ParamTo = parent.dateFunctionsModule._monthlycurrenttoexclusive(ba);
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _jobrep);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 21:
                        state = 26;
                        _jobrep = new printermain._tprnjobreport();
                        _jobrep.Initialize();
                        _jobrep.ReportType = parent.constantsModule._rpt_monthly_previous;
                        _jobrep.ParamFrom = parent.dateFunctionsModule._monthlypreviousfrom(ba);
                        _jobrep.ParamTo = parent.dateFunctionsModule._monthlyprevioustoexclusive(ba);
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _jobrep);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 23:
                        state = 26;
                        _jobrep = new printermain._tprnjobreport();
                        _jobrep.Initialize();
                        _jobrep.ReportType = parent.constantsModule._rpt_yearly_current;
                        _jobrep.ParamFrom = parent.dateFunctionsModule._yearlycurrentfrom(ba);
                        _jobrep.ParamTo = parent.dateFunctionsModule._yearlycurrenttoexclusive(ba);
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _jobrep);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 25:
                        state = 26;
                        _jobrep = new printermain._tprnjobreport();
                        _jobrep.Initialize();
                        _jobrep.ReportType = parent.constantsModule._rpt_yearly_previous;
                        _jobrep.ParamFrom = parent.dateFunctionsModule._yearlypreviousfrom(ba);
                        _jobrep.ParamTo = parent.dateFunctionsModule._yearlyprevioustoexclusive(ba);
                        parent.__c.CallSubNew2(ba, parent.selfModule, "AddJob", _jobrep);
                        parent.__c.CallSubDelayed(ba, parent.selfModule, "doJobs");
                        break;

                    case 26:
                        state = -1;
                        break;

                    case 27:
                        state = 1;
                        // InputListAsync's result is the chosen index, boxed as Integer.
                        _optionid = (Integer) result[0];
                        break;

                    case 28:
                        state = 4;
                        // The keyboard's accepted text becomes the pay amount checked in state 4.
                        _input = (String) result[0];
                        break;

                    case 29:
                        state = 12;
                        _input = (String) result[0];
                        break;
                }
            }
        }
    }
}
