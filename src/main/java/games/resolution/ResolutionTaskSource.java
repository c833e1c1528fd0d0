/*
 * Turns a Request into an asynchronous Task for its resolution.
 */
package games.resolution;

import com.google.android.gms.tasks.Task;

import app.request.Request;

public interface ResolutionTaskSource {
    Task resolve(Request request);
}
