// Stand-in for the ads SDK's ad error, passed to the ad callbacks (no members are called here).
package adcore;

public final class AdFailure {
}
