/*
 * Reads a ResolutionResult back from the header-framed layout written by
 * ResolutionResult.writeToParcel.
 */
package games.resolution;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelHelper;

public final class ResolutionResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelHelper.readHeader(parcel);
        Intent intent = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            // Only field id 1, taken from the low 16 bits, carries the intent. Any other field is
            // skipped, and if field 1 never appears the result wraps null.
            if (((char) field) != 1) {
                ParcelHelper.skipUnknownField(parcel, field);
            } else {
                intent = ParcelHelper.readParcelable(parcel, field, Intent.CREATOR);
            }
        }
        ParcelHelper.checkEnd(parcel, header);
        return new ResolutionResult(intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolutionResult[size];
    }


}
