/*
 * Turns numeric error codes reported for a fiscal device into checked exceptions with readable
 * messages. The first constructor looks up the code in the static description table, builds the
 * message "(code) text" and keeps the raw status bytes. The second constructor takes a
 * caller-supplied message and keeps no status bytes. The code and message are fixed at
 * construction, and callers read them back through getErrorCode, getStatusBytes and the inherited
 * getMessage. The lookup is a single switch over negative codes grouped into numeric families by
 * subsystem, with a generic fallback text for any value that has no case.
 */
package com.mirivo.bluecashSDK.sdk;

/**
 * Exception propagated by fiscal printer.
 * To get detailed error code description use {@link #getMessage()}
 */
public class FiscalException extends Exception implements FiscalErrorCodesC {

    /**
     * Set only by the string constructor, where it holds the same text passed to the superclass.
     * After the code-based constructor it stays null, so read the message through getMessage
     * rather than this field.
     */
    private String mErrorMessage;
    /**
     * Final and assigned by both constructors, so every instance carries the numeric code it was
     * created with. getErrorCode returns it unchanged.
     */
    private final int mErrorCode;
    /**
     * Assigned only by the code-based constructor, which stores the caller's array reference
     * directly without making its own copy, so later changes to that array by the caller show up
     * here. The string constructor leaves it null.
     */
    private byte[] mStatusBytes;

    /**
     * Builds the message from the table. For example, errorCode -112006 gives "(-112006) Fiscal
     * printer error: No paper", and an unlisted code such as 42 gives "(42) Unspecified error
     * code". statusBytes may be null and is stored as given.
     */
    public FiscalException(int errorCode, byte[] statusBytes) {
        // description has to be static because it runs inside the argument of super(...), before
        // the instance exists, and Java does not allow instance methods to be called there. String
        // concatenation renders the negative int with its minus sign, so the prefix reads
        // "(-118005) " for code -118005.
        super("(" + errorCode + ") " + FiscalException.description(errorCode));
        mErrorCode = errorCode;
        mStatusBytes = statusBytes;
    }

    /**
     * Uses the caller's text verbatim as the message and does not consult the description table,
     * so the message need not match the code. getStatusBytes returns null for exceptions made this
     * way.
     */
    public FiscalException(int errorCode, String errorMessage) {
        // Passing the text to super makes it what getMessage returns. Unlike the other
        // constructor, this path adds no "(code)" prefix.
        super(errorMessage);
        mErrorMessage = errorMessage;
        mErrorCode = errorCode;
    }

    /**
     * Returns fiscal printer status bytes or null if not exist
     */
    public byte[] getStatusBytes() {
        // Hands back the same array reference that was stored, so a caller that modifies the
        // result changes what later callers see. The value is null whenever the string constructor
        // was used or null was passed as statusBytes.
        return mStatusBytes;
    }

    /**
     * Returns fiscal printer error code
     */
    public int getErrorCode() {
        // Gives back the raw code even when the message came from the string constructor, so
        // branch on this value rather than parsing the message text.
        return mErrorCode;
    }

