package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    // Runs the country-specific setup for the selected country; countries without their own setup share configureCommon.
    public String selectCountry() throws Exception {
        // The case numbers are positions in this argument list, not country index values: case 0
        // is the first listed constant (armeniaIndex), case 40 the last (zimbabweIndex).
        // Inserting, removing or reordering a country here shifts every later case, so the case
        // bodies must be renumbered to match.
        switch (BA.switchObjectToInt(countries.selectedCountryIndex, countries.armeniaIndex, countries.austriaIndex, countries.azerbaijanIndex,
                countries.bahrainIndex, countries.belarusIndex, countries.cubaIndex,
                countries.cyprusIndex, countries.czechRepublicIndex, countries.germanyIndex,
                countries.georgiaIndex, countries.greeceIndex, countries.finlandIndex,
                countries.irelandIndex, countries.kazakhstanIndex, countries.kenyaIndex,
                countries.kuwaitIndex, countries.kyrgyzstanIndex, countries.malawiIndex,
                countries.maltaIndex, countries.mexicoIndex, countries.moldovaIndex,
                countries.namibiaIndex, countries.nigeriaIndex, countries.polandIndex,
                countries.romaniaIndex, countries.russiaIndex, countries.rwandaIndex,
                countries.saudiArabiaIndex, countries.southAfricaIndex, countries.spainIndex,
                countries.tanzaniaIndex, countries.turkeyIndex, countries.turkmenistanIndex,
                countries.uaeIndex, countries.ugandaIndex, countries.ukIndex,
                countries.ukraineIndex, countries.usaIndex, countries.uzbekistanIndex,
                countries.zambiaIndex, countries.zimbabweIndex)) {
            // A selected index that matches none of the listed constants does not reach any of
            // these cases; it drops to the default.
            case 0: {
configureArmenia();
                 break;
                 }
            // Austria, Germany, Greece, Finland, Ireland, Malta and Spain (cases 1, 8, 10, 11, 12,
            // 18 and 29) all use configureCommon, so changing it affects all seven.
            case 1: {
configureCommon();
                 break;
                 }
            case 2: {
configureAzerbaijan();
                 break;
                 }
            case 3: {
configureBahrain();
                 break;
                 }
            case 4: {
configureBelarus();
                 break;
                 }
            case 5: {
configureCuba();
                 break;
                 }
            case 6: {
configureCyprus();
                 break;
                 }
            case 7: {
configureCzechRepublic();
                 break;
                 }
            case 8: {
configureCommon();
                 break;
                 }
            case 9: {
configureGeorgia();
                 break;
                 }
            case 10: {
configureCommon();
                 break;
                 }
            case 11: {
configureCommon();
                 break;
                 }
            case 12: {
configureCommon();
                 break;
                 }
            case 13: {
configureKazakhstan();
                 break;
                 }
            case 14: {
configureKenya();
                 break;
                 }
            case 15: {
configureKuwait();
                 break;
                 }
            case 16: {
configureKyrgyzstan();
                 break;
                 }
            case 17: {
configureMalawi();
                 break;
                 }
            case 18: {
configureCommon();
                 break;
                 }
            case 19: {
configureMexico();
                 break;
                 }
            case 20: {
configureMoldova();
                 break;
                 }
            case 21: {
configureNamibia();
                 break;
                 }
            case 22: {
configureNigeria();
                 break;
                 }
            case 23: {
configurePoland();
                 break;
                 }
            case 24: {
configureRomania();
                 break;
                 }
            case 25: {
configureRussia();
                 break;
                 }
            case 26: {
configureRwanda();
                 break;
                 }
            case 27: {
configureSaudiArabia();
                 break;
                 }
            case 28: {
configureSouthAfrica();
                 break;
                 }
            case 29: {
configureCommon();
                 break;
                 }
            case 30: {
configureTanzania();
                 break;
                 }
            case 31: {
configureTurkey();
                 break;
                 }
            case 32: {
configureTurkmenistan();
                 break;
                 }
            case 33: {
configureUae();
                 break;
                 }
            case 34: {
configureUganda();
                 break;
                 }
            case 35: {
configureUk();
                 break;
                 }
            case 36: {
configureUkraine();
                 break;
                 }
            case 37: {
configureUsa();
                 break;
                 }
            case 38: {
configureUzbekistan();
                 break;
                 }
            case 39: {
configureZambia();
                 break;
                 }
            case 40: {
configureZimbabwe();
                 break;
                 }
            // An unmatched or unset selection is treated as Armenia, the same as case 0, so some
            // country setup always runs.
            default: {
configureArmenia();
                 break;
                 }
        }
// The empty string carries no result; callers get nothing from the return value beyond the setup
// having run.
return "";
    }

}
