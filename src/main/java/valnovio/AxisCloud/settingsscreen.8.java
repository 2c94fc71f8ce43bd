package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

/**
 * B4A class backing the settings screen; every view wrapper is only constructed in _class_globals
 * and needs initializing before use.
 */
public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
public LabelWrapper _label7 = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _panel4 = null;
public PanelWrapper _panel5 = null;
public ScrollViewWrapper _scrollview1 = null;
public boolean _screencreated = false;
public Object _syncobject = null;
public int _itemcount = 0;
public int _rowheight = 0;

// Creates the screen's views and sets the class-level defaults.
public String _class_globals() throws Exception {
_button1 = new ButtonWrapper();
_button2 = new ButtonWrapper();
_button3 = new ButtonWrapper();
_button4 = new ButtonWrapper();
_button5 = new ButtonWrapper();
_button6 = new ButtonWrapper();
_button7 = new ButtonWrapper();
_button8 = new ButtonWrapper();
_button9 = new ButtonWrapper();
_button10 = new ButtonWrapper();
_spinner1 = new SpinnerWrapper();
_spinner2 = new SpinnerWrapper();
_label1 = new LabelWrapper();
_label2 = new LabelWrapper();
_label3 = new LabelWrapper();
_label4 = new LabelWrapper();
_label5 = new LabelWrapper();
_label6 = new LabelWrapper();
_label7 = new LabelWrapper();
_label8 = new LabelWrapper();
_panel1 = new PanelWrapper();
_panel2 = new PanelWrapper();
_panel3 = new PanelWrapper();
_panel4 = new PanelWrapper();
_panel5 = new PanelWrapper();
_panel6 = new PanelWrapper();
_scrollview1 = new ScrollViewWrapper();
// Starts false so the screen's views are built only once; whatever sets it true is expected to run
// later.
_screencreated = false;
// A fresh lock object per instance, so locking on it serializes access only within this screen.
_syncobject = new Object();
_datachanged = false;
_checkbox1 = new customcheckbox();
_checkbox2 = new customcheckbox();
_checkbox3 = new customcheckbox();
_printersettings = new printersettingsscreen();
_printer = new printermain();
_spinner3 = new SpinnerWrapper();
// Together with _rowheight, 5 rows of 50 dip give 250 dip of content height.
_itemcount = 5;
// Converted to pixels for the current density, e.g. 100 px at a scale of 2.
_rowheight = Common.DipToCurrent(50);
return "";
}

}
