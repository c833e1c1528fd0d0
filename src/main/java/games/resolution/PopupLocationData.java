/*
 * Parcelable pair of a popup bundle and a window token. It is written as a header-framed block,
 * with field 1 for the bundle and field 2 for the binder. PopupLocationDataCreator reads the same
 * layout back.
 */
package games.resolution;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelWriter;
import app.store.SafeParcelable;

public final class  PopupLocationData extends SafeParcelable {

    public static final Parcelable.Creator<PopupLocationData> CREATOR = new PopupLocationDataCreator();
    public final Bundle info;
    public final IBinder windowToken;

    public PopupLocationData(Bundle info, IBinder windowToken) {
        this.info = info;
        this.windowToken = windowToken;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the start position that endHeader needs to close the block; the
        // field ids used here must match the cases in PopupLocationDataCreator.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, info);
        ParcelWriter.writeBinder(parcel, 2, windowToken);
        ParcelWriter.endHeader(parcel, beginHeader);
    }

    /**
     * Takes a snapshot of the PopupLocation's current fields through toBundle; later changes to
     * popupLocation are not seen.
     */
    public PopupLocationData(PopupLocation popupLocation) {
        this(popupLocation.toBundle(), popupLocation.windowToken);
    }


}
