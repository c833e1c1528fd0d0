/*
 * Deprecated subtype of AdConfigInfo that declares no members of its own.
 */
package ads;

@Deprecated
public interface LegacyAdInfo extends AdConfigInfo {
}
