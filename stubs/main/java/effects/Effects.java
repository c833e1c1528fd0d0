// Stand-in for the WebView support library's feature check (WebViewFeature.isFeatureSupported), under the name DeferredAction gives it.
package effects;

import webkit.ApiFeature;
import webkit.WebkitFeatures;

public final class Effects {
    public static boolean isFeatureSupported(String feature) {
        ApiFeature known = WebkitFeatures.GET_WEB_VIEW_CLIENT;
        // Any feature name other than GET_WEB_VIEW_CLIENT gives false here, whereas WebViewFeature
        // checks every feature it defines.
        return known.name.equals(feature) && (known.isSupportedByFramework() || known.isSupportedByWebView());
    }
}