    /**
     * Maps a code to fixed English text by an exact-match switch, with no ranges or arithmetic, so
     * a code is found only if it has its own case label. Every listed code is negative, so zero
     * and any positive value get the default text. Because it is protected and static, subclasses
     * and the package can call it without an instance.
     */
    protected static String description(int code) {
        // Each case returns at once, so no break statements are needed. Apart from the one group
        // of stacked labels for the printer mechanism, no case falls through to another's return.
        // Java rejects duplicate case labels at compile time, so adding a code that already
        // appears fails to build. Labels run from most negative to least, but their order has no
        // effect on which text is chosen.
        switch (code) {
            // Codes -170000 to -170005 form the USB family, one step apart; for example, -170002
            // returns the "No filesystem" text. This is the most negative group in the table.
            case -170005:
                return "USB error: File unpack error";

            case -170004:
                return "USB error: File copy error";

            case -170003:
                return "USB error: File openFiscalReceipt error";

            case -170002:
                return "USB error: No filesystem";

            case -170001:
                return "USB error: No device";

            case -170000:
                return "USB error: Host init error";

            // Codes -118000 to -118007 form the ECR server family. Each string starts with the
            // same "ECR server error:" prefix, so callers can group these codes by prefix as well
            // as by numeric range.
            case -118007:
                return "ECR server error: Forbidden operation";

            case -118006:
                return "ECR server error: Unknown state";

            case -118005:
                return "ECR server error: Socket is closed";

            case -118004:
                // The text is split across two literals joined with +. The compiler folds them
                // into one constant, so the returned message is a single string with no line
                // break, and the same holds for the other split literals below.
                return "ECR server error: Receiving timeout. "
                + "No data is receivec on time";

            case -118003:
                return "ECR server error: Socket send error. "
                + "Could not send data to server";

            case -118002:
                return "ECR server error: Wrong parameter";

            case -118001:
                return "ECR server error: The set for this command is not opened";

            case -118000:
                return "ECR server error: The connection socket is not openFiscalReceipt";

            // -117999 and -116000 return texts that describe the two ends of a crypto module range
            // rather than a specific condition. Codes strictly between them have no case of their
            // own, so a value such as -117000 returns "Unspecified error code".
            case -117999:
                return "Crypto module ?????:Crypto module errors range end.";

            case -116000:
                return "Crypto module ?????:Crypto module errors range begin.";

            // Codes -115002 down to -114998 are individual crypto module conditions, one step
            // apart. -114998 is the only one of them whose text uses the plain "Crypto module
            // error:" prefix.
            case -115002:
                return "Crypto module ?????: Timeout";

            case -115001:
                return "Crypto module ?????: Communication error";

            case -115000:
                return "Crypto module ?????: CM is disconnected";

            case -114999:
                return "Crypto module ?????: Unexpected response";

            case -114998:
                return "Crypto module error: Wrong ID numbers";

            // -114000 is a single POS-terminal code with no neighbours in the table, so -114001
            // and -113999 both get the default text.
            case -114000:
                return "POS- terminal error: "
                + "Communication channel is closed";

            // -113000 and -113001 are the two flash memory codes. Their "Flash memory error:"
            // prefix also separates them from the "System error: Flash memory error" text returned
            // for -100502.
            case -113001:
                return "Flash memory error: Sector size error";

            case -113000:
                return "Flash memory error: Reading ID error";

            // -112999 and -112900 return the raw marker names "_ERR_RANGE_EM_END" and
            // "_ERR_RANGE_EM_BEGIN" instead of a sentence. Nothing between them is listed, so any
            // code from -112998 to -112901 returns the default text.
            case -112999:
                return "_ERR_RANGE_EM_END";

            case -112900:
                return "_ERR_RANGE_EM_BEGIN";

            // The bad-value family is bracketed by -112200 and -112299, which return their marker
            // names as text. Only -112201 to -112216 between them carry a real message, so -112217
            // through -112298 get the default text.
            case -112299:
                return "_ERR_FP_BAD_PARAM_END";

            // The parameter number is the distance from -112200, that is, code = -112200 - n for n
            // from 1 to 16. Tracing -112216 gives n = 16, and -112207 gives n = 7, which matches
            // "Bad value of parameter 7."
            case -112216:
                return "Bad value of parameter 16.";

            case -112215:
                return "Bad value of parameter 15.";

            case -112214:
                return "Bad value of parameter 14.";

            case -112213:
                return "Bad value of parameter 13.";

            case -112212:
                return "Bad value of parameter 12.";

            case -112211:
                return "Bad value of parameter 11.";

            case -112210:
                return "Bad value of parameter 10.";

            case -112209:
                return "Bad value of parameter 9.";

            case -112208:
                return "Bad value of parameter 8.";

            case -112207:
                return "Bad value of parameter 7.";

            case -112206:
                return "Bad value of parameter 6.";

            case -112205:
                return "Bad value of parameter 5.";

            case -112204:
                return "Bad value of parameter 4.";

            case -112203:
                return "Bad value of parameter 3.";

            case -112202:
                return "Bad value of parameter 2.";

            // Parameter 1 is the lowest slot in this family. The code one step closer to zero,
            // -112200, is not parameter 0 but the begin marker that follows.
            case -112201:
                return "Bad value of parameter 1.";

            // This is a marker case: it returns the literal "_ERR_FP_BAD_PARAM_BEGIN", so a caller
            // displaying the message would show this name rather than a sentence.
            case -112200:
                return "_ERR_FP_BAD_PARAM_BEGIN";

            // The syntax family repeats the layout of the bad-value family one hundred codes
            // closer to zero. -112100 and -112199 are its markers, and only -112101 to -112116
            // have messages.
            case -112199:
                return "_ERR_FP_SYNTAX_PARAM_END";

            // Here code = -112100 - n for parameter n from 1 to 16; for example, -112113 gives n =
            // 13, "Invalid syntax of parameter 13." A code such as -112117 has no label and
            // returns the default text.
            case -112116:
                return "Invalid syntax of parameter 16.";

            case -112115:
                return "Invalid syntax of parameter 15.";

            case -112114:
                return "Invalid syntax of parameter 14.";

            case -112113:
                return "Invalid syntax of parameter 13.";

            case -112112:
                return "Invalid syntax of parameter 12.";

            case -112111:
                return "Invalid syntax of parameter 11.";

            case -112110:
                return "Invalid syntax of parameter 10.";

            case -112109:
                return "Invalid syntax of parameter 9.";

            case -112108:
                return "Invalid syntax of parameter 8.";

            case -112107:
                return "Invalid syntax of parameter 7.";

            case -112106:
                return "Invalid syntax of parameter 6.";

            case -112105:
                return "Invalid syntax of parameter 5.";

            case -112104:
                return "Invalid syntax of parameter 4.";

            case -112103:
                return "Invalid syntax of parameter 3.";

            case -112102:
                return "Invalid syntax of parameter 2.";

            case -112101:
                return "Invalid syntax of parameter 1.";

            // This is the begin marker of the syntax family; as with the other markers, the name
            // itself is returned as the text.
            case -112100:
                return "_ERR_FP_SYNTAX_PARAM_BEGIN";

            // -112000 to -112008 are fiscal printer conditions one step apart, such as -112007 for
            // the open cover. Codes -112009 through -112099, between them and the syntax family's
            // begin marker, have no cases.
            case -112008:
                return "Fiscal printer error: Printing mechanism error";

            case -112007:
                return "Fiscal printer error: Cover is open";

            case -112006:
                return "Fiscal printer error: No paper";

            case -112005:
                return "Fiscal printer error: PC mode is needed";

            case -112004:
                return "Fiscal printer error: Wrong date/time";

            case -112003:
                return "Fiscal printer error: Register overflow";

            case -112002:
                return "Fiscal printer error: Command is not permitted";

            case -112001:
                return "Fiscal printer error: "
                + "Fiscal printer command invalid syntax";

            case -112000:
                return "Fiscal printer error: "
                + "Fiscal printer invalid command";

            // -111900 to -111902 report problems communicating with an NTP server. One of them
            // covers a received time earlier than the last time saved in fiscal memory.
            case -111902:
                return "Communication error wtih NTP server: Wrong IP address";

            case -111901:
                return "Communication error wtih NTP server: The date and time is earlier than the last saved in the fiscal memory";

            case -111900:
                return "Communication error wtih NTP server: Cannot make communication";

            // The scale family -111800 to -111810 returns constant names such as "ERR_SCALE_SEND"
            // rather than sentences, so messages for these codes read as identifiers.
            case -111810:
                return "ERR_SCALE_NOT_CONFIG";

            case -111809:
                return "ERR_SCALE_FILE_GENERATE";

            case -111808:
                return "ERR_SCALE_RECEIVE";

            case -111807:
                return "ERR_SCALE_SEND";

            case -111806:
                return "ERR_SCALE_T_CONNECT";

            case -111805:
                return "ERR_SCALE_T_WRONG_INTF";

            case -111804:
                return "ERR_SCALE_NEGATIVE_WEIGHT";

            case -111803:
                return "ERR_SCALE_ZERO_WEIGHT";

            case -111802:
                return "ERR_SCALE_WRONG_RESPONSE";

            case -111801:
                return "ERR_SCALE_NOT_CALCULATED";

            case -111800:
                return "ERR_SCALE_NOT_RESPOND";

            // -111700 to -111702 form a separate small group. Their text carries the "Pinpad
            // error:" prefix, although they sit well apart from the main pinpad family that ends
            // at -111561.
            case -111702:
                return "Pinpad error: The file is empty.";

            case -111701:
                return "Pinpad error: Transaction not found.";

            case -111700:
                return "Pinpad error: Invalid ammount.";

            // -111561 to -111554 sit at the top of the pinpad family. -111553 has no case, so it
            // returns the default text even though its neighbours are pinpad codes.
            case -111561:
                return "Pinpad error: Pinpad type not configured";

            case -111560:
                return "Pinpad error: Unknown result of the transaction between fiscal device and PinPad";

            case -111559:
                return "Pinpad error: Payment type: debit/credit card via PinPad. In the fiscal receipt is allowed only one payment with such type.";

            case -111558:
                return "Pinpad error: The last transactions are equals or connection is interrupted - try again.";

            case -111557:
                return "Pinpad error: Not configured connection between fiscal device and PinPad";

            case -111556:
                return "Pinpad error: Success in pinpad unsuccess in ECR";

            case -111555:
                return "Pinpad error: No connection with pinpad";

            case -111554:
                return "Pinpad error: Error from Borica";

            case -111552:
                return "Pinpad error: End the day first";

            case -111551:
                return "Pinpad error: Use the chip reader";

            // From -111550 down to -111501 every code has a case, one step apart, and each text is
            // prefixed "Pinpad error:".
            case -111550:
                return "Pinpad error: Device is not connected";

            case -111549:
                return "Pinpad error: Printer is overheated";

            case -111548:
                return "Pinpad error: Printer is out of paper";

            case -111547:
                return "Pinpad error: Invalid firmware version";

            case -111546:
                return "Pinpad error: Communication error";

            case -111545:
                return "Pinpad error: Cryptographic error";

            case -111544:
                return "Pinpad error: EMV error";

            case -111543:
                return "Pinpad error: Out of memory";

            case -111542:
                return "Pinpad error: Wrong PAN";

            case -111541:
                return "Pinpad error: The button 'OK' is pressed";

            case -111540:
                return "Pinpad error: Error in encrypted head";

            case -111539:
                return "Pinpad error: Device is tampered";

            case -111538:
                return "Pinpad error: The device is busy try again";

            case -111537:
                return "Pinpad error: Keyboard bug detected.";

            case -111536:
                return "Pinpad error: The keyboard is no calibrated.";

            case -111535:
                return "Pinpad error: General keyboard error";

            case -111534:
                return "Pinpad error: Duplicated key";

            case -111533:
                return "Pinpad error: Wrong key format";

            case -111532:
                return "Pinpad error: TMK is not loaded. The action cannot be executed";

            case -111531:
                return "Pinpad error: The action is not permitted";

            // Several pinpad texts in this stretch state that the condition is not used in the
            // named firmware version. The method still returns them like any other text and does
            // not treat them differently.
            case -111530:
                return "Pinpad error: Invalid sequence (Not used in this FW version)";

            case -111529:
                return "Pinpad error: Limit is reached (Not used in this FW version)";

            case -111528:
                return "Pinpad error: Not initialized (Not used in this FW version)";

            case -111527:
                return "Pinpad error: Issuer or ICC key invalid remainder length";

            case -111526:
                return "Pinpad error: The PIN length is less than 4 or bigger than 12";

            case -111525:
                return "Pinpad error: Invalid key (may not be present)";

            case -111524:
                return "Pinpad error: Error code returned from HAL functions";

            case -111523:
                return "Pinpad error: General unicreditbulbank error in smart card reader";

            case -111522:
                return "Pinpad error: Invalid key format";

            case -111521:
                return "Pinpad error: Incorrect password";

            case -111520:
                return "Pinpad error: Invalid data in header";

            case -111519:
                return "Pinpad error: Invalid signature";

            case -111518:
                return "Pinpad error: The button 'CANCEL' is pressed";

            case -111517:
                return "Pinpad error: Invalid code check (Not used in this FW version)";

            case -111516:
                return "Pinpad error: General hardware unicreditbulbank error";

            case -111515:
                return "Pinpad error: General error in flash commands";

            case -111514:
                return "Pinpad error: Pin entering limit exceed";

            case -111513:
                return "Pinpad error: (Not used in this FW version)";

            case -111512:
                return "Pinpad error: Calling of non-existing device";

            case -111511:
                return "Pinpad error: Invalid key attributes(usage)";

            case -111510:
                return "Pinpad error: Invalid key number";

            case -111509:
                return "Pinpad error: Timeout occurs";

            case -111508:
                return "Pinpad error: There is no data to be returned";

            case -111507:
                return "Pinpad error: The action is not permited in current state";

            case -111506:
                return "Pinpad error: The length is outside limits";

            case -111505:
                return "Pinpad error: The value is outside limits";

            case -111504:
                return "Pinpad error: The address is outside limits";

            case -111503:
                return "Pinpad error: Invalid parameter";

            case -111502:
                return "Pinpad error: Not valid command or sub command code";

            case -111501:
                return "Pinpad error: General unicreditbulbank icon error";

            // -111500 returns a text saying there is no error. The method maps it like every other
            // code, so an exception built from it carries that text in its message.
            case -111500:
                return "Pinpad error: No error from pinpad";

            // -111089 to -111097 cover excise, advance payment, voucher and price rules. -111088
            // and -111087 have no case and return the default text.
            case -111097:
                return "SALE FORBIDDEN (excise stamp is not valid)";

            case -111096:
                return "Excise stamp of an excise PLU is not entered";

            case -111095:
                return "Invalid parameter - PLU is not defined as excise PLU";

            case -111094:
                return "Payment in storno can not have change";

            case -111093:
                return "Sum for advance payment is bigger than the sum of article";

            case -111092:
                return "Voucher payment cannot have change";

            case -111091:
                return "Incorect sign agent.";

            case -111090:
                return "Fix PLU's price";

            case -111089:
                return "Entered price is bigger than the programmed";

            // -111086 to -111080 continue with bank terminal, catalogue and stock conditions.
            // After them, -111079 to -111077 are unlisted.
            case -111086:
                return "Bank terminal not configured";

            case -111085:
                return "Invalid department name";

            case -111084:
                return "Category not found in the data base";

            case -111083:
                return "Measuring unit not found";

            case -111082:
                return "Package does not exist";

            case -111081:
                return "Registration mode error: Must pushing of the STL before TL.";

            case -111080:
                return "Registration mode error: Registration mode error: Out of stock";

            // -111076 has no "Registration mode error:" prefix, although the codes around it carry
            // it, so prefix matching on the message would not catch this code.
            case -111076:
                return "Operator not logged in.";

            case -111075:
                return "Registration mode error: Vat system disable.";

            case -111074:
                return "Registration mode error: Buyer data is wrong";

            case -111073:
                return "Registration mode error: Pinpad error";

            case -111072:
                return "Registration mode error: More than 1 VAT in one receipt is not allowed";

            case -111071:
                return "Registration mode error: Negative price is forbidden";

            case -111070:
                return "Registration mode error: Linked surcharge is forbidden";

            case -111069:
                return "Registration mode error: Price type is invalid";

            case -111068:
                return "Registration mode error: Sum is not entered";

            case -111067:
                return "Registration mode error: Storno receipt is opened";

            case -111066:
                return "Registration mode error: Fiscal printer: Operation 'void' is executed. Close receipt is needed";

            case -111065:
                return "Registration mode error: Fiscal printer: Sum of receipt is 0. Operation 'void' is needed";

            case -111064:
                return "Registration mode error: Entered sum is smaller than receipt sum";

            case -111063:
                return "Registration mode error: Entered sum is bigger than receipt sum";

            case -111062:
                return "Registration mode error: Forbidden key for surcharge/discount";

            case -111061:
                return "Registration mode error: Forbidden payment";

            case -111060:
                return "Registration mode error: Safe opening is disabled";

            case -111059:
                return "Registration mode error: Sum must be bigger or equal to payment amount";

            case -111058:
                return "Registration mode error: Payment with foreign currency is impossible";

            case -111057:
                return "Registration mode error: Payment with foreign currency is disabled";

            case -111056:
                return "Registration mode error: Value surcharge of the difference between voucher sum and total must be done when paying with voucher and sum > total";

            case -111055:
                return "Registration mode error: Sum of voucher must be entered when paying with voucher";

            case -111054:
                return "Registration mode error: Sum must be <= payment amount";

            case -111053:
                return "Registration mode error: Sum cannot be divided by the minimum coin";

            case -111052:
                return "Registration mode error: Receipt total limit is reached";

            case -111051:
                return "Registration mode error: Reeipt type mismatch";

            case -111050:
                return "Registration mode error: Payment is not initiated";

            case -111049:
                return "Registration mode error: Buyers TIN is not entered";

            case -111048:
                return "Registration mode error: Buyers TIN is already entered";

            case -111047:
                return "Registration mode error: fiscal receipt is opened";

            case -111046:
                return "Registration mode error: non-fiscal receipt is opened";

            // -111045 to -111040 form the restaurant subgroup. Each of their texts carries both
            // "Registration mode error:" and "Restaurant:".
            case -111045:
                return "Registration mode error: Restaurant: Not permitted( only for admins )";

            case -111044:
                return "Registration mode error: Restaurant: Account is not found";

            case -111043:
                return "Registration mode error: Restaurant: Wrong index";

            case -111042:
                return "Registration mode error: Restaurant: Account is already opened";

            case -111041:
                return "Registration mode error: Restaurant: There is no free space for new acount";

            case -111040:
                return "Registration mode error: Restaurant: There is no free space for other purchases";

            // -111036 and -111035 concern the all-void operation. The three codes -111039 to
            // -111037, between these and the restaurant subgroup, are unlisted.
            case -111036:
                return "Registration mode error: Only all void operation is permitted";

            case -111035:
                return "Registration mode error: Operation all void is selected to be executed";

            case -111034:
                return "Registration mode error: Price is bad";

            case -111033:
                return "Registration mode error: Price is too big";

            case -111032:
                return "Registration mode error: Value is bad";

            case -111031:
                return "Registration mode error: Value is too big";

            case -111030:
                return "Registration mode error: Multiplication of quantity and price is 0";

            case -111029:
                return "Registration mode error: POS terminal communication error";

            case -111028:
                return "Registration mode error: Operation is not approved by POS";

            // -111029 to -111026 report the outcome of a POS operation. -111027 returns the
            // approval text, so not every code in this family describes a failure.
            case -111027:
                return "Registration mode error: Operation approved by POS";

            case -111026:
                return "Registration mode error: Operation is cancelled by operator";

            case -111025:
                return "Registration mode error: Invalid invoice range";

            case -111024:
                return "Registration mode error: End of 24 hour blocking";

            case -111023:
                return "Registration mode error: Transaction is not found in the receipt";

            case -111022:
                return "Registration mode error: Foreign payment has change";

            case -111021:
                return "Registration mode error: Possible negative turnover";

            case -111020:
                return "Registration mode error: No transactions";

            case -111019:
                return "Registration mode error: Maximum number of sales in receipt";

            case -111018:
                return "Registration mode error: Payment is initiated";

            case -111017:
                return "Registration mode error: No cash in ECR";

            case -111016:
                return "Registration mode error: Receipt is closed";

            case -111015:
                return "Registration mode error: Receipt is opened";

            case -111014:
                return "Registration mode error: Bill total register overflow";

            case -111013:
                return "Registration mode error: ECR daily registers overflow";

            case -111012:
                return "Registration mode error: Overflow of the PLU quantity";

            case -111011:
                return "Registration mode error: Overflow of the PLU turnover";

            case -111010:
                return "Registration mode error: BAR code does not exist";

            case -111009:
                return "Registration mode error: Department is not in range";

            case -111008:
                return "Registration mode error: Group is not in range";

            case -111007:
                return "Registration mode error: PLU has no price";

            case -111006:
                return "Registration mode error: Overflow in multiplication of quantity and price";

            case -111005:
                return "Registration mode error: Forbidden VAT";

            case -111004:
                return "Registration mode error: PLU code was not found";

            case -111003:
                return "Registration mode error: Cannot do operation";

            case -111002:
                return "Registration mode error: Syntax error. Check the parameters of the command";

            case -111001:
                return "Registration mode error: Common error followed by partly deliting data for the command";

            // -111000 is the base of the registration family, and its text, like that of -111001,
            // concerns deleting data for the command. Every code from -111000 to -111036 has its
            // own case, with no gaps.
            case -111000:
                return "Registration mode error: Common error followed by deliting all data for the command";

            // The tax terminal family runs from -110800 to -110815, plus two further codes at
            // -110854 and -110855. Codes from -110816 to -110853 return the default text.
            case -110855:
                return "Tax terminal error: Unknown error";

            case -110854:
                return "Tax terminal error: Service temporarily unavailable";

            case -110815:
                return "Tax terminal error: Blocked from server";

            case -110814:
                return "Tax terminal error: Not enough cash";

            case -110813:
                return "Tax terminal error: Incorrect request data";

            case -110812:
                return "Tax terminal error: Invalid login name or password";

            case -110811:
                return "Tax terminal error: More than 24 hours from shift opening";

            case -110810:
                return "Tax terminal error: Cannot cancel ticket";

            case -110809:
                return "Tax terminal error: Invalid retry request";

            case -110808:
                return "Tax terminal error: Invalid request number";

            case -110807:
                return "Tax terminal error: SSL is not allowed";

            case -110806:
                return "Tax terminal error: Invalid configuration";

            case -110805:
                return "Tax terminal error: The command is not supported";

            case -110804:
                return "Tax terminal error: The command is unknown";

            case -110803:
                return "Tax terminal error: Protocol error";

            case -110802:
                return "Tax terminal error: Invalid token( key from the server )";

            case -110801:
                return "Tax terminal error: Unknown ID";

            // -110800 returns a "No error" text for the tax terminal and is mapped like any other
            // entry.
            case -110800:
                return "Tax terminal error: No error";

            // -110700 to -110706 are network errors. -110706 and -110705 separate HTTP failures
            // from SSL failures, and -110704 reports that the socket is already open.
            case -110706:
                return "Network error: HTTP communication error( something went wrong in http protocol )";

            case -110705:
                return "Network error: SSL communication error( something went wrong in cryptographic protocol )";

            case -110704:
                return "Network error: Connection socket is already opened";

            case -110703:
                return "Network error: Config error( for example: no server address )";

            case -110702:
                return "Network error: Connection error( cannot connect to a server )";

            case -110701:
                return "Network error: Cannot openFiscalReceipt socket for communication with server";

            case -110700:
                return "Network error: Cannot resolve address";

            // -110601 is a lone code for a device that is not connected to an access point.
            // -110600 has no case.
            case -110601:
                return "Modem error: Device is not connected to AP( access point )";

            // The modem family covers -110500 to -110511 without gaps. It runs from device-modem
            // communication at -110500 to the cell and SIM states above it.
            case -110511:
                return "Modem error: Failed lot days";

            case -110510:
                return "Modem error: Modem does not find a cell";

            case -110509:
                return "Modem error: Modem found a cell";

            case -110508:
                return "Modem error: Remove SIM card";

            case -110507:
                return "Modem error: Modem is not ready";

            case -110506:
                return "Modem error: Modem initializing";

            case -110505:
                return "Modem error: Wrong modem configuration( for example - no programmed apn )";

            case -110504:
                return "Modem error: No PPP connection( cannot connect )";

            case -110503:
                return "Modem error: Cannot register to mobile network";

            case -110502:
                return "Modem error: Wrong PIN of SIM";

            case -110501:
                return "Modem error: No SIM card";

            case -110500:
                return "Modem error: error in communication between device and modem";

            // For parameter n of the server answer, code = -110480 - n for n from 1 to 16; for
            // example, -110489 gives n = 9. Unlike the fiscal printer parameter families, there is
            // no case at -110480 and there are no begin or end markers.
            case -110496:
                return "Error in answer from NRA server on parameter 16";

            case -110495:
                return "Error in answer from NRA server on parameter 15";

            case -110494:
                return "Error in answer from NRA server on parameter 14";

            case -110493:
                return "Error in answer from NRA server on parameter 13";

            case -110492:
                return "Error in answer from NRA server on parameter 12";

            case -110491:
                return "Error in answer from NRA server on parameter 11";

            case -110490:
                return "Error in answer from NRA server on parameter 10";

            case -110489:
                return "Error in answer from NRA server on parameter 9";

            case -110488:
                return "Error in answer from NRA server on parameter 8";

            case -110487:
                return "Error in answer from NRA server on parameter 7";

            case -110486:
                return "Error in answer from NRA server on parameter 6";

            case -110485:
                return "Error in answer from NRA server on parameter 5";

            case -110484:
                return "Error in answer from NRA server on parameter 4";

            case -110483:
                return "Error in answer from NRA server on parameter 3";

            case -110482:
                return "Error in answer from NRA server on parameter 2";

            case -110481:
                return "Error in answer from NRA server on parameter 1";

            // -110400 to -110405 cover connection setup and server responses. -110405 reports that
            // the server itself answered with an error, while -110404 concerns the format of the
            // answer.
            case -110405:
                return "NRA server returns error";

            case -110404:
                return "Connection error: Wrong answer format";

            case -110403:
                return "Connection error: Failed to initialize connection with NRA Repository Server";

            case -110402:
                return "NRA connection error: No GPRS";

            case -110401:
                return "NRA connection error: Wrong parameteres";

            case -110400:
                return "Connection error: Connection init error";

            // -110300 and -110301 are the two "Working error" codes, one for an invalid file and
            // one for invalid parameters.
            case -110301:
                return "Working error: Invalid parameters";

            case -110300:
                return "Working error: Invalid file";

            // The server family -110200 to -110226 has a case for every code. Several entries,
            // such as -110226 and -110217, describe a blocked device, while -110224 and -110223
            // lack the shared prefix.
            case -110226:
                return "NAP server error: Communication with NAP server is blocked. More than 24 hours from last sent receipt.";

            case -110225:
                return "NAP server error: Device is blocked( unsent sales documents )";

            case -110224:
                return "Invalid INN of the server";

            case -110223:
                return "Invalid INN of the cashier";

            case -110222:
                return "NAP server error: Max. registrations reached.";

            case -110221:
                return "NAP server error: No server address";

            case -110220:
                return "NAP server error: The ECR is blocked - server error";

            case -110219:
                return "NAP server error: The ECR is blocked by server";

            case -110218:
                return "NAP server error: Wrong FD( Fiscal device ) type";

            case -110217:
                return "NAP server error: Device is blocked( maximum Z-reports )";

            case -110216:
                return "NAP server error: Wrong IMSI number";

            case -110215:
                return "NAP server error: Deregistered in NAP";

            case -110214:
                return "NAP server error: Wrong PS type";

            case -110213:
                return "NAP server error: Already registered";

            case -110212:
                return "NAP server error: NAP is busy";

            case -110211:
                return "NAP server error: Modem error";

            case -110210:
                return "NAP server error: Communication with NAP server is blocked";

            case -110209:
                return "NAP server error: Not registered on server";

            case -110208:
                return "NAP server error: Server exception";

            case -110207:
                return "NAP server error: Server HOSTDI is zerro";

            case -110206:
                return "NAP server error: Wrong answer format";

            case -110205:
                return "NAP server error: Server negative answer";

            case -110204:
                return "NAP server error: Empty data";

            case -110203:
                return "NAP server error: Receiving data error";

            case -110202:
                return "NAP server error: There is unsent data";

            case -110201:
                return "NAP server error: Error preparing data for server";

            case -110200:
                return "NAP server error: Error openFiscalReceipt session";

            // The device family -110100 to -110111 covers fiscalization, service mode and shift
            // state. -110109 and -110108 distinguish a closed shift from the other shift state.
            case -110111:
                return "Device error: Only admin has permition";

            case -110110:
                return "Device error: Z-report number and shift number are not equal";

            case -110109:
                return "Device error: Day( shift ) is closed";

            case -110108:
                return "Device error: Day( shift ) is openFiscalReceipt";

            case -110107:
                return "Device error: Service date is passed";

            case -110106:
                return "Device error: Device is in service mode";

            case -110105:
                return "Device error: Device is already fiscalized";

            case -110104:
                return "Device error: Device is not fiscalized";

            case -110103:
                return "Device error: Invalid data";

            case -110102:
                return "Device error: ST flag is active";

            case -110101:
                return "Device error: Wrong struct format";

            case -110100:
                return "Device error: Communication error";

            // SAM module codes fall into three runs: -110000 to -110006, -110010 to -110014 and
            // -110021 to -110025. Codes in the gaps, for example -110008 or -110018, return the
            // default text.
            case -110025:
                return "SAM module error: Not opened( empty ) Z - report -> 'Z impossible'";

            // In the -110021 to -110025 run, the text after "->" names the action the device
            // expects next, such as a Z report or communication.
            case -110024:
                return "SAM module error: Overflow in reg -> 'Z needed'";

            case -110023:
                return "SAM module error: Unsent Z-reports -> 'communication needed'";

            case -110022:
                return "SAM module error: Z-report already closed in SAM -> 'Z needed'";

            case -110021:
                return "SAM module error: Transaction is closed in SAM -> 'closing needed'";

            case -110014:
                return "SAM module error: Cannot register Z-report in SAM";

            case -110013:
                return "SAM module error: Cannot get Z-report from SAM";

            case -110012:
                return "SAM module error: Cannot register current transaction in SAM";

            case -110011:
                return "SAM module error: Cannot get last transaction from SAM";

            case -110010:
                return "SAM module error: Operation execution in SAM module is unsuccessful";

            case -110006:
                return "SAM module error: SAM communication error";

            case -110005:
                return "SAM module error: SAM is already openFiscalReceipt";

            case -110004:
                return "SAM module error: SAM init telegram error";

            case -110003:
                return "SAM module error: SAM select file error";

            case -110002:
                return "SAM module error: Opening SAM with empty ID";

            case -110001:
                return "SAM module error: Error while trying to openFiscalReceipt SAM module with programmed serial number";

            case -110000:
                return "SAM module error: SAM init error";

            // The smartcard group runs from -109981 to -109986. -109986 alone reports an ID
            // mismatch with fiscal memory and has no "Smartcard error:" prefix.
            case -109986:
                return "The ID of the smart card does not match the ID stored in the fiscal memory.";

            case -109985:
                return "Smartcard error: Unexpected response from the applet.";

            case -109984:
                return "Smartcard error: Supply voltage drop a VCC over-current detection or overheating.";

            case -109983:
                return "Smartcard error: SmartCard communication error.";

            case -109982:
                return "Smartcard error: Configuration failed";

            case -109981:
                return "Smartcard error: No card in the holder.";

            // -108000 to -108004 are discount card database errors. -108000 and -108004 both
            // report an absent card, with different wording.
            case -108004:
                return "Discount card database error: Discount card not found";

            case -108003:
                return "Discount card database error: Discount card database is full";

            case -108002:
                return "Discount card database error: Barcode already exists";

            case -108001:
                return "Discount card database error: Discount card already exists";

            case -108000:
                return "Discount card database error: Discount card does not exist";

            // -107500 to -107504 concern the profile file and the validity of the account.
            case -107504:
                return "Wrong profile struct format";

            case -107503:
                return "Profile verification fail!";

            case -107502:
                return "Profile start date is invalid!";

            case -107501:
                return "Invalid profile file!";

            case -107500:
                return "?he current account has expired!";

            // Certificate codes run from -107001 to -107007. There is no case for -107000, so that
            // value returns the default text.
            case -107007:
                return "Certificate not found.";

            case -107006:
                return "File read error.";

            case -107005:
                return "File write error.";

            case -107004:
                return "Wrong certificate password.";

            case -107003:
                return "Certificate unpack failed.";

            case -107002:
                return "Certificate exist.";

            case -107001:
                return "Invalid certificate.";

            // The client database family -106000 to -106004 follows the same layout as the
            // discount card family: an absent record, two duplicate-key conditions, a full
            // database, and a not-found database.
            case -106004:
                return "Client database error: Firm database is not found";

            case -106003:
                return "Client database error: Firm database is full";

            case -106002:
                return "Client database error: EIK already exists";

            case -106001:
                return "Client database error: Firmcode already exists";

            case -106000:
                return "Client database error: Firm does not exist";

            // The EJ family runs from -105000 to -105012. -105012 reports that the journal is not
            // ready and does not use the "EJ error:" prefix, and -105009 and -105010 distinguish
            // almost full from full.
            case -105012:
                return "The electronic journal is not ready.";

            case -105011:
                return "EJ error: Wrong format of EJ";

            case -105010:
                return "EJ error: EJ is full";

            case -105009:
                return "EJ error: EJ is almost full";

            case -105008:
                return "EJ error: EJ is not from this device";

            case -105007:
                return "EJ error: Document is already signed";

            case -105006:
                return "EJ error: Wrong type of document to sign";

            case -105005:
                return "EJ error: Generate signature error( cannoct generate signature )";

            case -105004:
                return "EJ error: Bad record in EJ";

            case -105003:
                return "EJ error: Signature key version is changed -> impossible check";

            case -105002:
                return "EJ error: SAM module signature error";

            case -105001:
                return "EJ error: Cannot add to EJ";

            case -105000:
                return "EJ error: No records in EJ";

            // The service operation family runs from -104000 to -104010. -104010 returns its
            // constant name "ERR_NEED_ALL_PAIDOUT" rather than a sentence.
            case -104010:
                return "ERR_NEED_ALL_PAIDOUT";

            case -104009:
                return "Service operation error: Backup needed.";

            case -104008:
                return "Service operation error: Year report needed.";

            case -104007:
                return "Service operation error: Montly report needed.";

            case -104006:
                return "Service operation error: Z report closed.";

            case -104005:
                return "Service operation error: All clearing report is needed.";

            case -104004:
                return "Service operation error: Service intervention is needed";

            case -104003:
                return "Service operation error: The operation is forbidden";

            case -104002:
                return "Service operation error: Service password is needed for this operation";

            case -104001:
                return "Service operation error: Service jumper is needed for this operation";

            case -104000:
                return "Service operation error: Z report is needed for this operation";

            // The PLU database family runs from -103000 to -103008. Only -103008 lacks the "PLU
            // database error:" prefix.
            case -103008:
                return "Can't openFiscalReceipt the PLU database file";

            case -103007:
                return "PLU database error: Database format is not compatible.";

            case -103006:
                return "PLU database error: PLU name is not unique.";

            case -103005:
                return "PLU database error: In the PLU base has an article with same name.";

            case -103004:
                return "PLU database error: PLU has turnover";

            case -103003:
                return "PLU database error: PLU database is full";

            case -103002:
                return "PLU database error: Barcode already exists";

            case -103001:
                return "PLU database error: PLU code already exists";

            case -103000:
                return "PLU database error: PLU database is not found";

            // -102000 to -102012 cover the battery, the operator password, attached peripherals,
            // and missing ECR settings such as empty header lines or unset VAT rates.
            case -102012:
                return "ECR error: FM number is empty";

            case -102011:
                return "User is registered by VAT, but number of the user is not entered.";

            case -102010:
                return "ECR error: Header lines are empty.";

            case -102009:
                return "ECR error: VAT rates is not set.";

            case -102008:
                return "SD card error: SD2 card not present";

            case -102007:
                return "SD card error: SD card not present";

            case -102006:
                return "Printer error: Printer is not connected";

            case -102005:
                return "Display error: Display is not connected";

            case -102004:
                return "Bluetooth error: Bluetooth is not found";

            case -102003:
                return "ECR error: ID number is empty";

            case -102002:
                return "Operator error: Wrong operator password";

            case -102001:
                return "Battery error: Low battery warning";

            case -102000:
                return "Battery error: Low battery";

            // -101500 reports that no update is available. It is the only code between the common
            // logical family and the ECR family.
            case -101500:
                return "Update error: No update. The device is up to date";

            // The common logical family runs from -101000 to -101015. -101002 is unlisted, so it
            // returns the default text, and -101014 returns its constant name.
            case -101015:
                return "Wrong data length";

            case -101014:
                return "ERR_ACCESS_DENIED";

            case -101013:
                return "Common logical error: Hardware configuration error";

            case -101012:
                return "Common logical error: Data parsing error";

            case -101011:
                return "Common logical error: Invalid data";

            case -101010:
                return "Common logical error: Invalid format";

            case -101009:
                return "Common logical error: The operation is cancelled";

            case -101008:
                return "Common logical error: Invalid time";

            case -101007:
                return "Common logical error: Timeout. The time for waiting execution is out";

            case -101006:
                return "Common logical error: The execution of the operation is not possible";

            case -101005:
                return "Common logical error: In Application Programming error";

            case -101004:
                return "Common logical error: Bad input. Some of the data or parameters are incorrect";

            case -101003:
                return "Common logical error: Operation is rejected";

            case -101001:
                return "Common logical error: File manipulate error";

            case -101000:
                return "Common logical error: No heap memory( cannot allocate memory for operation )";

            // System errors -100500 to -100510 cover memory, the clock, the RAM battery and
            // storage hardware.
            case -100510:
                return "System error: The size of SD card is wrong.";

            case -100509:
                return "System error: Memory error";

            case -100508:
                return "System error: Real time clock error";

            case -100507:
                return "System error: SAM module error";

            case -100506:
                return "System error: No RAM battery";

            case -100505:
                return "System error: Fiscal memory error( could not write or read )";

            case -100504:
                return "System error: Invalid message file";

            case -100503:
                return "System error: SD card error";

            case -100502:
                return "System error: Flash memory error";

            case -100501:
                return "System error: Error in RAM";

            case -100500:
                return "System error: Memory structure error";

            // -100414 stands alone just outside the printer mechanism codes and carries no prefix.
            case -100414:
                return "Printer on time is overrun.";

            // Five stacked labels share one return, so -100413, -100412, -100411, -100410 and
            // -100409 all yield the same text. These are the only labels in the switch that fall
            // through to another label's return.
            case -100413:
            case -100412:
            case -100411:
            case -100410:
            case -100409:
                return "Line thermal printer mechanism error: Not used";

            // -100408 has its own case, and its text differs from the shared text above only by
            // trailing spaces, so an exact string comparison on the message separates it from
            // those five codes.
            case -100408:
                return "Line thermal printer mechanism error: Not used  ";

            // -100400 to -100407 are printer mechanism conditions. Near paper end (-100405) and
            // paper end (-100403) are separate codes.
            case -100407:
                return "Line thermal printer mechanism error: Cutter error";

            case -100406:
                return "Line thermal printer mechanism error: Mark sensor - not used";

            case -100405:
                return "Line thermal printer mechanism error: Near paper end";

            case -100404:
                return "Line thermal printer mechanism error: Cover is openFiscalReceipt";

            case -100403:
                return "Line thermal printer mechanism error: Paper end";

            case -100402:
                return "Line thermal printer mechanism error: Head overheating";

            case -100401:
                return "Line thermal printer mechanism error: Power supply error ( 24V or 8V )";

            case -100400:
                return "Line thermal printer mechanism error: Power supply error ( 3V )";

            // The fiscal memory family covers -100100 to -100116 without gaps, from busy at
            // -100100 to blocked at -100116.
            case -100116:
                return "Fiscal memory error: Fiscal memory is blocked";

            case -100115:
                return "Fiscal memory error: Fiscal memory needs update";

            case -100114:
                return "Fiscal memory error: Fiscal memory is full";

            case -100113:
                return "Fiscal memory error: Fiscal memory is not equal";

            case -100112:
                return "Fiscal memory error: Fiscal memory is not empty";

            case -100111:
                return "Fiscal memory error: New module in fiscal memory";

            case -100110:
                return "Fiscal memory error: Empty range in fiscal memory";

            case -100109:
                return "Fiscal memory error: Wrong range in fiscal memory";

            case -100108:
                return "Fiscal memory error: Maximum number of block  in fiscal memory";

            case -100107:
                return "Fiscal memory error: Empty block in fiscal memory";

            case -100106:
                return "Fiscal memory error: Wrong checksum in fiscal memory( invalid data )";

            case -100105:
                return "Fiscal memory error: Fiscal memory is not connected";

            case -100104:
                return "Fiscal memory error: Wrong size in fiscal memory";

            case -100103:
                return "Fiscal memory error: Wrong address in fiscal memory";

            case -100102:
                return "Fiscal memory error: Forbidden write in fiscal memory";

            case -100101:
                return "Fiscal memory error: Fiscal memory failure. Could not read or write";

            case -100100:
                return "Fiscal memory error: Fiscal memory is busy";

            // -100001 to -100008 is the family closest to zero. -100000 itself has no case, and
            // -100007 lacks the "General error in fiscal device:" prefix.
            case -100008:
                return "General error in fiscal device: Device is not ready";

            case -100007:
                return "Wrong mode( standart training...)  is selected.";

            case -100006:
                return "General error in fiscal device: The operation is aborted";

            case -100005:
                return "General error in fiscal device: There are no records found";

            case -100004:
                return "General error in fiscal device: The element is not found";

            case -100003:
                return "General error in fiscal device: No more data";

            case -100002:
                return "General error in fiscal device: Wrong checksum";

            case -100001:
                return "General error in fiscal device: In - out error( cannot read or write )";

            // This branch is reached for zero, every positive value and any negative code without
            // a label, including the gaps inside families. The method therefore never returns
            // null, and the code-based constructor always gets some text.
            default:
                return "Unspecified error code";
        }
    }
}
