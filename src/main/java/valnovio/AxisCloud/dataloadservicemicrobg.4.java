package valnovio.AxisCloud;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

public class dataloadservicemicrobg extends Service {
	static dataloadservicemicrobg mostCurrent;
	public static BA processBA;
    public static int _error_noerror;
    public static Object _callbackModule = null;
	public static String _callbackSub = "";
	public main mainModule = null;
	
	/**
	 * Resumable loader that reads the demo XML assets for the chosen language and hands each to
	 * its parser, yielding between steps so status text can be shown.
	 */
	public static class ResumableSub_Load_DemoMicrobgData extends BA.ResumableSub {
		String _xmlcurrentuser = "";
		String _xmlcompanyinfo = "";
		String _xmlitems = "";
		String _xmlitemgroups = "";
		String _xmlobjects = "";
		String _xmlpartners = "";
		String _xmlpayments = "";
		String _lng = "";
		currentuserparser _cup = null;
		companyparser _cp = null;
		objectsparser _opparser = null;
		partnerparser _ppparser = null;
		paymentbuttonsparser _pbpparser = null;
		dataparser _dpdataparser = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

            // Each pass runs one state; cases that end in return pause until Sleep resumes this
            // object, while cases that end in break loop straight into the next state.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    // State 0 yields once with a zero delay before any work, so the first real
                    // step runs on a later resume rather than inside the caller.
                    case 0:
                        // State 1 here is only a placeholder; the next line overwrites it with 7,
                        // the state the resume after Sleep lands in.
                        state = 1;
                        Common.Sleep(processBA, this, 0);
                        state = 7;
                        return;
                    case 1:
                        // Defaults to skipping the fallback; only an unsupported language detours
                        // through state 3.
                        state = 6;
                        // Unsupported languages fall back to English
                        if (!_lng.equals(mostCurrent.mainModule._lng_bg) && !_lng.equals(mostCurrent.mainModule._lng_en) && !_lng.equals(mostCurrent.mainModule._lng_ru)) {
                            state = 3;
                        }
                  break;
                    case 3:
                        state = 6;
                        _lng = mostCurrent.mainModule._lng_en;
                  break;
                    // Every asset name below is built as prefix + _lng + ".xml", so _lng must
                    // already hold one of the three supported codes at this point.
                    case 6:
                        // Reset to -1 before each Sleep so the routine ends if it is resumed
                        // without the following state being set.
                        state = -1;
                        _cup = new currentuserparser();
                        _xmlcurrentuser = File.ReadString(File.getDirAssets(), "currentuserxml_" + _lng + ".xml");
                        _cup._initialize(processBA, _xmlcurrentuser);
                        _showstatus(mostCurrent.mainModule._labels._getLabel("btnLogin") + " " + mostCurrent.mainModule._labels._getLabel("lblUser"));
                        Common.Sleep(processBA, this, 10);
                        state = 8;
                        return;
                    // State 7 clears all buffers and takes the language from the main module, then
                    // goes to 1 for validation.
                    case 7:
                        state = 1;
                        _xmlcurrentuser = "";
                        _xmlcompanyinfo = "";
                        _xmlitems = "";
                        _xmlitemgroups = "";
                        _xmlobjects = "";
                        _xmlpartners = "";
                        _xmlpayments = "";
                        _lng = mostCurrent.mainModule._language;
                  break;
                    case 8:
                        state = -1;
                        _xmlcompanyinfo = File.ReadString(File.getDirAssets(), "CompanyInfoXML_" + _lng + ".xml");
                        _cp = new companyparser();
                        _cp._initialize(processBA, _xmlcompanyinfo);
                        _showstatus(mostCurrent.mainModule._labels._getLabel("btnLogin") + " " + mostCurrent.mainModule._labels._getLabel("btnAccept"));
                        Common.Sleep(processBA, this, 10);
                        state = 9;
                        return;
                    case 9:
                        state = -1;
                        _xmlobjects = File.ReadString(File.getDirAssets(), "objectsxml_" + _lng + ".xml");
                        _opparser = new objectsparser();
                        _opparser._initialize(processBA, _xmlobjects);
                        _showstatus(mostCurrent.mainModule._labels._getLabel("msgStartingUp") + " " + mostCurrent.mainModule._labels._getLabel("lblObjects"));
                        Common.Sleep(processBA, this, 10);
                        state = 10;
                        return;
                    case 10:
                        state = -1;
                        _xmlpartners = File.ReadString(File.getDirAssets(), "partnersxml_" + _lng + ".xml");
                        _ppparser = new partnerparser();
                        _ppparser._initialize(processBA, _xmlpartners);
                        _showstatus(mostCurrent.mainModule._labels._getLabel("msgStartingUp") + " " + mostCurrent.mainModule._labels._getLabel("lblPartners"));
                        Common.Sleep(processBA, this, 10);
                        state = 11;
                        return;
                    case 11:
                        state = -1;
                        _xmlpayments = File.ReadString(File.getDirAssets(), "PaymentsButtons_" + _lng + ".xml");
                        _pbpparser = new paymentbuttonsparser();
                        _pbpparser._initialize(processBA, _xmlpayments);
                        _showstatus(mostCurrent.mainModule._labels._getLabel("msgStartingUp") + " " + mostCurrent.mainModule._labels._getLabel("lblPayments"));
                        Common.Sleep(processBA, this, 10);
                        state = 12;
                        return;
                    // Groups must be parsed before items; the same dataparser instance is reused,
                    // with the flag true for groups and false for items.
                    case 12:
                        state = -1;
                        // Created only here; state 13 depends on this instance and calls
                        // _initialize again with the items XML.
                        _dpdataparser = new dataparser();
                        _xmlitemgroups = File.ReadString(File.getDirAssets(), "Groupsxml_" + _lng + ".xml");
                        _dpdataparser._initialize(processBA, _xmlitemgroups, true);
                        _showstatus(mostCurrent.mainModule._labels._getLabel("msgStartingUp") + " " + mostCurrent.mainModule._labels._getLabel("lblGroups"));
                        Common.Sleep(processBA, this, 10);
                        state = 13;
                        return;
                    case 13:
                        state = -1;
                        _xmlitems = File.ReadString(File.getDirAssets(), "ItemsXML_" + _lng + ".xml");
                        _dpdataparser._initialize(processBA, _xmlitems, false);
                        _showstatus(mostCurrent.mainModule._labels._getLabel("msgStartingUp") + " " + mostCurrent.mainModule._labels._getLabel("lblItems"));
                        Common.Sleep(processBA, this, 10);
                        state = 14;
                        return;
                    // One more short pause so the completion status is visible before the callback
                    // fires.
                    case 14:
                        state = -1;
                        _showstatus(mostCurrent.mainModule._labels._getLabel("lblComplete"));
                        Common.Sleep(processBA, this, 10);
                        state = 15;
                        return;
                    case 15:
                        state = -1;
                        // Reports success to the registered callback module and sub with
                        // _error_noerror and an empty message, delivered later through the message
                        // queue rather than called directly.
                        Common.CallSubDelayed3(processBA, _callbackModule, _callbackSub, _error_noerror, "");
                  break;
                }
            }
            
        }
	}
}
