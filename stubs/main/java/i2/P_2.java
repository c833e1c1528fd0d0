// Stand-in for the Firebase measurement flags (obfuscated i2.P): D one flag with its default value.
package i2;

public final class P_2 {
    public static final Flag D = new Flag(0L);

    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        /** The flag's value; with no override source (null) it is the default. */
        public Object a(Object overrides) {
            return defaultValue;
        }
    }
}
