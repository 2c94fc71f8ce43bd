package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class restaurantcarttable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    public PanelWrapper _cartpanel = null;
    public int _color_row = 0;
    public int _color_rowtext = 0;
    public int _color_row1 = 0;
    public int _color_rowtext1 = 0;
    public int _rowgap = 0;

	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.restaurantcarttable");
            // The method table is static and loaded only once, by the first instance.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", restaurantcarttable.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public String _addrow(String[] _data) throws Exception{
int _i = 0;
int _c = 0;
int _ct = 0;
PanelWrapper _p = null;
int _left = 0;
int _width = 0;
String _text = null;
LabelWrapper _l = null;
_i = 0;
_c = 0;
_ct = 0;
_p = new PanelWrapper();
// one value per column is required
if (_data.length!=_columnsizes.getSize()) { 
// A row with the wrong number of values is silently dropped and nothing is added.
return ("");};
// alternate the row colours
if (_rows.getSize()%2==0) { 
_c = _color_row;
_ct = _color_rowtext;
 }else {
_c = _color_row1;
_ct = _color_rowtext1;
 };
_p.Initialize(ba,"");
_p.setTag(_rowtag);
_rowpanel.Initialize(ba,"");
_rowpanel.setTag(_rowtag);
_initrow();
_scrollview.addView(_rowpanel.getObject(),_cartpanel.getWidth(),_rowheight,(int) (0),(int) (0),(int) (0),_rowgap);
{
final int step8 = 1;
final int limit8 = (int) (_columnsizes.getSize()-1);
for (_i = (int) (0); (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))  ) {
_left = (int)(BA.ObjectToNumber(_columnlefts.Get(_i)));
_width = (int)(BA.ObjectToNumber(_columnwidths.Get(_i)));
_text = _data[_i];
_l = new LabelWrapper();
_l.Initialize(ba,"ColLabel");
_l.setText(BA.ObjectToCharSequence(_text));
_l.setColor(_c);
_l.setTextColor(_ct);
_l.setTextSize(_textsize);
// Every label raises events as ColLabel, so the tag carries the column index.
_l.setTag(_i);
_l.setSingleLine(Common.True);
_l.setEllipsize("END");
_l.setGravity((int)(BA.ObjectToNumber(_columngravities.Get(_i))));
_l.setPadding(new int[]{Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (2)),Common.DipToCurrent((int) (1))});
// Labels stop _rowgap short of the row panel's height, leaving a strip below each row; height 40
// with gap 2 gives 38-tall labels.
_rowpanel.AddView(_l.getObject(),_left,(int) (0),_width,(int) (_rowpanel.getHeight()-_rowgap));
 }
};
_scrollview.scrollToBottom();
// This must stay after the colour choice, which counts existing rows.
_rows.Add(_rowpanel.getObject());
return "";
}
}
