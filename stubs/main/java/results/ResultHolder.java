// Stand-in for a Google Play services result (no members are called here).
package results;

public class ResultHolder {
}
