/*
 * Native ad variant of the request config; it adds nothing and forwards each argument unchanged to
 * the base class constructor.
 */
package ads;

import android.content.Context;
import android.os.Bundle;

public final class NativeRequestConfig extends AdRequestConfig {
  public NativeRequestConfig(
      Context context, String
          adUnitId, Bundle serverParameters, Bundle networkExtras, int adFormat, String
          adQualifier) {
    super(context, adUnitId, serverParameters, networkExtras, adFormat, adQualifier);
  }
}
