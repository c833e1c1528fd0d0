package drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import parcel.ParcelHelper;

public final class DriveIdCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelHelper.readHeader(parcel);
        int idType = -1;
        String idString = null;
        long idPart1 = 0;
        long idPart2 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case 2:
                    idString = ParcelHelper.readString(parcel, readHeader);
                    break;
                case 3:
                    idPart1 = ParcelHelper.readLong(parcel, readHeader);
                    break;
                case '\u0004':
                    idPart2 = ParcelHelper.readLong(parcel, readHeader);
                    break;
                case 5:
                    idType = ParcelHelper.readInt(parcel, readHeader);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, validateObjectHeader);
        return new DriveId(idString, idPart1, idPart2, idType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DriveId[size];
    }
}
