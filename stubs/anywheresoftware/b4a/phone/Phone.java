package anywheresoftware.b4a.phone;

public class Phone {
    public static class PhoneIntents {
    }
    public static class Shell {
    }
}
