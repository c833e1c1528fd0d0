// Stand-in for the Google Mobile Ads SDK's ad-view internals (obfuscated o1.N0): i the remote ad view, once loaded.
package o1;

public class N0_2 {
    public K_2 i;
}
