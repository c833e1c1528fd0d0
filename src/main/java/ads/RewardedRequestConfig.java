/*
 * Rewarded ad variant of the request config with no added state; its int and string arguments
 * become the base adFormat and adQualifier.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

public final class RewardedRequestConfig extends AdRequestConfig {
  public RewardedRequestConfig(
      Context context,
      String adUnitId,
      Bundle serverParameters,
      Bundle networkExtras,
      int preparedAdcType,
      String rewardedVideoId) {
    super(context, adUnitId, serverParameters, networkExtras, preparedAdcType, rewardedVideoId);
  }
}
