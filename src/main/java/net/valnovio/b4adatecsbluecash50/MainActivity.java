/*
 * Exposes a fiscal printer and a card pinpad to a B4A app, and reports results back as B4A events.
 * Each printer operation creates a new TaskFP and passes it a FiscalRunnable that receives the
 * FMP_P6X_BGR printer. Outcomes are raised as events named eventName plus "_" plus a suffix,
 * posted to the UI thread through RaiseBAEvent. Each pinpad call builds a MirivoPayTransaction and
 * starts it with a TransactionResultReceiver, whose callbacks fill authId, refNum, TransactionInfo
 * and the report fields. A later card-paid SellItems prints TransactionInfo on the fiscal receipt.
 * Initialize must run first, because every path dereferences MainB4A and eventName.
 */
package net.valnovio.b4adatecsbluecash50;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.collections.Map;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;
import com.mirivo.datecspaysdk.Pinpad;
import com.mirivo.datecspaysdk.app.MirivoPayService;
import com.mirivo.datecspaysdk.app.MirivoPayTags;
import com.mirivo.datecspaysdk.app.MirivoPayTransaction;
import com.mirivo.datecspaysdk.app.Translate;
import com.mirivo.datecspaysdk.tlv.BerTlv;
import com.mirivo.datecspaysdk.tlv.Tag;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

@BA.Version(0.50f)
@BA.ShortName("DatecsBluecash50")
public class MainActivity extends Activity implements MirivoPayTags {
    
    /**
     * Lower-cased prefix set by Initialize. RaiseBAEvent joins it to a suffix, so "Printer" plus
     * "nopaper" is raised as "printer_nopaper".
     */
    private String  eventName;
    /**
     * These three values match the cases in GetPaymentType (0 cash, 1 credit card, 2 debit card),
     * so an app can pass them straight to SellItems as PaymentTypeID.
     */
    public int DATECES_PAYMENT_CASH = 0;
    public int DATECES_PAYMENT_CREDITCARD = 1;
    public int DATECES_PAYMENT_DEBITCARD = 2;
    /**
     * These equal the transactionId values that Purchase (2) and VoidPurchase/VoidPurchase2 (3)
     * set. That number is the parameter of the pinpadcomplete event, so an app can compare against
     * these fields.
     */
    public int DATECES_TRNID_PURCHASE = 2;
    public int DATECES_TRNID_VOID = 3;
    /**
     * Set to true when SellItems opens a receipt. Set from the device by CheckIfOpenReceipt, and
     * set to false after a sale or storno closes or tryToCancel runs. The Report methods read it
     * to decide whether to cancel first.
     */
    boolean mSaleReceiptIsOpen;
    /**
     * Line width in characters used by every pinpad receipt and report formatter (StringCenter,
     * alignRight, dashed and underscored rules). Initialize replaces the default 30 with its crt
     * argument.
     */
    private int COL = 30;
    public int COL_DEFAULT = 30;
    /**
     * Only the first report record that arrives in result code 3 builds mReportHeader. Later
     * records are only appended to the totals.
     */
    private boolean isFirstRecord = true;
    private BA MainB4A;
    /**
     * Written by CheckPaper: reset to false before the task, and set to true only when the paper
     * check command returns without an exception.
     */
    public boolean PaperOK;
    /**
     * Format used by readSysDataTime. It is built with the default locale, and the pattern puts
     * the day first.
     */
    SimpleDateFormat dateFormat_MirivoPay = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    /**
     * Selects the report layout when a "REPORT" transaction ends. True uses buildExtendedReport
     * with per-record lines; false uses the header plus the collectReportData summary.
     */
    public boolean isChecked = false;
    /**
     * Receipt text built by buildMirivoPayReceipt after a successful pinpad transaction.
     * AddCardPayInfo and VoidCardPayInfo split it on "\n" and print each line. While it is empty,
     * neither prints anything.
     */
    public String TransactionInfo = "";
    private MirivoPayService service;
    /**
     * Static string that grows by one collectExtendedReportData block per report record while
     * isChecked is true. buildExtendedReport places it between the header and the totals.
     */
    private static String mExtendedReportAsString;
    private ProgressDialog mProgressDialog;
    
    FMP_P6X_BGR printer;
    public String DTSerialNumber;
    public String DTFiscalMemory;
    private FiscalTransaction fFiscalTransaction;
    /**
     * Collects every report record that case 3 accepts. collectReportData and buildExtendedReport
     * then read its counts, amounts, card-scheme sums and currency name.
     */
    private ReportData mAllTransactionsData;
    /**
     * authId and refNum come from the last successful non-report pinpad transaction. VoidPurchase
     * sends them back to void that transaction, so a later success overwrites what VoidPurchase
     * will use.
     */
    public String authId ;
    public String refNum ;
    /**
     * Passed to buildReportHeader as the right-hand text of the "Файл:" line of the report header.
     */
    private String mPinpadDateTime;
    /**
     * Picks the success branch in onReceiveResult: "REPORT" builds a report, "DEV_INFO" builds
     * device text, and anything else is handled as a card transaction. "SERVICE" suppresses
     * pinpadfailed. It is reset to "" only after a successful result.
     */
    private String mTransactionName;
    private String mReportHeader;
    private double CashInSafe;
    public int transactionId;
    /**
     * Replaced by every operation. Nested callbacks in CashINOUT, tryToPay and closeFiscalDocument
     * read this field instead of a local, so they use whichever TaskFP is stored when they run.
     */
    private TaskFP myTask;
    public boolean ERR_NOPAPER;
    public boolean isWorking;
    
    
    /**
     * Cleared at the start of SellItems and Storno, then filled with the "ECRID" and "LastReceipt"
     * keys. It is sent as the single parameter of the salecomplete event.
     */
    public Map SaleInfo = new Map();
    
    public boolean DebugMode;
    
