package anywheresoftware.b4a.objects.drawable;

public class CanvasWrapper {
    public static class BitmapWrapper {
    }
}
