// Stand-in for the Play services App Set ID client (obfuscated a2.h): a its Context; a(Context) the preferences that keep the ID.
package a2;

import android.content.Context;
import android.content.SharedPreferences;

public class h_2 {
    public Context a;

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }
}
