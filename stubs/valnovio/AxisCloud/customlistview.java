// Stand-in for the B4A library class valnovio.AxisCloud.customlistview (xCustomListView): a vertical scrolling list of item panels, each with a value; raises eventName_ItemClick(index, value).
package valnovio.AxisCloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /** The text size and colour the caller uses for the items it builds. */
    public float _textsize = 14;
    public int _textcolor = Colors.Black;
    private BA callbackBA;
    private String eventName;
    private ScrollView scroll;
    private LinearLayout items;
    private final ArrayList<Object> values = new ArrayList<Object>();

    /** Creates the list: a ScrollView holding a vertical LinearLayout of item panels. */
    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        if (ba == null)
            ba = new BA(_ba, this, null, "valnovio.AxisCloud.customlistview");
        callbackBA = _ba;
        if (_callback instanceof B4AClass && ((B4AClass) _callback).getBA() != null)
            callbackBA = ((B4AClass) _callback).getBA();
        eventName = _eventname.toLowerCase(BA.cul);
        scroll = new ScrollView(_ba.getContext());
        items = new LinearLayout(_ba.getContext());
        items.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(items);
        return "";
    }

    /** The list's view, to be added to a panel. */
    public ConcreteViewWrapper _asview() throws Exception {
        ConcreteViewWrapper w = new ConcreteViewWrapper();
        w.setObject(scroll);
        return w;
    }

    /** Adds the panel as the last item, itemHeight high, with its value. */
    public String _add(PanelWrapper _pnl, int _itemheight, Object _value) throws Exception {
        final int index = values.size();
        final View v = _pnl.getObject();
        values.add(_value);
        items.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, _itemheight));
        if (callbackBA.subExists(eventName + "_itemclick")) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    callbackBA.raiseEvent(customlistview.this, eventName + "_itemclick", index, values.get(index));
                }
            });
        }
        return "";
    }

    /** Removes all the items. */
    public String _clear() throws Exception {
        items.removeAllViews();
        values.clear();
        return "";
    }

    /** The caller's obfuscated spelling of _add. */
    public String _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2(PanelWrapper _pnl, int _itemheight, Object _value) throws Exception {
        return _add(_pnl, _itemheight, _value);
    }

    /** The caller's obfuscated spelling of _asview. */
    public ConcreteViewWrapper _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3() throws Exception {
        return _asview();
    }

    /** The caller's obfuscated spelling of _clear. */
    public String _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4() throws Exception {
        return _clear();
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
