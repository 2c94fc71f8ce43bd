/*
 * Parses an XML current-user record with SAX, and when the record closes, publishes it as the
 * program's current user and sets the user role. _initialize sets up the BA context, whose
 * class_globals step creates the parser, the input stream and a scratch user record, and then
 * parses the given XML. The parser calls back into the xml-prefixed handlers: closing elements
 * fill the scratch record field by field, and the closing CurrentUser element copies it into
 * programdata, derives the role and sets the loaded flag. The parser and stream exist only after
 * initialization, so parseXml depends on _initialize having run first.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.SaxParser;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class currentuserparser extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by all instances; the first instance fills it and later ones reuse
     * it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only once per instance, then runs class_globals, reflectively in
     * shell mode and through raiseEvent2 otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "valnovio.AxisCloud.currentuserparser");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", valnovio.AxisCloud.currentuserparser.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Replaces the parser, the scratch record and the stream with new objects, so a rerun starts
     * from a fresh scratch record.
     */
    public String _class_globals() throws Exception {
        _cp = new SaxParser();
        _currentuser1 = new datatypes._currentuser();
        _iss = new File.InputStreamWrapper();
        return "";
    }

    public Common __c = null;
    public SaxParser _cp = null;
    public datatypes._currentuser _currentuser1 = null;
    public File.InputStreamWrapper _iss = null;

    public dateutils dateUtils = null;
    public main mainModule = null;
    public operationfunctions operationFunctions = null;
    public imageresources imageResources = null;
    public scriptmaster scriptMaster = null;
    public constants constants = null;
    public countries countries = null;
    public dataloadservicemicrobg dataLoadService = null;
    public datasaveservicemicrobg dataSaveService = null;
    public datatypes dataTypes = null;
    public dataverifyservicemicrobg dataVerifyService = null;
    public datefunctions dateFunctions = null;
    public device device = null;
    public helpers helpers = null;
    public melodymaster melodyMaster = null;
    public photosdownloadservicemicrobg photosDownloadService = null;
    public pricemathfunctions priceMathFunctions = null;
    public printerconstants printerConstants = null;
    public programdata programData = null;
    public settings settings = null;
    public uisizes uiSizes = null;
    public utilities utilities = null;
    public version version = null;
    public b4xcollections b4xCollections = null;
    public httputils2service httpUtils2Service = null;
    /**
     * Element names are matched case-insensitively; opening elements other than CurrentUser are
     * ignored.
     */
    public String _xml_startelement(String _uri, String _name, SaxParser.AttributesWrapper _attributes) throws Exception {
        if (_name.equalsIgnoreCase("CurrentUser")) {
            _currentuser1.Initialize();
        }
        return "";
    }

    /**
     * Any element with a matching name fills the scratch record, wherever it is nested, and a
     * later match overwrites an earlier one. Numeric text is converted to a double and then
     * truncated, so "3.7" becomes 3.
     */
    public String _xml_endelement(String _uri, String _name, StringBuilderWrapper _text) throws Exception {
        if (_name.equalsIgnoreCase("id")) {
            _currentuser1.ID = (int) ((double) (BA.ObjectToNumber(_text)));
        }
        if (_name.equalsIgnoreCase("CompanyId")) {
            _currentuser1.CompanyId = (int) ((double) (BA.ObjectToNumber(_text)));
        }
        if (_name.equalsIgnoreCase("Name")) {
            _currentuser1.Name = BA.ObjectToString(_text);
        }
        if (_name.equalsIgnoreCase("email")) {
            _currentuser1.email = BA.ObjectToString(_text);
        }
        if (_name.equalsIgnoreCase("phone")) {
            _currentuser1.phone = BA.ObjectToString(_text);
        }
        if (_name.equalsIgnoreCase("GroupName")) {
            _currentuser1.GroupName = BA.ObjectToString(_text);
        }
        if (_name.equalsIgnoreCase("Code")) {
            _currentuser1.Code = BA.ObjectToString(_text);
        }
        if (_name.equalsIgnoreCase("UserLevel")) {
            _currentuser1.iUserLevel = (int) ((double) (BA.ObjectToNumber(_text)));
        }

        // The user is stored before it is published, and the loaded flag is set last, so it turns
        // true only after the user has been published.
        if (_name.equalsIgnoreCase("CurrentUser")){
                    programdata.currentUser = buildCurrentUser();
                    // publishes the user to every view of it (and the role), as the company parser does
                    programdata._setcurrentuser(ba, programdata.currentUser);
                    programdata.currentUserLoaded = true;
        }
        return "";
    }

    /**
     * Copies the scratch record into a new object, so the published user is not the record that
     * later parses overwrite. As a side effect it sets programdata.userRole from either the user
     * level or the group name.
     */
    public datatypes._currentuser buildCurrentUser() throws Exception {
        datatypes._currentuser cu = new datatypes._currentuser();
        cu.ID = _currentuser1.ID;
        cu.CompanyId = _currentuser1.CompanyId;
        cu.Name = _currentuser1.Name;
        cu.email = _currentuser1.email;
        cu.phone = _currentuser1.phone;
        cu.GroupName = _currentuser1.GroupName;
        cu.Code = _currentuser1.Code;
        cu.iUserLevel = _currentuser1.iUserLevel;
        // With the neo connection type, levels 1 to 3 give ROLE_ADMIN. For example, level 2 gives
        // admin, while level 0 or 4 gives ROLE_USER.
        if (programdata._connection_type == programdata._connection_neo) {
            //New Cloud handlers: role from the numeric user level
            switch (cu.iUserLevel) {
                case 1:
                case 2:
                case 3:
                    programdata.userRole = programdata.ROLE_ADMIN;
                    break;
                default:
                    programdata.userRole = programdata.ROLE_USER;
                    break;
            }
            return cu;
        }
        //Old cloud handlers: role from the group name
        switch (BA.switchObjectToInt(_currentuser1.GroupName, "Собственик", "Администратор", "Управител", "Оператори", "Клиент")) {
            case 0://Owner Level
                programdata.userRole = programdata.ROLE_ADMIN;
                break;
            case 1://Admin level
                programdata.userRole = programdata.ROLE_ADMIN;
                break;
            case 2://Manager Level
                programdata.userRole = programdata.ROLE_ADMIN;
                break;
            case 3://Operator level
                programdata.userRole = programdata.ROLE_USER;
                break;
            case 4://Client level
                programdata.userRole = programdata.ROLE_USER;
                break;
            default:
                programdata.userRole = programdata.ROLE_USER;
                break;
        }
        return cu;

    }

    /**
     * Parses immediately, so the current user is published while the object is still being
     * initialized.
     */
    public String _initialize(BA ba, String _xmldata) throws Exception {
        innerInitialize(ba);
        parseXml(_xmldata);
        return "";
    }

    public String parseXml(String _xmldata) throws Exception {
        // An empty string returns before the parser is set up, so no user is published and
        // currentUserLoaded is not set.
        if (_xmldata.equals("")) {
            return "";
        }
        _cp.Initialize(ba);
        // Encoding as UTF-8 keeps non-ASCII group names intact, and the parser reads them from an
        // in-memory stream.
        byte[] buf = _xmldata.getBytes("UTF-8");
        _iss.InitializeFromBytesArray(buf, 0, buf.length);
        // The "xml" prefix sets which handler names the parser calls: _xml_startelement and
        // _xml_endelement.
        _cp.Parse(_iss.getObject(), "xml");
        return "";
    }


    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
