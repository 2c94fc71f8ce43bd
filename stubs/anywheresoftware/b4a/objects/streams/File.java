package anywheresoftware.b4a.objects.streams;

public class File {
    public static class InputStreamWrapper {
    }
    public static class OutputStreamWrapper {
    }
    public static class TextWriterWrapper {
    }
}
