// Stand-in for Play services' equality helper: equal(a, b) is true when both are null or a.equals(b).
package app.parcel;

import java.util.Objects;

public final class Strings {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
