/*
 * Holds one department's figures as a serializable value object: a name, an int VAT field, a
 * price, and two pairs of an int sales count with a double sum. The constructor fills every field
 * in one call and each setter replaces exactly one field, so there is no validation or derived
 * state and getters return whatever was last stored.
 */
package ui.adapters;

import java.io.Serializable;

/**
 * Serializable lets Java object serialization write an instance; the fields are a String and
 * primitives, so all of them are written and restored.
 */
public class DepartmentInfoModel implements Serializable {

    private String deptName;
    private int deptVAT;
    private double deptPrice;
    private int deptTotSales;
    private double deptTotSum;
    private int deptSTotSales;
    private double deptSTotSum;

    /**
     * Arguments map one to one onto fields in declaration order with no checks, so a null name is
     * stored as null and negative counts are kept as given.
     */
    public DepartmentInfoModel(String deptName, int deptVAT, double deptPrice, int deptTotSales, double deptTotSum,
                               int deptSTotSales, double deptSTotSum) {
        this.deptName = deptName;
        this.deptVAT = deptVAT;
        this.deptPrice = deptPrice;
        this.deptTotSales = deptTotSales;
        this.deptTotSum = deptTotSum;
        this.deptSTotSales = deptSTotSales;
        this.deptSTotSum = deptSTotSum;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getDeptVAT() {
        return deptVAT;
    }

    public void setDeptVAT(int deptVAT) {
        this.deptVAT = deptVAT;
    }

    public double getDeptPrice() {
        return deptPrice;
    }

    public void setDeptPrice(double deptPrice) {
        this.deptPrice = deptPrice;
    }

    public int getDeptTotSales() {
        return deptTotSales;
    }

    public void setDeptTotSales(int deptTotSales) {
        this.deptTotSales = deptTotSales;
    }

    public double getDeptTotSum() {
        return deptTotSum;
    }

    public void setDeptTotSum(double deptTotSum) {
        this.deptTotSum = deptTotSum;
    }

    public int getDeptSTotSales() {
        return deptSTotSales;
    }

    public void setDeptSTotSales(int deptSTotSales) {
        this.deptSTotSales = deptSTotSales;
    }

    public double getDeptSTotSum() {
        return deptSTotSum;
    }

    public void setDeptSTotSum(double deptSTotSum) {
        this.deptSTotSum = deptSTotSum;
    }
}
