/*
 * Pending result for one sign-in call. executeOnClient sends SignInClient2's signInOptions and a
 * callbacks binder to the sign-in service, and a failure completes the result with the Status
 * itself. apiType picks the transaction: 0 uses code 102 with a stub built with 0, and any other
 * value uses 103 with a stub built with 1.
 */
package app.core.dispatch;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Api$AnyClient;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation$ResultHolder;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.common.OooO00o_2;

import app.auth.TransactionFlags;

import app.belvedor.Preconditions;

import app.signin.options.SignInApi;

public final class SignInPendingResult extends BasePendingResult implements BaseImplementation$ResultHolder {
    public final int apiType;

    public SignInPendingResult(GoogleApiClient apiClient, int i) {
        super(apiClient);
        this.apiType = i;
        Preconditions.checkNotNull(apiClient, "GoogleApiClient must not be null");
        Preconditions.checkNotNull(SignInApi.SIGN_IN_API, "Api must not be null");
    }

    public final void setFailedResult(Status status) {
        // Only a status whose Ooooooo is above zero is accepted. Zero or below fails the check
        // before any result is set.
        Preconditions.checkArgument("Failed result must not be success", !(status.Ooooooo <= 0));
        setResult(createFailedResult(status));
    }

    @Override
    public final Result createFailedResult(Status status) {
        int type = this.apiType;
        return status;
    }

    public final void executeOnClient(Api$AnyClient client) {
        switch (this.apiType) {
            case 0:
                // The cast assumes that the client passed in is a SignInClient2.
                SignInClient2 signInClient = (SignInClient2) client;
                OooO00o_2 service = (SignInCallbacksProxy) signInClient.getService();
                SignInCallbacksStub callbacks = new SignInCallbacksStub(this, 0);
                Parcelable options = signInClient.signInOptions;

                // Parcel layout: interface token, then the callbacks binder, then 1 followed by
                // the options fields, or 0 when there are no options.
                Parcel writeData = Parcel.obtain();
                writeData.writeInterfaceToken(service.OooO0oO);
                int flags = TransactionFlags.FLAGS;
                writeData.writeStrongBinder(callbacks);
                if (options == null) {
                    writeData.writeInt(0);
                } else {
                    writeData.writeInt(1);
                    options.writeToParcel(writeData, 0);
                }
                // The filled parcel is handed to the proxy together with transaction code 102.
                service.OooOOOo(writeData, 102);
                return;
            default:
                // This branch repeats case 0 and differs only in the stub's argument and in using
                // code 103.
                SignInClient2 signInClient2 = (SignInClient2) client;
                OooO00o_2 service2 = (SignInCallbacksProxy) signInClient2.getService();
                SignInCallbacksStub callbacks2 = new SignInCallbacksStub(this, 1);
                Parcelable options2 = signInClient2.signInOptions;
                Parcel writeData2 = Parcel.obtain();
                writeData2.writeInterfaceToken(service2.OooO0oO);
                int flags2 = TransactionFlags.FLAGS;
                writeData2.writeStrongBinder(callbacks2);
                if (options2 == null) {
                    writeData2.writeInt(0);
                } else {
                    writeData2.writeInt(1);
                    options2.writeToParcel(writeData2, 0);
                }
                service2.OooOOOo(writeData2, 103);
                return;
        }
    }
}
