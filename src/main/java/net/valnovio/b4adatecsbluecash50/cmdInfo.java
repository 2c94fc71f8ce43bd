/*
 * Wraps one fiscal printer object with query methods, each of which sends one SDK command and
 * turns the FiscalResponse fields into strings, numbers or small model objects. The array helpers
 * send one command per index instead. Every method uses the printer given to the constructor, and
 * nothing is cached, so each call is a fresh device request. Any IOException or FiscalException
 * from the SDK passes through unchanged. Results come back as DailyTaxation (report number plus
 * eight group sums), DailyInfoModel (day counters whose filled fields depend on the constructor
 * used), QRinfo, or the UI adapter models built from response fields.
 */
package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalResponse;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;
import com.mirivo.bluecashSDK.sdk.model.FiscalProtocolC;

import java.io.IOException;

import ui.adapters.DepartmentInfoModel;
import ui.adapters.ItemsGroupInfoModel;
import ui.adapters.OperatorInfoModel;

/**
 * Holds no state besides the printer, so any number of its query methods can be called in any
 * order.
 */
public class cmdInfo {
    /**
     * Not checked for null; a null printer makes the first method called throw
     * NullPointerException.
     */
    private FMP_P6X_BGR printer;

    public cmdInfo(FMP_P6X_BGR prntr){ printer = prntr; }

    /**
     * Carries the report number and the sums for groups A to H exactly as strings from the
     * response. One of the two flags records which of the two fetch methods built it.
     */
    public static class DailyTaxation{
        /**
         * Both are false after construction. Each setter sets its own flag and clears the other,
         * so at most one is ever true. The setters return this so the fetch methods can chain them
         * onto the constructor.
         */
        private boolean isAmountOnTAX, isTurnoverOnTAXGr;
        private int nRep;
        private String SumA, SumB, SumC, SumD, SumE, SumF, SumG, SumH;
        public DailyTaxation setAmountOnTAX() {isTurnoverOnTAXGr = false; isAmountOnTAX = true; return this;}
        public DailyTaxation setTurnoverOnTAXGr() {isAmountOnTAX = false; isTurnoverOnTAXGr = true; return this;}
        public boolean isAmountOnTAX() {return isAmountOnTAX;}
        public boolean isTurnoverOnTAXGr() {return isTurnoverOnTAXGr;}
        public int getnRep() {return nRep;}
        public String getSumA() {return SumA;}
        public String getSumB() {return SumB;}
        public String getSumC() {return SumC;}
        public String getSumD() {return SumD;}
        public String getSumE() {return SumE;}
        public String getSumF() {return SumF;}
        public String getSumG() {return SumG;}
        public String getSumH() {return SumH;}
        /**
         * Maps a zero-based index to a group sum: 0 gives SumA, 2 gives SumC, 7 gives SumH.
         */
        public String getSumX(int groupNum){
            switch(groupNum){
                case 0: return SumA;
                case 1: return SumB;
                case 2: return SumC;
                case 3: return SumD;
                case 4: return SumE;
                case 5: return SumF;
                case 6: return SumG;
                case 7: return SumH;
            }
            // Any index outside 0 to 7, such as 8 or -1, gives an empty string rather than null.
            return "";
        }

        /**
         * Leaves both flags false; the fetch methods chain a setter right after this to mark the
         * kind of result.
         */
        public DailyTaxation(int nRep, String sumA, String sumB, String sumC, String sumD, String sumE, String sumF, String sumG, String sumH) {
            this.nRep = nRep;
            SumA = sumA;
            SumB = sumB;
            SumC = sumC;
            SumD = sumD;
            SumE = sumE;
            SumF = sumF;
            SumG = sumG;
            SumH = sumH;
        }
    }

    /**
     * Sends command 65 with "2" when printZ is true and "0" otherwise. nRep is read as an int and
     * sumA to sumH as strings, in the constructor's parameter order.
     */
    public DailyTaxation getDailyTurnoverByTaxGroup(boolean printZ) throws IOException, FiscalException {
        FiscalResponse fr=printer.command65Variant0Version0(printZ ? "2" : "0");
        return new DailyTaxation(fr.getInt("nRep"),
                fr.get("sumA"), fr.get("sumB"), fr.get("sumC"),
                fr.get("sumD"), fr.get("sumE"), fr.get("sumF"),
                fr.get("sumG"), fr.get("sumH")).setTurnoverOnTAXGr();
    }

