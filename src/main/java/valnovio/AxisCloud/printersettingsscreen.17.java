package valnovio.AxisCloud;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public int _rowheight = 0;

/**
 * Adds one setting row for _parametername at vertical offset _top inside _sv and returns the top
 * for the next row. _top is returned unchanged when the row already exists, so callers can call
 * this repeatedly without duplicating rows.
 */
public int  _addsettingrow(anywheresoftware.b4a.objects.ScrollViewWrapper _sv,int _top,int _parametername,String _currentvalue) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _elementheight = 0;
int _labelwidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.SpinnerWrapper _spn = null;
anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
valnovio.AxisCloud.table _tbl = null;
String[] _titles = null;
String[] _notfoundmesage = null;
anywheresoftware.b4a.objects.Serial _bt = null;
int _index = 0;
String _device = "";
anywheresoftware.b4a.BA.IterableList group1;
int index1;
int groupLen1;
// a row for this parameter is already on screen
if (_settingrows.IsRowShown(_parametername)) { 
return _top;};
// panel that holds the row on the scroll view
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_elementheight = _rowheight;
_p.Initialize(ba,"");
// The panel is given a tentative height of one row plus four gaps. The paired-device case later
// resizes it, and the returned top is always taken from the panel's final height.
_sv.getPanel().AddView((android.view.View)(_p.getObject()),(int) (0),(int) (_top+uisizes._gapwidth),_sv.getWidth(),(int) (_elementheight+uisizes._gapwidth*4));
_labelwidth = 0;
// Labels take the left third of the panel width, and the input view fills the remaining two
// thirds. For example, a 600 px panel gets a 198 px label and a 402 px input.
_labelwidth = (int) (_p.getWidth()*0.33);
// Each named parameter maps to a case index in the order listed. A name outside this list adds an
// empty panel but still advances _top.
switch (BA.switchObjectToInt(_parametername,main._ps_baudrate,main._ps_ipaddress,main._ps_ipport,main._ps_password,main._ps_userid,main._ps_serialport,main._ps_devicemac)) {
case 0: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_spn = new anywheresoftware.b4a.objects.SpinnerWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblbaudrate")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (uisizes._gapwidth*3),_labelwidth,_elementheight);
_spn.Initialize(ba,"spnSetting");
_spn.setTag((Object)(_parametername));
_spn.AddAll(_settingchoices);
// The spinner is placed at the label's measured width rather than _labelwidth. It is nudged down
// by 5% of the row height so it lines up with the label text.
_p.AddView((android.view.View)(_spn.getObject()),_lbl.getWidth(),(int) (uisizes._gapwidth*3+_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),_elementheight);
_lbl.setTextColor(programdata._color_label_first);
_applyspinnerstyle(_spn);
// IndexOf matches the stored value against _settingchoices as text. An empty or unknown value
// therefore yields -1.
_index = _settingchoices.IndexOf(_currentvalue);
// fall back to the fourth choice when the current value is not listed
if (_index==-1) { 
// Index 3 is used unconditionally. This assumes _settingchoices holds at least four entries, and
// setSelectedIndex receives 3 whatever the list length.
_index = (int) (3);};
_spn.setSelectedIndex(_index);
// The row is registered under the parameter name, which is what makes the IsRowShown check at the
// top of the method return early on later calls.
_settingrows.AddRow(_parametername,_spn.getObject());
 break; }
case 1: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblIPsettings")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_labelwidth,_elementheight);
_edt.Initialize(ba,"edtSetting");
_edt.setText(BA.ObjectToCharSequence(_currentvalue));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edt.setTag((Object)(_parametername));
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lbl.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+5));
// The edit box is 90% of the row height, offset by 5%, which centres it vertically. For example, a
// 100 px row gives a 90 px box at y 5.
_p.AddView((android.view.View)(_edt.getObject()),_lbl.getWidth(),(int) (_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),(int) (_elementheight*0.9));
_settingrows.AddRow(_parametername,_edt.getObject());
 break; }
case 2: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblIPPort")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_labelwidth,_elementheight);
_edt.Initialize(ba,"edtSetting");
_edt.setText(BA.ObjectToCharSequence(_currentvalue));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edt.setTag((Object)(_parametername));
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// numeric keyboard for the port
_edt.setInputType((int) (2));
_lbl.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+5));
_p.AddView((android.view.View)(_edt.getObject()),_lbl.getWidth(),(int) (_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),(int) (_elementheight*0.9));
_settingrows.AddRow(_parametername,_edt.getObject());
 break; }
case 3: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblPassword")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_labelwidth,_elementheight);
_edt.Initialize(ba,"edtSetting");
_edt.setText(BA.ObjectToCharSequence(_currentvalue));
// Unlike the other edit rows, the password and user rows get no tag. Any handler that reads the
// parameter name from the tag will see none for these two views.
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+5));
_p.AddView((android.view.View)(_edt.getObject()),_lbl.getWidth(),(int) (_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),(int) (_elementheight*0.9));
_settingrows.AddRow(_parametername,_edt.getObject());
 break; }
