package anywheresoftware.b4a.keywords;

public class Common {
    public static class ResumableSubWrapper {
    }
    public interface DesignerCustomView {
    }
}
