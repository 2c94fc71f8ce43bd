// Stand-in for B4A's runtime (anywheresoftware.b4a.objects.IntentWrapper): wraps a real android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
}
