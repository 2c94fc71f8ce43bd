/*
 * Sends receipt printing commands through a printer object: free text with style flags, paper feed
 * and cut, cash in and out, barcodes and separator lines. Booleans are sent as "1" or "0" and
 * enums by their ordinal, so the order of the constants in AlignmentType, SeparatingLine and
 * BarcodeType is part of what the printer receives. FiscalTransaction reads the current receipt's
 * state once, in its constructor. CashInfo carries the three cash totals that cashInCashOut
 * returns.
 */
package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalResponse;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.IOException;

public class cmdReceipt {
	/**
	 * Protected so that FiscalTransaction can inherit it.
	 */
	protected FMP_P6X_BGR printer;

	public cmdReceipt(FMP_P6X_BGR printer) {
		this.printer = printer;
	}

	/**
	 * Leaves printer null; the command methods need an instance built with the printer
	 * constructor.
	 */
	public cmdReceipt() { }
	//prints free text with the given style flags and alignment
	public void printFreeText(String text, boolean Bold, boolean Italic, boolean DoubleWidth,
			boolean DoubleHeigth, AlignmentType Alignment) throws IOException, FiscalException {
		// Example: bold, not italic, double width, not double height and alignmentCenter sends the
		// flags "1", "0", "1", "0" and the alignment "1".
		printer.command54Variant1Version0(text, Bold ? "1" : "0", 
				Italic ? "1" : "0", DoubleWidth ? "1" : "0", DoubleHeigth ? "1" : "0",
				String.valueOf(Alignment.ordinal()));
	}
	public void paperFeed(int lines) throws IOException, FiscalException {
		printer.command44Variant0Version0(String.valueOf(lines));
	}
	public void paperCutting() throws IOException, FiscalException {
		FiscalResponse r = new FiscalResponse(0);
		printer.command46Variant0Version0();
		
	}
	
	public CashInfo cashInCashOut(final Double amount,boolean withText) throws IOException, FiscalException{
		// The type code comes from the sign and withText: a positive amount with text gives "2", a
		// negative amount gives "1", or "3" with text, and zero or a positive amount without text
		// stays "0".
		String type = "0";
		Double ammount = amount;
		if (amount>0 && withText){
			type= "2";
		}		
		if (amount<0){
			type= withText?"3":"1";
			// Only the absolute value is sent, since the sign is already carried by the type:
			// -12.5 with text goes out as type "3" and "12.5".
			ammount =  Math.abs(amount);

		}
		FiscalResponse r  = printer.command70Variant0Version0(type, ammount.toString());
		// The three totals come from the response fields cashSum, cashIn and cashOut.
		return new CashInfo(r.getDouble("cashSum"),r.getDouble("cashIn"),r.getDouble("cashOut"));
		
	}
    public void printBarcode(BarcodeType barcodetype,String barcodeData,int barcodeHeigth) throws IOException, FiscalException{
    	// QR and both PDF417 kinds use the Variant1 command with data and height. Every other kind
    	// sends ordinal plus one with an empty third argument and no height, for example EAN8 as
    	// "1" and Interleave as "5".
    	if (barcodetype==BarcodeType.QRcode ||
    		barcodetype==BarcodeType.PDF417trunc	||
    		barcodetype==BarcodeType.PDF417normal)
    		printer.command84Variant1Version0(barcodeData, String.valueOf(barcodeHeigth));
    	else			
    		printer.command84Variant0Version0(String.valueOf(barcodetype.ordinal()+1), barcodeData,"");
    }
    public void printSeparatingLine(SeparatingLine separatingLine) throws IOException, FiscalException{
    	// The ordinal is the code sent, so dash goes out as "1" and text as "4".
    	printer.command92Variant0Version0(String.valueOf(separatingLine.ordinal()));
    }
	
	//state of the current receipt, read from the printer
	public static class FiscalTransaction extends cmdReceipt {
		private Boolean IsOpen;
		private OpenedReceiptType receiptType;
		private int RecNumber;
		private int Items;
		private String Amount;
		private String Payed;
		

		public OpenedReceiptType getReceiptType() {
			return receiptType;
		}

		
		/**
		 * The printer is queried here and nowhere else, so each getter returns this snapshot; a
		 * fresh state needs a new FiscalTransaction.
		 */
		public FiscalTransaction(FMP_P6X_BGR printer) throws IOException, FiscalException {
			super(printer);
			FiscalResponse r = printer.command76Variant0Version0();
			int n=r.getInt("isOpen");
			IsOpen = n>0;
			// The raw isOpen value indexes the constants directly, so 0 gives ReceiptIsClosed and
			// 1 gives NormalReceipt; a value past NonFiscal throws ArrayIndexOutOfBoundsException.
			receiptType=OpenedReceiptType.values()[n];	
			RecNumber = r.getInt("number");
			Items = r.getInt("items");
			Amount = r.get("amount");
			Payed = r.get("payed");
		}

		public boolean isOpen() {			
			return IsOpen;
		}

		public int getNumber() {
			return RecNumber;
		}
		public String getNumberAsString(){
			return String.valueOf(RecNumber);
		}

		/**
		 * Parses the stored text on every call with Double.valueOf, which throws
		 * NumberFormatException on text that is not a number.
		 */
		public Double getAmount() {
			return Double.valueOf(Amount);
		}
		public String getAmountAsString() {
			return Amount;
		}

		public Double getPaid() {
			return Double.valueOf(Payed);
		}
		public String getPaidAsString() {
			return Payed;
		}
		/**
		 * Example: an amount of "10.00" with "4.50" paid gives 5.5.
		 */
		public Double getNotPaid(){
			return getAmount()-getPaid();
		}
		
		/**
		 * The order of these constants must match the isOpen codes read in the constructor, since
		 * the code is used as an array index.
		 */
		public enum OpenedReceiptType {

	        ReceiptIsClosed,
	        NormalReceipt,
	        StornoOperatorMistake,
	        StornoRrefund,
	        StornoTaxReduction,
	        NonFiscal
	       
	    }
	}
	public static class CashInfo{
		private double cashSum;
		private double cashIn;
		private double cashOut;
		public CashInfo(double cashSum, double cashIn, double cashOut) {
			this.cashSum = cashSum;
			this.cashIn = cashIn;
			this.cashOut = cashOut;
		}
		public double getCashSum() {
			return cashSum;
		}
		public void setCashSum(double cashSum) {
			this.cashSum = cashSum;
		}
		public double getCashIn() {
			return cashIn;
		}
		public void setCashIn(double cashIn) {
			this.cashIn = cashIn;
		}
		public double getCashOut() {
			return cashOut;
		}
		public void setCashOut(double cashOut) {
			this.cashOut = cashOut;
		}		
		
	}
	public static enum SeparatingLine{
		not_used,
		dash,
		dash_space,
		equal,
		text
	}
	public static enum AlignmentType {
		alignmentLeft,
		alignmentCenter,
		alignmentLeftRight
	}
    public static enum BarcodeType
    {
        EAN8,
        EAN13,
        Code128,
        QRcode,
        Interleave,
        PDF417trunc,
        PDF417normal,
    }
}
