// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.ConcreteViewWrapper): a wrapper over any view
// (a plain View when it creates one itself).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
    @Override
    protected View newView(Context context) {
        return new View(context);
    }
}
