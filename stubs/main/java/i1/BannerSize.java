// Stand-in for the ads SDK's banner size (width and height in dp); no ad network is reached.
package i1;

/** A banner's size in dp; adaptive banners fit the given width. */
public final class BannerSize {

    /** The size of a banner whose screen could not be measured. */
    public static final BannerSize INVALID = new BannerSize(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
