package drive;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import parcel.ParcelHelper;

public final class ParcelableDriveFileCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = ParcelHelper.readHeader(parcel);
        int fileMode = 0;
        int flags = 0;
        boolean writable = false;
        ParcelFileDescriptor parcelFileDescriptor = null;
        String title = null;
        DriveId driveId = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch ((char) readHeader) {
                case 2:
                    parcelFileDescriptor = ParcelHelper.readParcelable(parcel, readHeader, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    fileMode = ParcelHelper.readInt(parcel, readHeader);
                    break;
                case '\u0004':
                    flags = ParcelHelper.readInt(parcel, readHeader);
                    break;
                case 5:
                    driveId = ParcelHelper.readParcelable(parcel, readHeader, DriveId.CREATOR);
                    break;
                case 7:
                    writable = ParcelHelper.readBoolean(parcel, readHeader);
                    break;
                case '\b':
                    title = ParcelHelper.readString(parcel, readHeader);
                    break;
                default:
                    ParcelHelper.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        ParcelHelper.finishHeader(parcel, validateObjectHeader);
        return new ParcelableDriveFile(parcelFileDescriptor, fileMode, flags, driveId, writable, title);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableDriveFile[size];
    }
}
