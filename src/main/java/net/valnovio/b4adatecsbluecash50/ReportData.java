/*
 * Accumulates card-payment report totals from TLV-encoded transaction records. Each add call
 * parses one buffer of concatenated BER-TLV objects into a map keyed by tag. When tag 57104 is
 * present, it then updates per-card-scheme sums and counts through populateCardScheme, and
 * per-type counters through a switch on that tag's value. Totals keep growing across calls and
 * nothing resets them, so one instance covers one report. getTotal_amount derives the net sum from
 * the counters on demand.
 */
package net.valnovio.b4adatecsbluecash50;

import com.mirivo.datecspaysdk.app.MirivoPayTags;
import com.mirivo.datecspaysdk.tlv.BerTlv;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class ReportData implements MirivoPayTags {
    /**
     * Slots are indexed by the value of tag 57209 minus one, so tag values 1–9 fill slots 0–8.
     */
    private int[] cardSchemeAmount = new int[9];
    private int[] cardSchemeCount = new int[9];
    private int[] cardSchemeAmountVoided = new int[9];

    private int purchase_count;
    private int purchase_amount;
    private int purchase_void_count;
    private int purchase_void_amount;

    private int cashback_count;
    private int cashback_amount;
    private int cashback_void_count;
    private int cashback_void_amount;

    private int purchase_cashback_count;
    private int purchase_cashback_amount;
    private int purchase_cashback_void_count;
    private int purchase_cashback_void_amount;

    private int total_amount;

    private String currencyName;

    public int getPurchase_count() {
        return purchase_count;
    }

    public int getPurchase_amount() {
        return purchase_amount;
    }

    public int getPurchase_void_count() {
        return purchase_void_count;
    }

    public int getPurchase_void_amount() {
        return purchase_void_amount;
    }

    public int getCashback_count() {
        return cashback_count;
    }

    public int getCashback_amount() {
        return cashback_amount;
    }

    public int getCashback_void_count() {
        return cashback_void_count;
    }

    public int getCashback_void_amount() {
        return cashback_void_amount;
    }

    public int getPurchase_cashback_count() {
        return purchase_cashback_count;
    }

    public int getPurchase_cashback_amount() {
        return purchase_cashback_amount;
    }

    public int getPurchase_cashback_void_count() {
        return purchase_cashback_void_count;
    }

    public int getPurchase_cashback_void_amount() {
        return purchase_cashback_void_amount;
    }

    /**
     * Recomputed from the counters on each call and stored in total_amount, so that field is
     * current only after a call. Example: purchases 1000, purchase voids 200, cashback 300 with no
     * voids and no purchase-with-cashback give 1000 - 200 + 300 = 1100.
     */
    public int getTotal_amount() {
        total_amount = purchase_amount - purchase_void_amount + (cashback_amount - cashback_void_amount) +
                (purchase_cashback_amount - purchase_cashback_void_amount);
        return total_amount;
    }

    public int getCardSchemeAmount(int index) {
        return cardSchemeAmount[index];
    }

    public int getCardSchemeCount(int index) {
        return cardSchemeCount[index];
    }

    /**
     * Returns the live array rather than a copy, so a caller that changes it changes the report.
     */
    public int[] getCardSchemeAmount() {
        return cardSchemeAmount;
    }

    public int[] getCardSchemeCount() {
        return cardSchemeCount;
    }

    public int getCardSchemeAmountVoided(int index) {
        return cardSchemeAmountVoided[index];
    }

    /**
     * A tag that repeats within one buffer keeps only its last value in the map. Each call adds to
     * the counters already held.
     */
    public void add(byte[] data) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        Map<Integer, BerTlv> tlvs = new HashMap<>();
        while (byteBuffer.hasRemaining()) {
            BerTlv tlvT = BerTlv.create(byteBuffer);
            tlvs.put(tlvT.getTag().toIntValue(), tlvT);
        }

        // The currency name comes from the latest record that carries tag 57127.
        if (tlvs.containsKey(57127))
            currencyName = tlvs.get(57127).getValueString();

        // Records without tag 57104 only update the currency name. Amounts are parsed from the hex
        // of the tag's value bytes: bytes 00 01 F4 become 0x0001F4 = 500. A value above 0x7FFFFFFF
        // makes Integer.decode throw NumberFormatException. Tag 129 must be present for every
        // counted type.
        if (tlvs.containsKey(57104)) {

            // Runs for every record with tag 57104, including types the switch ignores, before the
            // type-specific counters change.
            populateCardScheme(tlvs);

            switch (tlvs.get(57104).getValueInt()) {
                case 7:
                    // A type-7 record that also carries tag 40708 is left out of the purchase void
                    // totals, although populateCardScheme has already counted it.
                    if (tlvs.containsKey(40708))
                        break;
                    purchase_void_count += 1;
                    purchase_void_amount += Integer.decode("0x" + tlvs.get(129).getValueHexString());
                    break;
                case 8:
                    cashback_void_count += 1;
                    cashback_void_amount += Integer.decode("0x" + tlvs.get(129).getValueHexString());
                    break;

                case 4:
                    cashback_count += 1;
                    cashback_amount += Integer.decode("0x" + tlvs.get(129).getValueHexString());
                    break;

                // Types 1, 6 and 3 all count as purchases.
                case 1:
                case 6:
                case 3:
                    purchase_count += 1;
                    purchase_amount += Integer.decode("0x" + tlvs.get(129).getValueHexString());
                    break;
                case 2:
                    purchase_cashback_count += 1;
                    purchase_cashback_amount += Integer.decode("0x" + tlvs.get(129).getValueHexString());
                    // For type 2, purchase_cashback_amount receives the sum of the tag 129 value
                    // and the tag 40708 value.
                    if (tlvs.containsKey(40708))
                        purchase_cashback_amount += Integer.decode("0x" + tlvs.get(40708).getValueHexString());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Without tag 57209 nothing changes. Otherwise every record adds to its slot's count and
     * amount, and types 7, 8 and 9 also add to the voided amount. In both cases a tag 40708 value
     * is added on top of the tag 129 value. A tag value of 0 or above 9 gives an index outside the
     * nine slots and throws ArrayIndexOutOfBoundsException.
     */
    private void populateCardScheme(Map<Integer, BerTlv> tlvs) {
        if (tlvs.containsKey(57209)) {
            int cardSchemePosition = tlvs.get(57209).getValueInt() - 1;
            // Example: tag value 8 gives position 7, which is counted in slot 4 together with tag
            // value 5.
            if (cardSchemePosition == 7) cardSchemePosition = 4;
            cardSchemeCount[cardSchemePosition]++;
            cardSchemeAmount[cardSchemePosition] += Integer.decode("0x" + tlvs.get(129).getValueHexString());
            if (tlvs.containsKey(40708))
                cardSchemeAmount[cardSchemePosition] += Integer.decode("0x" + tlvs.get(40708).getValueHexString());
        }
        if (tlvs.containsKey(57209)) {
            int cardSchemePosition = tlvs.get(57209).getValueInt() - 1;
            if (tlvs.get(57104).getValueInt() == 7 ||
                    tlvs.get(57104).getValueInt() == 9 ||
                    tlvs.get(57104).getValueInt() == 8) {
                cardSchemeAmountVoided[cardSchemePosition] += Integer.decode("0x" + tlvs.get(129).getValueHexString());
                if (tlvs.containsKey(40708))
                    cardSchemeAmountVoided[cardSchemePosition] += Integer.decode("0x" + tlvs.get(40708).getValueHexString());
            }
        }
    }

    public String getCurrencyName() {
        return currencyName;
    }
}
