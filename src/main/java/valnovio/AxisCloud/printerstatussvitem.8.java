package valnovio.AxisCloud;
import android.widget.Button;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ButtonWrapper;

public class printerstatussvitem extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public void clearViews() throws Exception{
		textPanel.RemoveAllViews();
		textPanel.RemoveView();
		listPanel.RemoveAllViews();
		listPanel.RemoveView();
	}
	public String _print_copy_click() throws Exception{
		// Passing true asks the shared printer status object to refresh; this handler always
		// returns an empty string as B4A event subs expect.
		main._printerstatus._refresh(true);
		return "";
	}
	public String _reportaction_click() throws Exception{
		ButtonWrapper btn = new ButtonWrapper();
        // The tag of the tapped button, read below, selects the report type, so each report button
        // must carry a numeric tag.
        btn = (ButtonWrapper) AbsObjectWrapper.ConvertToWrapper(btn, (Button) Common.Sender(ba));
        // Buttons switch to the printing layout before the job is queued, so a second tap cannot
        // find the report button still shown.
        updateButtons(printerconstants.printingStatus);
		printermain._tprnjobreport jobreport = new printermain._tprnjobreport();
		jobreport.Initialize();
		jobreport.ReportType = (int)BA.ObjectToNumber(btn.getTag());

		jobreport.ParamFrom = "";
		jobreport.ParamTo = "";
		Common.CallSubNew2(ba, printerService, "AddJob", jobreport);
        // The job is only queued by AddJob; doJobs runs later through the message queue, after
        // this click handler returns.
        Common.CallSubDelayed(ba, printerService, "doJobs");

		return "";
	}
	// Shows the buttons that fit the printing state and the printer type
	public String updateButtons(boolean printing) throws Exception{
        if(printing) {
            if (!printerReady || printerError!=printerconstants._err_noerror){
                statusView.setVisible(false );
                printButton.setVisible(false );
                copyButton.setVisible(false );
            }
            else
            {
                statusView.setVisible(true );
                printButton.setVisible(true );
                copyButton.setVisible(false );
            }
        } else {
            statusView.setVisible(true );
            reportButton.setVisible(false );
            printButton.setVisible(false );
            copyButton.setVisible(true );
        }
        // The report button stays visible only for the panel whose text is "MyPos", whatever the
        // printing state chose above.
        if(!textPanel.getText().equalsIgnoreCase("MyPos") )
            reportButton.setVisible(false );
        else
        {
            statusView.setVisible(true );
            reportButton.setVisible(true );
        }
		return "";
	}

	public void _action_click() throws Exception{   }
	public void _keyboardacceptclick_printer(String value)throws Exception{   }
	public void _inputlist_result(int result) throws Exception{    }

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// The sender is stored before reporting every sub as not found, so no event is dispatched
		// through this delegator.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
