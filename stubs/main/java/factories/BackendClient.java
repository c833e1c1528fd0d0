// Stand-in for an SDK's client wrapped around its backend.
package factories;

import runtime.Backend;

public class BackendClient {
    public final Backend backend;

    public BackendClient(Backend backend) {
        this.backend = backend;
    }
}
