/*
 * Wraps a printer object and turns item (PLU) work into its command107 calls: writing an item,
 * changing a quantity, deleting all items or a range, reading one item, stepping through
 * programmed or sold items, finding unprogrammed PLU numbers and reading the item table limits.
 * Numbers and flags are turned into strings before each call. Each lookup that returns an item
 * builds a new ItemModel from the response fields and marks it ITEM_IS_READ. The lookup methods
 * differ only in the one-letter selector they send and in whether they send a start number.
 * ItemsInfo and ItemModel are the plain holders these methods return or take.
 */
package net.valnovio.b4adatecsbluecash50;

import com.mirivo.bluecashSDK.sdk.FiscalException;
import com.mirivo.bluecashSDK.sdk.FiscalResponse;
import com.mirivo.bluecashSDK.sdk.model.FMP_P6X_BGR;

import java.io.IOException;
import java.io.Serializable;

//Different functions for item 
public class cmdItems {
	/**
	 * The single printer object every method sends its command through; it is set once by the
	 * constructor and never replaced.
	 */
	private FMP_P6X_BGR printer;
	public cmdItems(FMP_P6X_BGR printer) {
		this.printer=printer;
	}
	// delete all items
	public boolean delAllItems() throws Exception{
		// The result is always true, so a failed delete shows up only as a thrown exception, never
		// as false.
		printer.command107Variant3Version1();		
		return true;
	}
	
	/**
	 * Sends the Version0 form, which carries no measurement unit; all values go through as the
	 * caller's strings, with no checks or conversion here.
	 */
	public void setItem(String plu, String taxGr, String dep, String group, String priceType, String price, String addQty,
			String quantity, String bar1, String bar2, String bar3, String bar4, String name) throws IOException, FiscalException {
		printer.command107Variant1Version0(plu,taxGr,dep,group,priceType,price,addQty,quantity,bar1,bar2,bar3,bar4,name);
		
	}

