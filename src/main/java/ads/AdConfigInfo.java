/*
 * Deprecated read-only view of ad settings: flag, test device IDs, version and testing mode.
 */
package ads;

import java.util.Set;

@Deprecated
public interface AdConfigInfo {
  @Deprecated
  boolean isFlagged();

  Set<String> getTestDeviceIds();

  int getVersion();

  boolean isTesting();
}
