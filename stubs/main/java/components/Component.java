// Stand-in for Firebase's component factory: creates a component from its container.
package components;

public interface Component {
    Object create(ComponentContainer componentContainer);
}
