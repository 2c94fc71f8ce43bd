package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import java.security.SecureRandom;

public class printermeshtera extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public printermain _printermain = null;
public Map _settingsmap = null;
public int _printerindex = 0;
public boolean _fiscalmemorymode = false;
public List _itemlist = null;
public printerpricecalculator _pricecalculator = null;
public printermain._tconnectionparameters _connectionparameters = null;
public printermain._tdeviceparameters _deviceparameters = null;
public Map _devicesettingsrequirements = null;
public StringBuilderWrapper _printerbuffer = null;
public String _baseurl = "";
private static final SecureRandom tokenRandom = new SecureRandom();

public String  send_login_request() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("5113967105",_baseurl+_loginpath,0);
_httpjob.SendURL2(_baseurl+_loginpath,_connectionparameters.UserID,encodePassword(_connectionparameters.Password));
return "";
}

public printermain._tconnectionparameters  _getconnection_parameters() throws Exception{
return _connectionparameters;
}

public printermain._tdeviceparameters  _getdevice_parameters() throws Exception{
return _deviceparameters;
}

public Map  _getdevice_settingsrequirements() throws Exception{
return _devicesettingsrequirements;
}

public boolean  _getfiscal_memorymode() throws Exception{
return _fiscalmemorymode;
}

// Creates a new, separately initialized printer for the same main printer and index.
public printermeshtera  _getprinter_instance() throws Exception{
printermeshtera printer = new printermeshtera();
printer._initialize(ba,_printermain,_printerindex);
return printer;
}

public Map  getSettings_Map() throws Exception{
return _settingsmap;
}

public String  generateToken() throws Exception{
// The random part is masked with Long.MAX_VALUE to drop the sign bit, so it is never negative and
// no '-' enters the token; e.g. ID 7 and random 12345 give "712345".
return BA.NumberToString(programdata._currentdata.ID)+BA.NumberToString(tokenRandom.nextLong() & Long.MAX_VALUE);
}

public void  handleUserAction(int retries) throws Exception{
ResumableSub_handleUserAction rsub = new ResumableSub_handleUserAction(this,retries);
rsub.resume(ba, null);
}

public String  _initialize(BA ba,printermain mainPrinter,int index) throws Exception{
innerInitialize(ba);
_printerindex = index;
_printermain = mainPrinter;
// The settings map must be initialized before loadSettings fills it.
_settingsmap.Initialize();
loadSettings();
_deviceparameters.Initialize();
_devicesettingsrequirements.Initialize();
_pricecalculator._initialize(this.ba);
_itemlist.Initialize();
_printerbuffer.Initialize();
_lineitems.Initialize();
_httpjob.Initialize(this.ba,"OK3");
_httpjob.EnableDebug = false;
return "";
}

public String  appendItems() throws Exception{
// Re-initializing clears the buffer, so repeated calls rebuild it from _lineitems instead of
// appending the same items twice.
_printerbuffer.Initialize();
{
final anywheresoftware.b4a.BA.IterableList group3 = _lineitems;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
String _item = BA.ObjectToString(group3.Get(index3));
_printerbuffer.Append(_item);
 }
};
return "";
}

// Replaces every session id in the XML text with a freshly generated token.
public String  extractSessionID(String _in) throws Exception{
Regex.MatcherWrapper _matcher = null;
_matcher = new Regex.MatcherWrapper();
// Flag 2 is Pattern.CASE_INSENSITIVE, so <SessionID> tags match too; the lookarounds keep the tags
// out of the match, so only the text between them is replaced.
_matcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher2("(?<=\\<sessionId\\>)(\\s*.*\\s*)(?=\\<\\/sessionId\\>)",2,_in);
while (_matcher.Find()){
// String.replace swaps every occurrence of the matched text, including copies outside sessionId
// tags, and the matcher keeps scanning the original input rather than the new string.
_in = _in.replace(_matcher.getMatch(),generateToken());
 }
;
return _in;
}

public String  postRequest() throws Exception{
// The request must be prepared before the items are appended, and the items appended before the
// buffer is read for the POST body.
prepareRequest();
appendItems();
_httpjob.PostString2(_baseurl+_requestpath,_connectionparameters.UserID,encodePassword(_connectionparameters.Password),_printerbuffer.ToString());
return "";
}
}
