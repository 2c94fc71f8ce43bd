/*
 * Builds the bounds of the current and previous month and year as text. Each pair is the first day
 * of the period at midnight and the first day of the next period, so a previous period's end
 * equals the current period's start. Both calendar helpers start from the device clock in the
 * default time zone. Every result goes through one formatter in _dateformat.
 */
package valnovio.AxisCloud;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Code module for the date ranges of the periodic fiscal reports. Each range is a first day
 * ("from", included) and the first day after the period ("toexclusive"), both as text in
 * _dateformat ("dd-MM-yy", the date form the fiscal devices take).
 */
public class datefunctions extends Object{
    private static datefunctions mostCurrent = new datefunctions();
    public Common common = null;

    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Two-digit day, month and year. _process_globals assigns the same pattern again, so a change
     * has to be made in both places.
     */
    public static String _dateformat = "dd-MM-yy";

public static String  _process_globals() throws Exception{
_dateformat = "dd-MM-yy";
return "";
}
/** Today at midnight, moved to the first day of the month plus the given months. */
private static Calendar  _monthstart(int _addmonths) {
Calendar _c = Calendar.getInstance();
// The day goes to 1 before the months are added, so a long month end is never clamped. For
// example, 31 January plus one month gives 1 February rather than a late February day.
_c.set(Calendar.DAY_OF_MONTH,1);
_c.set(Calendar.HOUR_OF_DAY,0);
_c.set(Calendar.MINUTE,0);
_c.set(Calendar.SECOND,0);
_c.set(Calendar.MILLISECOND,0);
_c.add(Calendar.MONTH,_addmonths);
return _c;
}
/** Today at midnight, moved to 1 January plus the given years. */
private static Calendar  _yearstart(int _addyears) {
Calendar _c = _monthstart(0);
_c.set(Calendar.MONTH,Calendar.JANUARY);
_c.add(Calendar.YEAR,_addyears);
return _c;
}
private static String  _format(Calendar _c) {
return new SimpleDateFormat(_dateformat,Locale.US).format(_c.getTime());
}
public static String  _monthlycurrentfrom(anywheresoftware.b4a.BA _ba) throws Exception{
return _format(_monthstart(0));
}
public static String  _monthlycurrenttoexclusive(anywheresoftware.b4a.BA _ba) throws Exception{
return _format(_monthstart(1));
}
public static String  _monthlypreviousfrom(anywheresoftware.b4a.BA _ba) throws Exception{
// In January, -1 rolls back to 1 December of the previous year.
return _format(_monthstart(-1));
}
public static String  _monthlyprevioustoexclusive(anywheresoftware.b4a.BA _ba) throws Exception{
return _format(_monthstart(0));
}
public static String  _yearlycurrentfrom(anywheresoftware.b4a.BA _ba) throws Exception{
return _format(_yearstart(0));
}
public static String  _yearlycurrenttoexclusive(anywheresoftware.b4a.BA _ba) throws Exception{
return _format(_yearstart(1));
}
public static String  _yearlypreviousfrom(anywheresoftware.b4a.BA _ba) throws Exception{
return _format(_yearstart(-1));
}
public static String  _yearlyprevioustoexclusive(anywheresoftware.b4a.BA _ba) throws Exception{
return _format(_yearstart(0));
}
}
