// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.drawable.StateListDrawable): a real
// StateListDrawable that picks a drawable by the view's state (pressed, enabled, ...).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
    public void Initialize() {
        setObject(new android.graphics.drawable.StateListDrawable());
    }

    /** The drawable for one state (a negative value means the state is off); states are matched in the order added. */
    public void AddState(int state, Drawable drawable) {
        getObject().addState(new int[]{state}, drawable);
    }

    /** The drawable for a combination of states. */
    public void AddState2(int[] states, Drawable drawable) {
        getObject().addState(states, drawable);
    }

    /** The drawable for any other state; add it last. */
    public void AddCatchAllState(Drawable drawable) {
        getObject().addState(new int[0], drawable);
    }
}
