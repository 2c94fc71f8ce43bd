package anywheresoftware.b4a.randomaccessfile;

public class AsyncStreams {
}
