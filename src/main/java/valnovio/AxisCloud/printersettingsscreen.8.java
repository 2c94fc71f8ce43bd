package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;

/**
 * Screen class for printer settings; every field gets its starting value in _class_globals, so
 * values set elsewhere before that call are overwritten.
 */
public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public ButtonWrapper _btnsave = null;
	public int _margin = 0;
	public int _mode_add = 0;
	public int _mode_edit = 0;
	public int _cellindex = 0;
	public int _gap = 0;

	/**
	 * Resets all fields, so calling it again replaces every view wrapper and list with a fresh,
	 * unbound instance and drops earlier state.
	 */
	public String _class_globals() throws Exception{
_pnlheader = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfooter = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbody = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlleft = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlright = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlcenter = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlrow = new anywheresoftware.b4a.objects.PanelWrapper();
_spnbaudrate = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spnport = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spntype = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcaption = new anywheresoftware.b4a.objects.LabelWrapper();
_lblhint = new anywheresoftware.b4a.objects.LabelWrapper();
_lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
_btnaction = new anywheresoftware.b4a.objects.ButtonWrapper();
_btncancel = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
// Margin is given in density-independent pixels and converted for the current screen, e.g. 40 dip
// becomes 80 px at density 2.0.
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_printermodule = new printermain();
_edtname = new anywheresoftware.b4a.objects.EditTextWrapper();
_edtvalue = new anywheresoftware.b4a.objects.EditTextWrapper();
_defaultindex = 0;
// The two mode values must stay distinct; code comparing against them cannot tell the modes apart
// if both are equal.
_mode_add = (int) (0x1);
_mode_edit = (int) (0x2);
_rowindex = 0;
_cellindex = 0;
_offsetvalue = 0;
_linecount = 0;
_columnindex = 0;
_settingsmodule = new settingsscreen();
_templatemap = new b4xorderedmap();
_templatename = "";
_svcontent = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scrollenabled = anywheresoftware.b4a.keywords.Common.False;
_pnltemplates = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfilter = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsearch = new anywheresoftware.b4a.objects.PanelWrapper();
_pnloptions = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlpreview = new anywheresoftware.b4a.objects.PanelWrapper();
_pnldetail = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsummary = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlextra = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfooterbar = new anywheresoftware.b4a.objects.PanelWrapper();
_lstfilter = new anywheresoftware.b4a.objects.collections.List();
_lstmodels = new anywheresoftware.b4a.objects.collections.List();
_lstpaths = new anywheresoftware.b4a.objects.collections.List();
_lstfonts = new anywheresoftware.b4a.objects.collections.List();
// This empty list is replaced on the next line, so only the array-backed list is kept.
_baudrates = new anywheresoftware.b4a.objects.collections.List();
// Baud rates are kept as strings in ascending order, so a spinner index maps to a rate by
// position.
_baudrates = anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1200","2400","4800","9600","14400","19200","38400","57600","115200"});
_lstsections = new anywheresoftware.b4a.objects.collections.List();
_templatetitle = "Script Templates";
_showtemplates = anywheresoftware.b4a.keywords.Common.True;
// Gap is also converted from dip, e.g. 50 dip becomes 75 px at density 1.5.
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
_filteron = anywheresoftware.b4a.keywords.Common.False;
_filtertext = "All";
_lsttemplates = new anywheresoftware.b4a.objects.collections.List();
return "";
}
}
