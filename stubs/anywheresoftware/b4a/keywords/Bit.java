// Stand-in for B4A's runtime (anywheresoftware.b4a.keywords.Bit): bitwise operations on ints.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int n1, int n2) {
        return n1 & n2;
    }

    public static int Or(int n1, int n2) {
        return n1 | n2;
    }

    public static int Xor(int n1, int n2) {
        return n1 ^ n2;
    }

    public static int ShiftRight(int n, int shift) {
        return n >> shift;
    }

    /** Parses the text as an unsigned number in the radix (for example "FF" with 16). */
    public static int ParseInt(String value, int radix) {
        return (int) Long.parseLong(value, radix);
    }
}
