// Stand-in for a Google Mobile Ads SDK overlay handler (obfuscated q1.c): c its activity, h whether to finish it.
package q1;

import android.app.Activity;

public class c_2 {
    public Activity c;
    public boolean h;
}
