/*
 * Holds an opened Drive file as a file descriptor, its DriveId, a mode, flags, a writable bit and
 * a title, and writes them to a Parcel as tagged fields. Each field carries an id (2, 3, 4, 5, 7,
 * 8). ParcelableDriveFileCreator reads the fields back by those ids, so the two classes must
 * change together.
 */
package drive;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.drive.DriveId;

import parcel.AbstractSafeParcelable;
import parcel.SafeParcelWriter;

public final class ParcelableDriveFile extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableDriveFile> CREATOR = new ParcelableDriveFileCreator();
    public final ParcelFileDescriptor descriptor;
    public final DriveId driveId;
    public final int flags;
    public final int fileMode;
    public final boolean writable;
    public final String title;

    public ParcelableDriveFile(ParcelFileDescriptor parcelFileDescriptor, int fileMode, int flags, DriveId driveId, boolean writable, String title) {
        this.descriptor = parcelFileDescriptor;
        this.fileMode = fileMode;
        this.flags = flags;
        this.driveId = driveId;
        this.writable = writable;
        this.title = title;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The returned position goes to endHeader after the last field, which closes the object.
        int beginObjectHeader = SafeParcelWriter.beginHeader(out, 20293);
        SafeParcelWriter.writeParcelable(out, 2, this.descriptor, flags);
        // A fixed-size int is written as a field header with its id and size 4, followed by the
        // raw int.
        SafeParcelWriter.writeFieldHeader(out, 3, 4);
        out.writeInt(this.fileMode);
        SafeParcelWriter.writeFieldHeader(out, 4, 4);
        out.writeInt(this.flags);
        SafeParcelWriter.writeParcelable(out, 5, this.driveId, flags);
        SafeParcelWriter.writeFieldHeader(out, 7, 4);
        // The boolean is written as the int 1 or 0, and the reader for id 7 turns it back into a
        // boolean.
        out.writeInt(this.writable ? 1 : 0);
        SafeParcelWriter.writeString(out, 8, this.title);
        SafeParcelWriter.endHeader(out, beginObjectHeader);
    }
}
