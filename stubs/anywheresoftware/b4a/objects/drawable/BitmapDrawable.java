// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.drawable.BitmapDrawable): a real BitmapDrawable
// over a bitmap, stretched over the view by default.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.view.Gravity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
    public void Initialize(Bitmap bitmap) {
        android.graphics.drawable.BitmapDrawable d = new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), bitmap);
        d.setGravity(Gravity.FILL);
        setObject(d);
    }

    public int getGravity() {
        return getObject().getGravity();
    }

    public void setGravity(int gravity) {
        getObject().setGravity(gravity);
    }
}
