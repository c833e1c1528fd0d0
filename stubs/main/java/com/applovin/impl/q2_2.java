// Stand-in for an AppLovin SDK internal mapping (obfuscated q2); the SDK's mapping is not rebuilt, so the value passes through.
package com.applovin.impl;

public final class q2_2 {
    public static Object w(v4_2 value) {
        return value;
    }
}
