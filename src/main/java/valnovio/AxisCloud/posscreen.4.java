package valnovio.AxisCloud;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import de.qualalor.viewpager.AHPageContainer;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public PanelWrapper _pnldividerleft = null;
public PanelWrapper _dialogpanel = null;
public AHPageContainer _pagecontainer = null;
public int _buttontextsize = 0;

public String  _build_functionbuttons() throws Exception{
int _i = 0;
PanelWrapper _pnl = null;
ImageViewWrapper _btnimage = null;
LabelWrapper _btncaption = null;
ButtonWrapper _button = null;
int _panelwidth = 0;
float _pagecount = 0f;
int _pnlheight = 0;
int _lastnumber = 0;
int _switchvar = 0;
int _switchvar_shop = 0;
// Panel height leaves out the corner radius of the divider.
_pnlheight = _pnldividerleft.getHeight()-uisizes.cornerRadius;
// The page title is ceil(0.25*total width)+1, e.g. width 10 gives ceil(2.5)+1 = 4.
_pagecount = (float) (Common.Ceil(0.25*programdata._layoutinfo._gettotalwidth())+1);
_pagecontainer.AddPage((View)(_dialogpanel.getObject()),BA.NumberToString(_pagecount));
_lastnumber = (int) (4);
// Shop and fast-food modes show only three function buttons
if (main._currentmode==main._intmode_shop || main._currentmode==main._intmode_ffood) { 
_lastnumber = (int) (2);
 };
for (_i = 0; _i <= _lastnumber; _i++) {
_pnl = new PanelWrapper();
_pnl.Initialize(ba,"");
_btnimage = new ImageViewWrapper();
_btnimage.Initialize(ba,"");
_btncaption = new LabelWrapper();
_btncaption.Initialize(ba,"");
_button = new ButtonWrapper();
_button.Initialize(ba,"Additional_Functions");
_btncaption.setTextSize((float) (_buttontextsize));
_btncaption.setTextColor(programdata._color_button_text);
// The index in the tag is the only thing that tells the buttons apart. All of them raise the same
// Additional_Functions event, and the switches below map the tag to an icon and caption.
_button.setTag((Object)(_i));
// The panel carries the same index as its button.
_pnl.setTag(_button.getTag());
// Integer width of one slot, e.g. a 500 px divider with five buttons gives 100. It is recomputed
// on every pass but never changes.
_panelwidth = (int) (_pnldividerleft.getWidth()/(double)((_lastnumber+1)));
if (_i<_lastnumber) { 
if (_i==0) { 
// The first panel is shifted right by 1 dip and narrowed by the same amount.
_dialogpanel.AddView((View)(_pnl.getObject()),Common.DipToCurrent((int) (1)),(int) (0),_panelwidth-Common.DipToCurrent((int) (1)),_pnlheight);
 }else {
// Each slot after the first starts at i*(width+1 dip), leaving a 1 dip gap between panels.
_dialogpanel.AddView((View)(_pnl.getObject()),(int) (_i*(_panelwidth+Common.DipToCurrent((int) (1)))),(int) (0),_panelwidth,_pnlheight);
 };
 };
// The last button panel takes the remaining width
if (_i==_lastnumber) { 
// The x step matches the other panels. The width is the divider width minus i narrowed slots, e.g.
// 500 px, i=4, 1 dip = 1 px: x=404, width=500-99*4=104.
_dialogpanel.AddView((View)(_pnl.getObject()),(int) (_i*(_panelwidth+Common.DipToCurrent((int) (1)))),(int) (0),(int) (_pnldividerleft.getWidth()-(_panelwidth-Common.DipToCurrent((int) (1)))*_i),_pnlheight);
 };
// Children are sized from the panel's own width and height, so the panel must already be added to
// the dialog with its layout.
_pnl.AddView((View)(_button.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
// The caption fills the bottom 40% of the panel.
_pnl.AddView((View)(_btncaption.getObject()),(int) (0),(int) (_pnl.getHeight()-_pnl.getHeight()*0.4),_pnl.getWidth(),(int) (_pnl.getHeight()*0.4));
// The icon is a square 0.7 of the panel height, centered horizontally, e.g. width 100, height 100:
// x=15, size 70.
_pnl.AddView((View)(_btnimage.getObject()),(int) ((_pnl.getWidth()-_pnl.getHeight()*0.7)*0.5),(int) (0),(int) (_pnl.getHeight()*0.7),(int) (_pnl.getHeight()*0.7));
_btnimage.setGravity(Common.Gravity.FILL);
_btncaption.setGravity(Common.Gravity.CENTER);
helpers._apply_viewstyle(ba,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View)(_button.getObject())),programdata._color_button_text,programdata._color_button_normal,programdata._color_button_normal,programdata._color_button_pressed,programdata._color_button_pressed,programdata._color_button_disabled,programdata._color_button_disabled,(int) (0));
if (main._currentmode==main._intmode_shop || main._currentmode==main._intmode_ffood) { 
// Tags 0 to 2 are Clear, Search and Camera scan. In the other modes these move to 2 to 4, after
// Kitchen and Back.
_switchvar = BA.switchObjectToInt(_button.getTag(),(int) (0),(int) (1),(int) (2));
switch (_switchvar) {
case 0: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_delete.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnClear")));
 break; }
case 1: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_search.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnSearch")));
 break; }
case 2: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_scan_payment.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnCameraScan")));
 break; }
}
;
 }else {
_switchvar_shop = BA.switchObjectToInt(_button.getTag(),(int) (0),(int) (1),(int) (2),(int) (3),(int) (4));
switch (_switchvar_shop) {
case 0: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_kitchener.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("strSendTokitchen")));
 break; }
case 1: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_exiticon.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnBack")));
 break; }
case 2: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_delete.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnClear")));
 break; }
case 3: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_search.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnSearch")));
 break; }
case 4: {
_btnimage.SetBackgroundImageNew((android.graphics.Bitmap)(imageresources._bmp_scan_payment.getObject()));
_btncaption.setText(BA.ObjectToCharSequence(main._lang.translate("btnCameraScan")));
 break; }
}
;
 };
// Icons are shown only on large low-density screens; otherwise the caption is centered
if (programdata._screenscale<=1.5 && (programdata._screenwidth>=1200 || programdata._screenheight>=1200)) { 
_btnimage.setVisible(Common.True);
 }else {
_btnimage.setVisible(Common.False);
// Y is 0.3 of the panel height, so a 100 px panel puts the 40 px caption at 30.
_btncaption.SetLayout((int) (0),(int) ((_pnl.getHeight()-_pnl.getHeight()*0.4)*0.5),_pnl.getWidth(),(int) (_pnl.getHeight()*0.4));
 };
 }
// The sub always returns an empty string.
return "";
}
}
