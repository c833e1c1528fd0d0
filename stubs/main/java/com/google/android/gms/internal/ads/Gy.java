// Stand-in for a Google Mobile Ads SDK callback (obfuscated Gy).
package com.google.android.gms.internal.ads;

public interface Gy {
    void a();
}
