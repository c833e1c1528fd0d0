/*
 * Callback contract for an ad's loaded, failed-to-load, opened and closed events.
 */
package ads;

public interface AdLifecycleCallbacks {
  void onAdLoaded();

  void onAdFailedToLoad();

  void onAdOpened();

  void onAdClosed();
}
