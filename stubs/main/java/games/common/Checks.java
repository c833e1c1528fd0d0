// Stand-in for the Play services precondition checks.
package games.common;

public final class Checks {

    private Checks() {
    }

    public static void checkState(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }
}
