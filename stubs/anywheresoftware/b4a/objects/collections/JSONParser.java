package anywheresoftware.b4a.objects.collections;

public class JSONParser {
}
