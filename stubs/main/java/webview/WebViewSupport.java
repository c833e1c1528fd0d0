// Stand-in for the WebView support library's glue to the installed WebView: the provider factory it loaded, none on this machine unless one is set.
package webview;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import webkit.WebViewProviderFactory;
import webkit.WebkitFeatures;

public final class WebViewSupport {
    public static WebViewProviderFactory factory;

    public static Provider getProvider(WebView webView) {
        if (factory == null) {
            throw WebkitFeatures.unsupported();
        }
        return new Provider(factory.createWebView(webView));
    }

    public static final class Provider {
        public final WebViewProviderBoundaryInterface boundary;

        public Provider(WebViewProviderBoundaryInterface boundary) {
            this.boundary = boundary;
        }
    }
}
