// Stand-in for Firebase's common-component registrar: a(value) gives the value as the library-version string it reports.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value;
    }
}
