/*
 * Holds the state that the saved-game listeners share: the launcher activity, game state, snapshot
 * store, an optional progress dialog and a saving flag. Listeners report results through
 * showMessage and close the dialog through dismissProgress.
 */
package savedgame;

import app.game.MultiTaskAdapter;
import app.saves.SnapshotStore;

import android.app.ProgressDialog;

import com.google.android.gms.internal.ads.Eq;
import com.fennorio.onemorebrick2.AndroidLauncher;

public final class SavedGameController {

    public final AndroidLauncher launcher;
    public MultiTaskAdapter gameState;
    public SnapshotStore snapshotStore;
    public ProgressDialog progressDialog = null;
    public boolean saving = false;

    public SavedGameController(AndroidLauncher launcher){
        this.launcher = launcher;
    }

    /**
     * Hands the message work to the launcher's UI thread, so callers on any thread can use it.
     */
    public static void showMessage(SavedGameController controller, String msg) {
        controller.launcher.runOnUiThread(new Eq(controller, msg));
    }

    /**
     * The field is cleared only when the dialog was showing, so a dialog that was created but is
     * hidden stays referenced. Once the field is null, later calls do nothing.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
