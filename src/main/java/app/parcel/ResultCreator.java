/*
 * Rebuilds a Result from a Parcel written as a field-tagged object. Each field header's identifier
 * selects either the return code (1) or a typed ResultItem list (2), and unknown fields are
 * skipped.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ResultCreator implements Parcelable.Creator<Result> {

    @Override
    public final Result createFromParcel(Parcel parcel) {
        int objectHeader = parceling.ParcelHelper.startObjectHeader(parcel);
        // A field absent from the parcel keeps its default here, giving a return code of 0 and a
        // null list.
        int returnCode = 0;
        ArrayList<ResultItem> data = null;
        // The loop compares against the value from startObjectHeader as an end position, so it
        // stops after the object's last field.
        while (parcel.dataPosition() < objectHeader) {
            int header = parcel.readInt();
            // The cast keeps only the low 16 bits of the header, and those bits select the field.
            switch ((char) header) {
                case 1:
                    returnCode = parceling.ParcelHelper.readIntValue(parcel, header);
                    break;
                case 2:
                    data = parceling.ParcelHelper.readTypedList(parcel, header, ResultItem.CREATOR);
                    break;
                default:
                    parceling.ParcelHelper.skipUnknownField(parcel, header);
            }
        }
        parceling.ParcelHelper.finishObjectHeader(parcel, objectHeader);
        return new Result(returnCode, data);
    }

    @Override
    public final Result[] newArray(int size) {
        return new Result[size];
    }
}
