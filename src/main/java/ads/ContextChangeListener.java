/*
 * Callback that receives the new Context whenever a context change is reported.
 */
package ads;

import android.content.Context;

public interface ContextChangeListener {
  void onContextChanged(Context context);
}
