// Stand-in for the Google Mobile Ads SDK's content-fetch task (obfuscated r1.X): b enabled, a its lock, e its fetcher; j() and k() the two checks that skip fetching.
package r1;

import com.google.android.gms.internal.ads.G9;

public abstract class X_2 {
    public final Object a = new Object();
    public boolean b;
    public G9 e;

    public abstract boolean j();

    public abstract boolean k();
}
