// Stand-in for the Play Games SDK's SnapshotMetadata: a saved game's name, description, progress and time, as the saved-games list hands it back.
package games.snapshot;

import android.os.Parcel;
import android.os.Parcelable;

public final class SnapshotMetadata implements Parcelable {

    public final String snapshotId;
    public final String description;
    public final long progressValue;
    public final long lastModifiedTimestamp;

    public SnapshotMetadata(String snapshotId, String description, long progressValue, long lastModifiedTimestamp) {
        this.snapshotId = snapshotId;
        this.description = description;
        this.progressValue = progressValue;
        this.lastModifiedTimestamp = lastModifiedTimestamp;
    }

    /**
     * Only the ID has a getter in this stub; the Play Games SnapshotMetadata also offers
     * getDescription, getProgressValue and getLastModifiedTimestamp, which here are public fields
     * instead.
     */
    public String getSnapshotId() {
        return snapshotId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(snapshotId);
        dest.writeString(description);
        dest.writeLong(progressValue);
        dest.writeLong(lastModifiedTimestamp);
    }

    public static final Parcelable.Creator<SnapshotMetadata> CREATOR = new Parcelable.Creator<SnapshotMetadata>() {
        @Override
        public SnapshotMetadata createFromParcel(Parcel in) {
            return new SnapshotMetadata(in.readString(), in.readString(), in.readLong(), in.readLong());
        }

        @Override
        public SnapshotMetadata[] newArray(int size) {
            return new SnapshotMetadata[size];
        }
    };
}
