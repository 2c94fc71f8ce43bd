package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;

public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public printermain._tconnectionparameters _connectionparameters = null;
public printermain._tdeviceparameters _deviceparameters = null;
public StringBuilderWrapper _lasttext = null;

public void  _remotedevice_connected(boolean _connected) throws Exception{
    // The connection result is handled inside a resumable sub, so this call returns before that
    // work finishes.
    new ResumableSub_RemoteDevice_Connected(this, _connected).resume(ba, null);
}

public String  _appendline(String _text) throws Exception{
// Only text that needs formatting is reformatted and width-checked, so other lines pass through
// unchanged.
if (helpers._needsformatting(ba, _text)) { 
_text = helpers._formattext(ba, _text);
 // Drop a leading space when the line is wider than the printer allows
if ((_text.length()>_deviceparameters.FiscalChars || _text.length()>_deviceparameters.NonFiscalChars) && _text.charAt(0)==BA.ObjectToChar(" ")) { 
_text = _text.substring(1,_text.length());
 };
 };
// Each line ends with LF then CR, in that order, and is appended to the buffer kept in _lasttext
// rather than sent straight away.
_text = _text+BA.ObjectToString(Common.Chr(10))+BA.ObjectToString(Common.Chr(13));
_lasttext.Append(_text);
return "";
}

public String  _setconnection_parameters(printermain._tconnectionparameters _connectionparams) throws Exception{
_connectionparameters = _connectionparams;
return "";
}

public String  _setcharlimits(int _fiscal,int _nonfiscal) throws Exception{
// This writes into the existing device parameters object, so _deviceparameters must already be set
// before this is called.
_deviceparameters.FiscalChars = _fiscal;
_deviceparameters.NonFiscalChars = _nonfiscal;
return "";
}
}
