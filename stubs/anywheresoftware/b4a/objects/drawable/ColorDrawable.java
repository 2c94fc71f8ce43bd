// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.drawable.ColorDrawable): a solid color with
// rounded corners and an optional border, as a real GradientDrawable.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ColorDrawable extends AbsObjectWrapper<Drawable> {
    public void Initialize(int color, int cornerRadius) {
        android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(cornerRadius);
        setObject(d);
    }

    /** Like Initialize, with a border of the width and color. */
    public void Initialize2(int color, int cornerRadius, int borderWidth, int borderColor) {
        Initialize(color, cornerRadius);
        ((android.graphics.drawable.GradientDrawable) getObject()).setStroke(borderWidth, borderColor);
    }
}
