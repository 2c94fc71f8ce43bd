/*
 * Holds the program's numeric codes for report types, receipt types and printer actions, statuses,
 * errors and receipt and parameter types as public static ints. Each field starts at zero and gets
 * its real value only when _process_globals runs, so code reading them earlier sees 0 for every
 * one. The instance fields that reference other modules are left null here.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class constants {
    private static constants mostCurrent = new constants();

    public Common __c = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public operationfunctions operationFunctions = null;
    public imageresources imageResources = null;
    public scriptmaster scriptMaster = null;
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
     * Always throws, since this module exposes only static members and has no object to hand out.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Assigns every code and returns an empty string. Report codes run 1 to 6 in declaration
     * order, but the refund codes differ between groups: _receipt_refund is 3 while _rt_refund is
     * 2, so a value from one group cannot stand in for the other.
     */
    public static String _process_globals() throws Exception {
        constants._rpt_zreport = (int) (1);
        constants._rpt_xreport = (int) (2);
        constants._rpt_monthly_previous = (int) (3);
        constants._rpt_monthly_current = (int) (4);
        constants._rpt_yearly_previous = (int) (5);
        constants._rpt_yearly_current = (int) (6);
        constants._receipt_sale = (int) (1);
        constants._receipt_refund = (int) (3);
        // printer codes under this module's name (some drivers reach printerconstants through a
        // field typed constants); the values are the ones printerconstants._process_globals sets
        constants._action_retry = (int) (1);
        constants._action_abort = (int) (2);
        constants._retrystatus = (int) (-1);
        // This value equals the field's default, so a comparison against _err_noerror already
        // holds before _process_globals has run.
        constants._err_noerror = (int) (0);
        constants._err_nocommunication = (int) (2);
        constants._err_nopaper = (int) (102);
        constants._rt_sale = (int) (1);
        constants._rt_refund = (int) (2);
        // Parameter types 1 and 2 reuse the numbers of the retry/abort actions and the sale/refund
        // receipt types, so a code only has meaning within its own group.
        constants._pt_email = (int) (1);
        constants._pt_phone = (int) (2);
        return "";
    }
    //Report types Constants
    public static int _rpt_zreport = 0;
    public static int _rpt_xreport = 0;
    public static int _rpt_monthly_previous = 0;
    public static int _rpt_monthly_current = 0;
    public static int _rpt_yearly_previous = 0;
    public static int _rpt_yearly_current = 0;
    //Receipt types Constants
    public static int _receipt_sale = 0;
    public static int _receipt_refund = 0;
    //Printer user actions, status and error codes, receipt and parameter types (= printerconstants)
    public static int _action_retry = 0;
    public static int _action_abort = 0;
    /** Status set when the user chose to retry: printing again (printerconstants._printingstatus). */
    public static int _retrystatus = 0;
    public static int _err_noerror = 0;
    public static int _err_nocommunication = 0;
    public static int _err_nopaper = 0;
    public static int _rt_sale = 0;
    public static int _rt_refund = 0;
    public static int _pt_email = 0;
    public static int _pt_phone = 0;
}
