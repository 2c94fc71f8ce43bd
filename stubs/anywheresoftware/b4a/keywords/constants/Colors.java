// Stand-in for B4A's runtime (anywheresoftware.b4a.keywords.constants.Colors): color constants and ARGB/RGB builders.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK;
    public static final int White = Color.WHITE;
    public static final int WHITE = Color.WHITE;
    public static final int Transparent = Color.TRANSPARENT;
    public static final int Gray = Color.GRAY;
    public static final int DarkGray = Color.DKGRAY;
    public static final int LightGray = Color.LTGRAY;
    public static final int Red = Color.RED;
    public static final int Green = Color.GREEN;
    public static final int Yellow = Color.YELLOW;

    public static int ARGB(int alpha, int red, int green, int blue) {
        return Color.argb(alpha, red, green, blue);
    }

    public static int RGB(int red, int green, int blue) {
        return Color.rgb(red, green, blue);
    }
}
