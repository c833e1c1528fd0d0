// Stand-in for Firebase-style analytics: records the sessions and events (names and parameters) it is given, in memory; nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public final Context context;
    /** Event names in the order logged. */
    public final List<String> events = new ArrayList<>();
    /** Each event's parameters (null for none), at the same index as its name in events. */
    public final List<Bundle> params = new ArrayList<>();
    public boolean sessionActive;

    private FirebaseAnalytics(Context context) {
        this.context = context;
    }

    /** The instance of this application (a new one for another application). */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the instance here, whereas Firebase's
        // getInstance keeps a single instance for the whole process, whatever context is passed.
        if (instance == null || instance.context != app) instance = new FirebaseAnalytics(app);
        return instance;
    }

    public void startSession() {
        sessionActive = true;
    }

    public void endSession() {
        sessionActive = false;
    }

    public void logEvent(String name, Bundle parameters) {
        events.add(name);
        params.add(parameters);
    }
}
