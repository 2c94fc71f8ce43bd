package valnovio.AxisCloud;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import wrappers.MiScrollView;

public class restaurantcarttable extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	public PanelWrapper panel = null;
	public int _color_row = 0;
	public int _color_rowtext = 0;
	public int _color_row1 = 0;
	public int _color_rowtext1 = 0;
	public int rowGap = 0;


	public String  AddRow (String[] data) throws Exception{
		// A row is added only when it has one value per column; otherwise nothing is added and ""
		// is returned.
		if (data.length != columns.getSize()) {
		   return "";
		}
		PanelWrapper row  = new PanelWrapper();
		int labelcolor;
		int textcolor;
		// Alternate row colors between even and odd rows
		if (rows.getSize() % 2 == 0) {
			labelcolor = _color_row;
			textcolor = _color_rowtext;
					
		}else {
			labelcolor = _color_row1;
			textcolor = _color_rowtext1;
			
		}
		row.Initialize(ba, "");
		row.setTag(scrollView);
		refreshLayout();
		MiScrollView view = scrollView;
		View rowView = row.getObject();
		view.addView(rowView, panel.getWidth(), rowHeight, 0, 0, 0, (int) (rowGap * 0.5));
		int lastrow;
		lastrow = (columns.getSize() - 1);
		int __for_35;
		for (__for_35 = (0);__for_35<=lastrow;__for_35++) {
			int left;
			left = (int) BA.ObjectToNumber(lefts.Get((int) (__for_35)));
			int w;
			w = (int) BA.ObjectToNumber(widths.Get((int) (__for_35)));
			String text;
			text = data[(int) (__for_35)];
			LabelWrapper l;
			l = new LabelWrapper();
			l.Initialize(ba,"ColLabel");
			l.setText(BA.ObjectToCharSequence(text));
			l.setColor(labelcolor);
			l.setTextColor(textcolor);
			l.setTextSize(labelTextSize);
			l.setTag(__for_35);
			l.setSingleLine(true);
			l.setEllipsize("END");
			l.setGravity((int) BA.ObjectToNumber(gravities.Get((int) (__for_35))));
			l.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(1),Common.DipToCurrent(2),Common.DipToCurrent(1)});
			// Labels are rowGap shorter than the row, leaving a strip of the row's LightGray
			// background, e.g. height 40 and rowGap 6 give 34.
			row.AddView(l.getObject(), left, (int) (0), w, (int) ((row.getHeight() - rowGap)));
			
			row.setColor(Common.Colors.LightGray);
			// The fifth column is shown larger and in black
	        if (__for_35 == 4)
	        {
	            // This must come after the general text size and color so it overrides them.
	            l.setTextSize(uisizes._spacingunit + 2);
	            l.setTextColor(Common.Colors.Black);
	        }
			
			
			
		}
		scrollView.scrollToBottom();
		rows.Add(row.getObject());
		refreshLayout();

		return "";
	}
	public PanelWrapper getPanel() throws Exception {
		return panel;
	}
	
}
