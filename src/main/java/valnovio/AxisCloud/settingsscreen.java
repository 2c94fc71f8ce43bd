package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Class backing the settings screen; implementing BA.SubDelegator lets the framework route sub
 * calls to this instance by name instead of through direct Java calls.
 */
public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance, so the name-to-Method map is built once per class rather than per
     * screen.
     */
    private static HashMap<String, Method> htSubs;
/**
 * Starts null and must be assigned before any keyword helper is used, or calls through it throw a
 * NullPointerException.
 */
public Common __c = null;
public ButtonWrapper _button1 = null;
public ButtonWrapper _button2 = null;
public ButtonWrapper _button3 = null;
public ButtonWrapper _button4 = null;
public ButtonWrapper _button5 = null;
public ButtonWrapper _button6 = null;
public ButtonWrapper _button7 = null;
public ButtonWrapper _button8 = null;
public ButtonWrapper _button9 = null;
public ButtonWrapper _button10 = null;
public SpinnerWrapper _spinner1 = null;
public SpinnerWrapper _spinner2 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label4 = null;
public LabelWrapper _label5 = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label7 = null;
public LabelWrapper _label8 = null;
public PanelWrapper _panel1 = null;
public PanelWrapper _panel2 = null;
public PanelWrapper _panel3 = null;
public PanelWrapper _panel4 = null;
public PanelWrapper _panel5 = null;
public PanelWrapper _panel6 = null;
public ScrollViewWrapper _scrollview1 = null;
/**
 * Both flags start false, so any check on them reads false until code sets them.
 */
public boolean _flag1 = false;
public Object _object1 = null;
public boolean _flag2 = false;
/**
 * The three checkboxes and the printer settings screen stay null until created, so code must not
 * touch them before initialization.
 */
public valnovio.AxisCloud.customcheckbox _checkbox1 = null;
public valnovio.AxisCloud.customcheckbox _checkbox2 = null;
public valnovio.AxisCloud.customcheckbox _checkbox3 = null;
public valnovio.AxisCloud.printersettingsscreen _printersettings1 = null;
}
