// Stand-in for a dependency-injection provider (javax.inject.Provider's role) of an SDK.
package inject;

public interface ValueProvider {
    Object get();
}
