/*
 * Declares a stateless contract of device command calls, each taking zero or more String arguments
 * and returning a FiscalResponse, plus a nested enum of named constants. Every method is
 * implicitly public and abstract, so a concrete implementing class must supply a body for each
 * signature. Every method declares IOException, which is checked, so each caller must catch or
 * rethrow it, and every method also declares FiscalException. Methods sharing a number in their
 * names are still separate members, told apart by the rest of the name or, where the name repeats,
 * by argument count. The declarations hold no fields and fix no order of calls.
 */
package com.mirivo.bluecashSDK.sdk.model;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalResponse;

import java.io.IOException;

/**
 * Adding an abstract method here breaks every existing implementer until it is implemented there
 * too, unless the new method is given a default body.
 */
public interface FiscalProtocolC {
    /**
     * A parameterless call like this one takes all its input from the implementation;
     * IllegalArgumentException is unchecked, so listing it documents intent but does not force
     * callers to catch it.
     */
    FiscalResponse command33ariant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Arguments are plain Strings, so numeric or formatted values get no compile-time type check;
     * parsing, range checks and the reaction to null or empty input are left to the
     * implementation.
     */
    FiscalResponse command35Variant0Version0(String pwd) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command38Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command39Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Shares its number with the next method but is a distinct member with one parameter against
     * six, so a call site selects it by the name's variant part.
     */
    FiscalResponse command42Variant0Version0(String u) throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Omits IllegalArgumentException from its throws clause; since that exception is unchecked, an
     * implementation may still throw it and callers see no compile-time difference.
     */
    FiscalResponse command42Variant1Version0(String dt, String d, String m, String y, String nException, String nDevice) throws IOException, FiscalException;
    /**
     * Eleven String parameters in a row: swapping any two arguments at a call site still compiles,
     * so callers must keep the declared positions exactly.
     */
    FiscalResponse command43Variant0Version0(String logoName, String logoImageFormat, String temlate, String organ, String shopName, String bulstat, String VATno, String operId, String opName, String firstPrintDate, String NAPno) throws IOException, FiscalException;
    FiscalResponse command44Variant0Version0(String ipdata) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command45Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command46Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command47Variant0Version0(String ipData) throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Overloaded with the next declaration under the same name; the compiler chooses by argument
     * count, four here against five there, so even a call passing only null literals resolves
     * without a cast.
     */
    FiscalResponse command48Variant0Version0(String template, String ID, String templateBody, String printTemplateString) throws IOException, IllegalArgumentException, FiscalException;

    /**
     * Five-argument overload; its first two parameters keep the same positions as the
     * four-argument form, and the parameters after them differ in count and position.
     */
    FiscalResponse command48Variant0Version0(String template, String ID,
                                             String fn, String fd, String fidc) throws IOException, IllegalArgumentException, FiscalException;

    /**
     * The variant-1 form below inserts secondName as its fourth parameter, so price moves from
     * position 4 to 5 and every later argument shifts by one; converting a call between the two
     * means reordering, not just appending.
     */
    FiscalResponse command49Variant0Version0(String ItemName, String HSHread, String HSHcatch, String price, String MaxDiscPercent, String MaxAddChargePrecent, String extraStr) throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Eight positional Strings; with seven arguments the call would not compile, but a misplaced
     * one among the eight is not caught.
     */
    FiscalResponse command49Variant1Version0(String itemName, String HSHread, String _HSHcatch, String secondName, String price, String maxDiscPercent, String maxAddChargePrecent, String extraStr) throws IOException, IllegalArgumentException, FiscalException;