	// programming an item directly from the object model ItemModel
	public void setItem(ItemModel m) throws IOException, FiscalException {
		// An empty unit picks the 13-argument call without a unit index, and any other value picks
		// the private 14-argument call that adds it.
		if (m.unit.length()==0)
			setItem(m.PLU,m.taxGr,m.dep,m.group,m.priceType,m.price,m.addQty,m.quantity,m.bar1,m.bar2,m.bar3,m.bar4,m.name);
		else
			setItem(m.PLU,m.taxGr,m.dep,m.group,m.priceType,m.price,m.addQty,m.quantity,m.bar1,m.bar2,m.bar3,m.bar4,m.name,m.unit);
				// This runs after either branch despite its indentation, so the model is marked
				// ITEM_SAVED once the printer call returns; if the call throws, the state is left
				// as it was.
				m.setState(ItemModel.ItemState.ITEM_SAVED);
		
	}
	/**
	 * Reached only from setItem(ItemModel) when the model has a non-empty unit; it sends the
	 * Version1 form with the unit as its last argument.
	 */
	private void setItem(String plu, String taxGr, String dep, String group, String priceType, String price, String addQty,
			String quantity, String bar1, String bar2, String bar3, String bar4, String name, String measurementUnitIndex) throws IOException, FiscalException {
		printer.command107Variant1Version1(plu,taxGr,dep,group,priceType,price,addQty,quantity,bar1,bar2,bar3,bar4,name,measurementUnitIndex);		
	}
	//simple change of quantity
	public void SetItemQuantity(int PLUNumber,Double quantity) throws IOException, FiscalException{
		// Both numbers are sent as Java's decimal text, so PLU 42 with quantity 3.0 goes out as
		// "42" and "3.0", and 2.5 goes out as "2.5".
		printer.command107Variant2Version0(String.valueOf(PLUNumber),String.valueOf(quantity));	
	}
   //delete range
	public boolean delItemsInRange(int from,int to) throws IOException, FiscalException{
		// Example: from 5 and to 3 becomes from 5 and to 0, which the next line sends as "5" and
		// an empty string, so no upper bound is given.
		if (from>to) to=0; //if from is larger than to, just delete from given number 
		// Any upper bound below 1 is sent as an empty string: from 2 and to 8 sends "2" and "8",
		// while from 2 and to 0 sends "2" and "".
		printer.command107Variant3Version0(String.valueOf(from),to<1?"":String.valueOf(to));		
		return true;
	}
	//read given item from printer
	public ItemModel readItem(int PLU) throws IOException, FiscalException{
		// Selector "R" reads the item with exactly this PLU number. The addQty slot of the model
		// gets an empty string instead of a response field, and the unit comes from "unitIndex".
		FiscalResponse r = printer.command107Variant5Version0("R",String.valueOf(PLU));
		return new ItemModel(r.get("PLU"),r.get("taxGr"),r.get("department"),r.get("stockGroup"),r.get("priceType"),
				r.get("price"),"",r.get("stockQty"),r.get("bar1"),r.get("bar2"),r.get("bar3"),r.get("bar4"),r.get("itemName"),
				r.get("turnover"),r.get("soldQty"),r.get("unitIndex"),ItemModel.ItemState.ITEM_IS_READ);
	}
   //returns info about first found previously programmed item 
	public ItemModel getFirstFoundProgrammed(int FromPLUNumber) throws IOException, FiscalException{
		// The ternary mixes a String and an int, so its result is an Object and String.valueOf
		// yields "" for start numbers below 1 and the number's text otherwise, for example 0 gives
		// "" and 15 gives "15".
		FiscalResponse r = printer.command107Variant5Version0("F",String.valueOf(FromPLUNumber<1?"":FromPLUNumber));
		return new ItemModel(r.get("PLU"),r.get("taxGr"),r.get("department"),r.get("stockGroup"),r.get("priceType"),
				r.get("price"),"",r.get("stockQty"),r.get("bar1"),r.get("bar2"),r.get("bar3"),r.get("bar4"),r.get("itemName"),
				r.get("turnover"),r.get("soldQty"),r.get("unitIndex"),ItemModel.ItemState.ITEM_IS_READ);
		
	}
	//returns info about last found previously programmed  item 
	public ItemModel GetLastFoundProgrammed(int FromPLUNumber) throws IOException, FiscalException{
		// Same as the first-found lookup except for the selector "L"; a start number below 1 is
		// again sent as an empty string.
		FiscalResponse r = printer.command107Variant5Version0("L",String.valueOf(FromPLUNumber<1?"":FromPLUNumber));
		return new ItemModel(r.get("PLU"),r.get("taxGr"),r.get("department"),r.get("stockGroup"),r.get("priceType"),
				r.get("price"),"",r.get("stockQty"),r.get("bar1"),r.get("bar2"),r.get("bar3"),r.get("bar4"),r.get("itemName"),
				r.get("turnover"),r.get("soldQty"),r.get("unitIndex"),ItemModel.ItemState.ITEM_IS_READ);
	}
	//return next programmed item
	public  ItemModel getNextProgrammed() throws IOException, FiscalException{
		// Uses the Variant6 command with only the selector "N" and no start number, so which item
		// comes back depends entirely on the printer.
		FiscalResponse r = printer.command107Variant6Version0("N");
		return new ItemModel(r.get("PLU"),r.get("taxGr"),r.get("department"),r.get("stockGroup"),r.get("priceType"),
				r.get("price"),"",r.get("stockQty"),r.get("bar1"),r.get("bar2"),r.get("bar3"),r.get("bar4"),r.get("itemName"),
				r.get("turnover"),r.get("soldQty"),r.get("unitIndex"),ItemModel.ItemState.ITEM_IS_READ);
	}
	//returns info about first found item,which is previously programmed and has sales 
	public  ItemModel getFirstFoundWithSales(int FromPLUNumber) throws IOException, FiscalException{
		// The lowercase "f" is the only thing that sets this call apart from
		// getFirstFoundProgrammed; here the ternary already yields a String, and it sends "" for
		// start numbers below 1.
		FiscalResponse r = printer.command107Variant5Version0("f",FromPLUNumber<1?"":String.valueOf(FromPLUNumber));
		return new ItemModel(r.get("PLU"),r.get("taxGr"),r.get("department"),r.get("stockGroup"),r.get("priceType"),
			r.get("price"),"",r.get("stockQty"),r.get("bar1"),r.get("bar2"),r.get("bar3"),r.get("bar4"),r.get("itemName"),
			r.get("turnover"),r.get("soldQty"),r.get("unitIndex"),ItemModel.ItemState.ITEM_IS_READ);
			
	}
	//returns info about last found item,which is previously programmed and has sales 
	public ItemModel getLastFoundWithSales(int FromPLUNumber) throws IOException, FiscalException{
		// Lowercase "l" is the sales-only counterpart of the "L" lookup, with the same
		// empty-string rule for start numbers below 1.
		FiscalResponse r = printer.command107Variant5Version0("l",FromPLUNumber<1?"":String.valueOf(FromPLUNumber));
		return new ItemModel(r.get("PLU"),r.get("taxGr"),r.get("department"),r.get("stockGroup"),r.get("priceType"),
						r.get("price"),"",r.get("stockQty"),r.get("bar1"),r.get("bar2"),r.get("bar3"),r.get("bar4"),r.get("itemName"),
						r.get("turnover"),r.get("soldQty"),r.get("unitIndex"),ItemModel.ItemState.ITEM_IS_READ);
		
	}
	//returns info for next item,wich is previously programmed and has sales
	public ItemModel GetNextFoundWithSales() throws IOException, FiscalException{
		// Lowercase "n" is the sales-only counterpart of the "N" step in getNextProgrammed.
		FiscalResponse r = printer.command107Variant6Version0("n");	
		return new ItemModel(r.get("PLU"),r.get("taxGr"),r.get("department"),r.get("stockGroup"),r.get("priceType"),
				r.get("price"),"",r.get("stockQty"),r.get("bar1"),r.get("bar2"),r.get("bar3"),r.get("bar4"),r.get("itemName"),
				r.get("turnover"),r.get("soldQty"),r.get("unitIndex"),ItemModel.ItemState.ITEM_IS_READ);
		
	}	
	//return first not programmed item
	public int getFirstNotProgrammed(int FromPLUNumber) throws IOException, FiscalException{
		// Only the PLU field of the response is used, read as an int with 0 passed to getInt as
		// its fallback; no ItemModel is built.
		FiscalResponse r = printer.command107Variant5Version0("X",FromPLUNumber<1?"":String.valueOf(FromPLUNumber));
		return r.getInt("PLU",0);
	}
	//returns info about last not programmed item
	public int getLastNotProgrammed(int FromPLUNumber) throws IOException, FiscalException{
		// Same as getFirstNotProgrammed but with the lowercase selector "x".
		FiscalResponse r = printer.command107Variant5Version0("x",FromPLUNumber<1?"":String.valueOf(FromPLUNumber));
		return r.getInt("PLU",0);
	}
	//returns informations about total programmable items, total programmed items and maximum item name length
	public ItemsInfo getItemsInformation() throws IOException, FiscalException {
		// Built with the empty constructor and filled by setters, so any field the code does not
		// set stays 0.
		ItemsInfo i=new ItemsInfo();
		FiscalResponse r =printer.command107Variant0Version0();
		// The response keys map as follows: nameLen to the maximum name length, total to the
		// programmable count and prog to the programmed count.
		i.setMaximumLengthOfItemName(r.getInt("nameLen",0));
		
		i.setTotalCountOfProgrammableItems(r.getInt("total",0));
		i.setTotalCountOfProgrammedItems(r.getInt("prog",0));
		
		return i;
	}
	//class for special items information
	public static class ItemsInfo {
		/**
		 * Plain int holders with no checks; the full constructor and the setters store whatever
		 * they are given.
		 */
		private int TotalCountOfProgrammableItems;
		private int TotalCountOfProgrammedItems;
		private int MaximumLengthOfItemName;
		public ItemsInfo(int TotalCountOfProgrammableItems,int TotalCountOfProgrammedItems,int MaximumLengthOfItemName){
			this.TotalCountOfProgrammableItems=TotalCountOfProgrammableItems;
			this.TotalCountOfProgrammedItems=TotalCountOfProgrammedItems;
			this.MaximumLengthOfItemName=MaximumLengthOfItemName;
		}
		public ItemsInfo(){}
		public int getTotalCountOfProgrammableItems() {
			return TotalCountOfProgrammableItems;
		}
		public void setTotalCountOfProgrammableItems(int totalCountOfProgrammableItems) {
			TotalCountOfProgrammableItems = totalCountOfProgrammableItems;
		}
		public int getTotalCountOfProgrammedItems() {
			return TotalCountOfProgrammedItems;
		}
		public void setTotalCountOfProgrammedItems(int totalCountOfProgrammedItems) {
			TotalCountOfProgrammedItems = totalCountOfProgrammedItems;
		}
		public int getMaximumLengthOfItemName() {
			return MaximumLengthOfItemName;
		}
		public void setMaximumLengthOfItemName(int maximumLengthOfItemName) {
			MaximumLengthOfItemName = maximumLengthOfItemName;
		}
		
	}
	
