// Stand-in for the Play Games SDK's SnapshotMetadataChange: what a commit changes in a snapshot's metadata; null leaves a value as it was.
package games.snapshot;

import android.graphics.Bitmap;

public final class SnapshotMetadataChange {

    public final String description;
    public final Long progressValue;
    public final Long playedTimeMillis;
    public final Bitmap coverImage;
    public final String coverImageMimeType;

    public SnapshotMetadataChange(String description, Long progressValue, Long playedTimeMillis, Bitmap coverImage,
            String coverImageMimeType) {
        this.description = description;
        this.progressValue = progressValue;
        this.playedTimeMillis = playedTimeMillis;
        this.coverImage = coverImage;
        this.coverImageMimeType = coverImageMimeType;
    }
}