    FiscalResponse command50Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command51Variant0Version0(String OperId, String Password, String FromIPForPrivDeviceScan, String ToIPForPrivDeviceScan) throws IOException, IllegalArgumentException, FiscalException;
    /**
     * This and the next two declarations each take two Strings, so only the method name separates
     * them; calling the wrong variant compiles and passes the arguments unchanged.
     */
    FiscalResponse command53Variant0Version0(String BRlab, String titlebuf) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command53Variant1Version0(String textHEX, String mappedSymbolsList) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command53Variant2Version0(String HSHlab, String headerProp) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command54Variant0Version0(String ConnTimeout) throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Six positional Strings; any mix-up among them is invisible to the compiler.
     */
    FiscalResponse command54Variant1Version0(String SendTimeout, String ConnPort, String IP1, String Dot2, String Dot3, String Dot4) throws IOException, IllegalArgumentException, FiscalException;
    /**
     * This and the next two members share a number and variant and differ by version, taking four,
     * three and two Strings respectively, with ClientNum always first.
     */
    FiscalResponse command55Variant0Version0(String ClientNum, String ClosePayTrans, String ClosePayRecord, String ChangePayType) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command55Variant0Version1(String ClientNum, String ItemLine, String PayLine) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command55Variant0Version2(String ClientNum, String titlestring) throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Overloaded with the parameterless declaration below; a call with two arguments binds here
     * and a call with none binds there.
     */
    FiscalResponse command55Variant2Version0(String EnterAmount, String InfoLine) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command55Variant2Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command55Variant3Version0(String ParamType) throws IOException, IllegalArgumentException, FiscalException;
    /**
     * The throws clause lists FiscalException before IllegalArgumentException; order in a throws
     * clause has no effect on callers or implementers.
     */
    FiscalResponse command55Variant3Version1(String serialNum) throws IOException, FiscalException, IllegalArgumentException;
    FiscalResponse command55Variant3Version4(String serialNum) throws IOException, FiscalException, IllegalArgumentException;
    FiscalResponse command55Variant4Version0(String PPword) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command56Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Eight String parameters, all positional; callers must match the declared sequence, as
     * nothing else checks it.
     */
    FiscalResponse command57Variant0Version0(String ipAddress, String IPmask, String CurrAvailCardStat, String CurrAvailCardAddress, String DHCPstat, String GateWayAddress, String PriDNS, String SecDNS) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command58Variant0Version0(String NUM1, String NUM2, String ENBL, String CO, String SSL) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command60Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command61Variant0Version0(String Record67H) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command62Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command64Variant0Version0(String status) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command65Variant0Version0(String Element) throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Shares number 66 with the next two members, which take one and zero Strings, so each of the
     * three also has a distinct arity.
     */
    FiscalResponse command66Variant0Version0(String Keys, String Function) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command66Variant1Version0(String paymentCode) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command66Variant2Version0() throws IOException, FiscalException, IllegalArgumentException;
    FiscalResponse command68Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command69Variant0Version0(String Param) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command70Variant0Version0(String PayTranNum, String StrongIdent) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command71Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command71Variant1Version0(String deviceNum) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command72Variant0Version0(String RCPnum, String Flag) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command74Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Differs from the previous member only in the version part of its name; both take no
     * arguments, so the name alone selects it.
     */
    FiscalResponse command74Variant0Version1() throws IOException, FiscalException, IllegalArgumentException;
    FiscalResponse command76Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command80Variant0Version0(String Param, String Mode) throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Nine String parameters; an amount passed in the slot of another amount compiles unnoticed,
     * so keep the declared order.
     */
    FiscalResponse command83Variant0Version0(String totalcost, String DSCperc, String cashAmount, String bankCardsAmount, String clientNum, String MOL, String CenaCorect, String packageCode, String numItems) throws IOException, IllegalArgumentException, FiscalException;

    FiscalResponse command84Variant0Version0(String ItemCodeExtCode, String Code, String ExtCode) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command84Variant1Version0(String ItemCode, String PriceOrQty) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command86Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command87Variant0Version0(String strForQRcode) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command88Variant0Version0(String param) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command89Variant0Version0(String CMND) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command90Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command90Variant1Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command91Variant0Version0(String ID, String Text) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command92Variant0Version0(String ID) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command94Variant0Version0(String ID, String Receipts, String Date) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command95Variant0Version0(String itemCode, String itemName, String price) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command98Variant0Version0(String RCPnum) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command99Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command100Variant0Version0(String Mode) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command101Variant0Version0(String param1, String param2, String param3) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command103Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command105Variant0Version0(String Mode, String passNum, String pass) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command106Variant0Version0(String mode) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command107Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;

    /**
     * Thirteen Strings; the version-1 form below differs only in name, not by overload, and takes
     * fourteen.
     */
    FiscalResponse command107Variant1Version0(String nType, String vATgroupStr,
                                              String d, String m, String yy, String numBytes,
                                              String recNum, String hSHnum20,
                                              String recHSHnum, String businessName,
                                              String bULSTAT, String customerID,
                                              String customerName) throws IOException, IllegalArgumentException, FiscalException;

