package valnovio.AxisCloud;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class restaurantcarttable extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    
    /**
     * Zero by default, so until it is set, an empty cart puts the panel exactly at _basetop.
     */
    public int _rowgap = 0;

	/**
	 * Resizes panel in place and always returns an empty string.
	 */
	public String layoutCart() throws Exception{

		 // Calculate the height and top of the panel based on the visible rows.
        // _visiblerows represents the number of visible rows.
        // _rowgap is the gap between consecutive rows.
        // _rowheight is the height of each row.

        // If no rows are visible, the panel takes the total height
        // and sits one row gap below the base top.
        if (_visiblerows <= 0) {
            panel.setHeight(_totalheight); // Set panel height to default total height.
            // For example, _basetop 100 and _rowgap 8 give a top of 108.
            panel.setTop(_basetop + _rowgap); // Adjust the top position of the panel.
        } else {
            // Calculate the panel's height based on the number of visible rows and row gap.
            panel.setHeight((_totalheight - (_visiblerows * (_rowheight - _rowgap))) * 2);
            // Adjust the top position of the panel based on the number of visible rows and row height.
            panel.setTop(_basetop + _rowgap + _visiblerows * _rowheight);
        }
        return "";
        
	}
	
}
