package anywheresoftware.b4j.object;

public class JavaObject {
}
