// Stand-in for a dependency-injection SDK's lazily computed value (dagger.Lazy's role).
package lazy;

public interface Lazy {
    Object get();
}
