/*
 * Runs one deferred task, picked by kind, against a single untyped target, so one Runnable class
 * serves several unrelated call sites. Kinds 0 to 5 each cast the target to their own type. Any
 * other kind treats it as a ClientInterceptor and installs it as its WebView's client. Each kind
 * must be paired with a target of the matching type, or run fails with a ClassCastException.
 */
package app.game;

import android.os.Build;
import android.os.RemoteException;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.Ek;
import com.google.android.gms.internal.ads.Gm;
import com.google.android.gms.internal.ads.Gy;
import com.google.android.gms.internal.ads.Km;
import com.google.android.gms.internal.ads.f40;
import com.google.android.gms.internal.ads.kw;
import com.google.android.gms.internal.ads.q8;
import com.google.android.gms.internal.ads.tn;
import com.google.android.gms.internal.ads.wq;

import java.io.IOException;

import adservices.AdServices;
import adsupport.AdLog;
import adwebview.ClientInterceptor;
import effects.Effects;
import webkit.ApiFeature;
import webkit.FrameworkApi;
import webkit.WebkitFeatures;
import webview.WebViewSupport;

/**
 * Runs one of several deferred tasks, chosen by kind.
 */
public final class DeferredAction implements Runnable {

	/**
	 * Selects the branch in run; every value outside 0 to 5 reaches the default branch.
	 */
	public final int kind;

	// delegate
	public final Object target;

	public DeferredAction(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
			case 0:
				((GameSession) target).touchInput.blocked = false;
				break;

			case 1:
				Km km = (Km) target;
				Gm settings = km.b;
				float volume = 0.0F;
				// The volume passed on is 0 unless settings.c is set; in that case it is
				// settings.f, or 0 when settings.e is set.
				float level = settings.e ? 0.0F : settings.f;
				if (settings.c) {
					volume = level;
				}
				tn player = km.i;
				// With no player yet, the volume is only warned about and not applied.
				if (player != null) {
					try {
						if (false) {
							throw (IOException) null;
						}
						f40 exoPlayer = player.i;
						if (exoPlayer != null) {
							exoPlayer.d.b();
							exoPlayer.c.I(volume);
						}
					} catch (IOException e) {
						AdLog.debug("", e);
					}
				} else {
					AdLog.warn("Trying to set volume before player is initialized.");
				}
				break;

			case 2:
				wq holder = (wq) target;
				holder.b.execute(new q8(3, holder));
				break;

			case 3:
				((kw) target).V1();
				break;

			case 4:
				((Gy) target).a();
				break;

			case 5:
				Ek ek = (Ek) target;
				// A null target is skipped, and a RemoteException from the call is logged rather
				// than rethrown.
				if (ek != null) {
					try {
						ek.f(1);
					} catch (RemoteException e) {
						AdLog.error("#007 Could not call remote method.", e);
					}
				}
				break;

			default:
				ClientInterceptor webViewHelper = (ClientInterceptor) target;
				WebViewClient currentWebViewClient;
				try {
					WebView webView = webViewHelper.webView;
					// API 26 and later read the client straight from WebView. Older levels go
					// through the webkit feature check, and every failure there surfaces as
					// IllegalStateException so that the single catch below covers it.
					if (Build.VERSION.SDK_INT >= 26) {
						currentWebViewClient = webView.getWebViewClient();
					} else {
						if (!Effects.isFeatureSupported("GET_WEB_VIEW_CLIENT")) {
							throw new IllegalStateException("getWebViewClient not supported");
						}
						try {
							ApiFeature.Versioned feature = WebkitFeatures.GET_WEB_VIEW_CLIENT;
							if (feature.isSupportedByFramework()) {
								currentWebViewClient = FrameworkApi.getWebViewClient(webView);
							} else if (feature.isSupportedByWebView()) {
								currentWebViewClient = WebViewSupport.getProvider(webView).boundary.getWebViewClient();
							} else {
								throw WebkitFeatures.unsupported();
							}
						} catch (RuntimeException ex) {
							AdServices.INSTANCE.errorReporter.report("AdUtil.getWebViewClient", ex);
							throw new IllegalStateException("getWebViewClient not supported");
						}
					}
				} catch (IllegalStateException ignored) {
					// the current client can't be read
					return;
				}

				// Skipping when the interceptor is already installed keeps it from being stored as
				// its own delegate. The previous client becomes the delegate only when it is
				// non-null, so a null client leaves any earlier delegate in place.
				if (currentWebViewClient != webViewHelper) {
					if (currentWebViewClient != null) {
						webViewHelper.delegate = currentWebViewClient;
					}
					webViewHelper.webView.setWebViewClient(webViewHelper);
					webViewHelper.attach();
				}
				break;
		}
	}
}
