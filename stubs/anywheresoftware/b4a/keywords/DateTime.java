package anywheresoftware.b4a.keywords;

public class DateTime {
}
