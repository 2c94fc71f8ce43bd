package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class printerstatussvitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public PanelWrapper panel = null;
    public LabelWrapper statusLabel = null;
    public int _internalstatus_noerr = 0;

	/**
	 * Binds this status item to the printer described by _prev: takes its driver, name and id, and
	 * builds every child view before the printer view is set up.
	 */
	public String  _initialize(BA ba,Object _tag,printermain._tactiveprinter _prev,boolean _binitstatus,boolean _bvisible) throws Exception{
innerInitialize(ba);
holder = _tag;
_errorcode = printerconstants._err_noerror;
_b_visible = _bvisible;
_locked = _binitstatus;
_driver = _prev.driver;
// The driver gets a reference to this item right away, before any view exists, so a call back from
// the driver must not rely on the views being ready.
Common.CallSubNew2(this.ba,_driver,"setStatus_Item",this);
iconView.Initialize(this.ba,"");
iconView.setGravity(Gravity.FILL);
iconView.setBitmap(imageresources._bmp_printitemiconerror.getObject());
iconView.setVisible(Common.False);
panel.Initialize(this.ba,"");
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
statusLabel.Initialize(this.ba,"");
reportView.Initialize(this.ba,"ReportAction");
reportLabel.Initialize(this.ba,"ReportAction");
actionsLabel.Initialize(this.ba,"AditionalActions");
actionIcon.Initialize(this.ba,"Action");
actionLabel.Initialize(this.ba,"Action");
printCopyView.Initialize(this.ba,"Print_Copy");
// Runs only after every view above is initialized; the printer view below is set up after layout.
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
// The printer id is copied after the printer view is initialized, so the id it holds during its
// own initialize is not _prev.id.
_printerview._printerid = _prev.id;
// Every new item starts with no internal error, whatever _binitstatus was.
_internalstatus = _internalstatus_noerr;
return "";
}
}
