// Stand-in for the WebView support library's framework calls (API 26 and up).
package webkit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class FrameworkApi {
    public static WebViewClient getWebViewClient(WebView webView) {
        return webView.getWebViewClient();
    }
}
