// Stand-in for one of the Google Mobile Ads SDK's internal tasks (obfuscated q8); the SDK's work is not rebuilt, so it runs nothing.
package com.google.android.gms.internal.ads;

public class q8 implements Runnable {
    public final int kind;
    public final Object target;

    public q8(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
    }
}
