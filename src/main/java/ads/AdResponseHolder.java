/*
 * Pairs one ad response with its Bundle of extras in a holder with final references.
 */
package ads;

import android.os.Bundle;

import adcore.AdResponseData;

public final class AdResponseHolder {
  public final AdResponseData adResponse;
  public final Bundle extras;

  public AdResponseHolder(AdResponseData adResponse,Bundle extras) {
    this.adResponse = adResponse;
    this.extras = extras;
  }
}
