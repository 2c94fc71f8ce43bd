/*
 * Keeps the app's country numbering: a fixed integer index for each supported country, a map from
 * translated country names to those indexes, and the currently selected country. _process_globals
 * must run first. It assigns the indexes, creates the map object and copies the indexes into their
 * alias fields through _setaliases, which ends in _syncselection. _initialize then fills the map
 * with names from main's translations. The two setters change the selection and re-sync the alias
 * copies so every spelling agrees. Lookups go three ways: name to index through the map, index
 * back to name by scanning the map's keys, and UI language code to a country index.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class countries {
	/**
	 * Single instance whose instance fields let the static methods reach main's language codes and
	 * translation object.
	 */
	private static countries mostCurrent = new countries();

	/**
	 * A code module exposes only static members, so asking it for an instance object always
	 * throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

// translated country name -> country index
public static Map _countrymap = null;
/**
 * Each country index below is 0 until _process_globals gives it its fixed value. Countries end up
 * with 1 to 43, so none shares 0, the default index.
 */
public static int _georgiaindex = 0;
public static int _cubaindex = 0;
public static int _bulgariaindex = 0;
public static int _russiaindex = 0;
public static int _ukraineindex = 0;
public static int _moldovaindex = 0;
public static int _kazakhstanindex = 0;
public static int _tanzaniaindex = 0;
public static int _nigeriaindex = 0;
public static int _ukindex = 0;
public static int _greeceindex = 0;
public static int _cyprusindex = 0;
public static int _uaeindex = 0;
public static int _usaindex = 0;
public static int _czechrepublicindex = 0;
public static int _saudiarabiaindex = 0;
public static int _kenyaindex = 0;
public static int _turkmenistanindex = 0;
public static int _romaniaindex = 0;
public static int _ugandaindex = 0;
public static int _uzbekistanindex = 0;
public static int _rwandaindex = 0;
public static int _southafricaindex = 0;
public static int _polandindex = 0;
public static int _turkeyindex = 0;
public static int _mexicoindex = 0;
public static int _armeniaindex = 0;
public static int _namibiaindex = 0;
public static int _austriaindex = 0;
public static int _bahrainindex = 0;
public static int _maltaindex = 0;
public static int _azerbaijanindex = 0;
public static int _spainindex = 0;
public static int _zambiaindex = 0;
public static int _irelandindex = 0;
public static int _finlandindex = 0;
public static int _kyrgyzstanindex = 0;
public static int _zimbabweindex = 0;
public static int _germanyindex = 0;
public static int _malawiindex = 0;
public static int _kuwaitindex = 0;
/**
 * Starts at 0, the default. _setselectedcountry and _setselectedcountryindex change it, and
 * _syncselection copies it into the selection aliases.
 */
