/*
 * Turns the outcome of a resolution Task into a result for the waiting caller through
 * GamesApiManager. A failed task is reported and logged, then ends in manager.fail. An outcome
 * that completed but was not successful counts as a cancel and takes the same fail call. Only a
 * successful outcome wraps its result intent in a ResolutionSuccess tagged with requestCode and
 * goes to manager.succeed.
 */
package games.resolution;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.error.ExceptionHandler;
import app.outcome.ResolutionOutcome;

public final class ResolutionCompleteListener implements OnCompleteListener<ResolutionOutcome> {

    public final GamesApiManager manager;
    public final TaskCompletionSource completionSource;
    public final int requestCode;

    public ResolutionCompleteListener(GamesApiManager manager, TaskCompletionSource completionSource, int requestCode) {
        this.manager = manager;
        this.completionSource = completionSource;
        this.requestCode = requestCode;
    }

    @Override
    public final void onComplete(Task<ResolutionOutcome> task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            ExceptionHandler.report(exception);
            Logger.error("GamesApiManager", "Resolution failed", exception);
            // The cancel branch below passes the same fail arguments, so this call alone does not
            // tell an error apart from a cancel.
            this.manager.fail(this.completionSource, this.requestCode, null, false, true);
            return;
        }

        ResolutionOutcome outcome = task.getResult();
        if (outcome.success) {
            Logger.info("GamesApiManager", "Resolution successful");
            // ResolutionResult keeps the intent as given; its hashCode yields 0 when the intent is
            // null.
            ResolutionResult result = new ResolutionResult(outcome.resultIntent);
            ResolutionSuccess success = new ResolutionSuccess(this.requestCode, result);
            this.manager.succeed(this.completionSource, success);
        } else {
            Logger.info("GamesApiManager", "Resolution attempt was canceled");
            this.manager.fail(this.completionSource, this.requestCode, null, false, true);
        }
    }
}
