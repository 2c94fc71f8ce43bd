package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class printersettingsscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public int headerHeight = 0;

	/**
	 * Loads the template chosen in the list and rebuilds all four sections from it; the previous
	 * lines and views are always cleared first, so a template never adds to the one shown before.
	 */
	public String _scripttemplatesevent_itemclick(int _position, Object _value) throws Exception {
		String _filename = "";
		BA.IterableList _lines = null;
		String _currentcommand = "";
		String _currentvalue = "";
		int _i = 0;
		_filename = BA.ObjectToString(_templatefiles.Get(_position));
		_headerlines.Clear();
		_detaillines.Clear();
		_totallines.Clear();
		_footerlines.Clear();
		_headerpanel.RemoveAllViews();
		_detailpanel.RemoveAllViews();
		_totalpanel.RemoveAllViews();
		_footerpanel.RemoveAllViews();
		_headerpanel.setHeight((int) 0);
		_detailpanel.setHeight((int) 0);
		_totalpanel.setHeight((int) 0);
		_footerpanel.setHeight((int) 0);
		// Each title panel gets the header height plus three and a half line heights; the detail
		// and total titles collapse to zero while details are hidden.
		_headertitlepanel.setHeight((int) (headerHeight + uisizes._lineheight * 3.5));
		if (anywheresoftware.b4a.keywords.Common.Not(_detailshidden)) {
			_detailtitlepanel.setHeight((int) (headerHeight + uisizes._lineheight * 3.5));
		} else {
			_detailtitlepanel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(((int) (0))));
		}
		if (anywheresoftware.b4a.keywords.Common.Not(_detailshidden)) {
			_totaltitlepanel.setHeight((int) (headerHeight + uisizes._lineheight * 3.5));
		} else {
			_totaltitlepanel.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent(((int) (0))));
		}
		_footertitlepanel.setHeight((int) (headerHeight + uisizes._lineheight * 3.5));
		new List().Initialize();
		// .dmt templates are read with the windows-1251 encoding
		if ((helpers._fileformat(ba, _filename)).equals("dmt")) {
			_lines = helpers._readtextlines(ba, main._apppath + "/" + _templatesfolder, _filename, "windows-1251");
		} else {
			_lines = anywheresoftware.b4a.keywords.Common.File.ReadList(main._apppath + "/" + _templatesfolder, _filename);
		}
		{
			final int step46 = 1;
			final int limit46 = (int) (_lines.getSize() - 1);
			_i = (int) (0);
			for (; (step46 > 0 && _i <= limit46) || (step46 < 0 && _i >= limit46); _i = ((int) (0 + _i + step46))) {
				_currentcommand = BA.ObjectToString(_lines.Get(_i));
				// With no "=" indexOf gives -1, so the whole line becomes the value.
				_currentvalue = _currentcommand.substring(_currentcommand.indexOf("=") + 1);
				// lines without a value are skipped
				if (!_currentvalue.trim().equals("")) {
					// Prefix matching is case-insensitive and checks all four section names
					// independently, so every section whose name starts the command receives the
					// value.
					if (_currentcommand.toLowerCase().startsWith("headerline")) {
						_addheaderline(_currentvalue);
					}
					if (_currentcommand.toLowerCase().startsWith("detailline")) {
						_adddetailline(_currentvalue);
					}
					if (_currentcommand.toLowerCase().startsWith("totalline")) {
						_addtotalline(_currentvalue);
					}
					if (_currentcommand.toLowerCase().startsWith("footerline")) {
						_addfooterline(_currentvalue);
					}
				}
			}
		}
		;
		// The layout is refreshed only after every line is added, so panel heights reflect the
		// full template.
		_refreshlayout();
		return "";
	}

	public String setPanelVisible(boolean _isvisible) throws Exception {
		_contentpanel.SetVisibleAnimated(settings.visibilityAnimationTime, _isvisible);
		return "";
	}
}
