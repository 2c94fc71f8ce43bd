// Stand-in for the B4A library class valnovio.AxisCloud.b4xorderedmap (B4XCollections' B4XOrderedMap): a map that keeps its keys in insertion order, over a real LinkedHashMap.
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class b4xorderedmap extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();

    public String _initialize(BA _ba) throws Exception {
        if (ba == null)
            ba = new BA(_ba, this, null, "valnovio.AxisCloud.b4xorderedmap");
        map.clear();
        return "";
    }

    /** Adds or replaces the value; a replaced key keeps its place. */
    public String _put(Object _key, Object _value) throws Exception {
        map.put(_key, _value);
        return "";
    }

    /** The value of the key, null when missing. */
    public Object _get(Object _key) throws Exception {
        return map.get(_key);
    }

    public boolean _containskey(Object _key) throws Exception {
        return map.containsKey(_key);
    }

    /** Removes the key (and its place in the order). */
    public String _removeitem(Object _key) throws Exception {
        map.remove(_key);
        return "";
    }

    public String _clear() throws Exception {
        map.clear();
        return "";
    }

    public int _getsize() throws Exception {
        return map.size();
    }

    /** A new list of the keys in insertion order. */
    public List _getkeys() throws Exception {
        List l = new List();
        l.setObject(new ArrayList<Object>(map.keySet()));
        return l;
    }

    /** A new list of the values in insertion order. */
    public List _getvalues() throws Exception {
        List l = new List();
        l.setObject(new ArrayList<Object>(map.values()));
        return l;
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
