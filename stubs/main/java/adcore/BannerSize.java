// Stand-in for the ads mediation SDK's banner size (no members are called here).
package adcore;

public class BannerSize {
}
