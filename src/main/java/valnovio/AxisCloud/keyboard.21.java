package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.objects.LabelWrapper _label = null;
public int _tag_exponent = 0;
public String  _layoutviews() throws Exception{
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_buttonbackground.getObject())),Common.Colors.Black,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,Common.Colors.White,(int) (10));
_label.setTextColor(Common.Colors.Black);
_label.setGravity(Common.Gravity.CENTER);
// larger screens get a smaller caption
if (device._getdevicetype(ba) == device._device_evator) {
_label.setTextSize(programdata._textsize_large);
} else {
_label.setTextSize(programdata._textsize_huge);
}
_buttontwo.AddView((View)(_label.getObject()),(int) (0),(int) (0),_buttontwo.getWidth(),(int) (_buttontwo.getHeight()*0.15));
_buttonthirteen.Initialize(ba,"");
// Placement reads the label's top and height, so the label must be added first; the field starts
// 5% of the height below the label.
_buttontwo.AddView((View)(_buttonthirteen.getObject()),(int) (_buttontwo.getWidth()*0.1),(int) (_label.getTop()+_label.getHeight()+_buttontwo.getHeight()*0.05),(int) (_buttontwo.getWidth()*0.8),(int) (_buttontwo.getHeight()*0.1));
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_buttonthirteen.getObject())),Common.Colors.Black,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,programdata._color_field_keyboard_normal,(int) (10));
// Inset by 2 on each side, 4 in total, so the field's own styled border stays visible around the
// background; a 100x40 field gives a 96x36 background at (2,2).
_buttonthirteen.AddView((View)(_buttonbackground.getObject()),(int) (2),(int) (2),(int) (_buttonthirteen.getWidth()-4),(int) (_buttonthirteen.getHeight()-4));
// The text area starts at 30% of the field height and takes 70% minus 4, ending 4 pixels above the
// bottom.
_buttonthirteen.AddView((View)(_buttonone.getObject()),(int) (_buttonthirteen.getWidth()*0.05+2.0),(int) (_buttonthirteen.getHeight()*0.3),(int) (_buttonthirteen.getWidth()*0.7-2.0),(int) (_buttonthirteen.getHeight()*0.7-4.0));
// square item at the right edge of the field
_buttonthirteen.AddView((View)(_buttonthree.getObject()),(int) (_buttonthirteen.getWidth()-_buttonthirteen.getHeight()*0.9),(int) (_buttonthirteen.getHeight()*0.1),(int) (_buttonthirteen.getHeight()*0.8),(int) (_buttonthirteen.getHeight()*0.8));
_buttonone.setTag((Object)(_tag_exponent));
_buttonone.setTextColor(Common.Colors.Black);
_buttonone.setGravity(Common.Gravity.RIGHT);
// Later input goes to this view, which carries the exponent tag.
_currentlabel = _buttonone;
return "";
}
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
// Taps on this panel raise the ShowPanels event.
_buttontwo.Initialize(this.ba,"ShowPanels");
_controller._initialize(this.ba);
return "";
}
}
