/*
 * Turns a transaction's BER-TLV response bytes into a plain-text receipt for a printer with a
 * fixed column width. buildMirivoPayReceipt first parses every TLV into a map keyed by tag, then
 * appends sections in a fixed order: message lines, transaction type, terminal, card, amounts,
 * verification text, AC/RRN, merchant row, card-specific codes, and date and time. The width, the
 * last authorization code, the reference number and the authorized amount are static, so every
 * instance shares them, and the static getters return what the latest build left. alignRight pads
 * the two-part lines and ends each one with a newline.
 */
package com.mirivo.datecspaysdk.pinpad;

import android.content.Context;

import com.mirivo.datecspaysdk.Pinpad;
import com.mirivo.datecspaysdk.R;
import com.mirivo.datecspaysdk.tlv.BerTlv;

import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The Receipt object that will show the status of the payment
 * transaction. It must parse the bytes received and show all pertinent
 * information in such a way that it can be printed. It will take the
 * Context and the width of the printer column and build a printable
 * receipt from the TLV data of the transaction.
 */
public class MirivoPayReceipt {

    /**
     * Shared width in characters used for centering and right alignment; whichever of the
     * constructor or setPrintColumn ran last sets it for all instances.
     */
    private static int fPrintColumn;

    // Reference number of the last built receipt.
    private static String mRefNo;
    // Authorization ID code of the last built receipt.
    private static String mAC;
    /**
     * Used only to resolve string resources for labels and messages.
     */
    private final Context ctx;

    /**
     * Amount in minor units from tag 0x81, set only when a build sees both 0x81 and 0xdf27; a
     * build lacking either keeps the previous value.
     */
    private static int authorizedAmount;

    public static int getAuthorizedAmount() {
        return authorizedAmount;
    }


    /**
     * The context is kept per instance, but the column goes into the static field, so this also
     * changes the width used by every other instance.
     */
    public MirivoPayReceipt(Context context, int column) {
        ctx = context;
        fPrintColumn = column;
    }

    /**
     * Set the MirivoPayReceipt field print column.
     *
     * @param pPprintColumn
     */
    public static void setPrintColumn(final int pPprintColumn) {
        fPrintColumn = pPprintColumn;
    }

    /**
     * Return the current Authorization ID for this Receipt transaction.
     *
     * @return : valid Authrization ID Code, empty otherwise.
     */
    public static String getAuthorizationID() {
        return mAC;
    }

    /**
     * Return the current Reference Nmber for this Receipt transaction.
     *
     * @return : valid Reference Number, empty otherwise;
     */
    public static String getReferenceNumber() {
        return mRefNo;
    }

