/*
 * Runs one of four small jobs, picked by kind, on whatever thread executes it: a sound on a
 * GameScreen, a dismissal callback with a fixed error, a guarded remote call on a banner, or a
 * fetch step done under a lock with a lazily created object. The target is cast to the type the
 * chosen branch expects, so a kind paired with the wrong target fails with ClassCastException
 * inside run.
 */
package app.ball;

import android.os.Looper;
import android.os.RemoteException;

import events.SoundEffect;

import com.google.android.gms.internal.ads.Cj;
import com.google.android.gms.internal.ads.G9;
import com.google.android.gms.internal.ads.dd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import d2.o0_2;

import o1.K_2;
import o1.N0_2;

import r1.X_2;

public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object lock;
        // Every kind other than 0, 1 or 2 takes the default branch and so needs an X_2 target.
        switch (kind) {
            case 0: {
                GameScreen screen = (GameScreen) target;
                screen.audioPlayer.playSound(SoundEffect.SWOOSH);
                break;
            }
            case 1: {
                o0_2 o2 = new o0_2(3, "Privacy options form is being loading. Please try again later.");
                FormError error = o2.a();
                ((ConsentForm.OnConsentFormDismissedListener) target).onConsentFormDismissed(error);
                break;
            }
            case 2: {
                i1.j_2 banner = (i1.j_2) target;
                try {
                    N0_2 adView = banner.a;
                    // RemoteException is logged and dropped here; IllegalStateException from the
                    // field reads or the call is reported under the BaseAdView.resume tag; neither
                    // leaves run.
                    try {
                        K_2 remoteView = adView.i;
                        if (remoteView != null) {
                            remoteView.b2();
                        }
                    } catch (RemoteException e) {
                        s1.l_2.i("#007 Could not call remote method.", e);
                    }
                } catch (IllegalStateException e) {
                    Cj.b(banner.getContext()).a("BaseAdView.resume", e);
                }
                break;
            }
            default: {
                X_2 task = (X_2) target;
                if (task.b) {
                    boolean ready = true;
                    // The step is skipped when both j() and k() return true, or when dd.b.c() is
                    // false.
                    if (task.j() && task.k()) {
                        ready = false;
                    }
                    if (ready && (Boolean) dd.b.c()) {
                        lock = task.a;
                        // Creating e and calling b() while holding task.a means two runs of this
                        // branch on the same task never create two instances.
                        synchronized (lock) {
                            if (Looper.getMainLooper() != null) {
                                if (task.e == null) {
                                    task.e = new G9();
                                }
                                task.e.b();
                                s1.l_2.f("start fetching content...");
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
