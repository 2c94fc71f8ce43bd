package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

/**
 * Welcome wizard screen as a B4A class; its fields are the class globals, reset to null or zero
 * until the class is initialized.
 */
public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance of the class, so it maps sub names to reflected methods for
     * BA.SubDelegator dispatch.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;

	/**
	 * Null until the framework injects the Common keywords instance; calls through it fail before
	 * initialization.
	 */
	public Common __c = null;
	public anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
	public anywheresoftware.b4a.objects.PanelWrapper _p2 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblsubtitle = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltext3 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblbalance = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbltime = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblfooter = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spinday = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spinmonth = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spinyear = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spinhour = null;
	public anywheresoftware.b4a.objects.SpinnerWrapper _spinmin = null;
	/**
	 * Paging state for the wizard; _currentstep and _laststep both start at zero.
	 */
	public int _pagenum = 0;
	public int _pageview = 0;
	public int _currentstep = 0;
	public int _laststep = 0;
	public boolean _pageisloaded = false;
	public anywheresoftware.b4a.objects.ButtonWrapper _next = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _back = null;
	public int _selectedmenuitem = 0;
	public int _selectedrowid = 0;
	public int _contenttop = 0;
	public anywheresoftware.b4a.objects.PanelWrapper _pnlcontent = null;
	public int _contentwidth = 0;
	public int _contentheight = 0;
	/**
	 * Step counts start at zero, so any comparison against them is meaningless until they are
	 * assigned.
	 */
	public int _steps_normal = 0;
	public int _steps_withtables = 0;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imgack = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imgback = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imgauth = null;
	public int _color_normaltop = 0;
	public int _color_normalbottom = 0;
	public int _color_pressedtop = 0;
	public int _color_pressedbottom = 0;
	public int _color_disabledtop = 0;
	public int _color_disabledbottom = 0;
	public int _color_dropdown = 0;
	public int _color_dropdowntext = 0;
	public int _text_size = 0;
	public int _left_offset = 0;
	public int _color_labels = 0;
	public int _color_info = 0;
	public int _right_offset = 0;
	public int _bottom_offset = 0;
	/**
	 * Starts false, so a freshly created instance behaves as the case without tables.
	 */
	public boolean _hastables = false;
	public int _top_offset = 0;
	public int _skip_forward = 0;
	public int _skip_backward = 0;
	/**
	 * Module references stay null until assigned, so the screen cannot call into them before that.
	 */
	public dateutils _dateutils = null;
	public main _mainmodule = null;
	public operationfunctions _operationfunctionsmodule = null;
	public imageresources _imageresourcesmodule = null;
	public scriptmaster _scriptmastermodule = null;
	public constants _constantsmodule = null;
}
