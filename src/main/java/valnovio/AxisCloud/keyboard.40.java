package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.LabelWrapper;

/**
 * Class whose two show methods reuse one keyboard panel for different input modes, selected by
 * intOne.
 */
public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	public LabelWrapper lblDetail = null;
	public int _kb_search_item = 0;
	public int _kb_printer = 0;
	
	public String showPrinterInput(String searchText, String hintText, Object cntrl) throws Exception {
		clearPanel();
		lblInfo.setVisible(false);
		lblCount.setText(BA.ObjectToCharSequence("0"));
		// The previous mode is saved before intOne is overwritten, so it can be restored later;
		// here the save comes before the new mode, keeping the old value.
		savedIndex = intOne;
		lblSearch.setText(BA.ObjectToCharSequence(searchText));
		lblDetail.setText(BA.ObjectToCharSequence(hintText));
		intOne = _kb_printer;
		targetControl = cntrl;
		// prepareItems runs after intOne and targetControl are set, so it sees the new mode.
		prepareItems();
		panelKeyboard.BringToFront();
		panelKeyboard.SetLayoutAnimated(settings.animationDuration, 0, panelKeyboard.getTop(), panelKeyboard.getWidth(), panelKeyboard.getHeight());
		setPanelVisible(true);
		// Set last, once the panel is shown.
		programdata.keyboardOpen = true;
		return "";
	}

	public String showSearchInput(String searchText, String hintText, Object cntrl) throws Exception {
		clearPanel();	
		lblInfo.setVisible(false);
		lblCount.setText(BA.ObjectToCharSequence(""));
		savedIndex = intOne;
		intOne = _kb_search_item;
		lblSearch.setText(BA.ObjectToCharSequence(searchText));
		lblDetail.setText(BA.ObjectToCharSequence(hintText));
		targetControl = cntrl;
		prepareItems();
		panelKeyboard.BringToFront();
		panelKeyboard.SetLayoutAnimated(settings.animationDuration, 0, panelKeyboard.getTop(), panelKeyboard.getWidth(), panelKeyboard.getHeight());
		setPanelVisible(true);
		programdata.keyboardOpen = true;
		return "";
	}
	
}
