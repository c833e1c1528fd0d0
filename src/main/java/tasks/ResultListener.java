/*
 * Handles two steps of the Play Games flow: a sign-in check, then a sign-in if needed. Signed in,
 * it marks the controller as saving and opens the saved-games chooser, whose intent
 * SnapshotListener launches. A failed check starts a sign-in whose own listener is of kind 7, so a
 * failed sign-in is logged rather than retried.
 */
package tasks;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import games.GamesClients;
import games.operation.SnapshotOperation;
import games.request.SelectSnapshotRequest;
import listeners.SnapshotListener;
import registry.ServiceRegistry;
import savedgame.SavedGameController;

/**
 * Hears a Play Games sign-in check (kind 6) or sign-in (kind 7): signed in, the controller is marked
 * so and the saved-games chooser opens; not signed in after the check, the player is signed in.
 */
public final class ResultListener implements OnCompleteListener<Boolean> {

    public final int kind;
    public final SavedGameController controller;

    public ResultListener(int kind, SavedGameController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // A failed task and a result of false both count as not signed in.
        if (task.isSuccessful() && Boolean.TRUE.equals(task.getResult())) {
            controller.saving = true;
            ServiceRegistry.getGamesServices().snapshots.api
                    .execute(new SnapshotOperation(new SelectSnapshotRequest()))
                    .addOnSuccessListener(new SnapshotListener(controller));
        } else if (kind == 6) {
            // The sign-in gets a kind-7 listener, so a second failure ends in the log instead of
            // another attempt.
            GamesClients.getAuthClient(controller.launcher).signIn().addOnCompleteListener(new ResultListener(7, controller));
        } else {
            // Reached for kind 7 when the player is still not signed in; the failure is only
            // logged.
            Log.e("GPGS", "Sign-in failed", task.getException());
        }
    }
}