    /**
     * Fourteen Strings; positions 1 to 6 match the version-0 form, while the parameter names from
     * position 7 onward differ and one extra parameter comes last; parameter names are not part of
     * a Java signature, so only order and count bind callers.
     */
    FiscalResponse command107Variant1Version1(String nType, String vATgroupStr,
                                              String d, String m, String yy, String numBytes,
                                              String recFilePos, String hSHnum20,
                                              String recHSHnum, String operID,
                                              String clientBULSTAT, String clientNUM,
                                              String clientName, String DC_NUM) throws IOException, FiscalException, IllegalArgumentException;

    /**
     * Variants of number 107 here take two, two, zero, two, two and one String in turn, so several
     * share an arity and are told apart only by name.
     */
    FiscalResponse command107Variant2Version0(String dateStart, String dateEnd) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command107Variant3Version0(String nType, String pathLength) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command107Variant3Version1() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command107Variant4Version0(String lastZrep, String lastRcpRec) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command107Variant5Version0(String param1, String param2) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command107Variant6Version0(String uICkk) throws IOException, FiscalException, IllegalArgumentException;
    /**
     * The six 110 variants that follow take no arguments each, so only the variant digit in the
     * name separates them.
     */
    FiscalResponse command109Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command110Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command110Variant1Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command110Variant2Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command110Variant3Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command110Variant4Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command110Variant5Version0() throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Three positional Strings; all reach the implementation unchecked by the type system.
     */
    FiscalResponse command111Variant0Version0(String payment_ID, String refundedAmount, String RRN) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command112Variant0Version0(String param1) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command116Variant0Version0(String RefInvNumber, String RefInvHSH, String date) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command123Variant0Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command123Variant1Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command123Variant3Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command123Variant4Version0() throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command124Variant0Version0(String text, String param1, String param2) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command125Variant0Version0(String Constant, String Content) throws IOException, IllegalArgumentException, FiscalException;
    /**
     * Variants of 125 mostly take two or three Strings; equal arity among them means a mistaken
     * variant name still compiles.
     */
    FiscalResponse command125Variant1Version0(String amount, String nSType) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command125Variant2Version0(String v1, String v2) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command125Variant3Version0(String param1, String param2, String param3) throws IOException, IllegalArgumentException, FiscalException;
    FiscalResponse command125Variant5Version0(String param1, String param2) throws IOException, FiscalException, IllegalArgumentException;
    FiscalResponse command125Variant6Version0(String CancelDocID, String repeat) throws IOException, FiscalException, IllegalArgumentException;
    /**
     * From here to the end of the method list, no method declares IllegalArgumentException; an
     * implementation can still throw it, because it is unchecked.
     */
    FiscalResponse command126Variant0Version0(String month) throws IOException, FiscalException;
    FiscalResponse command126Variant1Version0(String numRec) throws IOException, FiscalException;
    FiscalResponse command127Variant0Version0(String range, String type) throws IOException, FiscalException;
    FiscalResponse command140Variant0Version0() throws IOException, FiscalException;
    /**
     * Eight positional Strings, the longest of the 140 group; the other 140 variants take zero,
     * one or two.
     */
    FiscalResponse command140Variant1Version0(String lab, String ID, String VendorID, String VendorName, String sumLimit, String MTF, String defCur, String leftOfRem) throws IOException, FiscalException;
    FiscalResponse command140Variant2Version0(String mode, String range) throws IOException, FiscalException;
    FiscalResponse command140Variant3Version0(String word) throws IOException, FiscalException;
    FiscalResponse command140Variant4Version0(String pwd, String greyZ) throws IOException, FiscalException;
    FiscalResponse command140Variant5Version0(String cap, String val) throws IOException, FiscalException;
    FiscalResponse command144Variant0Version0(String key, String param) throws IOException, FiscalException;
    FiscalResponse command202Variant0Version0(String columnsNum) throws IOException, FiscalException;
    FiscalResponse command202Variant1Version0(String isEnabled) throws IOException, FiscalException;
    FiscalResponse command203Variant0Version0(String char_numbers) throws IOException, FiscalException;
    FiscalResponse command203Variant1Version0(String ON) throws IOException, FiscalException;
    /**
     * A nested enum in an interface is implicitly public and static, so it is reachable as
     * FiscalProtocolC.cmd255Name without any instance.
     */
    enum cmd255Name {
        /**
         * Ordinals start here at 0, and AutoPaperCutting has 1; values() returns constants in
         * declaration order, so inserting a constant anywhere but the end shifts every following
         * ordinal by one and would change any stored or transmitted ordinal.
         */
        FpComBaudRate,
        AutoPaperCutting,
        PaperCuttingType,
        BarCodeHeight,
        BarcodeName,
        BthDiscoverability,
        BthPairing,
        BthPinCode,
        BthVersion,
        BthAddress,
        ComPortBaudRate,
        ComPortProtocol,
        EcrLogNumber,
        EcrExtendedReceipt,
        EcrDoveriteli,
        EcrWithoutPasswords,
        EcrAskForPassword,
        EcrAskForVoidPassword,
        EcrConnectedOperReport,
        EcrConnectedDeptReport,
        EcrConnectedPluSalesReport,
        EcrConnectedGroupsReport,

