/*
 * Carries a sign-in outcome: a version, a ConnectionResult and an optional AccountAccessorRequest
 * payload, built by SignInClientImpl when the remote call fails. writeToParcel places them as
 * fields 1 to 3 inside one size header, closing it last.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.gms.util.MathImageUtils;

import app.gms.model.ConnectionResult;

import app.belvedor.AccountAccessorRequest;

import app.safeparcel.AbstractSafeParcelable;

public final class SignInResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new TypedParcelCreator(0);
    public final ConnectionResult connectionResult;
    public final int version;
    public final AccountAccessorRequest payload;

    public SignInResponse(int version, ConnectionResult connectionResult, AccountAccessorRequest payload) {
        this.version = version;
        this.connectionResult = connectionResult;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int writeParcelHeader = MathImageUtils.writeParcelHeader(dest, 20293);
        MathImageUtils.writeTaggedInt(dest, 1, 4);
        dest.writeInt(this.version);
        MathImageUtils.writeParcelableField(dest, 2, this.connectionResult, flags);
        // The payload can be null, as in the failure response SignInClientImpl builds.
        MathImageUtils.writeParcelableField(dest, 3, this.payload, flags);
        MathImageUtils.finishSizeHeader(dest, writeParcelHeader);
    }
}
