// Stand-in for B4A's runtime (anywheresoftware.b4a.B4AClass): the base of the generated B4A classes.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity (or service) that hosts this instance. */
        public BA getActivityBA() {
            return ba == null ? null : (ba.processBA != null ? ba.processBA : ba);
        }
    }
}
