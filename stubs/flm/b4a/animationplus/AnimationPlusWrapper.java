// Stand-in for the B4A library class flm.b4a.animationplus.AnimationPlusWrapper (AnimationPlus): a real view animation (here a rotation about the view's centre); raises eventName_AnimationEnd.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationPlusWrapper extends AbsObjectWrapper<Animation> {
    /** A rotation from fromDegrees to toDegrees about the centre of the view it runs on. */
    public void InitializeRotateCenter(final BA ba, String eventName, float fromDegrees, float toDegrees, View view) {
        RotateAnimation a = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        setObject(a);
        final String event = eventName.toLowerCase(BA.cul) + "_animationend";
        if (eventName.length() > 0 && ba.subExists(event)) {
            a.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    ba.raiseEvent(AnimationPlusWrapper.this, event);
                }

                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    public void setDuration(long milliseconds) {
        getObject().setDuration(milliseconds);
    }

    /** Whether the view keeps the animation's end state afterwards. */
    public void setPersistAfter(boolean persist) {
        getObject().setFillAfter(persist);
    }

    public void Start(View view) {
        view.startAnimation(getObject());
    }
}
