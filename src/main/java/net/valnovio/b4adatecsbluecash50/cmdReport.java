/*
 * Starts printer reports and, for the general report, returns its totals. PrintReport sends a
 * one-letter report type and copies the report number and eight per-letter total and storno
 * amounts into a ReportSummary, which can add them up. The fiscal memory, operator and PLU reports
 * only send their arguments and return nothing.
 */
package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalResponse;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.IOException;

//different reports
public class cmdReport {
	private FMP_P6X_BGR printer;

	public cmdReport(FMP_P6X_BGR printer) {
		this.printer = printer;
	}
	//report executions(x rep, z rep and other reports with parameter of type of report)
	public ReportSummary PrintReport(TypeOfReport TypeOfReport)throws IOException, FiscalException {
		// getType supplies the letter for the chosen report, for example "Z" for ReportZ.
		FiscalResponse r = printer.command69Variant0Version0(TypeOfReport.getType());		
		
		// The fields totA to totH fill totalA to totalH and storA to storH fill stornoA to
		// stornoH, in constructor argument order.
		return new ReportSummary(r.getInt("nRep"),r.getDouble("totA"),r.getDouble("totB"),
				r.getDouble("totC"),r.getDouble("totD"),r.getDouble("totE"),
				r.getDouble("totF"),r.getDouble("totG"),r.getDouble("totH"),
				r.getDouble("storA"),r.getDouble("storB"),
				r.getDouble("storC"),r.getDouble("storD"),r.getDouble("storE"),
				r.getDouble("storF"),r.getDouble("storG"),
				r.getDouble("storH"));
	}
	//Report Fiscal Memory by Dates
	public void ReportFMByDates(boolean details,String DateFrom,String DateTo)throws IOException, FiscalException {
		// The details flag is sent first, as "1" or "0", followed by the two dates passed through
		// unchanged.
		printer.command94Variant0Version0(details?"1":"0", DateFrom, DateTo);	
		
	}
	//Report Fiscal Memory by ZReports
	public void ReportFMByZReports(boolean details,String StartZreport,String EndZreport)throws IOException, FiscalException {
		// The start and end Z report numbers are passed through as given, after the details flag.
		printer.command95Variant0Version0(details?"1":"0", StartZreport, EndZreport);
	}
	//Report operators
	public void ReportOperators(String opeFrom,String opeTo,boolean details)throws IOException, FiscalException {
		// Unlike the fiscal memory reports, this command takes the details flag last.
		printer.command105Variant0Version0(opeFrom, opeTo,details?"1":"0");	
	}

	public void ReportPLU(String dateFrom,String dateTo,int PLUNumber)throws IOException, FiscalException {
		// The PLU number goes first, ahead of the two dates, which differs from the order of this
		// method's parameters.
		printer.command111Variant0Version0(String.valueOf(PLUNumber), dateFrom, dateTo);
	}
	
	//report summary class
	public static class ReportSummary {
		/**
		 * The fields are public and mutable, so the sums below reflect any value a caller writes
		 * after construction.
		 */
		public int reportNumber;       
		public Double totalA;
		public Double totalB;
		public Double totalC;
		public Double totalD;		
		public Double totalE;
		public Double totalF;
		public Double totalG;
		public Double totalH;
		
		public Double stornoA;
		public Double stornoB;
		public Double stornoC;
		public Double stornoD;
		public Double stornoE;
		public Double stornoF;
		public Double stornoG;
		public Double stornoH;
		
		
		public ReportSummary(int reportNumber, Double totalA, Double totalB, Double totalC,
				Double totalD, Double totalE, Double totalF, Double totalG,
				Double totalH, Double stornoA, Double stornoB, Double stornoC,
				Double stornoD, Double stornoE, Double stornoF, Double stornoG,
				Double stornoH ) {			
			this.reportNumber = reportNumber;
			this.totalA = totalA;
			this.totalB = totalB;
			this.totalC = totalC;
			this.totalD = totalD;
			this.totalE = totalE;
			this.totalF = totalF;
			this.totalG = totalG;
			this.totalH = totalH;
			this.stornoA = stornoA;
			this.stornoB = stornoB;
			this.stornoC = stornoC;
			this.stornoD = stornoD;
			this.stornoE = stornoE;
			this.stornoF = stornoF;
			this.stornoG = stornoG;
			this.stornoH = stornoH;
			
			
		}
        /**
         * The eight boxed values are unboxed to add, so a field set to null makes this throw
         * NullPointerException.
         */
        public double getTotalSumStornoOperations(){
        	return stornoA+ stornoB+stornoC+stornoD+stornoE+stornoF+stornoG+stornoH;
        }
        /**
         * The eight totals are added the same way, so a null field here also throws.
         */
        public double getTotalSumSell() {
        	return totalA+totalB+totalC+totalD+totalE+totalF+totalG+totalH;
        }
	}
	
	//report type
	public enum TypeOfReport{
		/**
		 * Each constant holds the letter that PrintReport sends as the report type.
		 */
		ReportX("X"),
		ReportZ("Z"),
		DepReport("D"),
		ItemGroupsReport("G");
		private final String type;
		TypeOfReport(String type){	this.type=type;	}
		public String getType() { return type; }
	}
	
}
