// Stand-in for the Google Mobile Ads SDK's flags (obfuscated dd): b whether content fetching is on, off by default.
package com.google.android.gms.internal.ads;

public final class dd {
    public static final Flag b = new Flag(Boolean.FALSE);

    public static final class Flag {
        public final Object value;

        public Flag(Object value) {
            this.value = value;
        }

        public Object c() {
            return value;
        }
    }
}
