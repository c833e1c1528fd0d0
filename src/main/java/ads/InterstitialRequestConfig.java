/*
 * Interstitial variant of the request config that adds no fields and forwards all six constructor
 * arguments unchanged to the base class.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

public final class InterstitialRequestConfig extends AdRequestConfig {
  public InterstitialRequestConfig(
      Context context,
      String adUnitId,
      Bundle serverParameters,
      Bundle networkExtras,
      int adFormat,
      String adQualifier) {
    super(context, adUnitId, serverParameters, networkExtras, adFormat, adQualifier);
  }
}
