// Stand-in for the Play Games SDK's initialisation (PlayGamesSdk.initialize): keeps the application context the saved games are stored under.
package games;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class GamesSdkHolder {

    /** Non-null once initialize has run. */
    public static Object initializer;
    public static final AtomicReference<GamesSdkHolder> instance = new AtomicReference<>();

    public final Context context;

    private GamesSdkHolder(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        instance.set(new GamesSdkHolder(context.getApplicationContext()));
        initializer = instance.get();
    }
}
