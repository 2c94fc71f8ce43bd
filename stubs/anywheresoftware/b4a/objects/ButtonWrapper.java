// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.ButtonWrapper): a button over a real Button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected Button newView(Context context) {
        return new Button(context);
    }
}