    /**
     * Uses the same command as getDailyTurnoverByTaxGroup but sends "3" or "1". Besides that
     * argument, the two methods differ only in which flag they set on the result.
     */
    public DailyTaxation getAmountOnTaxGroup(boolean printZ) throws IOException, FiscalException {
        FiscalResponse fr=printer.command65Variant0Version0(printZ ? "3" : "1");
        return new DailyTaxation(fr.getInt("nRep"),
                fr.get("sumA"), fr.get("sumB"), fr.get("sumC"),
                fr.get("sumD"), fr.get("sumE"), fr.get("sumF"),
                fr.get("sumG"), fr.get("sumH")).setAmountOnTAX();
    }

    /**
     * One holder for several kinds of day counters. Only the fields set by the chosen constructor
     * are filled; the rest stay null until a setter fills them.
     */
    public static class DailyInfoModel{
        /**
         * Final and assigned in every constructor, so it can't change after construction.
         */
        private final DayInfoType type;

        public enum DayInfoType{
            Payments, PaymentsStorno, NumberAndSumOfSells, DiscountsAndSurcharges, CorrectionsAndAnnulled, CashInAndCashOut
        }

        private String Pay1;
        private String Pay2;
        private String Pay3;
        private String Pay4;
        private String Pay5;
        private String ForeignPay;

        private String numberOfClients;
        private String sumOfSells;

        private String numberOfCashIn;
        private String sumOfCashIn;
        private String numberOfCashOut;
        private String sumOfCashOut;
        private String numberOfCashInF;
        private String sumOfCashInF;
        private String numberOfCashOutF;
        private String sumOfCashOutF;

        private String numberOfCorrections;
        private String sumOfCorrections;
        private String numberOfAnnulled;
        private String sumOfAnnulled;

        private String numberOfSurcharges;
        private String sumOfSurcharges;
        private String numberOfDiscounts;
        private String sumOfDiscounts;

        public String getPay1() {
            return Pay1;
        }
        public void setPay1(String pay1) {
            Pay1 = pay1;
        }
        public String getPay2() {
            return Pay2;
        }
        public void setPay2(String pay2) {
            Pay2 = pay2;
        }
        public String getPay3() {
            return Pay3;
        }
        public void setPay3(String pay3) {
            Pay3 = pay3;
        }
        public String getPay4() {
            return Pay4;
        }
        public void setPay4(String pay4) {
            Pay4 = pay4;
        }
        public String getPay5() {
            return Pay5;
        }
        public void setPay5(String pay5) {
            Pay5 = pay5;
        }
        public String getForeignPay() {
            return ForeignPay;
        }
        public void setForeignPay(String foreignPay) {
            ForeignPay = foreignPay;
        }
        public String getNumberOfClients() {
            return numberOfClients;
        }
        public void setNumberOfClients(String numberOfClients) {
            this.numberOfClients = numberOfClients;
        }
        public String getSumOfSells() {
            return sumOfSells;
        }
        public void setSumOfSells(String sumOfSells) {
            this.sumOfSells = sumOfSells;
        }
        public String getNumberOfSurcharges() {
            return numberOfSurcharges;
        }
        public void setNumberOfSurcharges(String numberOfSurcharges) {
            this.numberOfSurcharges = numberOfSurcharges;
        }
        public String getSumOfSurcharges() {
            return sumOfSurcharges;
        }
        public void setSumOfSurcharges(String sumOfSurcharges) {
            this.sumOfSurcharges = sumOfSurcharges;
        }
        public String getNumberOfDiscounts() {
            return numberOfDiscounts;
        }
        public void setNumberOfDiscounts(String numberOfDiscounts) {
            this.numberOfDiscounts = numberOfDiscounts;
        }
        public String getSumOfDiscounts() {
            return sumOfDiscounts;
        }
        public void setSumOfDiscounts(String sumOfDiscounts) {
            this.sumOfDiscounts = sumOfDiscounts;
        }
        public String getNumberOfCorrections() {
            return numberOfCorrections;
        }
        public void setNumberOfCorrections(String numberOfCorrections) {
            this.numberOfCorrections = numberOfCorrections;
        }
        public String getSumOfCorrections() {
            return sumOfCorrections;
        }

