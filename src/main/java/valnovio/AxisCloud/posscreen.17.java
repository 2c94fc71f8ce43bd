package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Gravity;

public class posscreen extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public static class ResumableSub_ShowExtrFunctPan extends BA.ResumableSub {
		valnovio.AxisCloud.posscreen parent;

		public ResumableSub_ShowExtrFunctPan(valnovio.AxisCloud.posscreen parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				// Each resume pass runs one state; state -1 ends the sub, so every branch sets it
				// before doing work and a re-entry after completion returns at once.
				switch (state) {
					case -1:
						return;

					case 0:
						state = -1;

						parent._close_openpanels();
						parent._reset_pageview();
						parent._footer_gotoinitialpage();

						Common.CallSubNew2(ba, main.getObject(), "ItemCom_Animated_Hi", settings.itemComView);

						// The one-tick sleep returns control to the message loop so the close,
						// reset and animation calls above are processed before the menu is shown
						// in state 1.
						Common.Sleep(ba, this, 1);
						// State 1 must be set before returning, since Sleep resumes this object
						// and the next pass reads the state.
						state = 1;
						return;

					case 1:
						// resumed after the sleep
						state = -1;

						Common.CallSubNew(ba, main.getObject(), "Hide_Keyboard");

						// The keyboard is hidden first so the menu is not laid out under or behind
						// it.
						parent._extrafunctionsmenu.showMenu();
						break;
				}
			}
		}

	}

	public Common __c = null;
	public extrafunctionsmenu _extrafunctionsmenu = null;
	public anywheresoftware.b4a.objects.LabelWrapper _partnernamelabel = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _primary_button = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _overlay_button = null;
	public anywheresoftware.b4a.objects.Timer _menusearch_timer = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _edtsearch = null;
	public boolean _ctlg_search_mode = false;
	public anywheresoftware.b4a.objects.PanelWrapper _badge_panel = null;
	public anywheresoftware.b4a.objects.LabelWrapper _badge_label = null;
	public anywheresoftware.b4a.objects.IME _ime = null;
	public valnovio.AxisCloud.main _main = null;
	public valnovio.AxisCloud.settings _settings = null;

	public void _settingsbutton_click() throws Exception {
		new ResumableSub_SettingsButton_Click(this).resume(ba, null);
	}

	public void _showextrfunctpan() throws Exception {
		new ResumableSub_ShowExtrFunctPan(this).resume(ba, null);
	}

	public String _showfooter_buttons() throws Exception {
		if (_panel.IsInitialized()) {
			_panel.setVisible(true);
		}

		return "";
	}

	public String _updatecartbadge() throws Exception {
		// The badge is shown only for a positive count; zero or a negative count hides it.
		if (programdata.cartItemCount > 0) {
			_badge_panel.setVisible(true);
			_badge_label.setText(BA.ObjectToCharSequence(programdata.cartItemCount));
		} else {
			_badge_panel.setVisible(false);
		}
		return "";
	}

	public String _start_searchtimer() throws Exception {
		_menusearch_timer.setEnabled(true);
		_ctlg_search_mode = true;
		// Search mode is flagged before the keyboard is hidden; the focus request happens later on
		// the timer tick.
		_ime.HideKeyboard(ba);

		return "";
	}

	public String _stop_searchtimer() throws Exception {
		_menusearch_timer.setEnabled(false);
		_ctlg_search_mode = false;

		return "";
	}

	public String _setsearchlabel(String _text, String _id) throws Exception {
		String _shortname = "";

		// On a tablet layout with a ratio of 1.5 or less and one side at least 1200 px the label
		// is left unchanged; for example 1920x1200 gives 1.6 and still updates the label, while
		// 1600x1200 gives about 1.33 and does not.
		if (main.currentLayout == main.tabletLayout && programdata.screenRatio <= 1.5 && (programdata.screenWidth >= 1200 || programdata.screenHeight >= 1200)) {

			return "";
		}

		_shortname = _text;
		// A non-null id takes precedence over the text, so the text is only used when no id is
		// passed.
		if (_id != null) {
			_shortname = _id;
		}

		_partnernamelabel.setText(BA.ObjectToCharSequence(_shortname));

		// Names longer than 22 characters are cut to the first 22; the label is set twice in that
		// case, first with the full name.
		if (_shortname.length() > 22) {
			_shortname = _shortname.substring((int) (0), (int) (22));
			_partnernamelabel.setText(BA.ObjectToCharSequence(_shortname));
		}

		// Only the Saudi Arabia index matches case 0; every other country keeps the label's
		// existing gravity.
		switch (BA.switchObjectToInt(countries.selectedCountryIndex, countries.saudiArabiaIndex)) {
			case 0:
				_partnernamelabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				break;
		}
		return "";
	}

	public String _highlightbutton(anywheresoftware.b4a.objects.ButtonWrapper _btn) throws Exception {
		// Both the primary and the previous overlay button are reset to the group colors before
		// the new button is highlighted.
		_primary_button.setColor(programdata._color_button_groups);

		_overlay_button.setColor(programdata._color_button_groups);

		_overlay_button.setTextColor(programdata._color_button_text);

		_btn.setTextColor(uisizes._text_color_white);

		// The pressed color is stored as a string and parsed as a double before the cast, so it
		// must hold a numeric value within int range or this throws.
		_btn.setColor((int) (Double.parseDouble(uisizes._groupcolor_pressed)));

		// The clicked button becomes the new overlay button, so the next call restores its colors
		// before highlighting another one.
		_overlay_button = _btn;
		return "";
	}

	public String _timersearch_tick() throws Exception {
		// The timer keeps firing until the search field actually takes focus, and only then stops
		// itself.
		if (_edtsearch.RequestFocus()) {
			_menusearch_timer.setEnabled(false);
		}
		return "";
	}

	public void _inputlist_result(int _result) throws Exception {
	}

	public void _jobdone(valnovio.AxisCloud.httpjob _job) throws Exception {
	}

	public void _msgbox_result(int _result) throws Exception {
	}

	public String _pnlfooter_click() throws Exception {
		return "";
	}

	public String _pnlheader_click() throws Exception {
		return "";
	}

	public String _pnluigroup_scroller_click() throws Exception {
		return "";
	}

	public String _pnluiholder_click() throws Exception {
		return "";
	}

	public String _pnluiholder_items_click() throws Exception {
		return "";
	}

	public String _pnluiholder_left_click() throws Exception {
		return "";
	}

	public String _pnluiholder_right_click() throws Exception {
		return "";
	}

	public String _pnluimainpanel_click() throws Exception {
		return "";
	}

	public String _refreshtimer_tick() throws Exception {
		return "";
	}

	public String _update_partnerinfo() throws Exception {
		// The cast assumes the store returns a partner for the selected id; a missing partner
		// makes the next line fail on the null.
		datatypes._partner _partner = (datatypes._partner) programdata.partnerStore.getPartner(programdata._selectedpartnerid);

		_partnernamelabel.setText(BA.ObjectToCharSequence(_partner.companyName));

		// The label text and the company name are both passed, and since the id argument wins, the
		// company name is what is shown.
		_setsearchlabel(_partnernamelabel.getText(), _partner.companyName);

		_mbgprintercounters();

		programdata.cache.refreshCache();

		return "";
	}

	public String _write_objectid(Object _myobject) throws Exception {
		anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rfile = null;

		_rfile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();

		// Each call opens the file anew and writes at the current position, which for a freshly
		// initialized file is its start.
		_rfile.Initialize(main.configDir, "usersObj.config", false);

		// The object is encrypted with the session id as its password, so reading it back needs
		// the same session id.
		_rfile.WriteEncryptedObject(_myobject, BA.NumberToString(programdata.sessionId), _rfile.CurrentPosition);

		programdata.configDirty = true;

		_rfile.Close();

		return "";
	}

	public String _write_workmode(Object _myobject) throws Exception {
		anywheresoftware.b4a.randomaccessfile.RandomAccessFile _rfile = null;

		_rfile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();

		_rfile.Initialize(main.configDir, "workMode.config", false);

		_rfile.WriteEncryptedObject(_myobject, BA.NumberToString(programdata.sessionId), _rfile.CurrentPosition);

		programdata.configDirty = true;

		_rfile.Close();

		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored first so the called sub can read who triggered it; unknown names
		// fall through to SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "ADDTOCART_BYCODE")) return _addtocart_bycode((String) (args[0]));
		if (BA.fastSubCompare(sub, "CALCULATE_CARTITEMSDIFDISCOUNT")) return _calculate_cartitemsdifdiscount();
		if (BA.fastSubCompare(sub, "CALCULATE_CARTITEMSDIFPRICEGROUP"))
			return _calculate_cartitemsdifpricegroup();
		if (BA.fastSubCompare(sub, "CARTCAMERASCAN_CLICK")) return _cartcamerascan_click();
		if (BA.fastSubCompare(sub, "CARTCLEARTABLE_CLICK")) return _cartcleartable_click();
		if (BA.fastSubCompare(sub, "CARTSEARCH_CLICK")) return _cartsearch_click();
		if (BA.fastSubCompare(sub, "CLOSE_TABLE")) return _close_table();
		if (BA.fastSubCompare(sub, "DEL_RESCARTTEMP")) return _del_rescarttemp();
		if (BA.fastSubCompare(sub, "FOOTER_GOTOINITIALPAGE")) return _footer_gotoinitialpage();
		if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_FORCLIENTRECEIPT"))
			return _keyboardacceptclick_forclientreceipt((String) (args[0]));
		if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_FORPAY"))
			return _keyboardacceptclick_forpay((String) (args[0]));
		if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_PARTNERPHONE"))
			return _keyboardacceptclick_partnerphone((String) (args[0]));
		if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_PARTNERSEARCH"))
			return _keyboardacceptclick_partnersearch((String) (args[0]));
		if (BA.fastSubCompare(sub, "KEYBOARDACCEPTCLICK_VATCODE"))
			return _keyboardacceptclick_vatcode((String) (args[0]));
		if (BA.fastSubCompare(sub, "OPEN_TABLE")) return _open_table(((Number) args[0]).intValue());
		if (BA.fastSubCompare(sub, "OUTTER_UNP")) return _outter_unp();
		if (BA.fastSubCompare(sub, "PAGE_BUILDER")) return _page_builder();
		if (BA.fastSubCompare(sub, "PRINT_FINISHED")) return _print_finished();
		if (BA.fastSubCompare(sub, "REFRESHTABLEREFERENCES")) return _refreshtablereferences();
		if (BA.fastSubCompare(sub, "START_SEARCHTIMER")) return _start_searchtimer();
		if (BA.fastSubCompare(sub, "STOP_SEARCHTIMER")) return _stop_searchtimer();
		if (BA.fastSubCompare(sub, "UPDATE_PARTNERINFO")) return _update_partnerinfo();
		if (BA.fastSubCompare(sub, "WRITE_OBJECTID")) return _write_objectid(args[0]);
		return BA.SubDelegator.SubNotFound;
	}

	public String _footer_gotoinitialpage() throws Exception {
		return "";
	}
}
