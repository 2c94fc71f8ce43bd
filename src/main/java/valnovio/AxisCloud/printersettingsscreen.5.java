package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

/**
 * Screen class for printer settings; exposes its panel through _getpanel and styles spinners from
 * the shared colour and style settings in programdata.
 */
public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
public String _applyspinnerstyle(SpinnerWrapper _spinner) throws Exception{
_spinner.setTextColor(programdata._color_spinner_text);
_spinner.setDropdownTextColor(programdata._color_label_second);
_spinner.setDropdownBackgroundColor(programdata._color_spinner_background);
_spinner.setPadding(new int[]{0,0,0,0});
 //choose style
switch (BA.switchObjectToInt(main._spinnerstyle,programdata._spinner_style_default,programdata._spinner_style_plain,programdata._spinner_style_red,programdata._spinner_style_green,programdata._spinner_style_orange)) {
case 0: //Default
_spinner.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_spinnerback.getObject()));
break;
case 1: //Plain
 //no background image
break;
case 2: //red
_spinner.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_backgroundspinnerred.getObject()));
break;
case 3: //green
_spinner.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_backgroundspinnergreen.getObject()));
break;
case 4: //orange
_spinner.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_backgroundspinnerorange.getObject()));
break;
default: //unknown style
_spinner.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_spinnerback.getObject()));
break;
}
;
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel() throws Exception{
return _panel;
}
public String _bttable_cellclick(int _x,int _y) throws Exception{
valnovio.AxisCloud.table _t = null;
// The clicked table is taken from the event sender, so this handler works only when raised by a
// table event.
_t = (valnovio.AxisCloud.table)(anywheresoftware.b4a.keywords.Common.Sender(ba));
 //clear the marker column, then mark the clicked row
{
final int step5 = 1;
final int limit5 = (int) (_t._getrowcount()-1);
// An empty table gives a limit of -1, so the loop does not run.
for (int _i = (int) (0); (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5))) {
_t._setcellvalue((int) (2),_i," ");
 }
};
// Column 2 holds the marker, and after this at most one row, the clicked one, shows "x".
_t._setcellvalue((int) (2),_y,"x");
return "";
}
}
