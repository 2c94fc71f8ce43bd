package anywheresoftware.b4a.objects;

public class SaxParser {
    public static class AttributesWrapper {
    }
}
