package valnovio.AxisCloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class restaurantcarttable extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	
	public Object callbackModule = null;
	public PanelWrapper tableView = null;
	public int _color_rowordered = 0;
	public int _color_roworderedtext = 0;

	public String _initialize(BA ba, Object m, String eventName) throws Exception {
        // innerInitialize runs first because it sets this.ba, which the Initialize calls below
        // pass on.
        innerInitialize(ba);
        callbackModule = m;
        eventSuffix = eventName;

        tableView.Initialize(this.ba, "");

        tableRows.Initialize(this.ba, "");
        rowList.Initialize(this.ba);
        cellList.Initialize();
        rowItems.Initialize();

        cellsPanel.Initialize();
        rowPanel.Initialize();
        rowViews.Initialize();
        rowValues.Initialize();
        cellValues.Initialize();

        showPanel.Initialize(this.ba, "show");
        internalPanel.Initialize(this.ba, "InternalPanel");
        noTablePanel.Initialize(this.ba, "");
        return "";
    }

    public String _label_click(LabelWrapper t, String upDown) throws Exception {
        int cellID = (int)BA.ObjectToNumber(t.getTag());
        programdata.selectedCellIndex = cellID;
        PanelWrapper container = new PanelWrapper();
        container.setObject((ViewGroup)t.getParent());

        // Pending rows are kept in rowViews and ordered rows in rowPanel; each lookup gives -1
        // when the parent panel is not in that list.
        int oldIndex = rowViews.IndexOf(container.getObject());
        programdata.selectedRowIndex = rowPanel.IndexOf(container.getObject());
        // the row is still pending: let the callback module handle the clicked cell
        if (oldIndex >= 0)  {
            // Delayed, so the handler runs after this click finishes; with suffix "cart" and
            // upDown "Down" the sub called is "cartDown".
            Common.CallSubDelayed3(ba, callbackModule, eventSuffix + upDown, cellID, oldIndex);
        }

        // highlight the selected ordered row
        if (cellID == 4 && programdata.selectedRowIndex >=0)
            if (countries.currentCountry == countries.countryArabia || countries.currentCountry == countries.countryCuba) {
                if (programdata.currentMode == programdata.orderMode)
                    highlightRow(programdata.selectedRowIndex);
            }

        // Row totals are recalculated on every click, whether the row is pending or ordered.
        Common.CallSubNew(ba, callbackModule, "CalculateRows");
        return "";
    }

    public String _no_table() throws Exception {
        noTablePanel.setVisible(true);
        return "";
    }

    public String rebuildRows() throws Exception    {
        // recolor every pending row as ordered and move it to the ordered rows
        ConcreteViewWrapper rowView;
        LabelWrapper lbl;
        PanelWrapper tempPanel = new PanelWrapper();
        // rowViews is cleared only after this loop, so the indices stay valid while rows are
        // moved.
        for(int rowIndex=0; rowIndex < rowViews.getSize(); rowIndex++) {
            tempPanel.setObject((ViewGroup) rowViews.Get(rowIndex));
            BA.IterableList cellViews = tempPanel.GetAllViewsRecursive();
            for(int cellIndex = 0;  cellIndex < cellViews.getSize(); cellIndex++) {
                rowView = new ConcreteViewWrapper();
                rowView.setObject((View) cellViews.Get(cellIndex));
                // Only text cells get the ordered colors; other views keep theirs.
                if (rowView.getObjectOrNull() instanceof  TextView) {
                    lbl = new LabelWrapper();
                    lbl.setObject((TextView)rowView.getObject());
                    lbl.setColor(_color_rowordered);
                    lbl.setTextColor(_color_roworderedtext);
                }
            }
            rowPanel.Add(tempPanel.getObject());
        }
        rowViews.Clear();
        resetRows();
        programdata.currentRowIndex = rowList;
        // The layout is redrawn only once the panel has a height.
        if (showPanel.getHeight() > 0)
        refreshLayout();
        return "";
    }

}
