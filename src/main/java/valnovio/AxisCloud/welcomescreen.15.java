package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;

public class welcomescreen extends B4AClass.ImplB4AClass implements 
	BA.SubDelegator	{
public LabelWrapper  _titlelabel = null;
public LabelWrapper _languagelabel = null;
public LabelWrapper _fontlabel = null;
public LabelWrapper _phoneorientationlabel = null;
public LabelWrapper _countrylabel = null;
public LabelWrapper _workmodelabel = null;
public SpinnerWrapper _fontspinner = null;
public SpinnerWrapper _phoneorientationspinner = null;
public SpinnerWrapper _countryspinner = null;
public SpinnerWrapper _workModeSpinner = null;
	
public String _setupwelcomescreen() throws Exception{
		
			// The title is drawn at one and a half times the huge text size, so a huge size of 20
			// gives 30.
			_titlelabel.setTextSize((float) (programdata._textsize_huge * 1.5));
			_titlelabel.setText(BA.ObjectToCharSequence(main._language.getText("lblWelcomeTitle")));
			
			_descriptionlabel.setTextSize(programdata._textsize_large);
			_descriptionlabel.setText(BA.ObjectToCharSequence(main._language.getText("lblWelcomeLomgDescr")));
			// Only the long description is centred horizontally. The other labels keep their
			// default gravity.
			_descriptionlabel.setGravity(Gravity.CENTER_HORIZONTAL);
			
			_languagelabel.setTextSize(programdata._textsize_extralarge);
			_languagelabel.setText(BA.ObjectToCharSequence(main._language.getText("lblLanguageShort")));	
				
			// The form labels and spinners take uisizes._spacingunit as their text size, so
			// changing the spacing unit also resizes their text.
			_countrylabel.setTextSize(uisizes._spacingunit);
			_countrylabel.setText(BA.ObjectToCharSequence(main._language.getText("lblCountry")));
		
			_fontlabel.setTextSize(uisizes._spacingunit);
			_fontlabel.setText(BA.ObjectToCharSequence(main._language.getText("lblFont")));
			
			_phoneorientationlabel.setTextSize(uisizes._spacingunit);
			_phoneorientationlabel.setText(BA.ObjectToCharSequence(main._language.getText("lblPhoneOrientation")));
			
			_workmodelabel.setTextSize(uisizes._spacingunit);
			_workmodelabel.setText(BA.ObjectToCharSequence(main._language.getText("lblWorkMode")));
			
			_tablenumlabel.setTextSize(uisizes._spacingunit);
			_tablenumlabel.setText(BA.ObjectToCharSequence(main._language.getText("lblTableNum")));
			
		
			_workModeSpinner.setTextSize(uisizes._spacingunit);
			_fontspinner.setTextSize(uisizes._spacingunit);
			_phoneorientationspinner.setTextSize(uisizes._spacingunit);		
			_countryspinner.setTextSize(uisizes._spacingunit);
		
			// Spinner items are loaded after the text sizes are set and before colours, fonts,
			// listeners, control updates and layout are applied.
			loadSpinnerItems();
		
			applyColors();
			applyFonts();
			setupListeners();
			updateControls();
			setupLayout();
			
		// The empty string is the only value ever returned.
		return "";
	}	
}