public static int _selectedcountryindex = 0;
public static int _defaultcountryindex = 0;
public static int _belarusindex = 0;
// ---------------------------------------------------------------------------------------------
// The same indexes under the spellings the callers use. They are plain copies: the country
// indexes are fixed in _process_globals, and the copies of the selected index are refreshed by
// _syncselection whenever the selection changes here (_setselectedcountry,
// _setselectedcountryindex). Code that assigns _selectedcountryindex directly must call
// _syncselection (or use _setselectedcountryindex) so the copies follow.
// ---------------------------------------------------------------------------------------------
// the selected country
public static int selectedCountryIndex = 0;
public static int SelectedCountryIndex = 0;
public static int _currentcountry = 0;
public static int currentCountry = 0;
public static int _selected_country = 0;
// Device/script registration in the printer drivers: an entry for the selected country or for
// all countries (the default index 0) is kept without asking printermain. Each driver names that
// pair differently.
public static int _primarycountry = 0;
public static int _secondarycountry = 0;
public static int _exemptcountry = 0;
public static int _exemptcountryalt = 0;
public static int _primaryexemptcountry = 0;
public static int _secondaryexemptcountry = 0;
public static int _kind_skipcheck = 0;
public static int _kind_skipcheck_alt = 0;
public static int _ctmne = 0;
public static int _ctdel = 0;
public static int _alternatecountry = 0;
// index 0: not a country, "every country"
public static int defaultCountryIndex = 0;
public static int DefaultCountryIndex = 0;
public static int _defaultcountry = 0;
public static int _globalindex = 0;
public static int _all_countries = 0;
// countries under short names (driver device lists, receipt rules)
public static int _bulgaria = 0;
public static int _georgia = 0;
public static int _russia = 0;
public static int _romania = 0;
public static int _kz = 0;
public static int _saudiarabia = 0;
public static int countryArabia = 0;
public static int countryCuba = 0;
// receipt template: ZATCA QR footer (Saudi Arabia) or Bulgarian texts
public static int _primarycountryindex = 0;
public static int _bulgariancountryindex = 0;
// posscreen receipt rules: customer VAT number as receipt parameter (the RO drivers print it),
// and the country where VAT is left out of the receipt (no VAT in Kuwait)
public static int _vatparamcountry = 0;
public static int _novatcountry = 0;
// payment keypad with a separate client-receipt key (uses the Cuba print icon)
public static int _receiptcountry = 0;
// keyboard coin list: the one country of the list without its own coin layout
public static int _othercountryindex = 0;
public static int _azerbaidjanindex = 0;
// camelCase spellings of the country indexes
public static int armeniaIndex = 0;
public static int austriaIndex = 0;
public static int azerbaijanIndex = 0;
public static int bahrainIndex = 0;
public static int belarusIndex = 0;
public static int bulgariaIndex = 0;
public static int BulgariaIndex = 0;
public static int cubaIndex = 0;
public static int CubaIndex = 0;
public static int cyprusIndex = 0;
public static int czechRepublicIndex = 0;
public static int finlandIndex = 0;
public static int georgiaIndex = 0;
public static int germanyIndex = 0;
public static int greeceIndex = 0;
public static int irelandIndex = 0;
public static int kazakhstanIndex = 0;
public static int kenyaIndex = 0;
public static int kuwaitIndex = 0;
public static int kyrgyzstanIndex = 0;
public static int malawiIndex = 0;
public static int maltaIndex = 0;
public static int mexicoIndex = 0;
public static int moldovaIndex = 0;
public static int namibiaIndex = 0;
public static int nigeriaIndex = 0;
public static int polandIndex = 0;
public static int romaniaIndex = 0;
public static int russiaIndex = 0;
public static int rwandaIndex = 0;
public static int saudiArabiaIndex = 0;
public static int SaudiArabiaIndex = 0;
public static int ARABIAN_SAUDI_INDEX = 0;
public static int southAfricaIndex = 0;
public static int spainIndex = 0;
public static int tanzaniaIndex = 0;
public static int turkeyIndex = 0;
public static int turkmenistanIndex = 0;
public static int uaeIndex = 0;
public static int ugandaIndex = 0;
public static int ukIndex = 0;
public static int ukraineIndex = 0;
public static int usaIndex = 0;
public static int uzbekistanIndex = 0;
public static int zambiaIndex = 0;
public static int zimbabweIndex = 0;
/**
 * References to other modules, reached through mostCurrent; of these, only _main is read in this
 * module.
 */
public Common __c = null;
public b4a.example.dateutils _dateutils = null;
public valnovio.AxisCloud.constants _constants = null;
public valnovio.AxisCloud.dataloadservicemicrobg _dataloadservicemicrobg = null;
public valnovio.AxisCloud.datatypes _datatypes = null;
public valnovio.AxisCloud.datasaveservicemicrobg _datasaveservicemicrobg = null;
public valnovio.AxisCloud.dataverifyservicemicrobg _dataverifyservicemicrobg = null;
public valnovio.AxisCloud.datefunctions _datefunctions = null;
public valnovio.AxisCloud.device _device = null;
public valnovio.AxisCloud.helpers _helpers = null;
public valnovio.AxisCloud.imageresources _imageresources = null;
public valnovio.AxisCloud.main _main = null;
public valnovio.AxisCloud.melodymaster _melodymaster = null;
public valnovio.AxisCloud.operationfunctions _operationfunctions = null;
public valnovio.AxisCloud.photosdownloadservicemicrobg _photosdownloadservicemicrobg = null;
public valnovio.AxisCloud.pricemathfunctions _pricemathfunctions = null;
public valnovio.AxisCloud.printerconstants _printerconstants = null;
public valnovio.AxisCloud.programdata _programdata = null;
public valnovio.AxisCloud.scriptmaster _scriptmaster = null;
public valnovio.AxisCloud.settings _settings = null;
public valnovio.AxisCloud.uisizes _uisizes = null;
public valnovio.AxisCloud.utilities _utilities = null;
public valnovio.AxisCloud.version _version = null;
public valnovio.AxisCloud.b4xcollections _b4xcollections = null;
public valnovio.AxisCloud.httputils2service _httputils2service = null;

