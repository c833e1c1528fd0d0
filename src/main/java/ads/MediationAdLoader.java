/*
 * Generic load callback: success takes the ad and returns its callback object; failure takes the
 * error.
 */
package ads;

import adcore.AdFailure;

public interface MediationAdLoader<MediationAdT, MediationAdCallbackT> {
  MediationAdCallbackT onSuccess(MediationAdT ad);

  void onFailure(AdFailure adError);
}
