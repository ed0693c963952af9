/*
 * Parcelable sign-in request holding a version, an Account, a request id and a
 * GoogleSignInAccount, read back through DeviceSummaryCreator(22). Fields 1 and 3 are ints with
 * 4-byte tags; fields 2 and 4 are nested parcelables.
 */
package app.belvedor;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.zenreno.smart.sdk.DeviceSummaryCreator;

import app.gms.util.MathImageUtils;
import o00Ooo00.OooO0O0_2;

public final class SignInRequest extends OooO0O0_2 {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new DeviceSummaryCreator(22);
    public final int version;

    public final Account account;

    public final int requestId;

    public final GoogleSignInAccount signInAccount;

    /**
     * The arguments map in order to version, account, requestId and signInAccount.
     */
    public SignInRequest(int i, Account account, int i2, GoogleSignInAccount googleSignInAccount) {
        this.version = i;
        this.account = account;
        this.requestId = i2;
        this.signInAccount = googleSignInAccount;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = MathImageUtils.writeParcelHeader(parcel, 20293);
        MathImageUtils.writeTaggedInt(parcel, 1, 4);
        parcel.writeInt(this.version);
        // writeParcelableField writes the tag for the nested object itself and passes the caller's
        // flags i through to it.
        MathImageUtils.writeParcelableField(parcel, 2, this.account, i);
        MathImageUtils.writeTaggedInt(parcel, 3, 4);
        parcel.writeInt(this.requestId);
        MathImageUtils.writeParcelableField(parcel, 4, this.signInAccount, i);
        MathImageUtils.finishSizeHeader(parcel, header);
    }
}
