package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class printermain extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public int _counter = 0;
    
    public static class _printer {
        public boolean IsInitialized;
        public int id;
        public String name;
        public Object ref;
        public void Initialize() {
            IsInitialized = true;
            id = 0;
            // Starting with an empty name lets the name lookup call equals without a null check.
            name = "";
            ref = new Object();
        }
        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
    public _printer getPrinter (int id) throws Exception{
		// A missing id gives null instead of an error, so callers must check the result.
		return (_printer) (printers.ContainsKey(id) ? printers.Get(id) : Common.Null);
	}
    public _printer getPrinterByName (String name) throws Exception{
		BA.IterableList values = printers.Values();
		int size = values.getSize();
		for (int i = 0; i < size; i++) {
			_printer p = (_printer) values.Get(i);
			// The first printer in value order whose name matches exactly is returned, so a
			// duplicate name hides any later entry with that name.
			if (p.name.equals(name)) {
				return p;
			}
		}
		return (_printer) Common.Null;
	}
    public List getPrinterNames() throws Exception{
		// A new list is built on each call, so changing it leaves the stored printers as they
		// were. Duplicate names are kept.
		List sd = new List();
		sd.Initialize();
		BA.IterableList values = printers.Values();
		int size = values.getSize();
		for (int i = 0; i < size; i++) {
			sd.Add(((_printer) values.Get(i)).name);
		}
		return sd;
	}
    // Advances the counter by the configured step.
    public String _advancecounter() throws Exception{
		_counter += _counterstep;
		return "";
	}
}
