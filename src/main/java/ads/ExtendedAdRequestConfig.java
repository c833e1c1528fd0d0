/*
 * Request config that also carries a BannerSize. Of its extra constructor arguments, only config
 * is stored; adSourcePreference becomes the base adFormat, and adQualifier passes through
 * unchanged.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

import adcore.BannerSize;

public final class ExtendedAdRequestConfig extends AdRequestConfig {
  public final BannerSize config;

  public ExtendedAdRequestConfig(
      Context context,
      String adUnitId,
      Bundle serverParameters,
      Bundle networkExtras,
      boolean isTestDevice,
      int adSourcePreference,
      int isDesignedForFamilies,
      BannerSize config,
      String adQualifier) {
    super(context, adUnitId, serverParameters, networkExtras, adSourcePreference, adQualifier);
    this.config = config;
  }
}
