// Stand-in for the Google Mobile Ads SDK's WebView client that sits in front of the app's own client (kept as delegate).
package adwebview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ClientInterceptor extends WebViewClient {
    public WebView webView;
    public WebViewClient delegate;
    public boolean attached;

    public void attach() {
        attached = true;
    }
}
