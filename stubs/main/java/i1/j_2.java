// Stand-in for the Google Mobile Ads SDK's base ad view (obfuscated i1.j): a its ad-view internals.
package i1;

import android.content.Context;
import android.widget.FrameLayout;

import o1.N0_2;

public class j_2 extends FrameLayout {
    public N0_2 a;

    public j_2(Context context) {
        super(context);
    }
}