    // Prints the client info received by broadcast on an open sale receipt and closes it
    BroadcastReceiver mClientDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses MainB4A, so the receiver must only get broadcasts after Initialize. The
            // "clientInfo" extra is cast to InvoiceClientInfo, so any other serializable type
            // there throws ClassCastException.
            myTask = new TaskFP(MainB4A.context);
            final InvoiceClientInfo clientInfo = (InvoiceClientInfo) intent.getSerializableExtra("clientInfo");
            myTask.runTask(new FiscalRunnable() {
                @Override
                public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
                    SaleReceipt receipt = new SaleReceipt(printer);
                    // Client info is printed and the receipt closed only if the device reports an
                    // open sale receipt. Otherwise the broadcast changes nothing.
                    if (receipt.isOpen())
                    {
                        receipt.printClientInfo(clientInfo);
                        receipt.close();
                    }
                    if (DebugMode) BA.Log("R Closed!");
                }
            });
        }
    };
    
    public void Initialize(BA opaRef , String EventName , int crt , boolean DBG)
    {
        // Everything else needs these three values: MainB4A supplies the context and activity, COL
        // sets receipt width, and DebugMode gates most logging.
        MainB4A = opaRef;
        COL = crt;
        DebugMode = DBG;
        if (DebugMode) BA.Log("Mirivo BlueCash50 Library Initialized");
        // Lower-casing makes every event name lower-case, since RaiseBAEvent only appends
        // lower-case suffixes. A null EventName throws NullPointerException here.
        eventName = EventName.toLowerCase();
    }

    /**
    * CASH IN/OUT
    */
    public void CashINOUT(anywheresoftware.b4a.BA ba , final String valueOfCurrency , final boolean foreign ,final boolean ShowDialog ,final String strCashInSafe ,final String sCashIn , final String sCashOut)
    {
        
        // A new TaskFP is stored in myTask. The dialog step below reuses this same field.
        myTask = new TaskFP(MainB4A.context);

        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
                cmdReceipt receipt = new cmdReceipt(printer);
                // valueOfCurrency must parse as a double, otherwise Double.valueOf throws
                // NumberFormatException inside the task. The amount and the foreign flag go to
                // cashInCashOut, which returns the CashInfo whose totals the dialog shows.
                final cmdReceipt.CashInfo cashSumInfo = receipt.cashInCashOut(Double.valueOf(valueOfCurrency), foreign);
                if(ShowDialog)
                {
                    // The summary dialog is built in a second runTask call on myTask, and only
                    // when ShowDialog is true. Without it the cash operation still runs but
                    // nothing is shown.
                    myTask.runTask(new FiscalRunnable() {
                    @Override
                    public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
                        AlertDialog.Builder alertDialog;
                        alertDialog = new AlertDialog.Builder(MainB4A.context);
                        // The three caller-supplied labels come before their values, separated by
                        // "\n\r ". With labels "Safe", "In" and "Out", the first line reads "Safe:
                        // " followed by getCashSum().
                        alertDialog.setMessage(strCashInSafe+":"+" "+cashSumInfo.getCashSum()+"\n\r "+sCashIn+": "+cashSumInfo.getCashIn()+"\n\r "+sCashOut+": "+cashSumInfo.getCashOut());
                        // Not cancelable, so the user must press OK to close it.
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                                public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                                }
                        });
                        // show message
                        alertDialog.create().show();
                                    
                    }
                    });
                }
            }
        });
    }
    
    public void CheckCashINSafe(anywheresoftware.b4a.BA ba , final boolean foreign)
    {
        // A fresh TaskFP is created for this read, like in every other printer call.
        myTask = new TaskFP(MainB4A.context);

        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
                cmdReceipt receipt = new cmdReceipt(printer);
                // Passes 0.0 so that the returned CashInfo can be read. Only getCashSum() is
                // forwarded, as the parameter of the cashcheckedinfo event.
                final cmdReceipt.CashInfo cashSumInfo = receipt.cashInCashOut(0.0, foreign);
                MainB4A.activity.runOnUiThread(RaiseBAEvent("cashcheckedinfo", cashSumInfo.getCashSum()));
            }
        });
    }
    /*
     * Enables the internal client display
     */
    public void EnableDisplay (anywheresoftware.b4a.BA ba)
    {
        // Only ever sets the internal client display to true. This method has no path that turns
        // it off.
        myTask = new TaskFP(MainB4A.context);

        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
                cmdConfig config = new cmdConfig(printer);
                config.setUseInternalClientDisplay(true);
            }
        });
    }
    
    /*
    GetDTDeviceInfo
    * Възвръща серийният номер на устроийството
    */
    public String GetDTDeviceInfo(anywheresoftware.b4a.BA ba)
    {
        // The task body below catches its own IOException and FiscalException, because this
        // FiscalRunnable's run declares no throws clause.
        myTask = new TaskFP(MainB4A.context);

        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) {
                cmdInfo info = new cmdInfo (printer);
                BA.Log ("Get SERIAL!");
              
                try {
               
                    // On success both the serial number and the fiscal memory number are stored in
                    // public fields. On either exception they keep their earlier values and the
                    // error is only logged.
                    DTSerialNumber=info.getDeviceSerialNumber();
                    DTFiscalMemory=info.getFiscalMemoryNumber();
                    BA.Log ("DT Serial: "+DTSerialNumber);
                    BA.Log ("DT Fiscal Memory: "+DTFiscalMemory);
                }
                catch (IOException e)
                {
                    BA.Log ("IO EX "+e.getMessage());
                }
                catch (FiscalException f)
                {
                    BA.Log ("FISCAL EX "+f.getMessage());
                }
            }
        });
        // Returns DTSerialNumber as it stands when runTask returns. It is null until a read has
        // stored a value.
        return DTSerialNumber;
    }
    
    /**
    * CheckIfOpenReceipt
    * Проверява дали във Фискалното устроийство има отворена битова бележка
    */
    
    public void CheckIfOpenReceipt(anywheresoftware.b4a.BA ba)
    {
        
        // Nothing is raised to the app. Callers learn the result by reading mSaleReceiptIsOpen
        // afterwards.
        myTask = new TaskFP(MainB4A.context);
        
        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
              
                FiscalSale fiscalSale = new FiscalSale(printer);
                // Refreshes the shared flag from the device. This lets ReportZ and the other
                // report methods decide whether to cancel an open receipt.
                mSaleReceiptIsOpen = fiscalSale.isOpen();
                String subtotalString;

                if (mSaleReceiptIsOpen) {
                    // The subtotal is read only when a receipt is open and is used only for the
                    // debug log. "0.00" stands in when none is open.
                    subtotalString = fiscalSale.readSubtotal(false, FiscalSale.DiscountType.noDiscount, "");
                } else {
                    subtotalString = "0.00";
                }

                if (DebugMode) BA.Log("R Open " + mSaleReceiptIsOpen + " for " + subtotalString);
                
            }
        });
    }
      
    /**
    * Продажба на списъчен масив от елементи, тип на плащане, стойност за плащане
    * @param PaymentTypeID : 0=CASH, 1=CREDITCARD, 2=DEBITCARD
    * @param TenderAmount : tendered amount
    */
    public void SellItems(anywheresoftware.b4a.BA ba ,final ArrayList<String> tdln_ItemArrayRawData ,int PaymentTypeID , final String TenderAmount ,boolean openCashDrawerAtPayment,  final String Separator )
    {
        // The caller's list is copied, so changes the caller makes to it after this call do not
        // reach the task's loop.
        final ArrayList<String> innerContent = new ArrayList<String>();
        innerContent.addAll(tdln_ItemArrayRawData);
        final String splitDataDiv = Separator;
        // Final copies of the parameters are needed because the anonymous FiscalRunnable below can
        // only capture final locals.
        final int PayType = PaymentTypeID;
        final String tenderAmount = TenderAmount;
        myTask = new TaskFP(MainB4A.context);
        // Cleared before each sale, so salecomplete never carries keys from an earlier sale.
        SaleInfo.Initialize();
        
        if (DebugMode) BA.Log("Entry Content Size: "+tdln_ItemArrayRawData.size());
        
        if (DebugMode) BA.Log("Inner Content Size: "+innerContent.size());
        
        try {
       
        myTask.runTask(new FiscalRunnable() {
            
            @Override
            public void run(com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR printer) {
                BA.Log("Start Sale");
                try {
                    
                    SaleReceipt receipt = new SaleReceipt(printer);
                    //Current Operator Info
                    cmdInfo info = new cmdInfo(printer);
                    // The current operator code is read from the device and parsed as an int. That
                    // operator's password and next UNP are then used to open the receipt.
                    int currentOpCode = Integer.valueOf(info.getCurrentOpCode());
                    String operPasw = info.getOperPasw(currentOpCode);
                    String unpString = receipt.getNextUNP(currentOpCode);
                    
                    // A receipt is opened only when none is open. If one is already open, the
                    // items below are added to it.
                    if (!receipt.isOpen())
                    {
                        if (DebugMode) BA.Log("DBG Not open");
                        receipt.open(String.valueOf(currentOpCode), operPasw, unpString, "1", false);
                        if (DebugMode) BA.Log("DBG Is open");
                        mSaleReceiptIsOpen = true;
                    }
                    String subtotalString = "0.00";
                    if (receipt.isOpen()) 
                    {
                        if (DebugMode) BA.Log("Proceed to sale");
                        FiscalSale sale = new FiscalSale(printer);
                        if (DebugMode) BA.Log("Fiscal Sale");
                        // An empty item list takes the else branch, which cancels the open
                        // receipt. That receipt may be one opened a moment ago or one left open
                        // earlier.
                        if (innerContent.size()>0)
                        {
                            for (int i = 0; i <= innerContent.size() -1; i++) 
                            {
                                String RAWData = innerContent.get(i).toString();
                                
                                if (DebugMode) BA.Log("Raw Line: "+RAWData);
                                
                                String PLUName = "";
                                String taxCd = "";
                                String dept = "";
                                String price = "";
                                String quant = "";
                                String discValue = "";
                                String discDES = "";
                                
                                // B4A's Regex.Split treats Separator as a regular expression, so
                                // characters such as "|" must be escaped. Each line needs at least
                                // six fields. With ";" the line "Bread;A;1.20;2;0.00;x" gives name
                                // Bread, tax code A, price 1.20 and quantity 2. Fewer fields throw
                                // ArrayIndexOutOfBoundsException, which the IOException and
                                // FiscalException handlers inside run do not catch.
                                String[] SplitStr = Regex.Split(splitDataDiv, RAWData);

                                
                                PLUName = SplitStr[0];
                                taxCd = SplitStr[1];
                                // Every item goes to department "1". The sixth field is read into
                                // discDES but is not sent with the item.
                                dept = "1";
                                price = SplitStr[2];
                                quant = SplitStr[3];
                                discValue = SplitStr[4];
                                discDES = SplitStr[5];
                                
                                if (DebugMode) BA.Log("Array Split done!");
                                
                                if (DebugMode) BA.Log("PLUName "+PLUName+" taxCd "+taxCd+" dept "+dept+" price "+price+" quant "+quant+" discValue "+discValue+"");
                                                                
                               
                                // The subtotal is read before each add, so after the loop it holds
                                // the total before the last item. It is used only for the final
                                // debug log.
                                subtotalString = sale.readSubtotal(false, FiscalSale.DiscountType.noDiscount, "0.00");
                               
                                if (DebugMode) BA.Log("Can read subtotal!");
                                
                                // The discount type is always noDiscount, even though discValue is
                                // passed along with it.
                                sale.add(PLUName,taxCd,dept,price,quant, FiscalSale.DiscountType.noDiscount,discValue);
                                
                                if (DebugMode) BA.Log("Item added: "+PLUName);
                                
                                
                            }
                            // Pays the whole receipt with one payment type. For example,
                            // PaymentTypeID 1 becomes credit_card and any value other than 0, 1 or
                            // 2 becomes cash. The tender string is sent as given.
                            sale.saleTotal(GetPaymentType(PayType), tenderAmount);
                        
                            sale.printSeparatingLine(cmdReceipt.SeparatingLine.dash);
                            
                            
                            if (DebugMode) BA.Log("Sale INFO: LastReceipt: "+receipt.getFiscalReceipt()+" UNP: "+unpString);
                            if (DebugMode) BA.Log("RLOG getGlobalNumberOfFiscalReceipts = " + info.getGlobalNumberOfFiscalReceipts());
                            if (DebugMode) BA.Log("RLOG getFiscalReceipt = " + receipt.getFiscalReceipt());
                            if (DebugMode) BA.Log("RLOG getReceiptNumber = " + sale.getReceiptNumber());
                            if (DebugMode) BA.Log("RLOG getGlobalNumberOfReceipts = " + info.getGlobalNumberOfReceipts());
                        

                            // Both values are read from the device after the total. LastReceipt is
                            // the global receipt counter, not the fiscal receipt number that is
                            // only logged above.
                            SaleInfo.Put("ECRID", info.getDeviceSerialNumber());
                            SaleInfo.Put("LastReceipt", info.getGlobalNumberOfReceipts());

                        // Card-paid sales print the stored TransactionInfo lines before closing.
                        // The pinpad transaction must therefore have completed before SellItems is
                        // called for its text to appear. Cash sales skip this.
                        if (GetPaymentType(PayType) == FiscalSale.PaymentType.debit_card || GetPaymentType(PayType) == FiscalSale.PaymentType.credit_card) 
                        {
                                AddCardPayInfo(sale);
                        }
                        
                        // Close, then clear the flag, then raise salecomplete. This order means
                        // the event fires only after the receipt is closed without an exception.
                        sale.close();
                        
                        mSaleReceiptIsOpen = false;
                        
                        MainB4A.activity.runOnUiThread(RaiseBAEvent("salecomplete", SaleInfo));
                            
                        }
                        else
                        {
                            if (DebugMode) BA.Log("Sale is open! Atempting close!");
                            mSaleReceiptIsOpen = false;
                            
                            // Reached only when the item list is empty.
                            sale.cancel();
                        }
                    }
                    if (DebugMode) BA.Log("SUB Total: "+subtotalString);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                    BA.Log("Sale EX: "+e.getMessage());
                }
                catch (FiscalException vae) 
                
                {
                    // Error codes -112006 and -111548 raise nopaper, and -112007 raises coveropen.
                    // Any other code is logged and raises nopaper only if its message contains
                    // "End of paper". All other failures raise no event.
                    if (vae.getErrorCode() == -112006 || vae.getErrorCode() == -111548) 
                    {
                        //No paper
                        MainB4A.activity.runOnUiThread(RaiseBAEvent("nopaper", ""));
                    } 
                    else if (vae.getErrorCode() == -112007) 
                    {
                        MainB4A.activity.runOnUiThread(RaiseBAEvent("coveropen", ""));
                    } 
                    else 
                    {
                        BA.Log("In sale Other: "+vae.getMessage());
                        // A FiscalException with a null message would throw NullPointerException
                        // at this contains call.
                        if (vae.getMessage().contains("End of paper"))
                        {
                        MainB4A.activity.runOnUiThread(RaiseBAEvent("nopaper", ""));
                        }
                    }
                }
            }
        }); 
        }
        catch(Exception e)
        {
        // Catches exceptions that escape runTask itself. It only logs them and raises no event.
        BA.Log("SOME EX "+e.getMessage());
        e.printStackTrace();
        }
        
    }
    
    
    /**
    * Отпечатване на сторно бележка от данъчен касов апарат 
    * @param StornoType 0 - refund, 1 - operator_error, 2 - taxBaseReduction
    */
    public void Storno(anywheresoftware.b4a.BA ba ,final ArrayList<String> tdln_ItemArrayRawData , final String relatedToUNP ,final String RcptNum ,final String DateOfSale , int StornoType ,  final String Separator )
    {
        // As in SellItems, the caller's list is copied and the separator made final for the
        // anonymous runnable.
        final ArrayList<String> innerContent = new ArrayList<String>();
        innerContent.addAll(tdln_ItemArrayRawData);
        final String splitDataDiv = Separator;
        myTask = new TaskFP(MainB4A.context);
        SaleInfo.Initialize();
        
        try 
        {
       
        myTask.runTask(new FiscalRunnable() {
            
            @Override
            public void run(com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR printer) {
                
                try {
                
                
                //Current Operator Info
                cmdInfo info = new cmdInfo(printer);
                // The operator code is parsed as an int only to fetch the password. The
                // StornoReceipt below gets the raw string from getCurrentOpCode().
                int currentOpCode = Integer.valueOf(info.getCurrentOpCode());
                String fiscalMemoryNumber = info.getFiscalMemoryNumber();
                String operPasw = info.getOperPasw(currentOpCode);
                FiscalSale sale = new FiscalSale(printer);
                BA.Log("Trying to create storno!");
                BA.Log("Date: "+DateOfSale+", FMNumber: "+ fiscalMemoryNumber +", UNP: "+relatedToUNP);
                // StornoType maps 0 to refund, 1 to operator_error, 2 to taxBaseReduction, and any
                // other value to refund. RcptNum, DateOfSale and relatedToUNP are passed through
                // unchanged, and the fiscal memory number comes from the device.
                StornoReceipt receipt = new StornoReceipt(printer,info.getCurrentOpCode(), operPasw, "1", GetStornoType(StornoType), RcptNum, DateOfSale, fiscalMemoryNumber, false ,"","", relatedToUNP);
                receipt.open();
                BA.Log("Created new storno successfuly!");
                // Items are added only when the storno reports open. The separator, total and
                // close steps below run either way.
                if (receipt.isStornoReceiptOpen()) 
                {
                    if (innerContent.size()>0)
                    {
                        for (int i = 0; i <= innerContent.size() -1; i++) 
                        {
                        String RAWData = innerContent.get(i).toString();
                            
                        if (DebugMode) BA.Log("Raw Line: "+RAWData);
                                
                        String PLUName = "";
                        String taxCd = "";
                        String dept = "";
                        String price = "";
                        String quant = "";
                        String discValue = "";
                        String discDES = "";
                                
                        // Same six-field layout and regex separator as in SellItems. A line with
                        // fewer fields throws ArrayIndexOutOfBoundsException.
                        String[] SplitStr = Regex.Split(splitDataDiv, RAWData);

                                
                        PLUName = SplitStr[0];
                        taxCd = SplitStr[1];
                        dept = "1";
                        price = SplitStr[2];
                        quant = SplitStr[3];
                        discValue = SplitStr[4];
                        discDES = SplitStr[5];
                        
                        // Items go through the FiscalSale created on the same printer, not through
                        // the StornoReceipt object. Department is again fixed at "1".
                        sale.add(PLUName,taxCd,dept,price,quant, FiscalSale.DiscountType.noDiscount,discValue);
                        }
                    }
                
                }
                BA.Log("Oppened storno successfuly!");

                receipt.printSeparatingLine(cmdReceipt.SeparatingLine.dash);
                
                // The storno is totalled in cash with a tender of "0.00" before closing.
                sale.saleTotal(FiscalSale.PaymentType.cash,"0.00");
                
                //if nopaper condition will try to finalise sale
                try {
                    // On success the flag is cleared and salecomplete carries the same ECRID and
                    // LastReceipt keys as a sale.
                    receipt.close();
                    mSaleReceiptIsOpen = false;
                    SaleInfo.Put("ECRID", info.getDeviceSerialNumber());
                    SaleInfo.Put("LastReceipt", info.getGlobalNumberOfReceipts());
                    MainB4A.activity.runOnUiThread(RaiseBAEvent("salecomplete", SaleInfo) );
                }
                catch (FiscalException fe)
                    {
                    // A close failure is caught here and only its code is read. No event is
                    // raised, SaleInfo is not sent, and mSaleReceiptIsOpen is left as it was.
                    int ERROR = fe.getErrorCode();
                    }
                }
            catch (IOException e)
                {
                e.printStackTrace();
                BA.Log("Storno EX: "+e.getMessage());
                }
            catch (FiscalException vae) 
            
            {
                // Same code-to-event routing as in SellItems. The difference is the extra else
                // branch below for every other message.
                if (vae.getErrorCode() == -112006 || vae.getErrorCode() == -111548) 
                {
                    //No paper
                    MainB4A.activity.runOnUiThread(RaiseBAEvent("nopaper", ""));
                } 
                else if (vae.getErrorCode() == -112007) 
                {
                    MainB4A.activity.runOnUiThread(RaiseBAEvent("coveropen", ""));
                } 
                else 
                {
                    BA.Log("In Storno Exception: "+vae.getMessage());
                        
                    if (vae.getMessage().contains("End of paper"))
                    {
                    MainB4A.activity.runOnUiThread(RaiseBAEvent("nopaper", ""));
                    }
                    else
                    {
                    // Any other refusal (e.g. -111017, no cash for the storno's cash total): its
                    // message goes to the app, and the storno left open is cancelled.
                    MainB4A.activity.runOnUiThread(RaiseBAEvent("fiscalerror", vae.getMessage()));
                    // The fiscalerror event is posted before the cancel, so the app sees the
                    // message first. tryToCancel then starts its own TaskFP from the UI thread.
                    MainB4A.activity.runOnUiThread(new Runnable() {
                        public void run() { tryToCancel(); }
                    });
                    }
                }
            }
        }
    }); 
        }
    catch(Exception e)
        {
        // Only failures that escape runTask reach this log.
        BA.Log("SOME EX "+e.getMessage());
        e.printStackTrace();
        }
    }
    
    /**
    * Проверка на хартия
    */    
    
    public boolean CheckPaper ()
    {
        // Reset before the task. If the check never succeeds, the method returns false.
        PaperOK=false;
        myTask = new TaskFP(MainB4A.context);
        myTask.runTask(new FiscalRunnable() {
            public void run(FMP_P6X_BGR printer) {
                
                try {
                // This command's only role here is its outcome: returning normally means paper is
                // fine, and each exception type below maps to a status.
                printer.command90Variant0Version0();
                    
                // Set before paperok is posted, so the field is already true when the event
                // handler runs.
                PaperOK=true;
                BA.Log("Paper is OK");
                MainB4A.activity.runOnUiThread(RaiseBAEvent("paperok", ""));
                }
            catch (IOException e)
                {
                e.printStackTrace();
                BA.Log("IO "+e.getMessage());
                PaperOK=false;
                }
                catch (FiscalException vae) 
                
                {
                    BA.Log("FE "+vae.getMessage());
                    // -112006 and -111548 raise nopaper and -112007 raises coveropen. Any other
                    // FiscalException leaves PaperOK false and raises nopaper only when its
                    // message contains "End of paper".
                    if (vae.getErrorCode() == -112006 || vae.getErrorCode() == -111548) 
                    {
                        //No paper
                        PaperOK=false;
                        MainB4A.activity.runOnUiThread(RaiseBAEvent("nopaper", ""));
                    } 
                    else if (vae.getErrorCode() == -112007) 
                    {
                        PaperOK=false;
                        MainB4A.activity.runOnUiThread(RaiseBAEvent("coveropen", ""));
                    } 
                    else 
                    {
                        
                        BA.Log("Other: "+vae.getMessage());
                        if (vae.getMessage().contains("End of paper"))
                        {
                            PaperOK=false;
                            MainB4A.activity.runOnUiThread(RaiseBAEvent("nopaper", ""));
                        }
                    }
                 }
                catch (IllegalArgumentException argExc)
                {
                argExc.printStackTrace();
                BA.Log("IL "+argExc.getMessage());
                }
            }
        });
        BA.Log("Paper Status "+PaperOK);
        // Returns PaperOK as it stands when runTask returns. The paperok or nopaper events carry
        // the same outcome.
        return PaperOK;
    }
    
    /**
     * Although it declares IOException and FiscalException, both are caught inside, so a failed
     * line never stops SellItems from closing the receipt. The failure is logged only in
     * DebugMode.
     */
    private void AddCardPayInfo (FiscalSale sale) throws IOException, FiscalException {
        
        try 
        {
            if (DebugMode) BA.Log("TINFO: "+TransactionInfo);
        
            // With empty TransactionInfo nothing is printed, not even the dashed separator.
            if(TransactionInfo.length() > 0)
            {
                // Each "\n"-separated line of TransactionInfo becomes one free-text line on the
                // fiscal receipt, in order.
                String [] lines = TransactionInfo.split("\n");
                
                for(int i = 0; i < lines.length; i++)
                {
                    String line = lines[i]; 
                    if (DebugMode) BA.Log("L: "+line);
                    sale.printFreeText(line);
                }
                
                sale.printSeparatingLine(cmdReceipt.SeparatingLine.dash);
        
            }
        }
        catch(IOException io)
        {
            if (DebugMode) BA.Log("IOException "+io.getMessage());
            io.printStackTrace();
        }
        catch (FiscalException f)
        {
            if (DebugMode) BA.Log("FiscalException "+f.getMessage());
            f.printStackTrace();
        }
    }
    
    
    public void VoidCardPayInfo () 
    {
        
        
        // Prints the stored card text on a separate non-fiscal receipt instead of a fiscal one.
        myTask = new TaskFP(MainB4A.context);
        
        myTask.runTask(new FiscalRunnable() {
            public void run(FMP_P6X_BGR printer) {
        
        try 
        {
            NonFiscalReceipt nonFiscalReceipt = new NonFiscalReceipt(printer);
            
            if (DebugMode) BA.Log("TINFO: "+TransactionInfo);
        
            if(TransactionInfo.length() > 0)
            {
                // A non-fiscal receipt that is already open is closed first, so the card text
                // always starts on a new receipt.
                if (nonFiscalReceipt.isOpen())
                {
                   nonFiscalReceipt.closeNonFiscalReceipt();
                }
                nonFiscalReceipt.openNonFiscalReceipt();
                String [] lines = TransactionInfo.split("\n");
                
                for(int i = 0; i < lines.length; i++)
                {
                    String line = lines[i]; 
                    if (DebugMode) BA.Log("L: "+line);
                    nonFiscalReceipt.printNonFiscalText(line);
                }
                
                nonFiscalReceipt.printSeparatingLine(cmdReceipt.SeparatingLine.dash);
               
            }
            // This close runs even when TransactionInfo is empty, in which case this method opened
            // no receipt.
            nonFiscalReceipt.closeNonFiscalReceipt();

        }
        catch(IOException e)
        {
            String strException = e.getMessage();
            BA.Log("IO EX: "+strException);
            
        }
        catch(FiscalException e)
        {
            String strException = e.getMessage();
            BA.Log("FE EX: "+strException);
        }
        
        
        }});
    }
    
    /**
     * Prints one line with the given alignment, with all four text-style flags false. Empty lines
     * are skipped. Exceptions are logged, not thrown.
     */
    private void AddDetailLineToSale (String line,final FiscalSale sale , final cmdReceipt.AlignmentType align) 
    {
        try 
        {
            if(line.length() > 0)
            {
                sale.printFreeText(line, false, false, false, false, align);
            }
        }
        catch(IOException io)
        {
            io.printStackTrace();
            BA.Log("IO Exception "+io.getMessage());
        }
        catch (FiscalException f)
        {
            f.printStackTrace();
            BA.Log("Fiscal Exception "+f.getMessage());
        }
    }
    
    /**
     * Maps the numeric payment type to the SDK enum. For example, 2 becomes debit_card and
     * anything outside 0 to 2 becomes cash.
     */
    private FiscalSale.PaymentType GetPaymentType(int PayType)
    {
        switch (PayType)
        {
            case 0:
            {
                return FiscalSale.PaymentType.cash;
            }
            case 1:
            {
                return FiscalSale.PaymentType.credit_card;
            }
            case 2:
            {
                return FiscalSale.PaymentType.debit_card;
            }
            default:
            {
                return FiscalSale.PaymentType.cash;
            }  
        }
    }
    
    /**
     * Same pattern as GetPaymentType. For example, 2 becomes taxBaseReduction and unknown values
     * become refund.
     */
    private StornoReceipt.StornoType GetStornoType(int StornoTp)
    {
        switch (StornoTp)
        {
            case 0:
            {
                return StornoReceipt.StornoType.refund;
            }
            case 1:
            {
                return StornoReceipt.StornoType.operator_error;
            }
            case 2:
            {
                return StornoReceipt.StornoType.taxBaseReduction;
            }
            default:
            {
                return StornoReceipt.StornoType.refund;
            }  
        }
    }
    
    /**
     * Returns a Runnable instead of raising at once, so callers can hand it to runOnUiThread. With
     * eventName "fp", event "nopaper" and params "", it raises "fp_nopaper" with a one-element
     * argument array and a null sender.
     */
    Runnable RaiseBAEvent (final String event ,final Object params)
    {
        return new Runnable () {
        @Override
        public void run()
        {
            MainB4A.raiseEvent(null, eventName + "_" + event, new Object[] { params });
        }
        };
    }
    
    public void LCDDisplay (final String Top ,final String Bottom)
    {
        myTask = new TaskFP(MainB4A.context);

        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
            
                // Top is sent with command47Variant0Version0 and then Bottom with
                // command35Variant0Version0, each as the caller's string.
                printer.command47Variant0Version0(Top);
                printer.command35Variant0Version0(Bottom);
            
            }
          });
    }
    
    public void LCDDisplayClear ()
    {
        myTask = new TaskFP(MainB4A.context);

        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
            
                // Clears the display with a single command and no parameters.
                printer.command33ariant0Version0();
            
            }
          });
    }
    
    /**
     * Each element is converted with toString(), so any object type is accepted. A null element
     * throws NullPointerException.
     */
    public void PrintFreeTextToPrinter (anywheresoftware.b4a.BA ba ,final ArrayList Content)
    {
        myTask = new TaskFP(MainB4A.context);

        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
            
                // Lines are printed through cmdReceipt without opening or closing a receipt here,
                // so the device state before the call decides what they are printed on.
                cmdReceipt receipt = new cmdReceipt(printer);
          

                for (int i = 0; i <= Content.size() -1; i++) 
                {
                    String RAWData = Content.get(i).toString();
                    if (DebugMode) BA.Log("BlueCashLib Debug: "+RAWData);
                    // Every line is left-aligned with all four text-style flags false.
                    receipt.printFreeText(RAWData, false, false, false, false, cmdReceipt.AlignmentType.alignmentLeft);
                
                }
                if (DebugMode) BA.Log("ContentDone"); 
                    
            
            }
          });
    }
    
    /*
    ReportZ () - Ако е изпращано True , то проверява дали има отворена битова бележка и я анулира ако я намери
    */
    public void ReportZ (final boolean TryToCancelSale)
    {
        // Cancels only when the caller asks and the flag says a receipt is open. The cancel runs
        // in its own TaskFP, created before the report's task.
        if (TryToCancelSale && mSaleReceiptIsOpen)
        {
            tryToCancel();
        }
        
        myTask = new TaskFP(MainB4A.context);
        // isWorking is true only from here until runTask returns, and is cleared right after.
        isWorking = true;
        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
                new cmdReport(printer).PrintReport(cmdReport.TypeOfReport.ReportZ);
            }
        });
        isWorking = false;
    }
    
    public void ReportX (final boolean TryToCancelSale)
    {
        // Same cancel-then-report sequence as ReportZ, with ReportX as the report type.
        if (TryToCancelSale && mSaleReceiptIsOpen)
        {
            tryToCancel();
        }
        
        myTask = new TaskFP(MainB4A.context);
        isWorking = true;
        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
                new cmdReport(printer).PrintReport(cmdReport.TypeOfReport.ReportX);
            }
        });
        isWorking = false;
    }
    
    public void ReportByDate (final boolean DetailedReport ,final String DateFrom , final String DateTo )
    {
        // DateFrom and DateTo are passed through unchanged. Their required format is whatever
        // ReportFMByDates accepts, and a refusal shows as a toast.
        BA.Log("Date rep "+DateFrom+" "+DateTo);
        myTask = new TaskFP(MainB4A.context);
        isWorking = true;
        myTask.runTask(new FiscalRunnable() {
                    public void run(FMP_P6X_BGR printer) {
                        // Both exception types are caught inside run, logged, and shown to the
                        // user as a toast with the exception message.
                        try {
                            new cmdReport(printer).ReportFMByDates(DetailedReport,DateFrom, DateTo);
                        } 
                        catch (IOException e) 
                        {
                            BA.Log(e.getMessage());
                            postToast(e.getMessage());
                        }
                        catch (FiscalException o)
                        {
                            BA.Log(o.getMessage());
                            postToast(o.getMessage());
                        }
                        
                    }
                });
        isWorking = false;
    } 
    
    /**
     * Toasts must be shown from the UI thread, so the call is posted through MainB4A.activity.
     */
    private void postToast(final String error) {
            MainB4A.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(MainB4A.activity, error, Toast.LENGTH_SHORT).show();
                    }
            });
    }
    
    public void ReportDept (final boolean TryToCancelSale)
    {
        // Same cancel-then-report sequence as ReportZ, printing the department report.
        if (TryToCancelSale && mSaleReceiptIsOpen)
        {
            tryToCancel();
        }
        
        myTask = new TaskFP(MainB4A.context);
        isWorking = true;
        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
                new cmdReport(printer).PrintReport(cmdReport.TypeOfReport.DepReport);
            }
        });
        isWorking = false;
    }
    
    public void ReportItemGroups (final boolean TryToCancelSale)
    {
        // Same cancel-then-report sequence as ReportZ, printing the item-groups report.
        if (TryToCancelSale && mSaleReceiptIsOpen)
        {
            tryToCancel();
        }
        
        myTask = new TaskFP(MainB4A.context);
        isWorking = true;
        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
                new cmdReport(printer).PrintReport(cmdReport.TypeOfReport.ItemGroupsReport);
            }
        });
        isWorking = false;
    }


    
    public void tryToCancel() 
    {
        
        myTask = new TaskFP(MainB4A.context);
        
        myTask.runTask(new FiscalRunnable() {
            @Override
            public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
                SaleReceipt sale = new SaleReceipt(printer);
                // The flag is cleared before the cancel command, so it reads false even if cancel
                // throws.
                mSaleReceiptIsOpen = false;
                sale.cancel();
            }
        });
    }
    
    public void tryToPay() {
		myTask = new TaskFP(MainB4A.context);
		myTask.runTask(new FiscalRunnable() {
			@Override
			public void run(FMP_P6X_BGR printer) throws FiscalException, IOException {
				FiscalSale fiscalSale = new FiscalSale(printer);
				// Totals whatever sale is open as cash with a "0.00" tender, then posts
				// closeFiscalDocument to the UI thread through myTask.
				fiscalSale.saleTotal(FiscalSale.PaymentType.cash, "0.00");
				
				myTask.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						closeFiscalDocument();
					}
				});
            }
		});
	}
    
    private void closeFiscalDocument() {
		// A one-element array lets the anonymous runnable write a flag that the later UI runnable
		// reads. A plain local would have to be final.
		final boolean[] isInvoiceError = {false};
        myTask.runTask(new FiscalRunnable() {
			@Override
			public void run(FMP_P6X_BGR printer) throws IOException {
				

				SaleReceipt saleReceipt = new SaleReceipt(printer);
				try {
					saleReceipt.close();
					
					fFiscalTransaction = new FiscalTransaction(printer);
				} catch (FiscalException e) {
					// Only error code -111074 sets the flag. Every other FiscalException from
					// close is printed and logged.
					if (e.getErrorCode() == -111074) {
						isInvoiceError[0] = true;
					} else {
						e.printStackTrace();
						BA.Log("Toast Message: "+e.getMessage());
					}
				}

				// The outcome is only logged, through a runnable posted with myTask.runOnUiThread.
				myTask.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (isInvoiceError[0]) {
							BA.Log("Error: "+isInvoiceError[0]);
						} else {
							BA.Log("Done ..");
						}
					}
                });
                
			}
		});
	}

        /*
        MirivoPay
        */
    
        public void DeviceInfo ()
        {
            // transactionId 1 and mTransactionName "DEV_INFO" make the result handler build device
            // text rather than a card receipt.
            this.transactionId = 1;
		    this.mTransactionName = "DEV_INFO";
            
		    try 
            {
                // Requests code 35 with the full tag list from requestedTags. Errors while
                // building or starting the transaction are only logged.
                final MirivoPayTransaction transaction = new MirivoPayTransaction.Builder(35).setTags(requestedTags()).build();
                ResultReceiver receiver = new TransactionResultReceiver(new Handler());
		        transaction.startService(MainB4A.context, receiver);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                logError(e.getMessage());
            }
        
        }
        

        public void Purchase (double Amount)
        {
            // mTransactionName is not set here. The card branch runs only if the field is not
            // still "REPORT" or "DEV_INFO" from an earlier request that did not succeed.
            this.transactionId = 2;
            
            try 
            {
                // Transaction code 1 with the amount. Amount is a double in the currency's main
                // unit, as the caller supplies it.
                final MirivoPayTransaction transaction = new MirivoPayTransaction.Builder(1).setAmount(Amount).setTags(requestedTags()).build();
                ResultReceiver receiver = new TransactionResultReceiver(new Handler());
                transaction.startService(MainB4A.context, receiver);
            }
            catch (Exception ex) 
            {
                ex.printStackTrace();
                logError(ex.getMessage());
            }
        }
        
        public void VoidPurchase (double Amount)
        {
            // Sends back the refNum and authId stored by the last successful card transaction. If
            // none has succeeded, both are null.
            this.transactionId = 3;
            
            try 
            {
                // Transaction code 7 with the amount and the stored reference and authorization
                // values.
                final MirivoPayTransaction transaction = new MirivoPayTransaction.Builder(7).setAmount(Amount).setReferenceNumber(this.refNum).setAuthorizationCode(this.authId).setTags(requestedTags()).build();
                ResultReceiver receiver = new TransactionResultReceiver(new Handler());
                transaction.startService(MainB4A.context, receiver);
            }
            catch (Exception ex) 
            {
                ex.printStackTrace();
                logError(ex.getMessage());
            }
        }

        public void VoidPurchase2 (double Amount,String RefNum , String AuthID)
        {
            // Same as VoidPurchase, but with reference and authorization values supplied by the
            // caller instead of the stored fields.
            this.transactionId = 3;
            
            try 
            {
                final MirivoPayTransaction transaction = new MirivoPayTransaction.Builder(7).setAmount(Amount).setReferenceNumber(RefNum).setAuthorizationCode(AuthID).setTags(requestedTags()).build();
                ResultReceiver receiver = new TransactionResultReceiver(new Handler());
                transaction.startService(MainB4A.context, receiver);
            }
            catch (Exception ex) 
            {
                ex.printStackTrace();
                logError(ex.getMessage());
            }
        }

        /**
         * new Handler() binds to the Looper of the thread that creates it, so results are
         * delivered on that thread. Each branch still posts its event through runOnUiThread.
         */
        private class TransactionResultReceiver extends ResultReceiver {
            public TransactionResultReceiver(Handler handler) {
                super(handler);
               BA.Log("TransactionResultReceiver Initialized");
            }
    
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {

                BA.Log("Result Code: "+resultCode);
                // Result codes: 0 raises pinpadstarted, 2 raises pinpadfailed, 1 finishes the
                // transaction, 3 adds one data record, and 4 forwards a UI message id. Other codes
                // are only logged.
                switch (resultCode) {
                    case 0: // transaction started
                    MainB4A.activity.runOnUiThread(RaiseBAEvent("pinpadstarted", ""));
                    break;
                        
                    case 2: // transaction error
                    {
                        // No event is raised while mTransactionName is "SERVICE". Otherwise the
                        // event carries the "error_message" string from the bundle.
                        if (!"SERVICE".equals(mTransactionName)) 
                        {
                            final int errorCode = resultData.getInt("error_code");
                            String message = "";
                            if (errorCode == 4) {
                                message = "Pinpad error: " + resultData.getInt("pinpad_error_code");
                            }
                            String failMessage = resultData.getString("error_message");
                            MainB4A.activity.runOnUiThread(RaiseBAEvent("pinpadfailed", resultData.getString("error_message")));
                        }
                        break;
                    }
                    case 1: // transaction end
                    {
                        // transaction_result 0 takes the success path, 1 raises pinpaddeclined,
                        // and any other value raises pinpaderror. The last two carry text from
                        // Translate.getHostError for the transaction error code.
                        final int result = resultData.getInt("transaction_result");
                        if (result == 0) 
                        {            
                            if ("REPORT".equals(mTransactionName)) 
                            {
                                
                                String fullReportString;
                                // The report text comes either from buildExtendedReport or from
                                // the header plus collectReportData. Both read mReportHeader and
                                // mAllTransactionsData, which case 3 filled beforehand.
                                if (isChecked) 
                                {
                                    fullReportString = buildExtendedReport();
                                } 
                                else 
                                {
                                    fullReportString = mReportHeader + collectReportData();
                                }
                            } 
                            
                            else if ("DEV_INFO".equals(mTransactionName)) 
                            {
                                // Device text is assembled from the bundle's model, serialNumber,
                                // version, terminalID and menuType values.
                                String device = "" + "\n" +
                                "Device: " + resultData.get("model") + "\n" +
                                "Serial: " + resultData.get("serialNumber") + "\n" +
                                "Version: " + resultData.get("version") + "\n" +
                                "ID : " + resultData.get("terminalID") + "\n" +
                                "MENU :" + resultData.get("menuType");
                            } 
                            
                            else 
                            {
                                // Stores the authorization and reference values and turns the raw
                                // TLV bytes into receipt text. SellItems and VoidCardPayInfo later
                                // print that text.
                                byte[] transactionResult = resultData.getByteArray("transaction_data");
                                authId = resultData.getString("transaction_authorization_code");
                                refNum = resultData.getString("transaction_reference_number");
                                BA.Log("AUTH ID: "+authId);
                                BA.Log("REF NUM: "+refNum);
                                TransactionInfo = buildMirivoPayReceipt (transactionResult);
                                
                                // The event parameter is transactionId: 2 after Purchase, 3 after
                                // a void.
                                MainB4A.activity.runOnUiThread(RaiseBAEvent("pinpadcomplete", transactionId));
                            }
                            // Cleared only after a successful result. A decline or error leaves
                            // the name in place for the next request.
                            mTransactionName = "";
                        } 
                        else if (result == 1) 
                        {
                            final int transactionErrorCode = resultData.getInt("transaction_error_code");
                            // The visible text is a fixed "TRANSACTION DECLINED" heading, a blank
                            // line, then the translated host error for the code.
                            MainB4A.activity.runOnUiThread(RaiseBAEvent("pinpaddeclined", "TRANSACTION DECLINED\n\n"+new Translate(MainB4A.context).getHostError(transactionErrorCode)));
                        } 
                        else 
                        {
                            final int transactionErrorCode = resultData.getInt("transaction_error_code");
                            MainB4A.activity.runOnUiThread(RaiseBAEvent("pinpaderror", "TRANSACTION ERROR\n\n"+new Translate(MainB4A.context).getHostError(transactionErrorCode)));
                        } 
                        break;
                    } 
                    case 3: // transaction data
                    {
                        byte[] data = (byte[]) resultData.get("transaction_data");
                        // Only records that pass isReportTransaction are kept. Other records in
                        // code 3 are ignored.
                        if (isReportTransaction(data)) 
                        {
                            if (isFirstRecord)
                            {
                                // The header uses the first accepted record and mPinpadDateTime,
                                // and is built with the detailed marker when isChecked is true.
                                mReportHeader = buildReportHeader(data, mPinpadDateTime, isChecked);
                            }
                            isFirstRecord = false;
                            mAllTransactionsData.add(data);
                            if (isChecked) 
                            {
                                // Records add per-transaction text only in extended mode. The
                                // summary totals in mAllTransactionsData grow either way.
                                mExtendedReportAsString += collectExtendedReportData(data);
                            }                   
                        } 
                        break;
                    }
                
                    case 4: // UI update
                    {  
                        BA.Log("MirivoPayService.STATUS_UI_UPDATE: " + resultData.getString("emv2_ui_message_id"));
                        // The UI message id string is forwarded as the pinpadupdate parameter.
                        MainB4A.activity.runOnUiThread(RaiseBAEvent("pinpadupdate", resultData.getString("emv2_ui_message_id")));
                        break;
                    } 
                    

                }
            } 
            
            /**
             * Parses the record's TLV bytes into a map keyed by tag number. A tag that appears
             * twice keeps its last value. Null data returns "No Data.", and any exception is
             * logged and returns null.
             */
            private String collectExtendedReportData(byte[] data) {
                if (data == null) {
                    return "No Data.";
                }
                try {
                    StringBuilder builder = new StringBuilder();
                    ByteBuffer buffer = ByteBuffer.wrap(data);
                    java.util.Map<Integer, BerTlv> tlvMap = new HashMap<>();
                    while (buffer.hasRemaining()) {
                        BerTlv berTlv = BerTlv.create(buffer);
                        tlvMap.put(berTlv.getTag().toIntValue(), berTlv);
                    }
                    // Tag 40769 is BCD-decoded two digits per byte, so bytes 0x00 0x12 give "0012"
                    // and the left text reads "NO 0012".
                    String ID = tlvMap.containsKey(40769) ? bcdToString(tlvMap.get(40769).getValue()) : "";
                    String cardNumber = tlvMap.containsKey(57098) ? tlvMap.get(57098).getValueString() : "";
                    builder.append(alignRight("NO " + ID, cardNumber, COL));
		            int transactionType = -1;
		            // Without tag 57104 the type stays -1, which passes the check below and is
		            // printed as "Unrecognized Transaction type !".
		            if (tlvMap.containsKey(57104)) {
			            transactionType = tlvMap.get(57104).getValueInt();
		            }

                    if (transactionType > 13) { // skip test connection / TMS update records
                        return "";
                    }

                    builder.append(getTransactionType(transactionType, "bg") + "\n");

                    if (tlvMap.containsKey(154) && tlvMap.containsKey(40737)) 
                    {
                        // The date and time are printed only when both tags 154 and 40737 exist.
                        // They go through parseDate and parseTime.
                        builder.append(alignRight(parseDate(tlvMap.get(154).getValueHexString()), parseTime(tlvMap.get(40737).getValueHexString()), COL));
                    }
                    Integer AmountAuthorised = 0;
                    if (tlvMap.containsKey(129)) 
                    {
                        // The tag's hex text is read as a number. "000004D2" decodes to 1234,
                        // which convert prints as "12.34". Tag 57127 is read without a presence
                        // check, so if it is missing the lookup throws and the method returns
                        // null.
                        AmountAuthorised = Integer.decode("0x" + tlvMap.get(129).getValueHexString()); 
                        builder.append(alignRight("СУМА ", convert(AmountAuthorised) + " " + tlvMap.get(57127).getValueString(), COL));  
                    }
                    if (tlvMap.containsKey(40708)) 
                    {
                        Integer CashBackAmount = Integer.decode("0x" + tlvMap.get(40708).getValueHexString());
                        builder.append(alignRight("ПАРИ БР. ", convert(CashBackAmount) + " " + tlvMap.get(57127).getValueString(), COL));  
                    }
                    int traceNumber = tlvMap.containsKey(57185) ? tlvMap.get(57185).getValueInt() : 0;
                    String cardholder = tlvMap.containsKey(40726) ? tlvMap.get(40726).getValueString() : "" ;
                    String appLabel = tlvMap.containsKey(57186) ? tlvMap.get(57186).getValueString() : "";
                    // The trace number is zero-padded to three digits, so 7 prints as "007". The
                    // cardholder and app label follow, separated by "/".
                    builder.append(String.format("%03d", traceNumber) + "/" + cardholder + "/" + appLabel + "\n");                 
                    if (tlvMap.containsKey(57096)) 
                    {
                        builder.append("AC " + tlvMap.get(57096).getValueString() + "\n");
                    }
                    
                    builder.append("\n");
                    return builder.toString();
                } catch (Exception ex) { 
                ex.printStackTrace();
                logError(ex.getMessage());
                return null;}
            }
            
            /**
             * Builds the report heading from the first report record, with six text lines followed
             * by the terminal and file lines.
             */
            private String buildReportHeader(byte[] data, String datetime, boolean isDetailed){
                ByteBuffer buffer = ByteBuffer.wrap(data);
        
                java.util.Map<Integer, BerTlv> tlvMap = new HashMap<>();
                while (buffer.hasRemaining()) {
                    BerTlv berTlv = BerTlv.create(buffer);
                    tlvMap.put(berTlv.getTag().toIntValue(), berTlv);
                }
                // Some tags are decoded with the Cp1251 charset and others with getValueString's
                // default, so the two groups may decode differently.
                String mBankName = tlvMap.containsKey(57137) ? tlvMap.get(57137).getValueString("Cp1251") : "";
                String mBankAddr1 = tlvMap.containsKey(57136) ? tlvMap.get(57136).getValueString("Cp1251") : "";
                String mBankAddr2 = tlvMap.containsKey(57135) ? tlvMap.get(57135).getValueString("Cp1251") : "";
                String mMerchantName = tlvMap.containsKey(57129) ? tlvMap.get(57129).getValueString() : "";
                String mMerchantAddr1 = tlvMap.containsKey(57134) ? tlvMap.get(57134).getValueString("Cp1251") : "";
                String mMerchantAddr2 = tlvMap.containsKey(57128) ? tlvMap.get(57128).getValueString() : "";
                String mTerminalNumber = tlvMap.containsKey(40732) ? tlvMap.get(40732).getValueString() : "";
                int mFileNumber = tlvMap.containsKey(57185) ? tlvMap.get(57185).getValueInt() : 0;
                StringBuilder strBuilder = new StringBuilder();
                strBuilder.append(mBankName + "\n");
                strBuilder.append(mBankAddr1 + "\n");
                strBuilder.append(mBankAddr2 + "\n");
                strBuilder.append(mMerchantName + "\n");
                strBuilder.append(mMerchantAddr1 + "\n");
                strBuilder.append(mMerchantAddr2 + "\n");
                // An empty left part pushes "Терминал: " plus the terminal number to the right
                // edge of the COL-wide line.
                strBuilder.append(alignRight("", "Терминал: " + mTerminalNumber, COL));
                strBuilder.append("\n");
                if(isDetailed)
                {
                    // "ПОДРОБЕН ОТЧЕТ" appears only in the detailed (isChecked) layout.
                    strBuilder.append("ПОДРОБЕН ОТЧЕТ\n\n");
                }   
                // The file number is zero-padded to three digits and sits left of datetime, with
                // the gap filled to COL.
                strBuilder.append(alignRight("Файл:  " + String.format("%03d", mFileNumber), datetime, COL) + "\n");
                return strBuilder.toString(); 
            }
    
            private boolean isReportTransaction(byte[] data) {
                ByteBuffer buffer = ByteBuffer.wrap(data);
                java.util.Map<Integer, BerTlv> tlvMap = new HashMap<>();
                while (buffer.hasRemaining()) {
                    BerTlv berTlv = BerTlv.create(buffer);
                    tlvMap.put(berTlv.getTag().toIntValue(), berTlv);
                } 
                // A record counts only if tag 57093 is 0, tag 57106 is not 1, and tag 57104 is
                // neither 5 nor 9, with all three tags present. For example, 57093=0, 57106=0 and
                // 57104=1 is accepted, while 57104=9 is rejected.
                return tlvMap.containsKey(57093) && tlvMap.get(57093).getValueInt() == 0 && 
                tlvMap.containsKey(57106) && tlvMap.get(57106).getValueInt() != 1 && 
                tlvMap.containsKey(57104) && tlvMap.get(57104).getValueInt() != 5 && tlvMap.get(57104).getValueInt() != 9;
            }
    
            /**
             * Shows a dialog with three actions: Save writes the text to a file, OK closes the
             * dialog, and tapping outside also closes it because it is cancelable.
             */
            private void showDialog(String title, final String message) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainB4A.context);
                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(true);
                builder.setNeutralButton("Save", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The file goes to a "pinpadDemo" folder under the external storage root,
                        // with a timestamped .txt name. Nothing is written unless the folder
                        // exists or can be created.
                        String root = Environment.getExternalStorageDirectory().toString();
                    final String filename = "Transaction-" + new SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.US).format(new Date()) + ".txt";
                    File myDir = new File(root, "pinpadDemo");
                    File file = new File(myDir, filename);
                        try {
                            if (myDir.isDirectory() || myDir.mkdirs()) { 
                                FileOutputStream out = new FileOutputStream(file);
                                // Lines are rewritten with "\r\n" endings before writing, and
                                // getBytes() uses the platform default charset.
                                String modifiedOutputText = message.replace("\n", "\r\n");
                                out.write(modifiedOutputText.getBytes());
                                out.flush();
                                out.close();
    
                                String[] paths = new String[1];
			        	        paths[0] = file.getAbsolutePath();
			        	        // Asks the media scanner to index the new file so other apps can
			        	        // see it, then shows its path in a toast.
			        	        MediaScannerConnection.scanFile(MainB4A.context, paths, null, null);
                                Toast.makeText(MainB4A.context, "Save " + file.getAbsolutePath(),
                                    Toast.LENGTH_SHORT)
                                    .show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    }
                });
                // show message
                AlertDialog alertd = builder.create();
            
	            alertd.show();
                // The message view is looked up after show(), once the dialog's content exists. It
                // is then set to 11sp monospace so that COL-aligned columns line up.
                TextView text = (TextView)alertd.findViewById(android.R.id.message);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                text.setTypeface(Typeface.MONOSPACE);
            }
        }
        
    private void logError(String message) {
        BA.Log(message);
    }
    
    private String readSysDataTime() {
        // Current device time formatted as day/month/year hours:minutes:seconds.
        Calendar c = Calendar.getInstance();
        return dateFormat_MirivoPay.format(c.getTime());
    }

    /**
     * Concatenates the encoded bytes of each requested tag into one array. Every transaction
     * builder passes this array to setTags. The receipt and report builders read only tags found
     * in the returned data.
     */
    private byte[] requestedTags() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(new Tag(TAG_DF7D_BCARD_CID1.intValue()).getBytes());
        stream.write(new Tag(TAG_DF7E_BCARD_CID2.intValue()).getBytes());
        stream.write(new Tag(TAG_DF7F_PIN_REQUIRE.intValue()).getBytes());
        stream.write(new Tag(40730).getBytes());
        stream.write(new Tag(129).getBytes());
        stream.write(new Tag(40708).getBytes());
        stream.write(new Tag(154).getBytes());
        stream.write(new Tag(40737).getBytes());
        stream.write(new Tag(40710).getBytes());
        stream.write(new Tag(40742).getBytes());
        stream.write(new Tag(40732).getBytes());
        stream.write(new Tag(40726).getBytes());
        stream.write(new Tag(24362).getBytes());
        stream.write(new Tag(40769).getBytes());
        stream.write(new Tag(24352).getBytes());
        stream.write(new Tag(57088).getBytes());
        stream.write(new Tag(57089).getBytes());
        stream.write(new Tag(57090).getBytes());
        stream.write(new Tag(57091).getBytes());
        stream.write(new Tag(57092).getBytes());
        stream.write(new Tag(57093).getBytes());
        stream.write(new Tag(57094).getBytes());
        stream.write(new Tag(57095).getBytes());
        stream.write(new Tag(57096).getBytes());
        stream.write(new Tag(57097).getBytes());
        stream.write(new Tag(57098).getBytes());
        stream.write(new Tag(57104).getBytes());
        stream.write(new Tag(57113).getBytes());
        stream.write(new Tag(57123).getBytes());
        stream.write(new Tag(57124).getBytes());
        stream.write(new Tag(57125).getBytes());
        stream.write(new Tag(57126).getBytes());
        stream.write(new Tag(57127).getBytes());
        stream.write(new Tag(57128).getBytes());
        stream.write(new Tag(57129).getBytes());
        stream.write(new Tag(57134).getBytes());
        stream.write(new Tag(57135).getBytes());
        stream.write(new Tag(57136).getBytes());
        stream.write(new Tag(57137).getBytes());
        stream.write(new Tag(57184).getBytes());
        stream.write(new Tag(57185).getBytes());
        stream.write(new Tag(57186).getBytes());
        stream.write(new Tag(57187).getBytes());
        stream.write(new Tag(57188).getBytes());
        stream.write(new Tag(57209).getBytes());
        stream.write(new Tag(57106).getBytes());
        return stream.toByteArray();
    }

    /**
     * Same parse loop as the builders: each TLV read from the buffer is stored by its tag's int
     * value, and a repeated tag overwrites the earlier one.
     */
    private java.util.Map<Integer, BerTlv> GetMirivoPayReceiptTagsAsMap(byte[] data) {  
        ByteBuffer buffer = ByteBuffer.wrap(data);

        java.util.Map<Integer, BerTlv> tlvMap = new HashMap<>();
        while (buffer.hasRemaining()) {
            BerTlv berTlv = BerTlv.create(buffer);
            tlvMap.put(berTlv.getTag().toIntValue(), berTlv);
        }
    
        return tlvMap;
    }
    
    public static String StringCenter(String s, int size) 
    {
    
    
    // Left padding is half the spare width, rounded down, and the rest goes on the right. "ABC" at
    // size 10 gets 3 spaces before and 4 after. A string longer than size gives negative counts,
    // so it is returned unchanged.
    int startIndex=(size-s.length())/2;
    int restSymbols=size-s.length()-startIndex;
    String ToReturn = "";
    for(int i=0;i<startIndex;i++)
    {
        ToReturn+=" ";
    }
    ToReturn+=s;
    for (int i=0;i<restSymbols;i++)
    {
        ToReturn+=" ";
    }
    return ToReturn;
    }
    
    /**
     * Builds the card-slip text that becomes TransactionInfo. Null data returns "No Data.". Unlike
     * collectExtendedReportData there is no try/catch, so a parsing exception reaches
     * onReceiveResult.
     */
    private String buildMirivoPayReceipt(byte[] data) {  
        if (data == null) {
            return "No Data.";
        }

        ByteBuffer buffer = ByteBuffer.wrap(data);

        java.util.Map<Integer, BerTlv> tlvMap = new HashMap<>();
        while (buffer.hasRemaining()) {
            BerTlv berTlv = BerTlv.create(buffer);
            tlvMap.put(berTlv.getTag().toIntValue(), berTlv);
        }

        String mBankName = tlvMap.containsKey(57137) ? tlvMap.get(57137).getValueString("Cp1251") : "";
        String mBankAddr1 = tlvMap.containsKey(57136) ? tlvMap.get(57136).getValueString("Cp1251") : "";
        String mBankAddr2 = tlvMap.containsKey(57135) ? tlvMap.get(57135).getValueString("Cp1251") : "";
        String mMerchantName = tlvMap.containsKey(57129) ? tlvMap.get(57129).getValueString() : "";
        String mMerchantAddr1 = tlvMap.containsKey(57134) ? tlvMap.get(57134).getValueString("Cp1251") : "";
        String mMerchantAddr2 = tlvMap.containsKey(57128) ? tlvMap.get(57128).getValueString() : "";        
        StringBuilder builder = new StringBuilder();
        
        // Only the bank name is centred. The address and merchant lines follow on their own lines,
        // uncentred.
        builder.append(StringCenter(mBankName,COL));
        builder.append("\n"+mBankAddr1+"\n");
        builder.append(mBankAddr2+"\n");
        builder.append(mMerchantName + "\n");
        builder.append(mMerchantAddr1 + "\n");
        builder.append(mMerchantAddr2 + "\n");
        builder.append("\n");
        
        if (tlvMap.containsKey(57104)) {
            // The transaction type is wrapped in asterisks and centred. For type 7 it shows the
            // non-"en" text for a voided purchase.
            String transType = "*" + getTransactionType(tlvMap.get(57104).getValueInt(), "bg") + "*";
            
            builder.append(StringCenter(transType,COL));
        }
        
        // The extra "БЪЛГАРИЯ" line appears only for a BCARD record whose tag 40730 hex value is
        // exactly "0100".
        if (isBcard(tlvMap) && tlvMap.containsKey(40730) && tlvMap.get(40730).getValueHexString().equals("0100"))
        {
            builder.append("\n");
            builder.append("БЪЛГАРИЯ");
        }
        builder.append("\n");

        String mTerminalNumber = tlvMap.containsKey(40769) ? bcdToString(tlvMap.get(40769).getValue()) : "";
        String mTerminalID = tlvMap.containsKey(40732) ? tlvMap.get(40732).getValueString() : "";
        
        // Tag 40769 is BCD-decoded for the number on the left, and tag 40732 supplies the terminal
        // id on the right.
        builder.append(alignRight("NO:" + mTerminalNumber, "Терминал:" + mTerminalID, COL) + "\n");

        if (tlvMap.containsKey(57088)) {
            builder.append(tlvMap.get(57088).getValueString() + "\n"); 
        }
        else if (tlvMap.containsKey(57209)) {
            // Without tag 57088, the scheme name comes from tag 57209 minus one, used as a
            // CardSchemeNames ordinal. For example, stored value 1 gives ordinal 0.
            builder.append(Pinpad.CardSchemeNames.fromOrdinal(tlvMap.get(57209).getValueInt() - 1).name() + "\n");
        }

        if (tlvMap.containsKey(57098)){
            builder.append("КАРТА: " + tlvMap.get(57098).getValueString() + "\n");
        }

        if (tlvMap.containsKey(24352)) 
        {
            builder.append("/" + tlvMap.get(24352).getValueString() + "/" + "\n");
        }

        if (tlvMap.containsKey(57125)) {
            String cardEntryMode = "";
            // Entry mode 0 prints "Chip", 1 prints the contactless scheme from tag 57184 (empty if
            // that tag is missing), 2 prints "Magnetic stripe", and 3 prints "Manual entry". Any
            // other value leaves a blank line.
            switch (tlvMap.get(57125).getValueInt())
            {
                case 0: cardEntryMode = "Chip"; 
                break; 
                case 1: 
                cardEntryMode = (tlvMap.containsKey(57184)) ? getCardScheme(tlvMap.get(57184).getValueInt()) : ""; 
                break; 
                case 2: 
                cardEntryMode = "Magnetic stripe"; break; 
                case 3: cardEntryMode = "Manual entry"; 
                break;
            }
            builder.append(cardEntryMode + "\n\n");
        }

        if (tlvMap.containsKey(129) && tlvMap.containsKey(57127))
        {   
            // The amount is an integer in hundredths: 1234 prints as "12.34", after the currency
            // text from tag 57127. The line appears only when both tags exist.
            builder.append(alignRight("СУМА:", tlvMap.get(57127).getValueString() + " " + String.format(Locale.US, "%.2f", tlvMap.get(129).getValueInt() / 100.0f), COL));             
        }

        if (tlvMap.containsKey(57092))
        {
            // A second, right-aligned amount labelled "EUR" is added whenever tag 57092 exists,
            // again in hundredths.
            builder.append(alignRight("", "EUR " + String.format(Locale.US, "%.2f", tlvMap.get(57092).getValueInt() / 100.0f), COL));    
        }
        
        if (isBcard(tlvMap)) 
        {
            // For BCARD, contactless entry (mode 1) prints the "НЕ СЕ ИЗИСКВА ПИН!" notice. A
            // blank line goes before it when the PIN-require tag is 0.
            if (tlvMap.containsKey(57125) && tlvMap.get(57125).getValueInt() == 1)
            {
                if (tlvMap.containsKey(Pinpad.TAG_DF7F_PIN_REQUIRE) && tlvMap.get(Pinpad.TAG_DF7F_PIN_REQUIRE).getValueInt() == 0){
                    builder.append("\n");
                }
                builder.append(StringCenter("НЕ СЕ ИЗИСКВА ПИН!",COL));
            }
        }
        else 
        {
            if (tlvMap.containsKey(57123)) 
            {
                builder.append("\n");
                int mCVMResult = tlvMap.get(57123).getValueInt();
                // Formatting one space to width COL and replacing spaces gives a rule of COL
                // underscores, for example 30 underscores.
                String signatureLine = String.format("%" + COL + "s", " ").replace(" ","_");
                // A result of 1 prints the rule and the cardholder signature text, 2 prints the
                // rule and the merchant signature text, and any other value prints the
                // no-signature notice.
                switch (mCVMResult) {
                    case 1: builder.append(signatureLine + "\n"); builder.append(StringCenter("Подпис на картодържателя\nМоля задължете моята сметка",COL)); break; 
                    case 2: builder.append(signatureLine + "\n\n"); builder.append(StringCenter("Подпис на търговеца" , COL)); break;
                    default: builder.append(StringCenter("НЕ СЕ ИЗИСКВА ПОДПИС!",COL)); break; 
                }
            }
        }
        builder.append("\n\n");
        // AC on the left (empty when tag 57096 is missing) and "RRN# " plus tag 57095 on the
        // right.
        builder.append(alignRight(tlvMap.containsKey(57096) ? "AC " + tlvMap.get(57096).getValueString() : "", "RRN# " + (tlvMap.containsKey(57095) ? tlvMap.get(57095).getValueString() : ""),COL));
        int traceNumber = tlvMap.containsKey(57185) ? tlvMap.get(57185).getValueInt() : 0;
        String cardholder = tlvMap.containsKey(40726) ? tlvMap.get(40726).getValueString() : "" ;
        String appLabel = tlvMap.containsKey(57186) ? tlvMap.get(57186).getValueString() : "";
        builder.append(String.format("%03d", traceNumber) + " /" + cardholder + "/ " + appLabel + "\n");
        // BCARD slips show CID1 and CID2 as hex, or "--" when missing. Other cards print tags
        // 40710 and 40742 as hex lines when present.
        if (isBcard(tlvMap)) {
            builder.append((tlvMap.containsKey(Pinpad.TAG_DF7D_BCARD_CID1) ? "CID1:" + tlvMap.get(Pinpad.TAG_DF7D_BCARD_CID1).getValueHexString() : "CID1:--") + "|" +
            (tlvMap.containsKey(Pinpad.TAG_DF7E_BCARD_CID2) ? "CID2:" + tlvMap.get(Pinpad.TAG_DF7E_BCARD_CID2).getValueHexString() : "CID2:--") + "\n");
        } else {
        if (tlvMap.containsKey(40710)) {
            builder.append(tlvMap.get(40710).getValueHexString() + "\n");  
        }
        if (tlvMap.containsKey(40742)) {
            builder.append(tlvMap.get(40742).getValueHexString() + "\n");
        }
        }

        // The date and time line is added only when both tags exist.
        if (tlvMap.containsKey(154) && tlvMap.containsKey(40737)) 
        {
            builder.append(alignRight(parseDate(tlvMap.get(154).getValueHexString()), 
            parseTime(tlvMap.get(40737).getValueHexString()), COL));
            
        }

        return builder.toString();
    }
    
    private boolean isBcard(java.util.Map<Integer, BerTlv> tlvMap) {
        // Tag 57209 is stored one above the enum ordinal, so the record is BCARD when the stored
        // value minus one equals BCARD.ordinal().
        return tlvMap.containsKey(57209) && tlvMap.get(57209).getValueInt() - 1 == Pinpad.CardSchemeNames.BCARD.ordinal();
    }

    /**
     * Converts "HHmmss" hex text into "HH:mm:ss". If parsing fails, firstDate stays null and
     * format(null) throws NullPointerException.
     */
    private String parseTime(String s) {
        String inputFormat = "HHmmss";
        String outputFormat = "HH:mm:ss";
    
        SimpleDateFormat inputFormatter = new SimpleDateFormat(inputFormat);
        SimpleDateFormat outputFormatter = new SimpleDateFormat(outputFormat);
    
        Date firstDate = null;
    
        try {
            firstDate = inputFormatter.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    
        return outputFormatter.format(firstDate);
    }
    
    /**
     * Converts "yyMMdd" text into "dd/MM/yyyy". A parse failure leaves firstDate null, and format
     * then throws NullPointerException.
     */
    private String parseDate(String s) {
        String inputFormat = "yyMMdd";
        String outputFormat = "dd/MM/yyyy";
    
        SimpleDateFormat inputFormatter = new SimpleDateFormat(inputFormat);
        SimpleDateFormat outputFormatter = new SimpleDateFormat(outputFormat);
    
        Date firstDate = null;
        try {
            firstDate = inputFormatter.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputFormatter.format(firstDate);
    }
    
    public static String bcdToString(byte b) {
        byte l = b;
        // Keeps the low nibble, so 0x47 gives l = 7.
        l &= 0x0F;
        byte h = b;
        h &= 0xF0;
        // The byte is widened with sign extension before >>>, so 0x92 shifts to 0xF9. The
        // following mask keeps 9. A nibble above 9 prints as two digits, so 0x3A gives "310".
        h >>>= 4;
        h &= 0x0F;
        return "" + h + l;
    }
    /**
     * Concatenates the two digits of each byte in order, so {0x00, 0x12, 0x34} gives "001234".
     */
    public static String bcdToString(byte[] bytes) {
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < bytes.length; ++i)
            buffer.append(bcdToString(bytes[i]));
        return buffer.toString();
    }
    
    private String buildExtendedReport(){
        // Builds the header, the accumulated per-record lines, a rule of COL dashes, the "ОБЩО"
        // total line, and then the same summary that collectReportData gives the short layout.
        return mReportHeader + mExtendedReportAsString + String.format("%" + COL + "s", " ").replace(" ", "-") + "\n" + alignRight("ОБЩО", 
        convert(mAllTransactionsData.getTotal_amount()) + " " + this.mAllTransactionsData.getCurrencyName(), COL) + collectReportData();
    }
    
    /**
     * Any exception is logged and the text built so far is returned, so a failure cuts the report
     * short instead of leaving it empty.
     */
    private String collectReportData () 
    {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            stringBuilder.append("\n");
            stringBuilder.append("СУМИ ПО ТРАНЗАКЦИИ\n");
            stringBuilder.append("\n");
            // Each row shows the label, a zero-padded count in the middle column, and the amount
            // in hundredths with the currency name at the right edge.
            stringBuilder.append(alignToColumn("ПОКУПКА", 
            String.format("%03d", this.mAllTransactionsData.getPurchase_count()), 
            convert(this.mAllTransactionsData.getPurchase_amount()) + " " + this.mAllTransactionsData.getCurrencyName(), this.COL));
            stringBuilder.append(alignToColumn("АНУЛИРАНЕ", 
            String.format("%03d", this.mAllTransactionsData.getPurchase_void_count()), 
            convert(this.mAllTransactionsData.getPurchase_void_amount()) + " " + this.mAllTransactionsData.getCurrencyName(), this.COL));
            stringBuilder.append("\n");
            stringBuilder.append(alignToColumn("ПАРИ В БР.", 
            String.format("%03d", this.mAllTransactionsData.getCashback_count()), 
            convert(this.mAllTransactionsData.getCashback_amount()) + " " + this.mAllTransactionsData.getCurrencyName(), this.COL));
            stringBuilder.append(alignToColumn("АНУЛИРАНЕ", 
            String.format("%03d", this.mAllTransactionsData.getCashback_void_count()), 
            convert(this.mAllTransactionsData.getCashback_void_amount()) + " " + this.mAllTransactionsData.getCurrencyName(), this.COL));
            stringBuilder.append("\n");
            stringBuilder.append(alignToColumn("ПОК ПР. БР.", 
            String.format("%03d", this.mAllTransactionsData.getPurchase_cashback_count()), 
            convert(this.mAllTransactionsData.getPurchase_cashback_amount()) + " " + this.mAllTransactionsData.getCurrencyName(), this.COL));
            stringBuilder.append(alignToColumn("АНУЛИРАНЕ", 
            String.format("%03d", this.mAllTransactionsData.getPurchase_cashback_void_count()), 
            convert(this.mAllTransactionsData.getPurchase_cashback_void_amount()) + " " + this.mAllTransactionsData.getCurrencyName(), this.COL));
            stringBuilder.append("\n");
            stringBuilder.append(String.format("%" + this.COL + "s", new Object[] { " " }).replace(" ", "-") + "\n");
            stringBuilder.append("СУМИ ПО КАРТИ\n");
            stringBuilder.append("\n");
            // Only schemes with a nonzero count get lines. AMEX_PIN is looked up under AMEX's
            // ordinal, so both entries print AMEX's totals.
            for (Pinpad.CardSchemeNames cardScheme : Pinpad.CardSchemeNames.values()) {
                Pinpad.CardSchemeNames cardSch = cardScheme;
                if (cardScheme.equals(Pinpad.CardSchemeNames.AMEX_PIN)) {
                    cardSch = Pinpad.CardSchemeNames.AMEX;
                }
                int n = cardSch.ordinal();
                if (this.mAllTransactionsData.getCardSchemeCount(n) > 0)
                {
                    stringBuilder.append(alignToColumn(Pinpad.CardSchemeNames.fromOrdinal(n).name(), 
                    String.format("%03d", new Object[] { Integer.valueOf(this.mAllTransactionsData.getCardSchemeCount(n)) }), 
                
                    convert(this.mAllTransactionsData.getCardSchemeAmount(n)) + " " + this.mAllTransactionsData.getCurrencyName(), this.COL));
                    stringBuilder.append(alignToColumn("БАЛАНС", 
                    String.format("%03d", new Object[] { Integer.valueOf(this.mAllTransactionsData.getCardSchemeCount(n)) }), 
                    convert(this.mAllTransactionsData.getCardSchemeAmount(n) - this.mAllTransactionsData.getCardSchemeAmountVoided(n) * 2) + " " + this.mAllTransactionsData.getCurrencyName(), this.COL));
                }
            }
            stringBuilder.append("\n");
            stringBuilder.append(String.format("%" + this.COL + "s", new Object[] { " " }).replace(" ", "-") + "\n");
            stringBuilder.append(alignRight("БАЛАНС ", 
            convert(this.mAllTransactionsData.getTotal_amount()) + " " + this.mAllTransactionsData.getCurrencyName(), this.COL));
            stringBuilder.append(String.format("%" + this.COL + "s", new Object[] { " " }).replace(" ", "-") + "\n");

            } 
            catch (Exception e) { 
                e.printStackTrace();
                logError(e.getMessage());
            }
        return stringBuilder.toString();
    }
    
    private String alignToColumn(String part1, String part2, String part3, int col) 
    {
        // Packs part1 and part2 into col/2 and strips the newline, then right-aligns part3 in col.
        // At COL 30, "ПОКУПКА" and "003" become the 14-character "ПОКУПКА    003", and "12.34"
        // ends the 30-character line, newline included.
        return alignRight(alignRight(part1, part2, col / 2).replace("\n", ""), part3, col);
    }
    
    public static String alignRight(String str, String from, int col) 
    {
        // If the two parts do not fit, col grows to their combined length. The pair is then joined
        // with no padding, because the "\n" takes the last width slot.
        if (col < str.length() + from.length()) 
        {
            col = str.length() + from.length();
        }
        // The padding width counts the appended "\n", so the visible text is one character shorter
        // than col. For example, "AB" and "12" at col 10 give "AB" plus 5 spaces plus "12".
        return String.format("%s%" + (col - str.length()) + "s", new Object[] { str, from + "\n" });
    }
    
    private String convert(int value) 
    {
        // Values are in hundredths and are printed with two decimals in US format, so 1234 gives
        // "12.34" and -50 gives "-0.50".
        float result = (float)value / 100;
        return String.format(Locale.US, "%.2f", new Object[] { Float.valueOf(result) });
    }
    
    private String getTransactionType(int pt_trx_type, String lang) 
    {
        // "en" selects the English label and any other lang gives the other text. Types 1 and 3
        // share a label. Types 10, 14 and 15 are the same in both languages, and any other number
        // gives "Unrecognized Transaction type !".
        switch (pt_trx_type) {
            case 1:
            case 3:
                return (lang.equals("en")) ? "PURCHASE" : "ПОКУПКА";
            case 2:
                return (lang.equals("en")) ? "PURCHASE + CASHBACK" : "ПОКУПКА";
            case 4:
                return (lang.equals("en")) ? "CASH ADVANCE" : "ТЕГЛЕНЕ В БРОЙ";
            case 5:
                return (lang.equals("en")) ? "AUTHORIZATION" : "АВТОРИЗАЦИЯ";
            case 6:
                return (lang.equals("en")) ? "PURCHASE + CODE" : "ПОКУПКА";
            case 7:
                return (lang.equals("en")) ? "VOID PURCHASE" : "АНУЛ. НА ПОКУПКА";
            case 8:
                return (lang.equals("en")) ? "VOID OF CASH ADVANCE" : "АНУЛ. НА ТЕГЛЕНЕ";
            case 9:
                return (lang.equals("en")) ? "VOID OF AUTHORIZATION" : "АНУЛ. НА АВТОРИЗАЦИЯ";
            case 10:
                return "END OF DAY";
            case 14:
                return "TEST CONNECTION";
            case 15:
                return "TMS UPDATE";
        }
        return "Unrecognized Transaction type !";
    }
    
    private String getCardScheme(int cardScheme) 
    {
        // Maps the contactless scheme code from tag 57184 to a label. Codes 1 to 6 and 10 have
        // names, and any other code gives "Contactless".
        switch (cardScheme) {
            case 1:
                return "VISA AP Contactless";
            case 2:
                return "PAYPASS Contactless";
            case 3:
                return "VISA Contactless";
            case 4:
                return "AMEX Contactless";
            case 5:
                return "JCB Contactless";
            case 6:
                return "DISCOVER Contactless";
            case 10:
                return "BCARD Contactless";
        }
        return "Contactless";
    }

}
