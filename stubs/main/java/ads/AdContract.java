// Stand-in for the ads mediation SDK's base ad-configuration interface that ads.LegacyAdListener extends (no members are called here).
package ads;

public interface AdContract {
}
