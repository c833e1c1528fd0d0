// Stand-in for a dependency-injection SDK's provided value type.
package values;

public interface Value {
}
