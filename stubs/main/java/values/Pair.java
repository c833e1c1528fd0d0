// Stand-in for a dependency-injection SDK's pair of provided values.
package values;

public final class Pair {
    public final Value first;
    public final Value second;

    public Pair(Value first, Value second) {
        this.first = first;
        this.second = second;
    }
}
