// Stand-in for an SDK's dependency-injection factory: builds an instance on each call.
package appsupport;

public interface InstanceFactory {
    Object create();
}
