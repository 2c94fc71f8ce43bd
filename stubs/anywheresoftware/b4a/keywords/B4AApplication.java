package anywheresoftware.b4a.keywords;

public class B4AApplication {
}
