/*
 * Wraps one object whose type depends on the method called. writeParams reads it as a request
 * body, and the three WebView methods read it as a boundary provider factory whose results are
 * re-wrapped through ProxyFactory. applyRemoveAdsPurchase reads it as a ServiceBundle. Calling a
 * method on an instance built around another type fails with a ClassCastException.
 */
package app.game;

import android.util.Base64;
import android.util.JsonWriter;
import android.webkit.WebView;

import java.io.IOException;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import q3.AdManager;
import adproviders.AdVisibilityTask;
import adsupport.Digests;
import adsupport.ParamsWriter;
import app.services.EventDispatcher;
import app.services.GameEventListener.GameEvent;
import app.skin.ServiceBundle;
import proxy.ProxyFactory;
import screens.MessageTask;
import w3.ScreenManager;
import webkit.WebViewProviderFactory;

/**
 * Adapter around one wrapped object: a WebView provider factory,
 * a request body written as JSON, or the service bundle that
 * applies the Remove Ads purchase.
 */
public final class WebViewFactoryAdapter implements WebViewProviderFactory, ParamsWriter {

	// wrapped object; its type depends on the method called
	public final Object wrapped;

	public WebViewFactoryAdapter(Object wrapped) {
		this.wrapped = wrapped;
	}

	@Override
	public void writeParams(JsonWriter jsonWriter) throws IOException {
		jsonWriter.name("params").beginObject();
		byte[] body = (byte[]) wrapped;
		int length = body.length;
		// Base64 flag 0 is DEFAULT, which inserts line breaks into longer output.
		String encoded = Base64.encodeToString(body, 0);
		// Bodies under 10000 bytes go in whole. A 12000-byte body, for example, writes only its
		// MD5 digest, and no digest at all if hashing returns null.
		if (length < 10000) {
			jsonWriter.name("body").value(encoded);
		} else {
			// large bodies are only logged as a digest
			String digest = Digests.hash(encoded, "MD5");
			if (digest != null) {
				jsonWriter.name("bodydigest").value(digest);
			}
		}
		// bodylength is the raw byte count, not the encoded length.
		jsonWriter.name("bodylength").value(length);
		jsonWriter.endObject();
	}

	@Override
	public StaticsBoundaryInterface getStatics() {
		return (StaticsBoundaryInterface) ProxyFactory.create(
				StaticsBoundaryInterface.class,
				((WebViewProviderFactoryBoundaryInterface) wrapped).getStatics());
	}

	@Override
	public WebViewProviderBoundaryInterface createWebView(WebView wv) {
		return (WebViewProviderBoundaryInterface) ProxyFactory.create(
				WebViewProviderBoundaryInterface.class,
				((WebViewProviderFactoryBoundaryInterface) wrapped).createWebView(wv));
	}

	@Override
	public String[] getWebViewFeatures() {
		// The feature names are passed on unwrapped.
		return ((WebViewProviderFactoryBoundaryInterface) wrapped).getSupportedFeatures();
	}

	/** Stores the Remove Ads state and, when newly removed, hides the ads. */
	public void applyRemoveAdsPurchase(boolean isTerminalState, boolean showMessage) {
		ServiceBundle service = (ServiceBundle) wrapped;

		// Acts only when the stored flag changes, so repeated calls with the same state neither
		// save again nor log a second purchase. Turning the flag off only stores and saves it.
		if (service.profile.data.isAdsRemoved() != isTerminalState) {
			// have a change, initiate processing
			service.profile.data.setAdsRemoved(isTerminalState);
			service.profile.save();

			if (isTerminalState) {
				AdManager adManager = service.adBanner;
				// Hiding the banner and showing the thank-you message are both posted to the UI
				// thread.
				AdVisibilityTask task = new AdVisibilityTask(adManager, false);
				adManager.activity.runOnUiThread(task);
				if (showMessage) {
					ScreenManager screens = service.screens;
					MessageTask message = new MessageTask(screens, "", "Thank you. Your Remove Ads purchase was successful.");
					screens.activity.runOnUiThread(message);
				}

				EventDispatcher events = service.eventDispatcher;
				events.logEvent(GameEvent.EVENT_PURCHASE_REMOVE_ADS);
			}
		}
	}
}
