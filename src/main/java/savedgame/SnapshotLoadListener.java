/*
 * Applies a loaded saved game when the byte read completes. It first closes the progress dialog.
 * On success it hands the bytes to the game thread, which parses them as JSON, restores the player
 * profile, picks the ball specs and opens a fresh gameplay screen. A failure is only logged.
 */
package savedgame;

import app.ball.BallSelection;
import com.badlogic.gdx.Gdx;
import app.game.GameplayScreen;
import app.skin.PlayerProfile;
import app.skin.ServiceBundle;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

public final class SnapshotLoadListener implements OnCompleteListener<byte[]> {
    public final SavedGameController manager;

    public SnapshotLoadListener(SavedGameController manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(Task<byte[]> task) {
        // Dismiss progress dialog and reflect the changes in the UI when complete.
        manager.dismissProgress();
        if (task.isSuccessful()) {
            final byte[] data = task.getResult();
            // The profile and screen changes run on the game loop thread through postRunnable, not
            // on the listener's thread.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    //Cargamos datos
                    final ServiceBundle bundle = (ServiceBundle)manager.gameState.target;
                    PlayerProfile profile = bundle.profile;
                    // The bytes are decoded with the platform default charset. The map must hold a
                    // numeric "sv" that casts to Double and a string "st"; for example, an "sv" of
                    // 3.0 restores as 3.
                    Map<String, Object> in = (Map<String, Object>) profile.fromJson(Map.class, new String(data));
                    profile.restore(((Double) in.get("sv")).intValue(), (String) in.get("st"));
                    BallSelection ball1 = bundle.ballSelection;
                    PlayerProfile profile1 = (PlayerProfile) ball1.profile;
                    // Custom ball specs are used when a custom ball is selected; otherwise the
                    // standard specs are used.
                    if(profile1.data.isCustomBallSelected()) ball1.current = profile1.data.getCustomBallSpecs();
                    else ball1.current = profile1.data.getBallSpecs();

                    bundle.setScreen(new GameplayScreen(bundle));
                }
            });

        } else {
            Gdx.app.log("One More Brick 2", "Error Loading Snapshot");
        }
    }
}
