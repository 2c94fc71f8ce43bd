package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;

public class printerstatussvitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public int _height_content = 0;
    public LabelWrapper _statuslabel = null;
    public int _internalstatus_err = 0;
    public int _internalstatus_noerr = 0;

    public String  _updatestatus(int _newstatus) throws Exception{
// While locked, only the current status message is shown again
if (_statuslocked) { 
// While locked the new status is dropped: it is never stored in _statuscode, so the toast repeats
// the message for the old code.
Common.ToastMessageShow(BA.ObjectToCharSequence(printerconstants._getstatusmessage(ba,_statuscode)),false);
return "";
 };
if (_newstatus==printerconstants._printingstatus) { 
// Leaving the error state clears it once, and only on the switch from error to no-error.
if (_currentstatus==_internalstatus_err) { 
_clearerrorstate();
_currentstatus = _internalstatus_noerr;
 };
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
// The icon state is reset only when first entering the error state, not on each repeated error.
if (_currentstatus==_internalstatus_noerr) { 
_reseticonstate();
_currentstatus = _internalstatus_err;
 };
_resulticon.setBitmap(imageresources._bmp_printitemiconerror.getObject());
_statusicon.setVisible(false);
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
_needsupdate = true;
 };
// The code is stored before the refresh and label text that read it.
_statuscode = _newstatus;
_refreshstate(_needsupdate);
_statuslabel.setText(BA.ObjectToCharSequence(printerconstants._getstatusmessage(ba,_statuscode)));
_reseticonstate();
_contentpanel.setHeight(_height_content);
return "";
}
}
