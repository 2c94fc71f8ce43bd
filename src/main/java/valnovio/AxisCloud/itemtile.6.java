package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

// Handles the item's name, info and value labels (text, size, gravity and colours) and the item bitmap.
public class itemtile extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public int _textsize_small = 0;
    public int _textsize_large = 0;
    public int _color_item_info = 0;

    /**
     * Replaces the tile image with the bitmap's underlying object.
     */
    public String setItemBitmap(CanvasWrapper.BitmapWrapper bitmap) throws Exception{
		itemImage.setBitmap(bitmap.getObject());
		return "";
	}

    public String updateItemName() throws Exception{
		// Fall back to "<table caption> <id>" when the item has no name
		if (itemData.Name != null && !(itemData.Name.equals(""))){
			itemLabel.setText(BA.ObjectToCharSequence(itemData.Name));
		}else{
			// A null or empty name falls back to the "lblTable" caption plus the numeric ID, so an
			// unnamed item still shows text.
			itemLabel.setText(BA.ObjectToCharSequence(main.viewFinder.findLabel("lblTable")+" "+BA.NumberToString(itemData.ID)));
		}
		itemLabel.setTypeface(Common.Typeface.DEFAULT_BOLD);
		itemLabel.setTextSize((float)(_textsize_large));
		itemLabel.setGravity(Common.Gravity.CENTER_HORIZONTAL|Common.Gravity.BOTTOM);
		layoutItemLabels();
		// Info text is drawn transparent and sized small here, so it stays invisible until other
		// code sets a visible colour.
		infoLabel.setTextColor(Common.Colors.Transparent);
		infoLabel.setTextSize((float)(_textsize_small));
		// Info and value labels get the info background only on the POS screen and the open-table
		// screen; on every other screen both backgrounds stay transparent.
		if (main._screen_id!=main._screen_posscreen&&main._screen_id!=main._screen_tableopen){
			infoLabel.setColor(Common.Colors.Transparent);
			valueLabel.setColor(Common.Colors.Transparent);
		}else{
			infoLabel.setColor(_color_item_info);
			valueLabel.setColor(_color_item_info);
		}
		layoutInfoLabel();
		valueLabel.setTextColor(Common.Colors.Transparent);
		valueLabel.setTextSize((float)(_textsize_small));
		valueLabel.setGravity(Common.Gravity.RIGHT);
		layoutValueLabel();
		return "";
	}

    public String setClickCount(int count) throws Exception{
		clickCount = count;
		return "";
	}
}
