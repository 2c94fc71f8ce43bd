package anywheresoftware.b4a.objects.collections;

public class Map {
    public static class MyMap {
    }
}
