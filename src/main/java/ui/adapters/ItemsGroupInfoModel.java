/*
 * Carries a group's name and two double totals as a serializable value object, filled by the
 * constructor and changed one field at a time through setters.
 */
package ui.adapters;

import java.io.Serializable;

public class ItemsGroupInfoModel implements Serializable {
    private String groupName;
    private double groupTotalSales;
    private double groupTotalSum;

    public ItemsGroupInfoModel(String groupName, double groupTotalSales, double groupTotalSum) {
        this.groupName = groupName;
        this.groupTotalSales = groupTotalSales;
        this.groupTotalSum = groupTotalSum;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public double getGroupTotalSales() {
        return groupTotalSales;
    }

    /**
     * The parameter is an int while the field and getter are double, so the argument is widened
     * and fractional values can only be set through the constructor.
     */
    public void setGroupTotalSales(int groupTotalSales) {
        this.groupTotalSales = groupTotalSales;
    }

    public double getGroupTotalSum() {
        return groupTotalSum;
    }

    public void setGroupTotalSum(double groupTotalSum) {
        this.groupTotalSum = groupTotalSum;
    }
}
