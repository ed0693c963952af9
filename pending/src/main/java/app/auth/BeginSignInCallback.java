/*
 * Handles the sign-in service's Binder reply: only transaction code 1 is consumed, reading a
 * Status and then a MapPayload and passing both, with the stored task source, to a completion
 * helper.
 */
package app.auth;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api.zbac;
import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.tasks.OooO0O0_2;

import app.credential.MapPayload;

public final class BeginSignInCallback extends OooO_2 implements zbac {

    public final OooO0O0_2 taskSource;

    public BeginSignInCallback(OooO0O0_2 source) {
        super("com.google.android.gms.auth.api.identity.internal.IBeginSignInCallback", 5);
        this.taskSource = source;
    }

    @Override
    public final boolean o00O000o(int i, Parcel parcel, Parcel parcel2) {
        // Returning false leaves any other transaction code unhandled.
        if (i != 1) {
            return false;
        }
        // Values come off the Parcel in sequence, so Status must be read before MapPayload.
        Status status = (Status) TransactionFlags.readParcelable(parcel, Status.CREATOR);
        MapPayload mapPayload = (MapPayload) TransactionFlags.readParcelable(parcel, MapPayload.CREATOR);
        TransactionFlags.validateHeader(parcel);
        com.th3rdwave.safeareacontext.OooOOO0_2.OooOoO(status, mapPayload, this.taskSource);
        return true;
    }
}
