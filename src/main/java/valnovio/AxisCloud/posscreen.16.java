package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	// Printer controller used to lay out the panels.
	 
	public printermain pnlHeader=null;
	// A form for the Extra Functions Menu.
	 
	public extrafunctionsmenu extraFunctionsMenu=null;
	// Item tile that receives the RefreshTableReferences call.
	 
	public itemtile itemTileView = null;
	// Label showing the company name.
	 
	public LabelWrapper companyNameLabel=null;
	// The main panel.
	 
	public PanelWrapper pnlMain=null;
	// The bottom bar panel.
	 
	public PanelWrapper pnlBottomBar=null;
	// The restaurant cart of the current order.
	 
	public restaurantcart restaurantCart=null;
	// The item tile of the selected table.
	 
	public itemtile selectedItemTile = null;
	public String setupMenuItems() throws Exception
	{
		// Create items and add them to the extra functions menu.
		 
		String extraFunctionsMenuItemLabel ;
		 
		String extraFunctionsMenuItemLabel2 ;
		 
		String extraFunctionsMenuItemLabel3 ;
		 
		String extraFunctionsMenuItemLabel4 ;
		 
		 
		// The switch yields 0 only when selectedCountryIndex equals romaniaIndex; only then is the
		// claim state initialised and the VAT item added, before the common items.
		switch (BA.switchObjectToInt(countries.selectedCountryIndex,countries.romaniaIndex )) {
		case 0: 
			programdata.initClaimState(ba);
			extraFunctionsMenuItemLabel = main.mainLabels.getLabel("btnVATCODE");
			extraFunctionsMenu.addMenuItem(extraFunctionsMenuItemLabel,"menuVat",true);
			break;
		}
		extraFunctionsMenuItemLabel = main.mainLabels.getLabel("lblPartnerPhone");
		extraFunctionsMenu.addMenuItem(extraFunctionsMenuItemLabel,"menuPhone",true);
		// add button for order
		 
		extraFunctionsMenuItemLabel2 = main.mainLabels.getLabel("lblOrder");
		extraFunctionsMenu.addMenuItem(extraFunctionsMenuItemLabel2,"menuOrder",true);
		// comment button
		 
		extraFunctionsMenuItemLabel3 = main.mainLabels.getLabel("lblComment");
		extraFunctionsMenu.addMenuItem(extraFunctionsMenuItemLabel3,"menuComment",true);
		 
		 
		// Refund item, only when the claim state is done and the current claim state is not "yes"
		if (BA.switchObjectToInt(programdata.claimState,programdata.claimStatePending,programdata.claimStateDone) == 1
				&& Common.Not(programdata.claimStateCurrent==programdata._n18_yes)) {
			boolean menuItemVisible = countries.selectedCountryIndex == countries.saudiArabiaIndex ? false : true;
			extraFunctionsMenuItemLabel4 = main.mainLabels.getLabel("lblRefund");
			extraFunctionsMenu.addMenuItem(extraFunctionsMenuItemLabel4,"menuClaim",menuItemVisible);
		}
		 
		 
		return "";
	}
	public String _print_finished() throws Exception
	{
		// Clearing printResult marks that no print result is outstanding after printing ends.
		programdata.printResult = "";
		return "";
	}
	public String _printeractivity_touch() throws Exception
	{
		// When hidden, the bar is shown only if its panel has been initialised; touching again
		// hides it, so each touch toggles visibility.
		if (pnlBottomBar.getVisible()==false) {
			//If the bottom bar is not currently visible, the panel that accommodates it still might not have been initialized
			 
			if (pnlBottomBar.IsInitialized()) {
				//Make the bottom bar visible
				 
				pnlBottomBar.setVisible(true);
			}
		}
		else {
			//Make the bottom bar invisible
			 
			pnlBottomBar.setVisible(false);
		}
		return "";
	}
	public Object _read_objectid() throws Exception
	{
		//Check if file exists
		 
		if (Common.File.Exists(main.storageDir,"usersObj.config")) {
			//Check if file is not empty
			 
			if (Common.File.Size (main.storageDir,"usersObj.config") > 0) {
				RandomAccessFile file1 = new RandomAccessFile();
				 
				new Object();
				 
				//Read the saved object
				 
				file1.Initialize (main.storageDir,"usersObj.config",false);
				 
				// The object is read from the current position, which is the file start just after
				// Initialize, and decrypted with usersObjId turned into a string as the password.
				Object objectToReturn = file1.ReadEncryptedObject(BA.NumberToString(programdata.usersObjId),file1.CurrentPosition);
				 
				//Close the file
				 
				file1.Close();
				 
				return objectToReturn;
			}
		}
		// Returns null when the file is missing or empty, so callers must handle a null result.
		return null;
	}
	public String readPrinterCounters() throws Exception
	{
		try {
			Common.LogImpl("56291458","Reading Printer Counters file",0);
			 
			if (Common.File.Exists(main.storageDir,"CountersMap.dat")) {
				if (Common.File.Size(main.storageDir,"CountersMap.dat")>0) {
					RandomAccessFile file = new RandomAccessFile();
					// The file is opened read-only; if it is missing or empty, countersMap keeps
					// its previous value and refreshCounters still runs.
					file.Initialize(main.storageDir,"CountersMap.dat",true);
					 
					programdata.countersMap = (b4xorderedmap)(file.ReadObject(file.CurrentPosition));
				}
			}
			Common.LogImpl("56291464","Read counters map",0);
			refreshCounters();
			 
		} catch (Exception e) {
			// Any read or cast failure is only logged, so the screen keeps running with the old
			// counters.
			ba.setLastException(e);Common.LogImpl("56291467",Common.LastException(ba).getMessage(),0);
		}
		return "";
	}
	public String layoutPanels() throws Exception
	{
		//Layout panels
		 
		pnlHeader.layoutPanels(pnlMain,pnlBottomBar);
		return "";
	}
	public String _recalculate_itemstilesprices() throws Exception
	{BA.IterableList group8;
int index8;
int groupLen8;
itemtile it = null;
		 
		//Recalculate the prices displayed on all item tiles
		 
		group8 = programdata.itemTiles.getItemsList();
		index8 = 0;
		groupLen8 = group8.getSize();
		while (index8 < groupLen8){
			it =(itemtile)(group8.Get(index8));
			 
			// The index is advanced before recalculatePrice, so a throwing tile does not leave the
			// counter behind; the size is fixed before the loop starts.
			index8++;
			it.recalculatePrice();
		}
		return "";
	}
	public String setCompanyName() throws Exception
	{
		companyNameLabel.setText(BA.ObjectToCharSequence(programdata.companyInfo.companyName));
		applyCompanyName(companyNameLabel.getText(),programdata.companyInfo.companyName);
		return "";
	}
	public String _refreshtablereferences() throws Exception
	{
		//Initialize/refresh the references to the table for the selected table tile
		 
		selectedItemTile = (itemtile)(programdata.tileLookup.findTile(programdata.selectedTileId));
		 
		//Update the item tile
		 
		selectedItemTile.updateLayout();
		return "";
	}
	public String callRefreshTableReferences() throws Exception
	{
		//Calls RefreshTableReferences on the item tile view
		 
		Common.CallSubNew(ba,itemTileView,"RefreshTableReferences");
		return "";
	}
	public String refreshAllItemTiles() throws Exception
	{BA.IterableList group15;
int index15;
int groupLen15;
itemtile i = null;
		 
		//Refresh all item tiles
		 
		group15 = programdata.itemTiles.getItemsList();
		index15 = 0;
		groupLen15 = group15.getSize();
		while (index15 < groupLen15){
			i =(itemtile)(group15.Get(index15));
			 
			index15++;
			i.resetLayout();
		}
		return "";
	}
	public String _rename_table_click() throws Exception
	{
String _tableName = "";
		 
		//Open a dialog to enter a new table name
		 
		//Stop the search timer
		 
		_stop_searchtimer();
		//Set default table name
		 
		_tableName = restaurantCart._get_tablename();
		// A name equal to the generated default, such as the label plus " 12" for table ID 12, is
		// cleared so the dialog opens empty rather than prefilled with the default.
		if (_tableName.equals(main.mainLabels.getLabel("lblTable") + " " + BA.NumberToString(restaurantCart._get_table().ID))) {
			_tableName = "";
		}
		//Call the custom Input Box to enter the table name
		 
		showInputDialog(_tableName,main.mainLabels.getLabel("lblEnterTableName"),"PopupForTableName");
		return "";
	}
	public String _reserve_table_click() throws Exception
	{
		restaurantCart._reserve_table();
		return "";
	}
	public String checkNotFlag() throws Exception
	{
		Common.Not(programdata.boolFlag);
		return "";
	}
	public String selectPendingPartner() throws Exception
	{
		// The pending partner is selected once and then cleared so a later call does not select it
		// again.
		if (programdata.pendingPartner.equals("") == false) {
			_select_partner(programdata.pendingPartner);
			programdata.pendingPartner = "";
		}
		return "";
	}
	public void _save_obj(Object o) throws Exception
	{
		// Starts the resumable save; this method returns before the save completes.
		new ResumableSub_save_Obj(this, o).resume(ba, null);
	}
}
