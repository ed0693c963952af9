/*
 * Runs a sign-in call against a bound remote service on top of AuthClient. The constructor keeps
 * the settings object, the caller's extras and a session id taken from the settings.
 * getServiceRequestExtras decorates the extras, and createServiceInterface wraps the bound binder
 * in a SignInServiceProxy. OooOOO0 then builds a SignInRequest, marshals it by hand and sends it
 * with the callback binder in one transaction, so it needs getService to yield that proxy and a
 * non-null session id.
 */
package app.signin;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.compose.foundation.text.input.internal.OooOO0_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener;
import com.google.android.gms.internal.common.OooO00o_2;
import com.google.android.gms.signin.zae;

import app.gms.util.MathImageUtils;

import app.client.SignInCallbackStub;

import app.gms.model.ConnectionResult;

import app.belvedor.ClientCallbacks;
import app.belvedor.SignInRequest;
import app.belvedor.AuthClient;
import app.belvedor.Preconditions;

import app.client2.ParcelConstants;

import app.core.dispatch.DiscoverMallState;

public final class SignInClientImpl extends AuthClient implements zae {
    public final Bundle extras;
    public final boolean signInRequired;
    public final Integer sessionId;
    public final OooOO0_2 clientSettings;

    public SignInClientImpl(Context context, Looper looper, OooOO0_2 clientSettings, Bundle extras, GoogleApiClient$ConnectionCallbacks callbacks, GoogleApiClient$OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 44, clientSettings, callbacks, onConnectionFailedListener, 0);
        this.signInRequired = true;
        this.clientSettings = clientSettings;
        this.extras = extras;
        // Read once here and possibly null; OooOOO0 checks and unboxes it, so a null value makes
        // the sign-in call fail rather than the constructor.
        this.sessionId = (Integer) clientSettings.o00ooo;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        OooOO0_2 settings = this.clientSettings;
        String str = (String) settings.o00Oo0;
        // Mutates and returns the same Bundle, so the key stays for later calls. For example, own
        // package "a.b" and settings value "c.d" add the key with "c.d".
        if (!this.context.getPackageName().equals(str)) {
            this.extras.putString("com.google.android.gms.signin.internal.realClientPackageName", (String) settings.o00Oo0);
        }
        return this.extras;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.signin.internal.ISignInService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.signin.service.START";
    }

    @Override
    public final boolean OooO0o() {
        return this.signInRequired;
    }

    @Override
    public final int OooOO0() {
        return 12451000;
    }

    @Override
    public final void OooOOO0(SignInCallbackStub callback) {
        try {
            // With no account in the settings, a placeholder named "<<default account>>" is used,
            // and only that name loads the saved default sign-in account; a real account sends a
            // null one.
            Account account = (Account) this.clientSettings.Ooooooo;
            if (account == null) {
                account = new Account("<<default account>>", "com.google");
            }
            GoogleSignInAccount googleSignInAccount = null;
            if ("<<default account>>".equals(account.name)) {
                googleSignInAccount = DiscoverMallState.getInstance(this.context).getSavedDefaultSignInAccount();
            }
            Integer num = this.sessionId;
            Preconditions.checkNotNull(num);
            int intValue = num;
            SignInRequest signInRequest = new SignInRequest(2, account, intValue, googleSignInAccount);
            OooO00o_2 service = (SignInServiceProxy) getService();
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(service.OooO0oO);
            int i = ParcelConstants.MARKER;
            obtain.writeInt(1);
            // The request sits inside a header-wrapped object, with the int 1 as field 1 and the
            // SignInRequest as field 2. The header is closed after both fields, and the callback
            // binder follows outside it.
            int writeParcelHeader = MathImageUtils.writeParcelHeader(obtain, 20293);
            MathImageUtils.writeTaggedInt(obtain, 1, 4);
            obtain.writeInt(1);
            MathImageUtils.writeParcelableField(obtain, 2, signInRequest, 0);
            MathImageUtils.finishSizeHeader(obtain, writeParcelHeader);
            obtain.writeStrongBinder(callback);
            Parcel obtain2 = Parcel.obtain();
            try {
                // Flags 0 make this a blocking call that waits for the reply; readException
                // rethrows an exception the service recorded, and the finally block recycles both
                // parcels on every path.
                service.OooO0o.transact(12, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (RemoteException e) {
            Log.w("SignInClientImpl", "Remote service probably died when signIn is called");
            try {
                ConnectionResult connectionResult = new ConnectionResult(8, null, null);
                SignInResponse response = new SignInResponse(1, connectionResult, null);
                callback.postResponse(response);
            } catch (RemoteException unused) {
                Log.wtf("SignInClientImpl", "ISignInCallbacks#onSignInComplete should be executed from the same process, unexpected RemoteException.", e);
            }
        }
    }

    @Override
    public final void OooO00o() {
        OooO0o0(new ClientCallbacks(this));
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields null; a proxy already in this process is reused, otherwise a new
        // one wraps the remote binder.
        if (iBinder == null) {
            return null;
        }
        IInterface queryInterface = iBinder.queryLocalInterface("com.google.android.gms.signin.internal.ISignInService");
        if (queryInterface instanceof SignInServiceProxy) {
            return (SignInServiceProxy) queryInterface;
        }
        return new SignInServiceProxy(iBinder, "com.google.android.gms.signin.internal.ISignInService", 4);
    }
}
