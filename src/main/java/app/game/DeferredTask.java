/*
 * Runs one deferred job chosen by kind, casting payload to the type that job expects. Kind 0
 * copies the saved gem count into a counter. Kind 1 clears a stored app set ID once its last-used
 * time plus a fixed interval has passed. Kinds 2 and 3 call into the payload's own objects. Any
 * other kind runs the debug-signal linking step. A payload of the wrong type for its kind fails
 * with ClassCastException when run is called.
 */
package app.game;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import i2.J0_2;
import i2.z3_2;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object payload;

    public DeferredTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // kind is fixed at construction, so an instance always takes the same branch, and every
        // value outside 0 to 3 goes to default.
        switch (kind) {
            case 0 -> {
                GameActions gameController = ((ControlsHelper) payload).game;
                gameController.gemCounter.setValue(gameController.session.data.getGems());
            }
            case 1 -> {
                a2.h_2 appSetClient = (a2.h_2) payload;
                // -1 is the default when no last-used time is stored.
                long lastUsedTime = a2.h_2.a(appSetClient.a).getLong("app_set_id_last_used_time", -1L);
                long expiryTime;
                // A stored time of 1000 gives an expiry of 33696001000. With no stored time the
                // expiry stays -1, so nothing is cleared.
                if (lastUsedTime != -1L) {
                    expiryTime = lastUsedTime + 33696000000L;
                } else {
                    expiryTime = -1L;
                }
                if (expiryTime != -1L && System.currentTimeMillis() > expiryTime) {
                    Context context = appSetClient.a;
                    // commit() writes synchronously and returns false on failure. The two removals
                    // are checked and logged separately, so a failure of the first does not skip
                    // the second, which names the app_set_id_storage file directly.
                    if (!a2.h_2.a(context).edit().remove("app_set_id").commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet",
                                packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName)
                                : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time")
                            .commit()) {
                        String packageName = String.valueOf(context.getPackageName());
                        Log.e("AppSet",
                                packageName.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(packageName)
                                : new String("Failed to clear app set ID last used time for App "));
                    }
                }
            }
            case 2 -> {
                J0_2 measurement = ((z3_2) payload).a;
                J0_2.h(measurement.x);
                measurement.x.l((Long) i2.P_2.D.a(null));
            }
            case 3 -> {
                q1.c_2 activityHandler = (q1.c_2) payload;
                // When h is false the task does nothing.
                if (activityHandler.h) {
                    activityHandler.c.finish();
                }
            }
            default -> {
                r1.l_2 l = (r1.l_2) payload;
                r1.p_2 initializationData = n1.r_2.C.o;
                Context context = l.a;
                String str = l.e;
                String str2 = l.f;
                String str3 = l.d;
                // h() is read before and after f(...) so that c(...) runs only on a false-to-true
                // change, and only when str2 is non-empty.
                boolean h = initializationData.h();
                boolean f2 = initializationData.f(context, str3, str);
                // d is written while holding the monitor of initializationData.a.
                synchronized (initializationData.a) {
                    initializationData.d = f2;
                }
                if (initializationData.h()) {
                    if (!h && !TextUtils.isEmpty(str2)) {
                        initializationData.c(context, str, str2, str3);
                    }
                    s1.l_2.b("Device is linked for debug signals.");
                    r1.p_2.e(context, "The device is successfully linked for troubleshooting.", false, true);
                    // Because of this return, b(...) below runs only when h() is still false after
                    // the update.
                    return;
                }
                initializationData.b(context, str3, str);
            }
        }
    }
}
