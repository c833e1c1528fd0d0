// Stand-in for an SDK's transport backend (none on this machine).
package runtime;

public class Backend {
}
