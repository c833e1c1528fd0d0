// Stand-in for an SDK's one-argument function.
package mapping;

public interface JsonFunction {
    Object apply(Object input);
}
