package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class printermeshtera extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    public printerstatussvitem statusItem = null;
    public anywheresoftware.b4a.objects.collections.List jobs = null;
    public valnovio.AxisCloud.printermain._tconnectionparameters connectionParameters = null;
    public anywheresoftware.b4a.keywords.StringBuilderWrapper outputBuilder = null;
    public String baseUrl = "";
    
    public String completeOperation() throws Exception{
		printermain._tecrinfo ecrInfo = null;
		ecrInfo = new printermain._tecrinfo();
		ecrInfo.Initialize();
		ecrInfo.ECRID = BA.NumberToString(123);
		ecrInfo.LastReceipt = 505;
		ecrInfo.RealTime = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
		// The CommandIsDone call is queued and does not run until this method has returned.
		anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba, this, "CommandIsDone", "");
		// The operation is only saved when main defines Print_SaveOperationToFile; when main lacks
		// it, nothing is saved and no error is raised.
		if (anywheresoftware.b4a.keywords.Common.SubExists(ba, main.getObject(), "Print_SaveOperationToFile")) {
			anywheresoftware.b4a.keywords.Common.CallSubNew2(ba, main.getObject(), "Print_SaveOperationToFile", ecrInfo);
		};
		return "";
	}
    
    /**
     * Maps a MicroBG VAT group number to the printer's VAT index, for example 3 gives 5 and 5
     * gives 3; 1, 0, negative and out-of-range values all give 1.
     */
    public int mapVatIndex(int vatGroupNum) throws Exception{
		/**
				Номера на ДДС групите: MicroBG -> принтер
				1 -> 1, 2 -> 2, 3 -> 5, 4 -> 6, 5 -> 3, 6 -> 4
				Всяка друга стойност -> 1
		 **/
		final int printerVatIndex;
		switch (vatGroupNum) {
							case 2:{
								printerVatIndex = 2;
								break;
							}
							case 3:{
								printerVatIndex = 5;
								break;
							}
							case 4:{
								printerVatIndex = 6;
								break;
							}
							case 5:{
								printerVatIndex = 3;
								break;
							}
							case 6:{
								printerVatIndex = 4;
								break;
							}default :{
								printerVatIndex = 1;
								break;
							}
						}
		anywheresoftware.b4a.keywords.Common.LogImpl("5114163722", "VAT index MicroBG : " + BA.NumberToString(vatGroupNum) + " Printer: " + BA.NumberToString(printerVatIndex), 0);
		return printerVatIndex;
	}

    public String _dojobs() throws Exception{
        statusItem.setStatus(printerconstants._status_busy);
        runJobs();
        return "";
    }

    public String encodeBase64(String str) throws Exception{
         // The string is encoded as UTF-8 bytes first, so the Base64 result for non-ASCII
         // passwords depends on that encoding.
         return new anywheresoftware.b4a.objects.StringUtils().EncodeBase64(str.getBytes("UTF-8"));
    }

    public String runJobs() throws Exception{
        java.lang.Object job = null;
		// The output buffers are reset at the start of every batch, so text from an earlier batch
		// never goes into this request.
		outputBuilder.Initialize();
		receiptData.Initialize();
		if(this.initRequired)
			initSession();
		// Jobs are consumed from the head of the list in arrival order, so every job is removed
		// once it has been dispatched and the list is empty when the loop ends.
		while (jobs.getSize() > 0) {
			job = jobs.Get(0);
			jobs.RemoveAt(0);
			// The index is the position of the first instanceof test that is true, so the order of
			// these tests must match the case numbers below; an object matching none of them is
			// dropped without effect.
			switch (BA.switchObjectToInt(true,
                    job instanceof printermain._tprnjobfiscalopen,
                    job instanceof printermain._tprnjobfiscalsellitem,
                    job instanceof printermain._tprnjobfiscalprinttext,
                    job instanceof printermain._tprnjobfiscalpayment,
                    job instanceof printermain._tprnjobfiscalclose,
                    job instanceof printermain._tprnjobnonfiscalopen,
                    job instanceof printermain._tprnjobnonfiscalprinttext,
                    job instanceof printermain._tprnjobnonfiscalclose,
                    job instanceof printermain._tprnjobprintbarcode,
                    job instanceof printermain._tprnjobreport,
                    job instanceof printermain._tprnjobpayinout,
                    job instanceof printermain._tprnjobcashdraweropen,
                    job instanceof printermain._tprnjobcompleteoperation)) {
				case 0: {
					processFiscalOpen((printermain._tprnjobfiscalopen) job);
					break;
				}
				case 1: {
					processFiscalSellItem((printermain._tprnjobfiscalsellitem) job);
					break;
				}
				case 2: {
					processFiscalPrintText((printermain._tprnjobfiscalprinttext) job);
					break;
				}
				case 3: {
					processFiscalPayment((printermain._tprnjobfiscalpayment) job);
					break;
				}
				// Closing a fiscal receipt sends everything collected in outputBuilder to the
				// server in one request.
				case 4: {
					sendRequest();
					break;
				}
				case 5: {
					openNonFiscal();
					break;
				}
				case 6: {
					processNonFiscalPrintText((printermain._tprnjobnonfiscalprinttext) job);
					break;
				}
				case 7: {
					closeNonFiscal();
					break;
				}
				case 8: {
					processPrintBarcode((printermain._tprnjobprintbarcode) job);
					break;
				}
				case 9: {
					processReport((printermain._tprnjobreport) job);
					break;
				}
				case 10: {
					processPayInOut((printermain._tprnjobpayinout) job);
					break;
				}
				case 11: {
					openCashDrawer();
					break;
				}
				case 12: {
					completeOperation();
					break;
				}
			}
		}
		// The status leaves busy only after the loop finishes; an exception from any job skips
		// this line and leaves the status at busy.
		statusItem.setStatus(printerconstants._err_noerror);
        return "";
    }

    public String setDefaultDates() throws Exception {
        fromDate = formatDate("МЕЩЕРА-01-Ф", 
                countries.defaultCountryIndex);
        toDate = formatDate("НЕВА-01-Ф", 
                countries.defaultCountryIndex);
        return "";
    }

     /**
         * Posts the collected output to the server.
     */
	 public String sendRequest() throws Exception{
	    prepareRequest();
		initRequestJob();
		// The password is passed Base64-encoded, and the body is the whole contents of
		// outputBuilder.
		httpJob.PostString2(
                    baseUrl + 
                    requestPath , 
                    connectionParameters.UserID , 
                    encodeBase64(connectionParameters.Password) , 
                    outputBuilder.ToString());
        return "";
	}
}
