// Stand-in for the B4A library class anywheresoftware.b4a.agraham.dialogs.InputDialog: DateDialog and TimeDialog as real AlertDialogs with pickers.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Calendar;

import anywheresoftware.b4a.BA;

public class InputDialog {
    /**
     * Builds and shows the dialog around the picker. Closing it raises "dialog_result" on the BA with the
     * dialog as sender and the button (DialogInterface.BUTTON_POSITIVE, _NEGATIVE, _NEUTRAL for cancel and
     * for the back key) as parameter; onPositive runs first when the positive button was pressed.
     */
    static Object show(String title, String message, String positive, String cancel, String negative, final BA ba,
                       Bitmap icon, boolean cancelable, View picker, final Runnable onPositive) {
        Context ctx = picker.getContext();
        AlertDialog.Builder b = new AlertDialog.Builder(ctx);
        if (title.length() > 0)
            b.setTitle(title);
        if (message.length() > 0)
            b.setMessage(message);
        if (icon != null)
            b.setIcon(new BitmapDrawable(ctx.getResources(), icon));
        b.setView(picker);
        b.setCancelable(cancelable);
        final AlertDialog[] dialog = new AlertDialog[1];
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE)
                    onPositive.run();
                ba.raiseEvent(dialog[0], "dialog_result", which);
            }
        };
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface d) {
                ba.raiseEvent(dialog[0], "dialog_result", DialogInterface.BUTTON_NEUTRAL);
            }
        });
        dialog[0] = b.create();
        dialog[0].show();
        return dialog[0];
    }

    /** The module's activity (dialogs need a window), else its context. */
    static Context contextOf(BA ba) {
        if (ba.activity != null)
            return ba.activity;
        if (ba.processBA != null && ba.processBA.activity != null)
            return ba.processBA.activity;
        return ba.getContext();
    }

    /** A date picker dialog; the chosen date is read as ticks (local midnight). */
    public static class DateDialog {
        private int year, month, day;

        public DateDialog() {
            Calendar c = Calendar.getInstance();
            SetDate(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR));
        }

        /** Month is 1-12. */
        public void SetDate(int day, int month, int year) {
            this.day = day;
            this.month = month;
            this.year = year;
        }

        public long getDateTicks() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, day);
            return c.getTimeInMillis();
        }

        /** Shows the dialog; returns it, the sender of its "dialog_result" event. */
        public Object ShowAsync(String title, String message, String positive, String cancel, String negative,
                                BA ba, Bitmap icon, boolean cancelable) {
            final DatePicker picker = new DatePicker(contextOf(ba));
            picker.updateDate(year, month - 1, day);
            return show(title, message, positive, cancel, negative, ba, icon, cancelable, picker, new Runnable() {
                public void run() {
                    SetDate(picker.getDayOfMonth(), picker.getMonth() + 1, picker.getYear());
                }
            });
        }
    }

    /** A time picker dialog; the chosen time is read as ticks (today at that hour and minute). */
    public static class TimeDialog {
        private int hour, minute;
        private boolean is24Hours;

        public TimeDialog() {
            Calendar c = Calendar.getInstance();
            SetTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
        }

        public void SetTime(int hour, int minute, boolean is24Hours) {
            this.hour = hour;
            this.minute = minute;
            this.is24Hours = is24Hours;
        }

        public long getTimeTicks() {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, hour);
            c.set(Calendar.MINUTE, minute);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            return c.getTimeInMillis();
        }

        /** Shows the dialog; returns it, the sender of its "dialog_result" event. */
        public Object ShowAsync(String title, String message, String positive, String cancel, String negative,
                                BA ba, Bitmap icon, boolean cancelable) {
            final TimePicker picker = new TimePicker(contextOf(ba));
            picker.setIs24HourView(is24Hours);
            picker.setHour(hour);
            picker.setMinute(minute);
            return show(title, message, positive, cancel, negative, ba, icon, cancelable, picker, new Runnable() {
                public void run() {
                    SetTime(picker.getHour(), picker.getMinute(), is24Hours);
                }
            });
        }
    }
}
