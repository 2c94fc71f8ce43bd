package valnovio.AxisCloud;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class keyboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public int _kb_item_edit = 0;

    public String _keyboardamountfield_click() throws Exception {
        // The edit tag is set before prepareEditing runs, so editing starts in quantity mode.
        programdata.editTag = programdata._tag_editquantity;
        editItem = _kb_item_edit;
        prepareEditing();
        amountLabel = clickedLabel;
        // Reassigns the label its own text, converted via BA.ObjectToCharSequence, so the shown
        // amount is refreshed unchanged.
        amountLabel.setText(BA.ObjectToCharSequence(amountLabel.getText()));
        return "";
    }

    public ConcreteViewWrapper keyboardView()
            throws Exception {
        // Rewraps the panel's underlying View as a fresh ConcreteViewWrapper for callers.
        return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                (View) keyboardPanelWrapper.getObject());
    }
}
