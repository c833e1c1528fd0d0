// Stand-in for the ads mediation SDK's ad response (no members are called here).
package adcore;

public class AdResponseData {
}
