package anywheresoftware.b4a.agraham.bignumbers;

public class BigDecimalWrapper {
}
