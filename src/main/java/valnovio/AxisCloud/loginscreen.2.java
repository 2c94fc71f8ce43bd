package valnovio.AxisCloud;
import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class loginscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public PanelWrapper _pnltoprightcorner = null;
    public ButtonWrapper _btnoptions = null;
    public ButtonWrapper _btnexit = null;

    public String _buildloginscreen() throws Exception{
 _loginconfigurations();
 _initloginfields();
 _gapwidth = uisizes._margin;
 int _versionbuttonheight;
 int _buttonwidth;
 int _logosize;
 int _fieldwidth;
 int _fieldheight;
 int _fieldleft;
 int _buttonheight;
 int _buttonwidthsmall;
 if ((main._orientation==main._portraitmode)) {
 _logosize = (int) (_pnlmain.getHeight()*0.14);
 _fieldwidth = (int) (_pnlmain.getWidth()*0.7);
 _fieldheight = (int) (_pnlmain.getHeight()*0.08);
 _buttonheight = (int) (_pnlmain.getHeight()*0.08);
 _fieldleft = (int) ((_pnlmain.getWidth()-_fieldwidth)*0.5);
 _buttonwidthsmall = (int) (_pnlmain.getWidth()*0.06);
 _buttonwidth = (int) (_pnlmain.getWidth()*0.5);
 _versionbuttonheight = (int) (_pnlmain.getHeight()*0.06);
 }else {
 _logosize = (int) (_pnlmain.getHeight()*0.18);
 _fieldwidth = (int) (_pnlmain.getWidth()*0.5);
 _fieldheight = (int) (_pnlmain.getHeight()*0.1);
 _buttonheight = (int) (_pnlmain.getHeight()*0.1);
 // In landscape the gap is taken out before centring, which shifts the fields half a gap left of
 // centre.
 _fieldleft = (int) ((_pnlmain.getWidth()-_fieldwidth-_gapwidth)*0.5);
 // Here the small button size comes from the height, not the width as in portrait, so it stays
 // square-sized relative to the shorter side.
 _buttonwidthsmall = (int) (_pnlmain.getHeight()*0.06);
 _buttonwidth = (int) (_pnlmain.getWidth()*0.6);
 _versionbuttonheight = (int) (_pnlmain.getHeight()*0.07);
 };
 _lbllogologin.setTextColor(programdata._color_label_second);
 _lbllogologin.setText(BA.ObjectToCharSequence(main._localization._getstring("lblVersion")+". "+B4AApplication.getVersionName()));
 // keep the logo size even
 if (Common.Not(_logosize%2==0)) {
 _logosize++;
 }
 // Two small buttons plus one gap between them come to about the field width: a 400 px field with
 // a 10 px gap gives 190 px buttons, and 190 + 10 + 190 = 390.
 _smallbuttonwidth = (int) (_fieldwidth*0.5-_gapwidth);
 _imglogofront.setVisible(true);
 _imglogofront.setGravity(Gravity.FILL);
 _imglogoback.setGravity(Gravity.FILL);
 _imglogomiddle.setGravity(Gravity.FILL);
 // The logo is centred in the top quarter of the panel: a 1000 px high panel with a 140 px logo
 // gives a top of (250 - 140) / 2 = 55.
 _pnlmain.AddView(_imglogoback.getObject(),(int) ((_pnlmain.getWidth()-_logosize)*0.5),(int) ((_pnlmain.getHeight()*0.25-_logosize)*0.5),_logosize,_logosize);
 _pnlmain.AddView(_imglogomiddle.getObject(),(int) ((_pnlmain.getWidth()-_logosize)*0.5),(int) ((_pnlmain.getHeight()*0.25-_logosize)*0.5),_logosize,_logosize);
 // Placed at the back logo's left and top, so the front image always sits on the same square as
 // the back and middle images.
 _pnlmain.AddView(_imglogofront.getObject(),_imglogoback.getLeft(),_imglogoback.getTop(),_logosize,_logosize);
 // The fields start at a quarter of the panel height, just under the logo area.
 _pnlmain.AddView(_edtusername.getObject(),_fieldleft,(int) (_pnlmain.getHeight()*0.25),_fieldwidth,_fieldheight);
 _pnlmain.AddView(_edtpassword.getObject(),_fieldleft,_gapwidth+(_edtusername.getTop()+_edtusername.getHeight()),_fieldwidth,_fieldheight);
 // Each icon is a square one field high, placed left of its field with a gap between them.
 _pnlmain.AddView(_usernameicon.getObject(),_fieldleft-_fieldheight-_gapwidth,_edtusername.getTop(),_fieldheight,_fieldheight);
 _pnlmain.AddView(_passwordicon.getObject(),_fieldleft-_fieldheight-_gapwidth,_edtpassword.getTop(),_fieldheight,_fieldheight);
 // The checkbox is half a field high and sits two gaps below the password field.
 _checkbox._addtoparent(_pnlmain,_fieldleft,_gapwidth*2+(_edtpassword.getTop()+_edtpassword.getHeight()),_fieldwidth,(int) (_fieldheight*0.5));
 // The login width (small + gap) * 2 equals the two action buttons plus the gap between them, plus
 // one extra gap.
 _pnlmain.AddView(_btnlogin.getObject(),_fieldleft,_checkbox._basepanel.getTop()+_checkbox._basepanel.getHeight()+_gapwidth,(_smallbuttonwidth+_gapwidth)*2,_buttonheight);
 _pnlmain.AddView(_btnleftaction.getObject(),_fieldleft,_btnlogin.getTop()+_btnlogin.getHeight()+_gapwidth*2,_smallbuttonwidth,_buttonheight);
 _pnlmain.AddView(_btnrightaction.getObject(),_btnleftaction.getLeft()+_btnleftaction.getWidth()+_gapwidth,_btnleftaction.getTop(),_smallbuttonwidth,_buttonheight);
 // With a saved password the left action is hidden and the right action takes the login button's
 // full width and left edge, so both are set from the login button, which must already be placed.
 if (!programdata._savedpassword.trim().equals("")) {
 _btnleftaction.setVisible(false);
 _btnrightaction.setWidth(_btnlogin.getWidth());
 _btnrightaction.setLeft(_btnlogin.getLeft());
 }else {
 _btnleftaction.setVisible(true);
 };
 _btnrightaction.setVisible(true);
 // Restored to the small width on every build, whichever branch ran above.
 _btnleftaction.setWidth(_smallbuttonwidth);
 _btnoptions.SetBackgroundImageNew(imageresources._bmp_initialoptions.getObject());
 _pnlmain.AddView(_btnoptions.getObject(),(int) (_pnlmain.getWidth()*0.01),(int) (_pnlmain.getHeight()*0.02),_buttonwidthsmall,_buttonwidthsmall);
 // The corner panels are 2.5 small buttons wide: a 30 px button gives 75 px squares.
 double _cornersize = _buttonwidthsmall*2.5;
 int _cornerpanelsize = (int) _cornersize;
 _pnlmain.AddView(_pnltopleftcorner.getObject(),0,0,_cornerpanelsize,_cornerpanelsize);
 _pnlmain.AddView(_pnltoprightcorner.getObject(),(int) (_pnlmain.getWidth()-_cornersize),0,_cornerpanelsize,_cornerpanelsize);
 _btnexit.SetBackgroundImageNew(imageresources._bmp_exitprogramx.getObject());
 _pnlmain.AddView(_btnexit.getObject(),(int) (_pnlmain.getWidth()-_buttonwidthsmall-_pnlmain.getWidth()*0.01),(int) (_pnlmain.getHeight()*0.02),_buttonwidthsmall,_buttonwidthsmall);
 _pnlmain.AddView(_pnlbottomrightcorner.getObject(),(int) (_pnlmain.getWidth()-_cornersize),(int) (_pnlmain.getHeight()-_cornersize),_cornerpanelsize,_cornerpanelsize);
 _btninfosite.SetBackgroundImageNew(imageresources._bmp_infosite.getObject());
 _pnlmain.AddView(_btninfosite.getObject(),(int) (_pnlmain.getWidth()-_buttonwidthsmall-_pnlmain.getWidth()*0.01),(int) (_pnlmain.getHeight()-_buttonwidthsmall-_pnlmain.getWidth()*0.02),_buttonwidthsmall,_buttonwidthsmall);
 // The version label is pinned to the bottom of the screen height, not the panel height.
 _pnlmain.AddView(_lbllogologin.getObject(),uisizes._margin,Common.PerYToCurrent(100.0F,ba)-_versionbuttonheight,_buttonwidth,_versionbuttonheight);
 _enableloginbuttons(true);
 _checkbox._basepanel.setVisible(true);
 _refreshlogin_labels();
 // The screen id is set only after all views are added.
 main._screen_id = main._screen_login;
 _labellogin_logo.setVisible(true);
 _labellogin_logo.setGravity(Gravity.CENTER);
 _labellogin_logo.setTextSize(programdata._textsize_huge);
 _labellogin_logo.setTextColor(Colors.White);
 _labellogin_logo.setText(BA.ObjectToCharSequence(""));
 _pnlmain.AddView(_labellogin_logo.getObject(),(int) (_pnlmain.getWidth()*0.25),(int) (_pnlmain.getHeight()-_pnlmain.getHeight()*0.2),(int) (_pnlmain.getWidth()*0.5),_buttonheight);
 // zero-width bar behind the label, grown elsewhere
 if (_showpressbar) {
 _pnlpressbar.setColor(programdata._color_button_pressed);
 _pnlmain.AddView(_pnlpressbar.getObject(),0,_labellogin_logo.getTop(),0,_buttonheight);
 _labellogin_logo.BringToFront();
 programdata._presscount = 0;
 };
 return "";
}
}
