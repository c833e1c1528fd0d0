// Stand-in for the WebView support library's feature list: the one feature the program asks about.
package webkit;

public final class WebkitFeatures {
    public static final ApiFeature.Versioned GET_WEB_VIEW_CLIENT = new ApiFeature.Versioned("GET_WEB_VIEW_CLIENT", 26);

    public static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Neither the framework nor the WebView provider supports this feature");
    }
}
