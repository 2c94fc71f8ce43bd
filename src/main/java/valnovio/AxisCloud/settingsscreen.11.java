package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

public class settingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public String  _removeprinter_click() throws Exception{
// Keep the edits of the selected printer before leaving edit mode
if (mostCurrent._getisprinterselected() && mostCurrent._mode==mostCurrent._mode_edit) { 
mostCurrent._applyprinteredits();
 };
printerSpinner.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._applyprinteredits();
// Delete only when no printer is marked selected and the spinner still points at an entry; index
// -1 means the spinner is empty.
if (__c.Not(mostCurrent._getisprinterselected()) && printerSpinner.getSelectedIndex()!=-1) { 
_deleteprinter();
 };
// Refresh the shared printer count from the list after any deletion so other screens read the
// current size.
programdata._printercount = mostCurrent.printers.getSize();
return "";
}
public String  _saveprinters() throws Exception{
RandomAccessFile _printersfile = null;
// The printer list is not written when it changed while Bulgaria is the selected country
if (programdata._printerlistchanged && countries._selectedcountryindex==countries._bulgariaindex) { 
if (true) return "";
 };
try {
_printersfile = new RandomAccessFile();
_printersfile.Initialize(main._datafolder,"Printers.config",anywheresoftware.b4a.keywords.Common.False);
// The whole printer list is written as one encrypted object, keyed by the file password converted
// to a string.
_printersfile.WriteEncryptedObject(mostCurrent.printers.getObject(),BA.NumberToString(programdata._filepassword),_printersfile.CurrentPosition);
_printersfile.Close();
 } 
       catch (Exception e14) {
			// A failed save is logged and reported with a non-blocking warning; the method still
			// returns an empty string.
			ba.setLastException(e14);Common.LogImpl("5173408265",BA.ObjectToString(Common.LastException(ba)),0);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(main._translator.translate("msgFailedToSavePrinters")),BA.ObjectToCharSequence(main._translator.translate("lblWarning")),ba);
 };
return "";
}
}
