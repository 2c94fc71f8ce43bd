package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class printerstatussvitem extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.printerstatussvitem");
            // The sub table is static, so it is loaded once and shared by every instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode calls class_globals through reflection instead of raising the event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", printerstatussvitem.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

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

// Adds a label with the status message for the given index below the existing views and grows the panel by one item.
public String  _getitemlabel(int _index) throws Exception{
LabelWrapper _itemtxt = null;
int _top = 0;
_itemtxt = new LabelWrapper();
_itemtxt.Initialize(ba,"");
_itemtxt.setTextSize(programdata._textsize_small);
_itemtxt.setText(BA.ObjectToCharSequence(printerconstants._getstatusmessage(ba,_index)));
_itemtxt.setTextColor(Colors.Black);
_itemtxt.setGravity(Gravity.CENTER_VERTICAL);
// Rows stack by view count, so any view already in the panel shifts the new label down. Example: 3
// views, item height 40, spacing 0 gives top 120.
_top = _panel.getNumberOfViews()*(_itemheight+_itemspacing);
_panel.AddView(_itemtxt.getObject(),0,_top,_panel.getWidth(),_itemheight);
// This aliases the same panel, so the height change applies to it directly.
PanelWrapper _itemspanel = _panel;
// The panel grows by the item height only, not by the spacing used in the top offset, so a
// non-zero spacing makes rows outrun the panel height.
_itemspanel.setHeight(_itemspanel.getHeight()+_itemheight);
_refreshlayout();
return "";
}
public void  _aditionalactions_click() throws Exception{
// The resumable sub runs until its first wait, then this method returns.
ResumableSub_AditionalActions_Click rsub = new ResumableSub_AditionalActions_Click(this);
rsub.resume(ba, null);
}
}
