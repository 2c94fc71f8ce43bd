/*
 * Builds a scrollable list of twelve labels in code and scrolls it after layout. The Android
 * lifecycle hands over to B4A-style subs: onCreate sets up the layout root and processBA, then
 * calls _activity_create, which builds a panel, a CustomScrollView and its rows and starts a
 * timer. The scroll happens on the timer's first tick, because it needs the rows measured. Every
 * sub works through the static fields below, so they must be set in this order.
 */
package wrappers.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;

import wrappers.CustomScrollView;

/**
 * Example of CustomScrollView, written as B4A generates an activity module: a panel holding a CustomScrollView
 * with twelve rows; once it is laid out (a timer's first tick) it is scrolled down to row 5.
 */
public class CustomScrollViewExample extends Activity {
    public static BA processBA;
    public static BALayout _activity;
    public static PanelWrapper _panel1;
    public static CustomScrollView _csv;
    public static Timer _timer1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _activity = new BALayout(this);
        setContentView(_activity);
        // Must come before _activity_create, since every Initialize call there takes processBA.
        processBA = new BA(this, _activity, null, "wrappers.example", CustomScrollViewExample.class.getName());
        _activity_create(savedInstanceState == null);
    }

    // Sub Activity_Create(FirstTime As Boolean)
    public static String _activity_create(boolean _firsttime) {
        _panel1 = new PanelWrapper();
        _panel1.Initialize(processBA, "");
        // Panel sits 20 dip from the top-left corner and is 400 by 300 dip, so the list shows six
        // 50 dip rows at a time.
        _activity.addView(_panel1.getObject(), new BALayout.LayoutParams(Common.DipToCurrent(20), Common.DipToCurrent(20),
                Common.DipToCurrent(400), Common.DipToCurrent(300)));
        _csv = new CustomScrollView();
        _csv.init(processBA);
        _panel1.AddView(_csv.getScrollView(), 0, 0, Common.DipToCurrent(400), Common.DipToCurrent(300));
        // Twelve 50 dip rows make 600 dip of content, twice the 300 dip viewport, so there is room
        // to scroll. Each row is passed at 0,0, so where it lands is up to
        // CustomScrollView.addView.
        for (int i = 1; i <= 12; i++) {
            LabelWrapper row = new LabelWrapper();
            row.Initialize(processBA, "");
            row.setText("Row " + i);
            _csv.addView(row.getObject(), 0, 0, Common.DipToCurrent(400), Common.DipToCurrent(50));
        }
        _timer1 = new Timer();
        // Ticks every 100 ms. The "timer1" event name ties the ticks to _timer1_tick.
        _timer1.Initialize(processBA, "timer1", 100);
        _timer1.setEnabled(true);
        return "";
    }

    // Sub Timer1_Tick
    public static String _timer1_tick() {
        // Disabled first so the scroll runs once, not every 100 ms.
        _timer1.setEnabled(false);
        ScrollViewWrapper sv = new ScrollViewWrapper();
        sv.setObject((ScrollView) _csv.getScrollView());
        // Four 50 dip rows sit above row 5, so its top is at 200 dip. At density 2 that is 100 px
        // times 4, or 400 px.
        sv.setScrollPosition(Common.DipToCurrent(50) * 4);
        // Logs the position the view really took, which the scroll view may have clamped.
        BA.Log("scrolled to " + sv.getScrollPosition());
        return "";
    }
}
