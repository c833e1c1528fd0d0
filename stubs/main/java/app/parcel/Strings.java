// Stand-in for the Play services SDK's string helper: equal treats two nulls as equal.
package app.parcel;

import java.util.Objects;

public final class Strings {
    public static boolean equal(String a, String b) {
        return Objects.equals(a, b);
    }
}
