// Stand-in for a dependency-injection SDK's provider (javax.inject.Provider's role).
package inject;

public interface Provider {
    Object get();
}
