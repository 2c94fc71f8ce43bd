/*
 * Exposes the payment terminal SDK to B4A under the short name MyPOSWrapper. Initialize stores the
 * BA context and a lowercased event prefix, then asks the SDK for POS info so the device currency
 * is cached. StartPayment and StartRefund use that cached currency to build an SDK request and
 * turn it into a transaction Intent. They launch it through StartB4AActivityForResult, whose
 * listener routes the outcome to the B4A events prefix_paymentresult, prefix_refundresult or
 * prefix_actioncanceled. Printing uses fire-and-forget broadcasts, and merchant info arrives
 * through a POS-info callback that raises prefix_inforesult.
 */
package net.valnovio.myposlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;

import com.google.gson.Gson;
import com.mypos.smartsdk.Currency;
import com.mypos.smartsdk.MyPOSAPI;
import com.mypos.smartsdk.MyPOSPayment;
import com.mypos.smartsdk.MyPOSRefund;
import com.mypos.smartsdk.OnPOSInfoListener;
import com.mypos.smartsdk.data.MerchantData;
import com.mypos.smartsdk.data.POSInfo;
import com.mypos.smartsdk.exceptions.FunctionalityNotSupportedException;
import com.mypos.smartsdk.print.PrinterCommand;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@BA.ShortName("MyPOSWrapper")
@BA.Version(0.7f)
public class MainActivity extends AbsObjectWrapper<MainActivity>{
	
	private BA b4a;
	private String eventName;
	IOnActivityResult activityResultListener;
	/**
	 * Internal request codes are captured per launch by StartB4AActivityForResult, and
	 * ActivityResultHandle switches on them. They are separate from the 101/103 codes written into
	 * the Intent extras.
	 */
	private static final int PAYMENT_REQUEST_CODE                  = 1;
    private static final int PAYMENT_REQUEST_REQUEST_CODE          = 3;
    private static final int REFUND_REQUEST_CODE             	   = 2;
    private static final int VOID_REQUEST_CODE                     = 4;
    private static final int ACTIVATION_CODE                	   = 5;
    private static final int DEACTIVATION_CODE              	   = 6;
    private static final int CHECK_BALANCE_CODE                    = 7;
    /**
     * StartPayment and StartRefund silently ignore amounts below this. For example, 0.05 returns
     * before any Intent is built, while 0.1 goes ahead.
     */
    public static final double minimumAmount					= 0.1;
     
    /**
     * B4A code can compare the status value in the payment and refund result events against these
     * constants. A missing status extra is read as 3, the same value as TRANSACTION_FAILED.
     */
    public static final int TRANSACTION_SUCCESS					= 0;
    public static final int TRANSACTION_CANCELED				= 1;
    public static final int TRANSACTION_DECLINED				= 2;
    public static final int TRANSACTION_FAILED					= 3;
    public boolean EnableDebugLog;
    
    /**
     * Set only inside the SetMyPOSCurrency callback and read when building payments, refunds and
     * GetCurencyName, so those calls depend on that callback having run.
     */
    private Currency deviceCurrency;
	 
	/**
	 * Holds the merchant data from the latest GetMyPOSInfo callback; the same object is passed to
	 * the inforesult event.
	 */
	private MerchantData mercData;
	private String DebugMessagePrefix = "MyPOSLibrary: ";
	
 	public MainActivity() {
    }
	public void Initialize(BA ba, final String eventname, Boolean LogEnable){
		this.b4a = ba;
		// Every raised event name is this lowercase prefix plus a suffix. For example, "Pos" gives
		// "pos_paymentresult".
		eventName = eventname.toLowerCase();
		EnableDebugLog = LogEnable;
		// Requests the currency during initialization so it is cached before StartPayment or
		// StartRefund need it.
		SetMyPOSCurrency();				
	}
	 
	
	public void SetMyPOSCurrency(){
		MyPOSAPI.registerPOSInfo(b4a.context, new OnPOSInfoListener() {
			@Override
			public void onReceive(POSInfo info) {
				
				// The SDK reports the currency as a name, which is turned into the Currency
				// constant of the same name.
				deviceCurrency = Currency.valueOf(info.getCurrencyName());
				
				
				if (EnableDebugLog) {BA.Log(DebugMessagePrefix + "Currency set successfuly: " + info.getCurrencyName());}	
				
			}
		});
		
	}
	
