// Stand-in for a Google Mobile Ads SDK remote listener (obfuscated Ek); f(int) crosses a binder.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface Ek {
    void f(int code) throws RemoteException;
}
