package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Screen for printer settings; _initialize must run before resetControls, since reset uses the
 * views and the printermain reference set up there.
 */
public class printersettingsscreen  extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public boolean getControlsVisible() throws Exception{
return _controlspanel.getVisible();}
public String resetControls() throws Exception{
_spprinter.setSelectedIndex(0);
_controlhelper._reset();
_contentpanel.getPanel().RemoveAllViews();
// Slide the printer panel out past the right edge of the screen
_printerpanel.SetLayoutAnimated(settings._printersettingsduration,Common.PerXToCurrent(100.0F,ba),_printerpanel.getTop(),_printerpanel.getWidth(),_printerpanel.getHeight());
_edtserialn.setText(BA.ObjectToCharSequence(""));
_edtfiscmemid.setText(BA.ObjectToCharSequence(""));
_setcontrolsvisible(false);
// Clearing the loading flag before calling ToggleControls lets printermain see the screen as idle
// once the reset is done.
programdata._loadingflag = false;
Common.CallSubNew(ba,_printermain,"ToggleControls");
return "";
}
public String  _initialize(BA _ref,Object _initializedat,Object _settingsobj,Object _printerobj) throws Exception{
innerInitialize(_ref);
// Create the app folder under the app data path on first run so later file access there has a
// directory to use.
if (Common.Not(File.Exists(main._appdatapath,_appfoldername))) { 
File.MakeDir(main._appdatapath,_appfoldername);
 };
_helperview.Initialize();
_printerdata.Initialize();
_groupdata.Initialize();
_templatedata.Initialize();
_devicedata.Initialize();
// The printer and settings objects come in untyped, so the casts fail at once if the wrong objects
// are passed.
_printermain = (printermain)(_printerobj);
_settingsscreen = (settingsscreen)(_settingsobj);
_fakeholder.Initialize(this.ba,"fakeHolder");
_secondfakeholder.Initialize(this.ba,"FakeHolder");
_thirdfakeholder.Initialize(this.ba,"FakeHolder");
_btnexit.Initialize(this.ba,"exit");
_spprinter.Initialize(this.ba,"spPrinter");
_printerpanel.Initialize(this.ba,"ScriptTemplatesEvent");
_spngroups.Initialize(this.ba,"spnGroups");
_edtserialn.Initialize(this.ba,"edtSerialN");
_edtfiscmemid.Initialize(this.ba,"edtFiscMemID");
_controlhelper._initialize(this.ba);
_settingsdata.Initialize();
return "";
}
}