	//item object model
	public static class ItemModel implements Serializable { 
		
		
		/**
		 * Every item field is kept as the text exchanged with the printer, so price and quantity
		 * are never parsed or checked here.
		 */
		private String PLU;
		private String taxGr;
		private String dep;
		private String group;
		private String priceType; 
		private String price;
		private String addQty;
		private String quantity;
		private String bar1;
		private String bar2;
		private String bar3;
		private String bar4;
		private String name;
		private String unit;
				
		/**
		 * Tells whether the model came from a printer read or was saved by setItem(ItemModel); the
		 * short constructors leave it null.
		 */
		private ItemState state;
		
		/**
		 * Filled only when an item is read; setItem never sends these two back to the printer.
		 */
		private String turnover;
		private String soldQty;
		
		public void setPLU(String pLU) {PLU = pLU;}
		public void setTaxGr(String taxGr) { this.taxGr = taxGr; }
		public void setDep(String dep) { this.dep = dep; }
		public void setGroup(String group) { this.group = group; }
		public void setPriceType(String priceType) {this.priceType = priceType;}
		public void setPrice(String price) { this.price = price; }
		public void setAddQty(String addQty) { this.addQty = addQty; }
		public void setQuantity(String quantity) { this.quantity = quantity; }
		public void setBar1(String bar1) { this.bar1 = bar1; }
		public void setBar2(String bar2) { this.bar2 = bar2; }
		public void setBar3(String bar3) { this.bar3 = bar3; }
		public void setBar4(String bar4) { this.bar4 = bar4; }
		public void setName(String name) { this.name = name; }
		public void setTurnover(String turnover) {this.turnover = turnover;}
		public void setSoldQty(String soldQty) { this.soldQty = soldQty; }
		public void setUnit(String unit) { this.unit = unit; }
		
