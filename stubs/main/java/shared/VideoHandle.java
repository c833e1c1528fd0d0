// Stand-in for the ads SDK's video controller of an ad (no members are called here).
package shared;

public final class VideoHandle {
}
