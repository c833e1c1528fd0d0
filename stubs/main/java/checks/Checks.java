// Stand-in for Play services' precondition checks (Preconditions.checkNotNull).
package checks;

public final class Checks {

    private Checks() {
    }

    public static <T> T requireNonNull(String message, T value) {
        // Throws IllegalStateException here, where Play services' Preconditions.checkNotNull
        // throws NullPointerException for a null value.
        if (value == null) throw new IllegalStateException(message);
        return value;
    }
}
