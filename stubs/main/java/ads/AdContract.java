// Stand-in for the ads SDK's listener contract that LegacyAdListener extends (no members are called here).
package ads;

public interface AdContract {
}
