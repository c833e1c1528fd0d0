// Stand-in for the WebView support library's boundary delegate: an object whose methods are called by reflection across the boundary.
package bridge;

public interface Bridge {
}
