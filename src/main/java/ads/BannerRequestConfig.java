/*
 * Banner variant of the request config; it adds no state and passes its int and string arguments
 * through as the base adFormat and adQualifier.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

public final class BannerRequestConfig extends AdRequestConfig {
  public BannerRequestConfig(
      Context context,
      String adUnitId,
      Bundle serverParameters,
      Bundle networkExtras,
      int canAdBePrepared,
      String chartboostBannerId) {
    super(context, adUnitId, serverParameters, networkExtras, canAdBePrepared, chartboostBannerId);
  }
}
