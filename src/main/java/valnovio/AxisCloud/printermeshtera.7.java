package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;

public class printermeshtera extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public int printerCommandSet = 0;
    public printerpricecalculator priceCalculator = null;
    public printermain._tconnectionparameters connectionParameters = null;
    public printermain._tdeviceparameters deviceParameters = null;
    public String commandText = "";
    public StringBuilderWrapper outputBuilder = null;
    public String baseUrl = "";

    public String flushCommands() throws Exception {
        // The calculator runs before commandText is appended, so the totals are worked out before
        // the buffered commands are written.
        priceCalculator.calculate();
        appendText(commandText);
        return "";
    }

    public String printNonFiscalText(printermain._tprnjobnonfiscalprinttext job) throws Exception {
        String text = job.Text;
        printerconstants._commandset commandSet = (printerconstants._commandset) printerconstants.commandSets.Get(printerCommandSet);
        String script = scriptmaster.buildScript(ba, text,
                commandSet, deviceParameters.NonFiscalChars);
        appendText(script);
        return "";
    }

    public void _ok3_connectionfailed(String error) throws Exception {
        // Each callback hands off to a resumable sub, so the handler runs on the BA message loop
        // and can wait there.
        new ResumableSub_OK3_ConnectionFailed(this, error).resume(ba, null);
    }

    public void _ok3_responsefailed(String error) throws Exception {
        new ResumableSub_OK3_ResponseFailed(this, error).resume(ba, null);
    }

    public void _ok3_responsesuccess(String result) throws Exception {
        new ResumableSub_OK3_ResponseSuccess(this, result).resume(ba, null);
    }

    public String sendPayment(printermain._tprnjobpayinout job) throws Exception {
        double paySum = job.PaySum;
        double multiplier = priceCalculator.sumMultiplier;
        // The sum is scaled by the calculator's multiplier before it goes into the query, so a
        // PaySum of 12.5 with a multiplier of 100 is sent as sum=1250.
        String query = "?sum=" + BA.NumberToString(paySum * multiplier);
        Common.LogImpl("5114884610", baseUrl + CmdUrl + query, 0);
        // PayType 1 goes to CmdUrl and PayType 2 to CmdUrl0; any other value is logged and nothing
        // is sent.
        if (job.PayType == 1) {
            httpHelper.SendURL2(baseUrl + CmdUrl + query,
                    connectionParameters.UserID, encode(connectionParameters.Password));
        }
        if (job.PayType == 2) {
            Common.LogImpl("5114884615", "PayOut", 0);
            httpHelper.SendURL2(baseUrl + CmdUrl0 + query,
                    connectionParameters.UserID, encode(connectionParameters.Password));
        }
        return "";
    }

    //общий
    public String printBarcode(printermain._tprnjobprintbarcode job) throws Exception {
        // Only all-digit barcodes of 3 to 31 characters are printed; anything else, including an
        // empty string, is silently skipped and nothing is appended.
        if (Regex.IsMatch("^[0-9]*$", job.Barcode) && job.Barcode.length() >= 3
                && job.Barcode.length() <= 31) {
            // GS h 63: barcode height
            appendText(BA.ObjectToString(Common.Chr(29))
                    + BA.ObjectToString(Common.Chr(104)) + BA.ObjectToString(Common.Chr(63)));
            // GS k m: the barcode system is chosen by the number of digits
            int barcodeKind = BA.switchObjectToInt(job.Barcode.length(), 8, 12, 13);
            if (barcodeKind != 0) {
                // The digit count decides the symbology: 8 gives index 0 (EAN-8), 12 gives 1
                // (UPC-A), 13 gives 2 (EAN-13), and every other length falls through to CODE39.
                if (barcodeKind != 1) {
                    if (barcodeKind != 2) {
                        // CODE39
                        appendText(BA.ObjectToString(Common.Chr(29))
                                + "k" + BA.ObjectToString(Common.Chr(4)) + job.Barcode
                                + BA.ObjectToString(Common.Chr(0)));
                    } else {
                        // EAN-13
                        appendText(BA.ObjectToString(Common.Chr(29))
                                + "k" + BA.ObjectToString(Common.Chr(2)) + job.Barcode
                                + BA.ObjectToString(Common.Chr(0)));
                    }
                } else {
                    // UPC-A, sent without the check digit
                    appendText(BA.ObjectToString(Common.Chr(29))
                            + "k" + BA.ObjectToString(Common.Chr(0)) + job.Barcode.substring(0, 11)
                            + BA.ObjectToString(Common.Chr(0)));
                }
            } else {
                // EAN-8
                appendText(BA.ObjectToString(Common.Chr(29))
                        + "k" + BA.ObjectToString(Common.Chr(3)) + job.Barcode
                        + BA.ObjectToString(Common.Chr(0)));
            }
        }
        return "";
    }

    //общий
    public String printReport(printermain._tprnjobreport job) throws Exception {
        // The Z report maps to index 0 and goes to CmdUrl0, the X report maps to 1 and goes to
        // CmdUrl; any other report type sends nothing.
        int reportKind = BA.switchObjectToInt(job.ReportType, constants._rpt_zreport,
                constants._rpt_xreport);
        if (reportKind != 0) {
            if (reportKind == 1) {
                httpHelper.SendURL2(baseUrl + CmdUrl,
                        connectionParameters.UserID, encode(connectionParameters.Password));
            }
        } else {
            httpHelper.SendURL2(baseUrl + CmdUrl0,
                    connectionParameters.UserID, encode(connectionParameters.Password));
        }
        return "";
    }

    public String appendText(String text) throws Exception {
        if (helpers.isWrapped(ba, text)) {
            text = helpers.unwrap(ba, text);
            // A wrapped line longer than either the fiscal or the non-fiscal width loses one
            // leading space, so a 33-character line on a 32-column printer becomes 32 characters.
            // Only a single space is dropped, and only for wrapped text.
            if ((text.length() > deviceParameters.FiscalChars || text.length() > deviceParameters.NonFiscalChars)
                    && text.charAt(0) == BA.ObjectToChar(" ")) {
                text = text.substring(1, text.length());
            }
        }

        // Every appended chunk ends with LF then CR, in that order, so each call to appendText
        // produces at least one line on the output.
        text = text + BA.ObjectToString(Common.Chr(10)) + BA.ObjectToString(Common.Chr(13));

        outputBuilder.Append(text);

        return "";
    }

    //общий
    public String _setconnection_parameters(printermain._tconnectionparameters connectionParameters) throws Exception {
        this.connectionParameters = connectionParameters;
        return "";
    }

    public String setFiscalChars(int FiscalChars, int NonFiscalChars) throws Exception {
        // This writes straight into the shared deviceParameters object, so appendText uses the new
        // widths on its next call.
        deviceParameters.FiscalChars = FiscalChars;
        deviceParameters.NonFiscalChars = NonFiscalChars;
        return "";
    }
}
