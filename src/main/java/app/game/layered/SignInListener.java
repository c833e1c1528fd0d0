/*
 * Click handler that plays a click, then branches on the saved-game controller's `saving` flag.
 * When the flag is false, it checks that the games SDK was initialized, gets an auth client for
 * the SDK's context, and asks whether the player is authenticated. The answer goes to a
 * `ResultListener` made with 6 and the controller. When the flag is true, it runs a
 * select-snapshot operation through the games services and passes a successful result to a
 * `SnapshotListener` for the controller. Both branches finish asynchronously, after `onAction`
 * returns.
 */
package app.game.layered;

import java.util.concurrent.atomic.AtomicReference;

import tasks.ResultListener;
import games.operation.SnapshotOperation;
import games.request.SelectSnapshotRequest;
import listeners.SnapshotListener;
import events.SoundEffect;
import registry.ServiceRegistry;
import checks.Checks;
import games.GamesAuthClient;
import games.GamesClients;
import games.GamesSdkHolder;
import games.GamesServices;
import games.SnapshotsAccess;
import savedgame.SavedGameController;

public final class SignInListener implements BrickButton.ActionListener {
    public final MainMenuScreen screen;

    public SignInListener(MainMenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onAction() {
        MainMenuScreen screen = this.screen;
        screen.inputEvents.playSound(SoundEffect.CLICK);
        SavedGameController ctrl = (SavedGameController) screen.playServices.controller;
        if (!ctrl.saving) {
            // `requireNonNull` fails with this message if the SDK initializer was never set, so
            // this click must come after SDK initialization.
            Checks.requireNonNull("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                    GamesSdkHolder.initializer);
            Checks.requireNonNull("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                    GamesSdkHolder.initializer);
            AtomicReference holder = GamesSdkHolder.instance;
            GamesAuthClient authClient = GamesClients.getAuthClient(((GamesSdkHolder) holder.get()).context);
            Checks.requireNonNull("PlayGamesSdk has not been initialized. Ensure that PlayGamesSdk.initialize() has been called.",
                    GamesSdkHolder.initializer);
            GamesClients.getAuthClient(((GamesSdkHolder) holder.get()).context);
            authClient.isAuthenticated().addOnCompleteListener(new ResultListener(6, ctrl));
        } else {
            GamesServices services = ServiceRegistry.getGamesServices();
            SelectSnapshotRequest request = new SelectSnapshotRequest();
            SnapshotsAccess snapshots = services.snapshots;
            SnapshotOperation operation = new SnapshotOperation(request);
            snapshots.api.execute(operation).addOnSuccessListener(new SnapshotListener(ctrl));
        }

    }
}