        public void setSumOfCorrections(String sumOfCorrections) {
            this.sumOfCorrections = sumOfCorrections;
        }
        public String getNumberOfAnnulled() {
            return numberOfAnnulled;
        }
        public void setNumberOfAnnulled(String numberOfAnnulled) {
            this.numberOfAnnulled = numberOfAnnulled;
        }
        public String getSumOfAnnulled() {
            return sumOfAnnulled;
        }
        public void setSumOfAnnulled(String sumOfAnnulled) {
            this.sumOfAnnulled = sumOfAnnulled;
        }
        public String getNumberOfCashIn() {
            return numberOfCashIn;
        }
        public void setNumberOfCashIn(String numberOfCashIn) {
            this.numberOfCashIn = numberOfCashIn;
        }
        public String getSumOfCashIn() {
            return sumOfCashIn;
        }
        public void setSumOfCashIn(String sumOfCashIn) {
            this.sumOfCashIn = sumOfCashIn;
        }
        public String getNumberOfCashOut() {
            return numberOfCashOut;
        }
        public void setNumberOfCashOut(String numberOfCashOut) {
            this.numberOfCashOut = numberOfCashOut;
        }
        public String getSumOfCashOut() {
            return sumOfCashOut;
        }
        public void setSumOfCashOut(String sumOfCashOut) {
            this.sumOfCashOut = sumOfCashOut;
        }
        public String getNumberOfCashInF() {
            return numberOfCashInF;
        }
        public void setNumberOfCashInF(String numberOfCashInF) {
            this.numberOfCashInF = numberOfCashInF;
        }
        public String getSumOfCashInF() {
            return sumOfCashInF;
        }
        public void setSumOfCashInF(String sumOfCashInF) {
            this.sumOfCashInF = sumOfCashInF;
        }
        public String getNumberOfCashOutF() {
            return numberOfCashOutF;
        }
        public void setNumberOfCashOutF(String numberOfCashOutF) {
            this.numberOfCashOutF = numberOfCashOutF;
        }
        public String getSumOfCashOutF() {
            return sumOfCashOutF;
        }
        public void setSumOfCashOutF(String sumOfCashOutF) {
            this.sumOfCashOutF = sumOfCashOutF;
        }

        public DailyInfoModel(String numberOfClients, String sumOfSells) {
            this.type = DayInfoType.Payments;
            this.numberOfClients = numberOfClients;
            this.sumOfSells = sumOfSells;
        }

        public DailyInfoModel(String pay1, String pay2, String pay3, String pay4, String pay5, String pay6, String foreignPay) {
            this.type = DayInfoType.Payments;
            Pay1 = pay1;
            Pay2 = pay2;
            Pay3 = pay3;
            Pay4 = pay4;
            Pay5 = pay5;
            ForeignPay = foreignPay;
        }

        /**
         * The four values go, in order, into the surcharge and discount fields for
         * DiscountsAndSurcharges, or into the correction and annulled fields for
         * CorrectionsAndAnnulled. For example, the second argument becomes numberOfSurcharges in
         * the first case and numberOfCorrections in the second. Any other type stores the type but
         * leaves all four pairs null. A null type makes the switch throw NullPointerException.
         */
        public DailyInfoModel(DayInfoType type, String numberOfSurcharges, String sumOfSurcharges, String numberOfDiscounts, String sumOfDiscounts) {
            this.type = type;
            switch(type){
                case DiscountsAndSurcharges:
                    this.numberOfSurcharges = numberOfSurcharges;
                    this.sumOfSurcharges = sumOfSurcharges;
                    this.numberOfDiscounts = numberOfDiscounts;
                    this.sumOfDiscounts = sumOfDiscounts;
                    break;
                case CorrectionsAndAnnulled:
                    this.numberOfCorrections = numberOfSurcharges;
                    this.sumOfCorrections = sumOfSurcharges;
                    this.numberOfAnnulled = numberOfDiscounts;
                    this.sumOfAnnulled = sumOfDiscounts;
                    break;
            }
        }

        /**
         * Fills the in and out counts and sums together with their F-suffixed counterparts, in the
         * order the parameters are listed.
         */
        public DailyInfoModel(String numberOfCashIn, String sumOfCashIn, String numberOfCashOut, String sumOfCashOut, String numberOfCashInF, String sumOfCashInF, String numberOfCashOutF, String sumOfCashOutF) {
            this.numberOfCashIn = numberOfCashIn;
            this.sumOfCashIn = sumOfCashIn;
            this.numberOfCashOut = numberOfCashOut;
            this.sumOfCashOut = sumOfCashOut;
            this.numberOfCashInF = numberOfCashInF;
            this.sumOfCashInF = sumOfCashInF;
            this.numberOfCashOutF = numberOfCashOutF;
            this.sumOfCashOutF = sumOfCashOutF;
            this.type = DayInfoType.CashInAndCashOut;
        }

        public DayInfoType getType() {
            return type;
        }
    }

    /**
     * Reads the variant 2 response of command 110 and passes num and sum to the two-string
     * constructor.
     */
    public DailyInfoModel getDailyNumAndSumsOfSells() throws IOException, FiscalException {
        FiscalResponse fr = printer.command110Variant2Version0();
        return new DailyInfoModel(fr.get("num"), fr.get("sum"));
    }

