// Stand-in for the WebView support library's feature descriptor: supported by the framework from an API level, or by the WebView provider that lists it.
package webkit;

import android.os.Build;

import java.util.Arrays;

import webview.WebViewSupport;

public abstract class ApiFeature {
    public final String name;

    protected ApiFeature(String name) {
        this.name = name;
    }

    public abstract boolean isSupportedByFramework();

    public boolean isSupportedByWebView() {
        WebViewProviderFactory factory = WebViewSupport.factory;
        return factory != null && Arrays.asList(factory.getWebViewFeatures()).contains(name);
    }

    public static class Versioned extends ApiFeature {
        public final int minSdk;

        public Versioned(String name, int minSdk) {
            super(name);
            this.minSdk = minSdk;
        }

        @Override
        public boolean isSupportedByFramework() {
            return Build.VERSION.SDK_INT >= minSdk;
        }
    }
}