	public void GetMyPOSInfo(){
		MyPOSAPI.registerPOSInfo(b4a.context, new OnPOSInfoListener() {
			@Override
			public void onReceive(POSInfo info) {
				mercData = info.getMerchantData();
				
				
				if (EnableDebugLog) {BA.Log(DebugMessagePrefix + "Merchant Data: " + String.valueOf(mercData));}	
				// The merchant data reaches B4A only through this event, not as a return value of
				// GetMyPOSInfo.
				b4a.raiseEvent(null, eventName + "_inforesult", mercData);
			}
		});
		
	}
	 public String GetCurencyName(){
		 // Depends on deviceCurrency having been set by the SetMyPOSCurrency callback.
		 return deviceCurrency.name();
	 }
	 
	 public void PrintLastTransaction(boolean PrintDuplicatePage){
		 Intent intentPrintLast = new Intent("com.mypos.action.PRINT_LAST_TRANSACTION_RECEIPT");
		 // The flag travels as the print_customer_receipt extra of the broadcast; nothing is
		 // reported back to this object.
		 intentPrintLast.putExtra("print_customer_receipt", PrintDuplicatePage);
		 b4a.context.sendBroadcast(intentPrintLast);
	 }
	 
	 public void PrintFreeText(ArrayList PrintText, boolean HeadDate, boolean Footer, boolean Qrcode ){
		 // Commands are collected in print order: the optional dated header, the optional logo,
		 // one TEXT command per list item, and the optional footer. The list is then serialized
		 // with Gson into a single extra.
		 final List<PrinterCommand> list = new ArrayList();
		 

       
		 if (HeadDate) {
         // The pattern gives a leading space, day/month/two-digit year, a semicolon, then 24-hour
         // time with seconds.
         final String fecha = (String) DateFormat.format(" dd/MM/yy;HH:mm:ss", new Date());
         // The header type and the timestamp are joined with a newline into one string for the
         // single-argument constructor.
         list.add(new PrinterCommand((PrinterCommand.CommandType.HEADER + "\n" + fecha)));
		 }
		 if (Qrcode) {
		 // The Qrcode flag adds a LOGO command, placed after the header and before the text lines.
		 list.add(new PrinterCommand(PrinterCommand.CommandType.LOGO));
		 }
		 
		 // Each element is printed through toString, so any object type is accepted. An empty list
		 // yields only the optional header, logo and footer.
		 for (int i = 0; i <= PrintText.size() - 1; i++) {
			 if (EnableDebugLog) {BA.Log("MyPOSPrintDebug: " + PrintText.get(i).toString());}
         list.add(new PrinterCommand((PrinterCommand.CommandType.TEXT), PrintText.get(i).toString()));
		 }
		 if (Footer) {
         list.add(new PrinterCommand(PrinterCommand.CommandType.FOOTER));
		 }
		  
		 // The JSON text of the whole command list is the only extra on the print broadcast.
		 String toPrint = new Gson().toJson(list);
		 Intent i = new Intent("com.mypos.action.PRINT");
         i.putExtra("commands", toPrint);
         if (EnableDebugLog) {BA.Log(DebugMessagePrefix + "Sending print broadcast");}
         b4a.context.sendBroadcast(i);
		 
	 }
	 
	 public void StartPayment(double Amount){
		 if (Amount < MainActivity.minimumAmount) {
			return;
		}
	    	
	    	// Each payment gets a fresh random UUID as its foreign transaction id, and
	    	// skip_confirmation_screen is sent as false.
	    	StartB4AActivityForResult(PAYMENT_REQUEST_CODE, this.openPaymentActivity(MyPOSPayment.builder().productAmount(Amount).currency(deviceCurrency).foreignTransactionId(UUID.randomUUID().toString()).build(), false));
	    
	 }
     
