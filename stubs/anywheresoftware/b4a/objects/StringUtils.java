package anywheresoftware.b4a.objects;

public class StringUtils {
}
