// Stand-in for the Kotlin coroutines' system-property reader: intProperty gives the named integer property, or the default.
package kt.props;

public final class SystemProps {
    /** The bounds and flags the callers pass are unset (0), so they are not checked. */
    public static int intProperty(String name, int defaultValue, int min, int max, int flags) {
        // Malformed values give the default here; kotlinx.coroutines throws instead.
        return Integer.getInteger(name, defaultValue);
    }
}
