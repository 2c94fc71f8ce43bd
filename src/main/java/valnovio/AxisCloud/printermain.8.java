package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class printermain extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	/**
	 * Registry entry for a printer.
	 * Each printer has a numeric id, a name, a driver,
	 * connection parameters, script templates, serial numbers and groups.
	 */
	public static class _tactiveprinter
	{
		public boolean IsInitialized;
		public int id;
		public Object driver;
		public String name;
		public _tconnectionparameters connectionParams;
		public _printerscripts ScriptsTemplate;
		public String SerialNumber;
		/** Fiscal memory serial number of the printer. */
		public String FiscalMemorySN;
		public Map Groups;

		public void Initialize()
		{
			// Defaults are an id of 0, empty strings and fresh objects, so no field is left null
			// after Initialize.
			IsInitialized = true;
			id = 0;
			driver = new Object();
			name = "";
			connectionParams = new _tconnectionparameters();
			ScriptsTemplate = new _printerscripts();
			SerialNumber = "";
			FiscalMemorySN = "";
			Groups = new Map();
		}

		@Override
		public String toString()
		{ return BA.TypeToString(this, false); }
	}

	/**
	 * Removes the printer at the given index from the active printers list
	 * and releases the groups held for that index.
	 * @param IndexToRemove index of printer to remove
	 * @return always an empty string
	 */
	public String _removeprinter(int IndexToRemove) throws Exception
	{
		// An index out of range fails here, before any groups are released.
		activePrinters.RemoveAt(IndexToRemove);
		printerControl.releaseGroups(IndexToRemove);
		return "";
	}

	/**
	 * Checks if a printer with the same name (ignoring case) or the same ID is registered.
	 * @param Name printer name to check
	 * @param ID printer ID to check (string representation)
	 * @return true if a printer with matching name or ID exists
	 */
	public boolean _printerexists(String Name, String ID) throws Exception
	{
		anywheresoftware.b4a.BA.IterableList group1 = printerRegistry;
		int index2 = 0;
		int groupLen3 = group1.getSize();
		int n = index2;
		boolean bHasNext = n < groupLen3;
		_tactiveprinter p;
		while (bHasNext) {
			p = (_tactiveprinter)(group1.Get(index2));
			// Every name is checked before any ID. A null Name matches nothing here, because
			// equalsIgnoreCase returns false for null.
			if (p.name.equalsIgnoreCase(Name)) { 
				if (true) return true;};
			index2 = index2 + 1;
			bHasNext = index2 < groupLen3;
		}
		anywheresoftware.b4a.BA.IterableList group9 = printerRegistry;
		int index10 = 0;
		int groupLen11 = group9.getSize();
		n = index10;
		bHasNext = n < groupLen11;
		while (bHasNext) {
			p = (_tactiveprinter)(group9.Get(index10));
			// The ID string is parsed as a double and compared with the int id, so "3" and "3.0"
			// both match id 3. A non-numeric ID makes parseDouble throw, but only once no name has
			// matched and the registry is not empty.
			if (p.id == Double.parseDouble(ID)) { 
				if (true) return true;};
			index10 = index10 + 1;
			bHasNext = index10 < groupLen11;
		}
		// An empty registry reaches this line without parsing ID.
		return false;
	}
}
