/*
 * Contract for the games sign-in client: sign in, read the signed-in account, sign out, revoke
 * access and run snapshot operations, each as an asynchronous Task.
 */
package games.resolution;

import com.google.android.gms.tasks.Task;

import games.operation.SnapshotOperation;

public interface GamesApiClient {

    Task signIn(SnapshotOperation operation);

    Task getSignInAccount();

    Task signOut();

    Task revokeAccess();

    Task execute(SnapshotOperation operation);
}
