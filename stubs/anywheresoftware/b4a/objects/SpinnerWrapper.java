package anywheresoftware.b4a.objects;

public class SpinnerWrapper {
    public static class B4ASpinner {
    }
}
