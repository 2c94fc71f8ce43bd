package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.LabelWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    //keyboard type codes
    public int _kb_item_edit =  0;
    public int _kb_payment =  0;
    public int _kb_search_item =  0;
    public int _kb_partner_search =  0;
    public int _kb_partner_phone =  0;
    public int _kb_printer =  0;
    public int _kb_vatcode =  0;

	public String _keyboardaccept_click() throws Exception{
 
        // Busy is cleared before validating, and each failing check sets it back before returning,
        // so an error leaves the keyboard busy and open for correction.
        setBusy(false);
        programdata.isEditing = false;

        // Case numbers follow the order of the codes passed here, not the order the fields are
        // declared in, so reordering these arguments remaps every case below.
        switch (BA.switchObjectToInt(keyboardType,_kb_partner_search,_kb_search_item,_kb_vatcode,_kb_partner_phone,_kb_printer,_kb_item_edit,_kb_payment)) {
 
		case 0:
            if(activeInput.getText().equals("") == false && Common.SubExists(ba, callbackTarget, "KeyboardAcceptClick_PartnerSearch")){
                // CallSubDelayed2 runs the handler after this click event finishes. The SubExists
                // check skips targets that define no handler for this keyboard type.
                Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_PartnerSearch", activeInput.getText());
            }
            break;
		case 1:
            if(activeInput.getText().equals("") == false && Common.SubExists(ba, callbackTarget, "KeyboardAcceptClick_AddItemByCode")){
                Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_AddItemByCode", activeInput.getText());
            }
			break;
		case 2: 
            if(activeInput.getText().length() < programdata.vatCodeMinLength && activeInput.getText().length() > programdata.vatCodeMaxLength){
                Common.Msgbox2Async(BA.ObjectToCharSequence(main.lang.translate("msgWrongVAT")),
                        BA.ObjectToCharSequence(main.lang.translate("lblWarning")),
                        main.lang.translate("strOkButton"),
                        "", "", imageresources._bmp_warning, ba, true);
                // Returning early skips _hide_keyboard, so the user can edit the entry after
                // dismissing the message.
                setBusy(true);
                return "";
            }
            programdata.vatCode = activeInput.getText();
            if (Common.SubExists(ba, callbackTarget, "KeyboardAcceptClick_VATCODE")) {
                Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_VATCODE", activeInput.getText());
            }
			break;
		case 3: 
            {
                //red text marks an invalid number
                if(activeInput.getTextColor() == Colors.Red){
                    Common.Msgbox2Async(BA.ObjectToCharSequence(main.lang.translate("msgWrongNumber")),
                            BA.ObjectToCharSequence(main.lang.translate("lblWarning")),
                            main.lang.translate("strOkButton"),
                            "", "", imageresources._bmp_warning, ba, true);
                    setBusy(true);
                    return "";
                }
                LabelWrapper wrapper = activeInput;
                // Accepted numbers are shown in black again, since red is the invalid marker
                // checked above.
                wrapper.setTextColor(Colors.Black);
                if (Common.SubExists(ba, callbackTarget, "KeyboardAcceptClick_PartnerPhone")) {
                    Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_PartnerPhone", activeInput.getText());
                }
                break;
            }
		case 4: 
            if(activeInput.getText().equals("") == false){
                Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_Printer", activeInput.getText());
            }
			break;
			
		case 5: 
            if( (priceInput.getText().equals("")==false &&
                 priceInput.getText().equals(main.lang.translate("strSeparator")) == false) 
               ||(quantityInput.getText().equals("")==false && quantityInput.getText().equals(main.lang.translate("strSeparator")) == false) 
               || (discountInput.getText().equals("")==false && discountInput.getText().equals(main.lang.translate("strSeparator")) == false)){
                
                //set discount from input line
                _set_discount(discountInput.getText());
                // Quantity is rounded to QntPercision decimals, with grouping off so parseDouble
                // can read the result. For example, 2.3456 with precision 2 formats as "2.35",
                // which is stored as 2.35.
                cartItem.qtty = Double.parseDouble(Common.NumberFormat2(Double.parseDouble(quantityInput.getText()),
                        1, programdata.settings.QntPercision,
                        programdata.settings.QntPercision, false));
                cartItem.itemPrice = Double.parseDouble(priceInput.getText());
                // Only discounts from 0 to 100 inclusive are accepted. Any other value resets the
                // item discount to 0, shows a warning and keeps the keyboard open.
                if (Double.parseDouble(discountInput.getText()) >= 0.0 && Double.parseDouble(discountInput.getText()) <= 100.0) {
                    cartItem.itemDiscount = Double.parseDouble(discountInput.getText());
                    if (Common.SubExists(ba, callbackTarget, "KeyboardAcceptClick_EditCartItem")) {
                        Common.CallSubDelayed2(ba, callbackTarget, "KeyboardAcceptClick_EditCartItem",cartItem);
                    }
                    // The handler is only called once quantity, price and a valid discount are all
                    // set on cartItem.
                    break;
                }
                cartItem.itemDiscount = 0.0;
                Common.Msgbox2Async(BA.ObjectToCharSequence(main.lang.translate("msgInvalidDiscount")),
                        BA.ObjectToCharSequence(main.lang.translate("lblWarning")),
                        main.lang.translate("strOkButton"),
                        "", "", imageresources._bmp_warning, ba, true);
                setBusy(true);
                return "";
            }
			break;
        case 6: 
            _commit_entry();
            break;
        default:
            break;
	}
    // This is reached only when input is accepted or there was nothing to check.
    _hide_keyboard();
    // The item comments panel is closed only on the restaurant main and table-open screens.
    if(main._screen_id == main._screen_restmain || main._screen_id == main._screen_tableopen){
        Common.CallSubNew(ba, main.getObject(), "Hide_ItemComments");
    }

    return "";
	}

	
}
