/*
 * Holds the build constants: a version code, a product variant number, and a server value and API
 * key that _process_globals produces at run time through main.decodeString. _process_globals must
 * run before _getmicroinvestpath, which reads _serverurl. getLogFolderName reads programdata's log
 * folder name on each call, so it follows any change made there.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class version {
private static version mostCurrent = new version();

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
/**
 * Zero until _process_globals sets it to 301.
 */
public static int _versioncode = 0;
public static String _serverurl = "";
public static String _apikey = "";
// Product variant, read by utilities._getproductname (130 Restaurant, 131 FastPOS, 137 FastMSPOS,
// 138 the KZ build, 201 MSPOS-K). This build is the FastPOS variant.
public static int _productcode = 131;
public Common __c = null;
public dateutils _dateutils = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.countries _countries = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
/**
 * Joins the fixed folder prefix and _serverurl with no separator added, so the result depends
 * entirely on the decoded value being set first.
 */
public static String  _getmicroinvestpath(anywheresoftware.b4a.BA ba) throws Exception{
return "/Valnovio/"+_serverurl;
}
public static String  _process_globals() throws Exception{
_versioncode = 301;
// Until this runs, both fields keep their initial values, so anything reading them earlier gets
// those instead.
_serverurl = main.decodeString(new byte[]{}, 523501);
_apikey = main.decodeString(new byte[]{}, 225292);
// This reassigns the same number the field is declared with, so the variant is identical before
// and after this runs.
_productcode = (int) (131);
return "";
}
// Folder under DirRootExternal that utilities' logger writes Logger.txt into: programdata's log
// folder name when it has one (that name is hidden), otherwise the app's own name.
public static String getLogFolderName(anywheresoftware.b4a.BA ba) throws Exception{
// A null name and an empty name both fall through to the fixed folder name, and nothing is cached
// between calls.
if (programdata._logfiles_folder != null && !programdata._logfiles_folder.equals("")) return programdata._logfiles_folder;
return "AxisCloud";
}
}
