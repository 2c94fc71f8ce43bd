package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalResponse;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.IOException;

/**
 * One receipt line. Its item data is fixed at construction and sent to the printer by add().
 */
public class FiscalSale extends SaleReceipt {
    private String receiptNumber;
    private String PluName = "";
    private String TaxCd = "";
    private String Price = "";
    private String Quantity = "";
    /**
     * The ordinal of this enum is sent to the printer as the discount code, so reordering the
     * constants changes what is printed.
     */
    private DiscountType discountType = DiscountType.noDiscount;
    private String DiscountValue = "";
    private String Department = "0";
    private String Unit = "";

    public enum  TypeOfCardPayment{ paymentWithMoney, paymentWithPoints}
    /**
     * The ordinal is sent as the payment code, so keep the order of these constants.
     */
    public enum PaymentType {  cash, credit_card, debit_card, other_pay3, other_pay4, other_pay5 }
    /**
     * Ordinals 0 and 1 are sent as the change type.
     */
    public enum TypeOfChange { currentCurrency, foreignCurrency }
    public enum DiscountType {
        noDiscount, surchargePercentage, discountPercentage, surchargeSum, discountSum
    }


    public FiscalSale(FMP_P6X_BGR printer) {
        super(printer);

    }
    public FiscalSale(FMP_P6X_BGR printer, String PluName, String TaxCd, String Price) {
        super(printer);
        this.PluName = PluName;
        this.TaxCd = TaxCd;
        this.Price = Price;

    }
    public FiscalSale(FMP_P6X_BGR printer, String PluName, String TaxCd, String Price, String Qty, String Dept) {
        super(printer);
        this.PluName = PluName;
        this.TaxCd = TaxCd;
        this.Price = Price;
        this.Quantity = Qty;
        this.Department = Dept;
    }

    public FiscalSale(FMP_P6X_BGR printer, String PluName, String TaxCd, String Price, String Qty,DiscountType Discount, String DiscntVal, String Dept, String Measure_Unit) {
        super(printer);
        this.PluName = PluName;
        this.TaxCd = TaxCd;
        this.Price = Price;
        this.Quantity = Qty;
        this.discountType = Discount;
        this.DiscountValue = DiscntVal;
        this.Department = Dept;
        this.Unit = Measure_Unit;

    }
    /**
     * Add specified sale record by PLU.
     * Method uses command 58, variant 0, version 0.
     *
     * @param plu            plu number.
     * @param mode           mode of calculation.
     * @param price          price to be override.
     * @param discountType   discount type.
     * @param discountAmount discount amount.
     * @return receipt number.
     * @throws IOException
     * @throws FiscalException
     */
    public int addByPLU(String plu, String mode, String price, DiscountType discountType, String discountAmount)
            throws IOException, FiscalException {
        FiscalResponse resp = printer.command58Variant0Version0(plu, mode, price, String.valueOf(discountType.ordinal()), discountAmount);
        receiptNumber = resp.get("slipNumber");
        // Throws NumberFormatException if the response holds no numeric "slipNumber".
        return Integer.valueOf(receiptNumber);
    }
    public FiscalSale add() throws IOException, FiscalException {

        FiscalResponse resp;
     // A non-empty unit selects command 49 variant 1, which carries the measurement unit.
     // Otherwise variant 0 is used.
     if (Unit.length() > 0)
     {
         resp = printer.command49Variant1Version0(PluName, TaxCd, Price, Quantity, String.valueOf(discountType.ordinal()),
                 DiscountValue, !Department.equals("")?Department:"0", Unit);
     }
     else
     {
         resp = printer.command49Variant0Version0(PluName, TaxCd, Price, Quantity, String.valueOf(discountType.ordinal()),
                 DiscountValue, !Department.equals("")?Department:"0");
     }
        receiptNumber = resp.get("slipNumber");
        return this;
    }

    /**
     * Add specified sale record name.
     *
     * @param name           name of item.
     * @param tax            index of tax.
     * @param price          price of item.
     * @param discountType   discount type.
     * @param discountAmount discount amount.
     * @return this sale.
     * @throws IOException
     * @throws FiscalException
     */
    public FiscalSale add(String name, String tax, String department, String price, String quantity,
                          DiscountType discountType, String discountAmount, String measureUnit)
            throws IOException, FiscalException {
        FiscalResponse resp = printer.command49Variant1Version0(name, tax, price, quantity,
                String.valueOf(discountType.ordinal()), discountAmount, department.equals("")?"0":department, measureUnit);
        receiptNumber = resp.get("slipNumber");
        return this;
    }
    public FiscalSale add(String name, String tax, String department, String price, String quantity,
                          DiscountType discountType, String discountAmount)
            throws IOException, FiscalException {
        FiscalResponse resp = printer.command49Variant0Version0(name, tax, price, quantity,
                String.valueOf(discountType.ordinal()), discountAmount, department.equals("")?"0":department);
        receiptNumber = resp.get("slipNumber");
        return this;
    }

    /**
     * Read subtotal.
     * Method uses command 51, variant 0, version 0.
     *
     * @param printSubTotal true - print subtotal. false - read subtotal.
     * @param discountType  discount type.
     * @param discountValue discount value.
     * @return subtotal.
     * @throws IOException
     * @throws FiscalException
     */
    public String readSubtotal(boolean printSubTotal, DiscountType discountType, String discountValue) throws IOException, FiscalException {
        // The first argument "0" makes this a read, while printSubtotal sends "1". The
        // printSubTotal flag is sent as a separate argument.
        FiscalResponse resp = printer.command51Variant0Version0("0", printSubTotal?"1":"0", String.valueOf(discountType.ordinal()), discountValue);
        receiptNumber = resp.get("slipNumber");
        return resp.get("subtotal");
    }

    /**
     * Print subtotal.
     * Method uses command 51, variant 0, version 0.
     *
     * @param printSubTotal true - print subtotal. false - read subtotal.
     * @param discountType  discount type.
     * @param discountValue discount value.
     * @return subtotal.
     * @throws IOException
     * @throws FiscalException
     */
    public String printSubtotal(boolean printSubTotal, DiscountType discountType, String discountValue) throws IOException, FiscalException {
        FiscalResponse resp = printer.command51Variant0Version0("1", printSubTotal?"1":"0", String.valueOf(discountType.ordinal()), discountValue);
        receiptNumber = resp.get("slipNumber");
        return resp.get("subtotal");
    }

    /**
     * Close receipt in payment mode.
     *
     * @param paymentType   payment mode.
     * @param paymentAmount payment amount.
     * @throws IOException
     * @throws FiscalException
     */

    public void saleTotal(PaymentType paymentType, String paymentAmount)
            throws IOException, FiscalException {
        printer.command53Variant0Version0(String.valueOf(paymentType.ordinal()), paymentAmount);

    }
    public void saleTotalDebitCard(String paymentAmount, TypeOfCardPayment paymentType)
            throws IOException, FiscalException {
        // Money payments send "1" and points payments send "12".
        printer.command53Variant1Version0(paymentAmount, (paymentType == TypeOfCardPayment.paymentWithMoney?"1":"12"));

    }
    public void saleTotalForeignCurrency(String paymentAmount, TypeOfChange change)
            throws IOException, FiscalException {
        printer.command53Variant2Version0(paymentAmount, String.valueOf(change.ordinal()));
    }


}
