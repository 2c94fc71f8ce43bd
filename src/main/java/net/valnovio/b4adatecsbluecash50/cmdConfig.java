/*
 * Reads and writes the configuration of a fiscal printer through an SDK printer object that is
 * handed in at construction and used by every method. Most settings go through Command255Read,
 * which takes a cmd255Name key and an index string and returns a response whose "VarValue" field
 * holds the value, or through Command255Write, which takes the same key and index plus the new
 * value as text. The index is empty for single settings and holds a decimal number for indexed
 * tables such as header, footer, department, item group or unit entries. Invoice ranges, logo and
 * stamp uploads, the stamp operation, the external display and the clock use separate numbered
 * printer commands instead. Nothing is cached here, so each getter issues a new read through the
 * printer.
 */
package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalResponse;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;
import com.mirivo.bluecashSDK.sdk.model.FiscalProtocolC.cmd255Name;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Each instance holds only the printer reference, so several wrappers can share one printer
 * object, and the nested DateTime class extends this one.
 */
public class cmdConfig {


	/**
	 * The printer every method talks to; it is set once in the constructor and never null-checked,
	 * so a null printer fails with a NullPointerException on the first command.
	 */
	private FMP_P6X_BGR printer;

	public cmdConfig(FMP_P6X_BGR pr) {
		printer = pr;
	}

	/*
	 * //Command255Read //Command255Write
	 */

