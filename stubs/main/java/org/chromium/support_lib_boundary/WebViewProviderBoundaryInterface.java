// Stand-in for the WebView provider's per-WebView boundary interface.
package org.chromium.support_lib_boundary;

import android.webkit.WebViewClient;

public interface WebViewProviderBoundaryInterface {
    WebViewClient getWebViewClient();
}
