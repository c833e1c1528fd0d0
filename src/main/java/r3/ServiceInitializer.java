/*
 * Plugin that starts Play Games and an analytics session in onCreate and ends the session in
 * onStop. Game events are logged under each event's tag; events that carry stats go out with a
 * Bundle of string parameters. onCreate must run first, because the other methods use the
 * analytics field it sets.
 */
package r3;

import android.os.Bundle;

import app.services.GameEventListener;

import com.fennorio.onemorebrick2.AndroidLauncher;
import com.google.firebase.analytics.FirebaseAnalytics;

import games.GamesSdkHolder;
import util.CallbackMap;

/**
 * The plugin that starts the platform services with the activity (Play Games, analytics) and sends
 * the game's events to analytics under their tags.
 */
public final class ServiceInitializer implements GameListener {

    public final AndroidLauncher activity;
    public FirebaseAnalytics analytics;

    public ServiceInitializer(AndroidLauncher activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate() {
        GamesSdkHolder.initialize(activity);
        analytics = FirebaseAnalytics.getInstance(activity);
        analytics.startSession();
    }

    @Override
    public void onStop() {
        analytics.endSession();
    }

    @Override
    public void onEvent(GameEventListener.GameEvent sitEvent) {
        // Plain events are logged with a null Bundle, so they carry no parameters.
        analytics.logEvent(sitEvent.tag, null);
    }

    @Override
    public void onEventWithCallback(GameEventListener.GameEvent sitEvent,
            CallbackMap<GameEventListener.StatKey, String> callbacks) {
        // Each stat becomes one string parameter named by its StatKey's key. A repeated key keeps
        // the last value, because Bundle.putString overwrites.
        Bundle params = new Bundle();
        for (CallbackMap.Entry<GameEventListener.StatKey, String> entry : callbacks) {
            params.putString(entry.key.key, entry.value);
        }
        analytics.logEvent(sitEvent.tag, params);
    }

    @Override
    public void onComplete() {
    }
}
