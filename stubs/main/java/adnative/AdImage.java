// Stand-in for the ads mediation SDK's native ad image (no members are called here).
package adnative;

public class AdImage {
}
