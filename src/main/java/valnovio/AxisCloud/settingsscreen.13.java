package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public boolean _initialized = false;
public Object _timer = null;

public String  _show_settings() throws Exception{
// Stop the search timer before the settings layout is built over the current screen.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_timer,"stop_SearchTimer");
_helper._init_helper();
_show_settings_layout();
_panel.SetLayoutAnimated((int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_panel.SetVisibleAnimated(settings._animationduration,anywheresoftware.b4a.keywords.Common.True);
// Slide the side panel to the right edge of the screen
_sidepanel.SetLayoutAnimated(settings._animationduration,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_sidepanel.getWidth()),(int) (0),_sidepanel.getWidth(),_sidepanel.getHeight());
_initialized = anywheresoftware.b4a.keywords.Common.True;
// Only the restaurant main, open table and POS screens are remembered as the screen to return to;
// coming from any other screen leaves the previous screen id unchanged.
switch (BA.switchObjectToInt(main._screen_id,main._screen_restmain,main._screen_tableopen,main._screen_posscreen)) {
case 0: 
case 1: 
case 2: 
main._previousscreen_id = main._screen_id;
 break;
}
;
main._screen_id = main._screen_possettings;
return "";
}
public String  _sizebuttons_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
// If the saved size index is outside 1 to 5, no button is assigned and the setEnabled call below
// runs on an uninitialized wrapper.
if (_sizebutton.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
// First use: take the button that matches the saved size index
switch (BA.switchObjectToInt(settings._sizeindex,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5))) {
case 0: 
_sizebutton = _sizebutton1;
 break;
case 1: 
_sizebutton = _sizebutton2;
 break;
case 2: 
_sizebutton = _sizebutton3;
 break;
case 3: 
_sizebutton = _sizebutton4;
 break;
case 4: 
_sizebutton = _sizebutton5;
 break;
}
;
_sizebutton.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Reading the tag back means the saved size index comes from the button itself, so each size
// button's tag must hold its 1 to 5 index.
settings._sizeindex = (int) (BA.ObjectToNumber(_sizebutton.getTag()));
 }else {
// Re-enable the button chosen before, then disable the one that was tapped, so exactly one size
// button is disabled as the current choice.
_sizebutton.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_sizebutton = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_b = (anywheresoftware.b4a.objects.ButtonWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_b.setEnabled(anywheresoftware.b4a.keywords.Common.False);
settings._sizeindex = (int) (BA.ObjectToNumber(_b.getTag()));
 };
return "";
}
}
