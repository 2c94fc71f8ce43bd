package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class itemtile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public int _offset = 0;
public int _color_tile_occup_text = 0;
public int _color_tile_empty_text = 0;
/**
 * Rebuilds the tile for the table's current status. Only the empty, occupied and reserved statuses
 * restyle the tile; any other status keeps whatever colours it already had.
 */
public String  _updatetile() throws Exception{
_initlayout();
// A null or empty name falls back to the localized "lblTable" text plus the table ID, so every
// tile still shows a label.
if (_table.Name!= null && _table.Name.equals("") == false) { 
_lbltablename.setText(BA.ObjectToCharSequence(_table.Name));
 }else {
_lbltablename.setText(BA.ObjectToCharSequence(main._viewhelper._findview("lblTable")+" "+BA.NumberToString(_table.ID)));
 };
_tableimage.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The case numbers follow the order of the values passed here: 0 empty, 1 occupied, 2 reserved.
switch (BA.switchObjectToInt(_table.iTableStat,programdata.statusEmpty,programdata.statusOccupied,programdata.statusReserved)) {
case 0: {
_tableimage.setBitmap(imageresources._bmp_emptytable.getObject());
_tilepanel.setColor(programdata._color_table_empty);
_lbltablename.setTextColor(_color_tile_empty_text);
 break; }
case 1: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable.getObject());
_tilepanel.setColor(programdata._color_table_occupied);
 // bitmap variant for the selected tile colour style
switch (BA.switchObjectToInt(main._tilecolorstyle,programdata.statusDefault,programdata.statusGray,programdata.statusRed,programdata.statusGreen,programdata.statusOrange)) {
case 0: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable.getObject());
 break; }
case 1: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable_gray.getObject());
 break; }
case 2: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable_red.getObject());
 break; }
case 3: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable_green.getObject());
 break; }
case 4: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable_orange.getObject());
 break; }
default: {
_tableimage.setBitmap(imageresources._bmp_occupiedtable.getObject());
 break; }
}
;
_lbltablename.setTextColor(_color_tile_occup_text);
_dataloadservice.setTextColor(_color_tile_occup_text);
_tilelabel.setTextColor(_color_tile_occup_text);
_refreshoccupiedinfo();
// The info label takes the top-left quarter, inset by _offset. With tile size 200, tile height 160
// and offset 4, it is 96 wide, 36 high, at (4,4).
_dataloadservice.setWidth((int) (_tilesize*0.5-_offset));
_dataloadservice.setHeight((int) (_tileheight*0.25-_offset));
_dataloadservice.setLeft(_offset);
_dataloadservice.setTop(_offset);
_dataloadservice.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
 break; }
case 2: {
_tilepanel.setColor(programdata._color_tablereserved);
// The label text is set before _refreshreservedinfo runs, so that call sees the "lblReserve"
// caption.
_dataloadservice.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_dataloadservice.setText(BA.ObjectToCharSequence(main._viewhelper._findview("lblReserve")));
_refreshreservedinfo();
_dataloadservice.setWidth((int) (_tileheight-_offset*2));
_dataloadservice.setTextColor(_color_tile_occup_text);
 // bitmap variant for the selected tile colour style
switch (BA.switchObjectToInt(main._tilecolorstyle,programdata.statusDefault,programdata.statusGray,programdata.statusRed,programdata.statusGreen,programdata.statusOrange)) {
case 0: {
_tableimage.setBitmap(imageresources._bmp_reservedtable.getObject());
 break; }
case 1: {
_tableimage.setBitmap(imageresources._bmp_reservedtable_gray.getObject());
 break; }
case 2: {
_tableimage.setBitmap(imageresources._bmp_reservedtable_red.getObject());
 break; }
case 3: {
_tableimage.setBitmap(imageresources._bmp_reservedtable_green.getObject());
 break; }
case 4: {
_tableimage.setBitmap(imageresources._bmp_reservedtable_orage.getObject());
 break; }
default: {
_tableimage.setBitmap(imageresources._bmp_reservedtable.getObject());
 break; }
}
;
_lbltablename.setTextColor(_color_tile_occup_text);
// On reserved tiles the tile label is made transparent, which hides it without changing the
// layout.
_tilelabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 break; }
}
;
return "";
}
}
