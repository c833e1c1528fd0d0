// Stand-in for an SDK's lazily provided value.
package deps;

public interface LazyValue {
    Object get();
}
