/*
 * Abstract base that gives each instance its own new, final Bundle of extras.
 */
package ads;

import android.os.Bundle;

public abstract class AdExtras {
  public final Bundle extras = new Bundle();
}
