// Stand-in for Play services' API description: ValueKey marks an API's options value.
package api;

public final class ApiSpec {

    public interface ValueKey {
    }
}
