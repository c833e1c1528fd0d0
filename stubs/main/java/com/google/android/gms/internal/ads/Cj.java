// Stand-in for the Google Mobile Ads SDK's error reporter (obfuscated Cj): one per process, logs what it is given.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class Cj {
    private static Cj instance;

    public static synchronized Cj b(Context context) {
        if (instance == null) {
            instance = new Cj();
        }
        return instance;
    }

    public void a(String where, Throwable error) {
        Log.e("Ads", where, error);
    }
}
