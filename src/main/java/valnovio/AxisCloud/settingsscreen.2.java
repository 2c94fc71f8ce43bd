package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            // The BA is built only on the first call, so calling this again on the same instance
            // keeps the existing context.
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.settingsscreen");
            // htSubs is static, so the sub table is loaded by reflection once and then shared by
            // every later instance of this class.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is called directly by reflection; otherwise it goes through
        // the event system. Either way the globals are set up after the BA exists.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", valnovio.AxisCloud.settingsscreen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
	}
	
    public java.lang.String  _addprinter_click() throws Exception{
// The printer panel is hidden before the count is stored.
this._setprinterpanelvisible(false);
// remember how many printers are configured
programdata._printerlist = printerMain._printers.getSize();
// Returns an empty string because event subs here return a String.
return "";
    }
public PanelWrapper panel = null;
public printermain printerMain = null;
public SpinnerWrapper spinner = null;
/**
 * selectedIndex and count start at zero until something assigns them.
 */
public int selectedIndex = (int) (0);
public int count = (int) (0);
public dateutils dateUtils = null;
public valnovio.AxisCloud.main main = null;
public valnovio.AxisCloud.operationfunctions operationFunctions = null;
public valnovio.AxisCloud.imageresources imageResources = null;
public valnovio.AxisCloud.scriptmaster scriptMaster = null;
public valnovio.AxisCloud.constants constants = null;
public valnovio.AxisCloud.countries countries = null;
public valnovio.AxisCloud.dataloadservicemicrobg dataLoadService = null;
public valnovio.AxisCloud.datasaveservicemicrobg dataSaveService = null;
public valnovio.AxisCloud.datatypes dataTypes = null;
public valnovio.AxisCloud.dataverifyservicemicrobg dataVerifyService = null;
public valnovio.AxisCloud.datefunctions dateFunctions = null;
public valnovio.AxisCloud.device device = null;
public valnovio.AxisCloud.helpers helpers = null;
public valnovio.AxisCloud.melodymaster melodyMaster = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg photosDownloadService = null;
public valnovio.AxisCloud.pricemathfunctions priceMathFunctions = null;
public valnovio.AxisCloud.printerconstants printerConstants = null;
public valnovio.AxisCloud.programdata programData = null;
public valnovio.AxisCloud.settings settings = null;
public valnovio.AxisCloud.uisizes uiSizes = null;
public valnovio.AxisCloud.utilities utilities = null;
public valnovio.AxisCloud.version version = null;
public valnovio.AxisCloud.b4xcollections b4xCollections = null;
public valnovio.AxisCloud.httputils2service httpUtils2Service = null;
/**
 * Wraps the panel's native view as a generic view. The panel must already be set, because a null
 * panel fails on getObject.
 */
public ConcreteViewWrapper  getPanelView() throws Exception{
	return (ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(panel.getObject())));
}
}
