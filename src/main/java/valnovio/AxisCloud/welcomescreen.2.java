package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public SpinnerWrapper _spinnermodes = null;
    public countries _countries = null;
    public dataloadservicemicrobg _dataloadservicemicrobg = null;
    public datasaveservicemicrobg _datasaveservicemicrobg = null;
    public datatypes _datatypes = null;
    public dataverifyservicemicrobg _dataverifyservicemicrobg = null;
    public datefunctions _datefunctions = null;
    public device _device = null;
    public helpers _helpers = null;
    public melodymaster _melodymaster = null;
    public photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
    public pricemathfunctions _pricemathfunctions = null;
    public printerconstants _printerconstants = null;
    public programdata _programdata = null;
    public settings _settings = null;
    public uisizes _uisizes = null;
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.welcomescreen");
            // The sub table is shared by every instance and built once, from the first instance
            // that initializes.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals method is called by reflection; otherwise it runs as the
        // class_globals event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", welcomescreen.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    // Fills the modes spinner with the translated menu captions.
    public String _fillmodesspinner()
            throws Exception {
        // Clearing first keeps repeated calls from adding the captions twice.
        _spinnermodes.Clear();
        _spinnermodes.Add(main._translations._translate("mnuShop"));
        _spinnermodes.Add(main._translations._translate("mnuFasFood"));
        return "";
    }

    // Fills the numbers spinner with the values 5 to 15.
    public String _fillnumbersspinner()
            throws Exception {
        _spinnernumbers.Clear();
        // Both bounds are included, giving eleven entries.
        for (int i = 5; i <= 15; i++) {
            _spinnernumbers.Add(BA.NumberToString(i));
        }
        return "";
    }

    // Moves the logo off the right edge, slides it back in and slides the panel below it.
    public String _animateviews()
            throws Exception {
        // The logo is first placed one dip past the full screen width so it starts fully hidden,
        // and the animation below then slides it back to _logoleft.
        _imglogo.SetLayout(Common.PerXToCurrent(100.0F,
                ba) + Common.DipToCurrent(1),
                _imglogo.getTop(),
                _imglogo.getWidth(),
                _imglogo.getHeight());
        ImageViewWrapper image = _imglogo;
        image.SetLayoutAnimated(_animationduration,
                _logoleft,
                image.getTop(),
                _imglogo.getWidth(),
                _imglogo.getHeight());
        PanelWrapper panel = _pnlcontent;
        // Both animations share one duration, so the logo and the panel move together and finish
        // at the same time.
        int duration = _animationduration;
        int left = panel.getLeft();
        double top = _imglogo.getTop();
        double height = _imglogo.getHeight();
        // The panel's new top is derived from the logo's top, so the logo must be positioned
        // first; with top 20 and height 90 the panel lands at 20 + 119.7, truncated to 139.
        panel.SetLayoutAnimated(duration, left, (int) (top + height * 1.33),
                _pnlcontent.getWidth(),
                _pnlcontent.getHeight());
        return "";
    }
}
