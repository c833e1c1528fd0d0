// Stand-in for the ads SDK's banner size under another version's package (i1.BannerSize is final; no members are called here).
package adcore;

public final class BannerSize {
}
