// Stand-in for a Google Mobile Ads SDK holder (obfuscated wq) of the executor its tasks run on.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class wq {
    public Executor b;
}
