// Stand-in for the Google Mobile Ads SDK's video view (obfuscated tn): the player it holds once initialized.
package com.google.android.gms.internal.ads;

public class tn {
    public f40 i;
}
