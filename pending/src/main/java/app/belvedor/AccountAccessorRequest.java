/*
 * Holds a connection result and an optional account-accessor binder, with a version number and two
 * flags, in a parcelable request. equals compares the connection result and the accessor interface
 * recovered from each binder. writeToParcel lays the five values out as numbered fields between a
 * header and a closing size call.
 */
package app.belvedor;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.IAccountAccessor;
import com.zenreno.smart.sdk.DeviceSummaryCreator;

import app.gms.model.ConnectionResult;

import app.gms.parcel.AbstractSafeParcelable;
import app.gms.util.MathImageUtils;

public final class AccountAccessorRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountAccessorRequest> CREATOR = new DeviceSummaryCreator(23);

    public final int version;

    /**
     * May be null; equals then treats this side's accessor as null rather than wrapping anything.
     */
    public final IBinder accountAccessor;

    public final ConnectionResult connectionResult;

    public final boolean primaryFlag;

    public final boolean secondaryFlag;

    public AccountAccessorRequest(int i, IBinder iBinder, ConnectionResult connectionResult, boolean z, boolean z2) {
        this.version = i;
        this.accountAccessor = iBinder;
        this.connectionResult = connectionResult;
        this.primaryFlag = z;
        this.secondaryFlag = z2;
    }

    @Override
    public final boolean equals(Object obj) {
        // A null argument gives false, and the same reference gives true without comparing any
        // fields.
        if (obj != null) {
            if (this != obj) {
                if (!(obj instanceof AccountAccessorRequest)) {
                    return false;
                }
                AccountAccessorRequest accountAccessorRequest = (AccountAccessorRequest) obj;
                // The connection results are compared first, so requests with different results
                // are unequal whatever their binders hold.
                if (!this.connectionResult.equals(accountAccessorRequest.connectionResult)) {
                    return false;
                }
                IBinder iBinder = this.accountAccessor;
                IAccountAccessor iAccountAccessor = null;
                // A binder is turned into an interface the same way on both sides: the in-process
                // object if queryLocalInterface returns an IAccountAccessor, otherwise a new
                // AccountAccessorProxy wrapping the binder with flag 0.
                if (iBinder == null) {
                    iAccountAccessor = null;
                } else {
                    int i = KeyValueStore.DEFAULT_FLAGS;
                    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    if (queryLocalInterface instanceof IAccountAccessor) {
                        iAccountAccessor = (IAccountAccessor) queryLocalInterface;
                    } else {
                        iAccountAccessor = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 0);
                    }
                }
                IAccountAccessor iAccountAccessor2 = null;
                IBinder otherBinder = accountAccessorRequest.accountAccessor;
                if (otherBinder != null) {
                    int i2 = KeyValueStore.DEFAULT_FLAGS;
                    IInterface otherInterface = otherBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    if (otherInterface instanceof IAccountAccessor) {
                        iAccountAccessor2 = (IAccountAccessor) otherInterface;
                    } else {
                        iAccountAccessor2 = new AccountAccessorProxy(otherBinder, "com.google.android.gms.common.internal.IAccountAccessor", 0);
                    }
                }
                // The two accessors, either of which may be null, are compared through
                // Preconditions.areEqual, and only that result decides the final answer.
                if (!Preconditions.areEqual(iAccountAccessor, iAccountAccessor2)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by writeParcelHeader is kept and handed to finishSizeHeader after the
        // last field, so every field is written between those two calls.
        int writeParcelHeader = MathImageUtils.writeParcelHeader(parcel, 20293);
        // writeTaggedInt is called before each int with the number for that field (1, 4 and 5
        // here) and 4, and the raw int follows it.
        MathImageUtils.writeTaggedInt(parcel, 1, 4);
        parcel.writeInt(this.version);
        MathImageUtils.writeBinderField(parcel, 2, this.accountAccessor);
        MathImageUtils.writeParcelableField(parcel, 3, this.connectionResult, i);
        MathImageUtils.writeTaggedInt(parcel, 4, 4);
        // Booleans are written as ints, true as 1 and false as 0.
        parcel.writeInt(this.primaryFlag ? 1 : 0);
        MathImageUtils.writeTaggedInt(parcel, 5, 4);
        parcel.writeInt(this.secondaryFlag ? 1 : 0);
        MathImageUtils.finishSizeHeader(parcel, writeParcelHeader);
    }
}
