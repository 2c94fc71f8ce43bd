package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Runs as a B4A class, and through BA.SubDelegator the runtime can hand this instance a sub to run
 * by name.
 */
public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one name-to-Method table; it starts null and stays so until
     * something assigns it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Null until assigned, so any call through it before then throws NullPointerException.
     */
    public Common __c = null;
    /**
     * Every view wrapper below starts null, so using one before it is assigned throws
     * NullPointerException.
     */
    public PanelWrapper _panelseven = null;
    public PanelWrapper _panelzero = null;
    public PanelWrapper _panelone = null;
    public PanelWrapper _paneltwo = null;
    public PanelWrapper _panelthree = null;
    public PanelWrapper _panelfour = null;
    public PanelWrapper _panelfive = null;
    public PanelWrapper _paneleight = null;
    public PanelWrapper _panelnine = null;
    public PanelWrapper _panelten = null;
    /**
     * The numeric fields start at zero and the flag at false, so code reading them before
     * assignment sees those values.
     */
    public int _intone = 0;
    public LabelWrapper _hugetextlabel = null;
    public LabelWrapper _labeltwo = null;
    public LabelWrapper _labelthree = null;
    public LabelWrapper _labelfour = null;
    public LabelWrapper _labelfive = null;
    public LabelWrapper _labelsix = null;
    public LabelWrapper _labelseven = null;
    public LabelWrapper _labeleight = null;
    public LabelWrapper _labelzero = null;
    public LabelWrapper _labelone = null;
    public LabelWrapper _labelnine = null;
    public Object _tag = null;
    public datatypes._cartitem _cartitem = null;
    public double _doublefive = 0.0;
    public double _doublesix = 0.0;
    public boolean _flagseven = false;
    public EditTextWrapper _edittext = null;
    public int _inttwo = 0;
    public int _intseven = 0;
    public int _intthree = 0;
    public int _intfour = 0;
    public int _intfive = 0;
    public int _intsix = 0;
    public int _intvalue = 0;
    public ButtonWrapper _buttontwo = null;
    public ButtonWrapper _buttonzero = null;
    public ButtonWrapper _buttontwelve = null;
    public ButtonWrapper _buttonthirteen = null;
    public ButtonWrapper _buttonsix = null;
    public ButtonWrapper _buttonfour = null;
    public ButtonWrapper _buttonfifteen = null;
    public ButtonWrapper _buttonseven = null;
    public ButtonWrapper _buttoneight = null;
    public ButtonWrapper _buttonten = null;
    public ButtonWrapper _buttonone = null;
    public ButtonWrapper _buttonthree = null;
    public ButtonWrapper _buttonnine = null;
    public ButtonWrapper _buttoneleven = null;
    public ButtonWrapper _buttonfourteen = null;
}
