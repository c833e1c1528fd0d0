// Stand-in for the ads SDK's ad response info that AdResponseHolder keeps (no members are called here).
package adcore;

public final class AdResponseData {
}
