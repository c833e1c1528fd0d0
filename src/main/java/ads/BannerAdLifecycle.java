/*
 * Banner callbacks that add destroyed, impression and shown events and a show-callback setter.
 */
package ads;

import adcore.AdFailure;

public interface BannerAdLifecycle extends AdLifecycleCallbacks {
  void onAdDestroyed();

  void onAdImpression();

  void onAdShown();

  void setShowCallback(AdFailure callback);
}
