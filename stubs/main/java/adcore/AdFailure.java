// Stand-in for the ads mediation SDK's ad error type (no members are called here).
package adcore;

public class AdFailure {
}
