package valnovio.AxisCloud;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Holds the settings of the printer model picked through _setselected_printer. The
 * _selected_printer_N fields are the ids that the switch in that method matches against.
 */
public class printerpos extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public int _printcommandset = 0;
public int _selected_printer = 0;
public boolean _codepageincludeprefixsuffix = false;
public int _printer_model = 0;
public Map _mapprintersettings = null;
public String  _encoding = "";
public String  _print_prefix = "";
public String  _print_suffix = "";
public int _selected_printer_1 = 0;
public int _selected_printer_2 = 0;
public int _selected_printer_3 = 0;
public int _selected_printer_4 = 0;
public int _selected_printer_5 = 0;
public int _selected_printer_6 = 0;
public int _selected_printer_7 = 0;
public int _selected_printer_8 = 0;
public int _selected_printer_9 = 0;
public int _selected_printer_10 = 0;
public int _selected_printer_11 = 0;
public int _selected_printer_12 = 0;
public int _selected_printer_22 = 0;
public int _selected_printer_23 = 0;
public int _conn_bt = 0;
/**
 * Copies the line width, encoding, ESC prefix and suffix, connection type, connection defaults and
 * command set of one printer model into this instance. It always returns an empty string.
 */
public String  _setselected_printer(int _index) throws Exception{
// This is stored before matching, so an id that matches no model is still kept, while every other
// setting stays as it was.
_selected_printer = _index;
// Applies the line width, code page commands and connection defaults of the chosen printer model
switch (BA.switchObjectToInt(_index,_selected_printer_1,_selected_printer_2,_selected_printer_3,_selected_printer_4,_selected_printer_5,_selected_printer_6,_selected_printer_7,_selected_printer_8,_selected_printer_9,_selected_printer_10,_selected_printer_11,_selected_printer_12,_selected_printer_13,_selected_printer_14,_selected_printer_15,_selected_printer_16,_selected_printer_17,_selected_printer_18,_selected_printer_19,_selected_printer_20,_selected_printer_21,_selected_printer_22,_selected_printer_23,_selected_printer_24,_selected_printer_25,_selected_printer_26,_selected_printer_27,_selected_printer_28,_selected_printer_29,_selected_printer_30,_selected_printer_31,_selected_printer_32,_selected_printer_33,_selected_printer_34,_selected_printer_35,_selected_printer_36)) {
case 0: {
// Both arguments get the same width here, as in every case. Values in use are 32, 40, 44, 48 and
// 64.
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
// The suffix is cleared explicitly here. Cases that assign neither prefix nor suffix keep whatever
// the previously selected model left in those fields.
_print_suffix = "";
// The map is cleared before each Put, so keys from the previous model, such as an IP address after
// switching to COM, never survive.
_mapprintersettings.Clear();
// Baud rates are kept as strings, not numbers, like the other map values.
_mapprintersettings.Put(main._ps_baudrate,"9600");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 1: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
// ESC "i" is sent after the printed text on models that set this suffix.
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"9600");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 2: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 3: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_mapprintersettings.Clear();
// Bluetooth models start with an empty device MAC, so one must be entered before connecting.
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 4: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
// This case does not touch _print_prefix, so the prefix of the previous selection remains.
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 5: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 6: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 7: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 8: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 9: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 10: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
// _print_suffix is not assigned in this case and keeps its previous value.
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 11: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 12: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
// The Arabic models pair the ISO-8859-6 encoding with code table 22 in the ESC "t" prefix. The
// encoding and the table number must change together, or the bytes will print as the wrong
// characters.
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 13: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 14: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 15: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 16: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 17: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.0.1");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 18: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 19: {
_set_chars(40,40);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 20: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
_print_suffix = _esc+"i";
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"115200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 21: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
// This group uses ESC "u" with 17 in place of ESC "t" for its prefix.
_print_prefix = _esc+"u"+BA.ObjectToString(Common.Chr(17));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 22: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"u"+BA.ObjectToString(Common.Chr(17));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 23: {
_set_chars(64,64);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"u"+BA.ObjectToString(Common.Chr(17));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 24: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"u"+BA.ObjectToString(Common.Chr(17));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
// _codepageincludeprefixsuffix is not set in this case, so it keeps its previous value.
case 25: {
_set_chars(48,48);
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(8));
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
// This is the only model with the _esc_pos_3 command set. Case 26 is the only one with _esc_pos_2,
// and all others use _esc_pos_1.
_printcommandset = printerconstants._esc_pos_3;
 break; }
case 26: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_2;
 break; }
case 27: {
_set_chars(32,32);
_codepageincludeprefixsuffix = false;
// Arabic code page only when the selected country matches
if (BA.switchObjectToInt(Integer.valueOf(countries._selected_country),Integer.valueOf(countries._saudiarabia)) != 0) {
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
} else {
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
}
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 28: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
// The same country test as above decides the encoding and code table for this LAN model.
if (BA.switchObjectToInt(Integer.valueOf(countries._selected_country),Integer.valueOf(countries._saudiarabia)) != 0) {
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
} else {
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
}
_print_suffix = _esc+"i";
// _printer_model is set to 3 only from here on. Earlier cases leave the value from the previous
// selection or the initial 0.
_printer_model = 3;
_mapprintersettings.Clear();
// This is a default address stored in the settings map, not a discovered one.
_mapprintersettings.Put(main._ps_ipaddress,"192.168.63.140");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 29: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
// The same country test decides the encoding for this COM model at 19200 baud.
if (BA.switchObjectToInt(Integer.valueOf(countries._selected_country),Integer.valueOf(countries._saudiarabia)) != 0) {
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(6));
} else {
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
}
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_baudrate,"19200");
_connection_type = _conn_com;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 30: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
// The IBM866 models either send no code table command, or send table 17 in the prefix as in the
// next cases.
_encoding = utilities._encodewithcharset(ba,"IBM866");
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
// Default LAN address for this model, with the usual port 9100.
_mapprintersettings.Put(main._ps_ipaddress,"192.168.63.100");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 31: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"IBM866");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(17));
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_devicemac,"");
_connection_type = _conn_bt;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 32: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"IBM866");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(17));
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.192.250");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 33: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"windows-1251");
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.63.100");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 34: {
// 44 characters per line is used only by this model.
_set_chars(44,44);
_codepageincludeprefixsuffix = false;
_encoding = utilities._encodewithcharset(ba,"ISO-8859-6");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(22));
// This prefix replaces the one assigned just above, so only this value is kept. It is ESC "t", the
// character 40, then the two text characters "40".
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(40))+"40";
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.63.100");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
case 35: {
_set_chars(48,48);
_codepageincludeprefixsuffix = false;
// The encoding assigned here is replaced on the next line, so windows-1256 is the one that
// applies.
_encoding = utilities._encodewithcharset(ba,"x-IBM720");
_encoding = utilities._encodewithcharset(ba,"windows-1256");
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(93));
// This replaces the prefix assigned just above. The result is ESC "t", the character 34, then the
// text "34".
_print_prefix = _esc+"t"+BA.ObjectToString(Common.Chr(34))+"34";
_print_suffix = _esc+"i";
_printer_model = 3;
_mapprintersettings.Clear();
_mapprintersettings.Put(main._ps_ipaddress,"192.168.63.100");
_mapprintersettings.Put(main._ps_ipport,"9100");
_connection_type = _conn_lan;
_printcommandset = printerconstants._esc_pos_1;
 break; }
// No model matched. All settings except _selected_printer keep their previous values.
default:
 break;
}
return "";
}
}
