// Stand-in for the ads SDK's internal client type held by s1.AdsSettings.
package com.google.android.gms.internal.ads;

public final class AO {
}
