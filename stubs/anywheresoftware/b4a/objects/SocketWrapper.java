package anywheresoftware.b4a.objects;

public class SocketWrapper {
    public static class ServerSocketWrapper {
    }
}
