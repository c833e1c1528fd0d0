// Stand-in for the Google Mobile Ads SDK's service registry (obfuscated n1.r): C the instance, o its debug-signals link state.
package n1;

import r1.p_2;

public class r_2 {
    public static final r_2 C = new r_2();

    public final p_2 o = new p_2();
}
