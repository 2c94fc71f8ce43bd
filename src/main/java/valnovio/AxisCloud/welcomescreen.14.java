package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

public class welcomescreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public SpinnerWrapper spinnerItems = null;
    public SpinnerWrapper spinnerOrientation = null;
    public SpinnerWrapper spinnerCountry = null;
    public int selectedIndex = 0;

    // Fills the country spinner with the sorted country names
    public String fillCountries() throws Exception {
        spinnerCountry.Clear();
        List col = new List();
        col.Initialize();
        BA.IterableList keyCountries = countries.getCountryIndexMap(ba).Keys();
        for (int i = 0; i < keyCountries.getSize(); ++i) {
            col.Add(BA.ObjectToString(keyCountries.Get(i)));
        }
        // Sorting in ascending order means a spinner position does not match the map's key order,
        // so a selection has to be looked up by its name.
        col.Sort(true);
        spinnerCountry.AddAll(col);
        return "";
    }

    public String fillItems() throws Exception {
        // Clearing first keeps repeated calls from adding the items twice.
        spinnerItems.Clear();
        spinnerItems.AddAll(main.itemList);
        return "";
    }

    public String fillOrientations() throws Exception {
        spinnerOrientation.Clear();
        // Landscape is added first and portrait second, so position 0 is landscape and 1 is
        // portrait; orientationIndex stores this position directly.
        spinnerOrientation.Add(main.helper.translate("lblLandscape"));
        spinnerOrientation.Add(main.helper.translate("lblPortrait"));
        return "";
    }

    public String _orientation_itemclick(int pos, Object val) throws Exception {
        // Only the clicked position is kept, not the label, so the stored value depends on the
        // order set in fillOrientations.
        main.orientationIndex = pos;
        return "";
    }

    public String handleMenuItem() throws Exception {
        switch (menuSelection){
            case 1:{
                showFirstPage();
                break;
            }
            case 2:{
                showSecondPage();
                break;
            }
            case 3: {
                if(isFirstPageReady() == true) {
                    showPage();
                    break;
                } else {
                    handleMenuItem();
                }
                break;
            }
            case 4: {
                if(isSecondPageReady()== true) {
                    showPage();
                    break;
                } else {
                    showPage();
                }
                break;
            }
            case 5: {
                if (isThirdPageReady() == true) {
                    showPage();
                    break;
                } else {
                    showThirdPage();
                }
                break;
            }
            case 6:
                finishSetup();
                break;
        }
        return "";
    }

    // Writes the initial settings one after another, each encrypted with the program's key
    public String saveSettings() throws Exception{
       RandomAccessFile f = new RandomAccessFile();
       // The final false argument opens the file for writing, as the records that follow require.
       f.Initialize(main.directory, "initialSetting.config", false);
       // Each record is written at the current position, which moves past it, so the file is a
       // fixed sequence; reading it back needs the same order and count.
       f.WriteEncryptedObject(countries.selectedCountryIndex, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(main.startupSetting, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(selectedIndex, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(main.orientationIndex, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(main.deviceSetting, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(main.optionSetting, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(0, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject(programdata.settingsName, BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        f.WriteEncryptedObject("", BA.NumberToString(programdata.settingsVersion), f.CurrentPosition);
        return "";
    }

}
