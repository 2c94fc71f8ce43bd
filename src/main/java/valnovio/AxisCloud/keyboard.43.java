package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * All of these start at 0, and switchObjectToInt returns the first matching position, so while
	 * values are equal the earlier branch wins.
	 */
	public int _tag_decimal = 0;
public int _tag_exponent = 0;
public int _coin_keyboard = 0;
public int _notes_keyboard = 0;
public int _calc_keyboard = 0;
/**
 * Always returns an empty string; the work is done through the key actions, the background and the
 * label tag.
 */
public String  _keytext(int _type) throws Exception{
// A calc keyboard, position 2, has no branch here and only gets the black text color below.
switch (BA.switchObjectToInt(_type,_coin_keyboard,_notes_keyboard,_calc_keyboard)) {
case 0: {
_keypanel.SetBackgroundImageNew(imageresources._bmp_coin.getObject());
(_keyview = _keylabel).setTag(_tag_decimal);
 // coin layout depends on the selected country
switch (BA.switchObjectToInt(countries._selectedcountryindex,countries._armeniaindex,countries._austriaindex,countries._azerbaidjanindex,countries._bahrainindex,countries._belarusindex,countries._cubaindex,countries._cyprusindex,countries._czechrepublicindex,countries._germanyindex,countries._georgiaindex,countries._greeceindex,countries._finlandindex,countries._irelandindex,countries._kazakhstanindex,countries._kenyaindex,countries._kuwaitindex,countries._kyrgyzstanindex,countries._malawiindex,countries._maltaindex,countries._mexicoindex,countries._moldovaindex,countries._namibiaindex,countries._nigeriaindex,countries._polandindex,countries._romaniaindex,countries._russiaindex,countries._rwandaindex,countries._saudiarabiaindex,countries._spainindex,countries._tanzaniaindex,countries._turkeyindex,countries._turkmenistanindex,countries._ukraineindex,countries._uaeindex,countries._ugandaindex,countries._ukindex,countries._uzbekistanindex,countries._usaindex,countries._zambiaindex,countries._zimbabweindex,countries._othercountryindex)) {
// Case numbers are positions in the country list above, so case 0 is armeniaindex; reordering that
// list changes every mapping.
case 0:
_keyaction_decimalcoins();
 break;
case 1:
case 4:
case 6:
case 8:
case 10:
case 11:
case 12:
case 18:
case 29:
case 31:
case 35:
_keyaction_decimal();
 break;
case 2:
_keyaction_eurocents();
 break;
case 3:
_keyaction_manatcoins();
 break;
case 5:
_keyaction_ruble();
 break;
case 7:
case 32:
_keyaction_euro();
 break;
case 9:
_keyaction_pf();
 break;
case 13:
case 19:
_keyaction_lari();
 break;
case 14:
case 15:
case 23:
case 27:
_keyaction_kurush();
 break;
case 16:
case 21:
case 30:
_keyaction_manat();
 break;
case 17:
case 22:
case 25:
_keyaction_rouble();
 break;
case 20:
case 33:
case 37:
_keyaction_lev();
 break;
case 24:
case 34:
_keyaction_malt();
 break;
case 26:
_keyaction_leu();
 break;
case 28:
_keyaction_kuru();
 break;
case 36:
_keyaction_kuruscoins();
 break;
case 38:
_keyaction_som();
 break;
case 39:
_keyaction_decimalcents();
 break;
case 40:
_keyaction_uzb();
 break;
// An index matching no listed country gives -1 and falls back to the euro action.
default:
_keyaction_euro();
 break;
}
;
 break;
}
case 1: {
_keypanel.SetBackgroundImageNew(imageresources._bmp_notes.getObject());
_keyaction_exponent();
(_keyview = _keylabel).setTag(_tag_exponent);
 break;
}
}
;
// Runs for every keyboard type, including unmatched ones.
_keylabel.setTextColor(Colors.Black);
return "";
}
}
