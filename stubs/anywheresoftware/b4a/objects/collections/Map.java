// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.collections.Map): a B4A map over a real LinkedHashMap (MyMap), keeping insertion order.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<Map.MyMap> {

    public void Initialize() {
        setObject(new MyMap());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public boolean ContainsKey(Object key) {
        return getObject().containsKey(key);
    }

    public Object Remove(Object key) {
        return getObject().remove(key);
    }

    public Object GetKeyAt(int index) {
        return at(getObject().keySet().iterator(), index);
    }

    public Object GetValueAt(int index) {
        return at(getObject().values().iterator(), index);
    }

    private static Object at(Iterator<Object> it, int index) {
        for (int i = 0; i < index; i++)
            it.next();
        return it.next();
    }

    /** The keys, in order, for For Each. */
    public BA.IterableList Keys() {
        return listOf(getObject().keySet());
    }

    /** The values, in order, for For Each. */
    public BA.IterableList Values() {
        return listOf(getObject().values());
    }

    private static List listOf(java.util.Collection<Object> items) {
        List l = new List();
        l.setObject(new ArrayList<Object>(items));
        return l;
    }

    public int getSize() {
        return getObject().size();
    }

    public void Clear() {
        getObject().clear();
    }

    /** The map a B4A Map wraps. */
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }
}