    /**
     * The correction fields are filled from qVoid and sVoid, and the annulled fields from qAnul
     * and sAnul, through the positional mapping of the four-value constructor.
     */
    public DailyInfoModel getDailyNumAndSumsOfVoided() throws IOException, FiscalException {
        FiscalResponse fr = printer.command110Variant4Version0();
        return new DailyInfoModel(DailyInfoModel.DayInfoType.CorrectionsAndAnnulled, fr.get("qVoid"), fr.get("sVoid"), fr.get("qAnul"),fr.get("sAnul"));
    }

    /**
     * Reads the variant 3 response. qSur and sSur go to the surcharge fields, and qDis and sDis to
     * the discount fields.
     */
    public DailyInfoModel getDailyNumAndSumsOfDiscountsSurcharges() throws IOException, FiscalException {
        FiscalResponse fr = printer.command110Variant3Version0();
        return new DailyInfoModel(DailyInfoModel.DayInfoType.DiscountsAndSurcharges, fr.get("qSur"), fr.get("sSur"), fr.get("qDis"), fr.get("sDis"));
    }

    /**
     * Reads the variant 0 response of command 110 and hands its payment fields to the seven-string
     * constructor in order.
     */
    public DailyInfoModel getDailyPayments() throws IOException, FiscalException {
        FiscalResponse fr = printer.command110Variant0Version0();
        return new DailyInfoModel(fr.get("pay1"), fr.get("pay2"), fr.get("pay3"), fr.get("pay4"), fr.get("pay5"), fr.get("pay6"), fr.get("foreignPay"));
    }