	/**
	 * GetPrnQuality
	 * 
	 * @return
	 * @throws IOException
	 * @throws FiscalException
	 */
	public int getPrnQuality() throws IOException, FiscalException {
		// The result is the integer in the VarValue field of the PrnQuality read, which is a
		// single setting and so uses an empty index.
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.PrnQuality, "");
		int v = res.getInt("VarValue");
		return v;
	}

	/**
	 * SetPrnQuality 0 - Printer default 1 - Darker 2 - Lighter
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setPrnQuality(int v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		// The value is sent as decimal text, so 2 becomes "2"; no range check is done here, so the
		// printer alone decides whether values outside 0..2 are accepted.
		printer.Command255Write(cmd255Name.PrnQuality, "", String.valueOf(v));
	}

	/**
	 * GetBarcodePrint
	 * 
	 * @return
	 * @throws IOException
	 * @throws FiscalException
	 */
	public boolean isBarcodePrint() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.BarcodePrint, "");
		int v = res.getInt("VarValue");

		// Only a stored value of exactly 1 maps to true; 0 and any other code, such as 2, give
		// false.
		boolean b = v == 1 ? true : false;

		return b;
	}

	/**
	 * 
	 * SetBarcodePrint
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setBarcodePrint(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		// The flag is written as "1" or "0", which matches the getter treating only 1 as true.
		printer.Command255Write(cmd255Name.BarcodePrint, "", v ? "1" : "0");
	}

	/**
	 * GetLogoPrint
	 * 
	 * @return
	 * @throws IOException
	 * @throws FiscalException
	 */
	public boolean isLogoPrint() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.LogoPrint, "");
		int v = res.getInt("VarValue");

		boolean b = v == 1 ? true : false;

		return b;
	}

	/**
	 * SetLogoPrint
	 * 
	 * @param v
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setLogoPrint(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.LogoPrint, "", v ? "1" : "0");
	}

	/**
	 * isPrintLogoAfter
	 * 
	 * @return
	 * @throws IOException
	 * @throws FiscalException
	 */
	public boolean isPrintLogoAfter() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.LogoPrintAfterFooter, "");
		int v = res.getInt("VarValue");

		boolean b = v == 1 ? true : false;

		return b;
	}

	/**
	 * setPrintLogoAfter
	 * 
	 * @param v
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setPrintLogoAfter(boolean v) throws IOException, FiscalException {
		// The flag uses the same "1"/"0" encoding as the other switches; the getter above reads it
		// back under the LogoPrintAfterFooter key.
		printer.Command255Write(cmd255Name.LogoPrintAfterFooter, "", v ? "1" : "0");
	}

	/**
	 * GetForeignPrint
	 * 
	 * @return
	 * @throws IOException
	 * @throws FiscalException
	 */
	public int getForeignPrint() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.ForeignPrint, "");
		// The raw code is returned without mapping, so callers get 0 to 3 as listed on the setter
		// rather than an enum.
		return res.getInt("VarValue");
	}

	/**
	 * SetForeignPrint 0 No print 1 Exchange rate 2 Local price 3 MSRP
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setForeignPrint(int v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.ForeignPrint, "", String.valueOf(v));
	}

	/**
	 * GetEcrExtendedReceipt
	 * 
	 * @return
	 * @throws IOException
	 * @throws FiscalException
	 */
	public boolean isExtendedReceipt() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.EcrExtendedReceipt, "");
		int v = res.getInt("VarValue");

		boolean b = v == 1 ? true : false;

		return b;
	}

	/**
	 * SetEcrExtendedReceipt
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setExtendedReceipt(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.EcrExtendedReceipt, "", v ? "1" : "0");
	}

	/**
	 * GetBarCodeHeight
	 * 
	 * @return
	 * @throws IOException
	 * @throws FiscalException
	 */
	public int getBarcodeHeight() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.BarCodeHeight, "");
		// The height comes back as a plain int; the [1..255] range given on the setter is not
		// checked on either side here.
		return res.getInt("VarValue");
	}

	/**
	 * SetBarCodeHeight [1..255]
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setBarcodeHeight(int v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.BarCodeHeight, "", String.valueOf(v));
	}

	/**
	 * GetCondensedPrint
	 * 
	 * @return
	 * @throws IOException
	 * @throws FiscalException
	 */
	public boolean isCondensedPrint() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.CondensedPrint, "");
		int v = res.getInt("VarValue");

		// This uses the same 1-means-true rule as the other boolean getters.
		boolean b = v == 1 ? true : false;

		return b;
	}

	/**
	 * SetCondensedPrint
	 * 
	 * @param v
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setCondensedPrint(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.CondensedPrint, "", v ? "1" : "0");
	}

	/**
	 * GetDublReceipt SetDublReceipt
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */

	public boolean isDuplicateRec() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.DublReceipts, "");
		int v = res.getInt("VarValue");

		boolean b = v == 1 ? true : false;

		return b;
	}

	public void setDuplicateRec(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		// Duplicate receipts use the same "1"/"0" switch encoding.
		printer.Command255Write(cmd255Name.DublReceipts, "", v ? "1" : "0");
	}

	/**
	 * GetEmptyLineAfterTotal SetEmptyLineAfterTotal
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */

	public boolean isEmptyLineAfterTotal() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.EmptyLineAfterTotal, "");
		int v = res.getInt("VarValue");

		boolean b = v == 1 ? true : false;

		return b;
	}

	public void setEmptyLineAfterTotal(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.EmptyLineAfterTotal, "", v ? "1" : "0");
	}

	/**
	 * GetEnableNearPaperEnd SetEnableNearPaperEnd
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */

	public boolean isNearPaperEndEnabled() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.EnableNearPaperEnd, "");
		int v = res.getInt("VarValue");

		boolean b = v == 1 ? true : false;

		return b;
	}

	public void setNearPaperEndEnabled(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		// The same "1"/"0" switch encoding is used for the near-paper-end setting.
		printer.Command255Write(cmd255Name.EnableNearPaperEnd, "", v ? "1" : "0");
	}

	public boolean isDoveritelPrint() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.DoveritelPrint, "");
		int v = res.getInt("VarValue");

		boolean b = v == 1 ? true : false;

		return b;
	}

	public void setDoveritelPrint(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.DoveritelPrint, "", v ? "1" : "0");
	}

	public boolean isVatPrint() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.VatPrintEnable, "");
		int v = res.getInt("VarValue");

		boolean b = v == 1 ? true : false;

		return b;
	}

	public void setVatPrint(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.VatPrintEnable, "", v ? "1" : "0");
	}

	public boolean isPluDailyClearing() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.EcrPluDailyClearing, "");
		int v = res.getInt("VarValue");

		boolean b = v == 1 ? true : false;

		return b;
	}

	public void setPluDailyClearing(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.EcrPluDailyClearing, "", v ? "1" : "0");
	}

	public boolean isEcrConnectedGroupsReport() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.EcrConnectedGroupsReport, "");
		int v = res.getInt("VarValue");

		boolean b = v == 1 ? true : false;

		return b;
	}

	public void setEcrConnectedGroupsReport(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.EcrConnectedGroupsReport, "", v ? "1" : "0");
	}

	public boolean isEcrConnectedCashReport() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.EcrConnectedCashReport, "");
		int v = res.getInt("VarValue");

		boolean b = v == 1 ? true : false;

		return b;
	}

	public void setEcrConnectedCashReport(boolean v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.EcrConnectedCashReport, "", v ? "1" : "0");
	}

	// CurrNameLocal
	public String getCurrNameLocal() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.CurrNameLocal, "");
		// The currency name is returned as the response string with no parsing, and the setter
		// sends the caller's string unchanged.
		String v = res.get("VarValue");
		return v;
	}

	public void setCurrNameLocal(String v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.CurrNameLocal, "", v);
	}

	// CurrNameForeign
	public String getCurrNameForeign() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.CurrNameForeign, "");
		String v = res.get("VarValue");
		return v;
	}

	public void setCurrNameForeign(String v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.CurrNameForeign, "", v);
	}

	// ExchangeRate
	public String getExchangeRate() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.ExchangeRate, "");
		// The exchange rate stays a string both ways, so its decimal format is whatever the
		// printer returns and whatever the caller passes to the setter.
		String v = res.get("VarValue");
		return v;
	}

	public void setExchangeRate(String v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.ExchangeRate, "", v);
	}

	// InvoiceRangeEnd
	public long getInvoiceIntervalEnd() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.InvoiceRangeEnd, "");
		// The value is read as a long, matching the range of the long setter.
		long v = res.getLong("VarValue");
		return v;
	}

	public void setInvoiceIntervalEnd(long v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		// The long is written in decimal form, for example 1234 becomes "1234", so any leading
		// zeros the printer might want must be produced by the printer itself.
		printer.Command255Write(cmd255Name.InvoiceRangeEnd, "", String.valueOf(v));
	}

	// InvoiceRangeBeg
	public long getInvoiceIntervalStart() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.InvoiceRangeBeg, "");
		// Read as a long, the same as getInvoiceIntervalEnd.
		long v = res.getLong("VarValue");
		return v;
	}

	public void setInvoiceIntervalStart(long v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		printer.Command255Write(cmd255Name.InvoiceRangeBeg, "", String.valueOf(v));
	}

	// Header
	public String getHeaderLine(int idx) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		// The line number becomes the index string, so idx 3 reads entry "3" of the Header table;
		// which indexes exist depends on the printer.
		res = printer.Command255Read(cmd255Name.Header, String.valueOf(idx));
		String v = res.get("VarValue");
		return v;
	}

	public void setHeaderLine(int idx, String v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		// Writes one header line at the given index; each line is written separately, so setting
		// several lines takes one call per line.
		printer.Command255Write(cmd255Name.Header, String.valueOf(idx), v);
	}

	// Footer
	public String getFooterLine(int idx) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.Footer, String.valueOf(idx));
		String v = res.get("VarValue");
		return v;
	}

	public void setFooterLine(int idx, String v) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		// Footer lines use the same index scheme as header lines.
		printer.Command255Write(cmd255Name.Footer, String.valueOf(idx), v);
	}

	/**
	 * 
	 * @return
	 * @throws IOException
	 * @throws FiscalException
	 */
	public InvoiceInterval GetInvoiceInterval() throws IOException, FiscalException {
		ArrayList<String> IDs = new ArrayList<String>();
		// Unlike getInvoiceIntervalStart and getInvoiceIntervalEnd, which read InvoiceRangeBeg and
		// InvoiceRangeEnd one at a time, this single command returns start, end and current
		// together, and all three are read as long.
		FiscalResponse res = printer.command66Variant2Version0();
		InvoiceInterval restadr = new InvoiceInterval(res.getLong("start"), res.getLong("end"),
				res.getLong("current"));
		return restadr;
	}

	/**
	 * SetInvoiceInterval
	 * 
	 * @param start
	 * @param end
	 * @throws IOException
	 * @throws FiscalException
	 */
	public long setInvoiceInterval(String start, String end) throws IOException, FiscalException {
		// The "current" field is parsed with Long.valueOf, so "0001234" gives 1234, while an empty
		// or non-numeric field throws NumberFormatException.
		return Long.valueOf(printer.command66Variant0Version0(start, end).getString("current"));
	}

	/**
	 * Command66Variant1Version0
	 * 
	 * @param start
	 * @throws IOException
	 * @throws FiscalException
	 */
	public int setExInvoiceInterval(String start) throws IOException, FiscalException {
		// The current number is parsed as an Integer here, not a long, so a value above 2147483647
		// throws NumberFormatException even though setInvoiceInterval would accept it.
		return Integer.valueOf(printer.command66Variant1Version0(start).getString("current"));
	}

	/**
	 * Nwldr START
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void logoStartLoad() throws IOException, FiscalException {
		// The START, UPDATE and RESTART keywords go through variant 1 of command 202, whose
		// response is not used, while data chunks and STOPP go through variant 0, whose response
		// carries a checksum.
		printer.command202Variant1Version0("START");
	}

	/**
	 * Nwldr STOPP
	 * 
	 * @return int
	 * @throws IOException
	 * @throws FiscalException
	 */
	public int logoStopLoad() throws IOException, FiscalException {
		// The response key is read exactly as spelled, "Chechsum", so the spelling must match the
		// field name the SDK returns.
		return printer.command202Variant0Version0("STOPP").getInt("Chechsum");
	}

	/**
	 * Nwldr Data
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public int logoDataLoad(String value) throws IOException, FiscalException {
		// Each data chunk is passed to the printer as is, and the checksum returned is the one
		// from that single call's response.
		return printer.command202Variant0Version0(value).getInt("Chechsum");
	}

	/**
	 * Nwldr UPDATE
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void logoUpdate() throws IOException, FiscalException {
		printer.command202Variant1Version0("UPDATE");
	}

	/**
	 * Nwldr RESTART
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void logoRestart() throws IOException, FiscalException {
		printer.command202Variant1Version0("RESTART");
	}

	/**
	 * Stwldr START
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void stampStartLoad() throws IOException, FiscalException {
		// Stamp loading follows the same keyword scheme as logo loading, but on command 203
		// instead of 202.
		printer.command203Variant1Version0("START");
	}

	/**
	 * Stwldr STOPP
	 * 
	 * @return int
	 * @throws IOException
	 * @throws FiscalException
	 */
	public int stampStopLoad() throws IOException, FiscalException {
		// The STOPP checksum is read from the same "Chechsum" key as in the logo methods.
		return printer.command203Variant0Version0("STOPP").getInt("Chechsum");
	}

	/**
	 * Stwldr Data
	 * 
	 * @return int
	 * @throws IOException
	 * @throws FiscalException
	 */
	public int stampDataLoad(String value) throws IOException, FiscalException {
		return printer.command203Variant0Version0(value).getInt("Chechsum");
	}

	/**
	 * Stwldr UPDATE
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void stampUpdate() throws IOException, FiscalException {
		printer.command203Variant1Version0("UPDATE");
	}

	/**
	 * Stwldr RESTART
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void stampRestart() throws IOException, FiscalException {
		printer.command203Variant1Version0("RESTART");
	}

	/**
	 * STAmp operation
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void StampOperation(String pPassword, String pStampLine) throws IOException, FiscalException {
		// The password and the stamp line are passed straight to command 127 with no checks here.
		printer.command127Variant0Version0(pPassword, pStampLine);
	}

	/**
	 * Sets the Department Name
	 * 
	 * @param pDeptalNo
	 *            Department Number
	 * @param pDepartmentName
	 *            Department Name 0 - 20 characters with padded spaces
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setDepartmentName(int pDeptalNo, String pDepartmentName)
			throws IOException, FiscalException {
		// The department number becomes the decimal index; the name is not padded or trimmed here,
		// so the caller must supply the 0 to 20 character form given above.
		printer.Command255Write(cmd255Name.Dept_name, String.valueOf(pDeptalNo), pDepartmentName);
	}

	/**
	 * Sets the Department Price
	 * 
	 * @param pDeptalNo
	 *            Department Number
	 * @param pDepartmentPrice
	 *            Price for the Department 8 - 20 characters with padded spaces (as
	 *            string currency, i.e "0000000000.99"
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setDepartmentPrice(int pDeptalNo, String pDepartmentPrice)
			throws IOException, FiscalException {
		// The price string is sent exactly as given, so the caller must build the padded currency
		// text itself.
		printer.Command255Write(cmd255Name.Dept_price, String.valueOf(pDeptalNo), pDepartmentPrice);
	}

	/**
	 * Set Department VAT
	 * 
	 * @param pDeptalNo
	 *            Department Number
	 * @param pDepartmentDeptVAT
	 *            "A"
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setDepartmentDeptVAT(int pDeptalNo, String pDepartmentDeptVAT)
			throws IOException, FiscalException {
		printer.Command255Write(cmd255Name.Dept_vat, String.valueOf(pDeptalNo), pDepartmentDeptVAT);
	}

	/**
	 * Gets the Item Group Name
	 * 
	 * @param pItemGroupsNo
	 *            Item Group Number
	 * @throws IOException
	 * @throws FiscalException
	 */
	public String getItemGroupName(int pItemGroupsNo) throws IOException, FiscalException {
		// Unlike most getters here, the response is used directly without a placeholder
		// FiscalResponse.
		FiscalResponse res = printer.Command255Read(cmd255Name.ItemGroups_name, String.valueOf(pItemGroupsNo));
		return res.get("VarValue");
	}

	/**
	 * Set the Item Groups Name
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setItemGroupName(String pItemGroupsNo, String pItemGroupsName)
			throws IOException, FiscalException {
		// Unlike getItemGroupName, which takes an int, the group number here is a string that
		// becomes the index unchanged, so "01" and "1" are sent as different text.
		printer.Command255Write(cmd255Name.ItemGroups_name, pItemGroupsNo, pItemGroupsName);
	}

	/*
	 * Unit_name
	 * 
	 */
	public String getUnitName(int i) throws IOException, FiscalException {
		// The read is delegated to a new cmdInfo built on the same printer for each call, while
		// the setter below writes Unit_name directly.
		cmdInfo c = new cmdInfo(printer);
		return c.getUnitName(i);
	}

	public void setUnitName(String v_i, String v) throws IOException, FiscalException {
		printer.Command255Write(cmd255Name.Unit_name, v_i, v);
	}

	/**
	 * Gets the Print Font Type
	 * 
	 * @return
	 * @throws IOException
	 * @throws FiscalException
	 */
	public int getPrintFontType() throws IOException, FiscalException {
		FiscalResponse res = printer.Command255Read(cmd255Name.PrintFontType, "");
		int v = res.getInt("VarValue");
		return v;
	}

	/**
	 * Sets the Print Font Type
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setPrintFontType(int pPrintFontType) throws IOException, FiscalException {
		printer.Command255Write(cmd255Name.PrintFontType, "", String.valueOf(pPrintFontType));
	}

	/**
	 * Use internal display FALSE TRUE ( Default )
	 * 
	 * @param pEnabled
	 * @throws IOException
	 * @throws FiscalException
	 */
	public void setUseInternalClientDisplay(boolean pEnabled) throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		// the printer setting is inverted: 0 means the internal display is used
		printer.Command255Write(cmd255Name.DontUseInternalClientDisplay, "", pEnabled ? "0" : "1");
	}

	/**
	 * Use internal display FALSE TRUE ( Default )
	 * 
	 * @throws IOException
	 * @throws FiscalException
	 */
	public boolean isUseInternalClientDisplay() throws IOException, FiscalException {
		FiscalResponse res = new FiscalResponse(0);
		res = printer.Command255Read(cmd255Name.DontUseInternalClientDisplay, "");
		int v = res.getInt("VarValue");

		// The stored value is inverted back: 0 gives true, and any other value, including 1, gives
		// false.
		return v == 0;
	}

	public void clearsExternalDisplay() throws IOException, FiscalException {
		// Clears the external display with command 33, which takes no arguments.
		printer.command33ariant0Version0();
	}

	public void externalDisplayWrite(String line, String line2) throws IOException, FiscalException {
		// Each line is sent only when non-empty, so passing "" leaves that display line untouched;
		// a null argument throws NullPointerException. The first line uses command 47 and the
		// second uses command 35.
		if (!line.isEmpty()) {
			printer.command47Variant0Version0(line);
		}

		if (!line2.isEmpty()) {
			printer.command35Variant0Version0(line2);
		}

	}

	/**
	 * DateTime Class
	 *
	 */
	public static class DateTime extends cmdConfig {
		/**
		 * The parent's printer field is private, so the subclass keeps its own reference, which
		 * points to the same object passed to super.
		 */
		private FMP_P6X_BGR printer;

		public DateTime(FMP_P6X_BGR pr) {
			super(pr);
			printer = pr;
		}

		/**
		 * The result is the raw "dateTime" field of command 62; getDate and getTime split it on a
		 * single space.
		 */
		public String getDateTime() throws FiscalException, IOException {
			String restadr = "";
			FiscalResponse res = printer.command62Variant0Version0();
			restadr = res.get("dateTime");
			return restadr;
		}

		public String getDate() throws IOException, FiscalException {
			// Index 0 is the part before the first space, so a value shaped "dd-MM-yy HH:mm:ss"
			// yields its dd-MM-yy part.
			String dt = getDateTime().split(" ")[0];
			return dt;
		}

		public String getTime() throws IOException, FiscalException {
			// Index 1 is the part after the first space; if the response has no space, this throws
			// ArrayIndexOutOfBoundsException.
			String dt = getDateTime().split(" ")[1];
			return dt;
		}

		/**
		 * Datetime in the following format: "dd-MM-yy HH:mm:ss"
		 * 
		 * @param dt
		 * @throws IOException
		 * @throws FiscalException
		 * @throws ParseException
		 */
		public void setDateTime(String dt) throws IOException, FiscalException, ParseException {
			// Parsing is used only as a format check before sending: a non-matching string throws
			// ParseException and nothing is sent. SimpleDateFormat is lenient by default, so an
			// out-of-range month or day rolls over instead of failing. parse(String) may also stop
			// before the end of the text, so trailing characters after a valid prefix pass the
			// check. The parsed Date is discarded, and the original string is what goes to command
			// 61.
			final SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
			sdf.parse(dt);
			printer.command61Variant0Version0(dt);
		}

	} // DateTime
	

	/**
	 * Holds the three invoice numbers from GetInvoiceInterval; the fields are set only in the
	 * constructor, so an instance never changes after it is created.
	 */
	public static class InvoiceInterval {
		/**
		 * start and end bound the invoice range, and currentInvoice is the number the printer
		 * reported as current.
		 */
		private long start, end, currentInvoice;

		public InvoiceInterval(long iStart, long iEnd, long iCurrentInvoice) {
			this.start = iStart;
			this.end = iEnd;
			this.currentInvoice = iCurrentInvoice;

		}

		/**
		 * The string getters use String.valueOf, so no padding is added; a start of 1 gives "1",
		 * not a fixed-width field.
		 */
		public String getsStart() {
			return String.valueOf(this.start);
		}

		public String getsEnd() {
			return String.valueOf(this.end);
		}

		public long getStart() {
			return this.start;
		}

		public long getEnd() {
			return this.end;
		}

		public long getCurrentInvoice() {
			return this.currentInvoice;
		}

		/**
		 * Returns the same value as getCurrentInvoice, as decimal text.
		 */
		public String getsCurrentInvoice() {
			return String.valueOf(this.currentInvoice);
		}

	}

} // cmdConfig
