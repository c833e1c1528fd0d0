// Stand-in for the Google Mobile Ads SDK's debug-signals link request (obfuscated r1.l): a Context, d/e/f its ids.
package r1;

import android.content.Context;

public class l_2 {
    public Context a;
    public String d;
    public String e;
    public String f;
}
