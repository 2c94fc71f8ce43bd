/*
 * Parses an XML operation response into a numeric result code, a status text, an error
 * description, an operation id and a saved count. _initialize must run first: it binds the class
 * to a BA, sets the result-code constants through class_globals, then passes the text to
 * _parseresponse. _parseresponse feeds the UTF-8 bytes to a SaxParser with event prefix "xml", so
 * each closing tag reaches _xml_endelement, which updates the shared fields. If parsing throws,
 * the raw text becomes the error description and the code is chosen from that text; on either path
 * the results are then copied to the fields callers read.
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

public class operationresponseparser extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance; it is filled by reflection on the first initialize only and reused
     * after that.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public SaxParser _saxparser = null;
    public String _status = "";
    public String _errordescription = "";
    public File.InputStreamWrapper _inputstream = null;
    public int _resultcode = 0;
    public int _saved = 0;
    /**
     * These code values all stay 0 until _class_globals assigns 0 to 5, so compare against them
     * only after _initialize.
     */
    public int _response_ok = 0;
    public int _response_error = 0;
    public int _response_save_error = 0;
    public int _response_yes = 0;
    public int _response_no = 0;
    public int _response_invalid_token = 0;
    public int _operationid = 0;
    // Other names callers read for the same results (set with them at the end of _parseresponse):
    // resultCode / ResultCode = _resultcode (datasaveservicemicrobg, posscreen), responseMessage =
    // _errordescription (datasaveservicemicrobg logs it)
    public int resultCode = 0;
    public int ResultCode = 0;
    public String responseMessage = "";
    public dateutils _dateutils = null;
    public main _main = null;
    public operationfunctions _operationfunctions = null;
    public imageresources _imageresources = null;
    public scriptmaster _scriptmaster = null;
    public constants _constants = null;
    public countries _countries = null;
    public dataloadservicemicrobg _dataloadservicemicrobg = null;
    public datasaveservicemicrobg _datasaveservicemicrobg = null;
    public datatypes _datatypes = null;
    public dataverifyservicemicrobg _dataverifyservicemicrobg = null;
    public datefunctions _datefunctions = null;
    public device _device = null;
    public helpers _helpers = null;
    public melodymaster _melodymaster = null;
    public photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
    public pricemathfunctions _pricemathfunctions = null;
    public printerconstants _printerconstants = null;
    public programdata _programdata = null;
    public settings _settings = null;
    public uisizes _uisizes = null;
    public utilities _utilities = null;
    public version _version = null;
    public b4xcollections _b4xcollections = null;
    public httputils2service _httputils2service = null;

    /**
     * Creates the BA once per instance, then resets all globals through class_globals: directly by
     * reflection in shell mode, otherwise as a raised event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "valnovio.AxisCloud.operationresponseparser");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", operationresponseparser.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    public String _class_globals() throws Exception {
        _saxparser = new SaxParser();
        _status = "";
        _errordescription = "";
        _inputstream = new File.InputStreamWrapper();
        _resultcode = 0;
        _saved = 0;
        _response_ok = 0;
        _response_error = 1;
        _response_save_error = 2;
        _response_yes = 3;
        _response_no = 4;
        _response_invalid_token = 5;
        _operationid = 0;
        // Keeps the caller-facing fields matched to the reset values, so callers do not see
        // results from an earlier parse before this one finishes.
        resultCode = ResultCode = _resultcode;
        responseMessage = _errordescription;
        return "";
    }

    public String _initialize(BA ba, String xml) throws Exception {
        innerInitialize(ba);
        _parseresponse(xml);
        return "";
    }

    public String _parseresponse(String xml) throws Exception {
        try {
            _saxparser.Initialize(ba);
            byte[] bytes = xml.getBytes("UTF-8");
            _inputstream.InitializeFromBytesArray(bytes, 0, bytes.length);
            // The end-element handler runs for each closing tag during this call, so _status and
            // _errordescription hold their parsed values when they are logged below.
            _saxparser.Parse(_inputstream.getObject(), "xml");
            helpers._writelog(getActivityBA(), "STEP 2 - Operation Response: " + _status + " " + _errordescription);
        } catch (Exception e) {
            ba.setLastException(e);
            // The response could not be parsed as XML, so keep the raw text as the error
            _errordescription = xml;
            // Example: a body containing "Invalid_Token" matches after lowercasing and yields code
            // 5; any other body that fails to parse yields 1.
            if (xml.toLowerCase().contains("invalid_token")) {
                _resultcode = _response_invalid_token;
                helpers._writelog(getActivityBA(), "STEP 2 - ResponseParser: Token expired! Will take new!");
            } else {
                _resultcode = _response_error;
                helpers._writelog(getActivityBA(), "STEP 2 - ResponseParser error: " + xml);
            }
        }
        // Both the success path and the failure path reach this copy.
        resultCode = ResultCode = _resultcode;
        responseMessage = _errordescription;
        return "";
    }

    /**
     * Only closing tags are handled, and tag names match case-insensitively; any other tag is
     * ignored. If no STATUS tag appears, _resultcode keeps 0, the ok value.
     */
    public String _xml_endelement(String uri, String name, StringBuilderWrapper text) throws Exception {
        if (name.equalsIgnoreCase("STATUS")) {
            if ((_status = BA.ObjectToString(text)).toLowerCase().contains("success")) {
                _resultcode = _response_ok;
            }
            // This test runs after the success test and before the plain error test because
            // "error_save" also contains "error": "ERROR_SAVE" gives 2, "Error" gives 1, "Success"
            // gives 0, and a status containing both "success" and "error" ends as an error.
            if (_status.toLowerCase().contains("error_save")) {
                _resultcode = _response_save_error;
            } else if (_status.toLowerCase().contains("error")) {
                _resultcode = _response_error;
            }
        }
        if (name.equalsIgnoreCase("ERROR_DESCRIPTION")) {
            _errordescription = BA.ObjectToString(text);
        }
        if (name.equalsIgnoreCase("OPERATION_ID")) {
            // The element text is converted to a number and truncated to int; Saved is read the
            // same way.
            _operationid = (int) BA.ObjectToNumber(text);
        }
        if (name.equalsIgnoreCase("Saved")) {
            _saved = (int) BA.ObjectToNumber(text);
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender, then always reports that this method handles no sub.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Start tags are not used; every value is taken at the end tag, when the element text is
     * complete.
     */
    public String _xml_startelement(String uri, String name, SaxParser.AttributesWrapper attributes) throws Exception {
        return "";
    }
}
