package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

public class printermain extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public List _rows = null;
public int _counter = 0;
public Object _lock = null;

	public static class _printerscripts{
		public List Details;
public List Footers;
public List Headers;
public boolean IsInitialized;
public List Totals;

/**
 * Sets the flag and gives all four lists fresh instances, dropping any earlier contents.
 */
public void Initialize() {
IsInitialized = true;
Headers = new List();
Details = new List();
Totals = new List();
Footers = new List();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Every field is reset here, so calling this again discards existing rows, settings, items and
 * messages. The timeout starts at 500 and the counter at zero.
 */
public String  _class_globals() throws Exception{
_scripts = new _printerscripts();
_rows = new List();
_settings = new Map();
_items = new List();
_counter = (int) (0);
_timeout = (int) (500);
_lock = new Object();
_statusscreen = new printerstatusscreen();
_messages = new List();
_defaultcode = "00000000";
return "";
}
// Allows all operations on the current thread, on API levels above 9.
public String  _enablestrictmodepermitall() throws Exception{
anywheresoftware.b4j.object.JavaObject _javaob = null;
anywheresoftware.b4j.object.JavaObject _policy = null;
_javaob = new anywheresoftware.b4j.object.JavaObject();
_javaob.InitializeStatic("android.os.Build.VERSION");
// StrictMode.ThreadPolicy exists only from API level 9 onward, so older devices skip the policy
// change instead of failing on the missing class.
if ((double)(0+BA.ObjectToNumber(_javaob.GetField("SDK_INT")))>9) { 
_policy = new anywheresoftware.b4j.object.JavaObject().InitializeNewInstance("android.os.StrictMode.ThreadPolicy.Builder",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("permitAll",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethodJO("build",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// The policy applies only to the calling thread; other threads keep their own policy.
new anywheresoftware.b4j.object.JavaObject().InitializeStatic("android.os.StrictMode").RunMethod("setThreadPolicy",new Object[]{_policy.getObject()});
 };
return "";
}
}
