/*
 * Rewarded ad callbacks that add a ready event and a setter for the load callback.
 */
package ads;

import adcore.AdFailure;

public interface RewardedAdLifecycle extends AdLifecycleCallbacks {
  void setLoadCallback(AdFailure callback);

  void onAdReady();
}
