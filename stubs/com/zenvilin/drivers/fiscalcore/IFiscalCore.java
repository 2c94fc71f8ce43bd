// Stand-in for the fiscal-core vendor driver (com.zenvilin.drivers.fiscalcore.IFiscalCore): the fiscal register's calls; failures go to the IExceptionCallback.
package com.zenvilin.drivers.fiscalcore;

public interface IFiscalCore {
    boolean IsReady();

    String GetAidlVersion();

    void SelfTest(IExceptionCallback cb);

    void SetUserName(String userName, IExceptionCallback cb);

    void SendClientAddress(String address, IExceptionCallback cb);

    void OpenRec(int recType, IExceptionCallback cb);

    void SetTaxationUsing(int taxation, IExceptionCallback cb);

    int GetTaxation(IExceptionCallback cb);

    int GetDayState(IExceptionCallback cb);

    int GetDayNumber(IExceptionCallback cb);

    int GetRecType(IExceptionCallback cb);

    int GetRecState(IExceptionCallback cb);

    void PrintCalculationsReport(IExceptionCallback cb);

    void SetItemTaxes(int taxNumber, IExceptionCallback cb);

    void SetShowTaxes(boolean show, IExceptionCallback cb);

    /** price and quantity are decimal strings; the register computes the line sum. */
    void PrintRecItem(String price, String quantity, String name, String article, IExceptionCallback cb);

    void PrintRecItemPay(int payType, String sum, String description, IExceptionCallback cb);

    void PrintRecTotal(IExceptionCallback cb);

    void CloseRec(IExceptionCallback cb);

    void RecVoid(IExceptionCallback cb);

    /** The amount paid with payType in the open receipt, as a decimal string. */
    String GetRecPayTotal(int payType, IExceptionCallback cb);

    /** The open receipt's total, as a decimal string. */
    String GetRecTotal(IExceptionCallback cb);

    void PrintLine(int alignment, String text, IExceptionCallback cb);

    void PrintBarCode(int type, int width, String content, IExceptionCallback cb);

    void PrintQRCode(String content, int width, IExceptionCallback cb);

    /** The Z report: closes the day. */
    void CloseDay(String text, IExceptionCallback cb);

    void PrintXReport(IExceptionCallback cb);

    void Register(String taxId, String autoModeEmail, String setup, int taxGroup, int taxType, boolean agentFlags, boolean serviceFlags, int modeFlags, IExceptionCallback cb);

    void CorrectRegistration(int reason, String taxId, String autoModeEmail, String setup, int taxGroup, int taxType, boolean agentFlags, boolean serviceFlags, int modeFlags, IExceptionCallback cb);

    void CloseFiscalMode(IExceptionCallback cb);

    String GetUUID(IExceptionCallback cb);

    String GetFiscalModuleVersion(IExceptionCallback cb);

    String GetTaxId(IExceptionCallback cb);

    String GetSerial(IExceptionCallback cb);

    int FNGetLastFDNumber(IExceptionCallback cb);

    /** Times are "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" in GMT. */
    String GetDayOpenDateTime(IExceptionCallback cb);

    String FNGetLastDocDateTime(IExceptionCallback cb);

    /** The fiscal storage phase; an error when it can no longer issue documents. */
    int FNGetState(IExceptionCallback cb);
}
