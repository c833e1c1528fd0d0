// Stand-in for a Google Mobile Ads SDK callback (obfuscated kw).
package com.google.android.gms.internal.ads;

public interface kw {
    void V1();
}
