// Stand-in for the B4A library class com.rootsoft.oslibrary.OSLibrary (OSLibrary): the device model and the display's size and density, from Build and the real DisplayMetrics.
package com.rootsoft.oslibrary;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import anywheresoftware.b4a.BA;

public class OSLibrary {
    private Context context;

    public void Initialize(BA ba, String eventName) {
        context = ba.getContext();
    }

    public String getModel() {
        return Build.MODEL;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int widthPixels() {
        return metrics().widthPixels;
    }

    public int heightPixels() {
        return metrics().heightPixels;
    }

    public float density() {
        return metrics().density;
    }
}
