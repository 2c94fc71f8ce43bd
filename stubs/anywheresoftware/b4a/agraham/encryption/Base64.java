package anywheresoftware.b4a.agraham.encryption;

public class Base64 {
}