    /**
     * Build a MirivoPay Receipt format text from the byte array response.
     *
     * @param pResponseData : byte Array response.
     * @return : string with the generated receipt.
     */
    public String buildMirivoPayReceipt(byte[] pResponseData) {
        // Each part starts empty or zero so that a missing tag yields a blank part of the line;
        // msgLine1 is reused later for the verification message.
        String msgLine1 = "";
        String msgLine2 = "";
        String msgLine3 = "";
        String msgLine4 = "";
        String msgLine5 = "";
        String msgLine6 = "";
        String formattedSTAN = "";
        String formattedTermId = "";
        String formattedTid = "";
        String formattedMerchantId = "";
        int NAC = 0;
        String CID1 = "";
        String CID2 = "";

        // Returns before the static AC, RRN and amount are touched, so they keep the values from
        // the previous build.
        if (pResponseData == null) {
            return "No Data.";
        }

        StringBuilder receiptBuilder = new StringBuilder(); // Main receipt builder.
        ByteBuffer buffer = ByteBuffer.wrap(pResponseData);

        Map<Integer, BerTlv> tlvs = new HashMap<>();

        // BerTlv.create consumes one element per pass from the buffer position, so the loop walks
        // the whole array; a tag that appears twice keeps its last value because put overwrites.
        while (buffer.hasRemaining()) {
            BerTlv tlv = BerTlv.create(buffer);
            tlvs.put(tlv.getTag().toIntValue(), tlv);
        }

        // Four of the six header lines are decoded as Cp1251, while 0xdf29 and 0xdf28 use the
        // default getValueString.
        if (tlvs.containsKey(0xdf31)) {
            msgLine1 = tlvs.get(0xdf31).getValueString("Cp1251");
        }

        if (tlvs.containsKey(0xdf30)) {
            msgLine2 = tlvs.get(0xdf30).getValueString("Cp1251");
        }

        if (tlvs.containsKey(0xdf2f)) {
            msgLine3 = tlvs.get(0xdf2f).getValueString("Cp1251");
        }

        if (tlvs.containsKey(0xdf29)) {
            msgLine4 = tlvs.get(0xdf29).getValueString();
        }

        if (tlvs.containsKey(0xdf2e)) {
            msgLine5 = tlvs.get(0xdf2e).getValueString("Cp1251");
        }

        if (tlvs.containsKey(0xdf28)) {
            msgLine6 = tlvs.get(0xdf28).getValueString();
        }

        // All six lines are written even when their tag is absent, so the header always takes six
        // lines, empty ones included.
        receiptBuilder.append(msgLine1 + "\n");
        receiptBuilder.append(msgLine2 + "\n");
        receiptBuilder.append(msgLine3 + "\n");
        receiptBuilder.append(msgLine4 + "\n");
        receiptBuilder.append(msgLine5 + "\n");
        receiptBuilder.append(msgLine6 + "\n");

        // Transaction Type
        if (tlvs.containsKey(0xdf10)) {
            int transType = tlvs.get(0xdf10).getValueInt();
            // With width 31 and a 7-character title, centering adds 12 spaces on the left; after
            // the "*" prefix, trim drops only the trailing spaces, and alignRight pads "*\n" to
            // width 23, so the line has a star at each edge.
            String st = StringUtils.center(getTransactionType(transType, "bg"), fPrintColumn);
            String transactionType = "*" + st;
            transactionType = alignRight(transactionType.trim(), "*", fPrintColumn);
            receiptBuilder.append(transactionType);
        }

        // Applies only to BCARD transactions whose 0x9f1a hex value is exactly "0100"; it adds a
        // country line under the type line.
        if (isBcard(tlvs) && tlvs.containsKey(0x9f1a) && tlvs.get(0x9f1a).getValueHexString().equals("0100")){
            receiptBuilder.append("\n");
            receiptBuilder.append("БЪЛГАРИЯ");
        }

        // Closes the type section; with neither 0xdf10 nor the country line present, this yields a
        // blank line.
        receiptBuilder.append("\n");

        // Transaction sequence counter formatted.
        if (tlvs.containsKey(0x9f41)) {
            // Each byte gives two digits, e.g. bytes 0x00 0x12 0x34 give "001234"; without the tag
            // the left part is just "NO ".
            formattedTermId = bcdToString(tlvs.get(0x9f41).getValue());
        }

        // TID formatted.
        if (tlvs.containsKey(0x9f1c)) {
            formattedTid = tlvs.get(0x9f1c).getValueString();
        }
        // The left part is the sequence counter and the right part is the terminal label plus tag
        // 0x9f1c, padded apart to the column width.
        String alignResult = alignRight("NO " + formattedTermId, ctx.getString(R.string.bg_terminal) + formattedTid, fPrintColumn);
        receiptBuilder.append(alignResult + "\n");

        // Card Name.
        if (tlvs.containsKey(0xdf00)) {
            // Tag 0xdf00 text takes precedence; otherwise 0xdf79 is a 1-based index into
            // CardSchemeNames, so a value of 1 maps to ordinal 0.
            receiptBuilder.append(tlvs.get(0xdf00).getValueString() + "\n");
        } else if (tlvs.containsKey(0xdf79)) {
            int cardNameIndex = tlvs.get(0xdf79).getValueInt();
            String cardName = Pinpad.CardSchemeNames.fromOrdinal(cardNameIndex - 1).name();
            receiptBuilder.append(cardName + "\n");
        }

        // OCC/PAN num.
        if (tlvs.containsKey(0xdf0a)) {
            String maskedPan = tlvs.get(0xdf0a).getValueString();
            receiptBuilder.append("КАРТА: " + maskedPan + "\n");
        }

        // Cardholder Name.
        if (tlvs.containsKey(0x5f20)) {
            String cardholderName = tlvs.get(0x5f20).getValueString();
            receiptBuilder.append("/" + cardholderName + "/\n");
        }

        // Card entry type.
        if (tlvs.containsKey(0xdf25)) {
            int entryType = tlvs.get(0xdf25).getValueInt();

            String cardEntry = "";

            // For contactless entry the name comes from 0xdf60 through getCardScheme, and it stays
            // empty if that tag is missing; unknown entry types also print an empty line. The
            // double newline separates the card block from the amounts.
            switch (entryType) {
                case 0:
                    cardEntry = "Chip";
                    break;
                case 1:
                    if (tlvs.containsKey(0xdf60)) {
                        int contactlessSchemeIndex = tlvs.get(0xdf60).getValueInt();
                        cardEntry = getCardScheme(contactlessSchemeIndex);
                    }
                    break;
                case 2:
                    cardEntry = "Magnetic stripe";
                    break;
                case 3:
                    cardEntry = "Manual entry";
                    break;
                default:
                    cardEntry = "";
                    break;
            }

            receiptBuilder.append(cardEntry + "\n\n");
        }
        // Authorized or Entered Amount.
        if (tlvs.containsKey(0x81) && tlvs.containsKey(0xdf27)) {
            // Authorized Amount.
            String d = convert(tlvs.get(0x81).getValueInt());
            // Needs both the amount and the currency text; e.g. 0x81 = 1250 with currency "BGN"
            // gives the right part "BGN 12.50" against the sum label.
            String c = tlvs.get(0xdf27).getValueString();
            String authorizedAmount = ctx.getString(R.string.bg_suma);
            receiptBuilder.append(alignRight(authorizedAmount, c + " " + d, fPrintColumn));
            // Set Authorized Amount.
            MirivoPayReceipt.authorizedAmount = tlvs.get(0x81).getValueInt();
        }

        // Amount in EUR.
        if (tlvs.containsKey(0xdf04)) {
            // A second amount line with an empty left part, so alignRight pads across the whole
            // column; it is printed whenever 0xdf04 exists, independent of the line above.
            String enteredAmount = "EUR" + " " + convert(tlvs.get(0xdf04).getValueInt());
            receiptBuilder.append(alignRight("", enteredAmount, fPrintColumn));
        }

        receiptBuilder.append("\n");

        // Cardholder verification message.
        if (isBcard(tlvs)) {
            // BCARD receipts print only the no-PIN message, and only for contactless entry (0xdf25
            // = 1) with 0xdf7f equal to 0; every other BCARD case adds nothing here.
            if (tlvs.containsKey(0xdf25)) {
                int entryType = tlvs.get(0xdf25).getValueInt();
                // Contactless entry.
                if (entryType == 1) {
                    if (tlvs.containsKey(Pinpad.TAG_DF7F_PIN_REQUIRE)) {
                        int pinRequire = tlvs.get(Pinpad.TAG_DF7F_PIN_REQUIRE).getValueInt();
                        if (pinRequire == 0) {
                            msgLine1 = ctx.getString(R.string.bg_ne_se_iziskva_pin);
                            msgLine1 = StringUtils.center(msgLine1, fPrintColumn - 1);
                            receiptBuilder.append(msgLine1);
                        }
                    }
                }
            }
        } else {

            if (tlvs.containsKey(0xdf23)) {
                int cvmIndex = tlvs.get(0xdf23).getValueInt();
                // Builds a run of fPrintColumn - 1 underscores: with width 31 the format is
                // "%30s", which gives 30 spaces that replace turns into underscores. The captions
                // below are centered to the same width.
                String f = "%" + (int) (fPrintColumn - 1) + "s";
                String signature = String.format(f, " ");
                signature = signature.replace(" ", "_");
                // Index 1 prints the line above the cardholder caption, index 2 prints it above
                // the merchant caption with a blank line between, and any other value prints the
                // no-signature text without a line; without 0xdf23 nothing is written.
                switch (cvmIndex) {
                    case 1:
                        msgLine1 = ctx.getString(R.string.bg_podpis_na_kartodarjatel);
                        // Signature line for the cardholder.
                        receiptBuilder.append(signature + "\n");
                        msgLine1 = StringUtils.center(msgLine1, fPrintColumn - 1);
                        receiptBuilder.append(msgLine1);
                        break;
                    case 2:
                        msgLine1 = ctx.getString(R.string.bg_podpis_na_targovetsa);
                        // Signature line for the merchant.
                        receiptBuilder.append(signature + "\n\n");
                        msgLine1 = StringUtils.center(msgLine1, fPrintColumn - 1);
                        receiptBuilder.append(msgLine1);
                        break;
                    default:
                        msgLine1 = ctx.getString(R.string.bg_ne_se_iziskva_podpis);
                        msgLine1 = StringUtils.center(msgLine1, fPrintColumn - 1);
                        receiptBuilder.append(msgLine1);
                        break;
                }
            }
        }

        receiptBuilder.append("\n");

        // Get Reference Number and Authorization Code in a single row.
        receiptBuilder.append("\n");
        // Both values are reset on every build, so the getters return empty text rather than the
        // previous receipt's values when a tag is missing.
        mAC = "";
        if (tlvs.containsKey(0xdf08)) {
            mAC = tlvs.get(0xdf08).getValueString();
        }
        mRefNo = "";
        if (tlvs.containsKey(0xdf07)) {
            mRefNo = tlvs.get(0xdf07).getValueString();
        }

        // E.g. "AC 123456" (9 characters) and "RRN# 000000000001\n" (18 characters) at width 31
        // become "%s%22s", so the RRN ends flush at the right edge.
        receiptBuilder.append(alignRight("AC " + mAC, "RRN# " + mRefNo, fPrintColumn));

        if (tlvs.containsKey(0xdf61)) {
            NAC = tlvs.get(0xdf61).getValueInt();
        }
        if (tlvs.containsKey(0x9f16)) {
            formattedMerchantId = tlvs.get(0x9f16).getValueString();
        }
        if (tlvs.containsKey(0xdf62)) {
            formattedSTAN = tlvs.get(0xdf62).getValueString();
        }

        // NAC is zero-padded to three digits (7 becomes "007"), and a missing 0xdf61 prints "000";
        // a missing merchant ID or STAN leaves an empty field between the slashes.
        receiptBuilder.append(String.format("%03d", NAC) + "/" + formattedMerchantId + "/" + formattedSTAN + "\n");

        // Check BCARD
        if (isBcard(tlvs)) {
            // BCARD receipts show both CID values as hex, with "--" in place of an absent tag;
            // other cards instead get the AID and the application cryptogram as hex, each only if
            // present.
            if (tlvs.containsKey(Pinpad.TAG_DF7D_BCARD_CID1)) {
                CID1 = "CID1:" + tlvs.get(Pinpad.TAG_DF7D_BCARD_CID1).getValueHexString();
            } else {
                CID1 = "CID1:--";
            }
            if (tlvs.containsKey(Pinpad.TAG_DF7E_BCARD_CID2)) {
                CID2 = "CID2:" + tlvs.get(Pinpad.TAG_DF7E_BCARD_CID2).getValueHexString();
            } else {
                CID2 = "CID2:--";
            }
            receiptBuilder.append(CID1 + "|" + CID2 + "\n");
        } else {
            // AID
            if (tlvs.containsKey(0x9f06)) {
                receiptBuilder.append(tlvs.get(0x9f06).getValueHexString() + "\n");
            }

            // Application cryptogram
            if (tlvs.containsKey(0x9f26)) {
                receiptBuilder.append(tlvs.get(0x9f26).getValueHexString() + "\n");
            }
        }


        // Printed only when both tags exist, with the date on the left and the time flush right.
        if (tlvs.containsKey(0x9a) && tlvs.containsKey(0x9f21)) {
            // Format Date & Time properly... then append it at the end of the receipt.
            alignResult = alignRight(parseDate(tlvs.get(0x9a).getValueHexString()),
                    parseTime(tlvs.get(0x9f21).getValueHexString()), fPrintColumn);
            receiptBuilder.append(alignResult + "\n");
        }

        // Finally return the created receipt.
        return receiptBuilder.toString();
    }

