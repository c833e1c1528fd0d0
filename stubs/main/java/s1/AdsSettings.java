// Stand-in for the ads SDK's global settings: the shared SDK client, which no ad network backs here.
package s1;

import com.google.android.gms.internal.ads.AO;

public final class AdsSettings {

    public static AO client;
}
