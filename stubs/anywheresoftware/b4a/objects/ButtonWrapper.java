// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.ButtonWrapper): a button over a real Button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    protected Button newView(Context context) {
        Button b = new Button(context);
        b.setStateListAnimator(null); // views are drawn in the order they are added: no raised button over its caption
        return b;
    }
}