		public ItemModel() { }
		/**
		 * The constructor used by every item lookup in this class; it sets all fields, including
		 * unit and state.
		 */
		public ItemModel(String PLU, String taxGr, String dep, String group, String priceType, String price, String addQty, 
				String quantity, String bar1, String bar2, String bar3, String bar4, String name,String turnover, String soldQty,String unit,ItemState State) { 
			this.PLU = PLU;
			this.taxGr = taxGr;
			this.dep = dep;
			this.group = group;
			this.priceType = priceType;
			this.price = price;
			this.addQty = addQty;
			this.quantity = quantity;
			this.bar1 = bar1;
			this.bar2 = bar2;
			this.bar3 = bar3;
			this.bar4 = bar4;
			this.name = name;
			this.turnover=turnover;
			this.soldQty=soldQty;			
			this.unit=unit;
			state=State;
		}
		/**
		 * Same as the full constructor except that unit stays null.
		 */
		public ItemModel(String PLU, String taxGr, String dep, String group, String priceType, String price, String addQty, 
				String quantity, String bar1, String bar2, String bar3, String bar4, String name,String turnover, String soldQty,ItemState State) { 
			this.PLU = PLU;
			this.taxGr = taxGr;
			this.dep = dep;
			this.group = group;
			this.priceType = priceType;
			this.price = price;
			this.addQty = addQty;
			this.quantity = quantity;
			this.bar1 = bar1;
			this.bar2 = bar2;
			this.bar3 = bar3;
			this.bar4 = bar4;
			this.name = name;
			this.turnover=turnover;
			this.soldQty=soldQty;			
			state=State;
		}
		/**
		 * Sets only seven fields; dep, priceType, addQty, the four barcodes, name, unit and state
		 * all stay null.
		 */
		public ItemModel(String PLU, String taxGr, String group, String price, String quantity, String turnover, String soldQty) {
			this.PLU = PLU;
			this.taxGr = taxGr;
			this.group = group;
			this.price = price;
			this.quantity = quantity;
			this.turnover = turnover;
			this.soldQty=soldQty;
			
		}
		public ItemState getState(){return state;}
		public void setState(ItemState State){state=State;}
		
		public String getPLU() { return PLU; }
		public String getTaxGr() { return taxGr; }
		public String getDep() { return dep; }
		public String getGroup() { return group; }
		
		public String getPriceType() {return priceType;}
		/**
		 * The getters return priceType as a raw string, and fromOrdinal is the only way to map a
		 * number to one of these constants.
		 */
		public enum PriceType {

	        FIXED_PRICE,
	        FREE_PRICE,
	        MAX_PRICE;

	        /**
	         * values() is called once and cached, so fromOrdinal indexes a shared array: 0 gives
	         * FIXED_PRICE, 2 gives MAX_PRICE, and any n outside 0 to 2 throws
	         * ArrayIndexOutOfBoundsException.
	         */
	        private static PriceType[] allValues = values();

	        public static PriceType fromOrdinal(int n) {
	            return allValues[n];
	        }
	    }
		
		public enum ItemState {
			ITEM_IS_READ,
			ITEM_SAVED,
			ITEM_NOT_SAVED
		}
		
		public String getPrice() { return price; }
		public String getAddQty() { return addQty; }
		public String getQuantity() { return quantity; }
		public String getBar1() { return bar1; }
		public String getBar2() { return bar2; }
		public String getBar3() { return bar3; }
		public String getBar4() { return bar4; }
		public String getName() { return name; }
		public String getTurnover() { return turnover; }
		public String getSoldQty() { return soldQty; }
		public String getUnit(){return unit;}
				
	}	
}
