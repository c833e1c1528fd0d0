// Stand-in for the Play services SDK's API description: the key type of its options (no members are called here).
package api;

public final class ApiSpec {
    public interface ValueKey {
    }
}
