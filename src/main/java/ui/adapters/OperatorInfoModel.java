/*
 * Stores one operator's figures as a serializable value object: a name plus five pairs, each an
 * int count beside a double amount (receipts with total, the S-prefixed receipts with total, and
 * N/S pairs for discount, surcharge and void). The constructor sets all eleven fields at once, and
 * each getter and setter reads or replaces a single field with no checks or derived values.
 */
package ui.adapters;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so serialization writes and restores an instance whole.
 */
public class OperatorInfoModel implements Serializable {

    private String operName;
    private int operReceipts;
    private double operTotal;
    private int operSReceipts;
    private double operSTotal;
    /**
     * Counts are int and amounts are double in each pair; doubles are binary floating point, so
     * adding 0.1 and 0.2 gives 0.30000000000000004 rather than an exact value.
     */
    private int operNDiscount;
    private double operSDiscount;
    private int operNSurcharge;
    private double operSSurcharge;
    private int operNVoid;
    private double operSVoid;

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    /**
     * Parameters follow field declaration order and alternate count and amount; swapping two
     * adjacent int or two adjacent double arguments still compiles, so callers must keep this
     * order.
     */
    public OperatorInfoModel(String operName, int operReceipts, double operTotal, int operSReceipts,
                             double operSTotal, int operNDiscount, double operSDiscount, int operNSurcharge,
                             double operSSurcharge, int operNVoid, double operSVoid) {
        this.operName = operName;
        this.operReceipts = operReceipts;
        this.operTotal = operTotal;
        this.operSReceipts = operSReceipts;
        this.operSTotal = operSTotal;
        this.operNDiscount = operNDiscount;
        this.operSDiscount = operSDiscount;
        this.operNSurcharge = operNSurcharge;
        this.operSSurcharge = operSSurcharge;
        this.operNVoid = operNVoid;
        this.operSVoid = operSVoid;
    }

    public int getOperReceipts() {
        return operReceipts;
    }

    public void setOperReceipts(int operReceipts) {
        this.operReceipts = operReceipts;
    }

    public double getOperTotal() {
        return operTotal;
    }

    public void setOperTotal(double operTotal) {
        this.operTotal = operTotal;
    }

    public int getOperSReceipts() {
        return operSReceipts;
    }

    public void setOperSReceipts(int operSReceipts) {
        this.operSReceipts = operSReceipts;
    }

    public double getOperSTotal() {
        return operSTotal;
    }

    public void setOperSTotal(double operSTotal) {
        this.operSTotal = operSTotal;
    }

    public int getOperNDiscount() {
        return operNDiscount;
    }

    public void setOperNDiscount(int operNDiscount) {
        this.operNDiscount = operNDiscount;
    }

    public double getOperSDiscount() {
        return operSDiscount;
    }

    public void setOperSDiscount(double operSDiscount) {
        this.operSDiscount = operSDiscount;
    }

    public int getOperNSurcharge() {
        return operNSurcharge;
    }

    public void setOperNSurcharge(int operNSurcharge) {
        this.operNSurcharge = operNSurcharge;
    }

    public double getOperSSurcharge() {
        return operSSurcharge;
    }

    public void setOperSSurcharge(double operSSurcharge) {
        this.operSSurcharge = operSSurcharge;
    }

    public int getOperNVoid() {
        return operNVoid;
    }

    public void setOperNVoid(int operNVoid) {
        this.operNVoid = operNVoid;
    }

    public double getOperSVoid() {
        return operSVoid;
    }

    public void setOperSVoid(double operSVoid) {
        this.operSVoid = operSVoid;
    }
}