    /**
     * True only when 0xdf79 exists and its 1-based value minus one equals the BCARD ordinal; three
     * sections of the receipt branch on it.
     */
    private boolean isBcard(Map<Integer, BerTlv> tlvs) {
        return tlvs.containsKey(0xdf79)
                && tlvs.get(0xdf79).getValueInt() - 1 == Pinpad.CardSchemeNames.BCARD.ordinal();
    }

    /**
     * Reads the hex text of tag 0x9f21 as six digits and rewrites it with colons.
     */
    private String parseTime(String time) {
        // The "HH" field is a 24-hour field, so values such as "153000" and "120500" parse as
        // written.
        SimpleDateFormat inFormat = new SimpleDateFormat("HHmmss");
        Date date = null;
        try {
            date = inFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm:ss");
        String goal = outFormat.format(date);
        return goal;
    }


    /**
     * Reads the hex text of tag 0x9a as yyMMdd; SimpleDateFormat places a two-digit year between
     * 80 years before and 20 years after the current time, and the output writes it with four
     * digits as dd/MM/yyyy.
     */
    private String parseDate(String date) {
        SimpleDateFormat inFormat = new SimpleDateFormat("yyMMdd");
        Date parsedDate = null;
        try {
            parsedDate = inFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat outFormat = new SimpleDateFormat("dd/MM/yyyy");
        return outFormat.format(parsedDate);
    }

    /**
     * The final mask is needed because the shift works on a sign-extended int: for 0x95,
     * (byte)(0x95 & 0xf0) is -112, which shifts and casts to -7, and & 0x0f turns that into 9.
     */
    public static String bcdToString(byte bcd) {
        StringBuilder sb = new StringBuilder();

        byte high = (byte) (bcd & 0xf0);
        high = (byte) (high >>> 4);
        high = (byte) (high & 0x0f);
        byte low = (byte) (bcd & 0x0f);

        // append(byte) writes the decimal number, so nibbles 0-9 give one digit each, while a
        // nibble of 10-15 gives two characters.
        sb.append(high);
        sb.append(low);

        return sb.toString();
    }

    /**
     * Concatenates two digits per byte in array order; an empty array gives an empty string.
     */
    public static String bcdToString(byte[] bcdArray) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bcdArray.length; i++) {
            stringBuilder.append(bcdToString(bcdArray[i]));
        }
        return stringBuilder.toString();
    }

