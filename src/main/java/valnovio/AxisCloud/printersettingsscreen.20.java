package valnovio.AxisCloud;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    public boolean _validatefiscalmemory() throws Exception{
 // Rejects an all-zero entry or one whose first character is the char with code 0. The text must
 // be non-empty here, or charAt(0) throws.
 if (fiscalMemory.getText().equals("00000000") || fiscalMemory.getText().charAt(0) == BA.ObjectToChar(0)) {
		Common.Msgbox2Async(BA.ObjectToCharSequence(main.language._gettext("msgWrongPrinterFiscalMemoryNumber")), BA.ObjectToCharSequence(main.language._gettext("lblWarning")), "OK", "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)), ba, false);
		return false;
	}
	else if (Common.Not(Common.IsNumber(BA.ObjectToString(fiscalMemory.getText().charAt(0))))) {
		Common.Msgbox2Async(BA.ObjectToCharSequence(main.language._gettext("msgWrongPrinterFiscalMemoryNumber")), BA.ObjectToCharSequence(main.language._gettext("lblWarning")), "OK", "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)), ba, false);
		return false;
	}
	return true;
}
public boolean _isvalidip(String ip) throws Exception{
 Regex.MatcherWrapper matcher;
int i = 0;
 // Exactly four dot-separated digit runs. Digits only, so a minus sign never matches and the "< 0"
 // test below can never be true.
 matcher = Common.Regex.Matcher("^(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+)$", ip);
if (matcher.Find()) { 
	{
		final int step4 = 1;
		final int limit4 = 4;
		for (i = 1 ; (step4 > 0 && i <= limit4) || (step4 < 0 && i >= limit4); i = i + step4) {
			// Each octet is parsed as a double, so long digit runs such as "0001" pass while "256"
			// fails.
			if (Double.parseDouble(matcher.Group(i)) > 255 || Double.parseDouble(matcher.Group(i)) < 0) {
				return false;
			}
		}
	}
 } 
else { 
	return false;
}
return true;
}
public boolean _validateserialnumber() throws Exception{
 // Rejected when the value is all zeros, or when either of the first two characters is a digit, so
 // valid serials start with two non-digits. The text needs at least two characters, or charAt(1)
 // throws.
 if (serialNumber.getText().equals("00000000") || Common.IsNumber(BA.ObjectToString(serialNumber.getText().charAt(0))) || Common.IsNumber(BA.ObjectToString(serialNumber.getText().charAt(1)))) {
		Common.Msgbox2Async(BA.ObjectToCharSequence(main.language._gettext("msgWrongPrinterSerialNumber")), BA.ObjectToCharSequence(main.language._gettext("lblWarning")), "OK", "", "", (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null)), ba, false);
		return false;
	}
	return true;
}
// Copies the bundled script templates into the scripts folder and reloads the script names.
public String  _load_scripttemplates() throws Exception{
// The copies overwrite any existing files of these names, so user edits to these template files
// are lost on each call.
Common.File.Copy(Common.File.getDirAssets(),"Empty Scripts.txt",main.rootDirectory+"/"+_scriptfolder,"Empty.txt");
Common.File.Copy(Common.File.getDirAssets(),"Default Scripts.txt",main.rootDirectory+"/"+_scriptfolder,"Default.txt");
Common.File.Copy(Common.File.getDirAssets(),"eChances.txt",main.rootDirectory+"/"+_scriptfolder,"Default 2.txt");
Common.File.Copy(Common.File.getDirAssets(),"SA_Kitchen.txt",main.rootDirectory+"/"+_scriptfolder,"SA Kitchen.txt");
Common.File.Copy(Common.File.getDirAssets(),"SA_Physical.txt",main.rootDirectory+"/"+_scriptfolder,"SA Fiscal.txt");
Common.File.Copy(Common.File.getDirAssets(),"SA_Physical_Sunmi.txt",main.rootDirectory+"/"+_scriptfolder,"SA Fiscal Sunmi.txt");
Common.File.Copy(Common.File.getDirAssets(),"SA_DigitalPay.txt",main.rootDirectory+"/"+_scriptfolder,"SA Fiscal N910.txt");
Common.File.Copy(Common.File.getDirAssets(),"SA_Graphic_Rongta.txt",main.rootDirectory+"/"+_scriptfolder,"SA Rongta Graphic Fiscal.txt");
List _scripts = new List();
_scripts.Initialize();
// Every file in the folder is listed, not only the copied templates, so user-added scripts also
// appear.
_scripts.AddAll(Common.File.ListFiles(main.rootDirectory+"/"+_scriptfolder));
_scriptnames.Clear();
{
final int step17 = 1;
final int limit17 = (int) (_scripts.getSize()-1);
for (int _i = (int) (0) ; (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ; _i = ((int)(0 + _i + step17)) ) {
String _script = BA.ObjectToString(_scripts.Get(_i));
_scriptnames.Add(_script);
 }
};
return "";
}
public void  _runmap(anywheresoftware.b4a.objects.collections.Map _params,boolean _print) throws Exception{
// Runs asynchronously, so this returns before the resumable sub finishes.
new ResumableSub_runMap(this,_params,_print).resume(ba, null);
}
}
