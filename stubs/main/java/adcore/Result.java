// Stand-in for the ads mediation SDK's native media content (no members are called here).
package adcore;

public class Result {
}