    /**
     * Right-aligns msgMiddle within the first half of the column (15 for a width of 31, by integer
     * division), drops the newline that alignRight added, then right-aligns msgRight against the
     * full width.
     */
    private String alignToColumn(String msgLeft, String msgMiddle, String msgRight, int columnLength) {
        // First align right.
        String left = alignRight(msgLeft, msgMiddle, (columnLength / 2));
        // remove new line char /n.
        left = left.replace("\n", "");
        return alignRight(left, msgRight, columnLength);
    }

    /**
     * Pads msgRight, including its appended newline, so that the total is columnSize characters.
     * If the two parts do not fit, the width grows to their sum and they are joined with no
     * padding.
     */
    public static String alignRight(String msgLeft, String msgRight, int columnSize) {
        // Need a new line character.
        msgRight += "\n";

        if (columnSize < (msgLeft.length() + msgRight.length())) {
            columnSize = msgLeft.length() + msgRight.length();
        }

        // The pad width is at least msgRight's length, which is at least 1 because of the newline,
        // so the format never gets a zero width.
        String format = "%s%" + (columnSize - msgLeft.length()) + "s";
        return String.format(format, new Object[]{msgLeft, msgRight});
    }

    private String convert(int amount) {
        // Divides the minor units by 100 as a float and formats with Locale.US so the separator is
        // always a dot: 1250 gives "12.50" and 5 gives "0.05".
        return String.format(Locale.US, "%.2f", amount / 100f);
    }

