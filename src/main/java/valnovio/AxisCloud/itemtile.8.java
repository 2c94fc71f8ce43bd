package valnovio.AxisCloud;
import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class itemtile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
// margin between the tile's edge and its child views
public int _data = 0;
public String _loadtile() throws Exception{
if (main._interfacemode==main._intmode_res || main._interfacemode==main._intmode_cafe) { 
// Only the restaurant main screen builds the image layout here. The table-open screen and other
// modes go through _refreshtile instead.
switch (BA.switchObjectToInt(main._screen_id,main._screen_restmain,main._screen_tableopen)) {
case 0: {
if (_tableitem.iTableStat==programdata._tablestatusempty) { 
_tileimage.setBitmap(imageresources._bmp_emptytable.getObject());
_cellpanel.setColor(programdata._color_table_empty);
 }else if(_tableitem.iTableStat==programdata._tablestatusoccupied) { 
_cellpanel.setColor(programdata._color_table_occupied);
// the bitmap variant follows the table's state key
switch (BA.switchObjectToInt(main._tablestate,programdata._tablestate_normal,programdata._tablestate_gray,programdata._tablestate_red,programdata._tablestate_green,programdata._tablestate_orange)) {
case 0: {
_tileimage.setBitmap(imageresources._bmp_occupiedtable.getObject());
 break; }
case 1: {
_tileimage.setBitmap(imageresources._bmp_occupiedtable_gray.getObject());
 break; }
case 2: {
_tileimage.setBitmap(imageresources._bmp_occupiedtable_red.getObject());
 break; }
case 3: {
_tileimage.setBitmap(imageresources._bmp_occupiedtable_green.getObject());
 break; }
case 4: {
_tileimage.setBitmap(imageresources._bmp_occupiedtable_orange.getObject());
 break; }
// Any unknown state key falls back to the normal occupied bitmap.
default: {
_tileimage.setBitmap(imageresources._bmp_occupiedtable.getObject());
 break; }
}
;
 }else if(_tableitem.iTableStat==programdata._tablestatusreserved) { 
_cellpanel.setColor(programdata._color_tablereserved);
switch (BA.switchObjectToInt(main._tablestate,programdata._tablestate_normal,programdata._tablestate_gray,programdata._tablestate_red,programdata._tablestate_green,programdata._tablestate_orange)) {
case 0: {
_tileimage.setBitmap(imageresources._bmp_reservedtable.getObject());
 break; }
case 1: {
_tileimage.setBitmap(imageresources._bmp_reservedtable_gray.getObject());
 break; }
case 2: {
_tileimage.setBitmap(imageresources._bmp_reservedtable_red.getObject());
 break; }
case 3: {
_tileimage.setBitmap(imageresources._bmp_reservedtable_green.getObject());
 break; }
case 4: {
_tileimage.setBitmap(imageresources._bmp_reservedtable_orage.getObject());
 break; }
default: {
_tileimage.setBitmap(imageresources._bmp_reservedtable.getObject());
 break; }
}
;
 };
_tileimage.BringToFront();
_tileimage.setGravity(Common.Gravity.FILL);
_preparetile();
// The image is a square of side _tilesize-2*_data, centred in the tile. With width 200, height
// 180, size 160 and _data 4, the left edge is 4+20=24, the top is 4+10=14 and the side is 152.
_cellpanel.AddView((View)(_tileimage.getObject()),(int)(_data+(_tilewidth-_tilesize)*0.5),(int)(_data+(_tileheight-_tilesize)*0.5),_tilesize-_data*2,_tilesize-_data*2);
// The icon is a square of side _tileheight-2*_data, centred on the panel's current size, not on
// _tilewidth.
_cellpanel.AddView((View)(_tileicon.getObject()),(int)((_cellpanel.getWidth()-(_tileheight-_data*2))*0.5),(int)((_cellpanel.getHeight()-(_tileheight-_data*2))*0.5),_tileheight-_data*2,_tileheight-_data*2);
// The label height is 35% of the panel's current height, so it follows any resize made before this
// point.
_cellpanel.AddView((View)(_tilelabel.getObject()),_data,(int)(_data*0.9),_tilewidth-_data*2,(int)(_cellpanel.getHeight()*0.35));
_tilelabel.setColor(Common.Colors.Transparent);
_tilelabel.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_tileimage.setVisible(true);
break; }
case 1: {
_refreshtile();
break; }
}
;
 }else {
_refreshtile();
 };
// Info takes the top-left quarter and the counter the top-right quarter, each inset by _data.
_cellpanel.AddView((View)(_infoview.getObject()),_data,_data,(int)(_tilewidth/2.0-_data),(int)(_tileheight*0.25-_data));
_infoview.setVisible(settings._showinfo);
_infoview.setPadding(new int[]{Common.DipToCurrent(2),(int) (0),(int) (0),(int) (0)});
_cellpanel.AddView((View)(_counterview.getObject()),(int)(_tilewidth*0.5),_data,(int)(_tilewidth*0.5-_data),(int)(_tileheight*0.25-_data));
_counterview.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_counterview.setVisible(settings._showcounter);
// The overlay covers the whole tile. It is added after the other views, so it sits above them.
_cellpanel.AddView((View)(_overlayview.getObject()),(int) (0),(int) (0),_tilewidth,_tileheight);
// On this device in restaurant or cafe mode, info moves up 2dip and the counter stays level with
// it.
if (device._isdevice(ba,device._device_sunmiv1) && (main._interfacemode==main._intmode_res || main._interfacemode==main._intmode_cafe)) { 
_infoview.setTop((int) (-Common.DipToCurrent(2)));
_counterview.setTop(_infoview.getTop());
 };
_updatetile();
return "";
}
}
