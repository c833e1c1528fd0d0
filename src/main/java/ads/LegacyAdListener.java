/*
 * Deprecated extension of AdContract that adds one enabled-state query.
 */
package ads;

@Deprecated
public interface LegacyAdListener extends AdContract {
  boolean isEnabled();
}
