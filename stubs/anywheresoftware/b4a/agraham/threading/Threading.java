package anywheresoftware.b4a.agraham.threading;

public class Threading {
}
