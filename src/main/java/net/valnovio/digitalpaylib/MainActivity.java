/*
 * Wraps a payment app and a print service for a BA host. Amount-based calls turn a decimal amount
 * into a request object, serialize it with Gson and start the payment app's activity; that
 * activity's result extras come back as a Map through the <event>_paymentresult event. Initialize
 * must run first, since it stores the BA, the lower-cased event name and the print script utility
 * that the other methods use. The payment app's package and activity live in static fields, so all
 * instances share them. Printing works on a buffered script: text, QR and image calls add to it,
 * and Printer_PrintBuffer sends it to the print service by intent and then clears it.
 */
package net.valnovio.digitalpaylib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.IOnActivityResult;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.gson.Gson;
import com.newland.client.print.Alignment;
import com.newland.client.print.EnFontSize;
import com.newland.client.print.FontScale;
import com.newland.client.print.ImageFormat;
import com.newland.client.print.MEPrintScriptUtil;
import com.newland.client.print.QRCodeErrorCorrectionLevel;
import com.newland.client.print.SpaceScale;
import com.newland.client.print.TextFormat;
import com.newland.client.print.TwoDimensionCodeEncode;
import com.newland.client.print.TwoDimensionCodeFormat;

import java.io.Serializable;
import java.util.ArrayList;

import sg.com.elrira.ecr.opensdk.BaseRequest;
import sg.com.elrira.ecr.opensdk.ITransAPI;
import sg.com.elrira.ecr.opensdk.TransAPIFactory;

/**
 * BA exposes the class to host code under the short name DigitalPayWrapper.
 */
@BA.ShortName("DigitalPayWrapper")
@BA.Version(0.6f)

public class MainActivity extends Activity {
	
	/**
	 * Target of every request built from these two fields; Reversal uses the N910 constants
	 * instead.
	 */
	public static String PAYAPP_PACKAGE = "com.sa.digitalpay";
	public static String PAYAPP_ACTIVITY = "com.sa.digitalpay.ecr.ECRActvity";
	//Transaction Request Types
	public static final String REQ_SALE = "C200";
	public static final String REQ_PREAUTH = "C201";
	public static final String REQ_PREAUTH_CAPTURE = "C202";
	public static final String REQ_REFUND = "C203";
	public static final String REQ_CASHADVANCE = "C204";
	public static final String REQ_NAQD = "C205";
	public static final String REQ_REVERSAL = "C400";
	public static final String REQ_ECHO_TEST="C902";

	/**
	 * Holds the print script that text, QR, image, feed and cut calls build up; it stays null
	 * until Initialize, and printByUtils returns without sending while it is null.
	 */
	private MEPrintScriptUtil printScriptUtil;
	/**
	 * Recreated on each SendRequest, Purchase and performTrans call.
	 */
	public ITransAPI transAPI;

	public static final String MADA_N910APP_PACKG_NAME = "com.tarang.payswiff";
	public final String MADA_PAYPOINTAPP_PACKG_NAME  = "sa.mobilepos.digitalpay";
	public final String MADA_N910APP_TRANS_CLASS = ".view.activities.LandingPageActivity";
	public final String MADA_PAYPOINTAPP_TRANS_CLASS = ".activites.HomeActivity";
	
	
	/**
	 * Host context: supplies the Context for toasts and the print utility, the activity for
	 * starting intents, and the event raising.
	 */
	private BA ba;
	private String eventName;


	public void Initialize(final BA ba,String eventname,Boolean targetN910)	{
		this.ba = ba;
		this.eventName = eventname.toLowerCase();


		// Resets the shared static targets, so a SetPayAppPackage or SetPayAppActivity call made
		// before Initialize is lost; call the setters afterwards.
		PAYAPP_PACKAGE = "com.sa.digitalpay";
		PAYAPP_ACTIVITY = "com.sa.digitalpay.ecr.ECRActvity";


		printScriptUtil = MEPrintScriptUtil.getInstance(ba.context);
	}

	public void SetPayAppPackage(final BA ba, String PackageName) {
		PAYAPP_PACKAGE = PackageName;
	}

	public void SetPayAppActivity (final BA ba,String Activity) {
		PAYAPP_ACTIVITY = Activity;
	}
	
