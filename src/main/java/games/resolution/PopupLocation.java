/*
 * Mutable description of where a popup should appear: a window token, a bounding rectangle and a
 * display id.
 */
package games.resolution;

import android.os.Bundle;
import android.os.IBinder;

public final class PopupLocation {

    public IBinder windowToken;
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int displayId;

    /**
     * Packs every field except windowToken, which PopupLocationData carries next to the bundle;
     * gravity is always written as 0.
     */
    public final Bundle toBundle() {
        Bundle info = new Bundle();
        info.putInt("popupLocationInfo.gravity", 0);
        info.putInt("popupLocationInfo.displayId", displayId);
        info.putInt("popupLocationInfo.left", left);
        info.putInt("popupLocationInfo.top", top);
        info.putInt("popupLocationInfo.right", right);
        info.putInt("popupLocationInfo.bottom", bottom);
        return info;
    }

}
