// Stand-in for the WebView provider's boundary interface of static calls (none are called here).
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
