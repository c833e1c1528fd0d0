// Stand-in for the WebView provider's factory boundary interface; its objects cross as invocation handlers.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler getStatics();

    InvocationHandler createWebView(WebView webView);

    String[] getSupportedFeatures();
}