case 4: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblUsernamesettings")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_labelwidth,_elementheight);
_edt.Initialize(ba,"edtSetting");
_edt.setText(BA.ObjectToCharSequence(_currentvalue));
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbl.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+5));
_p.AddView((android.view.View)(_edt.getObject()),_lbl.getWidth(),(int) (_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),(int) (_elementheight*0.9));
_settingrows.AddRow(_parametername,_edt.getObject());
 break; }
case 5: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(main._language.GetText("lblPortSettings")+": "));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_labelwidth,_elementheight);
_edt.Initialize(ba,"edtSetting");
_edt.setText(BA.ObjectToCharSequence(_currentvalue));
_edt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_edt.setTag((Object)(_parametername));
_lbl.setTextColor(programdata._color_label_first);
helpers._apply_viewstyle(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_edt.getObject()))),anywheresoftware.b4a.keywords.Common.Colors.White,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_pressed,(int) (programdata._button_rounding+5));
_p.AddView((android.view.View)(_edt.getObject()),_lbl.getWidth(),(int) (_elementheight*0.05),(int) (_p.getWidth()-_labelwidth),(int) (_elementheight*0.9));
_settingrows.AddRow(_parametername,_edt.getObject());
 break; }
case 6: {
_tbl = new valnovio.AxisCloud.table();
_titles = new String[(int) (3)];
java.util.Arrays.fill(_titles,"");
_notfoundmesage = new String[(int) (1)];
java.util.Arrays.fill(_notfoundmesage,"");
_titles[(int) (0)] = main._language.GetText("lblName");
_titles[(int) (1)] = "MAC";
_titles[(int) (2)] = "";
_notfoundmesage[(int) (0)] = main._language.GetText("strBluetoothNoPairedDevices");
_bt = new anywheresoftware.b4a.objects.Serial();
// The Serial object is only used here to enumerate paired devices. Every GetPairedDevices call
// below re-reads the list, so the size used for the height and the rows iterated can differ if
// pairing changes in between.
_bt.Initialize("BTPort");
_tbl._initialize(ba,printersettingsscreen.this,"BTTable");
_tbl._add_toview((anywheresoftware.b4a.objects.ConcreteViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_p.getObject()))),(int) (0),(int) (0),_p.getWidth(),_elementheight);
// one row per paired device plus the header
_p.setHeight((int) (_tbl._getRowHeight()*_bt.GetPairedDevices().getSize()+_tbl._getHeaderHeight()));
// The table height is copied from the resized panel so the table fills it exactly. Scrolling is
// turned off next, so every row must fit within this height.
_tbl._setHeight(_p.getHeight());
_tbl._setTextSize(programdata._textsize_small);
_tbl._setScrollable(anywheresoftware.b4a.keywords.Common.False);
_tbl._setSelectable(anywheresoftware.b4a.keywords.Common.False);
_tbl._setResizable(anywheresoftware.b4a.keywords.Common.False);
if (_bt.GetPairedDevices().getSize()==0) { 
// no paired devices: show the message as the only header cell
_tbl._initialize_table((int) (1),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False);
_tbl._setheaderrow(_notfoundmesage);
// A single column spanning the full table width carries the not-found message.
_tbl._setColumnWidths(new int[]{_tbl._getTableWidth()});
// No extra bottom margin is added when the device table is empty.
_bottommargin = (int) (0);
 }else {
_tbl._initialize_table((int) (3),anywheresoftware.b4a.keywords.Common.Gravity.CENTER,anywheresoftware.b4a.keywords.Common.False);
_tbl._setheaderrow(_titles);
// Column widths are 45% for the name, 45% for the MAC and 10% for the blank third column. Because
// of int truncation, the widths can sum to slightly less than the table width.
_tbl._setColumnWidths(new int[]{(int) (_tbl._getTableWidth()*0.45),(int) (_tbl._getTableWidth()*0.45),(int) (_tbl._getTableWidth()*0.1)});
group1 = _bt.GetPairedDevices().Keys();
index1 = 0;
groupLen1 = group1.getSize();
while (index1 < groupLen1) {
_device = BA.ObjectToString(group1.Get(index1));
index1++;
// Each row holds the device key, its paired value looked up by that key, and a single space for
// the blank third column.
_tbl._add_row(new String[]{_device,BA.ObjectToString(_bt.GetPairedDevices().Get((Object)(_device)))," "});
 }
};
_settingrows.AddRow(_parametername,(Object)(_tbl));
 break; }
}
;
// The next row starts below this panel's final height plus one gap.
_top = (int) (_top+_p.getHeight()+uisizes._gapwidth);
// The settings scroll panel grows by _bottommargin on every added row, not by the row height
// itself. This applies whichever case ran.
_settingsscrollview.getPanel().setHeight((int) (_settingsscrollview.getPanel().getHeight()+_bottommargin));
return _top;
}
}
