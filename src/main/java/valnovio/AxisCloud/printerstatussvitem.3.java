package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;

import wrappers.MiScrollView;

public class printerstatussvitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
	public int _height_head = 0;
	public int _height_foot = 0;
	public int _height_content = 0;
	public int _itemspacing = 0;
	public LabelWrapper _label_message = null;

public String  _buildrow(MiScrollView _msv,int _panel_w,int _panel_h) throws Exception{
int _padding_size = 0;
int _icon_size = 0;
int _ellips_label_padding = 0;
int _ellipsis_label_button_panel_w = 0;
 // row heights are fractions of the available panel height
_height_head = (int) (_panel_h*.20);
_height_foot = (int) (.15*_panel_h);
_message_height = (int) (_panel_h*.08);
_height_content = _height_foot+_message_height;
_content_panel.setVisible(false);
_item_checkbox._cb.setVisible(true);
// Once the program state is done, the item checkbox is hidden, and the country check below can
// hide it too; neither check shows it again.
if (programdata._current_state==programdata._state_done) { 
_item_checkbox._cb.setVisible(false);};
if (countries._selectedcountryindex==countries._saudiarabiaindex) { 
_item_checkbox._cb.setVisible(false);};
if (_item_checkbox.IsInitialized()) { 
// Items default to checked; a stored value in the item map overrides the default only when the map
// holds this checkbox's id.
_item_checkbox._setchecked(true);
 // restore the stored checked state of this item, if any
if (programdata._item_map.getSize()>0) { 
if (programdata._item_map.ContainsKey(_item_checkbox._id)) { 
_item_checkbox._setchecked(BA.ObjectToBoolean(programdata._item_map.Get(_item_checkbox._id)));
 };
 };
 };
_msv.addView(_head_panel.getObject(),_panel_w,_height_head,0,1,0,0);
_msv.addView(_content_panel.getObject(),_panel_w,_height_content,0,0,0,0);
// The foot panel sits under the message area, so its top equals the message height and the content
// height is message plus foot.
_content_panel.AddView(_foot_panel.getObject(),(int) (0),(int) (_message_height),(int) (_content_panel.getWidth()),(int) (_height_foot));
// The separator has zero height and marks the boundary between the message and the foot.
_content_panel.AddView(_separator_panel.getObject(),(int) (0),(int) (_message_height),(int) (_content_panel.getWidth()),(int) (0));
_label_message.setText(BA.ObjectToCharSequence(printerconstants._getstatusmessage(ba,_err_code)));
_label_message.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_label_message.setTextSize(programdata._textsize_small);
_label_message.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_content_panel.AddView(_label_message.getObject(),(int) (0),(int) (0),(int) (_content_panel.getWidth()),(int) (_message_height));
_padding_size = (int) (_itemspacing*3);
 // square size for the icons of the head row
_icon_size = (int) (_head_panel.getHeight()-_padding_size*2);
_head_panel.AddView(_head_icon.getObject(),_padding_size,_padding_size,_icon_size,_icon_size);
// The label starts to the right of the icon and its width is the head width minus the head height.
_head_panel.AddView(_head_label.getObject(),(int) (_head_icon.getLeft()+_head_icon.getWidth()+_padding_size),(int) (0),(int) (_head_panel.getWidth()-_head_panel.getHeight()),(int) (_head_panel.getHeight()));
// The indicator and the checkbox share the right edge of the head, the checkbox shifted left by
// one icon plus padding.
_head_panel.AddView(_head_indicator.getObject(),(int) (_head_panel.getWidth()-_icon_size),_padding_size,_icon_size,_icon_size);
_item_checkbox._layout(_head_panel,(int) (_head_panel.getWidth()-(_icon_size+_padding_size)),_padding_size,_icon_size,_icon_size);
_re_job_button.setText(BA.ObjectToCharSequence(main._strings.GetString("strRetry")));
_re_job_button.setTag(printerconstants._action_retry);
_re_job_button.setColor(programdata._color_button_normal);
_re_job_button.setPadding(new int[]{0,0,0,0});
_abort_button.setText(BA.ObjectToCharSequence(main._strings.GetString("strAbort")));
_abort_button.setTag(printerconstants._action_abort);
_abort_button.setColor(programdata._color_button_normal);
_abort_button.setPadding(new int[]{0,0,0,0});
_xreport_button.setText(BA.ObjectToCharSequence(main._strings.GetString("strXReport")));
_xreport_button.setTag(constants._rpt_xreport);
_xreport_button.setColor(programdata._color_button_normal);
_xreport_button.setPadding(new int[]{0,0,0,0});
_zreport_button.setText(BA.ObjectToCharSequence(main._strings.GetString("strZReport")));
_zreport_button.setTag(constants._rpt_zreport);
_zreport_button.setColor(programdata._color_button_normal);
_zreport_button.setPadding(new int[]{0,0,0,0});
_copy_receipt_label.setText(BA.ObjectToCharSequence(main._strings.GetString("lblCopyReceipt")));
_ellipsis_label.setText(BA.ObjectToCharSequence("..."));
_ellipsis_label.setPadding(new int[]{0,0,0,0});
_ellipsis_label.setColor(programdata._color_button_normal);
helpers._stylebutton(ba,_ellipsis_label);
_ellipsis_label.setPadding(new int[]{0,0,0,0});
_ellipsis_label.setPadding(new int[]{0,0,0,0});
_content_panel.setColor(_colorgroupheader);
_zreport_button.setColor(programdata._color_button_normal);
_copy_receipt_label.setColor(programdata._color_button_normal);
_copy_receipt_label.setPadding(new int[]{0,0,0,0});
// The ellipsis button takes a fifth of the foot width.
_ellips_label_padding = (int) (_foot_panel.getWidth()*.20);
 // two report buttons share the width left beside the ellipsis button
_ellipsis_label_button_panel_w = (int) ((_foot_panel.getWidth()-_itemspacing-_ellips_label_padding)*.50);
// The button, row and copy-receipt panels all cover the same area; the row and copy-receipt panels
// are hidden, so only the retry/abort buttons show at first.
_foot_panel.AddView(_button_panel.getObject(),(int) (0),(int) (0),(int) (_foot_panel.getWidth()),(int) (_foot_panel.getHeight()));
_foot_panel.AddView(_row_panel.getObject(),(int) (0),(int) (0),(int) (_foot_panel.getWidth()),(int) (_foot_panel.getHeight()));
_foot_panel.AddView(_copy_receipt_panel.getObject(),(int) (0),(int) (0),(int) (_foot_panel.getWidth()),(int) (_foot_panel.getHeight()));
_button_panel.AddView(_re_job_button.getObject(),(int) (0),(int) (0),(int) (_button_panel.getWidth()*.60),(int) (_foot_panel.getHeight()));
// Abort starts one spacing after the retry button, so together the two buttons span 100% of the
// panel width plus one spacing.
_button_panel.AddView(_abort_button.getObject(),(int) (_itemspacing+_re_job_button.getWidth()),(int) (0),(int) (_button_panel.getWidth()*.40),(int) (_foot_panel.getHeight()));
_row_panel.setVisible(false);
_row_panel.AddView(_zreport_button.getObject(),(int) (0),(int) (0),(int) (_ellipsis_label_button_panel_w),(int) (_row_panel.getHeight()));
_row_panel.AddView(_xreport_button.getObject(),(int) (_ellipsis_label_button_panel_w+_itemspacing),(int) (0),(int) (_ellipsis_label_button_panel_w),(int) (_row_panel.getHeight()));
_row_panel.AddView(_ellipsis_label.getObject(),(int) (_xreport_button.getLeft()+_xreport_button.getWidth()+_itemspacing),(int) (0),(int) (_ellips_label_padding),(int) (_row_panel.getHeight()));
_copy_receipt_panel.setVisible(false);
_copy_receipt_panel.AddView(_copy_receipt_label.getObject(),(int) (0),(int) (0),(int) (_copy_receipt_panel.getWidth()),(int) (_copy_receipt_panel.getHeight()));
// The error code is reset only after every view is added, then the layout is finished.
_seterrorcode(printerconstants._err_noerror);
_finishlayout();
return "";
}
}
