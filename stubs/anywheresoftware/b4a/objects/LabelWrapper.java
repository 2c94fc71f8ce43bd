// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.LabelWrapper): a label over a real TextView.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
    @Override
    protected TextView newView(Context context) {
        return new TextView(context);
    }
}
