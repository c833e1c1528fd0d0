/*
 * Rebuilds PopupLocationData from a parcel written by PopupLocationData.writeToParcel, reading
 * fields until the block's end position.
 */
package games.resolution;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHelper;

public final class PopupLocationDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the end position of the block, and it bounds the loop below.
        int header = ParcelHelper.readHeader(parcel);
        Bundle info = null;
        IBinder windowToken = null;

        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            // The cast keeps the low 16 bits, which are matched against ids 1 and 2. Other ids are
            // skipped so they do not stop parsing, and a field that never appears stays null.
            switch ((char) field) {
                case 1:
                    info = ParcelHelper.readBundle(parcel, field);
                    break;
                case 2:
                    windowToken = ParcelHelper.readBinder(parcel, field);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, field);
            }
        }

        ParcelHelper.checkEnd(parcel, header);
        return new PopupLocationData(info, windowToken);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PopupLocationData[size];
    }

}
