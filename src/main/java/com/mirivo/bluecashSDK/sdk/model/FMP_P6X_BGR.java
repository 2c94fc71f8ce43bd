/*
 * Implements one fiscal printer model's command set on top of FiscalPrinter. Each public command
 * method builds a tab-separated payload, sends it with a numeric command code through the
 * inherited customCommand, and wraps the reply in a FiscalResponse. Every argument is followed by
 * a tab, including the last, and many methods put a fixed selector string first so that one
 * command code serves several variants. Replies that carry data are cut with the inherited split
 * on tabs and copied position by position into named keys, each behind a length check, so a short
 * reply leaves later keys unset instead of throwing. Status-only commands store the whole reply
 * under errorCode, and command 255 reads or writes named device variables, with optional format
 * checks before a write.
 */
package com.mirivo.bluecashSDK.sdk.model;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalPrinter;
import com.mirivo.bluecashSDK.sdk.FiscalResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * The only fields are fixed limits, so all per-call data lives in local strings and in the
 * FiscalResponse each method returns. Nothing carries over from one command to the next inside
 * this class, and no method depends on another having been called first.
 */
public class FMP_P6X_BGR extends FiscalPrinter implements FiscalProtocolC {

    /**
     * Reported through the getters below. The command methods forward counts exactly as given and
     * never compare them with these values, so any range check against them is left to the caller.
     */
    private final int maxLinesToFeed = 99;
    private final int numberOfDepartments = 99;
    private final int numberOfOperators = 30;
    private final int numberOfStockGroups = 99;
    /**
     * Static so that the logo limits can be read without an instance or a device connection;
     * getMaxLogoW and getMaxLogoH return them unchanged.
     */
    private static final int MAX_LOGO_W = 384;
    private static final int MAX_LOGO_H = 96;

    /**
     * The streams and charset go straight to the FiscalPrinter constructor. This subclass adds no
     * setup of its own, so every command below relies only on what the superclass prepared.
     */
    public FMP_P6X_BGR(InputStream inStream, OutputStream outStream, Charset charSet) {
        super(inStream, outStream, charSet);
    }

    /**
     * These accessors return their constants directly; none of them sends anything to the device.
     */
    public int getNumberOfOperators() {
        return numberOfOperators;
    }

    public int getNumberOfDepartments() {
        return numberOfDepartments;
    }

    public int getNumberOfStockGroups() {
        return numberOfStockGroups;
    }

    /**
     * Returns a boxed Integer, unlike the int getters beside it. Because autoboxing wraps the
     * constant 99, the result is never null.
     */
    public Integer getMaxLinesToFeed() {
        return maxLinesToFeed;
    }

    /**
     * Static accessors, callable without an instance, that return the logo limits declared above.
     */
    public static int getMaxLogoW() {
        return MAX_LOGO_W;
    }

    public static int getMaxLogoH() {
        return MAX_LOGO_H;
    }

    //====================================================================================================================	
    // application cmd
    //====================================================================================================================

