/*
 * Wraps a possibly null string as a value key whose equality and hash depend only on that string;
 * NONE is the key holding null.
 */
package app.parcel;

import java.util.Arrays;

public final class TextKey implements api.ApiSpec.ValueKey {

    public final String value;

    public static final TextKey NONE = new TextKey(null);

    public TextKey(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof TextKey)) {
            return false;
        }

        TextKey other = (TextKey) obj;
        return Strings.equal(this.value, other.value);
    }

    @Override
    public final int hashCode() {
        // Hashing a one-element array gives 31 plus the string's hash, so NONE, with its null
        // value, hashes to 31.
        return Arrays.hashCode(new Object[] { value });
    }
}
