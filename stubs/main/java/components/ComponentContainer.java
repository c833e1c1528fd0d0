// Stand-in for Firebase's component container (no members are called here).
package components;

public interface ComponentContainer {
}