	/**
	 * Takes an amount with a decimal point and sends it in minor units, so "12.50" and "12.5"
	 * go out as "1250". The amount is parsed before commas are stripped, so "1,000" makes
	 * Double.valueOf throw.
	 */
	public void SendRequest(String amount, String type, String command_ident ){
		Double am = Double.valueOf(amount);
		amount = amount.replaceAll(",","");
		// Rounding rather than truncating absorbs floating error: "0.29" gives 28.999999999999996
		// after multiplying, which Math.round turns into 29.
		amount = String.valueOf(Math.round(am * 100));
		// A zero or negative amount only shows a toast; no request is sent and no event is raised.
		if (am > 0) {
			BaseRequest baseRequest = new BaseRequest();
			transAPI = TransAPIFactory.createTransAPI(ba.activity);             //1 Create an instance of TransAPI.

			baseRequest.setPACKAGE_NAME(PAYAPP_PACKAGE);
			baseRequest.setCLASS_NAME(PAYAPP_ACTIVITY);
			baseRequest.setTransaction_type(type);
			baseRequest.setTransaction_amount(amount);
			baseRequest.setCommand_identifier(command_ident);
			ExecuteTrans(baseRequest);
		} else {
			Toast.makeText(ba.context, "Invalid amount", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sent as TRANS_TYPE in the print intent.
	 */
	final int TypePrint = 1;
	final int TypeScaner = 2;

	public void PrintLines(ArrayList<String> prLines, int qr_height, boolean smallf) {
		try {
			// Works on a copy, so the caller's list is only read.
			ArrayList<String> lines = new ArrayList<String>(prLines);
			TextFormat txtFormat = new TextFormat();
			
			txtFormat.setFontScale(FontScale.ORINARY);
			txtFormat.setAlignment(Alignment.LEFT);
			if (smallf)
				txtFormat.setEnFontSize(EnFontSize.FONT_12x24A);
			else
				txtFormat.setEnFontSize(EnFontSize.FONT_12x24BL);
			txtFormat.setSpaceScale(SpaceScale.NORMAL);
			txtFormat.setLinefeed(false);
			if (lines.size() > 0) {
				for(int j = 0; j <= lines.size() - 1; j ++) {
					String ln = lines.get(j);
					// The format is shared by all lines, so alignment goes back to LEFT before
					// each line; without this, a <center> line would leave the next plain line
					// centered.
					txtFormat.setAlignment(Alignment.LEFT);
					// Only the first tag found in this order is acted on. <left> and <center>
					// match case-sensitively, while <right> and <stretch> match in any case, and
					// <stretch> centers the line. Example: "<RIGHT>Total 10.00" prints "Total
					// 10.00" right-aligned.
					if (ln.contains("<left>")) {
						ln = ln.replace("<left>","");
						txtFormat.setAlignment(Alignment.LEFT);
					} else if (ln.contains("<center>")) {
						ln = ln.replace("<center>","");
						txtFormat.setAlignment(Alignment.CENTER);
					} else if (ln.toLowerCase().contains("<right>")) {
						ln = ln.replaceAll("(?i)<right>","");
						txtFormat.setAlignment(Alignment.RIGHT);
					} else if (ln.toLowerCase().contains("<stretch>")) {
						ln = ln.replaceAll("(?i)<stretch>","");
						txtFormat.setAlignment(Alignment.CENTER);
					}

					// A line marked <|qr> becomes a centered QR code of the rest of its text, so
					// "<center><|qr>ABC123" encodes "ABC123"; the text format's alignment is not
					// applied to it.
					if (ln.contains("<|qr>")) {
						ln = ln.replace("<|qr>", "");
						PrintQRCode(ln, qr_height);
					} else {
						printScriptUtil.addText(txtFormat, ln);
					}
				}
			}
			// Sends and clears the buffer once, after all lines. An exception thrown earlier skips
			// this step, so whatever was already added stays buffered for the next print.
			Printer_PrintBuffer();
		} catch (Exception ex) {

			BA.Log(ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * Sending runs first and clean follows, so the buffer is emptied even when sending fails,
	 * because printByUtils catches its own exceptions.
	 */
	public void Printer_PrintBuffer() {
		printByUtils();
		printScriptUtil.clean();
    }

	public void Printer_LineFeed(int count) {
		printScriptUtil.addPaperFeed(count);
	}

	public void Printer_CutPaper() {
		printScriptUtil.addPaperCut();
	}

	public void Printer_ClearBuffer() {
		printScriptUtil.clean();
	}

	public void Printer_addImage(Bitmap bmp, int top, int left) {
		try {
			ImageFormat iFormat = new ImageFormat();
			iFormat.setOffset(0);
			iFormat.setWidth(top);
			iFormat.setHeight(left);


			printScriptUtil.addImage(iFormat, bmp);
		} catch (Exception e) {
			e.printStackTrace();
			// Image errors are shown in a long toast as well as printed as a stack trace.
			Toast.makeText(ba.context, "IMG oops: " + e, Toast.LENGTH_LONG).show();
		}
	}


	public void PrintQRCode(String val, int qr_height) {
		try {
			TwoDimensionCodeFormat twoDiFormat = new TwoDimensionCodeFormat();
			twoDiFormat.setAlignment(Alignment.CENTER);
			twoDiFormat.setHeight(qr_height);
			twoDiFormat.setOffset(0);
			TwoDimensionCodeEncode code = TwoDimensionCodeEncode.QRCODE;

			twoDiFormat.setTwoDimensionCodeEncode(code);
			twoDiFormat.setQrCodeErrorCorrectionLevel(QRCodeErrorCorrectionLevel.LEVEL_1ST);

			printScriptUtil.addTwoDimensionCode(twoDiFormat, val);
			// Adds a one-line paper feed after each code.
			Printer_LineFeed(1);
		} catch (Exception ex) {
			BA.Log(ex.getMessage());
			ex.printStackTrace();
		}
    }

	String PRINT_PACKAGE = "com.newland.service";
	String PRINT_ACTION = "android.intent.action.NEWLAND.PRINT";

	final int RequestPrint = 11;
	final int RequestScaner = 12;
	/**
	 * Static, so the callback for the latest payment request replaces any earlier one across all
	 * instances.
	 */
	static IOnActivityResult b4aOAR;

	/**
	 * Sends the whole buffered script to the print service's package by action: text goes as
	 * PRINT_STR and images as the serializable PRINT_IMG extra, with RequestPrint as the request
	 * code. The result goes to the host activity, not to the paymentresult event.
	 */
	private void printByUtils() {
		try {
			if (printScriptUtil == null) {
				return;
			}
			Intent mintent = new Intent();
			mintent.setPackage(PRINT_PACKAGE);
			mintent.setAction(PRINT_ACTION);//定义Intent为隐式意图
			mintent.putExtra("TRANS_TYPE", TypePrint);
			mintent.putExtra("PRINT_STR", printScriptUtil.getPrint());
			Bundle mBundle = new Bundle();
			Serializable serializable = printScriptUtil.getPrintIMG();
			mBundle.putSerializable("PRINT_IMG", serializable);
			mintent.putExtras(mBundle);//设置数据
			ba.activity.startActivityForResult(mintent, RequestPrint);//调用打印服务完成打印

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills only the target, type and amount; performTrans adds the command identifier later.
	 */
	private BaseRequest getBaseRequest(String amount, String type){
		BaseRequest baseRequest = new BaseRequest();
		//Common Request parameters for Sale,Preauth,Preauth Capture,Refund and CashAdvance
		baseRequest.setPACKAGE_NAME(PAYAPP_PACKAGE);
		baseRequest.setCLASS_NAME(PAYAPP_ACTIVITY);

		baseRequest.setTransaction_type(type);
		baseRequest.setTransaction_amount(amount);

		return baseRequest;
	}

	private void performTrans(BaseRequest baseRequest) {
		transAPI = TransAPIFactory.createTransAPI(ba.activity);                             //1 Create an instance of TransAPI.

		// Every request sent through here carries the fixed identifier "000001" and is logged as
		// JSON before sending; SendRequest instead passes its caller's identifier straight to
		// ExecuteTrans.
		baseRequest.setCommand_identifier("000001");                                    //2 Set Command_Identifier
		BA.Log("MERCHANT_APP_LOGS:--> " + new Gson().toJson(baseRequest));              //3 Convert Request Object to JSON String and Log it
		ExecuteTrans(baseRequest);
	}

	/** Starts the payment app with the request as JSON and raises <event>_paymentresult with the returned extras. */
	private void ExecuteTrans(BaseRequest baseRequest){
		Intent mIntent = new Intent();
		// An explicit component intent, so only the configured package and class can receive the
		// request.
		mIntent.setClassName(baseRequest.getPACKAGE_NAME(), baseRequest.getCLASS_NAME());
		mIntent.setFlags(0);
		final Bundle mExtras = new Bundle();
		String post = new Gson().toJson(baseRequest);
		mExtras.putString("Request", post);
		mIntent.putExtras(mExtras);
		b4aOAR = new IOnActivityResult() {
			@Override
			public void ResultArrived(int resultCode, Intent data) {

				try {
					Map cmap = new Map();
					cmap.Initialize();
					// ResultCode is put first, so an extra with the same key overwrites it;
					// ActivityResult is put after the extras and always holds the activity result
					// code.
					cmap.Put("ResultCode",resultCode);

					// A null intent, or one without extras, gives a map holding only ResultCode
					// and ActivityResult.
					Bundle response = data != null ? data.getExtras() : null;
					if (response != null)
						for (String s : response.keySet()){
							cmap.Put(s,response.get(s));
						}
					cmap.Put("ActivityResult",resultCode);

					// If the host has no matching sub, the result is dropped without notice.
					if (ba.subExists(eventName + "_paymentresult")) {
						ba.raiseEventFromUI(null, eventName + "_paymentresult", cmap);
					}
				} catch (Exception ex) {
					BA.Log(ex.getMessage());
				}
			}
		};
		ba.startActivityForResult(b4aOAR,mIntent);
	}

	private void refundBaseRequest(BaseRequest baseRequest, String from) {
		// Adds the fixed RRN only when the type is REQ_REFUND; other types leave the request
		// unchanged.
		if (from.equalsIgnoreCase(REQ_REFUND)) {
			baseRequest.setRetrieval_reference_number("565656787878");
		}
	}

	private void reversalBaseRequest(BaseRequest baseRequest, String from) {
		// Clears the amount only for REQ_REVERSAL.
		if (from.equalsIgnoreCase(REQ_REVERSAL)) {
			baseRequest.setTransaction_amount("");
		}
	}

	public void displayEcrResult(ECRResponseModel responseModel, String message) {
		// Shows an untitled dialog with a transparent window background on the host activity.
		Dialog dialog = new Dialog(ba.activity);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setTitle("");
		dialog.show();
	}


	/**
	 * Same amount handling as SendRequest: "12.50" and "12.5" become "1250", and a comma in the input makes
	 * the parse throw.
	 */
	public void Purchase(String amount) {
		Double am = Double.valueOf(amount);
		amount = amount.replaceAll(",","");
		amount = String.valueOf(Math.round(am * 100));
		if (am > 0) {
			BaseRequest baseRequest = new BaseRequest();
			transAPI = TransAPIFactory.createTransAPI(ba.activity);             //1 Create an instance of TransAPI.

			baseRequest.setPACKAGE_NAME(PAYAPP_PACKAGE);
			baseRequest.setCLASS_NAME(PAYAPP_ACTIVITY);
			baseRequest.setTransaction_type(REQ_SALE);
			baseRequest.setTransaction_amount(amount);
			performTrans(baseRequest);
		} else {
			Toast.makeText(ba.context, "Invalid amount", Toast.LENGTH_SHORT).show();
		}
	}

	public void PreAuthorization(String amount) {
		validateAmount(REQ_PREAUTH, amount);
	}

	public void Refund(String amount, String RRN, String TxnDate) {
		// The amount is checked twice: here through isValidAmount, and again in
		// validateRefundTrans, which also checks the RRN and the date.
		if(isValidAmount(amount)) {
			performRefund(REQ_REFUND, RRN, TxnDate, amount);
		} else {
			Toast.makeText(ba.context, "Enter Amount", Toast.LENGTH_SHORT).show();
		}
	}

	private void performRefund(String Type, String RRN, String TxnDate, String Amount) {
		validateRefundTrans(RRN, TxnDate, Type, Amount);
	}

	public void Naqd(String amount) {
		if(isValidAmount(amount)) {
			performNaqd(REQ_NAQD, amount);
		} else {
			Toast.makeText(ba.context, "Invalid Amount", Toast.LENGTH_SHORT).show();
		}
	}

	private void performNaqd(String Type, String AmountNaqd) {
		validateNaqdAmount(AmountNaqd, Type, AmountNaqd);
	}

	public void Reversal() {
		BaseRequest baseRequest = new BaseRequest();
		// Targets the N910 package and its landing class rather than PAYAPP_PACKAGE and
		// PAYAPP_ACTIVITY, and sets no amount.
		baseRequest.setPACKAGE_NAME(MADA_N910APP_PACKG_NAME);
		baseRequest.setCLASS_NAME(MADA_N910APP_PACKG_NAME + MADA_N910APP_TRANS_CLASS);
		baseRequest.setTransaction_type(REQ_REVERSAL);

		performTrans(baseRequest);
	}

	private void validateAmount(String Type, String Amount) {
		// An input of only commas or only dots shows the toast. Any other non-numeric input makes
		// Double.valueOf throw out of this method.
		if (Amount.equalsIgnoreCase("") || Amount.replaceAll(",", "").trim().length() == 0 || Amount.replaceAll("\\.", "").trim().length() == 0) {
			Toast.makeText(ba.context, "Enter amount", Toast.LENGTH_SHORT).show();
		} else {
			// Digits are kept as typed once the separators are stripped, so "1,234.50" is sent as
			// "123450".
			Amount = Amount.replace(".","").replace(",","");
			Double amount = Double.valueOf(Amount.replaceAll(",", ""));
			if (amount > 0) {
				BaseRequest baseRequest = getBaseRequest(Amount, Type);
				refundBaseRequest(baseRequest, Type);
				reversalBaseRequest(baseRequest, Type);
				performTrans(baseRequest);
			} else {
				Toast.makeText(ba.context, "Enter amount", Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void validateNaqdAmount(String AmountNaqd, String Type, String Amount) {
		// Both values start at zero, so an empty string falls through to the Enter Amount or Enter
		// Naqd Amount toast instead of throwing.
		Double amount = 0.00, amountNaqd = 0.00;
		if (!Amount.equalsIgnoreCase("") && Amount.replaceAll(",", "").trim().length() != 0 && Amount.replaceAll("\\.", "").trim().length() != 0) {
			Amount = Amount.replace(".","").replace(",","");
			amount = Double.valueOf(Amount.replaceAll(",", ""));
		}
		if (!TextUtils.isEmpty(AmountNaqd)) {
			AmountNaqd = AmountNaqd.replace(".","").replace(",","");
			amountNaqd = Double.valueOf(AmountNaqd.replaceAll(",", ""));
		}
		if (amount > 0) {
			if (amountNaqd > 0) {
				// The request carries Amount after its separators are stripped, so "50.00" goes
				// out as "5000".
				BaseRequest baseRequest = getBaseRequest(Amount, Type);
				performTrans(baseRequest);
			} else {
				Toast.makeText(ba.context, "Enter Naqd Amount", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(ba.context, "Enter Amount", Toast.LENGTH_SHORT).show();
		}
	}

	private boolean isValidAmount(String Amount) {
		// A null or empty input gives false; "0.00" strips to "000" and parses to 0, which is also
		// false; non-numeric text throws NumberFormatException.
		Double amount = 0.00;
		if (!TextUtils.isEmpty(Amount)) {
			Amount = Amount.replace(".","").replace(",","");
			amount = Double.valueOf(Amount.replaceAll(",", ""));
		}
		return amount > 0;
	}

	private void validateRefundTrans(String RRN, String TxnDate, String Type, String Amount) {
		Double amount = 0.00;
		if (!TextUtils.isEmpty(Amount)) {
			Amount = Amount.replace(".","").replace(",","");
			amount = Double.valueOf(Amount.replaceAll(",", ""));
		}
		if (amount > 0) {
			// The RRN must be exactly 12 characters and TxnDate exactly 6; TxnDate is only checked
			// and is not placed in the request.
			if (!TextUtils.isEmpty(RRN) && RRN.length() == 12) {
				if (!TextUtils.isEmpty(TxnDate) && TxnDate.length() == 6) {
					BaseRequest baseRequest = getBaseRequest(Amount, Type);
					baseRequest.setRetrieval_reference_number(RRN);
					performTrans(baseRequest);
				} else {
					Toast.makeText(ba.context, "Enter Transaction Date and should be 6", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(ba.context, "Enter RRN and should be at least 12 digits", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(ba.context, "Enter Amount", Toast.LENGTH_SHORT).show();
		}
	}
}
