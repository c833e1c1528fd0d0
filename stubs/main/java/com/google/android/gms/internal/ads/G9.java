// Stand-in for the Google Mobile Ads SDK's content fetcher (obfuscated G9); the ads backend is not rebuilt, so it only counts its starts.
package com.google.android.gms.internal.ads;

public class G9 {
    public int started;

    public void b() {
        started++;
    }
}