    /**
     * Protocol command 33var0vers0
     *
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command33ariant0Version0() throws IOException, FiscalException, IllegalArgumentException {

        // Command 33 takes no arguments, so an empty payload is sent. The raw reply is kept whole
        // instead of being split, so any extra fields the device returns stay inside that one
        // string.
        String prot_resp = customCommand(33, "");
        FiscalResponse out = new FiscalResponse(1);
        // Because the reply is not split, errorCode can contain tabs if more than one field comes
        // back. A caller that needs a number must take the text before the first tab.
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 35var0vers0 Fiscal bag
     *
     * @param e cmd data
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command35Variant0Version0(String e)
            throws IOException, FiscalException, IllegalArgumentException {

        // The caller's string becomes one field followed by a tab, for example "A" goes out as
        // "A\t". Tabs already inside e are not escaped, so they turn into extra separators in the
        // payload.
        String prot_resp = customCommand(35, e + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 38var0vers0 Open fiscal receipt
     *
     * @return errorCode Int, slipNumber String
     */
    @Override
    public FiscalResponse command38Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // The reply is split on tabs. Field 0 is the status and field 1 is copied to slipNumber,
        // the value a caller keeps to refer to the receipt this call opened.
        String[] prot_resp = split(customCommand(38, ""), new String[]{"\t"});
        FiscalResponse out = new FiscalResponse(2);
        // Each guard checks the array length before indexing, so a one-field reply yields a
        // response holding only errorCode and never throws ArrayIndexOutOfBoundsException.
        if (prot_resp.length > 0) {
            out.put("errorCode", prot_resp[0]);
        }
        if (prot_resp.length > 1) {
            // If no slip number comes back, the key stays unset rather than empty, so callers must
            // allow for its absence.
            out.put("slipNumber", prot_resp[1]);
        }
        return out;
    }

    /**
     * Protocol cmd 39var0vers0 Open fiscal receipt without printing
     *
     * @return errorCode Int, slipNumber String
     */
    @Override
    public FiscalResponse command39Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // The request and reply layout are the same as command 38's; only the code passed to
        // customCommand differs.
        String[] prot_resp = split(customCommand(39, ""), new String[]{"\t"});
        FiscalResponse out = new FiscalResponse(2);
        if (prot_resp.length > 0) {
            out.put("errorCode", prot_resp[0]);
        }
        if (prot_resp.length > 1) {
            out.put("slipNumber", prot_resp[1]);
        }
        return out;
    }

    /**
     * Protocol cmd 42var0vers0 Print text, params: formating + text
     *
     * @param e cmd data
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command42Variant0Version0(String e)
            throws IOException, FiscalException, IllegalArgumentException {

        // Same single-field pattern as command 35: all of e plus one terminating tab forms the
        // payload, and the reply is stored unsplit.
        String prot_resp = customCommand(42, e + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 42var1vers0 Print text line formatted as empty line (with
     * font/formating and number of char)
     *
     * @param Compressed
     * @param Bold
     * @param DoubleHeight
     * @param DoubleWidth_Italic
     * @param CharCount
     * @param CharOrPixelWidth
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command42Variant1Version0(String Compressed, String Bold, String DoubleHeight, String DoubleWidth_Italic, String CharCount, String CharOrPixelWidth)
            throws FiscalException, IOException {

        // The six arguments are joined in parameter order under the same code 42 as the one-string
        // form, each followed by a tab. With all six set to "0" the payload is
        // "0\t0\t0\t0\t0\t0\t", and nothing else in the request shows which variant was used.
        String prot_resp = customCommand(42, Compressed + '\t' + Bold + '\t' + DoubleHeight + '\t' + DoubleWidth_Italic + '\t' + CharCount + '\t' + CharOrPixelWidth + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 43var0vers0 Additional security. Returns errorCode and
     * Reference slip Number.
     *
     * @param Compressed Int
     * @param Bold Int
     * @param DoubleHeight Int
     * @param DoubleWidth_Italic Int
     * @param SecurityLine_D1_1
     * @param SecurityLine_D1_2 String may be empty string
     * @param SecurityLine_D1_3 String may be empty string
     * @param SecurityLine_D2 String may be empty string
     * @param SecurityLine_D3 String may be empty string
     * @param SecurityLine_D4 String may be empty string
     * @param SecurityLine_D5 String may be empty string
     * @return errorCode Int,slipNumber String
     */
    @Override
    public FiscalResponse command43Variant0Version0(String Compressed, String Bold, String DoubleHeight, String DoubleWidth_Italic,
            String SecurityLine_D1_1, String SecurityLine_D1_2, String SecurityLine_D1_3, String SecurityLine_D2, String SecurityLine_D3,
            String SecurityLine_D4, String SecurityLine_D5)
            throws FiscalException, IOException {

        // The eleven arguments become eleven tab-terminated fields in declaration order. An empty
        // optional line still adds its tab, so field positions stay fixed; an empty
        // SecurityLine_D2, for example, shows up as two adjacent tabs.
        String prot_resp = customCommand(43, Compressed + '\t' + Bold + '\t' + DoubleHeight + '\t' + DoubleWidth_Italic + '\t'
                + SecurityLine_D1_1 + '\t' + SecurityLine_D1_2 + '\t' + SecurityLine_D1_3 + '\t' + SecurityLine_D2 + '\t'
                + SecurityLine_D3 + '\t' + SecurityLine_D4 + '\t' + SecurityLine_D5 + '\t');
        // Unlike the status-only commands, this reply is split so that the slip number in field 1
        // can be separated from the status in field 0.
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("slipNumber", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 44var0vers0 Receipt remark
     *
     * @param e cmd data
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command44Variant0Version0(String e)
            throws IOException, FiscalException, IllegalArgumentException {

        // The remark is sent unescaped as one field. A null e would go out as the four letters
        // null, because Java string concatenation turns null into that text.
        String prot_resp = customCommand(44, e + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 45var0vers0 Close receipt
     *
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command45Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // No arguments and an empty payload; the whole reply becomes errorCode.
        String prot_resp = customCommand(45, "");
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 46var0vers0 Cancel uncompleted fiscal receipt
     *
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command46Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Also sends an empty payload. As with command 45, the reply is kept whole, so a caller
        // that needs a numeric status must parse errorCode itself.
        String prot_resp = customCommand(46, "");
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 47var0vers0 continue print (after printer error)
     *
     * @param CancelReceipt Int, 0- не прекратява печата, 1- прекратява печата
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command47Variant0Version0(String CancelReceipt)
            throws IOException, FiscalException, IllegalArgumentException {

        // CancelReceipt is forwarded as given. Nothing limits it to the two values listed above,
        // so any other value is sent unchanged.
        String prot_resp = customCommand(47, CancelReceipt + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 48var0vers0 Sale, Get balance, Reduce balanc, 2 in 1
     * operation.
     *
     * @param Operation Int, 0 - sale, 1 - Get balance(return sum), 2 - Reduce
     * balance
     * @param ItemName String Name of item
     * @param Quantity String Quantity
     * @param Price Int Price
     * @return errorCode Int, slipNumber String
     */
    @Override
    public FiscalResponse command48Variant0Version0(String Operation, String ItemName, String Quantity, String Price)
            throws IOException, FiscalException, IllegalArgumentException {

        // Four fields in the order Operation, ItemName, Quantity, Price. For example ("0",
        // "Bread", "2", "150") produces "0\tBread\t2\t150\t". Quantity and Price are sent exactly
        // as the caller formatted them, with no decimal conversion here.
        String prot_resp = customCommand(48, Operation + '\t' + ItemName + '\t' + Quantity + '\t' + Price + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("slipNumber", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 48var0vers0 Sale, Get balance, Reduce balanc, 2 in 1
     * operation, with tax group.
     *
     * @param Operation Int, 0 - sale, 1 - Get balance(return sum), 2 - Reduce
     * balance
     * @param TaxGr String Tax group
     * @param ItemName String Name of item
     * @param Quantity String Quantity
     * @param Price Int Price
     * @return errorCode Int, slipNumber String
     */
    @Override
    public FiscalResponse command48Variant0Version0(String Operation, String TaxGr, String ItemName, String Quantity, String Price)
            throws IOException, FiscalException, IllegalArgumentException {

        // This overload puts TaxGr in the second position, so five fields go out under the same
        // code 48 instead of four. Calling the wrong overload shifts every later field by one
        // position.
        String prot_resp = customCommand(48, Operation + '\t' + TaxGr + '\t' + ItemName + '\t' + Quantity + '\t' + Price + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("slipNumber", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 49var1vers0 Sale with turnover percentage only
     *
     * @param Operation Int, 0 -subtotal print,, 1 - subtotal percentage
     * 2-absolute turnover subtotal
     * @param TurnoverType Int 0 sum, 1 %
     * @param TurnoverValue String Quantity
     * @param TaxGr Int Tax Group
     * @param ItemName String Item folloew i space
     * @param Quantity String item
     * @param Price Price
     * @param DepNum Int Department
     * @return errorCode Int, slipNumber String
     */
    @Override
    public FiscalResponse command49Variant1Version0(String Operation, String TurnoverType, String TurnoverValue, String TaxGr,
            String ItemName, String Quantity, String Price, String DepNum)
            throws IOException, FiscalException, IllegalArgumentException {

        // Eight fields ending with DepNum. That extra last field is the only difference in the
        // request from command49Variant0Version0, which stops after Price.
        String prot_resp = customCommand(49, Operation + '\t' + TurnoverType + '\t' + TurnoverValue + '\t' + TaxGr
                + '\t' + ItemName + '\t' + Quantity + '\t' + Price + '\t' + DepNum + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("slipNumber", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 49var0vers0 Sale with turnover percentage only
     *
     * @param Operation Int, 0 -subtotal print,, 1 - subtotal percentage
     * 2-absolute turnover subtotal
     * @param TurnoverType Int 0 sum, 1 %
     * @param TurnoverValue String Quantity
     * @param TaxGr Int Tax Group
     * @param ItemName String Item folloew i space
     * @param Quantity String item
     * @param Price Int Price
     * @return errorCode Int, slipNumber String
     */
    @Override
    public FiscalResponse command49Variant0Version0(String Operation, String TurnoverType, String TurnoverValue, String TaxGr,
            String ItemName, String Quantity, String Price)
            throws IOException, FiscalException, IllegalArgumentException {

        // Seven tab-terminated fields with no department; a caller that needs one uses the
        // eight-field overload.
        String prot_resp = customCommand(49, Operation + '\t' + TurnoverType + '\t' + TurnoverValue + '\t' + TaxGr + '\t'
                + ItemName + '\t' + Quantity + '\t' + Price + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("slipNumber", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 50var0vers0 Daily report
     *
     * @return errorCode Int,nZreport Int,taxA String,taxB String,taxC String,taxD String,taxE String,taxF String,taxG String,taxH String,entDate String
     */
    @Override
    public FiscalResponse command50Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Empty payload. Reply positions map as follows: 0 is the status, 1 is nZreport, 2 to 9
        // are taxA to taxH, and 10 is entDate.
        String prot_resp = customCommand(50, "");
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(11);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("nZreport", out[1]);
        }
        // The eight tax fields occupy positions 2 to 9 in a row. A five-field reply would fill
        // only errorCode, nZreport, taxA, taxB and taxC.
        if (out.length > 2) {
            ret.put("taxA", out[2]);
        }
        if (out.length > 3) {
            ret.put("taxB", out[3]);
        }
        if (out.length > 4) {
            ret.put("taxC", out[4]);
        }
        if (out.length > 5) {
            ret.put("taxD", out[5]);
        }
        if (out.length > 6) {
            ret.put("taxE", out[6]);
        }
        if (out.length > 7) {
            ret.put("taxF", out[7]);
        }
        if (out.length > 8) {
            ret.put("taxG", out[8]);
        }
        if (out.length > 9) {
            ret.put("taxH", out[9]);
        }
        if (out.length > 10) {
            ret.put("entDate", out[10]);
        }
        return ret;
    }

    /**
     * Protocol cmd 51var0vers0 Receipt subtotal
     *
     * @param Print Int 0, 1, 2
     * @param PrintType Int 0 - text, 1 Barcode
     * @param Display Int - 1
     * @param PctDiscOrAmount String signed Int
     * @return errorCode Int,slipNumber String,subtotal String,taxA String,taxB String,taxC String,taxD String,taxE String,taxF String,taxG String,taxH String
     */
    @Override
    public FiscalResponse command51Variant0Version0(String Print, String PrintType, String Display, String PctDiscOrAmount)
            throws IOException, FiscalException, IllegalArgumentException {

        // Four tab-terminated fields. PctDiscOrAmount is passed as text, so a leading minus or any
        // decimal point reaches the device exactly as the caller wrote it.
        String prot_resp = customCommand(51, Print + '\t' + PrintType + '\t' + Display + '\t' + PctDiscOrAmount + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(11);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("slipNumber", out[1]);
        }
        // This layout differs from command 50: the slip number sits at position 1 and the subtotal
        // at 2, which moves taxA to taxH to positions 3 to 10.
        if (out.length > 2) {
            ret.put("subtotal", out[2]);
        }
        if (out.length > 3) {
            ret.put("taxA", out[3]);
        }
        if (out.length > 4) {
            ret.put("taxB", out[4]);
        }
        if (out.length > 5) {
            ret.put("taxC", out[5]);
        }
        if (out.length > 6) {
            ret.put("taxD", out[6]);
        }
        if (out.length > 7) {
            ret.put("taxE", out[7]);
        }
        if (out.length > 8) {
            ret.put("taxF", out[8]);
        }
        if (out.length > 9) {
            ret.put("taxG", out[9]);
        }
        if (out.length > 10) {
            ret.put("taxH", out[10]);
        }
        return ret;
    }

    /**
     * Protocol cmd 53var0vers0 Get current receipt total
     *
     * @param total_ReqType Int 0 - Full 1- sum w/o discount , no payment types
     * @param total_Curr 0 - BGN, 1 Foreign currency
     * @return errorCode Int, status Int,amount Integer
     */
    @Override
    public FiscalResponse command53Variant0Version0(String total_ReqType, String total_Curr)
            throws IOException, FiscalException, IllegalArgumentException {

        // Two fields with no selector. The Variant1 and Variant2 methods of code 53 instead put a
        // fixed first field ahead of the caller's values.
        String prot_resp = customCommand(53, total_ReqType + '\t' + total_Curr + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(3);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("status", out[1]);
        }
        if (out.length > 2) {
            ret.put("amount", out[2]);
        }
        return ret;
    }

    /**
     * Protocol cmd 53var1vers0 Get current payment amount and check if payment
     * is allowed
     *
     * @param paymentNumbers String
     * @param Currency
     * @return errorCode Int ,sum Integer ,cardNum Int
     */
    @Override
    public FiscalResponse command53Variant1Version0(String paymentNumbers, String Currency)
            throws IOException, FiscalException, IllegalArgumentException {
        // The fixed first field "2" goes before the caller's values. With paymentNumbers "1" and
        // Currency "0" the payload is "2\t1\t0\t".
        String var = "2";
        String prot_resp = customCommand(53, var + '\t' + paymentNumbers + '\t' + Currency + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(3);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            // The keys sum and cardNum differ from the status and amount keys of the other code-53
            // methods, so callers must pick keys according to which method they called.
            ret.put("sum", out[1]);
        }
        if (out.length > 2) {
            ret.put("cardNum", out[2]);
        }
        return ret;
    }

    /**
     * Protocol cmd 53var2vers0
     *
     * @param total_ReqType String
     * @param total_Curr Int 0 - BGN, 1 Foreign currency
     * @return errorCode Int, status Int,amount Integer
     */
    @Override
    public FiscalResponse command53Variant2Version0(String total_ReqType, String total_Curr)
            throws IOException, FiscalException, IllegalArgumentException {
        // The fixed first field "6" goes before the same two values Variant0 sends. With ("0",
        // "0") this sends "6\t0\t0\t" where Variant0 sends "0\t0\t", and the reply keys are the
        // same as Variant0's.
        String var = "6";
        String prot_resp = customCommand(53, var + '\t' + total_ReqType + '\t' + total_Curr + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(3);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("status", out[1]);
        }
        if (out.length > 2) {
            ret.put("amount", out[2]);
        }
        return ret;
    }

    /**
     * Protocol cmd 54var0vers0 Pay for item
     *
     * @param PayCode Int Pay code
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command54Variant0Version0(String PayCode)
            throws IOException, FiscalException, IllegalArgumentException {

        // The single PayCode field is sent, and the reply is kept whole in errorCode.
        String prot_resp = customCommand(54, PayCode + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Sends e1 to e6 in order as six tab-terminated fields under code 54, the same code as the
     * one-field PayCode form. The reply is stored unsplit as errorCode.
     */
    @Override
    public FiscalResponse command54Variant1Version0(String e1, String e2,
            String e3, String e4,
            String e5, String e6) throws IOException, FiscalException {

        String prot_resp = customCommand(54, e1 + '\t' + e2 + '\t' + e3 + '\t' + e4 + '\t' + e5 + '\t' + e6 + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 55var0vers0 Initialise prog. pin pad. Return error code
     *
     * @param value amount
     * @param InfoLine1 info line1
     * @param InfoLine2 info line2
     * @param InfoLine3 info line3
     * @return errorCode
     */
    @Override
    public FiscalResponse command55Variant0Version0(String value, String InfoLine1,
            String InfoLine2, String InfoLine3)
            throws IOException, FiscalException, IllegalArgumentException {
        // The fixed first field "1" is followed by value and three info lines, five fields in all.
        // Empty info lines still leave their tabs, so the later positions stay in place.
        String var = "1";
        String prot_resp = customCommand(55, var + '\t' + value + '\t' + InfoLine1
                + '\t' + InfoLine2 + '\t' + InfoLine3 + '\t');
        // Only field 0 of the split reply is copied; any further fields are dropped.
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }

        return ret;
    }

    /**
     * Protocol cmd 55var0vers1 Initialise prog. pin pad. Return error code
     *
     * @param EnterAmount
     * @param Password
     * @param InfoLine
     * @return errorCode
     */
    @Override
    public FiscalResponse command55Variant0Version1(String EnterAmount, String Password,
            String InfoLine)
            throws IOException, FiscalException, IllegalArgumentException {
        // Starts with "1" like Version0 but carries three caller fields instead of four, so the
        // request holds four fields in total.
        String var = "1";
        String prot_resp = customCommand(55, var + '\t' + EnterAmount + '\t'
                + Password + '\t' + InfoLine + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        return ret;
    }

    /**
     * Protocol cmd 55var0vers2 Initialise prog. pin pad. Return error code
     *
     * @param EnterAmount
     * @param PrintSlip
     * @return errorCode
     */
    @Override
    public FiscalResponse command55Variant0Version2(String EnterAmount, String PrintSlip)
            throws IOException, FiscalException, IllegalArgumentException {
        // The same leading "1" with two caller fields, three fields in all. For example,
        // EnterAmount "1000" and PrintSlip "1" produce "1\t1000\t1\t".
        String var = "1";
        String prot_resp = customCommand(55, var + '\t' + EnterAmount + '\t' + PrintSlip + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        return ret;
    }

    /**
     * Protocol cmd 55var2vers0 Get pin pad slip. Return error code.
     *
     * @return ErrorCode
     */
    @Override
    public FiscalResponse command55Variant2Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        // Sends only the fixed field "2" with its tab; this overload takes no caller arguments.
        String var = "2";
        String prot_resp = customCommand(55, var + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }

        return ret;
    }

    /**
     * Protocol cmd 55var2vers0 Cancel transaction
     *
     * @param EnterAmount
     * @param InfoLine
     * @return errorCode
     */
    @Override
    public FiscalResponse command55Variant2Version0(String EnterAmount, String InfoLine)
            throws IOException, FiscalException, IllegalArgumentException {
        // Shares its method name with the no-argument form but sends "3" as the first field, so
        // the two overloads reach different selector values of code 55.
        String var = "3";
        String prot_resp = customCommand(55, var + '\t' + EnterAmount + '\t' + InfoLine + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }

        return ret;
    }

    /**
     * Protocol cmd 55var3vers0 PayThrough Application Initialise prog.
     * pin pad. Return error code
     *
     * @param bConfirmationType (3.9.1 Activate transaction )
     * @return ErrorCode
     */
    @Override
    public FiscalResponse command55Variant3Version0(String bConfirmationType)
            throws IOException, FiscalException, IllegalArgumentException {
        // No fixed selector is added here. bConfirmationType itself becomes the first and only
        // field, so the caller supplies the value that the other code-55 methods hard-code.
        String prot_resp = customCommand(55, bConfirmationType + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }

        return ret;
    }

    /**
     * Protocol cmd 55var3vers1 PayThrough Application Cancel transaction
     *
     * @param Type
     * @return errorCode
     * @throws IOException
     * @throws FiscalException
     * @throws IllegalArgumentException
     */
    @Override
    public FiscalResponse command55Variant3Version1(String Type)
            throws IOException, FiscalException, IllegalArgumentException {
        // The two-character selector "13" goes before Type; Type "0" produces "13\t0\t".
        String var = "13";
        String prot_resp = customCommand(55, var + '\t' + Type + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }

        return ret;
    }

    /**
     * Protocol cmd 55var3vers4 PayThrough Application Get transaction
     * data + slip
     *
     * @param Type
     * @return Different data depending of ErrorCode
     */
    @Override
    public FiscalResponse command55Variant3Version4(String Type)
            throws IOException, FiscalException, IllegalArgumentException {
        // Selector "14" is sent with Type. How the reply is read then depends on the status in
        // field 0.
        String var = "14";
        String prot_resp = customCommand(55, var + '\t' + Type + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);

        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }

        // getInt reads the status just stored. A zero status selects the long layout with
        // positions 1 to 13. Any other value selects a two-field layout in which field 1 is Sum
        // and field 2 is CardNum, so the same positions mean different things depending on the
        // status.
        if (ret.getInt("errorCode") == 0) {
            if (out.length > 1) {
                // Positions 1 to 13 map one to one onto the keys below. A shorter reply stops
                // filling keys after its last field.
                ret.put("AC", out[1]);
            }

            if (out.length > 2) {
                ret.put("CardData", out[2]);
            }

            if (out.length > 3) {
                ret.put("CardNumber", out[3]);
            }

            if (out.length > 4) {
                ret.put("MIDNumber", out[4]);
            }

            if (out.length > 5) {
                ret.put("RRN", out[5]);
            }

            if (out.length > 6) {
                ret.put("TIDNumber", out[6]);
            }

            if (out.length > 7) {
                ret.put("TransAmount", out[7]);
            }

            if (out.length > 8) {
                ret.put("TransDate", out[8]);
            }

            if (out.length > 9) {
                ret.put("TransTime", out[9]);
            }

            if (out.length > 10) {
                ret.put("TransNumber", out[10]);
            }

            if (out.length > 11) {
                ret.put("TransStatus", out[11]);
            }

            if (out.length > 12) {
                ret.put("TransType", out[12]);
            }

            if (out.length > 13) {
                // The key is spelled FulLResponseCode, with a capital L in the middle, and callers
                // must use that exact string to read it.
                ret.put("FulLResponseCode", out[13]);
            }
        } else {
            // On a non-zero status, field 1 is stored as Sum and field 2 as CardNum. These are
            // capitalised differently from the sum and cardNum keys of command53Variant1Version0.
            if (out.length > 1) {
                ret.put("Sum", out[1]);
            }

            if (out.length > 2) {
                ret.put("CardNum", out[2]);
            }
        }

        return ret;
    }

    /**
     * Protocol cmd 55var4vers0 End of preauthorisation(refund)
     *
     * @param totalSum Sum of basket
     * @return errorCode
     * @throws IOException
     * @throws FiscalException
     * @throws IllegalArgumentException
     */
    @Override
    public FiscalResponse command55Variant4Version0(String totalSum)
            throws IOException, FiscalException, IllegalArgumentException {
        // Selector "8" then totalSum, so totalSum "2500" produces "8\t2500\t". Only the status is
        // read back.
        String var = "8";
        String prot_resp = customCommand(55, var + '\t' + totalSum + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }

        return ret;
    }

    /**
     * Protocol cmd 56var0vers0 Issue money coin. How much change per trnsaction
     * is allowed by this cmd
     *
     * @return errorCode Int, slipNumber String
     */
    @Override
    public FiscalResponse command56Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Empty payload; field 1 of the reply is kept as slipNumber.
        String prot_resp = customCommand(56, "");
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("slipNumber", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 57var0vers0 Send email
     *
     * @param Attch 0- extern Email , 1 -receipt , 2 - electr fiscal
     * @param fromEmail
     * @param fromPass
     * @param To
     * @param Subject
     * @param Message
     * @param Copy
     * @param Count
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command57Variant0Version0(String Attch, String fromEmail,
            String fromPass, String To, String Subject,
            String Message, String Copy, String Count)
            throws IOException, FiscalException, IllegalArgumentException {

        // Eight tab-terminated fields, Attch first and Count last. An empty Copy still leaves its
        // tab, so Count stays in the eighth position. The reply is kept whole in errorCode.
        String prot_resp = customCommand(57, Attch + '\t' + fromEmail + '\t' + fromPass
                + '\t' + To + '\t' + Subject + '\t' + Message + '\t' + Copy + '\t'
                + Count + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 58var0vers0 Set debug mode
     *
     * @param EnablePdfSave String may be empty string
     * @param PdfPath
     * @param Updatefw
     * @param SetBootFlag
     * @param ResetVars
     * @return errorCode Int,slipNumber String
     */
    @Override
    public FiscalResponse command58Variant0Version0(String EnablePdfSave, String PdfPath,
            String Updatefw, String SetBootFlag, String ResetVars)
            throws IOException, FiscalException, IllegalArgumentException {

        // Five fields in parameter order; an empty EnablePdfSave or PdfPath still adds its tab.
        // The reply is split, and field 1 is stored under slipNumber, the same key the receipt
        // commands use.
        String prot_resp = customCommand(58, EnablePdfSave + '\t' + PdfPath + '\t' + Updatefw
                + '\t' + SetBootFlag + '\t' + ResetVars + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("slipNumber", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 60var0vers0 Enter service mode
     *
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command60Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Empty payload, with the reply kept whole as errorCode. This class does not track whether
        // service mode is active, so it enforces no call order between this method and command 61.
        String prot_resp = customCommand(60, "");
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 61var0vers0 Exit service mode
     *
     * @param password String
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command61Variant0Version0(String password)
            throws IOException, FiscalException, IllegalArgumentException {

        // The password is sent as one tab-terminated field; an empty string sends just a tab.
        String prot_resp = customCommand(61, password + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 62var0vers0 Read date and time
     *
     * @return errorCode Int,dateTime Date + Time
     */
    @Override
    public FiscalResponse command62Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Date and time come back together as one field at position 1 and are stored as dateTime
        // without parsing.
        String prot_resp = customCommand(62, "");
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("dateTime", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 64var0vers0 ZReport sum for selected day
     *
     * @param DateTime String dd-mm-yyyy hh:mm
     * @return errorCode Int,nRep Int,sumA String,sumB String,sumC String,sumD
     * String,sumE String,sumF String,sumG String,sumH String,date String
     */
    @Override
    public FiscalResponse command64Variant0Version0(String DateTime)
            throws IOException, FiscalException, IllegalArgumentException {

        // DateTime is forwarded as one field without any format check. In the reply, nRep is at 1,
        // sumA to sumH are at 2 to 9, and the date is at 10.
        String prot_resp = customCommand(64, DateTime + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(11);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("nRep", out[1]);
        }
        if (out.length > 2) {
            ret.put("sumA", out[2]);
        }
        if (out.length > 3) {
            ret.put("sumB", out[3]);
        }
        if (out.length > 4) {
            ret.put("sumC", out[4]);
        }
        if (out.length > 5) {
            ret.put("sumD", out[5]);
        }
        if (out.length > 6) {
            ret.put("sumE", out[6]);
        }
        if (out.length > 7) {
            ret.put("sumF", out[7]);
        }
        if (out.length > 8) {
            ret.put("sumG", out[8]);
        }
        if (out.length > 9) {
            ret.put("sumH", out[9]);
        }
        if (out.length > 10) {
            ret.put("date", out[10]);
        }
        return ret;
    }

    /**
     * Protocol cmd 65var0vers0 ZReport sum for selected day (SPECIAL)
     *
     * @param DateTime String dd-mm-yyyy hh:mm
     * @return errorCode Int,nRep Int,sumA String,sumB String,sumC String,sumD
     * String,sumE String,sumF String,sumG String,sumH String
     */
    @Override
    public FiscalResponse command65Variant0Version0(String DateTime)
            throws IOException, FiscalException, IllegalArgumentException {

        // Same request and first ten reply positions as command 64, but with no trailing date.
        // Position 10 is never read, even if the reply contains it.
        String prot_resp = customCommand(65, DateTime + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(10);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("nRep", out[1]);
        }
        if (out.length > 2) {
            ret.put("sumA", out[2]);
        }
        if (out.length > 3) {
            ret.put("sumB", out[3]);
        }
        if (out.length > 4) {
            ret.put("sumC", out[4]);
        }
        if (out.length > 5) {
            ret.put("sumD", out[5]);
        }
        if (out.length > 6) {
            ret.put("sumE", out[6]);
        }
        if (out.length > 7) {
            ret.put("sumF", out[7]);
        }
        if (out.length > 8) {
            ret.put("sumG", out[8]);
        }
        if (out.length > 9) {
            ret.put("sumH", out[9]);
        }
        return ret;
    }

    /**
     * Protocol cmd 66var0vers0 DDS Report data
     *
     * @param From DateTime String dd-mm-yyyy hh:mm
     * @param To DateTime String dd-mm-yyyy hh:mm may be empty string
     * @return errorCode Int,start String,end String,current String
     */
    @Override
    public FiscalResponse command66Variant0Version0(String From, String To)
            throws IOException, FiscalException, IllegalArgumentException {

        // The payload is built in steps: each date is added with its tab only when it is
        // non-empty. ("X", "") sends "X\t", ("X", "Y") sends "X\tY\t", and two empty strings send
        // an empty payload, the same as command66Variant2Version0.
        String prot_resp = "";

        // A null From or To throws NullPointerException at length(), before anything is sent.
        if (From.length() > 0) {
            prot_resp = From + '\t';
        }

        // When From is empty but To is not, To becomes the first field, so the device receives it
        // in the position From would have taken.
        if (To.length() > 0) {
            prot_resp = prot_resp + To + '\t';
        }

        // prot_resp is reused: up to this line it held the request, and from here on it holds the
        // reply.
        prot_resp = customCommand(66, prot_resp);
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(4);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("start", out[1]);
        }
        if (out.length > 2) {
            ret.put("end", out[2]);
        }
        if (out.length > 3) {
            ret.put("current", out[3]);
        }
        return ret;
    }

    /**
     * Protocol cmd 66var1vers0 DDS Report depend on EJ type
     *
     * @param From DateTime String dd-mm-yyyy hh:mm
     * @return errorCode Int,start String,end String,current String
     */
    @Override
    public FiscalResponse command66Variant1Version0(String From)
            throws IOException, FiscalException, IllegalArgumentException {

        // Always sends From with its tab, even when From is empty, unlike Variant0, which leaves
        // empty values out. The reply layout is the same.
        String prot_resp = customCommand(66, From + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(4);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("start", out[1]);
        }
        if (out.length > 2) {
            ret.put("end", out[2]);
        }
        if (out.length > 3) {
            ret.put("current", out[3]);
        }
        return ret;
    }

    /**
     * Protocol cmd 66var2vers0 DDS Report till last reset
     *
     * @return \n errorCode Int,start String,end String,current String
     */
    @Override
    public FiscalResponse command66Variant2Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Empty payload. The reply layout matches the other two code-66 methods: status, start,
        // end and current.
        String prot_resp = customCommand(66, "");
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(4);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("start", out[1]);
        }
        if (out.length > 2) {
            ret.put("end", out[2]);
        }
        if (out.length > 3) {
            ret.put("current", out[3]);
        }
        return ret;
    }

    /**
     * Protocol cmd 68var0vers0 Missing ZReport dates
     *
     * @return errorCode Int, ReportsLeft Dates
     */
    @Override
    public FiscalResponse command68Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Only the first field after the status is kept, as reportsLeft. If dates arrive in
        // further tab-separated fields, they are discarded.
        String prot_resp = customCommand(68, "");
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("reportsLeft", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 69var0vers0 ZReport sum for selected Report
     *
     * @param Rep Int
     * @return errorCode Int,nRep Int,totA String,totB String,totC String,totD
     * String,totE String,totF String,totG String,totH String,StorA String,StorB
     * String,StorC String,StorD String,StorE String,StorF String,StorG String,StorH String
     */
    @Override
    public FiscalResponse command69Variant0Version0(String Rep)
            throws IOException, FiscalException, IllegalArgumentException {

        // Rep goes out as one field. The reply has eighteen positions: the status, nRep, totA to
        // totH at 2 to 9, and storA to storH at 10 to 17, with the keys written in lower case.
        String prot_resp = customCommand(69, Rep + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(18);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("nRep", out[1]);
        }
        if (out.length > 2) {
            ret.put("totA", out[2]);
        }
        if (out.length > 3) {
            ret.put("totB", out[3]);
        }
        if (out.length > 4) {
            ret.put("totC", out[4]);
        }
        if (out.length > 5) {
            ret.put("totD", out[5]);
        }
        if (out.length > 6) {
            ret.put("totE", out[6]);
        }
        if (out.length > 7) {
            ret.put("totF", out[7]);
        }
        if (out.length > 8) {
            ret.put("totG", out[8]);
        }
        if (out.length > 9) {
            ret.put("totH", out[9]);
        }
        if (out.length > 10) {
            // The second block of eight starts at position 10, eight after totA at 2, so each stor
            // value sits eight positions after the tot value with the same letter.
            ret.put("storA", out[10]);
        }
        if (out.length > 11) {
            ret.put("storB", out[11]);
        }
        if (out.length > 12) {
            ret.put("storC", out[12]);
        }
        if (out.length > 13) {
            ret.put("storD", out[13]);
        }
        if (out.length > 14) {
            ret.put("storE", out[14]);
        }
        if (out.length > 15) {
            ret.put("storF", out[15]);
        }
        if (out.length > 16) {
            ret.put("storG", out[16]);
        }
        if (out.length > 17) {
            ret.put("storH", out[17]);
        }
        return ret;
    }

    /**
     * Protocol cmd 70var0vers0 last daily (for today) Cash sum
     *
     * @param Currency
     * @param Reset Int
     * @return errorCode Int, cashSum Int, cashIn Int, cashOut Int
     */
    @Override
    public FiscalResponse command70Variant0Version0(String Currency, String Reset)
            throws IOException, FiscalException, IllegalArgumentException {

        // Currency then Reset as two fields. The reply gives cashSum, cashIn and cashOut at
        // positions 1 to 3; this method only passes Reset through and acts on nothing itself.
        String prot_resp = customCommand(70, Currency + '\t' + Reset + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(4);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("cashSum", out[1]);
        }
        if (out.length > 2) {
            ret.put("cashIn", out[2]);
        }
        if (out.length > 3) {
            ret.put("cashOut", out[3]);
        }
        return ret;
    }

    /**
     * Protocol cmd 71var0vers0 Last fiscal record report
     *
     * @return errorCode Int, LastDate String, NextDate String, Zrep String,
     * ZErrZnum String, ZErrCnt String,ZErrNum String, SellErrnDoc String,
     * SellErrCnt String, SellErrStatus String, SellErrCnt String,
     * SellErrStatus String, SellNumber String,SellDate String,LastErr
     * String,RemMinutes String
     */
    @Override
    public FiscalResponse command71Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // The selector "2" is sent with a trailing tab, like the other commands in this
        // class.
        String prot_resp = customCommand(71, "2" + '\t');
        // The fifteen positions after the status are mapped below, in the order the device returns
        // them.
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(18);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("LastDate", out[1]);
        }
        if (out.length > 2) {
            ret.put("NextDate", out[2]);
        }
        if (out.length > 3) {
            ret.put("Zrep", out[3]);
        }
        if (out.length > 4) {
            ret.put("ZErrZnum", out[4]);
        }
        if (out.length > 5) {
            ret.put("ZErrCnt", out[5]);
        }
        if (out.length > 6) {
            ret.put("ZErrNum", out[6]);
        }
        if (out.length > 7) {
            ret.put("SellErrnDoc", out[7]);
        }
        if (out.length > 8) {
            ret.put("SellErrCnt", out[8]);
        }
        if (out.length > 9) {
            ret.put("SellErrStatus", out[9]);
        }
        if (out.length > 10) {
            ret.put("SellErrCnt", out[10]);
        }
        if (out.length > 11) {
            ret.put("SellErrStatus", out[11]);
        }
        if (out.length > 12) {
            ret.put("SellNumber", out[12]);
        }
        if (out.length > 13) {
            ret.put("SellDate", out[13]);
        }
        if (out.length > 14) {
            ret.put("LastErr", out[14]);
        }
        if (out.length > 15) {
            ret.put("RemMinutes", out[15]);
        }
        return ret;
    }

    /**
     * Protocol cmd 71var1vers0 Set the date (from which to)
     *
     * @param date
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command71Variant1Version0(String date)
            throws IOException, FiscalException, IllegalArgumentException {

        // Same code 71 as the report above, but the caller's date takes the place of the fixed "2"
        // as the first field, and the reply is kept whole.
        String prot_resp = customCommand(71, date + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 72var0vers0 Set the report end date (DDS and EJ)
     *
     * @param Variant Int
     * @param date String dd-mm-yyyy hh-mm-ss
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command72Variant0Version0(String Variant, String date)
            throws IOException, FiscalException, IllegalArgumentException {

        // Variant and date as two fields. The date format is not checked here, so any text reaches
        // the device.
        String prot_resp = customCommand(72, Variant + '\t' + date + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 74var0vers0 Check status
     *
     * @return errorCode Int ,statusBytes String
     */
    @Override
    public FiscalResponse command74Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Empty payload. Field 1 is stored as statusBytes exactly as received; no bits are decoded
        // into flags.
        String prot_resp = customCommand(74, "");
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("statusBytes", out[1]);
        }
        return ret;
    }

    /**
     * Sends selector "0" to code 74 instead of Version0's empty payload. It reads a seven-field
     * reply: print buffer status, receipt status and a number, then three QR values at positions 4
     * to 6.
     */
    @Override
    public FiscalResponse command74Variant0Version1() throws IOException, FiscalException, IllegalArgumentException {

        String prot_resp = customCommand(74, "0" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(7);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("printBufferStatus", out[1]);
        }
        if (out.length > 2) {
            ret.put("receiptStatus", out[2]);
        }
        if (out.length > 3) {
            ret.put("number", out[3]);
        }
        if (out.length > 4) {
            ret.put("QRamount", out[4]);
        }
        if (out.length > 5) {
            ret.put("QRnumber", out[5]);
        }
        if (out.length > 6) {
            ret.put("QRdatetime", out[6]);
        }
        return ret;
    }

    /**
     * Protocol cmd 76var0vers0 Get current fiscal receipt status (no basket
     * information)
     *
     * @return errorCode Int, isOpen Int, number String,items String,amount
     * String,payed String
     */
    @Override
    public FiscalResponse command76Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Empty payload. Positions 1 to 5 give isOpen, number, items, amount and payed, all kept
        // as strings, so callers compare isOpen as text or parse it first.
        String prot_resp = customCommand(76, "");
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(6);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("isOpen", out[1]);
        }
        if (out.length > 2) {
            ret.put("number", out[2]);
        }
        if (out.length > 3) {
            ret.put("items", out[3]);
        }
        if (out.length > 4) {
            ret.put("amount", out[4]);
        }
        if (out.length > 5) {
            ret.put("payed", out[5]);
        }
        return ret;
    }

    /**
     * Protocol cmd 80var0vers0 Put log message
     *
     * @param module_or_category ErrorKind
     * @param logText String
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command80Variant0Version0(String module_or_category, String logText)
            throws IOException, FiscalException, IllegalArgumentException {

        // Two fields, category then text. Tabs inside logText are not escaped and would add extra
        // fields.
        String prot_resp = customCommand(80, module_or_category + '\t' + logText + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 83var0vers0 Enable/disable 20 changes on error
     *
     * @param ApplicationId
     * @param ApplicationKey
     * @param ApplicationName
     * @param rfu_1 String may be empty string
     * @param rfu_2 String may be empty string
     * @param rfu_3 String may be empty string
     * @param rfu_4 String may be empty string
     * @param TestMode
     * @param Test20Changes
     * @return errorCode Int,remainingChanges Int
     */
    @Override
    public FiscalResponse command83Variant0Version0(String ApplicationId, String ApplicationKey, String ApplicationName,
            String rfu_1, String rfu_2, String rfu_3, String rfu_4, String TestMode, String Test20Changes)
            throws IOException, FiscalException, IllegalArgumentException {

        // Nine fields in fixed order. The four rfu values still take positions 4 to 7 when empty,
        // so TestMode stays eighth and Test20Changes ninth.
        String prot_resp = customCommand(83, ApplicationId + '\t' + ApplicationKey + '\t' + ApplicationName + '\t'
                + rfu_1 + '\t' + rfu_2 + '\t' + rfu_3 + '\t' + rfu_4 + '\t' + TestMode + '\t' + Test20Changes + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("remainingChanges", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 84var0vers0 Put tamper seal
     *
     * @param ZNumber
     * @param DateTime
     * @param debug not sent to the device
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command84Variant0Version0(String ZNumber, String DateTime, String debug)
            throws IOException, FiscalException, IllegalArgumentException {

        // Two fields with no selector; compare command84Variant1Version0, which puts "4" first.
        String prot_resp = customCommand(84,
                ZNumber + '\t' + DateTime + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 84var1vers0 Put tamper seal
     *
     * @param ZRep
     * @param DateTime
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command84Variant1Version0(String ZRep, String DateTime)
            throws IOException, FiscalException, IllegalArgumentException {

        // The fixed first field "4" goes before ZRep and DateTime, three fields in all; this
        // prefix is the only difference in the request from Variant0.
        String prot_resp = customCommand(84, "4" + '\t' + ZRep + '\t' + DateTime + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 86var0vers0 Read internal date time clock
     *
     * @return errorCode Int ,dateTime String
     */
    @Override
    public FiscalResponse command86Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Same request and reply shape as command 62 apart from the code: an empty payload, with
        // dateTime at position 1.
        String prot_resp = customCommand(86, "");
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("dateTime", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 87var0vers0 Item Report by name
     *
     * @param Name String string
     * @return errorCode Int ,totSales Int,totSum String,name String,
     */
    @Override
    public FiscalResponse command87Variant0Version0(String Name)
            throws IOException, FiscalException, IllegalArgumentException {

        // Name is sent as one field. The reply returns totSales, totSum and name at positions 1 to
        // 3.
        String prot_resp = customCommand(87, Name + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(4);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("totSales", out[1]);
        }
        if (out.length > 2) {
            ret.put("totSum", out[2]);
        }
        if (out.length > 3) {
            ret.put("name", out[3]);
        }
        return ret;
    }

    /**
     * Protocol cmd 88var0vers0 Item Report by code
     *
     * @param Code
     * @return errorCode Int ,taxGr Int,price String,totSales String,totSum
     * String,sTotSales String,sTotSum String,name String
     */
    @Override
    public FiscalResponse command88Variant0Version0(String Code)
            throws IOException, FiscalException, IllegalArgumentException {

        // Code is sent as one field. Seven values follow the status, with the name last at
        // position 7.
        String prot_resp = customCommand(88, Code + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(8);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("taxGr", out[1]);
        }
        if (out.length > 2) {
            ret.put("price", out[2]);
        }
        if (out.length > 3) {
            ret.put("totSales", out[3]);
        }
        if (out.length > 4) {
            ret.put("totSum", out[4]);
        }
        if (out.length > 5) {
            ret.put("sTotSales", out[5]);
        }
        if (out.length > 6) {
            ret.put("sTotSum", out[6]);
        }
        if (out.length > 7) {
            ret.put("name", out[7]);
        }
        return ret;
    }

    /**
     * Protocol cmd 89var0vers0 Total Item Report
     *
     * @param Reset Int 0 no resetting, 1 - reset
     * @return errorCode Int ,records Int
     */
    @Override
    public FiscalResponse command89Variant0Version0(String Reset)
            throws IOException, FiscalException, IllegalArgumentException {

        // Reset is the only field, and records comes back at position 1.
        String prot_resp = customCommand(89, Reset + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("records", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 90var0vers0 Read state
     *
     * @return errorCode Int, device name String, fwRev String, fwDate String,
     * fwTime String, checksum String, sw String, serialNumber String,
     * fMNumber String
     */
    @Override
    public FiscalResponse command90Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // "" + '\t' is just one tab, so the payload is a single empty field. This differs from
        // commands that send nothing at all and from command90Variant1Version0, which sends "1\t".
        String prot_resp = customCommand(90, "" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(9);

        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            // The key contains a space, "device name", and must be read with that exact string.
            ret.put("device name", out[1]);
        }
        if (out.length > 2) {
            ret.put("fwRev", out[2]);
        }
        if (out.length > 3) {
            ret.put("fwDate", out[3]);
        }
        if (out.length > 4) {
            ret.put("fwTime", out[4]);
        }
        if (out.length > 5) {
            ret.put("checksum", out[5]);
        }
        if (out.length > 6) {
            ret.put("sw", out[6]);
        }
        if (out.length > 7) {
            ret.put("serialNumber", out[7]);
        }
        if (out.length > 8) {
            ret.put("fMNumber", out[8]);
        }
        return ret;
    }

    /**
     * Protocol cmd 90var1vers0 Read state
     *
     * @return errorCode Int, device name String, fwRev String, fwDate String,
     * fwTime String, checksum String, sw String, serialNumber String,
     * fMNumber String
     */
    @Override
    public FiscalResponse command90Variant1Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Selector "1" takes the place of Version0's empty field, and the reply goes into the same
        // nine keys.
        String prot_resp = customCommand(90, "1" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(9);

        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("device name", out[1]);
        }
        if (out.length > 2) {
            ret.put("fwRev", out[2]);
        }
        if (out.length > 3) {
            ret.put("fwDate", out[3]);
        }
        if (out.length > 4) {
            ret.put("fwTime", out[4]);
        }
        if (out.length > 5) {
            ret.put("checksum", out[5]);
        }
        if (out.length > 6) {
            ret.put("sw", out[6]);
        }
        if (out.length > 7) {
            ret.put("serialNumber", out[7]);
        }
        if (out.length > 8) {
            ret.put("fMNumber", out[8]);
        }
        return ret;
    }

    /**
     * Protocol cmd 91var0vers0 Set language
     *
     * @param Reset Int
     * @param LangCode Int
     * @return errorCode Int, country String
     */
    @Override
    public FiscalResponse command91Variant0Version0(String Reset, String LangCode)
            throws IOException, FiscalException, IllegalArgumentException {

        // Reset and LangCode as two fields; field 1 of the reply is stored as country.
        String prot_resp = customCommand(91, Reset + '\t' + LangCode + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("country", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 92var0vers0 Feed Paper
     *
     * @param LinesCnt String
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command92Variant0Version0(String LinesCnt)
            throws IOException, FiscalException, IllegalArgumentException {

        // LinesCnt is not compared with getMaxLinesToFeed here; it is sent as text exactly as
        // given, however large.
        String prot_resp = customCommand(92, LinesCnt + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 94var0vers0 Payment info
     *
     * @param Operation Int
     * @param PayCode Int
     * @param Sum String
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command94Variant0Version0(String Operation, String PayCode, String Sum)
            throws IOException, FiscalException, IllegalArgumentException {

        // Three fields in the order Operation, PayCode, Sum; the reply is stored unsplit.
        String prot_resp = customCommand(94, Operation + '\t' + PayCode + '\t' + Sum + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 95var0vers0
     *
     * @param CashBalance Int
     * @param RegisteredCash_BGN Int
     * @param rfu String may be empty string
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command95Variant0Version0(String CashBalance, String RegisteredCash_BGN, String rfu)
            throws IOException, FiscalException, IllegalArgumentException {

        // Three fields. An empty rfu still adds its tab, so the payload ends with two tabs, for
        // example "100\t100\t\t".
        String prot_resp = customCommand(95, CashBalance + '\t' + RegisteredCash_BGN + '\t' + rfu + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 98var0vers0 Cut paper
     *
     * @param Mode 0 - PartialCut, nenulevo za full
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command98Variant0Version0(String Mode)
            throws IOException, FiscalException, IllegalArgumentException {

        // Mode is forwarded as given, and the reply is kept whole.
        String prot_resp = customCommand(98, Mode + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 99var0vers0 Read TAX number
     *
     * @return errorCode Int ,tAXnumber String
     */
    @Override
    public FiscalResponse command99Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Empty payload. The value at position 1 is stored under the key tAXnumber, spelled
        // exactly that way.
        String prot_resp = customCommand(99, "");
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("tAXnumber", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 100var0vers0 Diagnostic
     *
     * @return errorCode Int, Code String, errorMessage String
     */
    @Override
    public FiscalResponse command100Variant0Version0(String TestBit)
            throws IOException, FiscalException, IllegalArgumentException {

        // TestBit is sent as one field. Positions 1 and 2 are stored under the keys code and
        // errorMessage.
        String prot_resp = customCommand(100, TestBit + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(3);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("code", out[1]);
        }
        if (out.length > 2) {
            ret.put("errorMessage", out[2]);
        }
        return ret;
    }

    /**
     * Protocol cmd 101var0vers0 Set WiFi mode
     *
     * @param ApnFlag Int
     * @param ApName String
     * @param PassWiFi String
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command101Variant0Version0(String ApnFlag, String ApName, String PassWiFi)
            throws IOException, FiscalException, IllegalArgumentException {

        // Three fields, flag, access point name and password, in that order; the reply is stored
        // unsplit.
        String prot_resp = customCommand(101, ApnFlag + '\t' + ApName + '\t' + PassWiFi + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 103var0vers0 Get current VAT
     *
     * @return errorCode Int ,sumVATA String,sumVATB String,sumVATC
     * String,sumVATD String,sumVATE String,sumVATF String,sumVATG String,sumVATH
     * String,inv String,invNmb String,fStorno String
     */
    @Override
    public FiscalResponse command103Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Empty payload. Eight VAT sums at positions 1 to 8 are followed by inv, invNmb and
        // fStorno at 9 to 11, twelve positions in all.
        String prot_resp = customCommand(103, "");
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(13);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("sumVATA", out[1]);
        }
        if (out.length > 2) {
            ret.put("sumVATB", out[2]);
        }
        if (out.length > 3) {
            ret.put("sumVATC", out[3]);
        }
        if (out.length > 4) {
            ret.put("sumVATD", out[4]);
        }
        if (out.length > 5) {
            ret.put("sumVATE", out[5]);
        }
        if (out.length > 6) {
            ret.put("sumVATF", out[6]);
        }
        if (out.length > 7) {
            ret.put("sumVATG", out[7]);
        }
        if (out.length > 8) {
            ret.put("sumVATH", out[8]);
        }
        if (out.length > 9) {
            ret.put("inv", out[9]);
        }
        if (out.length > 10) {
            ret.put("invNmb", out[10]);
        }
        if (out.length > 11) {
            ret.put("fStorno", out[11]);
        }
        return ret;
    }

    /**
     * Protocol cmd 105var0vers0 Print X/Z Report
     *
     * @param period Int
     * @param XZreport Int
     * @param Enroll String
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command105Variant0Version0(String period, String XZreport, String Enroll)
            throws IOException, FiscalException, IllegalArgumentException {

        // Three fields in the order period, XZreport, Enroll; the reply is stored unsplit.
        String prot_resp = customCommand(105, period + '\t' + XZreport + '\t' + Enroll + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 106var0vers0 Map tax Group To VAT
     *
     * @param TaxToVatMap String
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command106Variant0Version0(String TaxToVatMap)
            throws IOException, FiscalException, IllegalArgumentException {

        // The whole mapping is one field built by the caller; this method neither inspects nor
        // validates its format.
        String prot_resp = customCommand(106, TaxToVatMap + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 107var0vers0 Item Read
     *
     * @return errorCode Int ,total Int, prog Int,nameLen Int
     */
    @Override
    public FiscalResponse command107Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {

        // Selector "I" on code 107. Reply fields 1 to 3 give total, prog and nameLen.
        String prot_resp = customCommand(107, "I" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(3);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("total", out[1]);
        }
        if (out.length > 2) {
            ret.put("prog", out[2]);
        }
        if (out.length > 3) {
            ret.put("nameLen", out[3]);
        }
        return ret;
    }

    /**
     * Selector "P" followed by thirteen caller fields, fourteen fields in all, each
     * tab-terminated. The reply is stored unsplit, and empty arguments still keep their positions.
     */
    @Override
    public FiscalResponse command107Variant1Version0(String Invoice, String Type, String TaxGr, String Department,
            String PriceType, String Price, String Name, String InvoiceNumber,
            String InvoiceTime, String Remark, String str11, String Remark2, String str13)
            throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(107, "P" + '\t' + Invoice + '\t' + Type + '\t' + TaxGr + '\t' + Department + '\t' + PriceType
                + '\t' + Price + '\t' + Name + '\t' + InvoiceNumber + '\t' + InvoiceTime + '\t' + Remark
                + '\t' + str11 + '\t' + Remark2 + '\t' + str13 + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Same as the Version0 form of selector "P", with str14 appended last, so fifteen fields are
     * sent.
     */
    @Override
    public FiscalResponse command107Variant1Version1(String Invoice, String Type, String TaxGr, String Department, String PriceType,
            String Price, String Name, String InvoiceNumber, String InvoiceTime, String Remark, String str11,
            String Remark2, String str13, String str14) throws IOException, FiscalException, IllegalArgumentException {

        String prot_resp = customCommand(107, "P" + '\t' + Invoice + '\t' + Type + '\t' + TaxGr + '\t' + Department + '\t' + PriceType
                + '\t' + Price + '\t' + Name + '\t' + InvoiceNumber + '\t' + InvoiceTime + '\t' + Remark
                + '\t' + str11 + '\t' + Remark2 + '\t' + str13 + '\t' + str14 + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Selector "A" followed by two caller fields; the reply is kept whole.
     */
    @Override
    public FiscalResponse command107Variant2Version0(String InvoiceName, String InfoFlag) throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(107, "A" + '\t' + InvoiceName + '\t' + InfoFlag + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Selector "D" followed by Barcode and ItemInfo; the reply is kept whole.
     */
    @Override
    public FiscalResponse command107Variant3Version0(String Barcode, String ItemInfo) throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(107, "D" + '\t' + Barcode + '\t' + ItemInfo + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Sends "D", "A" and an empty third field: "D\tA\t\t". That is the same payload
     * Variant3Version0 produces when called with Barcode "A" and an empty ItemInfo.
     */
    @Override
    public FiscalResponse command107Variant3Version1() throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(107, "D" + '\t' + "A" + '\t' + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * The caller supplies the selector as option, so no letter is hard-coded here. The reply
     * mapping covers positions 0 to 14 and ends with itemName.
     */
    @Override
    public FiscalResponse command107Variant4Version0(String option, String Barcode) throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(107, option + '\t' + Barcode + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(15);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("PLU", out[1]);
        }
        if (out.length > 2) {
            ret.put("taxGr", out[2]);
        }
        if (out.length > 3) {
            ret.put("department", out[3]);
        }
        if (out.length > 4) {
            ret.put("stockGroup", out[4]);
        }
        if (out.length > 5) {
            ret.put("priceType", out[5]);
        }
        if (out.length > 6) {
            ret.put("price", out[6]);
        }
        if (out.length > 7) {
            ret.put("turnover", out[7]);
        }
        if (out.length > 8) {
            ret.put("soldQty", out[8]);
        }
        if (out.length > 9) {
            ret.put("stockQty", out[9]);
        }
        if (out.length > 10) {
            ret.put("bar1", out[10]);
        }
        if (out.length > 11) {
            ret.put("bar2", out[11]);
        }
        if (out.length > 12) {
            ret.put("bar3", out[12]);
        }
        if (out.length > 13) {
            ret.put("bar4", out[13]);
        }
        if (out.length > 14) {
            ret.put("itemName", out[14]);
        }
        return ret;
    }

    /**
     * Same reply keys as Variant4 plus unitIndex at position 15, sixteen positions in total.
     */
    @Override
    public FiscalResponse command107Variant5Version0(String selector, String ItemID)
            throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(107, selector + '\t' + ItemID + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(15);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("PLU", out[1]);
        }
        if (out.length > 2) {
            ret.put("taxGr", out[2]);
        }
        if (out.length > 3) {
            ret.put("department", out[3]);
        }
        if (out.length > 4) {
            ret.put("stockGroup", out[4]);
        }
        if (out.length > 5) {
            ret.put("priceType", out[5]);
        }
        if (out.length > 6) {
            ret.put("price", out[6]);
        }
        if (out.length > 7) {
            ret.put("turnover", out[7]);
        }
        if (out.length > 8) {
            ret.put("soldQty", out[8]);
        }
        if (out.length > 9) {
            ret.put("stockQty", out[9]);
        }
        if (out.length > 10) {
            ret.put("bar1", out[10]);
        }
        if (out.length > 11) {
            ret.put("bar2", out[11]);
        }
        if (out.length > 12) {
            ret.put("bar3", out[12]);
        }
        if (out.length > 13) {
            ret.put("bar4", out[13]);
        }
        if (out.length > 14) {
            ret.put("itemName", out[14]);
        }
        if (out.length > 15) {
            ret.put("unitIndex", out[15]);
        }
        return ret;
    }

    /**
     * Department is sent as the only field, with no selector ahead of it, so its value takes the
     * first position that other code-107 methods use for a letter. The reply uses the same
     * sixteen-position layout as Variant5.
     */
    @Override
    public FiscalResponse command107Variant6Version0(String Department)
            throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(107, Department + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(15);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("PLU", out[1]);
        }
        if (out.length > 2) {
            ret.put("taxGr", out[2]);
        }
        if (out.length > 3) {
            ret.put("department", out[3]);
        }
        if (out.length > 4) {
            ret.put("stockGroup", out[4]);
        }
        if (out.length > 5) {
            ret.put("priceType", out[5]);
        }
        if (out.length > 6) {
            ret.put("price", out[6]);
        }
        if (out.length > 7) {
            ret.put("turnover", out[7]);
        }
        if (out.length > 8) {
            ret.put("soldQty", out[8]);
        }
        if (out.length > 9) {
            ret.put("stockQty", out[9]);
        }
        if (out.length > 10) {
            ret.put("bar1", out[10]);
        }
        if (out.length > 11) {
            ret.put("bar2", out[11]);
        }
        if (out.length > 12) {
            ret.put("bar3", out[12]);
        }
        if (out.length > 13) {
            ret.put("bar4", out[13]);
        }
        if (out.length > 14) {
            ret.put("itemName", out[14]);
        }
        if (out.length > 15) {
            ret.put("unitIndex", out[15]);
        }
        return ret;
    }

    /**
     * No arguments and an empty payload; the reply is stored unsplit.
     */
    @Override
    public FiscalResponse command109Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(109, "");
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 110var0vers0
     *
     * @return errorCode Int, pay1..pay6 String, foreignPay String
     */
    @Override
    public FiscalResponse command110Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        // Selector "0". Positions 1 to 6 give pay1 to pay6, and position 7 gives the foreign
        // payment value.
        String prot_resp = customCommand(110, "0" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(8);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("pay1", out[1]);
        }
        if (out.length > 2) {
            ret.put("pay2", out[2]);
        }
        if (out.length > 3) {
            ret.put("pay3", out[3]);
        }
        if (out.length > 4) {
            ret.put("pay4", out[4]);
        }
        if (out.length > 5) {
            ret.put("pay5", out[5]);
        }
        if (out.length > 6) {
            ret.put("pay6", out[6]);
        }
        if (out.length > 7) {
            ret.put("foreignPay", out[7]);
        }
        return ret;
    }

    /**
     * Selector "1" with the same eight-position layout as selector "0"; only the value sent
     * differs.
     */
    @Override
    public FiscalResponse command110Variant1Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(110, "1" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(8);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("pay1", out[1]);
        }
        if (out.length > 2) {
            ret.put("pay2", out[2]);
        }
        if (out.length > 3) {
            ret.put("pay3", out[3]);
        }
        if (out.length > 4) {
            ret.put("pay4", out[4]);
        }
        if (out.length > 5) {
            ret.put("pay5", out[5]);
        }
        if (out.length > 6) {
            ret.put("pay6", out[6]);
        }
        if (out.length > 7) {
            ret.put("foreignPay", out[7]);
        }
        return ret;
    }

    /**
     * Selector "2" returns a count and a sum at positions 1 and 2.
     */
    @Override
    public FiscalResponse command110Variant2Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(110, "2" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(3);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("num", out[1]);
        }
        if (out.length > 2) {
            ret.put("sum", out[2]);
        }
        return ret;
    }

    /**
     * Selector "3" returns two pairs, stored as qSur, sSur, qDis and sDis in that order.
     */
    @Override
    public FiscalResponse command110Variant3Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(110, "3" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(5);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("qSur", out[1]);
        }
        if (out.length > 2) {
            ret.put("sSur", out[2]);
        }
        if (out.length > 3) {
            ret.put("qDis", out[3]);
        }
        if (out.length > 4) {
            ret.put("sDis", out[4]);
        }
        return ret;
    }

    /**
     * Selector "4" has the same two-pair shape as selector "3", with the keys qVoid, sVoid, qAnul
     * and sAnul.
     */
    @Override
    public FiscalResponse command110Variant4Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(110, "4" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(5);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("qVoid", out[1]);
        }
        if (out.length > 2) {
            ret.put("sVoid", out[2]);
        }
        if (out.length > 3) {
            ret.put("qAnul", out[3]);
        }
        if (out.length > 4) {
            ret.put("sAnul", out[4]);
        }
        return ret;
    }

    /**
     * Selector "5" returns four pairs at positions 1 to 8, with key suffixes 1 and 2 separating
     * the two groups.
     */
    @Override
    public FiscalResponse command110Variant5Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(110, "5" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(9);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("qCashIn1", out[1]);
        }
        if (out.length > 2) {
            ret.put("sCashIn1", out[2]);
        }
        if (out.length > 3) {
            ret.put("qCashOut1", out[3]);
        }
        if (out.length > 4) {
            ret.put("sCashOut1", out[4]);
        }
        if (out.length > 5) {
            ret.put("qCashIn2", out[5]);
        }
        if (out.length > 6) {
            ret.put("sCashIn2", out[6]);
        }
        if (out.length > 7) {
            ret.put("qCashOut2", out[7]);
        }
        if (out.length > 8) {
            ret.put("sCashOut2", out[8]);
        }
        return ret;
    }

    /**
     * Protocol cmd 111var0vers0
     *
     * @param Access
     * @param newOpName
     * @param newOpPass
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command111Variant0Version0(String Access, String newOpName, String newOpPass)
            throws IOException, FiscalException, IllegalArgumentException {
        // Three fields, Access, name and password, with no length checks here; the reply is stored
        // unsplit.
        String prot_resp = customCommand(111, Access + '\t' + newOpName + '\t' + newOpPass + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    /**
     * Protocol cmd 112var0vers0
     *
     * @param period Int
     * @return errorCode Int ,receipts String,total String,nStorno String,storno
     * String,nDiscount String,discount String,nSurcharge String,surcharge
     * String,nVoid String,void String
     */
    @Override
    public FiscalResponse command112Variant0Version0(String period)
            throws IOException, FiscalException, IllegalArgumentException {
        // period is sent as one field. Ten values follow the status: receipts and total, then four
        // count and amount pairs.
        String prot_resp = customCommand(112, period + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(11);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("receipts", out[1]);
        }
        if (out.length > 2) {
            ret.put("total", out[2]);
        }
        if (out.length > 3) {
            ret.put("nStorno", out[3]);
        }
        if (out.length > 4) {
            ret.put("storno", out[4]);
        }
        if (out.length > 5) {
            ret.put("nDiscount", out[5]);
        }
        if (out.length > 6) {
            ret.put("discount", out[6]);
        }
        if (out.length > 7) {
            ret.put("nSurcharge", out[7]);
        }
        if (out.length > 8) {
            ret.put("surcharge", out[8]);
        }
        if (out.length > 9) {
            ret.put("nVoid", out[9]);
        }
        if (out.length > 10) {
            ret.put("void", out[10]);
        }
        return ret;
    }

    /**
     * Protocol cmd 116var0vers0
     *
     * @param mode
     * @param Addr
     * @param Num
     * @return errorCode Int, data String
     */
    @Override
    public FiscalResponse command116Variant0Version0(String mode, String Addr, String Num)
            throws IOException, FiscalException, IllegalArgumentException {
        // mode, Addr and Num as three fields. The reply's data at position 1 is stored as one
        // string, with no conversion.
        String prot_resp = customCommand(116, mode + '\t' + Addr + '\t' + Num + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("data", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 123var0vers0
     *
     * @return errorCode Int,SerialNumber String,FiscalNumber String,Headerline1 String,Headerline2
     * String,TAXnumber String,Headerline3 String,Headerline4 String
     */
    @Override
    public FiscalResponse command123Variant0Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        // Selector "1". Up to seven values follow the status, and the header lines sit on either
        // side of the tax number at position 5.
        String prot_resp = customCommand(123, "1" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(5);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("SerialNumber", out[1]);
        }
        if (out.length > 2) {
            ret.put("FiscalNumber", out[2]);
        }
        if (out.length > 3) {
            ret.put("Headerline1", out[3]);
        }
        if (out.length > 4) {
            ret.put("Headerline2", out[4]);
        }
        if (out.length > 5) {
            ret.put("TAXnumber", out[5]);
        }
        if (out.length > 6) {
            ret.put("Headerline3", out[6]);
        }
        if (out.length > 7) {
            ret.put("Headerline4", out[7]);
        }
        return ret;
    }

    @Override
    public FiscalResponse command123Variant1Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        // Selector "2"; four values are read at positions 1 to 4.
        String prot_resp = customCommand(123, "2" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(5);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("MainBattery", out[1]);
        }
        if (out.length > 2) {
            ret.put("RamBattery", out[2]);
        }
        if (out.length > 3) {
            ret.put("Signal", out[3]);
        }
        if (out.length > 4) {
            ret.put("Network", out[4]);
        }
        return ret;
    }

    @Override
    public FiscalResponse command123Variant3Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        // Selector "3"; positions 1 to 4 hold two number and date pairs.
        String prot_resp = customCommand(123, "3" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(5);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("BonFiscal", out[1]);
        }
        if (out.length > 2) {
            ret.put("DateBonFiscal", out[2]);
        }
        if (out.length > 3) {
            ret.put("Znumber", out[3]);
        }
        if (out.length > 4) {
            ret.put("Zdate", out[4]);
        }
        return ret;
    }

    @Override
    public FiscalResponse command123Variant4Version0()
            throws IOException, FiscalException, IllegalArgumentException {
        // Selector "4"; only the status is read, whatever else comes back.
        String prot_resp = customCommand(123, "4" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(5);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        return ret;
    }

    /**
     * Protocol cmd 124var0vers0
     *
     * @param detailed
     * @param ZReport1
     * @param ZReport2
     * @return errorCode Int,startDate String,endDate String,firstDoc
     * String,LastDoc String
     */
    @Override
    public FiscalResponse command124Variant0Version0(String detailed, String ZReport1, String ZReport2)
            throws IOException, FiscalException, IllegalArgumentException {
        // detailed and two Z report numbers as three fields; four values come back after the
        // status.
        String prot_resp = customCommand(124, detailed + '\t' + ZReport1 + '\t' + ZReport2 + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(5);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("startDate", out[1]);
        }
        if (out.length > 2) {
            ret.put("endDate", out[2]);
        }
        if (out.length > 3) {
            ret.put("firstDoc", out[3]);
        }
        if (out.length > 4) {
            ret.put("lastDoc", out[4]);
        }
        return ret;
    }

    /**
     * Protocol cmd 125var0vers0
     *
     * @param recNum1
     * @param recNum2
     * @return errorCode Int,docNumber String,recNumber String,date String,type
     * String,znumber String
     */
    @Override
    public FiscalResponse command125Variant0Version0(String recNum1, String recNum2)
            throws IOException, FiscalException, IllegalArgumentException {
        // Selector "0" goes before the two record numbers. The reply fills docNumber, recNumber,
        // date, type and znumber.
        String prot_resp = customCommand(125, "0" + '\t' + recNum1 + '\t' + recNum2 + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(6);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("docNumber", out[1]);
        }
        if (out.length > 2) {
            ret.put("recNumber", out[2]);
        }
        if (out.length > 3) {
            ret.put("date", out[3]);
        }
        if (out.length > 4) {
            ret.put("type", out[4]);
        }
        if (out.length > 5) {
            ret.put("znumber", out[5]);
        }
        return ret;
    }

    /**
     * Protocol cmd 125var1vers0
     *
     * @param detailed
     * @param ZReport1
     * @return errorCode Int, TextData String
     */
    @Override
    public FiscalResponse command125Variant1Version0(String detailed, String ZReport1)
            throws IOException, FiscalException, IllegalArgumentException {
        // Selector "1" followed by detailed and ZReport1; position 1 is kept as TextData.
        String prot_resp = customCommand(125, "1" + '\t' + detailed + '\t' + ZReport1 + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }

        if (out.length > 1) {
            ret.put("TextData", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 125var2vers0
     *
     * @param detailed
     * @param ZReport1
     * @return errorCode Int, Data String
     */
    @Override
    public FiscalResponse command125Variant2Version0(String detailed, String ZReport1)
            throws IOException, FiscalException, IllegalArgumentException {
        // Selector "2" with the same arguments as Variant1. The single data field is stored under
        // Data instead of TextData.
        String prot_resp = customCommand(125, "2" + '\t' + detailed + '\t' + ZReport1 + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }

        if (out.length > 1) {
            ret.put("Data", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 125var3vers0
     *
     * @param currRec
     * @param total
     * @param Data
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command125Variant3Version0(String currRec, String total, String Data)
            throws IOException, FiscalException, IllegalArgumentException {
        // No selector is added: currRec becomes the first field and takes the place that other
        // code-125 methods give to a fixed selector.
        String prot_resp = customCommand(125, currRec + '\t' + total + '\t' + Data + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(1);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        return ret;
    }

    /**
     * Selector "9" goes before the two record numbers. Otherwise the request and reply layout are
     * the same as command125Variant0Version0.
     */
    @Override
    /**
     * Protocol cmd 125var5vers0
     *
     * @param recNum1
     * @param recNum2
     * @return errorCode Int,docNumber String,recNumber String,date String,type
     * String,znumber String
     */
    public FiscalResponse command125Variant5Version0(String recNum1, String recNum2)
            throws IOException, FiscalException, IllegalArgumentException {
        String prot_resp = customCommand(125, "9" + '\t' + recNum1 + '\t' + recNum2 + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(6);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("docNumber", out[1]);
        }
        if (out.length > 2) {
            ret.put("recNumber", out[2]);
        }
        if (out.length > 3) {
            ret.put("date", out[3]);
        }
        if (out.length > 4) {
            ret.put("type", out[4]);
        }
        if (out.length > 5) {
            ret.put("znumber", out[5]);
        }
        return ret;
    }

    /**
     * Protocol cmd 125var6vers0
     *
     * @param currr
     * @param ErAddr
     * @return errorCode Int, CSV_Col_1..CSV_Col_14 String
     */
    @Override
    public FiscalResponse command125Variant6Version0(String currr, String ErAddr)
            throws IOException, FiscalException, IllegalArgumentException {
        // Selector "8" with currr and ErAddr. Fourteen reply columns follow the status and are
        // stored as CSV_Col_1 to CSV_Col_14 at positions 1 to 14.
        String prot_resp = customCommand(125, "8" + '\t' + currr + '\t' + ErAddr + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(15);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("CSV_Col_1", out[1]);
        }
        if (out.length > 2) {
            ret.put("CSV_Col_2", out[2]);
        }
        if (out.length > 3) {
            ret.put("CSV_Col_3", out[3]);
        }
        if (out.length > 4) {
            ret.put("CSV_Col_4", out[4]);
        }
        if (out.length > 5) {
            ret.put("CSV_Col_5", out[5]);
        }
        if (out.length > 6) {
            ret.put("CSV_Col_6", out[6]);
        }
        if (out.length > 7) {
            ret.put("CSV_Col_7", out[7]);
        }
        if (out.length > 8) {
            ret.put("CSV_Col_8", out[8]);
        }
        if (out.length > 9) {
            ret.put("CSV_Col_9", out[9]);
        }
        if (out.length > 10) {
            ret.put("CSV_Col_10", out[10]);
        }
        if (out.length > 11) {
            ret.put("CSV_Col_11", out[11]);
        }
        if (out.length > 12) {
            ret.put("CSV_Col_12", out[12]);
        }
        if (out.length > 13) {
            ret.put("CSV_Col_13", out[13]);
        }
        if (out.length > 14) {
            ret.put("CSV_Col_14", out[14]);
        }
        return ret;
    }

    @Override
    public FiscalResponse command126Variant0Version0(String type)
            throws IOException, FiscalException {
        // type is followed by two tabs, which makes an empty second field; "1" gives "1\t\t".
        // Reply positions 1 and 2 become NonEmpty and MaxRecords.
        String prot_resp = customCommand(126, type + '\t' + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("NonEmpty", out[1]);
        }
        if (out.length > 2) {
            ret.put("MaxRecords", out[2]);
        }
        return ret;
    }

    @Override
    public FiscalResponse command126Variant1Version0(String recordNuber)
            throws IOException, FiscalException {
        // Selector "0" then recordNuber. The reply holds 23 values: number and date-time, eight
        // tax values and TaxTotal, eight storno tax values and StornoTotal, then Hash, LastDoc and
        // nKlen at 21 to 23.
        String prot_resp = customCommand(126, "0" + '\t' + recordNuber + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("Number", out[1]);
        }
        if (out.length > 2) {
            ret.put("DateTime", out[2]);
        }
        if (out.length > 3) {
            ret.put("TaxA", out[3]);
        }
        if (out.length > 4) {
            ret.put("TaxB", out[4]);
        }
        if (out.length > 5) {
            ret.put("TaxC", out[5]);
        }
        if (out.length > 6) {
            ret.put("TaxD", out[6]);
        }
        if (out.length > 7) {
            ret.put("TaxE", out[7]);
        }
        if (out.length > 8) {
            ret.put("TaxF", out[8]);
        }
        if (out.length > 9) {
            ret.put("TaxG", out[9]);
        }
        if (out.length > 10) {
            ret.put("TaxH", out[10]);
        }
        if (out.length > 11) {
            ret.put("TaxTotal", out[11]);
        }
        if (out.length > 12) {
            ret.put("StornoTaxA", out[12]);
        }
        if (out.length > 13) {
            ret.put("StornoTaxB", out[13]);
        }
        if (out.length > 14) {
            ret.put("StornoTaxC", out[14]);
        }
        if (out.length > 15) {
            ret.put("StornoTaxD", out[15]);
        }
        if (out.length > 16) {
            ret.put("StornoTaxE", out[16]);
        }
        if (out.length > 17) {
            ret.put("StornoTaxF", out[17]);
        }
        if (out.length > 18) {
            ret.put("StornoTaxG", out[18]);
        }
        if (out.length > 19) {
            ret.put("StornoTaxH", out[19]);
        }
        if (out.length > 20) {
            ret.put("StornoTotal", out[20]);
        }
        if (out.length > 21) {
            ret.put("Hash", out[21]);
        }
        if (out.length > 22) {
            ret.put("LastDoc", out[22]);
        }
        if (out.length > 23) {
            ret.put("nKlen", out[23]);
        }
        return ret;
    }

    @Override
    public FiscalResponse command127Variant0Version0(String currRec, String totalRec)
            throws IOException, FiscalException {
        // currRec and totalRec as two fields; only the status is kept.
        String prot_resp = customCommand(127, currRec + '\t' + totalRec + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        return ret;
    }

    @Override
    public FiscalResponse command140Variant0Version0()
            throws IOException, FiscalException {
        // Selector "I" on code 140. This works like command107Variant0Version0, but with the
        // capitalised keys Total, Prog and NameLen.
        String prot_resp = customCommand(140, "I" + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("Total", out[1]);
        }
        if (out.length > 2) {
            ret.put("Prog", out[2]);
        }
        if (out.length > 3) {
            ret.put("NameLen", out[3]);
        }
        return ret;
    }

    @Override
    public FiscalResponse command140Variant1Version0(String Invoice, String Type, String TaxGr, String Department, String PriceType,
            String Price, String Name, String InvoiceNumber)
            throws IOException, FiscalException {
        // Selector "P" followed by eight caller fields; the reply is stored unsplit.
        String prot_resp = customCommand(140, "P" + '\t' + Invoice + '\t' + Type + '\t' + TaxGr + '\t' + Department + '\t' + PriceType
                + '\t' + Price + '\t' + Name + '\t' + InvoiceNumber + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    @Override
    public FiscalResponse command140Variant2Version0(String invoiceNumber, String rfu)
            throws IOException, FiscalException {
        // Selector "D" with invoiceNumber and rfu; invoiceNumber "5" with an empty rfu sends
        // "D\t5\t\t".
        String prot_resp = customCommand(140, "D" + '\t' + invoiceNumber + '\t' + rfu + '\t');
        FiscalResponse out = new FiscalResponse(1);
        out.put("errorCode", prot_resp);
        return out;
    }

    @Override
    public FiscalResponse command140Variant3Version0(String name)
            throws IOException, FiscalException {
        // Selector "R" with name. Eight values after the status are stored under FIRM, TAXN,
        // TypeTAXN, VATN, Name, RecName, Addr1 and Addr2.
        String prot_resp = customCommand(140, "R" + '\t' + name + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(9);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("FIRM", out[1]);
        }
        if (out.length > 2) {
            ret.put("TAXN", out[2]);
        }
        if (out.length > 3) {
            ret.put("TypeTAXN", out[3]);
        }
        if (out.length > 4) {
            ret.put("VATN", out[4]);
        }
        if (out.length > 5) {
            ret.put("Name", out[5]);
        }
        if (out.length > 6) {
            ret.put("RecName", out[6]);
        }
        if (out.length > 7) {
            ret.put("Addr1", out[7]);
        }
        if (out.length > 8) {
            ret.put("Addr2", out[8]);
        }
        return ret;
    }

    @Override
    public FiscalResponse command140Variant4Version0(String option, String index)
            throws IOException, FiscalException {
        // option is always the first field. index is added only when option is not exactly "N" (a
        // case-sensitive equals), so ("N", "3") sends "N\t" while ("R", "3") sends "R\t3\t". A
        // null option throws NullPointerException at equals.
        String prot_resp = option + '\t';
        if (!option.equals("N")) {
            prot_resp += index + '\t';
        }
        // From here prot_resp holds the reply instead of the request. The reply goes into the same
        // keys as command140Variant3Version0.
        prot_resp = customCommand(140, prot_resp);
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(9);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("FIRM", out[1]);
        }
        if (out.length > 2) {
            ret.put("TAXN", out[2]);
        }
        if (out.length > 3) {
            ret.put("TypeTAXN", out[3]);
        }
        if (out.length > 4) {
            ret.put("VATN", out[4]);
        }
        if (out.length > 5) {
            ret.put("Name", out[5]);
        }
        if (out.length > 6) {
            ret.put("RecName", out[6]);
        }
        if (out.length > 7) {
            ret.put("Addr1", out[7]);
        }
        if (out.length > 8) {
            ret.put("Addr2", out[8]);
        }
        return ret;
    }

    @Override
    public FiscalResponse command140Variant5Version0(String Index, String Type)
            throws IOException, FiscalException {
        // Index and Type as two fields with no letter selector; position 1 is stored as FIRM.
        String prot_resp = customCommand(140, Index + '\t' + Type + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("FIRM", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 144
     *
     * @param Index
     * @param Type
     * @return errorCode Int,Value String
     */
    @Override
    public FiscalResponse command144Variant0Version0(String Index, String Type)
            throws IOException, FiscalException {
        // Index and Type as two fields; position 1 is returned as Value.
        String prot_resp = customCommand(144, Index + '\t' + Type + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("Value", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 202
     *
     * @param folder
     * @return errorCode Int,Chechsum String
     */
    @Override
    public FiscalResponse command202Variant1Version0(String folder)
            throws IOException, FiscalException {
        // folder is sent as one field. The checksum at position 1 is stored under the key
        // Chechsum, and callers must use that exact spelling.
        String prot_resp = customCommand(202, folder + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("Chechsum", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 202
     *
     * @param recNo
     * @return errorCode Int,Chechsum String
     */
    @Override
    public FiscalResponse command202Variant0Version0(String recNo)
            throws IOException, FiscalException {
        // recNo takes the place of folder. The request has the same one-field shape, so nothing
        // else in the payload sets it apart from Variant1.
        String prot_resp = customCommand(202, recNo + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("Chechsum", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 203 Ask files properties
     *
     * @param folder
     * @return errorCode Int
     */
    @Override
    public FiscalResponse command203Variant1Version0(String folder)
            throws IOException, FiscalException {
        // folder is sent as one field; only the status is read back.
        String prot_resp = customCommand(203, folder + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        return ret;
    }

    /**
     * Protocol cmd 203 Ask for responce
     *
     * @param recNo
     * @return errorCode Int,Chechsum String
     */
    @Override
    public FiscalResponse command203Variant0Version0(String recNo)
            throws IOException, FiscalException {
        // recNo is sent as one field. Unlike Variant1, this method also keeps the checksum at
        // position 1.
        String prot_resp = customCommand(203, recNo + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("Chechsum", out[1]);
        }
        return ret;
    }

    /**
     * Protocol cmd 255, read a variable
     *
     * @param varName variable name
     * @param varID variable index
     * @return errorCode Int, VarValue String
     */
    protected FiscalResponse read(cmd255Name varName, String varID) throws FiscalException, IOException {
        // The variable name is the enum constant's name() text, so renaming a cmd255Name constant
        // changes what is sent. The value field is left empty, which gives two tabs in a row:
        // CurrClerk with id "0" sends "CurrClerk\t0\t\t".
        String prot_resp = customCommand(255, varName.name() + '\t' + varID + '\t' + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        // Field 1 is the variable's value as text. No conversion is applied, so numbers and flags
        // come back as strings.
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("VarValue", out[1]);
        }
        return ret;
    }

    /**
     * Uses the same three-field layout as read; the only difference in the request is the value in
     * the third field.
     */
    protected FiscalResponse write(cmd255Name varName, String varID, String varData) throws FiscalException, IOException {
        // an empty value is sent as a single space
        if (varData.length() == 0) {
            // Without this substitution, an empty varData would produce exactly the payload read
            // sends, and the request could not be told apart from a read. A null varData throws
            // NullPointerException at length() before anything is sent.
            varData = " ";
        }
        // The enum identifier, for example Header, goes first, followed by varID and the value,
        // each terminated by a tab.
        String prot_resp = customCommand(255, varName.name() + '\t' + varID + '\t' + varData + '\t');
        String[] out = split(prot_resp, new String[]{"\t"});
        FiscalResponse ret = new FiscalResponse(2);
        if (out.length > 0) {
            ret.put("errorCode", out[0]);
        }
        if (out.length > 1) {
            ret.put("VarValue", out[1]);
        }
        return ret;
    }

    /**
     * Public entry point for reading; it only delegates to read.
     */
    public FiscalResponse Command255Read(cmd255Name varName, String varId) throws FiscalException, IOException {
        return read(varName, varId);
    }

    /**
     * Every case ends in the same write call. Cases differ only in the validation some of them run
     * first when getChkInputParams() returns true. A constant with no case of its own goes to
     * default and is written unchecked, just like the listed cases that have no check.
     */
    public FiscalResponse Command255Write(cmd255Name name, String id, String value) throws FiscalException, IOException {
        switch (name) {
            case FpComBaudRate:
                return write(name, id, value);
            case ComPortBaudRate:
                return write(name, id, value);
            case ComPortProtocol:
                return write(name, id, value);
            case BthDiscoverability:
                return write(name, id, value);
            case BthPairing:
                return write(name, id, value);
            case BthPinCode:
                return write(name, id, value);
            case BthAddress:
                return write(name, id, value);
            case BarcodeName:
                return write(name, id, value);
            case EcrConnectedOperReport:
                return write(name, id, value);
            case EcrConnectedDeptReport:
                return write(name, id, value);
            case EcrConnectedGroupsReport:
                return write(name, id, value);
            case EcrConnectedCashReport:
                return write(name, id, value);
            case EcrPluDailyClearing:
                return write(name, id, value);
            case AutoPowerOff:
                return write(name, id, value);
            case BkLight_AutoOff:
                return write(name, id, value);
            case RegModeOnIdle:
                return write(name, id, value);
            case WorkBatteryIncluded:
                return write(name, id, value);
            case CurrNameLocal:
                // When getChkInputParams() is false, the check is skipped entirely and the value
                // goes to the device as given.
                if (this.getChkInputParams()) {
                    // matches needs the whole string to fit: one to three characters of any kind
                    // except line terminators. "ABC" passes, while "" and "ABCD" throw
                    // IllegalArgumentException before anything is sent.
                    if (!value.matches("^.{1,3}$")) {
                        throw new IllegalArgumentException("Wrong input data.Local currency name( up to 3 chars )");
                    }
                }
                return write(name, id, value);
            case CurrNameForeign:
                if (this.getChkInputParams()) {
                    // The same one-to-three character rule as CurrNameLocal; only the exception
                    // message differs.
                    if (!value.matches("^.{1,3}$")) {
                        throw new IllegalArgumentException("Wrong input data. Foreign currency name( up to 3 chars )");
                    }
                }
                return write(name, id, value);
            case ExchangeRate:
                if (this.getChkInputParams()) {
                    // The value must be one to nine ASCII digits and nothing else. "0" and
                    // "999999999" pass, leading zeros such as "007" are accepted, and "1.5", "-1"
                    // or a ten-digit value throw.
                    if (!value.matches("^[0-9]{1,9}$")) {
                        throw new IllegalArgumentException("Wrong input data. Exchange rate is not( from 0 to 999999999);");
                    }
                }
                return write(name, id, value);
            case Header:
                return write(name, id, value);
            case Footer:
                return write(name, id, value);
            case OperName:
                return write(name, id, value);
            case OperPasw:
                return write(name, id, value);
            case PayName:
                return write(name, id, value);
            case Payment_forbidden:
                return write(name, id, value);
            case ServPasw:
                return write(name, id, value);
            case ServiceDate:
                return write(name, id, value);
            case PrnQuality:
                return write(name, id, value);
            case DublReceipts:
                return write(name, id, value);
            case BarcodePrint:
                return write(name, id, value);
            case LogoPrint:
                return write(name, id, value);
            case ForeignPrint:
                return write(name, id, value);
            case DHCPenable:
                return write(name, id, value);
            case LAN_IP:
                if (this.getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                        throw new IllegalArgumentException("Wrong input data. IP not match XXX.XXX.XXX.XXX");
                    }
                }
                return write(name, id, value);
            case LAN_NetMask:
                if (this.getChkInputParams()) {
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                        throw new IllegalArgumentException("Wrong input data. NetMask not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(name, id, value);
            case LAN_Gateway:
                if (this.getChkInputParams()) {
                    // The same pattern as LAN_IP, so an empty gateway is also accepted; only the
                    // exception message differs.
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                        throw new IllegalArgumentException("Wrong input data.Gateway not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(name, id, value);
            case LAN_PriDNS:
                if (this.getChkInputParams()) {
                    // The same pattern as LAN_IP; an empty value passes, and anything else must be
                    // four octets from 0 to 255.
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                        throw new IllegalArgumentException("Wrong input data. PriDNS not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(name, id, value);
            case LAN_SecDNS:
                if (this.getChkInputParams()) {
                    // The same pattern as LAN_IP; only the message in the IllegalArgumentException
                    // differs.
                    if (!value.matches("^|((0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)\\.){3}(0|1\\d?\\d?|2[0-4]?\\d?|25[0-5]?|[3-9]\\d?)$")) {
                        throw new IllegalArgumentException("Wrong input data. SecDNS not match XXX.XXX.XXX.XXX ");
                    }
                }
                return write(name, id, value);

            default:
                // Constants without a case of their own are written with no check, whatever
                // getChkInputParams() returns.
                return write(name, id, value);
        }

    }

    public String getCurrentOpCode() throws IOException, FiscalException {
        new FiscalResponse(0);
        // Reads variable CurrClerk at index "0" through Command255Read and returns only VarValue.
        // The status is not examined before the value is returned.
        return this.Command255Read(cmd255Name.CurrClerk, "0").get("VarValue");
    }

    public String getDefaultOpPass() throws IOException, FiscalException {
        // Returns a constant without contacting the device, so it does not follow any operator
        // password later changed through command111Variant0Version0 or Command255Write.
        return "0000";
    }
}