    /**
     * Codes 1-9 pick an English resource when language is "en" and a Bulgarian one otherwise; in
     * the Bulgarian branch codes 1, 2, 3 and 6 share the purchase string. Codes 10, 14 and 15 have
     * one resource each, and every other code yields the unrecognized text.
     */
    private String getTransactionType(int transactionType, String language) {
        String strTransactionType = null;

        switch (transactionType) {
            case 1:
                if (language.equals("en")) {
                    strTransactionType = ctx.getString(R.string.purchase);
                } else {
                    strTransactionType = ctx.getString(R.string.bg_pokupka);
                }
                break;
            case 2:
                if (language.equals("en")) {
                    strTransactionType = ctx.getString(R.string.purchase_cashback);
                } else {
                    strTransactionType = ctx.getString(R.string.bg_pokupka);
                }
                break;
            case 3:
                if (language.equals("en")) {
                    strTransactionType = ctx.getString(R.string.purchase);
                } else {
                    strTransactionType = ctx.getString(R.string.bg_pokupka);
                }
                break;
            case 4:
                if (language.equals("en")) {
                    strTransactionType = ctx.getString(R.string.cash_advance);
                } else {
                    strTransactionType = ctx.getString(R.string.bg_teglene_v_broi);
                }
                break;
            case 5:
                if (language.equals("en")) {
                    strTransactionType = ctx.getString(R.string.authorization);
                } else {
                    strTransactionType = ctx.getString(R.string.bg_avtorizaciq);
                }
                break;
            case 6:
                if (language.equals("en")) {
                    strTransactionType = ctx.getString(R.string.purchase_code);
                } else {
                    strTransactionType = ctx.getString(R.string.bg_pokupka);
                }
                break;
            case 7:
                if (language.equals("en")) {
                    strTransactionType = ctx.getString(R.string.void_purchase);
                } else {
                    strTransactionType = ctx.getString(R.string.bg_anulirane_pokupka);
                }
                break;
            case 8:
                if (language.equals("en")) {
                    strTransactionType = ctx.getString(R.string.void_cash_advance);
                } else {
                    strTransactionType = ctx.getString(R.string.bg_anulirane_teglene);
                }
                break;
            case 9:
                if (language.equals("en")) {
                    strTransactionType = ctx.getString(R.string.void_authorization);
                } else {
                    strTransactionType = ctx.getString(R.string.bg_anulirane_avtorizaciq);
                }
                break;
            case 10:
                strTransactionType = ctx.getString(R.string.end_of_day);
                break;
            case 14:
                strTransactionType = ctx.getString(R.string.test_connection);
                break;
            case 15:
                strTransactionType = ctx.getString(R.string.tms_upadte);
                break;
            default:
                strTransactionType = ctx.getString(R.string.unrecognized_transaction);
                break;
        }

        return strTransactionType;
    }

    /**
     * Indices 1-6 and 10 get a scheme name; any other value, including 0 and 7-9, keeps the plain
     * "Contactless" default.
     */
    private String getCardScheme(int cardScheme) {
        String _cardName = "Contactless";
        switch (cardScheme) {
            case 1:
                _cardName = "VISA AP Contactless";
                break;
            case 2:
                _cardName = "PAYPASS Contactless";
                break;
            case 3:
                _cardName = "VISA Contactless";
                break;
            case 4:
                _cardName = "AMEX Contactless";
                break;
            case 5:
                _cardName = "JCB Contactless";
                break;
            case 6:
                _cardName = "DISCOVER Contactless";
                break;
            case 10:
                _cardName = "BCARD Contactless";
                break;
        }
        return _cardName;
    }
}
