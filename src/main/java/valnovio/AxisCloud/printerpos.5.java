package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Holds the numeric id assigned to each supported printer model; every field stays 0 until
 * _initprintertypes runs, so callers must not compare against these ids before then.
 */
public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	
	public int _aprinter_ap58d_serial = 0;
	public int _aprinter_pos801_serial = 0;
	public int _aprinter_pos801_lan = 0;
	public int _generic_bluetooth_32 = 0;
	public int _generic_bluetooth_40 = 0;
	public int _generic_bluetooth_48 = 0;
	public int _generic_lan_32 = 0;
	public int _generic_lan_40 = 0;
	public int _generic_lan_48 = 0;
	public int _generic_serial_32 = 0;
	public int _generic_serial_40 = 0;
	public int _generic_serial_48 = 0;
	public int _mirivo_dpp250_bluetooth = 0;
	public int _mirivo_dpp350_bluetooth = 0;
	public int _mirivo_dpp450_bluetooth = 0;
	public int _mirivo_cmp10_bluetooth = 0;
	public int _star_wspi350_bluetooth = 0;
	public int _bixolon_sppr300_bluetooth = 0;
	public int _rongta_rpp02_bluetooth = 0;
	public int _rongta_rp326_lan = 0;
	public int _rongta_rp326_serial = 0;
	
// Registers every supported printer model and keeps the id returned for each one
public String  _initprintertypes() throws Exception{
		// Each field takes whatever id _registerprintertype returns, so code elsewhere must
		// compare against these fields rather than fixed numbers; reordering these calls may
		// change the ids if they are handed out in call order.
		_aprinter_ap58d_serial = _registerprintertype("APrinter AP-58D Serial",countries._all_countries);
		_aprinter_pos801_serial = _registerprintertype("APrinter POS-801 Serial",countries._all_countries);
		_aprinter_pos801_lan = _registerprintertype("APrinter POS-801 LAN",countries._all_countries);
		// The LAN entries are registered before the Bluetooth ones even though the fields are
		// declared the other way round, so declaration order says nothing about id order.
		_generic_lan_32 = _registerprintertype("Generic LAN 32",countries._all_countries);
		_generic_lan_40 = _registerprintertype("Generic LAN 40",countries._all_countries);
		_generic_lan_48 = _registerprintertype("Generic LAN 48",countries._all_countries);
		_generic_bluetooth_32 = _registerprintertype("Generic Bluetooth 32",countries._all_countries);
		_generic_bluetooth_40 = _registerprintertype("Generic Bluetooth 40",countries._all_countries);
		_generic_bluetooth_48 = _registerprintertype("Generic Bluetooth 48",countries._all_countries);
		_generic_serial_32 = _registerprintertype("Generic Serial 32",countries._all_countries);
		_generic_serial_40 = _registerprintertype("Generic Serial 40",countries._all_countries);
		_generic_serial_48 = _registerprintertype("Generic Serial 48",countries._all_countries);
		_mirivo_dpp250_bluetooth = _registerprintertype("Mirivo DPP-250 Bluetooth",countries._all_countries);
		_mirivo_dpp350_bluetooth = _registerprintertype("Mirivo DPP-350 Bluetooth",countries._all_countries);
		_mirivo_dpp450_bluetooth = _registerprintertype("Mirivo DPP-450 Bluetooth",countries._all_countries);
		_mirivo_cmp10_bluetooth = _registerprintertype("Mirivo CMP-10 Bluetooth",countries._all_countries);
		_star_wspi350_bluetooth = _registerprintertype("Star WSP-i350 Bluetooth",countries._all_countries);
		_bixolon_sppr300_bluetooth = _registerprintertype("Bixolon SPP-R300 Bluetooth",countries._all_countries);
		_rongta_rpp02_bluetooth = _registerprintertype("Rongta RPP-02 Bluetooth",countries._all_countries);
		_rongta_rp326_lan = _registerprintertype("Rongta RP-326 LAN",countries._all_countries);
		_rongta_rp326_serial = _registerprintertype("Rongta RP-326 Serial",countries._all_countries);
		// This field and the ones registered after it are not declared alongside the fields above.
		_pr300_lan = _registerprintertype("PR300 LAN",countries._all_countries);
		_brost_c230h_bluetooth = _registerprintertype("Brost C230H Bluetooth",countries._all_countries);
		_brost_c230h_wifi = _registerprintertype("Brost C230H WiFi",countries._all_countries);
		_postechnology_pt80ue = _registerprintertype("POS Technology PT80-UE",countries._all_countries);
		_arabic_escpos_lan_32 = _registerprintertype("Arabic ESC/POS LAN 32",countries._all_countries);
		_arabic_escpos_lan_40 = _registerprintertype("Arabic ESC/POS LAN 40",countries._all_countries);
		_arabic_escpos_lan_48 = _registerprintertype("Arabic ESC/POS LAN 48",countries._all_countries);
		_arabic_escpos_bluetooth_32 = _registerprintertype("Arabic ESC/POS Bluetooth 32",countries._all_countries);
		_arabic_escpos_bluetooth_40 = _registerprintertype("Arabic ESC/POS Bluetooth 40",countries._all_countries);
		_arabic_escpos_bluetooth_48 = _registerprintertype("Arabic ESC/POS Bluetooth 48",countries._all_countries);
		_arabic_escpos_serial_32 = _registerprintertype("Arabic ESC/POS Serial 32",countries._all_countries);
		_arabic_escpos_serial_40 = _registerprintertype("Arabic ESC/POS Serial 40",countries._all_countries);
		_arabic_escpos_serial_48 = _registerprintertype("Arabic ESC/POS Serial 48",countries._all_countries);
		_test_printer_1 = _registerprintertype("Test Printer 1",countries._all_countries);
		_test_printer_2 = _registerprintertype("Test Printer 2",countries._all_countries);
		
		

// The returned string carries no result; the ids are reached only through the fields set above.
return "";
}
}
