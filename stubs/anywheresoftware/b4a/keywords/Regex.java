package anywheresoftware.b4a.keywords;

public class Regex {
    public static class MatcherWrapper {
    }
}
