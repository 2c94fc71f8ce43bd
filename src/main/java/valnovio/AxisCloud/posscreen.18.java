package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class posscreen
        extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
    /**
     * Resumable handler for the partner scan button; each state is one step, and a Sleep returns
     * control and later resumes at the state set just before it.
     */
    public static class ResumableSub_ScanPartner_Click
            extends BA.ResumableSub
    {
        public ResumableSub_ScanPartner_Click(posscreen parent1)
        {
            this.parent = parent1;
        }
        
        posscreen parent;
        
        @Override
        public void resume(BA ba1, Object[] result)
                throws Exception
        {
            label6f8:
            for (;;)
            {
                switch (state)
                {
                    default:
                        break;
                    case -1:
                        break label6f8;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 6;
                        // On the restaurant main screen the sub ends at once with no animation and
                        // no keyboard.
                        if (parent.mainModule._screen_id == parent.mainModule._screen_restmain) {
                            state = 3;
                        }
                        break;
                    case 3:
                        // Leave the sub while the restaurant main screen is shown
                        state = 6;
                        return;
                    case 6:
                        state = -1;
                        // The one-millisecond Sleep after this call yields to the message loop so
                        // the animation starts before the page reset and the partner keyboard in
                        // state 7.
                        Common.CallSubNew2(ba1, parent.mainModule.getObject(), "ItemCom_Animated_Hi", parent.appSettings.animationDelay);
                        Common.Sleep(ba1, this, 1);
                        state = 7;
                        return;
                    case 7:
                        state = -1;
                        parent._footer_gotoinitialpage();
                        Common.CallSubNew2(ba1, parent.mainModule.getObject(), "show_KeyboardForPartnerSelection", parent);
                        continue;
                }
            }
        }
    }
    
    /**
     * Resumable sender for the next queued operation, or a cart clear when only clearing is
     * requested; both paths end by clearing sendingOperation and, unless hidden, showing a sale
     * message.
     */
    public static class ResumableSub_sendOperation
            extends BA.ResumableSub
    {
        public ResumableSub_sendOperation(posscreen parent1)
        {
            this.parent = parent1;
        }
        
        posscreen parent;
        datatypes._operation _operation = null;
        String _filename = "";
        
        @Override
        public void resume(BA ba1, Object[] result)
                throws Exception
        {
            label771f:
            for (;;)
            {
                switch (state)
                {
                    default:
                        break;
                    case -1:
                        break label771f;
                    case 0:
                        state = 1;
                        Common.LogImpl("56946817", "enter sendop", 0);
                        break;
                    case 1:
                        state = 18;
                        // When clearCartOnly is set, nothing is taken from the queue; only the
                        // cart for the current mode is cleared.
                        if (Common.Not(parent.programData.clearCartOnly))
                        {
                            state = 3;
                        }
                        else
                        {
                            state = 11;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 9;
                        // A suspended send returns here without reaching state 18, so
                        // sendingOperation keeps its current value and no message is shown.
                        if (parent.programData.sendSuspended)
                        {
                            state = 6;
                        }
                        break;
                    case 6:
                        // Leave the sub without sending
                        state = 9;
                        return;
                    case 9:
                        state = 18;
                        // Takes the oldest queued operation and removes it, so the queue must hold
                        // at least one entry at this point.
                        _operation = (datatypes._operation)parent.programData.operationQueue.Get(0);
                        parent.programData.operationQueue.RemoveAt(0);
                        _filename = "";
                        // The file name is the device ID, an underscore and the current time in
                        // milliseconds, e.g. ID 7 at tick 123456 gives "7_123456". Two sends from
                        // one device in the same millisecond get the same name.
                        _filename = BA.NumberToString(parent.programData.deviceInfo.ID) + "_" + BA.NumberToString(DateTime.getNow());
                        _operation.FileName = _filename;
                        // The XML is built after FileName is set, so the name can be part of the
                        // XML, and it is kept in operationXml as well as written to the file.
                        parent.operationXml = parent.operations.buildOperationXml(ba1, _operation);
                        parent._save_operationtofile(parent.operationXml, _filename);
                        parent.resetOperationState();
                        // Sleep(0) yields once to the message loop; the sub resumes in state 29,
                        // which leads on to state 18.
                        Common.Sleep(ba1, this, 0);
                        state = 29;
                        return;
                    case 11:
                        state = 12;
                        break;
                    case 12:
                        state = 17;
                        // Shop and fast-food modes share the shopping cart; every other mode
                        // clears the restaurant cart.
                        if ((parent.mainModule.currentMode == parent.mainModule._intmode_shop) || (parent.mainModule.currentMode == parent.mainModule._intmode_ffood)) {
                            state = 14;
                        } else {
                            state = 16;
                        }
                        break;
                    case 14:
                        state = 17;
                        parent.shoppingCart._cart_cleartable();
                        break;
                    case 16:
                        state = 17;
                        parent.restaurantCart._cartrest_cleartable();
                        break;
                    case 17:
                        state = 18;
                        break;
                    case 18:
                        state = 19;
                        // Reached after a completed send and after a cart clear alike.
                        parent.programData.sendingOperation = false;
                        break;
                    case 19:
                        state = 28;
                        if (Common.Not(parent.mainModule.appConfig.hideSaleMessages)) {
                            state = 21;
                        }
                        break;
                    case 21:
                        state = 22;
                        break;
                    case 22:
                        state = 27;
                        // switchObjectToInt gives 0 only when paymentMode equals paymentModePaid,
                        // which shows the paid message; any other mode shows the sale-sent
                        // message.
                        if (BA.switchObjectToInt(parent.programData.paymentMode, new Object[] { parent.programData.paymentModePaid }) != 0)
                        {
                            state = 26;
                        }
                        else
                        {
                            state = 24;
                        }
                        break;
                    case 24:
                        state = 27;
                        // The message boxes are asynchronous, and the sub does not wait for the
                        // user to press OK.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(parent.programData.paymentMessage), BA.ObjectToCharSequence(parent.mainModule.localization.getText("msgPaid")), parent.mainModule.localization.getText("strOkButton"), "", "", parent.imageResourcesModule._bmp_warning, ba1, false);
                        break;
                    case 26:
                        state = 27;
                        Common.Msgbox2Async(BA.ObjectToCharSequence(parent.mainModule.localization.getText("msgSaleSent")), BA.ObjectToCharSequence(parent.mainModule.localization.getText("lblInformation")), parent.mainModule.localization.getText("strOkButton"), "", "", parent.imageResourcesModule._bmp_warning, ba1, false);
                        break;
                    case 27:
                        state = 28;
                        break;
                    case 28:
                        state = -1;
                        break;
                    case 29:
                        state = 18;
                        break;
                }
            }
        }
    }
    
    /**
     * Resumable handler for the settings button; it swaps the button image while the settings
     * screen is shown.
     */
    public static class ResumableSub_SettingsButton_Click
            extends BA.ResumableSub
    {
        public ResumableSub_SettingsButton_Click(posscreen parent1)
        {
            this.parent = parent1;
        }
        
        posscreen parent;
        
        @Override
        public void resume(BA ba1, Object[] result)
                throws Exception
        {
            label971f:
            for (;;)
            {
                switch (state)
                {
                    default:
                        break;
                    case -1:
                        break label971f;
                    case 0:
                        state = -1;
                        // The pressed image stays until state 2, which is one animation delay
                        // after the screen is shown.
                        parent.cancelButton.SetBackgroundImageNew(parent.imageResourcesModule._bmp_optionspressed.getObject());
                        parent._footer_gotoinitialpage();
                        Common.CallSubNew2(ba1, parent.mainModule.getObject(), "ItemCom_Animated_Hi", parent.appSettings.animationDelay);
                        // Yields once so the animation call runs before the keyboard is hidden and
                        // the settings panel is brought to the front.
                        Common.Sleep(ba1, this, 1);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        Common.CallSubNew(ba1, parent.mainModule.getObject(), "Hide_Keyboard");
                        parent.demoHelperScreen.getPanel().BringToFront();
                        parent.demoHelperScreen.showScreen();
                        // Waits the same delay that was passed to the animation before the normal
                        // image is restored.
                        Common.Sleep(ba1, this, parent.appSettings.animationDelay);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        parent.cancelButton.SetBackgroundImageNew(parent.imageResourcesModule._bmp_options.getObject());
                        break;
                }
            }
        }
    }
    
    public Common __c = null;
    public ButtonWrapper cancelButton = null;
    public settingsscreen demoHelperScreen = null;
    public restaurantcart restaurantCart = null;
    public shoppingcart shoppingCart = null;
    public String operationXml = "";
    public main mainModule = null;
    public operationfunctions operations = null;
    public imageresources imageResourcesModule = null;
    public programdata programData = null;
    public settings appSettings = null;
}
