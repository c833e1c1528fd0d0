/*
 * Parcelable holder for the Intent returned by a resolution. It is compared, hashed and printed by
 * that intent alone. ResolutionResultCreator reads back the single-field block written here.
 */
package games.resolution;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.Strings;
import app.parcel.ParcelWriter;
import app.parcel.ParcelableBase;

public final class  ResolutionResult extends ParcelableBase {

    public static final Parcelable.Creator<ResolutionResult> CREATOR = new ResolutionResultCreator();
    public final Intent resultData;

    public ResolutionResult(Intent resultData) {
        this.resultData = resultData;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality depends only on resultData, which keeps it consistent with hashCode below.
        return (obj instanceof ResolutionResult) && Strings.equal(resultData, ((ResolutionResult) obj).resultData);
    }

    @Override
    public final int hashCode() {
        // A null resultData hashes to 0; otherwise the intent's own hash is used.
        Intent intent = resultData;
        if (intent != null) {
            return intent.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        Strings.ToStringHelper toStringHelper = new Strings.ToStringHelper(this);
        toStringHelper.add(resultData, "resultData");
        return toStringHelper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // Field 1 is the only field; ResolutionResultCreator reads it back with Intent.CREATOR.
        ParcelWriter.writeParcelable(parcel, 1, resultData, flags);
        ParcelWriter.endHeader(parcel, beginHeader);
    }
}