/**
 * Returns the shared map object itself, not a copy of its entries. It is null before
 * _process_globals and has no entries before _initialize.
 */
public static Map  _getcountrymap(anywheresoftware.b4a.BA ba) throws Exception{
return _countrymap;
}
// maps a UI language code to the country used for it; Bulgaria on error
public static int  _getcountryindexbylanguage(anywheresoftware.b4a.BA ba,String _language) throws Exception{
try {
int _index = 0;
// BA.switchObjectToInt gives the position of the first of main's language codes equal to
// _language, or -1 when none matches. For example, the Romanian code yields case 4 and so index
// 10, while an unknown code falls to default and leaves _index at 0, the default country.
switch (BA.switchObjectToInt(_language,mostCurrent._main._lng_bg,mostCurrent._main._lng_ka,mostCurrent._main._lng_el,mostCurrent._main._lng_en,mostCurrent._main._lng_ro,mostCurrent._main._lng_ru,mostCurrent._main._lng_es,mostCurrent._main._lng_uk)) {
case 0:
_index = _bulgariaindex;
break;
case 1:
_index = _georgiaindex;
break;
case 2:
_index = _greeceindex;
break;
case 3:
// The English code maps to Kenya's index, 8.
_index = _kenyaindex;
break;
case 4:
_index = _romaniaindex;
break;
case 5:
_index = _russiaindex;
break;
case 6:
_index = _spainindex;
break;
case 7:
_index = _ukraineindex;
break;
default:
break;
}
return _index;
} catch (Exception e) {
(ba.processBA != null ? ba.processBA : ba).setLastException(e);
return _bulgariaindex;
}
}
// returns the translated name of the selected country
public static String  _getselectedcountry(anywheresoftware.b4a.BA ba) throws Exception{
// Reverse lookup by a linear scan of the keys, comparing each stored index with the selected one;
// for example, a selection of 10 returns whatever name strRomania was translated to. It relies on
// _initialize having filled the map, and _countrymap is null before _process_globals.
BA.IterableList _keys = _countrymap.Keys();
int _size = _keys.getSize();
for (int _i = 0; _i < _size; _i++) {
String _countryname = BA.ObjectToString(_keys.Get(_i));
// If two names map to the same index, the first key reached in the scan wins.
if (_countrymap.Get(_countryname).equals(_selectedcountryindex)) {
return _countryname;
}
}
// Reached when no name carries the selected index, such as the default 0. The result is then this
// fixed, untranslated string rather than a map key.
return "Bulgaria";
}
public static String  _process_globals() throws Exception{
// Selection and default start at 0, the every-country index; each real country is numbered from 1
// upward.
_selectedcountryindex = 0;
_defaultcountryindex = 0;
_belarusindex = 1;
_bulgariaindex = 2;
_cubaindex = 3;
_cyprusindex = 4;
_georgiaindex = 5;
_greeceindex = 6;
_kazakhstanindex = 7;
_kenyaindex = 8;
_moldovaindex = 9;
_romaniaindex = 10;
_russiaindex = 11;
_saudiarabiaindex = 12;
_spainindex = 13;
_tanzaniaindex = 14;
_turkeyindex = 15;
_turkmenistanindex = 16;
_ukraineindex = 17;
_uzbekistanindex = 18;
_rwandaindex = 19;
_czechrepublicindex = 20;
_southafricaindex = 21;
_armeniaindex = 22;
_austriaindex = 23;
_azerbaijanindex = 24;
_bahrainindex = 25;
_cyprusindex = 26;
_finlandindex = 27;
_germanyindex = 28;
_irelandindex = 29;
_kuwaitindex = 30;
_kyrgyzstanindex = 31;
_malawiindex = 32;
_maltaindex = 33;
_mexicoindex = 34;
_namibiaindex = 35;
_nigeriaindex = 36;
_polandindex = 37;
_uaeindex = 38;
_ugandaindex = 39;
_ukindex = 40;
_usaindex = 41;
_zambiaindex = 42;
_zimbabweindex = 43;
// The map is only constructed here. It gets its entries in _initialize, which needs main's
// translations to be ready.
_countrymap = new Map();
// Must come after every index is assigned, because the aliases are plain copies and would
// otherwise keep 0.
_setaliases();
return "";
}
public static String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
// Needs _process_globals to have run first, since _countrymap is null until then.
_countrymap.Initialize();
// Keys are the names translated into the current language, so a country's key changes with the
// language, and the map must be refilled for names to follow a language change. If two
// translations come out equal, the later Put replaces the earlier index under that key.
_countrymap.Put(mostCurrent._main._translations.Translate("strBelarus"),_belarusindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strBulgaria"),_bulgariaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strCuba"),_cubaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strCyprus"),_cyprusindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strCzechRepublic"),_czechrepublicindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strGeorgia"),_georgiaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strGreece"),_greeceindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strKazakhstan"),_kazakhstanindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strKenya"),_kenyaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strMoldova"),_moldovaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strRomania"),_romaniaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strRussia"),_russiaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strSaudiArabia"),_saudiarabiaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strSouthAfrica"),_southafricaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strSpain"),_spainindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strTanzania"),_tanzaniaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strTurkey"),_turkeyindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strTurkmenistan"),_turkmenistanindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strUkraine"),_ukraineindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strUzbekistan"),_uzbekistanindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strRwanda"),_rwandaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strArmenia"),_armeniaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strAustria"),_austriaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strAzerbaijan"),_azerbaijanindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strBahrain"),_bahrainindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strFinland"),_finlandindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strGermany"),_germanyindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strIreland"),_irelandindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strKuwait"),_kuwaitindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strKyrgyzstan"),_kyrgyzstanindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strMalawi"),_malawiindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strMalta"),_maltaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strMexico"),_mexicoindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strNamibia"),_namibiaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strNigeria"),_nigeriaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strPoland"),_polandindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strUAE"),_uaeindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strUganda"),_ugandaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strUnitedKingdom"),_ukindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strUSA"),_usaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strZambia"),_zambiaindex);
_countrymap.Put(mostCurrent._main._translations.Translate("strZimbabwe"),_zimbabweindex);
// a selection restored by assigning _selectedcountryindex before this call reaches its copies here
_syncselection();
return "";
}
public static String  _setselectedcountry(anywheresoftware.b4a.BA ba,String _countryname) throws Exception{
// The name must match a key exactly as translated when _initialize ran; for example, the
// translated Spain name gives 13. The stored value is converted back to an int through
// BA.ObjectToNumber.
_selectedcountryindex = (int) (BA.ObjectToNumber(_countrymap.Get(_countryname)));
_syncselection();
return "";
}
/**
 * Sets the selected country by index (e.g. the index read back from the saved initial settings) and
 * refreshes every copy of it.
 */
