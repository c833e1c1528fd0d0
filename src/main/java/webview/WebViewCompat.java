/*
 * Bridges an app's WebView to the WebView provider's support-library boundary interface.
 * addWebMessageListener checks a feature flag, wraps the WebView in a provider holder, copies the
 * allowed origin rules into an array and registers the listener through a delegating proxy
 * handler. getWebViewPackageInfo reads the loaded WebView package through reflection on a hidden
 * framework class.
 */
package webview;

import compat.BoundaryFactory;
import compat.FeatureFlags;
import compat.ListenerHolder;
import compat.ProviderHolder;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import proxy.ProxyFactory;

public final class WebViewCompat {
    public static final int MODE;

    static {
        MODE = 0;
        Uri.parse("*");
        Uri.parse("");
    }

    public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules, WebMessageListener listener) {
        // Throws before any provider is created when the feature is not supported.
        if (!FeatureFlags.MESSAGE_LISTENER.isSupported()) {
            throw FeatureFlags.unsupportedException();
        }
        ProviderHolder providerHolder = createProvider(webView);
        // The boundary call takes the origin rules as a String array; a null set fails here.
        String[] originRules = allowedOriginRules.toArray(new String[0]);
        // The listener sits in a holder wrapped by the proxy handler, and the provider reaches it
        // only through that handler.
        ListenerHolder listenerHolder = new ListenerHolder();
        listenerHolder.listener = listener;
        providerHolder.provider.addWebMessageListener(jsObjectName, originRules, new ProxyFactory.DelegatingHandler(listenerHolder));
    }

    @SuppressLint("PrivateApi")
    public static PackageInfo getWebViewPackageInfo()
            throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // Invokes the static getLoadedPackageInfo with a null receiver; any reflection failure is
        // thrown to the caller.
        return (PackageInfo) Class.forName("android.webkit.WebViewFactory").getMethod("getLoadedPackageInfo").invoke((Object) null);
    }

    public static ProviderHolder createProvider(WebView webView) {
        // Each call builds a new provider for the WebView through the shared boundary factory
        // instance.
        WebViewProviderBoundaryInterface webViewProviderBoundaryInterface = BoundaryFactory.Holder.INSTANCE.createWebView(webView);
        ProviderHolder providerHolder = new ProviderHolder();
        providerHolder.provider = webViewProviderBoundaryInterface;
        return providerHolder;
    }

    public interface WebMessageListener {
        void onPostMessage(WebView webView, WebMessageData message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
    }
}