    /**
     * Reads the PayName variable at the given index, sent as a decimal string (3 becomes "3"), and
     * returns its VarValue field.
     */
    public String getPayName(int number) throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.PayName, String.valueOf(number)).getString("VarValue");
    }

    /**
     * Makes five separate device requests for indexes 0 to 4. If any of them throws, the partly
     * filled array is discarded and the exception reaches the caller.
     */
    public String[] getPayNames() throws IOException, FiscalException {
        String[] result = new String[5];
        for (int i = 0; i < 5; i++) result[i] = getPayName(i);
        return result;
    }

    /**
     * Variables that take no index are read with an empty index string, as here.
     */
    public String getDeviceSerialNumber() throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.IDnumber, "").getString("VarValue");
    }

    /**
     * getFiscalMemoryNumber sends the same command 90. Calling both methods therefore makes two
     * device requests for the same response.
     */
    public String getDeviceFPName() throws IOException, FiscalException {
        return printer.command90Variant0Version0().getString("device name");
    }

    public String getTaxNumber() throws IOException, FiscalException {
        return printer.command99Variant0Version0().getString("tAXnumber");
    }

    /**
     * Unlike the variables read with an empty index, this one is read at index "0".
     */
    public String getCurrNameLocal() throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.CurrNameLocal, "0").getString("VarValue");
    }

    /**
     * Sends command 64 with "1" and returns only the date field of the response.
     */
    public String getLastFiscalRecordDate() throws IOException, FiscalException {
        return printer.command64Variant0Version0("1").getString("date");
    }

    public String getActiveTaxRatesDate() throws IOException, FiscalException {
        return printer.command50Variant0Version0().get("entDate");
    }

    /**
     * The only variable read here that is parsed as an int; the fiscal receipt count below is
     * returned as a string.
     */
    public int getGlobalNumberOfReceipts() throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.nBon, "").getInt("VarValue");
    }

    public String getGlobalNumberOfFiscalReceipts() throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.nFBon, "").getString("VarValue");
    }

    public String getLastPrintedUniqueSaleNumber() throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.UNP, "").getString("VarValue");
    }

    /**
     * opNum is sent unchanged as a decimal string, with no offset.
     */
    public String getOperName(int opNum) throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.OperName, String.valueOf(opNum)).getString("VarValue");
    }

    /**
     * CurrClerk is read at index "0" and returned as the raw VarValue string.
     */
    public String getCurrentOpCode() throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.CurrClerk, "0").get("VarValue");
    }

    public String getOperPasw(int opNum) throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.OperPasw, String.valueOf(opNum)).getString("VarValue");
    }

    /**
     * Has no setters, so amount, number and datetime keep their constructor values.
     */
    public static class QRinfo {
        public QRinfo(double amount, int number, String datetime) {
            this.amount = amount;
            this.number = number;
            this.datetime = datetime;
        }

        private double amount;
        private int number;
        private String datetime;

        public double getAmount() {
            return amount;
        }
        public int getNumber() {
            return number;
        }
        public String getDatetime() {
            return datetime;
        }
    }

    /**
     * Uses version 1 of command 74, while the other commands here use version 0. QRamount is read
     * as a double, QRnumber as an int, and QRdatetime as a string.
     */
    public QRinfo getQRInfo() throws IOException, FiscalException {
        FiscalResponse fr = printer.command74Variant0Version1();
        return new QRinfo( fr.getDouble("QRamount"), fr.getInt("QRnumber"),fr.get("QRdatetime"));
    }

    /**
     * Sends the same command 90 as getDeviceFPName but reads the fMNumber field instead.
     */
    public String getFiscalMemoryNumber() throws IOException, FiscalException {
        return printer.command90Variant0Version0().get("fMNumber");
    }

    public String getLastValidDateFM() throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.LastValiddate,"").getString("VarValue");
    }

    /**
     * departmentNum is sent unchanged, whereas getDepartmentInformation adds one to its argument.
     * Callers need to use the numbering each method expects.
     */
    public String getDepartmentName(int departmentNum) throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.Dept_name,String.valueOf(departmentNum)).getString("VarValue");
    }

    public String getDepartmentPrice(int departmentNum) throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.Dept_price,String.valueOf(departmentNum)).getString("VarValue");
    }

    public String getDepartmentVAT(int num) throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.Dept_vat,String.valueOf(num)).getString("VarValue");
    }

    /**
     * Returns the raw VarValue of nZreport as a string, without parsing it.
     */
    public String getCurrentZreport() throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.nZreport,"").get("VarValue");
    }

    /**
     * num is sent unchanged as a decimal string index.
     */
    public String getUnitName(int num) throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.Unit_name,String.valueOf(num)).get("VarValue");
    }

    /**
     * Makes twenty separate requests for indexes 0 to 19. The first failure aborts the loop and
     * discards the results gathered so far.
     */
    public String[] getUnitNames() throws IOException, FiscalException {
        String[] result = new String[20];
        for (int i=0;i<20;i++) result[i] = getUnitName(i);
        return result;
    }

    /**
     * The first constructor argument is always an empty string, because no name field is read from
     * this response. Counts are read as ints and amounts as doubles, paired as receipts/total,
     * storno, discount, surcharge and void.
     */
    public OperatorInfoModel getOperatorInformation(int number) throws IOException, FiscalException {
        FiscalResponse fr = printer.command112Variant0Version0(String.valueOf(number));
        return new OperatorInfoModel("",fr.getInt("receipts"), fr.getDouble("total"),
                fr.getInt("nStorno"), fr.getDouble("storno"),
                fr.getInt("nDiscount"),fr.getDouble("discount"),
                fr.getInt("nSurcharge"),fr.getDouble("surcharge"),
                fr.getInt("nVoid"),fr.getDouble("void"));
    }

    /**
     * number is sent unchanged to command 87, and name, totSales and totSum are read into the
     * model.
     */
    public ItemsGroupInfoModel getItemGroupsInformation(int number) throws IOException, FiscalException {
        FiscalResponse fr = printer.command87Variant0Version0(String.valueOf(number));
        return new ItemsGroupInfoModel(fr.get("name"), fr.getDouble("totSales"), fr.getDouble("totSum"));
    }

    /**
     * Adds one before sending, so callers pass a zero-based index: 0 becomes "1". totSales and
     * sTotSales are read as doubles and cast to int, which truncates toward zero, so 2.7 becomes
     * 2.
     */
    public DepartmentInfoModel getDepartmentInformation(int number) throws IOException, FiscalException {
        FiscalResponse fr = printer.command88Variant0Version0(String.valueOf(number+1));
        return new DepartmentInfoModel(fr.getString("name"), fr.getInt("taxGr"), fr.getDouble("price"),
                (int) fr.getDouble("totSales"), fr.getDouble("totSum"),
                (int) fr.getDouble("sTotSales"), fr.getDouble("sTotSum"));
    }

    /**
     * Reads NapBlockDateTime with an empty index and returns its raw VarValue string.
     */
    public String getBlockedDateTime() throws IOException, FiscalException {
        return printer.Command255Read(FiscalProtocolC.cmd255Name.NapBlockDateTime, "").get("VarValue");
    }

    /** Отпечатва диагностична информация от ФУ */
    public void printGeneralInformation() throws IOException, FiscalException {
        // Sends command 71 variant 1 with "0". Nothing is returned, so a failure shows only as a
        // thrown exception.
        printer.command71Variant1Version0("0");
    }
}
