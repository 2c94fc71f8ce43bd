package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Screen class built on the B4A class runtime; implementing SubDelegator lets the runtime call its
 * subs by name, so renaming a field or sub can break lookups done from elsewhere.
 */
public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so one name-to-method table is shared by every instance of this screen.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Starts null, like every view and helper field below, so no field may be used before the
     * runtime has assigned it.
     */
    public Common __c = null;
    public PanelWrapper _panel1 = null;
    public PanelWrapper _panel2 = null;
    public PanelWrapper _panel3 = null;
    public PanelWrapper _panel4 = null;
    public PanelWrapper _panel5 = null;
    public PanelWrapper _panel6 = null;
    public PanelWrapper _panel7 = null;
    public SpinnerWrapper _spinner1 = null;
    public SpinnerWrapper _spinner2 = null;
    public SpinnerWrapper _spinner3 = null;
    public LabelWrapper _label1 = null;
    public LabelWrapper _label2 = null;
    public LabelWrapper _label3 = null;
    public LabelWrapper _label4 = null;
    public ButtonWrapper _button1 = null;
    public ButtonWrapper _button2 = null;
    public ButtonWrapper _button3 = null;
    public int _intvalue1 = 0;
    public printermain _printermain = null;
    public EditTextWrapper _edittext1 = null;
    public EditTextWrapper _edittext2 = null;
    public int _intvalue2 = 0;
    /**
     * The two mode values both start at 0, so they are only distinguishable once they are
     * assigned.
     */
    public int _mode_add = 0;
    public int _mode_edit = 0;
    public int _intvalue3 = 0;
    public int _intvalue4 = 0;
    public int _intvalue5 = 0;
    public int _intvalue6 = 0;
    public int _intvalue7 = 0;
    public settingsscreen _settingsscreen = null;
    public b4xorderedmap _orderedmap = null;
    public String _textvalue = "";
    public ScrollViewWrapper _scrollview = null;
    public boolean _flag = false;
    public PanelWrapper _panel8 = null;
    public PanelWrapper _panel9 = null;
    public PanelWrapper _panel10 = null;
    public PanelWrapper _panel11 = null;
    public PanelWrapper _panel12 = null;
    public PanelWrapper _panel13 = null;
    public PanelWrapper _panel14 = null;
    public PanelWrapper _panel15 = null;
}
