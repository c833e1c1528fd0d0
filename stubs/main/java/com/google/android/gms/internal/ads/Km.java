// Stand-in for the Google Mobile Ads SDK's video player controller (obfuscated Km): its volume settings and player.
package com.google.android.gms.internal.ads;

public class Km {
    public Gm b;
    public tn i;
}
