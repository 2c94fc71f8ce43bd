// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.ViewWrapper): the base of the view wrappers;
// creates the real view, raises its events and maps position and size to BALayout.LayoutParams.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;

public abstract class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    protected BA ba;
    /** The lower-case event prefix ("" when the view raises no events). */
    protected String eventName;

    /** Creates this wrapper's kind of view. */
    protected abstract T newView(Context context);

    /** Creates the view and sets the listeners for the subs that exist (eventName_Click and so on). */
    public void Initialize(BA ba, String eventName) {
        setObject(newView(ba.getContext()));
        innerInitialize(ba, eventName.toLowerCase(BA.cul));
    }

    protected void innerInitialize(final BA ba, final String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        if (eventName.length() == 0)
            return;
        final T view = getObject();
        if (ba.subExists(eventName + "_click")) {
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ba.raiseEvent(v, eventName + "_click");
                }
            });
        }
        if (ba.subExists(eventName + "_longclick")) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    ba.raiseEvent(v, eventName + "_longclick");
                    return true;
                }
            });
        }
        if (ba.subExists(eventName + "_touch")) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    Object r = ba.raiseEvent(v, eventName + "_touch", e.getAction(), e.getX(), e.getY());
                    return !Boolean.FALSE.equals(r);
                }
            });
        }
        if (ba.subExists(eventName + "_focuschanged")) {
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, boolean hasFocus) {
                    ba.raiseEvent(v, eventName + "_focuschanged", hasFocus);
                }
            });
        }
    }

    // ---- position and size (BALayout.LayoutParams) ----

    /** The view's absolute layout params, created when the view has none yet; null under another kind of parent. */
    private BALayout.LayoutParams absParams() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) lp;
        if (lp == null) {
            BALayout.LayoutParams p = new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getObject().setLayoutParams(p);
            return p;
        }
        return null;
    }

    private ViewGroup.LayoutParams params() {
        ViewGroup.LayoutParams lp = absParams();
        return lp != null ? lp : getObject().getLayoutParams();
    }

    public int getLeft() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
    }

    public void setLeft(int left) {
        BALayout.LayoutParams lp = absParams();
        if (lp != null) {
            lp.left = left;
            getObject().requestLayout();
        }
    }

    public int getTop() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
    }

    public void setTop(int top) {
        BALayout.LayoutParams lp = absParams();
        if (lp != null) {
            lp.top = top;
            getObject().requestLayout();
        }
    }

    /** The width the view was given; the measured width when it fills or wraps. */
    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
    }

    public void setWidth(int width) {
        params().width = width;
        getObject().requestLayout();
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams lp = absParams();
        if (lp != null) {
            lp.left = left;
            lp.top = top;
        }
        ViewGroup.LayoutParams p = params();
        p.width = width;
        p.height = height;
        getObject().requestLayout();
    }

    /** Moves the view to its final layout at once. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        // The duration is ignored here, unlike B4A, whose SetLayoutAnimated animates from the
        // current layout to the new one over that many milliseconds.
        SetLayout(left, top, width, height);
    }

    // ---- state and appearance ----

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Shows or hides the view at once. */
    public void SetVisibleAnimated(int duration, boolean visible) {
        // The duration is ignored here, unlike B4A, whose SetVisibleAnimated fades the view in or
        // out over that many milliseconds.
        setVisible(visible);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public Object getParent() {
        return getObject().getParent();
    }

    /** Sets a plain color background. */
    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public Drawable getBackground() {
        return getObject().getBackground();
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    /** Sets the bitmap, stretched over the view, as its background and returns the drawable. */
    public BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
        BitmapDrawable bd = new BitmapDrawable();
        bd.Initialize(bitmap);
        getObject().setBackground(bd.getObject());
        return bd;
    }

    /** Padding as {left, top, right, bottom}. */
    public int[] getPadding() {
        View v = getObject();
        return new int[]{v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()};
    }

    public void setPadding(int[] padding) {
        getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    /** Moves the view below its siblings (re-added first in its parent). */
    public void SendToBack() {
        View v = getObject();
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent == null)
            return;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        parent.removeView(v);
        parent.addView(v, 0, lp);
    }

    /** Removes the view from its parent. */
    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    public boolean RequestFocus() {
        return getObject().requestFocus();
    }

    public void Invalidate() {
        getObject().invalidate();
    }
}
