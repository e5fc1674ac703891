// Stand-in for the ads SDK's ut1 (load control checks), which is not rebuilt: only what the ads files call.
package p4;

public class ut1 {
    /** A buffer setting may not be less than the one it is checked against. */
    public static void j(int value, int other, String name, String otherName) {
        if (value < other) {
            throw new IllegalArgumentException(name + " cannot be less than " + otherName);
        }
    }
}
