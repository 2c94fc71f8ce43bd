package valnovio.AxisCloud;

import android.graphics.Bitmap;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;

public class itemtile extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public int _margin = 0;

    public String _applylayout() throws Exception {
        _tileimage.setGravity(Gravity.FILL);
        // Resets the tile before its views are added and recoloured.
        _resettile();
        // square picture, centred horizontally in the panel
        _basepanel.AddView(_tileimage.getObject(), (int) (_margin + (_panelwidth - _panelheight) * 0.5),
                (int) (_margin + (_panelheight - _panelheight) * 0.5), _panelheight - _margin * 2,
                _panelheight - _margin * 2);
        _basepanel.AddView(_namelabel.getObject(), _margin,
                (int) (_panelheight - (double) _panelheight / _panelwidth), _panelwidth - _margin * 2,
                (int) ((double) _panelheight / _panelwidth - _margin));
        _captionlabel.setColor(Colors.White);
        _detaillabel.setColor(Colors.White);
        // switchObjectToInt gives the index of the first match: 0 for the rest-main screen, 1 for
        // table-open, and -1 for any other screen.
        int screen = BA.switchObjectToInt(main._screen_id, main._screen_restmain, main._screen_tableopen);
        // Any screen other than rest-main lands here, but only table-open (1) changes the tile
        // further.
        if (screen != 0) {
            if (screen == 1) {
                // The photo is set only when the item names one and the store holds it. Otherwise
                // the image keeps whatever state _resettile left.
                if (!_item.itemPhoto.equals("") && programdata._photostore._containsphoto(_item.itemPhoto)) {
                    _tileimage.setBitmap((Bitmap) programdata._photostore._getphoto(_item.itemPhoto));
                }
                if (settings._showitemphotos) {
                    // the name sits below the picture
                    _namelabel.setTop((int) (_panelheight - (double) _panelheight / _panelwidth));
                    _namelabel.setHeight((int) ((double) _panelheight / _panelwidth - _margin));
                } else {
                    // no pictures: the name fills the tile
                    _namelabel.setTop(_margin);
                    _namelabel.setHeight(_panelheight - _margin);
                    // This branch runs only when photos are off, so this always hides the image.
                    _tileimage.setVisible(settings._showitemphotos);
                    _namelabel.setColor(Colors.Transparent);
                    _namelabel.setPadding(new int[]{0, 0, 0, 0});
                }
            }
        } else if (_tableinfo.iTableStat != programdata._tablestatusfree
                && _tableinfo.iTableStat != programdata._tablestatusclosed) {
            int iTableStat = _tableinfo.iTableStat;
            int busyStatus = programdata._tablestatusbusy;
        }
        // Subs return an empty string when there is no result.
        return "";
    }
}
