/*
 * Binder stub for sign-in callbacks that also acts as the connection callbacks and failure
 * listener for a client. o00O000 decodes incoming transactions by code, and only code 8 acts on
 * its payload, by posting the sign-in response to the handler. Codes 3, 4, 6, 7 and 9 are read,
 * checked and acknowledged without further use. Connection failures and suspensions go to
 * mConnectionFactory, and onConnected calls mClient, so both fields must be set before those
 * callbacks arrive.
 */
package app.client;

import android.content.Context;
import android.os.Handler;
import android.os.Parcel;

import androidx.compose.foundation.pager.o00Oo0_2;
import androidx.compose.foundation.text.input.internal.OooOO0_2;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.common.OooOO0O_2;
import com.google.android.gms.internal.common.OooO_2;
import com.google.android.gms.internal.location.OooO0OO_2;

import java.util.Set;

import app.client2.ParcelConstants;
import app.gms.model.ConnectionResult;
import app.signin.ListStatusResult;
import app.signin.SignInResponse;
import app.signin.SignInResult;
import app.signin2.SignInScopes;
import app.tasks.TaggedRunnable;

public final class SignInCallbackStub extends OooO_2 implements GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    com.google.android.gms.signin.internal.zae {
    /**
     * Static default shared by every instance; the constructor copies it into mSignInWrapper.
     */
    public static final OooO0OO_2 getSignInOptions = SignInScopes.BASE_SCOPES;
    public com.google.android.gms.signin.zae mClient;
    public o00Oo0_2 mConnectionFactory;
    public final Context mContext;
    public final Handler mHandler;
    public final Set mScopes;
    public final OooOO0_2 mSignInOptions;
    public final OooO0OO_2 mSignInWrapper;

    public SignInCallbackStub(Context context, OooOO0O_2 handler, OooOO0_2 signInOptions) {
        super("com.google.android.gms.signin.internal.ISignInCallbacks", 4);
        this.mContext = context;
        // The handler type is assignable to Handler, so posted work runs on that handler's looper
        // instead of the binder thread.
        this.mHandler = handler;
        this.mSignInOptions = signInOptions;
        // The scopes come from a field of the sign-in options, cast to a Set.
        this.mScopes = (Set) signInOptions.o0OoOo0;
        this.mSignInWrapper = getSignInOptions;
    }

    @Override
    public final void OooOOO(ConnectionResult connectionResult) {
        // Failures are passed on unchanged; a null mConnectionFactory would throw
        // NullPointerException here.
        this.mConnectionFactory.OooO0O0(connectionResult);
    }

    @Override
    public final void OooOOOo(int i) {
        o00Oo0_2 connectionFactory = this.mConnectionFactory;
        // Finds the connection in the factory's OooO0o map using the factory's OooO0OO as key; if
        // none is found, the suspension is ignored.
        ClientConnection connection = (ClientConnection) ((ArgsDialogFragment) connectionFactory.OooO0o).connections.get((ClientKey2) connectionFactory.OooO0OO);
        if (connection != null) {
            // A connection marked failOnSuspend is failed with connection result code 17 instead
            // of being suspended; otherwise the cause i is forwarded.
            if (connection.failOnSuspend) {
                connection.handleConnectionFailure(new ConnectionResult(17, null, null));
            } else {
                connection.OooOOOo(i);
            }
        }
    }

    // Dispatches incoming sign-in callback transactions by their code.
    @Override
    public final boolean o00O000(int i, Parcel parcel, Parcel parcel2) {
        Status status;
        switch (i) {
            case 3:
                // Values are read in the order the sender wrote them, and enforceNoDataAvail
                // follows the reads; the decoded values in this case are not used further.
                ConnectionResult connectionResult = (ConnectionResult) ParcelConstants.readTypedObject(parcel, ConnectionResult.CREATOR);
                SignInResult signInResult = (SignInResult) ParcelConstants.readTypedObject(parcel, SignInResult.CREATOR);
                ParcelConstants.enforceNoDataAvail(parcel);
                break;
            case 4:
                status = (Status) ParcelConstants.readTypedObject(parcel, Status.CREATOR);
                ParcelConstants.enforceNoDataAvail(parcel);
                break;
            case 6:
                status = (Status) ParcelConstants.readTypedObject(parcel, Status.CREATOR);
                ParcelConstants.enforceNoDataAvail(parcel);
                break;
            case 7:
                Status status2 = (Status) ParcelConstants.readTypedObject(parcel, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) ParcelConstants.readTypedObject(parcel, GoogleSignInAccount.CREATOR);
                ParcelConstants.enforceNoDataAvail(parcel);
                break;
            case 8:
                SignInResponse signInResponse = (SignInResponse) ParcelConstants.readTypedObject(parcel, SignInResponse.CREATOR);
                ParcelConstants.enforceNoDataAvail(parcel);
                // Only this case acts on its payload, handing it to the handler through
                // postSignInResponse.
                postSignInResponse(signInResponse);
                break;
            case 9:
                ListStatusResult result = (ListStatusResult) ParcelConstants.readTypedObject(parcel, ListStatusResult.CREATOR);
                ParcelConstants.enforceNoDataAvail(parcel);
                break;
            default:
                // Unknown codes return false without writing a reply.
                return false;
        }
        // The reply is written only for handled codes, after their payload has been read.
        parcel2.writeNoException();
        return true;
    }

    public final void postSignInResponse(SignInResponse signInResponse) {
        // The TaggedRunnable carries tag 3, this stub and the response.
        this.mHandler.post(new TaggedRunnable(3, this, signInResponse));
    }

    @Override
    public final void onConnected() {
        // Passes this stub to the client; mClient must already be assigned or this throws
        // NullPointerException.
        this.mClient.OooOOO0(this);
    }

}