     public void StartRefund(double Amount) {
    	 if (Amount < MainActivity.minimumAmount) {
				return;
			}
			
			// Refunds follow the payment path: a fresh UUID, the cached currency, confirmation not
			// skipped, and REFUND_REQUEST_CODE to tag the result.
			StartB4AActivityForResult(REFUND_REQUEST_CODE, this.openRefundActivity(MyPOSRefund.builder().refundAmount(Amount).currency(this.deviceCurrency).foreignTransactionId(UUID.randomUUID().toString()).build(), false));
  
     }
     private void IntentEextras(Intent data)
     {
    	 // Logs each extra of an Intent as key, value and value class name, whatever the
    	 // EnableDebugLog setting.
    	 ArrayList<String> array = new ArrayList<String>();
    	 	Bundle bundle = data.getExtras();
    	 	if (bundle != null) {
    	 	    for (String key : bundle.keySet()) {
    	 	        Object value = bundle.get(key);
    	 	        array.add(String.format("%s %s (%s)", key,  
    	 	                value.toString(), value.getClass().getName()));
    	 	       BA.Log(String.format("%s %s (%s)", key,  
        	                value.toString(), value.getClass().getName()));
    	 	    }
    	 	}    	 	
     }
     
     private void StartB4AActivityForResult(final int requestcode , Intent intent)
     {
    	 // The listener captures requestcode, so each result is tagged with the code of the launch
    	 // that created it. Each call replaces the stored listener.
    	 activityResultListener = new IOnActivityResult() {
 			
 			@Override
 			public void ResultArrived(int resultCode, Intent data) {

 				if (EnableDebugLog) {BA.Log(DebugMessagePrefix+"Activity result Arrived!");}
 				if (EnableDebugLog) {BA.Log(DebugMessagePrefix+"Result Code: "+resultCode);}
 				// Only RESULT_CANCELED and RESULT_OK are handled; any other result code raises no
 				// event.
 				switch (resultCode) {
 	            case Activity.RESULT_CANCELED:
 	            	if (EnableDebugLog) {BA.Log(DebugMessagePrefix+"Action canceled!");}
 	            	// The event argument is the internal request code, for example 2 when a refund
 	            	// was cancelled.
 	            	b4a.raiseEvent(null, eventName + "_actioncanceled", requestcode);
 	                break;
 	            case Activity.RESULT_OK:
 	            	if (EnableDebugLog) {BA.Log(DebugMessagePrefix+"Intent finished normal!");}
 	            	ActivityResultHandle(requestcode, resultCode, data);
 	                break;
 	        }
 				
 				
 			}
 		};
 		b4a.startActivityForResult(activityResultListener, intent);
     }
     public void onActivityResult(int resultCode, Intent data) {
    	 if (EnableDebugLog) {BA.Log(DebugMessagePrefix+"Start handling results.");}
         // Every result arriving here is handled as a payment, whatever started the activity.
         ActivityResultHandle(PAYMENT_REQUEST_CODE, resultCode, data);
     }
     private void ActivityResultHandle( int requestCode,int resultCode, Intent data) {
    	 if (EnableDebugLog) {BA.Log(DebugMessagePrefix+"Start handling results.");} 
         switch (requestCode) {
             case PAYMENT_REQUEST_CODE:

                 // A missing result Intent returns without raising paymentresult, so B4A gets no
                 // event for it.
                 if (data == null) {
                     if (EnableDebugLog) {BA.Log(DebugMessagePrefix+"Transaction failed. Intent data is null.");} 
                     return;
                 }
                 boolean isTransactionApproved = data.getBooleanExtra("transaction_approved", false);
                 // The status defaults to 3, so a result without a status extra is reported as
                 // failed. The event carries this status, not transaction_approved.
                 int transactionTraceNumber = data.getIntExtra("status", 3);
                 
                 b4a.raiseEvent(null, eventName + "_paymentresult", transactionTraceNumber);
                 if (EnableDebugLog) {  
                 // The success line is logged only when logging is on and the status is 0.
                 if(transactionTraceNumber == 0) {
                	 BA.Log(DebugMessagePrefix+"Transaction is successfully done!");
                 }}
                 if (EnableDebugLog) {BA.Log(DebugMessagePrefix+"Payment transaction has completed. Result: " + transactionTraceNumber); }
                 
                 break;
                 
             case REFUND_REQUEST_CODE:
            	 if (data == null) {
                     if (EnableDebugLog) {BA.Log(DebugMessagePrefix+"Refund intent data is null.");} 
                     return;
                 }
                 
                 // The refund status is read the same way, with 3 as the default when the extra is
                 // absent.
                 int statusCode = data.getIntExtra("status", 3);
                 
                 b4a.raiseEvent(null, eventName + "_refundresult", statusCode);
                 
                 if (EnableDebugLog) {BA.Log(DebugMessagePrefix+"Refund transaction has completed. Result: " + statusCode); }
                 
                break;
                
             case 0:
            	if (EnableDebugLog) {BA.Log(DebugMessagePrefix+"Invalid request code!");}
         }

     }
     private Intent openPaymentActivity(MyPOSPayment payment, boolean noConfirmationScreen) throws FunctionalityNotSupportedException {
         Intent intent;
         // The action is chosen by transaction type: MOTO takes precedence over gift card, and
         // anything else starts a standard transaction.
         if (payment.isMotoTransaction())
         {
             intent = new Intent("com.mypos.transaction.START_MOTO_TRANSACTION");
         }
         else if (payment.isGiftCardTransaction())
         {
             intent = new Intent("com.mypos.transaction.GIFTCARD_PAYMENT");
         }
         else
         {
             intent = new Intent("com.mypos.transaction.START_TRANSACTION");
         }

         intent.putExtra("request_code", 101); // 101 for payment
         // The remaining extras copy the payment object's fields one to one, including tip,
         // operator, reference and MOTO password values.
         intent.putExtra("amount", payment.getProductAmount());
         intent.putExtra("tip_amount", payment.getTipAmount());
         intent.putExtra("skip_confirmation_screen", noConfirmationScreen);
         intent.putExtra("tips_enabled", payment.isTippingModeEnabled());
         intent.putExtra("currency", payment.getCurrency().toString());
         intent.putExtra("foreign_transaction_id", payment.getForeignTransactionId());
         intent.putExtra("print_merchant_receipt", payment.getPrintMerchantReceipt());
         intent.putExtra("print_customer_receipt", payment.getPrintCustomerReceipt());
         intent.putExtra("operator_code", payment.getOperatorCode());
         intent.putExtra("reference_number", payment.getReferenceNumber());
         intent.putExtra("reference_number_type", payment.getReferenceType());
         intent.putExtra("moto_password", payment.getMotoPassword());

         return intent;
     }
     private Intent openRefundActivity(MyPOSRefund refund, boolean noConfirmationScreen) throws FunctionalityNotSupportedException {
         Intent intent;
         // Refunds use the same action choice as payments. They differ in request_code 103, the
         // refund amount, and sending no tip, operator or reference extras.
         if (refund.isMotoTransaction())
         {
             intent = new Intent("com.mypos.transaction.START_MOTO_TRANSACTION");
         }
         else if (refund.isGiftCardTransaction())
         {
             intent = new Intent("com.mypos.transaction.GIFTCARD_PAYMENT");
         }
         else
         {
             intent = new Intent("com.mypos.transaction.START_TRANSACTION");
         }

         intent.putExtra("request_code", 103); // 103 for refund
         intent.putExtra("amount", refund.getRefundAmount());
         intent.putExtra("skip_confirmation_screen", noConfirmationScreen);
         intent.putExtra("currency", refund.getCurrency().toString());
         intent.putExtra("foreign_transaction_id", refund.getForeignTransactionId());
         intent.putExtra("print_merchant_receipt", refund.getPrintMerchantReceipt());
         intent.putExtra("print_customer_receipt", refund.getPrintCustomerReceipt());
         intent.putExtra("moto_password", refund.getMotoPassword());

         return intent;
     }
}