public static String  _setselectedcountryindex(anywheresoftware.b4a.BA ba,int _index) throws Exception{
// Any int is stored as given, with no range check. A value that no map entry carries makes
// _getselectedcountry return its fixed fallback string.
_selectedcountryindex = _index;
_syncselection();
return "";
}
/**
 * The translated-name -> index map (welcomescreen fills its country spinner from its keys).
 */
public static Map  getCountryIndexMap(anywheresoftware.b4a.BA ba) throws Exception{
// Returns the same object as _getcountrymap, under a camelCase name.
return _getcountrymap(ba);
}
/**
 * Copies _selectedcountryindex (and the default index) into the spellings the callers read.
 */
public static String  _syncselection() {
// These fields follow the selection; for example, after selecting index 12 each of them reads 12
// until the next sync.
selectedCountryIndex = _selectedcountryindex;
SelectedCountryIndex = _selectedcountryindex;
_currentcountry = _selectedcountryindex;
currentCountry = _selectedcountryindex;
_selected_country = _selectedcountryindex;
_primarycountry = _selectedcountryindex;
_exemptcountry = _selectedcountryindex;
_primaryexemptcountry = _selectedcountryindex;
_kind_skipcheck = _selectedcountryindex;
_ctmne = _selectedcountryindex;
_alternatecountry = _selectedcountryindex;
// These fields follow _defaultcountryindex, which only _process_globals sets, to 0, so with the
// code here they stay 0.
defaultCountryIndex = _defaultcountryindex;
DefaultCountryIndex = _defaultcountryindex;
_defaultcountry = _defaultcountryindex;
_globalindex = _defaultcountryindex;
_all_countries = _defaultcountryindex;
_secondarycountry = _defaultcountryindex;
_exemptcountryalt = _defaultcountryindex;
_secondaryexemptcountry = _defaultcountryindex;
_kind_skipcheck_alt = _defaultcountryindex;
_ctdel = _defaultcountryindex;
return "";
}
/**
 * Copies the fixed country indexes into their other spellings; runs at the end of
 * _process_globals.
 */