        EcrConnectedCashReport,
        EcrUserPeriodReports,
        EcrPluDailyClearing,
        EcrSafeOpening,
        EcrScaleBarMask,
        EcrNumberBarcode,
        AutoPowerOff,
        BkLight_AutoOff,
        RegModeOnIdle,
        WorkBatteryIncluded,
        MainInterfaceType,

        CurrNameLocal,
        CurrNameForeign,
        ExchangeRate,
        /**
         * valueOf is case-sensitive and matches the exact constant spelling: valueOf("Header")
         * returns this constant, while valueOf("header") throws IllegalArgumentException.
         */
        Header,
        Footer,
        OperName,
        OperPasw,
        PayName,
        /**
         * Mixed casing and underscores are kept as written; name() returns exactly
         * Payment_forbidden, so renaming a constant changes any text derived from name().
         */
        Payment_forbidden,
        ServPasw,
        ServMessage,
        ServiceDate,
        PrnQuality,
        PrintColumns,
        DublReceipts,
        IntUseReceipts,
        BarcodePrint,
        LogoPrint,
        DoveritelPrint,
        ForeignPrint,
        VatPrintEnable,
        CondensedPrint,
        EnableNearPaperEnd,
        DsblKeyZreport,
        DsblKeyXreport,
        DsblKeyDiagnostics,
        DsblKeyFmReports,
        DsblKeyJournal,
        DsblKeyDateTime,
        DsblKeyCloseReceipt,
        DsblKeyCancelReceipt,
        ModemModel,
        SimPin,
        APN,
        APN_User,
        APN_Pass,
        SimICCID,
        SimIMSI,
        SimTelNumber,
        IMEI,
        LanMAC,
        DHCPenable,
        LAN_IP,
        LAN_NetMask,
        LAN_Gateway,
        LAN_PriDNS,
        LAN_SecDNS,
        /**
         * Constants starting with a lowercase letter follow the same exact-match rule for valueOf
         * and name().
         */
        nZreport,
        nReset,
        nVatChanges,
        nIDnumberChanges,
        nFMnumberChanges,
        nTAXnumberChanges,
        valVat,
        FMDeviceID,
        IDnumber,
        FMnumber,
        TAXnumber,
        FmWriteDateTime,
        LastValiddate,
        TAXlabel,
        Fiscalized,
        DFR_needed,
        DecimalPoint,
        nBon,
        nFBon,
        nInvoice,
        InvoiceRangeBeg,
        InvoiceRangeEnd,

        nFBonDailyCount,
        nInvoiceDailyCount,
        nLastFiscalDoc,
        CurrClerk,
        NextUpdateCheck,
        EJNewJurnal,
        EJNumber,
        fDateTimeUserSet,
        DateLastSucceededSent,
        NapRegistered,
        DeregOnSever,
        ItemGroups_name,
        Dept_name,
        Dept_price,
        Unit_name,
        EmptyLineAfterTotal,

        Bold_payments,
        LANport_fpCommands,
        Dept_vat,
        UNP,
        StornoUNP,
        PinpadComPort,
        PinpadComBaudRate,
        PinpadType,
        PinpadConnectionType,
        PinpadReceiptCopies,
        PinpadReceiptInfo,
        PinpadPaymentMenu,

        PinpadLoyaltyPayment,
        LogoPrintAfterFooter,
        PrintFontType,
        NapBlockDateTime,
        DontUseInternalClientDisplay,
        /**
         * The semicolon ends the constant list; fields, constructors or methods may follow it, and
         * new constants added just before it keep all existing ordinals unchanged.
         */
        PinpadShortRec;


    }
}
