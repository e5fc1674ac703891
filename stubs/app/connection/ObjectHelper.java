// Stand-in for play-services' Objects helper (common.internal.Objects.equal).
package app.connection;

public final class ObjectHelper {
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
