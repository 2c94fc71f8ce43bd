// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.IME): shows and hides the soft keyboard through
// the real InputMethodManager.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Hides the keyboard from the activity's focused view (or its window). */
    public void HideKeyboard(BA ba) {
        Activity a = ba.activity != null ? ba.activity : ba.processBA != null ? ba.processBA.activity : null;
        if (a == null)
            return;
        View v = a.getCurrentFocus();
        if (v == null)
            v = a.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