private static void _setaliases() {
// Short names and receipt-rule roles point at fixed countries. For example, _vatparamcountry gets
// Romania's 10, _novatcountry gets Kuwait's 30 and _othercountryindex gets South Africa's 21.
_bulgaria = _bulgariaindex;
_georgia = _georgiaindex;
_russia = _russiaindex;
_romania = _romaniaindex;
_kz = _kazakhstanindex;
_saudiarabia = _saudiarabiaindex;
countryArabia = _saudiarabiaindex;
countryCuba = _cubaindex;
_primarycountryindex = _saudiarabiaindex;
_bulgariancountryindex = _bulgariaindex;
_vatparamcountry = _romaniaindex;
_novatcountry = _kuwaitindex;
_receiptcountry = _cubaindex;
_othercountryindex = _southafricaindex;
_azerbaidjanindex = _azerbaijanindex;
// Each camelCase or upper-case spelling is a copy of the matching lowercase index, taken once
// here; later changes to the lowercase fields do not reach these copies.
armeniaIndex = _armeniaindex;
austriaIndex = _austriaindex;
azerbaijanIndex = _azerbaijanindex;
bahrainIndex = _bahrainindex;
belarusIndex = _belarusindex;
bulgariaIndex = _bulgariaindex;
BulgariaIndex = _bulgariaindex;
cubaIndex = _cubaindex;
CubaIndex = _cubaindex;
cyprusIndex = _cyprusindex;
czechRepublicIndex = _czechrepublicindex;
finlandIndex = _finlandindex;
georgiaIndex = _georgiaindex;
germanyIndex = _germanyindex;
greeceIndex = _greeceindex;
irelandIndex = _irelandindex;
kazakhstanIndex = _kazakhstanindex;
kenyaIndex = _kenyaindex;
kuwaitIndex = _kuwaitindex;
kyrgyzstanIndex = _kyrgyzstanindex;
malawiIndex = _malawiindex;
maltaIndex = _maltaindex;
mexicoIndex = _mexicoindex;
moldovaIndex = _moldovaindex;
namibiaIndex = _namibiaindex;
nigeriaIndex = _nigeriaindex;
polandIndex = _polandindex;
romaniaIndex = _romaniaindex;
russiaIndex = _russiaindex;
rwandaIndex = _rwandaindex;
saudiArabiaIndex = _saudiarabiaindex;
SaudiArabiaIndex = _saudiarabiaindex;
ARABIAN_SAUDI_INDEX = _saudiarabiaindex;
southAfricaIndex = _southafricaindex;
spainIndex = _spainindex;
tanzaniaIndex = _tanzaniaindex;
turkeyIndex = _turkeyindex;
turkmenistanIndex = _turkmenistanindex;
uaeIndex = _uaeindex;
ugandaIndex = _ugandaindex;
ukIndex = _ukindex;
ukraineIndex = _ukraineindex;
usaIndex = _usaindex;
uzbekistanIndex = _uzbekistanindex;
zambiaIndex = _zambiaindex;
zimbabweIndex = _zimbabweindex;
// Ends by copying the selection and the default, both still 0 at startup, into their alias fields.
_syncselection();
}
}
