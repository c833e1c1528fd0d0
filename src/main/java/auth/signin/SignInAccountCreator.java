/*
 * Rebuilds a GoogleSignInAccount from a Parcel that holds tagged fields. The header check gives
 * the end offset, and the loop reads one field header at a time and sends it to the matching typed
 * reader. Fields it does not know are skipped, and the end check runs before the constructor. Any
 * field missing from the parcel keeps its null or zero default.
 */
package auth.signin;

import parcel.ParcelHelper;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class SignInAccountCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned value is the parcel position where this object's data stops; the loop below
        // reads fields until it gets there.
        int end = ParcelHelper.validateObjectHeader(parcel);
        String id = null;
        String idToken = null;
        String email = null;
        String displayName = null;
        Uri photoUrl = null;
        String serverAuthCode = null;
        String accessToken = null;
        ArrayList grantedScopes = null;
        String name = null;
        String givenName = null;
        long expirationTimeSecs = 0L;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id; for example, id
            // 8 matches the '\b' case and id 12 matches the '\f' case.
            switch ((char) header) {
                case 1: versionCode = ParcelHelper.readInt(parcel, header); break;
                case 2: id = ParcelHelper.createString(parcel, header); break;
                case 3: idToken = ParcelHelper.createString(parcel, header); break;
                case 4: email = ParcelHelper.createString(parcel, header); break;
                case 5: displayName = ParcelHelper.createString(parcel, header); break;
                case 6: photoUrl = ParcelHelper.createParcelable(parcel, header, Uri.CREATOR); break;
                case 7: serverAuthCode = ParcelHelper.createString(parcel, header); break;
                case '\b': expirationTimeSecs = ParcelHelper.readLong(parcel, header); break;
                case '\t': accessToken = ParcelHelper.createString(parcel, header); break;
                case '\n': grantedScopes = ParcelHelper.createTypedList(parcel, header, Scope.CREATOR); break;
                case 11: name = ParcelHelper.createString(parcel, header); break;
                case '\f': givenName = ParcelHelper.createString(parcel, header); break;
                // Unknown ids are read past, not rejected, so the loop stays aligned on the next
                // header.
                default: ParcelHelper.skipUnknownField(parcel, header);
            }
        }
        // Runs only after the loop has reached end, so every field has been read before the
        // account is built.
        ParcelHelper.ensureAtEnd(parcel, end);
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode, expirationTimeSecs, accessToken, grantedScopes, name, givenName);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an empty typed array of the requested length, as Parcelable.Creator requires.
        return new GoogleSignInAccount[i];
    }
}
