// Stand-in for the B4A library class anywheresoftware.b4a.agraham.encryption.Base64: Base64 decoding.
package anywheresoftware.b4a.agraham.encryption;

public class Base64 {
    /** The bytes of Base64 text; throws IllegalArgumentException for bad Base64. */
    public byte[] DecodeStoB(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
