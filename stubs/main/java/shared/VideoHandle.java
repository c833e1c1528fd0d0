// Stand-in for the ads mediation SDK's video controller (no members are called here).
package shared;

public class VideoHandle {
}
