// Stand-in for the Google Mobile Ads SDK's video volume settings (obfuscated Gm): c volume control on, e muted, f volume.
package com.google.android.gms.internal.ads;

public class Gm {
    public boolean c;
    public boolean e;
    public float f;
}
