package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;

public class printermercury extends B4AClass.ImplB4AClass implements BA.SubDelegator{

	public int protocolMode = 0;
	
	public printermain._tconnectionparameters connectionParameters = null;
	public printermain._tdeviceparameters deviceParameters = null;
	public String charsetName = "";
	public ByteConverter converter = null;
	
	public int _attr_item = 0;
	public int _attr_itemname = 0;
	public int _attr_itemprice = 0;
	public int _attr_itemqtty = 0;
	public int _attr_itemvat = 0;
	
	public int _attr_paycash = 0;
	public int _attr_paycard = 0;
	public int _attr_paymentprop = 0;
	public int _attr_paymenttype = 0;

	public void executeTask() throws Exception{
			new ResumableSub_ExecuteTask(this).resume(ba, null);		
	}
			
	public String initDeviceNames() throws Exception{
		fiscalDeviceName1 = encodeText("Меркурий 119Ф ОФД 1.00 Serial", countries.russiaIndex); 
		fiscalDeviceName2 = encodeText("Меркурий 119Ф ОФД 1.05 Serial", countries.russiaIndex);
		return "";
	}
	/**
	 * Pads in nine-space steps, then cuts to exactly l characters, so longer text is truncated
	 * too; null counts as empty. For example, "Tea" with l=5 gives "Tea  ".
	 */
	public String padToLength(String s, int l) throws Exception{
			if (s == null) {
				s = "";
			}
			while (s.length() < l)
				s = s + "         "; 
			return s.substring(0, l); 	
	}
	public void fiscalOpen(printermain._tprnjobfiscalopen job) throws Exception {
		new ResumableSub_FiscalOpen(this,job).resume(ba, null);
	}
	
	/**
	 * Amounts go out in hundredths, so 12.34 becomes 1234. Bank, card and taln payments all go
	 * into the card amount. A pay type outside the four known ones sends zero for both.
	 */
	public String fiscalPayment(printermain._tprnjobfiscalpayment job) throws Exception {
			double pCash = 0;
			double pCard = 0;

			switch (BA.switchObjectToInt(job.PayType,programdata._payment_cash,programdata._payment_bank,programdata._payment_card,programdata._payment_taln)) {
			case 0: 
			pCash = (pCash + (job.PaySum * 100));
			break;
			case 1: 
			pCard = (pCard + (job.PaySum * 100));
			break;
			case 2: 
			pCard = (pCard + (job.PaySum * 100));
			break;
			case 3: 
			pCard = (pCard + (job.PaySum * 100));
			break;
			}
			// the field type of the amounts depends on the device model
			int fldType = (protocolMode == fiscalDeviceName2) ? 6 : 8;
			// Both amount fields are always sent, even when one of them is zero.
			port.sendBytes(encodeField(_attr_paycash, encodeNumber(pCash, (byte)(fldType))));
			port.sendBytes(encodeField(_attr_paycard, encodeNumber(pCard, (byte)(fldType))));
			// Completion is signalled through the message queue only after the bytes have been
			// handed to the port.
			Common.CallSubDelayed2(ba, this, "CommandIsDone", (Object) (""));
			return "";
	}
	
	public String fiscalPrintText(printermain._tprnjobfiscalprinttext job) throws Exception {
			Common.CallSubDelayed2(ba, this, "CommandIsDone", (Object) (""));
			return "";
	}
	
	public String fiscalSellItem(printermain._tprnjobfiscalsellitem job) throws Exception {
		bytesbuilder b = new bytesbuilder();
		b._initialize(ba);
		// Padding and then trimming cuts the name to at most FiscalChars characters and drops the
		// trailing spaces.
		b.append(encodeField(_attr_itemname, converter.StringToBytes(padToLength(job.ItemName, deviceParameters.FiscalChars).trim(), charsetName)));
		b.append(encodeField(_attr_itemprice, encodeNumber(job.Price * 100,(byte)(-1))));  
		// Quantity goes out in thousandths, so 1.5 becomes 1500.
		b.append(encodeField(_attr_itemqtty, concatBytes(Common.ArrayToList(new Object[]{encodeNumber(3,(byte)(1)), encodeNumber(job.Quantity * 1000,(byte)(-1))}))));
		// VATIndex counts from 1, and the device byte counts from 0.
		b.append(encodeField(_attr_itemvat, new byte[]{(byte)((int)((job.VATIndex - 1)))})); 

		// the 1.05 device model also takes the payment attributes of the item
		if (protocolMode	 == fiscalDeviceName2) {
				b.append(encodeField(_attr_paymentprop, new byte[]{1})); 
				b.append(encodeField(_attr_paymenttype, new byte[]{1})); 
		}
		// Item fields are collected first and then sent wrapped together as one _attr_item field.
		port.sendBytes(encodeField(_attr_item, b.toBytes()));
		Common.CallSubDelayed2(ba, this, "CommandIsDone", (Object) (""));	
			return "";
	}
	
	public void fiscalClose(printermain._tprnjobfiscalclose job) throws Exception {
			new ResumableSub_FiscalClose(this,job).resume(ba, null);
	}

	public void _getanswer(final byte[] data) throws Exception {
		new ResumableSub_GetAnswer(this, data).resume(ba, null);
	}
	public printermain._tconnectionparameters _getconnection_parameters() throws Exception{
		return this.connectionParameters;
	}
	public printermain._tdeviceparameters _getdevice_parameters() throws Exception{
		return this.deviceParameters;
	}
}
