/*
 * Holds the inputs of one ad request: context, ad unit ID, server and network Bundles, an int
 * format and a qualifier string. The constructor only assigns references, so callers and this
 * object share the same Bundle instances, and later changes to them are visible here.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

public class AdRequestConfig {
  public final Context context;
  public final String adUnitId;
  public final Bundle serverParameters;
  public final Bundle networkExtras;
  /**
   * Subclasses pass differently named int arguments here, so its meaning comes from the caller.
   */
  public final int adFormat;
  public final String adQualifier;

  public AdRequestConfig(
      Context context,
      String adUnitId,
      Bundle serverParameters,
      Bundle networkExtras,
      int adFormat,
      String adQualifier) {
    this.adUnitId = adUnitId;
    this.serverParameters = serverParameters;
    this.networkExtras = networkExtras;
    this.context = context;
    this.adFormat = adFormat;
    this.adQualifier = adQualifier;
  }
}
