// Stand-in for an SDK's dependency-injection holder of one instance.
package deps;

public class InstanceHolder {
    public Object instance;
}
